// Stand-in for the Mobclix ad SDK's image downloader (named ImageDownloader here);
// not rebuilt, it only lets the project's code compile/run.
package unnamed;

class ImageDownloader implements Runnable {
	ImageDownloader(String url, BitmapHandler handler) {
	}

	public void run() {
	}
}
