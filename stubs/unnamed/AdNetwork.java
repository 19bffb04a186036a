// Stand-in for the list of ad networks the banner controller can use (named AdNetwork here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

enum AdNetwork {
	Mobclix
}
