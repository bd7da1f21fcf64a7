/*
 * Shows a course's units as RecyclerView rows, each built from a divider layout or a unit layout
 * depending on its view type. A unit row is drawn from its stored download status, any tracked
 * active download, the last-viewed unit and the overlay flag. Callers pass state in through
 * setUnits, onDownloadStatus and trackDownload. Each of these looks up a unit by id, turns it into
 * a position and calls notifyItemChanged so onBindViewHolder redraws the row. Binding works out
 * three flags (finished, progress shown, loading), and applyState uses them to show the status
 * icon, the spinner or the progress bar. Progress subscriptions share one CompositeSubscription,
 * which setUnits and clearSubscriptions end.
 */
package com.ixnolor.android.ui.course.tabs.unit_list;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.download.ActiveDownload;
import com.ixnolor.android.data.model.db.UnitDownloadStatus;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.course.CourseActivity;
import com.ixnolor.android.util.Utils2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.ConnectableObservable;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * RecyclerView adapter for a course's unit list. Download state is kept per position; setUnits
 * moves downloadStatuses to their units' new positions, and activeDownloads are only valid for the
 * unit list they were filled against.
 */
public class UnitsAdapter extends RecyclerView.Adapter<UnitsAdapter.UnitViewHolder> {
    /**
     * One slot per unit position, null until trackDownload fills it. Its size is set by setUnits.
     */
    private List<ActiveDownload> activeDownloads = new ArrayList<>();
    /**
     * Keyed by row position, not by unit id, so it has to be re-keyed whenever the unit list
     * changes.
     */
    private Map<Integer, UnitDownloadStatus> downloadStatuses = new HashMap<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    private List<UnitItem> units = new ArrayList<>();
    private UnitItem lastViewedUnit;
    /**
     * Starts true, so the transparent overlay stays GONE until it is set to false.
     */
    private boolean overlayHidden = true;
    private LinearLayoutManager layoutManager;

    private Context context;

    public UnitsAdapter(Context context) {
        this.context = context;
    }

    public void setOverlayHidden(boolean overlayHidden) {
        this.overlayHidden = overlayHidden;
    }

    public void setUnits(List<UnitItem> units) {
        this.units = units;
        Map<Integer, UnitDownloadStatus> oldStatuses = downloadStatuses;
        this.downloadStatuses = new HashMap<>();
        // Each old status is placed at its unit's position in the new list. A status whose unit is
        // no longer listed is dropped.
        for (UnitDownloadStatus status : oldStatuses.values()) {
            int idx = indexOfUnitId(status.getUnitId());
            if (idx != -1) downloadStatuses.put(idx, status);
        }
        // Progress subscriptions hold the row positions from the old list, so they are ended here
        // before those positions can refresh the wrong rows.
        resetSubscriptions();
        //pre-create with null items
        this.activeDownloads = new ArrayList<>();
        for (int i = 0; i < units.size(); i++) {
            activeDownloads.add(null);
        }
    }

    /**
     * A null argument is ignored, and the earlier last-viewed unit stays in place.
     */
    public void setLastViewedUnit(UnitItem lastViewedUnit) {
        if (lastViewedUnit == null) {
            return;
        }
        this.lastViewedUnit = lastViewedUnit;
        int index = indexOfUnitId(lastViewedUnit.getId());
        if (index != -1) {
            notifyItemChanged(index);
        }
    }

    private void resetSubscriptions() {
        clearSubscriptions();
        subscriptions = new CompositeSubscription();
    }

    void clearSubscriptions() {
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    /**
     * The status is always stored, but only some statuses (downloaded, failed, or status code 10)
     * redraw the row at once. Other statuses show up the next time the row is bound. A unit id
     * that isn't in the list triggers a full refresh instead.
     */
    void onDownloadStatus(UnitDownloadStatus downloadStatus) {
        int idx = indexOfUnitId(downloadStatus.getUnitId());
        if (idx != -1) {
            downloadStatuses.put(idx, downloadStatus);
            if (downloadStatus.isDownloaded() || downloadStatus.isDownloadFailed() || downloadStatus.getStatus() == 10) {
                this.notifyItemChanged(idx);
            }
        } else {
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns the position of the first unit with this id, or -1 when there is none.
     */
    private int indexOfUnitId(int unitId) {
        int idx = -1;
        for (UnitItem item : units) {
            if (item.getId() == unitId) {
                idx = units.indexOf(item);
                break;
            }
        }
        return idx;
    }

    /**
     * Only the first download tracked for a position is kept, because a slot that is already
     * filled is skipped. The slot is filled before the observable is checked, so a download
     * without an observable still counts as tracked.
     */
    void trackDownload(ActiveDownload activeDownload) {
        final int idx = indexOfUnitId(activeDownload.getUnitId());

        if (idx != -1 && activeDownloads != null && activeDownloads.get(idx) == null) {

            UnitItem unit = getUnit(idx);
            if (unit == null || !unit.isSupported()) return;

            activeDownloads.set(idx, activeDownload);

            ConnectableObservable<ActiveDownload.DownloadState> observable = activeDownload.getStatusObservable();

            if (observable == null) return;

            // States with phase 80 are dropped. Every other state redraws the row on the main
            // thread, using the position captured here.
            Subscription subscription = observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(state -> state.getPhase() != 80)
                    .subscribe(state -> onProgress(idx, state), UnitsAdapter::logError);

            subscriptions.add(subscription);
        }

    }

    private void onProgress(int idx, ActiveDownload.DownloadState processState) {
        notifyItemChanged(idx);
    }

    private static void logError(Throwable throwable) {
        Timber.e(throwable, "Error retrieving ActiveDownload progress.");
    }

    @Override
    public UnitViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 comes from getItemViewType for divider units and uses the divider layout.
        // Every other type uses the unit layout.
        int layoutId = viewType == 0 ? R.layout.item_unit_divider : R.layout.item_unit;
        View v = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new UnitViewHolder(v);
    }

    /**
     * Finds the unit's position with List.indexOf, which uses equals, and then reads the status
     * stored at that position.
     */
    private UnitDownloadStatus getDownloadStatus(UnitItem unit) {
        if (downloadStatuses == null) return null;
        int statusIndex = units.indexOf(unit);
        if (statusIndex == -1) return null;
        return downloadStatuses.get(statusIndex);
    }

    private ActiveDownload getActiveDownload(int index) {
        if (activeDownloads.size() <= index) return null;
        return activeDownloads.get(index);
    }

    @Override
    public void onBindViewHolder(UnitViewHolder holder, int index) {
        UnitItem unit = units.get(index);
        holder.unitTitle.setText(unit.getName());

        // A divider row only gets its title; none of the download or indicator views below are
        // touched.
        if (unit.isDivider()) return;

        setDividerVisibility(holder);

        updateLastViewedIndicator(unit, holder);

        updateOverlay(holder);

        UnitDownloadStatus unitDownloadStatus = getDownloadStatus(unit);

        ActiveDownload activeDownload = getActiveDownload(index);

        // A failed download also counts as finished, so it gets the status icon rather than the
        // spinner or the progress bar.
        boolean downloadFinished = unitDownloadStatus != null &&
                (unitDownloadStatus.isDownloaded() || unitDownloadStatus.isDownloadFailed());

        // showDownloadProgress is called only for unfinished units and sets the progress bar views
        // itself. For example, with no active download and a stored percent of 45, it shows 45 and
        // returns true.
        boolean hasContinueWatching = !downloadFinished &&
                showDownloadProgress(holder, unit, unitDownloadStatus, activeDownload);

        // Loading shows for marked, unfinished units or when the status reports isActive, even if
        // it is finished.
        boolean completeLoading = (!downloadFinished && unit.isMarked()) ||
                (unitDownloadStatus != null && unitDownloadStatus.isActive());

        // The flags are worked out here and passed on by value, so the deferred UI work uses the
        // values from this bind.
        updateUi(holder, unit, completeLoading, downloadFinished, hasContinueWatching);
    }

    private void updateOverlay(UnitViewHolder holder) {
        final View overlayView = holder.itemView.findViewById(R.id.transparent_overlay);
        if (overlayView == null) return;
        overlayView.setVisibility(overlayHidden ? View.GONE : View.VISIBLE);
    }

    private void setDividerVisibility(UnitViewHolder holder) {
        View divider = holder.itemView.findViewById(R.id.unit_divider);

        if (divider == null) return;

        final boolean isTablet = context.getResources().getBoolean(R.bool.tablet);

        if (isTablet) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    private void updateLastViewedIndicator(UnitItem unit, UnitViewHolder holder) {
        if (unit != null && lastViewedUnit != null && !Utils2.alwaysFalse()) {
            if (unit.getId() == lastViewedUnit.getId()) {
                holder.lastViewedIndicator.setVisibility(View.VISIBLE);
            } else {
                holder.lastViewedIndicator.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The cast needs the adapter's context to be a CourseActivity. When this runs on the UI
     * thread, Activity.runOnUiThread runs the action right away.
     */
    private void updateUi(UnitViewHolder holder, UnitItem unit, boolean completeLoading, boolean downloadFinished, boolean hasContinueWatching) {
        ((CourseActivity) context).runOnUiThread(() ->
                applyState(downloadFinished, holder, completeLoading, hasContinueWatching, unit));
    }

    private void applyState(boolean downloadFinished, UnitViewHolder holder, boolean completeLoading, boolean hasContinueWatching, UnitItem unit) {
        // resetUnitViews hides the progress bar that showDownloadProgress may have shown, and
        // showProgressBar then shows it again when there is progress. The spinner shows only for
        // loading units with no progress to display.
        if (!downloadFinished) {
            resetUnitViews(holder);
            if (completeLoading && !hasContinueWatching) {
                showLoading(holder);
            } else if (hasContinueWatching) {
                showProgressBar(holder);
            }
        } else {
            showStatusIcon(holder, unit);
        }
    }

    private void resetUnitViews(UnitViewHolder holder) {
        holder.unitTypeIcon.setImageResource(R.drawable.ic_unit_default_background);
        holder.unitTitle.setTextColor(ResourcesCompat.getColor(context.getResources(), R.color.unit_title_status_default, null));
        holder.unitLoading.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.unitTypeIcon.setVisibility(View.VISIBLE);
    }

    /**
     * This cast depends on the spinner drawable that the view holder sets on unitLoading.
     */
    private void showLoading(UnitViewHolder holder) {
        final AnimationDrawable loadingAnim = (AnimationDrawable) holder.unitLoading.getDrawable();
        loadingAnim.start();
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.unitLoading.setVisibility(View.VISIBLE);
    }

    private void showStatusIcon(UnitViewHolder holder, UnitItem unit) {
        applyStatusStyle(holder, unit);
        holder.unitLoading.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.INVISIBLE);
        holder.unitTypeIcon.setVisibility(View.VISIBLE);
    }

    private void applyStatusStyle(UnitViewHolder holder, UnitItem unit) {
        String completionStatus = unit.getCompletionStatus();
        int unitTypeCode = unit.getTypeCode();

        // With no completion status, the icon and title color are left as they are.
        if (completionStatus == null) return;

        final boolean completed = completionStatus.equals("completed");
        final int viewColor = completed ? R.color.unit_title_status_completed : R.color.unit_title_status_downloaded;

        clearViewAnimation(holder.unitLoading);

        holder.unitTypeIcon.setImageResource(iconForType(unitTypeCode, completionStatus));
        holder.unitTitle.setTextColor(context.getResources().getColor(viewColor));
    }

    private int iconForType(int unitTypeCode, String completionStatus) {
        // A completed unit always gets the ribbon icon, whatever its type code.
        if (completionStatus.equals("completed"))
            return R.drawable.ic_ribbon_completed;

        switch (unitTypeCode) {
            case 0:
            case 1:
            case 8:
            case 9:
            case 12:
            case 14:
            case 15:
            case 16:
            case 18:
            case 19:
            case 20:
                return R.drawable.ic_content;
            case 2:
            case 3:
            case 4:
            case 5:
            case 10:
            case 11:
                return R.drawable.ic_multimedia;
            case 6:
            case 7:
            case 17:
                return R.drawable.ic_test_survey;
            case 13:
                return R.drawable.ic_scorm;
            // Type codes not listed above fall back to the default background icon.
            default:
                return R.drawable.ic_unit_default_background;
        }
    }

    private void showProgressBar(UnitViewHolder holder) {
        clearViewAnimation(holder.unitLoading);
        holder.unitLoading.setVisibility(View.INVISIBLE);
        holder.unitTypeIcon.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
    }

    private void clearViewAnimation(View view) {
        // Posting runs the cancel after the current pass on the view's message queue instead of
        // during binding.
        if (view != null) view.post(() -> cancelAnimation(view));
    }

    private static void cancelAnimation(View view) {
        view.clearAnimation();
        if (view.getAnimation() != null) {
            view.getAnimation().cancel();
        }
    }

    private boolean showDownloadProgress(UnitViewHolder holder, UnitItem unit, UnitDownloadStatus unitDownloadStatus, ActiveDownload activeDownload) {
        // A stored percent of 0 or 100 doesn't count as progress. With no active download, the bar
        // is then hidden and false is returned.
        int percentage = unitDownloadStatus != null ? unitDownloadStatus.getDownloadPercent() : 0;
        final boolean hasPercentage = percentage > 0 && percentage < 100;

        if (activeDownload == null && !hasPercentage) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            return false;
        }

        // A tracked active download takes priority over the stored percent. Progress of 0 or 100
        // from either source hides the bar.
        int progress = activeDownload != null ? activeDownload.getState().getProgress() : percentage;
        final boolean hasContinueWatching = progress >= 1 && progress <= 99;

        if (!hasContinueWatching) {
            holder.progressBar.setVisibility(View.INVISIBLE);
            return false;
        }

        holder.unitTypeIcon.setVisibility(View.INVISIBLE);
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressBar.setProgress(progress);
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        UnitItem unit = getUnit(position);
        // Returns 0 for dividers and 1 for units, matching the layout choice in
        // onCreateViewHolder.
        return !unit.isDivider() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        // If reading the list size throws IllegalStateException, the adapter reports zero rows.
        try {
            return units.size();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * Finds the first unit with a matching id by index and redraws only that row. An unknown id
     * does nothing.
     */
    public void notifyUnitChanged(UnitItem itemUnit) {
        int index = -1;
        for (int i = 0; i < units.size(); i++) {
            UnitItem unit = units.get(i);
            if (itemUnit.getId() == unit.getId()) {
                index = i;
                break;
            }
        }

        if (index > -1) notifyItemChanged(index);
    }

    public UnitItem getUnit(int position) {
        // Positions past the end give null instead of throwing.
        if (units.size() <= position) return null;
        return units.get(position);
    }

    /**
     * Returns null for a null or empty list, or when no unit has this id.
     */
    UnitItem findUnitById(int unitId) {
        if (units == null || units.size() == 0) return null;
        for (UnitItem unit : units) {
            if (unit.getId() == unitId) return unit;
        }
        return null;
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * An inner class, so it can use the adapter's context to load the spinner drawable.
     */
    class UnitViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.unit_type_icon)
        ImageView unitTypeIcon;
        @BindView(R.id.unit_title)
        TextView unitTitle;
        @BindView(R.id.unit_section_divider)
        View unitSectionDivider;
        @BindView(R.id.unit_progress_bar)
        ProgressBar progressBar;
        @BindView(R.id.unit_loading)
        ImageView unitLoading;
        @BindView(R.id.last_viewed_indicator)
        View lastViewedIndicator;

        UnitViewHolder(View itemView) {
            super(itemView);
            // The generated binding fills the annotated fields here and fails if any view is
            // missing from the inflated layout.
            ButterKnife.bind(this, itemView);
            // Sets the spinner on every row once, so showLoading can cast this drawable to
            // AnimationDrawable and start it.
            unitLoading.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.spinner_animation));
        }
    }
}
