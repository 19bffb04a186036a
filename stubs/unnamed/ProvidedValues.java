// Stand-in for the Google AdMob ad SDK's shared default value (named ProvidedValues here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

final class ProvidedValues {
	static final Object DEFAULT_VALUE = null;
}
