/*
 * Shows a message and an optional retry action for a unit, keeping both values in fields so that
 * setters called before or after the view exists still take effect. Injection in onCreate supplies
 * the presenter. onCreateView then binds the layout and attaches the presenter, and onStart
 * reapplies the text, click handling and retry visibility. A click asks the hosting UnitActivity
 * to show the unit again.
 */
package com.ixnolor.android.ui.unit.unavailable;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.unit.UnitActivity;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.view.InformationalView;

public class UnavailableFragment extends TimedUnitFragment implements UnavailableView {

    UnavailablePresenter presenter;

    private String message;

    @BindView(R.id.informational_view_unit_unavailable)
    InformationalView informationalView;

    private boolean retryVisible;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The retained instance keeps message and retryVisible across configuration changes, so
        // onStart can restore them without the caller setting them again.
        setRetainInstance(true);

        ((BaseActivity) getActivity()).getComponent().inject(this);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_unit_unavailable, container, false);
        unbinder = ButterKnife.bind(this, view);

        presenter.attachView(this);

        informationalView.setText(message);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        bindContent();

        updateRetryVisibility();
    }

    private void updateRetryVisibility() {
        // Both guards make setRetryVisible leave the view untouched before attach or after unbind;
        // the stored flag is then applied on the next onStart.
        if (getContext() == null) {
            return;
        }

        if (informationalView != null) {
            informationalView.setRetryVisibility(retryVisible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void bindContent() {
        if (getContext() == null) {
            return;
        }

        if (informationalView != null) {
            informationalView.setText(message);

            if (getActivity() != null) {
                // The listener is set on the whole informational view, so any tap on it triggers
                // onRetryClicked.
                informationalView.setOnClickListener(this::onRetryClicked);
            }
        }
    }

    private void onRetryClicked(View view) {
        ((UnitActivity) getActivity()).showUnit(getUnit());
    }

    public void setRetryVisible(boolean visible) {
        retryVisible = visible;
        updateRetryVisibility();
    }

    public void setMessage(String message) {
        this.message = message;

        if (informationalView != null) {
            informationalView.setText(this.message);
        }
    }

}
