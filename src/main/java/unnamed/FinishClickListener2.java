package unnamed;

import android.view.View;

import me.galrerel.Connect.Instruction;

/**
 * Closes the Instruction activity given at construction when its view is clicked.
 */
public final class FinishClickListener2 implements View.OnClickListener {

    private Instruction instruction;

    public FinishClickListener2(Instruction instruction) {
        this.instruction = instruction;
    }

    // closes the instruction screen
    public void onClick(View v) {
        instruction.finish();
    }
}
