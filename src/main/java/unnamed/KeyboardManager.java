package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.KeyContainerLayout;

/**
 * Creates, styles and lays out the keys inside the key container.
 */
public final class KeyboardManager{
	/**
	 * Sends the events of the keys.
	 */
	public KeyTokenSender sender;
	/**
	 * Single key objects.
	 */
	public KeyItem[] keys;
	/**
	 * Key ids per grid cell, row by row.
	 */
	private byte[][] keyGrid; 
	/**
	 * Preferences holding the style.
	 */
	private SharedPreferences prefs;
	/**
	 * The layout that holds the key views.
	 */
	private KeyContainerLayout container;
	/**
	 * The activity.
	 */
	private KeyBackground background;
	/**
	 * Banner below the key grid.
	 */
	private MobclixBannerController bar;
	private Resources rsc;
	/**
	 * The color name of the current style: green, blue or red.
	 */
	private String colorName;
	/**
	 * The text color of the current style: white or black.
	 */
	public String textColor;
	/**
	 * Application context.
	 */
	private Context context;
	/**
	 * Layout id handed to the banner controller.
	 */
	private int layoutId;
	/**
	 * Available columns and rows
	 */
	private byte columns,rows;
	/**
	 * Size of a single grid cell
	 */
	private int cellWidth, cellHeight;
	/**
	 * Buffer of 300 bytes, allocated by the constructor.
	 */
	public byte[] buffer;
	public int keyCount;
	private int cellCount;
	/**
	 * The fixed key (type 128).
	 */
	public KeyItem fixedKey;
	/**
	 * The space above the first grid row.
	 */
	private int topMargin;
	/**
	 * The default and the selected style.
	 */
	private int defaultStyle,style;
	/**
	 * Set when a layout of the keys has been started.
	 */
	public boolean loading;

	/**
	 * Stores the references, saves the style and creates the fixed key.
	 */
	public KeyboardManager(KeyContainerLayout layout, KeyBackground act, SharedPreferences prefs, int layout_id, Resources rsc, Context c){
		try {
			this.layoutId=layout_id;
			this.container = layout;
			this.prefs = prefs;
			this.background = act;
			this.rsc = rsc;
			this.context = c;

			//Set predefined variables
			topMargin = 50;
			buffer = new byte[300];
			loading=false;
			
			Display display = ((WindowManager) act.getSystemService(act.WINDOW_SERVICE)).getDefaultDisplay();

			//Adjust settings
			keyCount = 0;
			defaultStyle = rsc.getInteger(me.galrerel.steeringwheeldongle.R.integer.default_design);
			// The stored style is read back with the resource default as fallback.
			style = prefs.getInt("CStyle2", defaultStyle);
			SharedPreferences.Editor ed = prefs.edit();
			// The value is written back so the default is saved on first start, and every later
			// read of CStyle2 finds a value.
			ed.putInt("CStyle2",style);
			// commit() writes synchronously, so the key exists before refresh, setDimensions or
			// applyStyle read it.
			ed.commit();

			//Set fixed key and layout properties
			fixedKey = new KeyItem(128, container, act, prefs, c);
			// The fixed key first spans the full display width and half its height. refresh()
			// later resizes it to the container width and topMargin.
			fixedKey.setSize(display.getWidth(), display.getHeight()/2);
			fixedKey.listener = new FixedKeyListener(this);
		} catch(Exception e){
			// Any failure here, including a missing window service or resource, only shows
			// Error100, so fields set after the failing line stay at their defaults.
			showError("Error100");
			Log.w("myApp", "Error100");
		}
	}
	/**
	 * Returns the drawable of a key type in the current color
	 * @param type the key type
	 * @return the drawable resource, or 0 if there is none
	 */
	public int getKeyDrawable(int type){
		// colorName is set only by setDimensions and applyStyle. Until one of them has run, every
		// type gives 0. Types other than 6 and 11 always give 0.
		int keyDrawable=0;
		if(colorName=="green"&&6==type){
			keyDrawable=me.galrerel.steeringwheeldongle.R.drawable.green6;
		}
		else if(colorName=="blue"&&6==type){
			keyDrawable=me.galrerel.steeringwheeldongle.R.drawable.blue6;
		}
		else if(colorName=="red"&&6==type){
			keyDrawable=me.galrerel.steeringwheeldongle.R.drawable.red6;
		}
		// Type 11 uses one drawable for all three colors.
		if((colorName=="green"||colorName=="blue"||colorName=="red")&&11==type){
			keyDrawable=me.galrerel.steeringwheeldongle.R.drawable.laser11;
		}

		return keyDrawable;
	}
	/**
	 * Returns the key type an icon number stands for, for getKeyDrawable: the number itself,
	 * read unsigned.
	 * @param icon the icon number of a key
	 */
	public int getKeyIcon(byte icon){
		return icon & 0xFF;
	}
	/**
	 * Applies the current style and size to the fixed key
	 */
	public void refresh(){
		try {
			//Build fixed key
			style = prefs.getInt("CStyle2", defaultStyle);
			fixedKey.setStyle(style);
			// After this the fixed key fills the strip above the first grid row: container width
			// by topMargin (50).
			fixedKey.setSize(container.getWidth(), topMargin);
		} catch (Exception e) {
			showError("Error101");
		}
	}
	/**
	 * Sets the colors of the current style and the grid size, and attaches listeners to the keys.
	 * @param wt columns
	 * @param ht rows
	 */
	public final void setDimensions(byte wt, byte ht){
		try {
			style = prefs.getInt("CStyle2", defaultStyle);
			//Check theme
			switch (style) {
			case 0:
				textColor="white";
				colorName="green";
				break;

			case 1:
				colorName="blue";
				textColor="black";
				break;

			case 2:
				textColor="black";
				colorName="red";
				break;
			
			case 3:
				textColor="black";
				colorName="red";
				break;			
			case 4:
				colorName="red";
				textColor="white";
				break;
			default:
				textColor="black";
				colorName="red";
				break;
			}
			this.columns=wt;
			this.rows=ht;
			// Example: 4 columns by 3 rows gives 12 cells. layoutKeys copies exactly this many ids
			// and sizes its per-key counters by it.
			this.cellCount=wt*ht;
			
			// Listeners and indices go only to keys that exist now, so this must run after
			// createKeys. Keys created later get no listener.
			for(byte k=0; k < keyCount ;k++){
				keys[k].index = k;
				keys[k].listener = new KeyItemListener(this);
			}
		} catch (Exception e) {
			showError("Error103");
			Log.w("myApp", "Error103");
		}
	}
	/**
	 * Moves all keys and the fixed key
	 * @param forcePos
	 * @param forceAll
	 */
	public final void setPosition(int forcePos, int forceAll){
		for(byte k=0; k < keyCount ;k++){
			keys[k].moveTo(forcePos,forceAll);
		}
		fixedKey.moveTo(forcePos, forceAll);
	}
	/**
	 * Shows an error dialog
	 * @param errorId
	 */
	public void showError(String errorId) {
		// The dialog is built on the activity, because an AlertDialog needs an activity context to
		// show.
		AlertDialog.Builder builder = new AlertDialog.Builder(background);
		builder.setTitle("Error");
		builder.setMessage(errorId);
		builder.setPositiveButton("OK", new KeyboardErrorDialogListener(this));
		builder.show();
	}


	/**
	 * Lays out the keys on the grid. Each cell holds a key id counted from 1; 0 ends the row.
	 * A key spanning several cells is sized by the cells and rows it takes.
	 * @param keyInput key ids, row by row
	 */
	public final void layoutKeys(byte[] keyInput){
		try {
			// cells a key takes in the current row, and rows it has taken so far
			byte[] cellSel = new byte[cellCount],rowSel=new byte[cellCount];
			int i;
			loading=true;
			for(i = 0; i < rows;i++)cellSel[i] = rowSel[i] = 0;	
			// A new banner controller is made on every layout, and its bottom margin is taken off
			// the height available to the grid.
			this.bar = new MobclixBannerController(container, background, layoutId);
			// Integer division drops the remainder. Example: width 1080 over 4 columns gives 270.
			// Zero columns or rows throws here and shows Error104.
			cellWidth = container.getWidth() / columns;
			// Example: height 900, topMargin 50 and banner margin 100 over 3 rows gives cells 250
			// high.
			cellHeight = (container.getHeight()-topMargin-bar.getBottomMargin()) / rows;
			byte k=0,l=0;
			keyGrid = new byte[this.rows][];
			
			for(byte g=0; g<rows;g++)
			keyGrid[g] = new byte[ columns ];
			
			// keyInput must hold at least cellCount ids, filled row by row. A shorter array throws
			// and shows Error104.
			for(int m=0; m < this.cellCount;m++){
				keyGrid[k][l]=keyInput[m];
				l++;
				if(l>=columns){
					l=0;
					k++;
				}
			}
			//LayoutKeys loop
			for(k=0; k < this.rows;k++){
				for (l=0; l < columns;l++)
				{
					int keyId=keyGrid[k][l];
					//an empty cell ends the row
					if(keyId==0)break;
					// Ids count from 1, so id 3 selects keys[2].
					keyId=keyId-1;
					byte targetY = (byte)keyId;
					
					int finalTop = topMargin + cellHeight * k, finalLeft = cellWidth * l;
					
					// Only the first cell met, the top-left one, sets a key's position. Later
					// cells of the same key only grow its size.
					if (!keys[targetY].placed) {
						
						keys[targetY].top = finalTop;
						keys[targetY].left = finalLeft;
						
						switch (keys[targetY].type) {
							case 0:
							case 2:
							case 3:
							case 4:
							case 5:
								keys[targetY].buttonView.setOffset(finalLeft,finalTop);
								break;
							case 14:
								keys[targetY].type14View.setOffset(finalLeft,finalTop);
							break;	
							default:
							break;
						}
						keys[targetY].placed = true;
					}
					//update the row indexer array
					if (cellSel[targetY]==0) rowSel[targetY]+=1;
					cellSel[targetY]+=1;
					int offsetLeft = cellWidth*cellSel[targetY];
					int offsetTop = cellHeight*rowSel[targetY];
					keys[targetY].setSize(offsetLeft, offsetTop);
				}
				//set row indexer to zero
				for(int m=0; m < this.cellCount;m++){
					cellSel[m]=0;
				}
			}
			// Clearing placed lets the next layout position every key again.
			for(i=0;i<keyCount;i++){
				keys[i].placed = false;
			}
		} catch (Exception e) {
			showError("Error104");
			Log.w("myApp", "Error104");
		}
	}
	/**
	 * Removes the old keys and creates new ones
	 * @param size key types
	 * @param primaryOffset number of keys
	 */
	public final void createKeys(byte[] size,int primaryOffset){
		// This must run before keyCount is replaced, since removeKeys walks the old keys.
		removeKeys();
		// The container's touch target is cleared before the old keys go.
		container.registerTouchTarget(null,background);
		switch (fixedKey.type) {
		case 128:
			fixedKey.fixedView.attachListeners();
			break;
		default:
			break;
		}
		this.keyCount=primaryOffset;
		keys = new KeyItem[this.keyCount];
		// size must hold at least primaryOffset types. The new keys get no listener until
		// setDimensions runs.
		for(byte k=0; k<primaryOffset;k++){
			keys[k] = null;
			
			keys[k] = new KeyItem(size[k], container, background, prefs, context);
		}
	}
	/**
	 * Applies the style from the preferences to the container, all keys and the fixed key
	 */
	public final void applyStyle() {
		try {
			style = prefs.getInt("CStyle2", defaultStyle);
			for (byte k = 0; k < this.keyCount; k ++) {
				keys[k].setStyle(style);
			}
			
			switch (style) {
			case 0:			
				container.setBackgroundColor(Color.argb(255,129,4,11));
				textColor="white";
				colorName="green";
				break;
			case 1:
				container.setBackgroundColor(Color.argb(255, 255, 233, 210));
				textColor="black";
				colorName="blue";
				break;
			case 2:
				container.setBackgroundColor(Color.argb(255, 0, 0,0 ));
				textColor="black";
				colorName="red";
				break;
			case 3:
				container.setBackgroundColor(Color.argb(255, 0, 0,0 ));
				textColor="black";
				colorName="red";
				break;
			case 4:
				container.setBackgroundColor(Color.argb(255, 108, 108, 108));
				textColor="white";
				colorName="green";
				break;
			case 5:
				container.setBackgroundColor(Color.argb(255, 108, 108, 108));
				textColor="white";
				colorName="green";
				break;
			default:
				break;
			}
			// Types 6, 7, 12, 13 and 22 are laid out again from their stored position and size.
			// Type 12 passes false where the others pass true.
			for( byte k=0; k<keyCount; k++){
				switch (keys[k].type) {
					case 0:
					case 2:
					case 3:
					case 4:
					case 5:
						keys[k].buttonView.layoutButton();
					break;
					case 6:
						keys[k].type6View.layoutPanel(keys[k].left,keys[k].top, keys[k].width, keys[k].height, true);
						keys[k].type6View.showLabel(keys[k].left,keys[k].top, keys[k].width, keys[k].height);
						keys[k].type6View.layoutGrid(false, false, false, false, 1,keys[k].width,keys[k].height,keys[k].left,keys[k].top);
					break;
					case 7:
						keys[k].type7View.layoutPanel(keys[k].left,keys[k].top, keys[k].width, keys[k].height, true);	
						keys[k].type7View.showLabel(keys[k].left,keys[k].top, keys[k].width, keys[k].height);
						keys[k].type7View.layoutGrid(false, false, false, false, 1,keys[k].width,keys[k].height,keys[k].left,keys[k].top);
					break;
					case 22:
						keys[k].type22View.layoutPanel(keys[k].left,keys[k].top, keys[k].width, keys[k].height, true);
						keys[k].type22View.showLabel(keys[k].left,keys[k].top, keys[k].width, keys[k].height);			
						keys[k].type22View.layoutGrid(false, false, false, false, 1,keys[k].width,keys[k].height,keys[k].left,keys[k].top);
					break;
					case 12:
						keys[k].type12View.layoutPanel(keys[k].left,keys[k].top, keys[k].width, keys[k].height, false);
						keys[k].type12View.showLabel(keys[k].left,keys[k].top, keys[k].width, keys[k].height);
						keys[k].type12View.layoutGrid(false, false, false, false, 1,keys[k].width,keys[k].height,keys[k].left,keys[k].top);
					break;
					case 13:
						keys[k].type13View.layoutPanel(keys[k].left,keys[k].top, keys[k].width, keys[k].height, true);	
						keys[k].type13View.showLabel(keys[k].left,keys[k].top, keys[k].width, keys[k].height);
						keys[k].type13View.layoutGrid(false, false, false, false, 1,keys[k].width,keys[k].height,keys[k].left,keys[k].top);
					break;
					case 14:
						keys[k].type14View.layoutButton();
					break;	
					default:

					break;
				}
				Log.w("GestureListener", "Button_SizeChanged");
			}
			fixedKey.setStyle(style);
		} catch (Exception e) {
			showError("Error106");
			Log.w("myApp", "Error106");
		}
	}
	/**
	 * Removes all key views from the container
	 */
	public final void removeKeys(){
		try{
			for(byte k=0; k<keyCount;k++){
				switch (keys[k].type) {
					case 0:
					case 2:
					case 3:
					case 4:
					case 5:
						keys[k].buttonView.setVisible(false);
					break;
					case 6:
						keys[k].type6View.hide();
					break;
					case 7:
						keys[k].type7View.hide();
					break;
					case 12:
						keys[k].type12View.hide();
					break;
					case 13:
						keys[k].type13View.hide();
					break;
					case 14:
						keys[k].type14View.setVisible(false);
					break;	
					case 22:
						keys[k].type22View.hide();
					break;
					case 128:
						keys[k].fixedView.hide();
					break;
					default:
					break;
				}
				keys[k].setActive(false);
			}
			container.removeAllViews();
		} catch(Exception e) {
			// An exception ends removal without a dialog, and removeAllViews is then not reached.
			return;
		}
	}
	/**
	 * Clears the keys and the layout (CLR packet); the fixed key stays.
	 */
	public final void reset(){
		createKeys(new byte[0], 0);
	}
	/**
	 * Handles the back and volume keys of the phone: back closes the activity, a volume key goes
	 * out as a key event.
	 * @param keyCode the key code
	 * @param action 0 down, 1 up
	 */
	public final void handleKey(int keyCode, int action){
		if (keyCode == KeyEvent.KEYCODE_BACK)
			background.finish();
		else
			sendKeyEvent(keyCode, action);
	}
	/**
	 * Sends a key of the phone as a KEY token with its key code, on the press only.
	 * @param keyCode the key code
	 * @param action 0 down, 1 up
	 */
	public final void sendKeyEvent(int keyCode, int action){
		if (action == 0)
			sender.sendKeyState(keyCode, true);
	}
}
