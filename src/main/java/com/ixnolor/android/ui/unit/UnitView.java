/*
 * Display operations a unit screen must implement on top of UnitCallbacks: loading, showing a
 * unit, navigation, fullscreen, progress, tick and completion state.
 */
package com.ixnolor.android.ui.unit;

import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.UnitCallbacks;

public interface UnitView extends UnitCallbacks {
  void showLoading();
  void showUnit(UnitItem unit);
  void setNavigationVisible(boolean visible);
  void setFullscreen(boolean fullscreen);
  void setProgressVisible(boolean visible);
  void setTickVisible(boolean visible);
  void goToPrevious();
  void goToNext();
  void showCompletion();
  void hideToolbar();
  void exitFullscreen();
  void setActionVisible(boolean immediately);
  void onUnitReady();
}
