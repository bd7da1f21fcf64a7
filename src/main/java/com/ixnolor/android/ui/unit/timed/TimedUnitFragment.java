/*
 * Base for unit screens that may run a countdown. On attach it takes the host as ParentListener,
 * gets the activity-scoped UnitStore and tries to start a timer, and onResume tries again. A timer
 * starts only for an uncompleted unit whose completion is "time", with a non-negative max time,
 * and only when the store reports that unit as current. The timer is then handed to the store
 * through emitEvent. Subclasses supply bindContent and may override createTimer; a unit set after
 * attach is picked up at the next onResume.
 */
package com.ixnolor.android.ui.unit.timed;

import android.content.Context;
import android.webkit.WebView;

import androidx.lifecycle.ViewModelProviders;

import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.base.BaseContentFragment;
import com.ixnolor.android.ui.base.UnitCallbacks;
import com.ixnolor.android.ui.unit.CountdownTimerBase;
import com.ixnolor.android.ui.unit.UnitCountdownTimer;
import com.ixnolor.android.ui.unit.UnitStore;
import com.ixnolor.android.util.Utils2;

public abstract class TimedUnitFragment extends BaseContentFragment implements TimedUnitView {

    private ParentListener listener;
    private UnitDownloadStatus downloadedStatus;

    protected UnitStore viewModel;

    UnitItem unit;

    public interface ParentListener {
        void onFinished();
    }

    public abstract void bindContent();

    protected void notifyListener() {
        if (listener == null) return;

        listener.onFinished();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host context does not implement
        // ParentListener, so every host must implement it.
        listener = (ParentListener) context;

        // viewModel is scoped to the hosting activity.
        viewModel = ViewModelProviders.of(getActivity()).get(UnitStore.class);

        // viewModel is assigned just above because startTimer reads it.
        startTimer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (listener != null) {
            listener = null;
        }
    }

    @Override
    public void onPortraitChanged(boolean goesPortrait) {
    }


    public UnitDownloadStatus getDownloadedStatus() {
        return downloadedStatus;
    }

    public void setDownloadedStatus(UnitDownloadStatus downloadedStatus) {
        // Null is rejected rather than stored, so getDownloadedStatus returns null only before the
        // first set.
        if (downloadedStatus == null) {
            throw new RuntimeException("UnitDownloadedStatus cannot be null");
        }

        this.downloadedStatus = downloadedStatus;
    }


    public void clearWebView(WebView webView) {
        if (webView == null) return;

        webView.onPause();
        webView.pauseTimers();
        webView.clearHistory();
        webView.clearCache(true);
        webView.loadUrl("about:blank");
        webView.pauseTimers();
        webView.removeAllViews();
    }

    /**
     * Shows or hides the host screen's loading indicator.
     */
    public void showLoading(boolean loading) {
        // Does nothing when the activity is absent or does not implement UnitCallbacks, because
        // the instanceof check is false in both cases.
        if (getActivity() instanceof UnitCallbacks) {
            ((UnitCallbacks) getActivity()).setLoading(loading);
        }
    }

    public UnitItem getUnit() {
        return unit;
    }

    public void setUnit(UnitItem unit) {
        this.unit = unit;
    }


    public String renderTemplate(String template) {
        return Utils2.fillPlaceholders(getUtils(), getRepository(), template, this);
    }

    private void startTimer() {
        if (unit == null || unit.isCompleted()) return;

        Integer maxTimeAllowed = unit.getMaxTimeAllowed();
        if (!canStartTimer(maxTimeAllowed)) return;

        /**
         * A negative product (int overflow) falls back to Integer.MAX_VALUE milliseconds.
         */
        long timeMs = maxTimeAllowed * 1000;
        // The product is computed in int before widening. For example, 3,000,000 seconds gives
        // 3,000,000,000, which wraps to a negative value and so takes this fallback.
        if (timeMs < 0) {
            timeMs = Integer.MAX_VALUE;
        }

        /**
         * Resume from the time kept in the view model when there is one, else start from the full time.
         */
        long timeToStartFrom = viewModel.getPendingUnitId() > 0 ? viewModel.getPendingUnitId() : timeMs;
        // The timer ticks every 100 ms.
        long interval = 100;

        // Passes both the starting point and the full duration, so the timer has the total as well
        // as the time left.
        CountdownTimerBase timer = createTimer(timeToStartFrom, interval, timeMs);
        // An override of createTimer may return null to skip emitting a timer.
        if (timer != null) {
            viewModel.emitEvent(timer);
        }
    }

    protected CountdownTimerBase createTimer(long timeToStartFrom, long interval, long initialTime) {
        return new UnitCountdownTimer(timeToStartFrom, interval, initialTime);
    }

    private boolean canStartTimer(Integer maxTimeAllowed) {
        // The constant comes first in equals, so a null completion gives false instead of
        // throwing; unit is non-null here because startTimer checked it.
        return "time".equals(unit.getCompletion()) && maxTimeAllowed != null && maxTimeAllowed >= 0
                && viewModel.isCurrentUnit(unit.getId());
    }


}
