/*
 * Shows an attachment row with a name label and a remove icon, and turns taps on the row and on
 * the icon into two Void event streams. Construction inflates the layout, looks up the three child
 * views, wires their click listeners to the subjects, and then either applies the xml remove-icon
 * setting or hides the icon. Each later call checks the looked-up views for null, because a failed
 * setup may leave them unset and hides the whole view.
 */
package com.ixnolor.android.util.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixnolor.android.R;

import timber.log.Timber;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class AttachmentView extends LinearLayout {

    //region ======================================================================= Fields
    private LinearLayout rootContainer;
    private TextView nameTextView;
    private ImageView removeButton;

    /**
     * Items are null because the type is Void, and a subscriber sees only taps that happen after
     * it subscribes. Once onError has been called the subject ends, and later taps emit nothing.
     */
    private PublishSubject<Void> clickSubject = PublishSubject.create();
    private PublishSubject<Void> removeSubject = PublishSubject.create();
    //endregion

    //region ============================================================== Construction and setup
    public AttachmentView(Context context) {
        super(context);
        // With no attributes, the remove icon is hidden.
        init(null);
    }

    public AttachmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    private void init(AttributeSet attributeSet) {

        // The guard skips all setup and leaves the child fields null.
        if (getContext() == null) {
            return;
        }

        try {

            // attachToRoot is true, so the layout's children become children of this view and
            // findViews can find them by id.
            LayoutInflater.from(getContext()).inflate(R.layout.attachment_view, this, true);
            findViews();
            if (attributeSet != null) {
                applyAttributes(getContext(), attributeSet);
            } else {
                hideRemoveButton();
            }

        } catch (Exception e) {
            // Any failure while inflating, finding views or reading attributes is logged rather
            // than thrown from the constructor, and the whole view is taken out of layout with
            // GONE.
            Timber.e(e, "Could not initialize AttachmentView");
            setVisibility(GONE);
        }
    }

    private void findViews() {
        rootContainer = (LinearLayout) findViewById(R.id.attachment_root_container);
        nameTextView = (TextView) findViewById(R.id.attachment_name_text_view);
        removeButton = (ImageView) findViewById(R.id.attachment_remove_button);

        // Listeners are wired only after all three lookups, because each setup method skips a view
        // that is still null.
        setupListeners();
    }
    //endregion

    //region ============================================================= Listeners
    private void setupListeners() {
        setupRootClickListener();
        setupRemoveClickListener();
    }

    private void setupRootClickListener() {
        if (rootContainer != null) {
            rootContainer.setOnClickListener(v -> onRootClicked(v));
        }
    }

    private void onRootClicked(View v) {
        if (clickSubject != null) {
            try {
                // If a subscriber throws, the error is routed to onError, which ends the stream
                // for every subscriber.
                clickSubject.onNext((Void) null);
            } catch (Exception e) {
                clickSubject.onError(e);
            }
        }
    }

    private void setupRemoveClickListener() {
        if (removeButton != null) {
            removeButton.setOnClickListener(v -> onRemoveClicked(v));
        }
    }

    private void onRemoveClicked(View v) {
        try {
            removeSubject.onNext((Void) null);
        } catch (Exception e) {
            removeSubject.onError(e);
        }
    }
    //endregion

    //region ============================================================= View setup
    private void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AttachmentView, 0, 0);
        try {

            // Index 0 of the AttachmentView styleable holds the remove-icon visibility, and a
            // missing attribute yields VISIBLE.
            int removeVisibility = attributes.getInteger(0, View.VISIBLE);
            setRemoveButtonVisibility(removeVisibility);

        } finally {
            // Recycling in finally returns the TypedArray even when the read throws.
            attributes.recycle();
        }
    }

    private void hideRemoveButton() {
        setRemoveButtonVisibility(GONE);
    }
    //endregion

    //region ======================================================== Properties
    public void setRemoveButtonVisibility(int removeButtonVisibilityMode) {
        // Only GONE and VISIBLE are applied; INVISIBLE or any other value leaves the icon as it
        // is.
        if (removeButton != null && (removeButtonVisibilityMode == GONE || removeButtonVisibilityMode == View.VISIBLE)) {
            removeButton.setVisibility(removeButtonVisibilityMode);
        }
    }

    public void setName(@NonNull String name) {

        // A null or empty name is ignored, and the previous text stays.
        if (nameTextView != null && !TextUtils.isEmpty(name)) {
            // Example: "  report.pdf " is shown as "report.pdf ", trimmed and with one trailing
            // space.
            nameTextView.setText(name.trim() + " ");

            // Ensure rebuild of empty space at the end of string
            nameTextView.requestLayout();
            nameTextView.invalidate();
        }
    }

    @NonNull
    public String getName() {
        if (nameTextView != null && nameTextView.getText() != null) {
            // The returned text includes the trailing space added by setName, so it reads
            // "report.pdf " rather than the trimmed name.
            return nameTextView.getText().toString();
        }
        return "";
    }

    /**
     * Both streams deliver on the scheduler returned by AndroidSchedulers.mainThread() regardless of which thread
     * triggered the subject.
     */
    public Observable<Void> getClickObservable() {
        // asObservable hides the subject, so callers can subscribe but cannot push events into it.
        return clickSubject
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Void> getRemoveButtonObservable() {
        return removeSubject
                .asObservable()
                .subscribeOn(AndroidSchedulers.mainThread());
    }
    //endregion

    //region ============================================================= Overrides
    @Override
    public void setOnClickListener(OnClickListener l) {
        // A null listener is dropped, so any listener set earlier stays in place.
        if (l == null) {
            // Ignore attempts to clear the click listener
            return;
        }
        super.setOnClickListener(l);
    }
    //endregion
}
