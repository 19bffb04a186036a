package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;
import me.galrerel.steeringwheeldongle.R;

/**
 * Message panel with a selectable list. The state and kind codes drive the layout, the timers and
 * the commands sent.
 */
public final class ListPanelView extends PanelBaseView {
	public ListPanelView(KeyBackground bg, KeyContainerLayout keyContainer, Context context) {
		super(bg, keyContainer);
	}

	@Override
	protected final void layoutItems(int i, int j) {
		messageParams.topMargin = j;
		messageParams.width = panelWidth / i;
		messageParams.leftMargin = panelWidth / 2 - messageParams.width / 2;
		// For kind 4 in states 2 and 4, the message is raised by 5 px.
		if(kind == 4 && (state == 2 || state == 4))
			messageParams.topMargin = j - 5;
		messageView.setLayoutParams(messageParams);
		setPanelBounds(panelWidth / i, 0, panelWidth / i, j);
	}

	@Override
	protected final void layoutPanel(int i, int j) {
		if(state == 1)
			setPanelImage(R.drawable.messagepanellgrayterminate);
		// The flag is passed to layoutPanel as false. The panel image is only replaced in state 1,
		// before the layout runs.
		layoutPanel(0, 0, i, j, false);
		showLabel(0, 0, i, j);
	}
	
	@Override
	protected final void layoutListView(int i, int j) {
		// The list is inset 10 px on each side and starts 50 px down, so it takes its full height
		// minus 50.
		listParams.leftMargin = 10;
		listParams.topMargin = 50;
		listParams.height = j - 50;
		listParams.width = i - 20;
		listView.setLayoutParams(listParams);
	}
	
	@Override
	protected final void onItemSelected(int i) {
		hideList();
		// The list is hidden before the chosen position is sent with code 254.
		commandSink.sendCommand(i, 0, 254);
	}
	
	@Override
	protected final void onShowList() {
		hideList();
	}
	
	@Override
	protected final void onDismiss() {
		// State 1 sends code 255. Other states reserve 50 px for the message and send code 253.
		// The timer stops in both cases.
		if(state == 1)
			commandSink.sendCommand(0, 0, 255);
		else {
			messageParams.height = 50;
			listHeight = panelHeight - messageParams.height;
			commandSink.sendCommand(0, 1, 253);
		}
		stopTimer();
	}
	
	@Override
	protected final void onButtonPressed() {
		// In state 2 a visible message is hidden first. Only a later press acts on the selection.
		if(state == 2 && messageView.isShown()) {
			messageView.setVisibility(View.GONE);
            onMessageHidden();
        } else
        	switch(state) {
        	case 1:
        	case 3:
        	case 4:
        		super.sendSelection(dismissCode);
        		hideList();
        		break;
        		
        	case 2:
        		stopTimer();
        		state = 4;
        		// Moving from state 2 to 4 starts an 8000 timeout. Its second argument is 50 for
        		// kinds 4 and 5 and 100 otherwise.
        		if(kind == 4 || kind == 5)
        			scheduleTimeout(8000, 50);
        		else
        			scheduleTimeout(8000, 100);
        		super.sendSelection(selection.code);
        		break;
        	}
	}
	
	@Override
	protected final void onSecondaryPressed() {
        if(state == 3)
        	setBlocked(false);
        else
        	hideSecondary();
	}
	
	@Override
	protected final void createListView() {
        listView = new ListView(context);
        setPanelVisibility(View.GONE);
        container.registerTouchTarget(listView, context);
        listView.bringToFront();
        listView.setOnItemClickListener(new ListItemClickListener(this));
	}
	
	@Override
	protected final void showList() {
		// Only acts in state 2 while the message is hidden. It restarts a 4000 timer before
		// showing the message.
		if(state == 2 && !messageView.isShown()) {
			stopTimer();
            startTimer(4000);
            updateListState();
            listView.bringToFront();
            messageView.setVisibility(View.VISIBLE);
            refreshLayout();
		}
	}
}
