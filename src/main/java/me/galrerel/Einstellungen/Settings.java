/*
 * Builds a settings screen whose visible groups of controls depend on the `kind_of_keyboard`
 * string resource. A value containing "steeringwheel", "drawingtablet" or "contains_joypad"
 * enables the matching group and hides the others. `onCreate` loads stored values from the
 * "DirtyHandKey" preferences into checkboxes, spinners, seek bars and value labels. The checkbox
 * click handlers write their value at once and give vibration or sound feedback, while the seek
 * bar values are written only in `onPause`. The listener classes are built with this activity and
 * reach its private views through the static accessors.
 */
package me.galrerel.Einstellungen;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.R;

import unnamed.ColorTextArrayAdapter;
import unnamed.DrawingTabletSelectListener;
import unnamed.NoOpSettingsListener;
import unnamed.PercentMin10SeekListener;
import unnamed.PercentMin15SeekListener;
import unnamed.PercentSeekListener;
import unnamed.Texts;
import unnamed.JoyYSeekListener;
import unnamed.StyleSelectListener;
import unnamed.TempSeekListener;
import unnamed.JoyXSeekListener;

public class Settings extends Activity {
	
	/**
	 * Opened in `onCreate` on the same "DirtyHandKey" file that `SplashScreen` uses, so both
	 * activities read and write one shared set of keys; null until `onCreate` runs.
	 */
	public SharedPreferences prefs;
    /**
     * Only `onPause` assigns this field; the click handlers declare their own local editors with
     * the same name.
     */
    public SharedPreferences.Editor editor;

	private CheckBox checkVibration;
	private CheckBox assessOnRight;
	private CheckBox checkAkusitk;	

    private Texts labels;

    private Vibrator vibrator;

	private SoundPool soundPool;
	/**
	 * Sample id returned by `SoundPool.load`, replayed by `akusticClicked` when sound is switched
	 * on.
	 */
	private int soundNumber;

    private AudioManager audioManager;
   
    private Spinner designspinner;
    private Spinner penSwitchSpinner;
    private SeekBar tempInsgesamtSb;
    private SeekBar tempLenkungSb;
    private SeekBar tempLenkungSbLinearitat;
    private SeekBar totgangSb;
    
    private TextView tempLenkungView;
    private TextView tempInsgesamtView;
    private TextView linearitatView;
    private TextView totgangView;
    private TextView joyYView;
    private TextView joyXView;
    
	private SeekBar joyYSb; 
    private SeekBar joyXSb;
	
	/**
	 * Read once from a string resource; substring tests on it choose which control groups are
	 * shown and which design list the spinner offers.
	 */
	private String kindOfKeyboard;

    /**
     * Static accessors like this one give the listener classes, which receive this activity in
     * their constructors, access to the private value labels and keyboard kind.
     */
    public static TextView getTempLenkungView(Settings settings) {
        return settings.tempLenkungView;
    }

    public static TextView getTempInsgesamtView(Settings settings) {
        return settings.tempInsgesamtView;
    }

    public static TextView getTotgangView(Settings settings) {
        return settings.totgangView;
    }

    public static TextView getLinearitatView(Settings settings) {
        return settings.linearitatView;
    }

    public static TextView getJoyYView(Settings settings) {
        return settings.joyYView;
    }

    public static TextView getJoyXView(Settings settings) {
        return settings.joyXView;
    }

    public static String getKindOfKeyboard(Settings settings) {
        return settings.kindOfKeyboard;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    // Any exception during setup skips the remaining steps and shows an "Error900" dialog with the
    // exception text; controls configured before the failure keep that state.
    try
    {
    	super.onCreate(savedInstanceState);
    	
    	// `requestWindowFeature` has to run before `setContentView`; Android throws if a feature
    	// is requested after content has been added.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);
        
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	setContentView(R.layout.setting);
    	
    	kindOfKeyboard = getResources().getString(R.string.kind_of_keyboard);
    	prefs = getSharedPreferences("DirtyHandKey", MODE_PRIVATE);
   
    	TextView T0;
    	TextView T1;
    	TextView T2;
    	TextView T3;
    	TextView T4;
    	TextView T5;
    	TextView T6;
    	TextView T9;
    	TextView T10;
    	TextView T12;
    	TextView T13;
    	TextView Header;
    	  
	    Header = (TextView) findViewById(R.id.settingHeader);
	    
	    T3 = (TextView) findViewById(R.id.lenkungHeader);
	    
	    T4 = (TextView) findViewById(R.id.gasHeader);
	  
	    T0 = (TextView) findViewById(R.id.designlabel);
	    
	    T1 = (TextView) findViewById(R.id.gas_bremse);
	   
	    T2 = (TextView) findViewById(R.id.lenkung);
	    
	    T5 = (TextView) findViewById(R.id.Totgang);
	    
	    T6 = (TextView) findViewById(R.id.lenkungLinearitat);
	    
	    T9 = (TextView) findViewById(R.id.joyHeader);
	    
	    T10 = (TextView) findViewById(R.id.joy_x);
	   
	    T12 = (TextView) findViewById(R.id.joy_y);
	    
	    T13 = (TextView) findViewById(R.id.penswitchheader);
	    
	    linearitatView = (TextView) findViewById(R.id.lenkung_linearitat);
	    
	    tempLenkungView = (TextView) findViewById(R.id.lenkung_prozent);
	    
	    tempInsgesamtView = (TextView) findViewById(R.id.gas_prozent);
	    
	    totgangView = (TextView) findViewById(R.id.lenkung_totgang);
	    
        joyYView = (TextView) findViewById(R.id.joy_y_prozent);
        joyXView = (TextView) findViewById(R.id.joy_x_prozent);
	       
	    checkVibration = (CheckBox) findViewById(R.id.vibration);
	    checkAkusitk = (CheckBox) findViewById(R.id.akustik);
	    assessOnRight = (CheckBox) findViewById(R.id.calibration);
	    
	    designspinner = (Spinner) findViewById(R.id.designspinner);
	    penSwitchSpinner = (Spinner)findViewById(R.id.penswitchspinner);
	    
	    tempInsgesamtSb = (SeekBar) findViewById(R.id.value_bas_bremse);
	    tempLenkungSb = (SeekBar) findViewById(R.id.value_lenkung);
	    tempLenkungSbLinearitat = (SeekBar) findViewById(R.id.value_linearitat);
	    totgangSb = (SeekBar) findViewById(R.id.tot_lenkung);
		joyYSb = (SeekBar) findViewById(R.id.value_joy_y);
        joyXSb = (SeekBar) findViewById(R.id.value_joy_x);
	    
	    // `labels` supplies every text set below: headers, checkbox captions, spinner entries and
	    // menu titles.
	    labels = new Texts();
	 	      //----------------------Quick-Input------------------------------
	     if(kindOfKeyboard.contains("steeringwheel"))
	    {
	    	 // The seek bar listeners are attached only in steering-wheel mode; in the other modes
	    	 // these bars are hidden but still receive stored progress values further down.
	    	 tempLenkungSb.setOnSeekBarChangeListener(new TempSeekListener(this));
		     tempInsgesamtSb.setOnSeekBarChangeListener(new PercentSeekListener(this));                              
		     totgangSb.setOnSeekBarChangeListener(new PercentMin15SeekListener(this));
		     tempLenkungSbLinearitat.setOnSeekBarChangeListener(new PercentMin10SeekListener(this));
	    		 
	    }
	    else
	    {
	    	// For non-steering keyboards the steering and throttle groups are hidden, including
	    	// the right-calibration checkbox.
	    	T2.setVisibility(TextView.GONE);
	    	tempLenkungSb.setVisibility(TextView.GONE);
	    	tempLenkungView.setVisibility(TextView.GONE);
	    	tempInsgesamtView.setVisibility(TextView.GONE);
	    	tempInsgesamtSb.setVisibility(TextView.GONE);
	    	T1.setVisibility(TextView.GONE);
	    	T5.setVisibility(TextView.GONE);
	    	totgangSb.setVisibility(TextView.GONE);
	    	totgangView.setVisibility(TextView.GONE);
	    	T6.setVisibility(TextView.GONE);
	    	linearitatView.setVisibility(TextView.GONE);
	    	tempLenkungSbLinearitat.setVisibility(TextView.GONE);
	    	T3.setVisibility(TextView.GONE);
	    	T4.setVisibility(TextView.GONE);
	    	assessOnRight.setVisibility(CheckBox.GONE);
	    	T5.setVisibility(TextView.GONE);
	    	totgangSb.setVisibility(TextView.GONE);
	    	totgangView.setVisibility(TextView.GONE);
	    	
	    	// This enabling can be undone by the drawing-tablet branch that follows: a kind string
	    	// containing "drawingtablet" but not "steeringwheel" ends with the design spinner
	    	// disabled.
	    	designspinner.setEnabled(true);
	    }
	    //----------------------DrawingTablet---------------------------------
	    if(kindOfKeyboard.contains("drawingtablet"))
	    {
	    	designspinner.setEnabled(false);
	    	T13.setVisibility(TextView.VISIBLE);
	    	// Entry order fixes the stored values: position 0 is double click, 1 is pen/finger, 2
	    	// is key, matching the "DrawingTabletSwitch" values 0–2.
	    	ColorTextArrayAdapter penSwitchAdapter= new ColorTextArrayAdapter(Settings.this, this, android.R.layout.simple_list_item_1,new String[] { labels.doubleClickLabel, labels.penFingerLabel, labels.keyLabel});
	        penSwitchAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	        penSwitchSpinner.setAdapter(penSwitchAdapter);
	        
	        // Maps the stored value to the same spinner position; any other stored value leaves
	        // the selection unchanged.
	        switch(prefs.getInt("DrawingTabletSwitch", 0))
   		 	{
   		 	case 0: 
   		 		penSwitchSpinner.setSelection(0);
   		 		break;    
   		 	case 1 :  
   		 		penSwitchSpinner.setSelection(1);
   		 		break;
   		 	case 2:
   		 		penSwitchSpinner.setSelection(2);
   		 		break;	 
   		 	}
	        
	        penSwitchSpinner.setOnItemSelectedListener(new DrawingTabletSelectListener(this));
	        }
	    else
	    {
	    	T13.setVisibility(TextView.GONE);	   
	    	penSwitchSpinner.setVisibility(Spinner.GONE);
	    }
	    //----------------------Controller--------------------------------
	    if(kindOfKeyboard.contains("contains_joypad"))
	    {
	    // The joypad sliders get listeners only when the kind string contains "contains_joypad";
	    // otherwise their headers, bars and value labels are hidden.
	    joyYSb.setOnSeekBarChangeListener(new JoyYSeekListener(this));
	    joyXSb.setOnSeekBarChangeListener(new JoyXSeekListener(this));
	    
	    } 
	    else
	    {
	    	T9.setVisibility(TextView.GONE);
	    	T10.setVisibility(TextView.GONE);
	    	T12.setVisibility(TextView.GONE);
	    	joyXSb.setVisibility(SeekBar.GONE);
	    	joyYSb.setVisibility(SeekBar.GONE);
	    	
	    	joyXView.setVisibility(TextView.GONE);
	    	joyYView.setVisibility(TextView.GONE);
	    	
	    }
	    
	    // Get a handle to the Vibrator object
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        
		// While this screen is in front, the hardware volume keys adjust the music stream, the
		// same stream the SoundPool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Load the sound
        // Create a SoundPool
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        // `SoundPool.load` runs asynchronously, so a play request made before loading finishes may
        // produce no sound.
        soundNumber = soundPool.load(this, R.raw.sounddesigns, 1);

        // Audio manager to get volume
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        
        //-------------Beschriftung------------------------------------------
       
        Header.setText(labels.feedbackSettingLabel);
        checkVibration.setText(labels.vibrationLabel);
		checkAkusitk.setText(labels.acousticsLabel);
		assessOnRight.setText(labels.rightCorrectionLabel);
		T0.setText(labels.designSettingLabel);
		T1.setText(labels.pedalRangeLabel);
		T2.setText(labels.steeringAngleLabel);
		T3.setText(labels.steeringSettingLabel);
		T4.setText(labels.throttleSettingLabel);
		T5.setText(labels.deadZoneLabel);
		T6.setText(labels.linearityLabel);
		T9.setText(labels.joypadSettingLabel);
		T10.setText(labels.sensitivityLeftRightLabel);
		T12.setText(labels.sensitivityUpDownLabel);
		T13.setText(labels.penMouseSwitchLabel);
        
        //------------------Designspinner-------------------
        String[] My_array;
        
        // Steering-wheel keyboards get only gray and orange; other kinds get six designs, with
        // gray and orange at positions 4 and 5.
        if(kindOfKeyboard.contains("steeringwheel"))
     	   My_array = new String[]{labels.colorGray, labels.colorOrange};
        else
        	My_array = new String[]{labels.colorRed, labels.colorGold, labels.colorMulticolored, labels.colorMulticoloredBorder, labels.colorGray, labels.colorOrange};
        
        ColorTextArrayAdapter designAdapter= new ColorTextArrayAdapter(Settings.this, this, android.R.layout.simple_list_item_1, My_array);
        designAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        designspinner.setAdapter(designAdapter);
        
        // Stored design index, defaulting to 1, which is gold in the six-entry list and orange in
        // the two-entry list.
        int cStyle = prefs.getInt("CStyle2", 1);
        
        // Shifts a six-list index into the two-entry list: stored 4 (gray) becomes 0 and 5
        // (orange) becomes 1.
        if(kindOfKeyboard.contains("steeringwheel")&&cStyle>3)
     	   cStyle-=4;
        
        // If `setSelection` throws for the stored index, the spinner falls back to its first
        // entry.
        try {
		designspinner.setSelection(cStyle);
		} catch (Exception e1) {
		  designspinner.setSelection(0);
				}
        //------------------Designspinner_Ende-------------------
        
		designspinner.setOnItemSelectedListener(new StyleSelectListener(this));
		
		// Checkbox states are stored as 1 for checked and anything else for unchecked; the
		// defaults are vibration off, sound on, right calibration off.
		if (prefs.getInt("Vibration", 0)==1)
		 	{
			checkVibration.setChecked(true);
		 	}
		    else
		    {
		    	
		    	checkVibration.setChecked(false); 
		    }
		if (prefs.getInt("Sound", 1)==1)
	 	{
		checkAkusitk.setChecked(true);
	 	}
	    else
	    {
	    	
	    	checkAkusitk.setChecked(false); 
	    }
		if (prefs.getInt("CalibrationToRight", 0)==1)
	 	{
			assessOnRight.setChecked(true);
	 	}
	    else
	    {
	    	
	    	assessOnRight.setChecked(false); 
	    }
		// Defaults used on first start: `linearitat` 100, `lenkung` 160, `gas_bremse2` 50, and 50
		// for both joypad axes.
		Integer temp_lenk_linearitat = prefs.getInt("linearitat", 100);
		Integer temp_lenk = prefs.getInt("lenkung", 160);
		Integer temp_insgesamt = prefs.getInt("gas_bremse2", 50);
		Integer temp_joy_y = prefs.getInt("joy_y", 50);
		Integer temp_joy_x = prefs.getInt("joy_x", 50);
		
		// `setProgress` can fire the listeners attached above when the value changes; the labels
		// are then set explicitly from the stored values below.
		tempLenkungSbLinearitat.setProgress(temp_lenk_linearitat);
		   tempLenkungSb.setProgress(temp_lenk);
		   tempLenkungSbLinearitat.setProgress(temp_lenk_linearitat);
		   tempLenkungSb.setProgress(temp_lenk);
		   tempInsgesamtSb.setProgress(temp_insgesamt);
		   joyXSb.setProgress(temp_joy_x);
		   joyYSb.setProgress(temp_joy_y);
		   
		   linearitatView.setText(temp_lenk_linearitat.toString()+"%");
		   // The `lenkung` value is shown with a degree sign, for example the default 160 reads
		   // "160°"; the other values are shown as percentages.
		   tempLenkungView.setText(temp_lenk.toString()+"\u00b0");
		   tempInsgesamtView.setText(temp_insgesamt.toString()+"%");
		   joyYView.setText(temp_joy_y.toString()+"%");
		   joyXView.setText(temp_joy_x.toString()+"%");
	    }
    catch(Exception E)
	{
		String errorReason = "Error900" + " " + E.toString();
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error");

		
		builder.setMessage(errorReason);
		builder.setPositiveButton("OK", new NoOpSettingsListener(this));

		builder.show();
		Log.w("myApp", "Error900");
			
	}
    	
    }
           
         /**
          * Saves 1 or 0 under "Vibration" and commits synchronously; a 200 ms vibration confirms
          * switching it on.
          */
         public void vibrationClicked(View view) {
        	 	SharedPreferences.Editor editor = prefs.edit();
  			 if (checkVibration.isChecked()) 
  			 	{
  		 			 editor.putInt("Vibration", 1);
  		 			 vibrator.vibrate(200);
  			 	}
  	         else
  	         {
  	        	 editor.putInt("Vibration", 0);
  	         }
  	         editor.commit();
        }
 
         
         /**
          * Saves 1 or 0 under "Sound". When switched on, it plays the loaded sample at the current
          * music volume as a fraction of the maximum, for example 7 of 15 gives about 0.47. The
          * float cast on the first operand keeps the division from truncating to 0.
          */
         public void akusticClicked(View v) {
        	 SharedPreferences.Editor editor = prefs.edit();
  	     if (checkAkusitk.isChecked()) 
  	     {
  	    	 editor.putInt("Sound", 1);
         	
         	// Getting the user sound settings
             float actualVolume = (float) audioManager
                     .getStreamVolume(AudioManager.STREAM_MUSIC)
                     / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
             
			// Played at priority 1 with no loop and normal rate, using the same volume for the
			// left and right channels.
			soundPool.play(soundNumber, actualVolume, actualVolume, 1, 0,
                    1f);
			
			}
		     else
		     {
		    	 editor.putInt("Sound", 0);
		     }
         editor.commit();
        }
 
         
         /**
          * Saves 1 or 0 under "CalibrationToRight", with a 200 ms vibration when enabled.
          */
         public void calibrationClicked(View view) {
        	 SharedPreferences.Editor editor = prefs.edit();
  			 if (assessOnRight.isChecked()) 
  			 	{
  		 			 editor.putInt("CalibrationToRight", 1);
  		 			 vibrator.vibrate(200);
  		 			 
  			 	}
  	         else
  	         {
  	        	 editor.putInt("CalibrationToRight", 0);
  	         }
  	         editor.commit();
        }
         
       //--------------------------------------------------Menü-------------------------------------
     	 @Override
          public boolean onCreateOptionsMenu(Menu menu) {
      	   
              // Inflates the shared main menu and replaces its four titles with the texts from
              // `labels`, which `onCreate` creates.
              MenuInflater inflater = getMenuInflater();
              inflater.inflate(R.menu.mainmenu, menu);
      	    menu.findItem(R.id.connect).setTitle(labels.connectionLabel);
      		menu.findItem(R.id.settings).setTitle(labels.settingLabel);
      		menu.findItem(R.id.info).setTitle(labels.infoLabel);
             menu.findItem(R.id.help).setTitle(labels.helpLabel);
      	    
              return true;
          }

     	 @Override
          public boolean onOptionsItemSelected(MenuItem item) {
              // Handle item selection
              switch (item.getItemId()) {
              // Choosing Settings here starts another instance of this activity on top of the
              // current one.
              case R.id.settings:
                  Intent j = new Intent(this, Settings.class);
                  startActivity(j);
                  return true;
              case R.id.connect:
                  Intent i = new Intent(this, KeyBackground.class);
                  startActivity(i);
                  return true;
              case R.id.help:
                  // `Help` and `Info` are resolved from this activity's own package, since they
                  // are not imported.
                  Intent k = new Intent(this, Help.class);
                  startActivity(k);
                 
                  return true;
              case R.id.info:
                  Intent l = new Intent(this, Info.class);
                  startActivity(l);
                 
                  return true;
              
              default:
                  return super.onOptionsItemSelected(item);
              }
       	    
     	 }

        /**
         * Seek bar values are saved under the same keys `onCreate` reads, so reopening the screen
         * restores them.
         */
        @Override
         protected void onPause() {
        	 // Exceptions are swallowed so that `super.onPause` is still reached; Android throws
        	 // if an override skips that call.
        	 try {
        	 editor = prefs.edit();
        	 editor.putInt("linearitat", tempLenkungSbLinearitat.getProgress());
        	 editor.putInt("gas_bremse2", tempInsgesamtSb.getProgress());
        	 editor.putInt("lenkung", tempLenkungSb.getProgress());
        	 editor.putInt("joy_x", joyXSb.getProgress());
        	 editor.putInt("joy_y", joyYSb.getProgress());
        	 editor.commit();    
        	 } catch (Exception e) {}
                 
             super.onPause();
             
         }

        @Override
         protected void onDestroy() {
             // `soundPool` is still null if `onCreate` failed before creating it; `release` frees
             // the loaded sample.
             if (soundPool != null)
                 soundPool.release();
             super.onDestroy();
         }
}
