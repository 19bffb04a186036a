/*
 * View click listener that forwards a tap to InstructionClick on its Instruction.
 */
package unnamed;

import android.view.View;

import me.galrerel.Connect.Instruction;

public final class InstructionClickListener implements View.OnClickListener {

    private Instruction instruction;

    public InstructionClickListener(Instruction instruction) {
        this.instruction = instruction;
    }

    public void onClick(View v) {
        // Passes null rather than the clicked view.
        instruction.InstructionClick(null);
    }
}
