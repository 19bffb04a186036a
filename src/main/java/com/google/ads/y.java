package com.google.ads;

import android.webkit.WebView;

import java.util.HashMap;

import unnamed.AdView;

/**
 * A GMSG handler that does nothing.
 */
public class y implements n {

  /**
   * Accepts the message and deliberately ignores it.
   */
  @Override
  public final void a(AdView ad, HashMap parameters, WebView view) {
    // do nothing
  }

}
