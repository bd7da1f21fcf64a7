/*
 * Static setters that each write one of the fragment's three injected fields directly, overwriting
 * it with the value passed.
 */
package com.ixnolor.android.ui.question.test_failed;

import com.ixnolor.android.data.ProgressSyncRepository;
import com.ixnolor.android.util.TimeFormatter;

public final class TestFailedInjector {
  public static void setPresenter(TestFailedFragment instance, TestFailedPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void setDateFormatter(TestFailedFragment instance, TimeFormatter dateFormatter) {
    instance.dateFormatter = dateFormatter;
  }

  public static void setDataManager(TestFailedFragment instance, ProgressSyncRepository dataManager) {
    instance.dataManager = dataManager;
  }
}
