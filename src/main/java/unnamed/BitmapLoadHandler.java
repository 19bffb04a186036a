/*
 * Puts the inherited bitmap, when set, into the holder's image view, then sends an empty message
 * to the creative's e handler in both cases.
 */
package unnamed;

import android.os.Message;

final class BitmapLoadHandler extends BitmapHandler
{
	private ImageCreativeHolder holder;

	BitmapLoadHandler(ImageCreativeHolder holder)
	{
		this.holder = holder;
	}

	@Override
	public final void handleMessage(Message msg)
	{
		if (bitmap != null)
		{
			holder.imageView.setImageBitmap(bitmap);
		}

		holder.getCreative().e.sendEmptyMessage(0);
	}
}
