package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

// Dialog Listener that opens the Android Market page of the full version
// of the app and closes the activity
final class MarketClickListener implements DialogInterface.OnClickListener{
	
	private BluetoothConnection connection;
	
	MarketClickListener(BluetoothConnection connection) {
		this.connection = connection;
	}

	// opens an Intent to the Android Market page with the full version of the app
	public void onClick(DialogInterface dialog, int id) {
		
		String queryString;        
    	queryString = "market://details?id=" + connection.appPackage;
    	Intent marketIntent =
            new Intent(Intent.ACTION_VIEW, Uri.parse(queryString));
        connection.activity.startActivity(marketIntent);
        // The activity finishes right after the market intent starts, so the current screen
        // closes.
        connection.activity.finish();
	}
}
