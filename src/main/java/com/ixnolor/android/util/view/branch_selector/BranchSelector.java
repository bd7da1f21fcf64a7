package com.ixnolor.android.util.view.branch_selector;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.view.branch_selector.labels.IndexedLabel;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

/**
 * BranchSelector is a custom view that displays a dropdown list with available branches
 */
public class BranchSelector extends ConstraintLayout {


    // region [Constants]
    // ================================================================================

    // Animation duration in millis for the dim view fade in / fade out
    private final int ANIMATION_DURATION = 200;

    // Attributes

    private final int labelBackgroundColorRes = R.color.branch_selector_label_background;

    private final int labelTextColorRes = R.color.branch_selector_label_text;
    // endregion


    // region [Variables]
    // ================================================================================

    @BindView(R.id.spinner)
    BranchSelectorSpinner spinner;
    @BindView(R.id.label_backrgound)
    View labelBackgroundView;
    @BindView(R.id.label_text)
    TextView labelTextView;

    // Attributes
    private String label = "";
    private boolean labelRtl = true;
    private boolean labelClickable = true;
    private int labelTextColor = 0;
    private boolean itemRtl = false;
    private int labelBackgroundColor = 0;

    // Dim view
    View dimView;
    private boolean animateDim = true;

    private BranchSelectorAdapter adapter;

    private boolean dropDownOpened = false;

    // Data structures and observables
    private final ArrayList<IndexedLabel> visibleBranches = new ArrayList<>();
    private final ArrayList<IndexedLabel> allBranches = new ArrayList<>();
    private final PublishSubject<Integer> selectedIndexSubject = PublishSubject.create();
    private final PublishSubject<Boolean> dropDownOpenedSubject = PublishSubject.create();
    // endregion


    // region [Constructor]
    // ================================================================================

    public BranchSelector(Context context, AttributeSet attrs) {
        // inflateView binds the spinner and label views and reads itemRtl, and setupSpinner uses
        // all of them, so it must run first. The dim view is only created here; it is attached
        // when the popup opens.
        super(context, attrs);

        inflateView(context, attrs);
        setupSpinner(context);

        createDimView(context);
    }
    // endregion


    // region [Public - UI Configuration]
    // ================================================================================

    /**
     * Set dim view animations to enabled
     *
     * @param dimAnimationEnabled Dim animations enabled
     */
    public void setDimViewAnimationsEnabled(boolean dimAnimationEnabled) {
        // Disables animations for the dim view that is displayed when the spinner popup is opened.
        // By default, the animations are enabled
        this.animateDim = dimAnimationEnabled;
    }

    // endregion


    // region [Spinner - UI Configuration]
    // ================================================================================

    private void setupSpinner(Context context) {
        if (context == null) {
            return;
        }

        // Reset data
        visibleBranches.clear();
        // When called from the constructor, allBranches is still empty, so the dropdown stays
        // empty until setBranches.
        visibleBranches.addAll(allBranches);

        // Setup adapter
        adapter = new BranchSelectorAdapter(context, visibleBranches, itemRtl);
        // ArrayAdapter keeps visibleBranches as its backing list, so adapter.clear/addAll and
        // direct edits to visibleBranches change the same data. Only the adapter calls notify the
        // spinner.
        spinner.setAdapter(adapter);

        // Setup listeners
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                if (adapterView == null || view == null) return;

                // Get selected item and update the displayed name
                IndexedLabel selectedBranch = (IndexedLabel) adapterView.getItemAtPosition(position);
                TextView branchNameTextView = view.findViewById(R.id.branch_name);
                branchNameTextView.setText(HtmlCompat.fromHtml(
                        Utils2.wrapBold(selectedBranch.label),
                        63));

                // The adapter draws the row at this visible position as the selected one.
                adapter.setSelectedPosition(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        spinner.setCallbacks(new BranchSelectorSpinner.Callbacks() {
            @Override
            public void onPopupOpened() {
                dropDownOpened = true;
                dropDownOpenedSubject.onNext(true);

                showDimView();
            }

            @Override
            public void onPopupDismissed() {
                dropDownOpened = false;
                dropDownOpenedSubject.onNext(false);

                // Shows the changes selectBranch made to visibleBranches while the popup was open,
                // since those edits skipped notification.
                adapter.notifyDataSetChanged();

                hideDimView();
            }

            @Override
            public void onItemPicked(int position) {

                // position refers to the reordered visible list. The subject gets the branch's
                // index from setBranches, then the list is reordered so the picked branch comes
                // first.
                IndexedLabel selectedItem = adapter.getItem(position);
                if (selectedItem == null) {
                    return;
                }

                selectedIndexSubject.onNext(selectedItem.index);
                selectBranch(position, false);
            }
        });

        // Runs after the adapter is set. If the reflective access fails, the error is only logged
        // and the popup keeps its default offset.
        fixPopupOffset();
    }

    private void fixPopupOffset() {
        // Resets the vertical offset of the spinner's popup window, which is only reachable via reflection

        try {
            // The ClassCastException catch covers a popup that is not a ListPopupWindow.
            Field popupField = Spinner.class.getDeclaredField("mPopup");
            popupField.setAccessible(true);

            ListPopupWindow popupWindow = (ListPopupWindow) popupField.get(spinner);
            popupWindow.setVerticalOffset(0);

        } catch (NoClassDefFoundError | ClassCastException | NoSuchFieldException | IllegalAccessException ex) {
            Timber.e(ex, "[BranchSelector] -> Could not get/operate on popup window!");
        }
    }
    // endregion


    // region [UI - Inflate/Setup]
    // ================================================================================

    private void inflateView(Context context, AttributeSet attrs) {
        if (context == null) {
            return;
        }
        // Any exception during inflation, binding or attribute reading is only logged, and the
        // constructor carries on.
        try {
            // Inflate view and bind butter knife
            inflate(context, R.layout.reusable_branch_selector, this);
            ButterKnife.bind(this);

            // Get view attributes
            readAttributes(context, attrs);

        } catch (Exception ex) {
            Timber.e(ex, "[BranchSelector] -> Could not inflate branch selector view");
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BranchSelector, 0, 0);

        try {
            // These raw indices must match the attribute order in R.styleable.BranchSelector.
            // Reordering the styleable changes which value each read gets.
            String labelAttr = a.getString(3);
            label = labelAttr != null ? labelAttr : "";
            labelRtl = a.getBoolean(1, true);
            labelClickable = a.getBoolean(2, true);
            // This is read before setupSpinner hands itemRtl to the adapter. When unset it becomes
            // true, unlike the field's false initializer.
            itemRtl = a.getBoolean(5, true);
            labelBackgroundColor = a.getColor(
                    0,
                    ContextCompat.getColor(context, labelBackgroundColorRes));
            labelTextColor = a.getColor(
                    4,
                    ContextCompat.getColor(context, labelTextColorRes));
            applyAttributes();
        } finally {
            // Recycled in finally so the TypedArray is returned even if applying the attributes
            // throws.
            a.recycle();
        }
    }

    private void applyAttributes() {
        setLabelText(label, labelRtl);
        setLabelClickable(labelClickable);
        setLabelTextColor(labelTextColor);
        setLabelBackgroundColor(labelBackgroundColor);
    }
    // endregion


    // region [UI - Methods / Listeners]
    // ================================================================================

    /**
     * Sets the label text and optionally parses it as HTML
     *
     * @param text          New label text
     * @param isRightToLeft Parse the text as HTML when true
     */
    public void setLabelText(String text, boolean isRightToLeft) {
        labelTextView.setText(isRightToLeft ? HtmlCompat.fromHtml(text, 63) : text);
    }

    /**
     * Triggered when the label is clicked - open the popup window
     */
    private void onLabelClick(View view) {
        // Goes through BranchSelectorSpinner.performClick, so a label tap also emits the opened
        // state and shows the dim view.
        spinner.performClick();
    }

    /**
     * Disables / enables the label click listener
     *
     * @param clickable Set to true for enabling the label click listener
     */
    public void setLabelClickable(boolean clickable) {
        if (clickable) {
            setLabelClickListener(this::onLabelClick);
        } else {
            setLabelClickListener(null);
        }
    }

    /**
     * Adds a click listener for the label text and background
     */
    private void setLabelClickListener(View.OnClickListener listener) {
        labelTextView.setOnClickListener(listener);
        labelBackgroundView.setOnClickListener(listener);
    }

    /**
     * Sets the label background color
     *
     * @param colorId New color
     */
    public void setLabelBackgroundColor(int colorId) {
        // Set a shader color filter to the drawable background
        Drawable drawableBackground = labelBackgroundView.getBackground();
        if (drawableBackground == null) {
            return;
        }
        // colorId is used as a resolved color value, as readAttributes passes it, not as a
        // resource id. SRC_IN keeps the drawable's shape and replaces its colour.
        drawableBackground.setColorFilter(colorId, PorterDuff.Mode.SRC_IN);

        // Assign the new background to the label view
        labelBackgroundView.setBackground(drawableBackground);
    }

    /**
     * Sets the label text color
     *
     * @param colorId New color
     */
    public void setLabelTextColor(int colorId) {
        labelTextView.setTextColor(colorId);
    }

    // ================================================================================


    // region [Callbacks]
    // ================================================================================

    /**
     * Get a subscribable Observable of the selected item. The Observable will inform the consumer
     * when an item from the popup window is selected.
     */
    public Observable<Integer> getSelectedBranchIndexObservable() {
        // Emits the index each branch had in the list given to setBranches, not its dropdown
        // position. setSelectedBranchPosition emits nothing here.
        return selectedIndexSubject.asObservable();
    }

    /**
     * Returns an Observable of type Boolean to check if the dropdown list is open.
     */
    public Observable<Boolean> getDropDownOpenedObservable() {
        // Emits true when the popup opens and false when it is dismissed.
        return dropDownOpenedSubject.asObservable();
    }
    // endregion


    // region [Data management]
    // ================================================================================

    /**
     * Sets the selected branch, placing it in the first position
     *
     * @param index Branch index
     */
    private void selectBranch(int index, boolean isVisibleIndex) {
        // Check value
        if (index < 0 || index >= allBranches.size()) {
            // Out-of-range values are ignored. Both kinds of index share this bound because the
            // visible list holds the same branches as allBranches.
            return;
        }

        // Example: branches [A0, B1, C2] with C selected show as [C2, A0, B1]. Picking visible
        // position 2 gives B, whose index is 1, so the new order is [B1, A0, C2].
        IndexedLabel selectedBranch;
        // When true, the code treats index as a branch index and searches the visible list for it.
        // When false, index is a visible position.
        if (isVisibleIndex) {
            int originalIndex = 0;
            for (int i = 0; i < adapter.getCount(); i++) {
                IndexedLabel branch = adapter.getItem(i);
                if (branch != null && branch.index == index) {
                    // If no match is found, originalIndex stays 0, so the branch already shown
                    // first stays selected.
                    originalIndex = i;
                    break;
                }
            }
            selectedBranch = adapter.getItem(originalIndex);
            index = selectedBranch != null ? selectedBranch.index : 0;
        } else {
            selectedBranch = adapter.getItem(index);
            index = selectedBranch != null ? selectedBranch.index : 0;
        }

        // allBranches position equals each label's index because setBranches numbers them in
        // order.
        selectedBranch = allBranches.get(index);

        // Move the selected branch to the first position
        ArrayList<IndexedLabel> orderedBranches = new ArrayList<>(allBranches);
        orderedBranches.remove(index);
        orderedBranches.add(0, selectedBranch);

        // Update displayed items
        if (dropDownOpened) {
            // While the popup is open, only the backing list is edited without notifying.
            // onPopupDismissed refreshes the adapter later.
            visibleBranches.clear();
            visibleBranches.addAll(orderedBranches);
        } else {
            // These adapter calls notify the spinner right away.
            adapter.clear();
            adapter.addAll(orderedBranches);
        }
        adapter.setSelectedPosition(0);
    }

    /**
     * Sets the selected branch
     *
     * @param index Branch index
     */
    public void setSelectedBranchPosition(int index) {
        selectBranch(index, true);
    }

    /**
     * Sets available branches
     *
     * @param branches Array of branches (Strings)
     */
    public void setBranches(List<String> branches) {

        // Create indexed label data structure
        final ArrayList<IndexedLabel> labeledBranches = new ArrayList<>();
        // Indices restart at 0 on every call and become what the observable emits. The adapter's
        // selected position is reset to the first branch.
        for (int i = 0; i < branches.size(); i++) {
            IndexedLabel indexedLabel = new IndexedLabel(i, branches.get(i));
            labeledBranches.add(indexedLabel);
        }

        // Update data structures / adaper
        allBranches.clear();
        allBranches.addAll(labeledBranches);

        adapter.clear();
        adapter.addAll(labeledBranches);
        adapter.notifyDataSetChanged();
        adapter.setSelectedPosition(0);
    }

    /**
     * @return Returns the currently selected branch
     */
    public int getSelectedBranchIndex() {
        // An empty list returns 0, the same value as the first branch.
        if (adapter.getCount() == 0) {
            return 0;
        }
        // Maps the adapter's visible selected position back to the branch's index from
        // setBranches.
        IndexedLabel branch = adapter.getItem(adapter.getSelectedPosition());
        return branch != null ? branch.index : 0;
    }
    // endregion


    // region [Utilities - Dim View / Window Blur]
    // ================================================================================

    /**
     * Create a new dim view
     */
    private void createDimView(Context context) {
        if (context == null) {
            return;
        }

        // Create and set up view
        dimView = new View(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        dimView.setLayoutParams(params);
        dimView.setBackgroundColor(context.getResources().getColor(R.color.dim_color));
        // A Z of 1 draws the dim view over siblings with a lower Z, regardless of child order.
        dimView.setTranslationZ(1);
        dimView.setElevation(1);
        // Starts transparent and gone so the first fade-in begins from 0.
        dimView.setAlpha(0);
        dimView.setVisibility(View.GONE);
    }

    /**
     * Attach the dim view to the parent, just below the branch selector
     */
    private void attachDimView() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }

        // Get the branch selector index
        int index = parent.indexOfChild(this);
        // When the selector is the parent's first child, or is not found, no dim view is added.
        if (index <= 0) {
            return;
        }

        // Add dim view to the view hierarchy
        if (dimView != null) {
            dimView.setId(generateViewId());
            // Inserting at the selector's own index places the dim view just before it in child
            // order.
            parent.addView(dimView, index);
        }
    }

    /**
     * Show the dim view - should be called when the popup is opened
     */
    private void showDimView() {
        // Attach to parent
        if (!isDimViewAttached()) {
            attachDimView();
        }

        if (animateDim) {
            dimView.animate()
                    .alpha(0.8f)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The view only becomes visible once the fade starts.
                            dimView.setVisibility(VISIBLE);
                        }
                    });
        } else {
            dimView.setAlpha(0.8f);
            dimView.setVisibility(VISIBLE);
        }
    }

    /**
     * Hide the dim view - should be called when the popup is closed
     */
    private void hideDimView() {

        if (animateDim) {
            dimView.animate()
                    .alpha(0)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            dimView.setVisibility(GONE);
                            // The animated path removes the view after the fade, and the next open
                            // attaches it again with a new id.
                            detachDimView();
                        }
                    });
        } else {
            // Without animation the view stays attached but gone. showDimView then reuses it
            // because isDimViewAttached returns true.
            dimView.setAlpha(0);
            dimView.setVisibility(GONE);
        }

    }

    /**
     * Removes the view that is displayed behind the popup
     */
    private void detachDimView() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return;
        }

        if (dimView != null && parent.indexOfChild(dimView) != -1) {
            parent.removeView(dimView);
        }
    }

    /**
     * @return Returns true if the dim view is attached to the parent
     */
    private boolean isDimViewAttached() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent == null) {
            return false;
        }

        return dimView != null && parent.indexOfChild(dimView) != -1;
    }
    // endregion
}
