/*
 * Lays out a slider. layoutChildren places a centred track through layoutPanel, makes the touch
 * area twice the box width, and puts the label below the box; the gear label starts a full width k
 * left of the box and others start k/2 left. setHandleBounds sizes the handle from the length
 * field and centres it.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.Gravity;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;

public final class SliderView extends KnobControl {
    public SliderView(KeyBackground bg, KeyContainerLayout keyContainer, SharedPreferences prefs) {
        super(bg, keyContainer);
    }

    @Override
    protected final void setHandleBounds(int i, int j, int k) {
        // The thickness is a third of length, and the width is half the box width k.
        thickness = length / 3;
        width = k / 2;
        defSize.height = thickness;
        defSize.width = width;
        defSize.topMargin = j;
        // The handle is centred in the box (k/2 - width/2). Its left margin is also kept in the
        // leftOffset field.
        defSize.leftMargin = k / 2 + i - width / 2;
        leftOffset = defSize.leftMargin;
        imageView.setLayoutParams(defSize);
    }

    @Override
    protected final void layoutChildren(int i, int j, int k, int l) {
        // l/10 is truncated before the multiply, so l=205 gives 160, not 164. For k=100 the track
        // is 12 wide at i+44.
        int trackHeight = l / 10 * 8;
        int trackWidth = k / 8;
        layoutPanel(k / 2 + i - trackWidth / 2, l / 10 + j, trackWidth, trackHeight, false);
        setTouchPanelBounds(i, j, k * 2, l);
        if(mode == ControlMode.Gear)
            super.showLabel(i - k, (int)((double)l * 1.05D) + j, (int)((double)k * 2.5D), l / 3);
        else
            super.showLabel(i - k / 2, (int)((double)l * 1.05D) + j, (int)((double)k * 2.5D), l / 3);
        label.setGravity(Gravity.CENTER_HORIZONTAL);
        fitTextSize(label, labelParams.width);
    }
}
