/*
 * Bottom-sheet dialog offering photo, video and cancel buttons. onCreateView inflates the layout
 * and binds the three button fields, onViewCreated attaches the click handlers, and onStart forces
 * the sheet fully expanded. Photo and video taps report an int code to the CameraListener given
 * through setListener and then dismiss the sheet. The bindings are released in onDestroy.
 */
package com.ixnolor.android.ui.unit.assignment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixnolor.android.R;

public class CameraBottomSheet extends BottomSheetDialogFragment {

    private View rootView;
    /**
     * Set only through setListener; it is a plain field, so a recreated instance of the sheet
     * starts with null.
     */
    private CameraBottomSheet.CameraListener listener;
    private Unbinder unbinder;

    public interface CameraListener {
        void onButtonClicked(int button);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.assignment_bottom_sheet_layout, container, false);
        bindViews(rootView);

        return rootView;
    }

    private void bindViews(View rootView) {
        // The Unbinder is kept so onDestroy can release the bound buttons.
        unbinder = ButterKnife.bind(this, rootView);
    }

    @BindView(R.id.photo_button)
    Button buttonPhoto;

    @BindView(R.id.video_button)
    Button buttonVideo;

    @BindView(R.id.cancel_button)
    Button buttonCancel;

    public void setListener(CameraBottomSheet.CameraListener l) {
        listener = l;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has bound the fields, so the buttons are non-null when the
        // handlers are attached.
        setupClickListeners();
    }

    private void setupClickListeners() {
        setupPhotoButton();
        setupVideoButton();
        setupCancelButton();
    }

    private void onPhotoClicked(View v) {
        // With no listener set, photo and video taps do nothing and the sheet stays open; cancel
        // still runs dismiss().
        if (listener == null) return;

        // Photo reports 1999 and video reports 2000, so the listener must compare against these
        // exact values to tell the buttons apart.
        listener.onButtonClicked(1999);
        dismiss();
    }

    private void setupPhotoButton() {
        buttonPhoto.setOnClickListener(this::onPhotoClicked);
    }

    private void onVideoClicked(View v) {
        if (listener == null) return;

        listener.onButtonClicked(2000);
        dismiss();
    }

    private void setupVideoButton() {
        buttonVideo.setOnClickListener(this::onVideoClicked);
    }

    private void onCancelClicked(View v) {
        dismiss();
    }

    private void setupCancelButton() {
        buttonCancel.setOnClickListener(this::onCancelClicked);
    }

    @Override
    public void onStart() {
        super.onStart();
        expandSheet();
    }

    private void expandSheet() {
        if (rootView != null && rootView.getParent() != null) {
            // The bottom-sheet behaviour belongs to the container holding rootView, not to
            // rootView itself; while rootView has no parent the sheet keeps its default state.
            BottomSheetBehavior.from((View)rootView.getParent()).setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null if onCreateView never ran, in which case there is nothing to unbind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
