/*
 * Dialog click listener that keeps no reference to its Instruction and does nothing on click.
 */
package unnamed;

import android.content.DialogInterface;

import me.galrerel.Connect.Instruction;

public final class EmptyInstructionDialogListener implements DialogInterface.OnClickListener{

	public EmptyInstructionDialogListener(Instruction instruction) {
	}

	public void onClick(DialogInterface dialog, int id) {}
}
