/*
 * Steps through instruction images, one per press of the next button, choosing the German or
 * English picture by Texts.languageCode. onCreate reads the kindOfInstruction preference to pick
 * the starting step, then calls InstructionClick once so the first image appears without a press.
 * The step field is the only state the sequence keeps: each case shows one picture and sets the
 * step the following call will show. The options menu opens the connection, settings, info and
 * help screens, and onStart and onStop register and unregister the activity with the event log.
 */
package me.galrerel.Connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import me.galrerel.Einstellungen.Help;
import me.galrerel.Einstellungen.Info;
import me.galrerel.Einstellungen.Settings;
import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.R;

import unnamed.InstructionCancelListener;
import unnamed.EmptyInstructionDialogListener;
import unnamed.EventLogFactory;
import unnamed.InstructionClickListener;
import unnamed.Texts;
import unnamed.SessionTracker;

public class Instruction extends Activity {

	// Member Fields
	private ImageButton cancelButton;
	private Button nextButton;
    private ImageView instructionImage;
    private SharedPreferences prefs;
    private Texts texts; 
    /**
     * Index of what the next InstructionClick call shows: steps 0 to 6 show pictures 1, 3, 4, 5,
     * 6, 7 and 8, and step 6 wraps back to 0.
     */
    private int step;
    /**
     * True only for kind 4: step 0 jumps to 2 instead of 1, the cancel button is hidden and step 4
     * finishes the activity instead of showing picture 6.
     */
    private boolean singleInstruction;
    private int instructionKind;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	try {
    	
	        super.onCreate(savedInstanceState);
	        // Window features must be requested before setContentView, so the title and fullscreen
	        // setup come first.
	        requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setContentView(R.layout.instruction);
	
	    	prefs = getSharedPreferences("DirtyHandKey", MODE_PRIVATE);
	    	getApplicationContext();
	        cancelButton = (ImageButton) findViewById(R.id.cancelButton);
	        nextButton = (Button) findViewById(R.id.nextButton);
	        instructionImage = (ImageView)findViewById(R.id.instructionBitmap);
	        texts = new Texts();
	        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
	        wm.getDefaultDisplay();
	        singleInstruction = false;
	        nextButton.setText(texts.moreInfoLabel);
	        // A missing preference reads as 0, the full sequence; a value outside 0 to 4 matches
	        // no case and leaves step at its default of 0 as well.
	        instructionKind = prefs.getInt("kindOfInstruction", 0);
			switch (instructionKind)
			{
			case 0: step = 0; break;
			case 1: step = 1; break;
			// Kinds 2 and 3 both start at step 2, so their first image is picture 4.
			case 2: step = 2; break;
			case 3: step = 2; break;
			// Kind 4, traced: picture 1 appears on create, the next presses show pictures 4 and 5,
			// and the fourth press, at step 4, finishes the activity.
			case 4: step = 0; 
				    cancelButton.setVisibility(View.GONE);
					singleInstruction = true; 
					nextButton.setText("OK");
					break;
			}
	        // Called with a null view to show the first image; InstructionClick never reads its
	        // argument.
	        InstructionClick(null);
			cancelButton.setOnClickListener(new InstructionCancelListener(this));
			nextButton.setOnClickListener(new InstructionClickListener(this));
    	}
        catch(Exception ex) {
        	showError("Error150 " + ex.toString());
    	}        		
    }

    /**
     * Shows the picture for the current step and advances step; for example kind 1 starts at step
     * 1, so the first image is picture 3 and the next call goes to step 2 and picture 4.
     */
    public void InstructionClick(View v) {
    	try {
        	switch(step) {
        	case 0:
        		// The two language checks are independent: a code containing neither deu nor enu
        		// keeps the previous image while step still advances, and one containing both ends
        		// on the English picture.
        		if (texts.languageCode.contains("deu"))
        			instructionImage.setImageResource(R.drawable.stepdeu1);
        		if (texts.languageCode.contains("enu"))
        			instructionImage.setImageResource(R.drawable.stepenu1);
        		step = 1;
        		// In single mode picture 3 is skipped by going straight to step 2.
        		if (singleInstruction) step = 2;
        		break;
        	case 1:
        		if (texts.languageCode.contains("deu"))
        			instructionImage.setImageResource(R.drawable.stepdeu3);
        		if (texts.languageCode.contains("enu"))
        			instructionImage.setImageResource(R.drawable.stepenu3);
        		step = 2;
        		break;
	        case 2:
	        	if (texts.languageCode.contains("deu"))
	        		instructionImage.setImageResource(R.drawable.stepdeu4);
        		if (texts.languageCode.contains("enu"))
        			instructionImage.setImageResource(R.drawable.stepenu4);
	        	step = 3;
				break;
	        case 3:
	        	if (texts.languageCode.contains("deu"))
	        		instructionImage.setImageResource(R.drawable.stepdeu5);
        		if (texts.languageCode.contains("enu"))
        			instructionImage.setImageResource(R.drawable.stepenu5);
	        	step = 4;
				break;
	        case 4:
	        	// Single mode ends here after picture 5, leaving step unchanged.
	        	if (singleInstruction) 
	        		finish();
	        	else {
	        		if (texts.languageCode.contains("deu"))
	        			instructionImage.setImageResource(R.drawable.stepdeu6);
	        		if (texts.languageCode.contains("enu"))
	        			instructionImage.setImageResource(R.drawable.stepenu6);
	        		step = 5;
	        	}
	        	break;
	        case 5:
	        	if (texts.languageCode.contains("deu"))
	        		instructionImage.setImageResource(R.drawable.stepdeu7);
        		if (texts.languageCode.contains("enu"))
        			instructionImage.setImageResource(R.drawable.stepenu7);
	        	step = 6;
	        	break;
	        case 6:
	        	if (texts.languageCode.contains("deu"))
	        		instructionImage.setImageResource(R.drawable.stepdeu8);
        		if (texts.languageCode.contains("enu"))
        			instructionImage.setImageResource(R.drawable.stepenu8);
	        	// After picture 8 the next press starts over with picture 1.
	        	step = 0;
	        	break;
	        	
        	}        	
    	}
        catch(Exception ex) {
        	// Any failure while switching images is shown in a dialog instead of stopping the
        	// activity.
        	showError("Error157 " + ex.toString());
    	}        		
    }
    
	/**
	 * Shows msg in a dialog whose OK button gets an EmptyInstructionDialogListener built with this
	 * activity.
	 */
	private void showError(String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error");
    	builder.setMessage(msg);
    	builder.setPositiveButton("OK", new EmptyInstructionDialogListener(this));
    	builder.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Inflate the menu items
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(me.galrerel.steeringwheeldongle.R.menu.mainmenu, menu);
			// Titles come from texts, created in onCreate, and replace the titles from the menu
			// resource.
			menu.findItem(R.id.connect).setTitle(texts.connectionLabel);
			menu.findItem(R.id.settings).setTitle(texts.settingLabel);
			menu.findItem(R.id.info).setTitle(texts.infoLabel);
			menu.findItem(R.id.help).setTitle(texts.helpLabel);
			return true;
		} catch (Exception e) {
			showError("Error151 " + e.toString());
		}
		// Reached only when inflating or retitling threw; returning false keeps the menu from
		// being shown.
		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		try {
			// Handle presses on the menu items
			switch (item.getItemId()) {
				// Each known item starts its screen and returns true to mark the press as handled;
				// any other item goes to the default handling.
				case R.id.connect:
					Intent intent1 = new Intent(this, KeyBackground.class);
					startActivity(intent1);
					return true;
				case R.id.settings:
					Intent intent2 = new Intent(this, Settings.class);
					startActivity(intent2);
					return true;
				case R.id.info:
					Intent info = new Intent(this, Info.class);
					startActivity(info);
					return true;
				case R.id.help:
					Intent help = new Intent(this, Help.class);
					startActivity(help);
					return true;
				default:
					return super.onOptionsItemSelected(item);
			}
		}
		catch(Exception e) {
			showError("Error152 " + e.toString());
		}
		return false;
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// The event log registration is undone in onStop, keeping it to the time the activity is
		// visible.
		EventLogFactory.getInstance().register(this);
		SessionTracker.forActivity(this).start();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		EventLogFactory.getInstance().unregister(this);
	}
	    
}
