// Stand-in for the Mobclix ad SDK's dialog listener base (named DialogArgsListener here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

import android.content.DialogInterface;

/** Keeps up to three arguments for its subclasses, under the names they use. */
abstract class DialogArgsListener implements DialogInterface.OnClickListener {
	Object first, second, third, arg1, arg2, result;

	DialogArgsListener(Object... args) {
		first = arg1 = result = args[0];
		if (args.length > 1) {
			second = arg2 = args[1];
		}
		if (args.length > 2) {
			third = args[2];
		}
	}
}
