/*
 * Runnable that holds a controller, adapter, view and listener for later. When the static check on
 * the controller and adapter returns true, it only logs a warning. Otherwise it forwards the view,
 * adapter and listener with false.
 */
package unnamed;

import android.view.View;

public final class AdSwitchTask implements Runnable
{
  private com.google.ads.e controller;
  private com.google.ads.h adapter;
  private View view;
  private com.google.ads.f listener;

  public AdSwitchTask(com.google.ads.e controller, com.google.ads.h adapter, View view, com.google.ads.f listener)
  {
    this.controller = controller;
    this.adapter = adapter;
    this.view = view;
    this.listener = listener;
  }

  public final void run()
  {
    if (com.google.ads.e.a(controller, adapter))
      Logger.logWarning("Trying to switch GWAdNetworkAmbassadors, but GWController().destroy() has been called. Destroying the new ambassador and terminating mediation.");
    else
      com.google.ads.e.b(controller).a(view, adapter, listener, false);
  }
}
