/*
 * Sets a downloaded bitmap on the layout's left icon view, then signals the creative's e handler
 * even when no bitmap was set.
 */
package unnamed;

import android.os.Message;

final class LeftIconHandler extends BitmapHandler {
	private TextIconCreativeLayout owner;
	LeftIconHandler(TextIconCreativeLayout owner)
	{
		super();
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg)
	{
		if (this.bitmap != null)
		{
			// leftIconView exists here because this handler is created only when a left icon was
			// given.
			this.owner.leftIconView.setImageBitmap(this.bitmap);
		}
		this.owner.getCreative().e.sendEmptyMessage(0);
	}
}
