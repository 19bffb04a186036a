// Stand-in for the Google AdMob ad SDK's value source interface (named ValueProvider here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

interface ValueProvider {
	Object getValue();
}
