/*
 * View click listener bound to one Instruction activity; a tap ends that activity through its
 * finish() call, with no other effect.
 */
package unnamed;

import android.view.View;

import me.galrerel.Connect.Instruction;

public final class InstructionCancelListener implements View.OnClickListener {

    private Instruction instruction;

    public InstructionCancelListener(Instruction instruction) {
        this.instruction = instruction;
    }

    // closes the instruction screen
    public void onClick(View v) {
        instruction.finish();
    }
}
