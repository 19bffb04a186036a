// Stand-in for the Mobclix ad SDK's resizable ad container (named AdResizer here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

interface AdResizer {
	void resize(int top, int left, int right, int bottom, int duration, AdResizeListener listener);
}
