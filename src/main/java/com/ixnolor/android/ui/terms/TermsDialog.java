/*
 * Shows a full-screen dialog the user cannot cancel, which loads terms text into a WebView and
 * lets the user accept or decline. Loading and both button streams are subscribed on every resume
 * and cleared on every pause, so they live only while the dialog is in the foreground. Accepting
 * first checks connectivity and then asks the view model for the acceptance record. If the record
 * says accepted, the dialog emits true to observeAcceptance listeners and dismisses. Declining
 * dismisses and stores a refusal, and a load error dismisses with a toast.
 */
package com.ixnolor.android.ui.terms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding.view.RxView;
import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Acceptance;
import com.ixnolor.android.data.model.db.TermsAcceptance;
import com.ixnolor.android.util.WebViewUtils;
import com.ixnolor.android.util.network.NetworkUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public class TermsDialog extends DialogFragment {

  @BindView(R.id.webview_terms) WebView termsWebview;
  @BindView(R.id.button_accept) Button acceptButton;
  @BindView(R.id.button_decline) Button declineButton;
  @BindView(R.id.loading_bar) ProgressBar loadingBar;

  private Unbinder unbinder;
  private TermsViewModel viewModel;
  /**
   * WebView content height recorded at the last state save. Zero means unknown, and in that case
   * subscribeToTerms always loads.
   */
  private int contentHeight = 0;
  /**
   * clear() in onPause unsubscribes the members but keeps this container usable, so onResume can
   * add new ones.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Emits only true, once per successful acceptance. Listeners that subscribe after an emission do
   * not receive it.
   */
  private PublishSubject<Boolean> acceptSubject = PublishSubject.create();

  /**
   * Returns the dialog it has shown so the caller can subscribe to observeAcceptance on it.
   */
  public static TermsDialog display(FragmentManager fragmentManager) {
    TermsDialog termsDialog = new TermsDialog();
    termsDialog.show(fragmentManager, "terms_tag");
    return termsDialog;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // Retaining the instance keeps viewModel, contentHeight and the subjects across configuration
    // changes.
    setRetainInstance(true);
    View view = inflater.inflate(R.layout.layout_terms, container, false);
    bindViews(view);
    return view;
  }

  private void bindViews(View view) {
    unbinder = ButterKnife.bind(this, view);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupViewModel();
    loadTerms();
  }

  private void setupViewModel() {
    viewModel = ViewModelProviders.of(this).get(TermsViewModel.class);
  }

  private void loadTerms() {
    // Back presses cannot close the dialog. It closes only after acceptance, after a decline, or
    // through onError.
    setCancelable(false);
  }

  @Override public void onResume() {
    super.onResume();
    resizeDialog();
    refreshTerms();
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Records the current WebView height so the next resume can tell whether the content still
    // needs loading.
    contentHeight = termsWebview.getContentHeight();
    outState.putInt("content_height_key", contentHeight);
  }

  @Override public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    if (savedInstanceState != null) {
      contentHeight = savedInstanceState.getInt("content_height_key", 0);
    }
  }

  private void resizeDialog() {
    if (getDialog() != null && getDialog().getWindow() != null) {
      getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
  }

  private void refreshTerms() {
    subscribeToTerms();
    subscribeAccept();
    subscribeDecline();
  }

  private void subscribeToTerms() {
    // Skip reloading when the web view still shows the restored content
    if (contentHeight != termsWebview.getContentHeight() || contentHeight == 0) {
      // Example: on first show the saved height is 0, so the terms load. A saved 800 with the
      // WebView still reporting 800 skips the load. A saved 800 with a fresh WebView reporting 0
      // loads again. contentHeight changes only on a state save, so without a save every resume
      // reloads. Text is normalised and wrapped on the io scheduler, then moved back to the main
      // thread for the WebView. Any error dismisses the dialog.
      Subscription subscription =
              viewModel.loadTerms()
                      .flatMap(TermsDialog::toTermsObservable)
                      .observeOn(Schedulers.io())
                      .map(WebViewUtils::normalizeLineBreaks)
                      .map(WebViewUtils::wrapInHtmlDocument)
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(this::showTerms, this::onError);
      subscriptions.add(subscription);
    }
  }

  /**
   * A null terms text becomes an empty stream, so nothing is shown, no error is raised and the
   * WebView stays blank.
   */
  private static Observable<String> toTermsObservable(final TermsAcceptance tos) {
    if (tos.getTermsText() != null) {
      return Observable.just(tos.getTermsText());
    }
    else {
      return Observable.empty();
    }
  }

  private void showTerms(String terms) {
    // With the asset folder as base URL, relative references in the HTML resolve against the app's
    // bundled assets.
    termsWebview.loadDataWithBaseURL("file:///android_asset/", terms, "text/html", "UTF-8", null);
  }

  private void subscribeDecline() {
    // throttleFirst passes only the first click in each one-second window. For example, taps at 0
    // ms and 400 ms give one decline.
    Subscription subscription = RxView.clicks(declineButton)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(this::onDeclined, this::onError);
    subscriptions.add(subscription);
  }

  /**
   * The dialog is dismissed first, then the refusal is stored.
   */
  private void onDeclined(Void aVoid) {
    dismiss();
    viewModel.markAccepted(false);
  }

  private void onError(Throwable throwable) {
    dismiss();
    showError(throwable, R.string.general_error);
  }

  private void showError(Throwable throwable, int message) {
    if (throwable != null) {
      Timber.e(throwable, getString(message));
    }
    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
  }

  private void subscribeAccept() {
    // The loading state and the network check run on the main thread before the view model call,
    // and results come back to the main thread. An error ends this subscription, so accept clicks
    // are ignored until the next resume subscribes again.
    Subscription subscription = RxView.clicks(acceptButton)
            .throttleFirst(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
            .doOnNext(this::onAcceptClicked)
            .flatMap(this::checkNetworkThenAccept)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::onAcceptResult, this::onNetworkError);
    subscriptions.add(subscription);
  }

  private void onAcceptClicked(Void aVoid) {
    showLoading();
  }

  private Observable<Acceptance> checkNetworkThenAccept(Void aVoid) {
    // When offline, the click is swallowed: loading is hidden and a toast shown, but the dialog
    // stays open and the stream keeps running.
    if (!NetworkUtils.isOnline(getContext())) {
      handleError(null, R.string.tos_need_to_be_online_for_accept);
      return Observable.empty();
    }
    else {
      return viewModel.observeAcceptance();
    }
  }

  private void onNetworkError(Throwable throwable) {
    handleError(throwable, R.string.error_no_network);
  }

  private void onAcceptResult(Acceptance acceptance) {
    hideLoading();
    // A null record, or one not accepted, goes to onError with no throwable. That dismisses
    // without emitting and logs nothing.
    if (acceptance != null && acceptance.getAccepted()) {
      acceptSubject.onNext(true);
      dismiss();
    }
    else {
      onError(null);
    }
  }

  private void handleError(Throwable throwable, int errorMessage) {
    hideLoading();
    showError(throwable, errorMessage);
  }

  private void showLoading() {
    // Bound views are null after unbinding, and these checks guard calls that arrive after
    // onDestroy.
    if (loadingBar != null) {
      loadingBar.setVisibility(View.VISIBLE);
      disableButtons();
    }
  }

  private void hideLoading() {
    if (loadingBar != null) {
      loadingBar.setVisibility(View.GONE);
      enableButtons();
    }
  }

  private void enableButtons() {
    if (acceptButton != null && declineButton != null) {
      acceptButton.setText(R.string.accept);
      acceptButton.setEnabled(true);
      declineButton.setEnabled(true);
    }
  }

  private void disableButtons() {
    if (acceptButton != null && declineButton != null) {
      acceptButton.setText("");
      acceptButton.setEnabled(false);
      declineButton.setEnabled(false);
    }
  }

  @Override public void onPause() {
    unsubscribeAll();
    super.onPause();
  }

  private void unsubscribeAll() {
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  @Override public void onDestroy() {
    unbindViews();
    super.onDestroy();
  }

  private void unbindViews() {
    if (unbinder != null) unbinder.unbind();
  }

  public Observable<Boolean> observeAcceptance() {
    return acceptSubject.asObservable();
  }
}
