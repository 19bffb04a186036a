/*
 * Shows a screen where the user types the four parts of an IPv4 address, saves them in the
 * "DirtyHandKey" preferences and closes once all four are filled in. onCreate loads the layout,
 * fills labels from Texts, restores saved parts and attaches listener objects that call back into
 * saveAndConnect and the openInstruction methods. Help controls write a "kindOfInstruction" number
 * to the same preferences before starting Instruction. onResume shows, then clears, error texts
 * stored under "Error" and "InternalError". The tracker used by the click and key handlers is
 * assigned in onStart, so events can only be sent after onStart has run.
 */
package me.galrerel.Connect;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import me.galrerel.Einstellungen.Help;
import me.galrerel.Einstellungen.Info;
import me.galrerel.Einstellungen.Settings;
import me.galrerel.steeringwheeldongle.KeyBackground;
import me.galrerel.steeringwheeldongle.R;

import unnamed.ActivityTracker;
import unnamed.Tracker;
import unnamed.TrackerProvider;
import unnamed.SocketClient;
import unnamed.ConnectionState;
import unnamed.NoOpWifiIpListener;
import unnamed.OpenInstruction2Listener;
import unnamed.OpenInstruction3Listener;
import unnamed.AddressListAdapter;
import unnamed.WifiIpTextAdapter;
import unnamed.SaveAndConnectListener;
import unnamed.OpenInstruction1Listener;
import unnamed.Texts;

/**
 * Views and strings are set in onCreate, tracker in onStart, and editor in saveAndConnect and
 * onStart; prefs is the one store shared by every method here.
 */
public class WifiIpAdressActivity extends Activity
{
    private Texts strings;
    private SharedPreferences prefs;
    private SharedPreferences.Editor editor;
	/**
	 * Null until onStart, so any method that calls sendEvent depends on onStart having already
	 * run.
	 */
	private Tracker tracker;
    private EditText ipNumber1;
    private EditText ipNumber2;
    private EditText ipNumber3;
    private EditText ipNumber4;
    private TextView wwwHeader;

    private TextView installInstruction;
    private TextView connectHeader;
    private Button connectButton;
    private TextView pinLabel;
    private Button helpButton1;

    private Button helpButton2;
    private Button helpButton3;

    /**
     * Hidden in onCreate but still given adapters, so making them visible again needs only a
     * visibility change.
     */
    private Spinner ipSpinner1;
    private Spinner ipSpinner2;
    private Spinner ipSpinner3;
    private Spinner ipSpinner4;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
    	try
    	{
    		super.onCreate(savedInstanceState);
    		// Window features must be requested before setContentView adds content, or Android
    		// throws, so this order has to stay.
    		this.requestWindowFeature(Window.FEATURE_NO_TITLE);           
    		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
    				WindowManager.LayoutParams.FLAG_FULLSCREEN);
    		// Read background picture to decide to start the instruction
    		setContentView(R.layout.connect);                       
    		// The same preferences name carries the IP parts, the instruction kind, the error
    		// texts and the "Connect" counter between this screen and the others.
    		prefs = this.getSharedPreferences("DirtyHandKey", MODE_PRIVATE);
            Context context = this.getApplicationContext();
            // A missing "Background" entry reads as 0, which starts Instruction with kind 4;
            // startActivity does not block, so the rest of onCreate still runs.
            int bitmap = prefs.getInt("Background", 0);
            if (bitmap == 0)
            {
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("kindOfInstruction", 4);
                // commit writes synchronously, so the value is already stored when Instruction
                // starts on the next line.
                editor.commit();
                startActivity(new Intent(WifiIpAdressActivity.this, Instruction.class));
            }
            // Get Label, Edit, Button
            pinLabel = (TextView)findViewById(R.id.pinLabel);
            ipNumber1 = (EditText)findViewById(R.id.ipNumber1);
            ipNumber2 = (EditText)findViewById(R.id.ipNumber2);
            ipNumber3 = (EditText)findViewById(R.id.ipNumber3);
            ipNumber4 = (EditText)findViewById(R.id.ipNumber4);
            connectHeader = (TextView)findViewById(R.id.ConnectHeader);
            installInstruction = (TextView)findViewById(R.id.installInstruction);
            wwwHeader = (TextView)findViewById(R.id.wwwHeader);
            connectButton = (Button)findViewById(R.id.ConnectButton);
            helpButton1 = (Button)findViewById(R.id.HelpButton1);
            helpButton2 = (Button)findViewById(R.id.HelpButton2);
            helpButton3 = (Button)findViewById(R.id.HelpButton3);

            ipSpinner1 = (Spinner)findViewById(R.id.spinner1);
            ipSpinner2 = (Spinner)findViewById(R.id.spinner2);
            ipSpinner3 = (Spinner)findViewById(R.id.spinner3);
            ipSpinner4 = (Spinner)findViewById(R.id.spinner4);

            // Read Textes from Strings
            strings = new Texts();
            // The instance is not kept; only its constructor runs, with the application context.
            new SocketClient(context);
            WindowManager wManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
            wManager.getDefaultDisplay().getOrientation();

            installInstruction.setText(strings.openHomepageText);
            connectHeader.setText(strings.installProgramText);
            connectButton.setText(strings.connectLabel);
            pinLabel.setText(strings.afterInstallText);
            helpButton1.setText("?");
            helpButton2.setText("?");
            helpButton3.setText("?");
            //Get values of IP-Adress
            ipNumber1.setText(prefs.getString("IP-Adress1", ""));
            ipNumber2.setText(prefs.getString("IP-Adress2", ""));
            ipNumber3.setText(prefs.getString("IP-Adress3", ""));
            ipNumber4.setText(prefs.getString("IP-Adress4", ""));
            //Add listener
            connectButton.setOnClickListener( new SaveAndConnectListener(this));
            helpButton1.setOnClickListener(new OpenInstruction1Listener(this));
            wwwHeader.setOnClickListener(new OpenInstruction1Listener(this));
            helpButton2.setOnClickListener(new OpenInstruction2Listener(this));
            connectHeader.setOnClickListener(new OpenInstruction2Listener(this));
            helpButton3.setOnClickListener(new OpenInstruction3Listener(this));
            pinLabel.setOnClickListener(new OpenInstruction3Listener(this));

            ipSpinner1.setVisibility(View.GONE);
            ipSpinner2.setVisibility(View.GONE);
            ipSpinner3.setVisibility(View.GONE);
            ipSpinner4.setVisibility(View.GONE);

            // Only the first spinner uses AddressListAdapter; the other three use
            // WifiIpTextAdapter, and every adapter receives this activity twice.
            String[] list =  {"192", "10", "169", "112", "117", "other"};
            ArrayAdapter adapter = new AddressListAdapter(this, this, android.R.layout.simple_list_item_1, list);
            adapter.setDropDownViewResource(android.R.layout
                    .simple_spinner_dropdown_item);
            ipSpinner1.setAdapter(adapter);

            list =  new String[]{"168", "0", "1", "120", "208", "other"};
            adapter = new WifiIpTextAdapter(this, this, android.R.layout.simple_list_item_1, list);
            adapter.setDropDownViewResource(android.R.layout
                    .simple_spinner_dropdown_item);
            ipSpinner2.setAdapter(adapter);

            list =  new String[]{"0", "1",  "2", "other"};
            adapter = new WifiIpTextAdapter(this, this, android.R.layout.simple_list_item_1, list);
            adapter.setDropDownViewResource(android.R.layout
                    .simple_spinner_dropdown_item);
            ipSpinner3.setAdapter(adapter);

           list = new String[]{"100", "101", "1", "10", "106", "other"};
            adapter = new WifiIpTextAdapter(this, this, android.R.layout.simple_list_item_1, list);
            adapter.setDropDownViewResource(android.R.layout
                    .simple_spinner_dropdown_item);
            ipSpinner4.setAdapter(adapter);

        }
        catch (Exception exception)
        {
        	// Any exception stops the rest of the setup at the failing step and is shown with code
        	// Error150 in a dialog that cannot be dismissed without OK.
        	showAlert("Error", "Error150 " + exception.toString());
        	
        }
    }

    /**
     * The dialog is not cancelable, so it stays until OK is pressed, and OK is handled by
     * NoOpWifiIpListener.
     */
    private void showAlert(String title, String text)
    {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Setze Titel der Dialogbox
        alertDialogBuilder.setTitle(title);
        // Setze Text der Dialogbox
        alertDialogBuilder.setMessage(text).setCancelable(false);
        // Setze Listener was geschehen soll, wenn positive Knopf gedrückt wurde
        alertDialogBuilder.setPositiveButton("OK", new NoOpWifiIpListener(this));
        // Erstelle die Dialogbox und zeige sie
        alertDialogBuilder.show();
    }


    /**
     * Static, with the activity passed in, so listener objects holding a reference can trigger it;
     * being in the same class, it can still read the private fields. It saves the four parts
     * first, then sends the dotted address to the tracker, then validates.
     */
    public static void saveAndConnect(WifiIpAdressActivity ipActivity)
    {
        try
        {
            Editable ipNumber1 = ipActivity.ipNumber1.getText();
            Editable ipNumber2 = ipActivity.ipNumber2.getText();
            Editable ipNumber3 = ipActivity.ipNumber3.getText();
            Editable ipNumber4 = ipActivity.ipNumber4.getText();
            // Overwrites the editor field, which onStart also reuses.
            ipActivity.editor = ipActivity.prefs.edit();
            ipActivity.editor.putString("IP-Adress1", ipNumber1.toString());
            ipActivity.editor.putString("IP-Adress2", ipNumber2.toString());
            ipActivity.editor.putString("IP-Adress3", ipNumber3.toString());
            ipActivity.editor.putString("IP-Adress4", ipNumber4.toString());
            // Parts are saved before validation, so even incomplete input is restored the next
            // time onCreate runs.
            ipActivity.editor.commit();
            StringBuilder sb = new StringBuilder();
            sb.append(ipActivity.ipNumber1.getText()).append(".").append(ipActivity.ipNumber2.getText()).append(".").append(ipActivity.ipNumber3.getText()).append(".").append(ipActivity.ipNumber4.getText());
            String text = (sb.toString());
            ipActivity.tracker.sendEvent("Connect Click 2", "Auf Verbinden geklickt", text, Long.valueOf(0L));
            // Only emptiness is tested: all four empty shows the install-program hint, some empty
            // shows the four-fields hint, and only all four non-empty closes the screen.
            if ((ipNumber1.length() == 0) && (ipNumber2.length() == 0) && (ipNumber3.length() == 0) && (ipNumber4.length() == 0))
            {
                ipActivity.showAlert(ipActivity.strings.goToWebsiteText, ipActivity.strings.needProgramText);
            }
            else if ((ipNumber1.length() == 0) || (ipNumber2.length() == 0) || (ipNumber3.length() == 0) || (ipNumber4.length() == 0))
            {
                ipActivity.showAlert(ipActivity.strings.ipAddressInstructions, ipActivity.strings.fourFieldsText);
            }
            else
            {
                // Closing relies on the values committed above, so the saved preferences are the
                // only result this screen leaves behind.
                ipActivity.finish();
            }
        }
        catch (Exception exception)
        {
            // Also catches a null tracker if this runs before onStart, and reports it as Error155.
            ipActivity.showAlert("Error", "Error155 " + exception.toString());
        }

    }

    /**
     * The three openInstruction methods differ only in the kind number (0, 1 or 3) and the event
     * label; kind 4 is written by onCreate. Each commits before startActivity so the value is
     * stored first.
     */
    public final void openInstruction1()
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("kindOfInstruction", 0);
        editor.commit();
        tracker.sendEvent("Help 2 - 1", "Hilfe angeklickt", "", Long.valueOf(0L));
        startActivity(new Intent(WifiIpAdressActivity.this, Instruction.class));
    }

    public final void openInstruction2()
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("kindOfInstruction", 1);
        editor.commit();
        tracker.sendEvent("Help 2 - 2", "Hilfe angeklickt", "", Long.valueOf(0L));
        startActivity(new Intent(WifiIpAdressActivity.this, Instruction.class));
    }

    public final void openInstruction3()
    {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("kindOfInstruction", 3);
        editor.commit();
        tracker.sendEvent("Help 2 - 3", "Hilfe angeklickt", "", Long.valueOf(0L));
        startActivity(new Intent(WifiIpAdressActivity.this, Instruction.class));
    }

    /**
     * If any lookup or title change fails, returning false tells Android not to show the menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        boolean result;
        try
        {
            // Inflate the menu; this adds items to the action bar if it is present.
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.mainmenu, menu);
            MenuItem menuItem = menu.findItem(R.id.connect);
            // findItem returns null when R.menu.mainmenu lacks the id; the resulting exception
            // lands in the catch below.
            menuItem.setTitle(strings.connectionLabel);
            menuItem = menu.findItem(R.id.settings);
            menuItem.setTitle(strings.settingLabel);
            menuItem = menu.findItem(R.id.info);
            menuItem.setTitle(strings.infoLabel);
            menuItem = menu.findItem(R.id.help);
            menuItem.setTitle(strings.helpLabel);
            result = true;
        }
        catch (Exception exception)
        {
            result = false;
            showAlert("Error", "Error151 " + exception.toString());
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result;

        try
        {
            // Handle item selection
            switch (item.getItemId())
            {
                // Each entry starts its screen on top of this one without finishing this screen.
                case R.id.connect:                                      // Go to Connect
                {
                    startActivity(new Intent(this, KeyBackground.class));
                    result = true;
                    break;
                }
                case R.id.settings:                                      // Go to Settings
                {
                    startActivity(new Intent(this, Settings.class));
                    result = true;
                    break;
                }
                case R.id.info:                                           // Go to Info
                {
                    startActivity(new Intent(this, Info.class));
                    result = true;
                    break;
                }
                case R.id.help:                                           // Go to Help
                {
                    startActivity(new Intent(this, Help.class));
                    result = true;
                    break;
                }
                default:
                {
                    // Unknown ids fall back to the framework, which returns false for items it
                    // does not handle.
                    result = super.onOptionsItemSelected(item);
                }
            }
        }
        catch (Exception exception)
        {
            // A failed startActivity, for example an activity missing from the manifest, ends up
            // here as Error152.
            result = false;
            showAlert("Error", "Error152 " + exception.toString());
        }
        return result;
    }

    @Override
    protected void onResume()
    {
        SharedPreferences.Editor editor;
        try
        {
            super.onResume();
            // Holds a ConnectionState name stored elsewhere, or "" when there is nothing to
            // report.
            String error = prefs.getString("Error", "");
            String strTitle = "";
            String strMessage = "";
            // NetworkDown, HostNotFound and NoData each set their own title and message; NoData is
            // titled "HostLost". Any other non-empty value still sends the event and shows a
            // dialog with an empty title and message.
            if (!"".equals(error))                                // Is there an Error?
            {
                if (ConnectionState.NetworkDown.toString().equals(error))
                {
                    strMessage = strings.wifiConnectInstructions;
                    strTitle = "NetworkDown";
                }
                if (ConnectionState.HostNotFound.toString().equals(error))
                {
                    strMessage = strings.installProgramRepeatText;
                    strTitle = "HostNotFound";
                }
                if (ConnectionState.NoData.toString().equals(error))
                {
                    strMessage = strings.connectionLostText;
                    strTitle = "HostLost";
                }
                tracker.sendEvent("Connect Error 2", "Fehlermeldung", strTitle, Long.valueOf(0L));
                // Ausgabe einer Alertbox
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                // Setze Titel der Dialogbox
                alertDialogBuilder.setTitle(strTitle);
                // Setze Text der Dialogbox
                alertDialogBuilder.setMessage(strMessage);
                // Setze Listener was geschehen soll, wenn positive Knopf gedrückt wurde
                alertDialogBuilder.setPositiveButton("OK", new NoOpWifiIpListener(this));
                // Erstelle die Dialogbox und zeige sie
                alertDialogBuilder.show();
            }
            // Shown as a toast exactly as stored, with no mapping to Texts.
            String internalError = prefs.getString("InternalError", "");
            if (!"".equals(internalError))                                // Is there an Error?
            {
                Toast.makeText(getApplicationContext(), internalError, Toast.LENGTH_LONG).show();
            }
            // Clear Error
            editor = prefs.edit();
            editor.putString("Error", "");
            editor.putString("InternalError", "");
            editor.commit();
        }
        catch (Exception exception)
        {
        	showAlert("Error", "Error153 " + exception.toString());
        }
    }
    
    /**
     * Back sends this screen's task to the background instead of finishing it, and returning true
     * consumes the key. If sending the event fails, the key falls through to the default handling.
     */
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
    {
		boolean result;

		// Handle back key
        if (keyCode == KeyEvent.KEYCODE_BACK)
    	{
			try
			{
				tracker.sendEvent("Connect Exit 2", "Verbindungsfenster manuell beendet", "", Long.valueOf(0L));
				moveTaskToBack(true);
				return true;
			}
			catch (Exception exception)
			{
				showAlert("Error","Error154 " + exception.toString());
			}
    	}
        result = super.onKeyDown(keyCode, event);
		return result;
	}

	@Override
    public void onStart()
	{
		super.onStart();
		// Paired with activityStop in onStop so start and stop calls stay balanced.
		ActivityTracker.getInstance().activityStart(this);
		tracker = TrackerProvider.getInstance(this).getTracker();
		// A stored 0 (or no entry) means first display; it is then set to 22, and any non-zero
		// value later reports a replay.
		if (prefs.getInt("Connect", 0)  == 0)
	    {
	    	tracker.sendEvent("Connect 2", "Verbindungsfenster 1. Mal angezeigt", "", Long.valueOf(0L));
	        editor = prefs.edit();
	        editor.putInt("Connect",22);
	        editor.commit();
	    }
	    else tracker.sendEvent("Connect replay", "Verbindungsfenster wieder angezeigt", "", Long.valueOf(0L));
	}

    @Override
    public void onStop()
    {
        super.onStop();
        // Called after super.onStop, matching the start call made in onStart.
        ActivityTracker.getInstance().activityStop(this);
    }
}
