/*
 * Holds one flag: openExternally sets it after trying to hand a link to another app, and onResume
 * reads it to close the activity.
 */
package com.ixnolor.android.ui.pop_up;

import com.ixnolor.android.ui.base.BaseViewModel;

public class WebPopUpViewModel extends BaseViewModel {

  private boolean externalLinkHandled = false;

  public boolean isExternalLinkHandled() {
    return externalLinkHandled;
  }

  public void setExternalLinkHandled(boolean externalLinkHandled) {
    this.externalLinkHandled = externalLinkHandled;
  }

}
