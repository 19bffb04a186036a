/*
 * Applies a downloaded bitmap as the background of a TextIconCreativeLayout, keeping the drawable
 * on the layout so that its recycle can free the bitmap later.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.os.Message;

final class BackgroundImageHandler extends BitmapHandler {
	private TextIconCreativeLayout owner;
	BackgroundImageHandler(TextIconCreativeLayout owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if (this.bitmap != null)
		{
			this.owner.bgDrawable = new BitmapDrawable(this.bitmap);
			this.owner.setBackgroundDrawable(this.owner.bgDrawable);
		}

		// Sent whether or not a bitmap was set, so the creative is signalled in both cases.
		this.owner.getCreative().e.sendEmptyMessage(0);
	}
}
