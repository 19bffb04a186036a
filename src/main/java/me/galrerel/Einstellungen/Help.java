/*
 * Shows a help screen whose title and two buttons take their text from Texts, and opens web pages
 * whose addresses also come from Texts. The two link methods are public and take a View, the form
 * Android needs for click handlers named in a layout's onClick attribute. They build an
 * ACTION_VIEW intent, so the system picks the app that displays the address. The options menu
 * offers the same four destinations as the connect screen.
 */
package me.galrerel.Einstellungen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.R;

import unnamed.Texts;

public class Help extends Activity
{	
	private Texts strings;

    /**
     * Reads strings, so this works only after onCreate has assigned it; Uri.parse does not check
     * the address.
     */
    public void FirstStepLinkClicked(View v)
    {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(strings.urlPcConnection)));
    }

    public void ManualLinkWebClicked(View v)
    {
        startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(strings.urlManuals)));
    }
    
	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);           
        // Requesting no title before setContentView is required, because window features cannot be
        // requested once content is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);        
        setContentView(R.layout.help);                
        // Assigned before the menu is built, since onCreateOptionsMenu reads labels from it.
        strings = new Texts();
        TextView title = (TextView)findViewById(R.id.HelpLabel);
        title.setText(strings.helpLabel);
        Button firstStepLink = (Button)findViewById(R.id.FirstStepLink);
        firstStepLink.setText(strings.firstStepsLabel);
        Button manualLink = (Button)findViewById(R.id.ManualLink);
        manualLink.setText(strings.manualsLabel);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
		// Inflate the menu; this adds items to the action bar if it is present.
		MenuInflater menuInflater = getMenuInflater();
		// There is no try block here, so a menu id missing from R.menu.mainmenu would throw out of
		// this method.
		menuInflater.inflate(R.menu.mainmenu, menu);
   		MenuItem menuItem = menu.findItem(R.id.connect);
   		menuItem.setTitle(strings.connectionLabel);
  		menuItem = menu.findItem(R.id.settings);
   		menuItem.setTitle(strings.settingLabel);
   		menuItem = menu.findItem(R.id.info);
   		menuItem.setTitle(strings.infoLabel);
   		menuItem = menu.findItem(R.id.help);
   		menuItem.setTitle(strings.helpLabel);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
        // Handle item selection
        switch (item.getItemId()) 
        {
            case R.id.connect:                                      // Go to Connect
                startActivity(new Intent(this, KeyBackground.class));
            	return true;
            case R.id.settings:                                      // Go to Settings
                startActivity(new Intent(this, Settings.class));
            	return true;
            case R.id.info:                                    // Go to Info
                startActivity(new Intent(this, Info.class));
                return true;
            case R.id.help:                                    // Go to Help
                // Choosing help here starts Help again on top of the current Help screen.
                startActivity(new Intent(this, Help.class));
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
