/*
 * Handles a message on the owner's uiHandler. It stops the start timer, pauses the keys and stores
 * newStart as false. It also locks steering until unlockSteering runs and shows a non-cancelable
 * dialog with buy and try buttons.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

final class SteeringHandler extends Handler {
    private SteeringLayout owner;

    SteeringHandler(SteeringLayout owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message message) {
        try {
            // A null startTimer throws here, and the empty catch ignores it so the lock below
            // still applies.
            this.owner.startTimer.cancel();
        } catch (Exception e) {
        }

        this.owner.setKeysPaused(true);
        SharedPreferences prefs = this.owner.preferences;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("newStart", false);
        editor.commit();
        this.owner.steeringLocked = true;
        ButtonsPanel panel = this.owner.buttonsPanel;
        String message1 = this.owner.labelTexts.tryOrBuyQuestion;
        AlertDialog.Builder builder = new AlertDialog.Builder(panel.context);
        builder.setTitle(panel.labels.demoOnlyText);
        builder.setCancelable(false);
        builder.setMessage(message1);
        builder.setPositiveButton(panel.labels.buyLabel, new ConfirmClickListener(panel));
        builder.setNegativeButton(panel.labels.tryLabel, new CancelClickListener(panel));
        builder.show();
        // Clearing the flag lets a later startFreeTimer call schedule a new timer.
        this.owner.freeTimerStarted = false;
    }
}
