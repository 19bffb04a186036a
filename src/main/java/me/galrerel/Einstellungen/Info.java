/*
 * Shows the info screen full screen and without a title bar, with its label and the homepage text
 * taken from a Texts instance made in onCreate. The options menu reuses that same instance to
 * title its four items. Choosing an item starts the matching screen, Info among them.
 */
package me.galrerel.Einstellungen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.R;

import unnamed.Texts;

/**
 * Info screen, in the style of Help: a title and the homepage address, plus the shared main menu.
 * The screen shows urlHome, the one address Help does not open, linked by the layout.
 */
public class Info extends Activity
{
	/**
	 * Set in onCreate and read again by onCreateOptionsMenu, so it must exist before the menu is
	 * built.
	 */
	private Texts strings;

	@Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the platform throws; the flag
        // set next also hides the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);           
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        WindowManager.LayoutParams.FLAG_FULLSCREEN);        
        setContentView(R.layout.info);                
        strings = new Texts();
        // findViewById finds these views only because setContentView has already run.
        TextView title = (TextView)findViewById(R.id.InfoLabel);
        title.setText(strings.infoLabel);
        TextView text = (TextView)findViewById(R.id.InfoText);
        text.setText(strings.urlHome);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
		MenuInflater menuInflater = getMenuInflater();
		// Inflates the menu shared with the other screens, then overwrites each item's title with
		// its Texts label, so the shown titles follow Texts and not the menu resource.
		menuInflater.inflate(R.menu.mainmenu, menu);
   		MenuItem menuItem = menu.findItem(R.id.connect);
   		menuItem.setTitle(strings.connectionLabel);
  		menuItem = menu.findItem(R.id.settings);
   		menuItem.setTitle(strings.settingLabel);
   		menuItem = menu.findItem(R.id.info);
   		menuItem.setTitle(strings.infoLabel);
   		menuItem = menu.findItem(R.id.help);
   		menuItem.setTitle(strings.helpLabel);
        // Returning true is what makes the menu appear.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
	{
        switch (item.getItemId()) 
        {
            case R.id.connect:                                      // Go to Connect
                startActivity(new Intent(this, KeyBackground.class));
            	return true;
            case R.id.settings:                                      // Go to Settings
                startActivity(new Intent(this, Settings.class));
            	return true;
            case R.id.info:                                    // Go to Info
                // Choosing Info here asks for Info again with a new Intent rather than doing
                // nothing.
                startActivity(new Intent(this, Info.class));
                return true;
            case R.id.help:                                    // Go to Help
                startActivity(new Intent(this, Help.class));
                return true;
            default:
                // Ids not handled above go to the platform's default handling.
                return super.onOptionsItemSelected(item);
        }
    }

}
