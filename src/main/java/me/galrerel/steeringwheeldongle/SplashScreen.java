/*
 * Shows a full-screen splash image and starts a `SplashTimerTask` that runs immediately and then
 * every 1000 ms. The timer task and several listener classes receive this activity and use its
 * static helpers to reach the timer, set the dialog title, run the license setup and move on to
 * `KeyBackground`. `onStart` and `onStop` report to the activity tracker, and `onStart` also sends
 * an event for the first or a repeated splash showing. `onCreateDialog` builds non-cancelable
 * dialogs for ids 100, 0 and 200, and failures are shown in an error dialog with a numbered code.
 */
package me.galrerel.steeringwheeldongle;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Timer;

import unnamed.ActivityTracker;
import unnamed.AnalyticsContext;
import unnamed.Tracker;
import unnamed.FinishClickListener;
import unnamed.LicenseCallback;
import unnamed.LicensePolicy;
import unnamed.LicenseVerifier;
import unnamed.NoOpSplashListener;
import unnamed.NotLicensedPositiveListener;
import unnamed.Texts;
import unnamed.SaltedObfuscator;
import unnamed.SplashExitListener;
import unnamed.SplashRetryListener;
import unnamed.SplashTimerTask;
import unnamed.SplashExitListener2;
import unnamed.SplashRetryListener2;

public class SplashScreen extends Activity
{
   // Placeholder salt for the license obfuscator
   private static final byte[] SALT = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0 };

   /**
    * Read from a string resource in `onCreate` and passed to the license verifier.
    */
   private String androidCode;
   /**
    * Created in `checkLicense` and released in `onDestroy`; null if the license setup never ran.
    */
   private LicenseVerifier mChecker;
   private Texts labels;
   /**
    * Title for dialog 200, starting empty. Managed dialogs are built once per id, so the value is
    * read only when that dialog is first created.
    */
   private String dialogTitle;
   private Timer timer;

   private SharedPreferences prefs;
   private SharedPreferences.Editor editor;
   
   /**
    * Lets code outside this class reach the repeating splash timer.
    */
   public static Timer getTimer(SplashScreen splashScreen) {
	return splashScreen.timer;
}

private void showError(String fehler)
    {
    	
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Error");

		
		builder.setMessage(fehler);
		builder.setPositiveButton("OK", new NoOpSplashListener(this));

		builder.show();
    }

   /**
    * Both this helper and `continueToKeyBackground` forward to the same private
    * `startKeyBackground`.
    */
   public static void launchKeyBackground(SplashScreen splashScreen) {
	splashScreen.startKeyBackground();
}

   public static void continueToKeyBackground(SplashScreen splashScreen) {
	splashScreen.startKeyBackground();
}

   public static void setDialogTitle(SplashScreen splashScreen, String title) {
	splashScreen.dialogTitle = title;
}


   @Override
   public void onCreate(Bundle savedInstanceState)
   {
  	 try {
		
      super.onCreate(savedInstanceState);
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
              WindowManager.LayoutParams.FLAG_FULLSCREEN);
      setContentView(R.layout.splashscreen);
      
      labels = new Texts();
      
      dialogTitle = "";
      
      ImageView splashImage = (ImageView)findViewById(R.id.splashImage);
      splashImage.setVisibility(View.VISIBLE);
      
      Resources res = this.getResources();
      int FREE_VERSION= res.getInteger(R.integer.free_version);
           
      androidCode = res.getString(R.string.android_code);
      
      prefs = getSharedPreferences("DirtyHandKey", MODE_PRIVATE);
      
      timer = new Timer();
          // A delay of 0 with a 1000 ms period makes the task run at once and then once per second
          // on the timer's own thread.
          timer.schedule(new SplashTimerTask(this), 0, 1000);
          
   	}
		catch(Exception e)
	
	{
		
		showError("Error 2101 "+ e.getMessage());
	}	 
   }

   public static void checkLicense(SplashScreen screen) {
	   
	   try {
		String android_id = Settings.Secure.getString(screen.getContentResolver(),
		          Settings.Secure.ANDROID_ID);
		  
		String newVersion = android_id +"2211x1966";
		  
			new LicenseCallback(screen, (byte) 0);
		  
			screen.mChecker = new LicenseVerifier(screen, new LicensePolicy(screen,
					new SaltedObfuscator(SALT, screen.getPackageName(), newVersion)), screen.androidCode);
		
			screen.startKeyBackground();
			} catch (Exception e) {
			
			screen.showError("Error 2102 "+ e.getMessage());
			}	
}

   private void startKeyBackground()
    {
   	 try {
		
      	// `finish` only marks this activity for closing, so `startActivity` still works afterward;
      	// the splash is removed from the back stack, so Back does not return to it.
      	finish();
          Intent i = new Intent(this, KeyBackground.class);
          startActivity(i);
          
   	}
		catch(Exception e)
	
	{
		
		showError("Error 2105 "+ e.getMessage());
	}	 
    }
   
   @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

	@Override
	public void onStart() {
	    super.onStart();
	  
	    // Paired with `activityStop` in `onStop`; the tracker is fetched only after this start
	    // call.
	    ActivityTracker.getInstance().activityStart(this);
	    AnalyticsContext.setContext(this);
		
		Tracker tracker = ActivityTracker.getTracker();
		
		// A stored 0 means the splash has never been shown. Writing 22 makes every later start
		// send the replay event instead of the first-show event.
		if (prefs.getInt("Splash", 0)==0)
		{
			tracker.sendEvent("Splash 2", "Splash 1. Mal angezeigt", "", Long.valueOf(0L));
			
		editor = prefs.edit();
		editor.putInt("Splash", 22);
		editor.commit();
		}
		else
		{
			tracker.sendEvent("Splash replay", "Splash wieder angezeigt", "", Long.valueOf(0L));
		}
	}

	@Override
	public void onStop() {
	    super.onStop();
	    ActivityTracker.getInstance().activityStop(this);
	   
	}

	@Override
    protected Dialog onCreateDialog(int id) {
 
	   try{
		   
		   // Id 100 offers retry or exit after a failed server contact, id 0 offers buy or close
		   // when not licensed, and id 200 uses the title set through `setDialogTitle`.
		   if (id==100)
        {
            return new AlertDialog.Builder(this)
                .setTitle("ERROR CONTACTING SERVER")
                .setCancelable(false)
                .setMessage(labels.licenseCheckText)
               .setPositiveButton(labels.retryLabel, new SplashRetryListener(this))
               .setNegativeButton(labels.closeAppLabel, new SplashExitListener(this))
                
               .create();
        }
		   
		   if (id==0)
        {
            return new AlertDialog.Builder(this)
                .setTitle("NOT LICENSED")
                .setCancelable(false)
                .setMessage(labels.notLicensedText)
               .setPositiveButton(labels.buyLabel, new NotLicensedPositiveListener(this))
               .setNegativeButton(labels.closeAppLabel, new FinishClickListener(this))
                
               .create();
        }

		   if (id==200)
	        {
	            return new AlertDialog.Builder(this)
	                .setTitle(dialogTitle)
	                .setCancelable(false)
	                .setMessage(labels.licenseErrorText)
	               .setPositiveButton(labels.retryLabel, new SplashRetryListener2(this))
	               .setNegativeButton(labels.closeAppLabel, new SplashExitListener2(this))
	                
	               .create();
	        }
		   
		}	
        catch(Exception e)
    	{
    		
    		showError("Error 2103 "+ e.getMessage());
    	}	
        
		// Reached for any other id or after an exception, so no dialog is shown.
		return null;
        
    }

   @Override
   protected void onDestroy() {
   	try
   	{
      super.onDestroy();
      // `mChecker` is set only by `checkLicense`, so it can still be null here.
      if (mChecker != null)
         mChecker.release();
   	} 
   	catch (Exception e) {
			showError("Error 2104 "+ e.getMessage());
		}
   }
}
