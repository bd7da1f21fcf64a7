/*
 * View contract for document units; it adds nothing beyond TimedUnitView.
 */
package com.ixnolor.android.ui.unit.document;

import com.ixnolor.android.ui.unit.timed.TimedUnitView;

public interface DocumentView extends TimedUnitView {
}
