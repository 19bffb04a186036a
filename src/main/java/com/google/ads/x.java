/*
 * Handles an open message from an ad's web view by reading its "a" parameter and passing the ad,
 * with an OpenRequest built from an action string and all parameters, to the wrapper.
 */
package com.google.ads;

import android.webkit.WebView;

import java.util.HashMap;

import unnamed.AdView;
import unnamed.Logger;
import unnamed.OpenRequest;

public class x implements n {
  
  private AdActivity.StaticMethodWrapper wrapper; 

  public x() {
    this(new AdActivity.StaticMethodWrapper());
  }

  private x(AdActivity.StaticMethodWrapper wrapper) {
    this.wrapper = wrapper;
  }

  @Override
  public final void a(AdView ad, HashMap parameters, WebView view) {
    String action = (String)parameters.get("a");
    // Without an action nothing is opened and only a warning is logged.
    if (action == null) {
      Logger.logWarning("Could not get the action parameter for open GMSG.");
    } else if (action.equals("webapp")) {
    	wrapper.a(ad, new OpenRequest("webapp", parameters));
    } else if (action.equals("expand")) {
    	wrapper.a(ad, new OpenRequest("expand", parameters));
    } else {
    	// Every other action, for example "browser", is sent as an "intent" request.
    	wrapper.a(ad, new OpenRequest("intent", parameters));
    }
  }

}
