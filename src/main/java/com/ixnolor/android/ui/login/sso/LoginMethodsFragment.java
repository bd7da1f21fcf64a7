/*
 * Runs a login screen where the user picks a branch and then either types a username and password
 * or is sent to a single sign-on screen, depending on the cached domain info. A branch pick goes
 * through loadBranch and switchBranch, which lock every input and show the progress bar.
 * onBranchSwitchResult or onBranchSwitchError then rebuilds the form through updateLoginUi and
 * marks the branch loaded. The view model holds the selected and current branch indexes, the
 * loaded flag and the typed credentials, so they carry across onPause and onResume. Password login
 * chains account loading, login saving, a terms lookup and an optional terms dialog before
 * navigating to the main screen.
 */
package com.ixnolor.android.ui.login.sso;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Login;
import com.ixnolor.android.data.model.db.TermsAcceptance;
import com.ixnolor.android.data.model.domain.Branch;
import com.ixnolor.android.data.model.domain.DomainInfo;
import com.ixnolor.android.data.api.ApiClient.DomainCheckResult;
import com.ixnolor.android.ui.login.common.BaseLoginFragment;
import com.ixnolor.android.ui.terms.TermsDialog;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.network.NetworkUtils;
import com.ixnolor.android.util.view.branch_selector.BranchSelector;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Observable;
import rx.Subscription;
import timber.log.Timber;

public class LoginMethodsFragment extends BaseLoginFragment {

    @BindView(R.id.sso_edit_username) EditText editUsername;
    @BindView(R.id.sso_edit_password) EditText editPassword;
    @BindView(R.id.button_forgot_password) Button buttonForgotPassword;
    @BindView(R.id.sso_button_login) Button buttonLogin;
    @BindView(R.id.sso_button_openid) Button buttonOpenId;
    @BindView(R.id.sso_button_saml) Button buttonSaml;
    @BindView(R.id.sso_button_ldap) Button buttonLdap;
    @BindView(R.id.or_group) Group orGroup;
    @BindView(R.id.button_login_to_different_domain) Button buttonLoginToDifferentDomain;
    @BindView(R.id.edit_password_icon) ImageView editPasswordIcon;
    @BindView(R.id.error_text_view) TextView errorTextView;
    @BindView(R.id.branch_selector) BranchSelector branchSelector;
    @BindView(R.id.login_options_progress_bar) ProgressBar loginOptionsProgressBar;

    /**
     * Holds only the running password-login chain, kept apart from the subscriptions collection so
     * cancelLoginRequest can stop it before a new attempt and in onDestroy.
     */
    private Subscription requestSubscription;
    /**
     * Obtained from ViewModelProviders scoped to this fragment, so branch indexes, the loaded flag
     * and credentials outlive a recreated view.
     */
    private BranchSelectionViewModel viewModel;

    // region LIFECYCLE

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_methods_login, container, false);
        // The views must be bound here before any call below touches them; the returned unbinder
        // is kept in the base class field.
        unbinder = ButterKnife.bind(this, view);

        viewModel = ViewModelProviders.of(this).get(BranchSelectionViewModel.class);

        hideProgress();
        // Passing false lays out the form for the cached domain without binding the password click
        // handler and field validation; the login button is then forced on whatever the fields
        // hold.
        updateLoginUi(false);
        buttonLogin.setEnabled(true);

        // setupBranchSelector may hide the selector and move the username field up, and the domain
        // button is hidden when Utils2 reports domain switching off or restricted login.
        setupBranchSelector();
        hideDifferentDomainIfNeeded();

        return view;
    }

    /**
     * Used when the cached domain allows only SSO: hides credential fields and SSO buttons and
     * rebinds the main login button so it opens the SSO screen instead of a password login.
     */
    private void resetLoginForm(){
        hideCredentialFields();
        bindSsoLoginButton();
        buttonLogin.setEnabled(true);
    }

    private void hideCredentialFields() {
        editUsername.setVisibility(View.GONE);
        editPassword.setVisibility(View.GONE);
        editPasswordIcon.setVisibility(View.GONE);
        buttonForgotPassword.setVisibility(View.GONE);
        hideSsoButtons();
    }

    private void showCredentialFields() {
        editUsername.setVisibility(View.VISIBLE);
        editPassword.setVisibility(View.VISIBLE);
        editPasswordIcon.setVisibility(View.VISIBLE);
        // Username, password and eye icon are always shown here, while the forgot-password button
        // follows isForgotPasswordEnabled.
        updateForgotPasswordVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Click and text bindings are created again on every resume.
        bindInitialState();
        showBranchSelection();
        // A false loaded flag means a branch switch was left unfinished, so the switch is started
        // again for the last good branch index.
        if (!viewModel.isBranchLoaded()) {
            subscriptions.add(loadBranch(viewModel.getCurrentBranchIndex())
                    .subscribe(this::onBranchSwitchResult,
                            this::onBranchSwitchError));
        }
    }

    // endregion

    private void showBranchSelection() {
        branchSelector.setSelectedBranchPosition(viewModel.getSelectedBranchPosition());
        loginOptionsProgressBar.setVisibility(View.GONE);
        updateLoginUi(true);
    }

    private void setupBranchSelector() {
        final List<Branch> branches = viewModel.getBranches(getDefaultBranchName());
        // && binds tighter than ||, so the selector hides when the feature is off, or when it was
        // hidden before and there are no branches. Example: feature on, previously hidden, two
        // branches gives false || false, so it is shown.
        if (!viewModel.isBranchSelectorVisible() && !hasBranches(branches) || !isBranchSelectorEnabled()) {
            hideBranchSelector();
            return;
        }

        branchSelector.setDimViewAnimationsEnabled(false);
        branchSelector.setBranches(toBranchNames(branches));
        branchSelector.setSelectedBranchPosition(viewModel.getSelectedBranchPosition());
        branchSelector.setVisibility(View.VISIBLE);
    }

    /**
     * Utils2 flag wins; otherwise the resource boolean decides, and a missing context or a failing
     * resource lookup both default to true.
     */
    private boolean isBranchSelectorEnabled() {
        if (Utils2.isBranchSelectionDisabled()) {
            return false;
        }
        if (getContext() != null) {
            try {
                return getContext().getResources().getBoolean(R.bool.branch_selector_feature_enabled);
            } catch (Exception exception) {
                return true;
            }
        }
        return true;
    }

    private boolean hasBranches(final List<Branch> branches) {
        return branches != null && !branches.isEmpty();
    }

    private void hideBranchSelector() {
        branchSelector.setVisibility(View.GONE);
        // With the selector gone the username field's top margin is set to the logo spacing
        // dimension; the cast requires the field to sit in a ConstraintLayout.
        final ConstraintLayout.LayoutParams layoutParams =
                (ConstraintLayout.LayoutParams) editUsername.getLayoutParams();
        layoutParams.topMargin = getResources()
                .getDimensionPixelSize(R.dimen.login_logo_margin_bottom);
        editUsername.setLayoutParams(layoutParams);
    }

    private String getDefaultBranchName() {
        return getString(R.string.default_branch_name);
    }

    /**
     * Keeps the list order, so a position in the selector is the same index as in the branch list
     * passed to the view model.
     */
    private List<String> toBranchNames(final List<Branch> branches) {
        final List<String> branchNames = new ArrayList<>();
        for (final Branch branch : branches) {
            branchNames.add(branch.getName());
        }
        return branchNames;
    }

    private void disableCopyPasteMenu() {
        // The selection toolbar still opens, but cut, copy, share (API 23 and up) and any item
        // with id 0 are removed each time it is prepared, and every remaining item click is
        // reported as handled.
        editPassword.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, final Menu menu) {
                menu.removeItem(0);
                menu.removeItem(android.R.id.cut);
                menu.removeItem(android.R.id.copy);
                if (Build.VERSION.SDK_INT >= 23) {
                    menu.removeItem(android.R.id.shareText);
                }
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return true;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                // empty impl
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        hideSoftKeyboard();
        // Remembered so setupBranchSelector can keep the selector visible after the view is
        // recreated.
        viewModel.setBranchSelectorVisible(branchSelector.getVisibility() == View.VISIBLE);
        // During an unfinished switch the selector already shows the new pick, so the last good
        // index is saved instead of the selector position.
        if (!viewModel.isBranchLoaded()) {
            viewModel.setSelectedBranchPosition(viewModel.getCurrentBranchIndex());
        } else {
            viewModel.setSelectedBranchPosition(branchSelector.getSelectedBranchIndex());
        }
    }

    /**
     * Decides SSO-only or password mode from the cached domain before binding, then wires the
     * password Done key, SSO and secondary buttons, the eye icon and the selector.
     */
    private void bindInitialState() {
        final boolean isSso = hasSsoEnabled();
        bindLoginButton(isSso);
        bindPasswordChanges();
        bindSsoButtons();
        bindPasswordIcon();
        bindBranchSelector();
    }

    /**
     * Password mode binds the click to startLogin and also starts field validation, which enables
     * the button only when both fields hold text.
     */
    private void bindLoginButton(final boolean isSso) {
        if (isSso) {
            bindSsoLoginButton();
        } else {
            subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(buttonLogin)
                    .subscribe(this::onLoginClicked));
            bindCredentialValidation();
        }
    }

    private void onLoginClicked(final Void ignored) {
        startLogin();
    }

    private void onSsoLoginClicked(final Void ignored) {
        openSsoLoginIfOnline();
    }

    private void bindSsoLoginButton() {
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(buttonLogin)
                .subscribe(this::onSsoLoginClicked));
    }

    /**
     * Each position the selector emits starts a branch switch. A failed switch is logged and reset
     * through onBranchSwitchError, then replaced by an empty stream, so the outer stream keeps
     * running and later picks still work.
     */
    private void bindBranchSelector() {
        subscriptions.add(branchSelector.getDropDownOpenedObservable()
                .subscribe(this::onDropDownOpened));
        subscriptions.add(branchSelector.getSelectedBranchIndexObservable()
                .flatMap(i -> loadBranch((int) i)
                        .doOnError(this::onBranchSwitchError)
                        .onErrorResumeNext(Observable.<DomainCheckResult>empty()))
                .subscribe(this::onBranchSwitchResult,
                        this::onBranchSwitchError));
    }

    private void onDropDownOpened(final Boolean dropDownOpened) {
        if (dropDownOpened) {
            hideSoftKeyboard();
        }
    }

    /**
     * Wrapping the index in just delays switchBranch, with its input locking and progress bar,
     * until the stream is subscribed.
     */
    private Observable<DomainCheckResult> loadBranch(final int selectedBranchIndex) {
        return Observable.just(selectedBranchIndex)
                .flatMap(this::switchBranch);
    }

    private Observable<DomainCheckResult> switchBranch(final Integer selectedBranchIndex) {
        // Cleared first so onPause and onResume treat the branch as unfinished until a result or
        // error arrives.
        viewModel.setBranchLoaded(false);
        disableAllInputs();
        loginOptionsProgressBar.setVisibility(View.VISIBLE);
        return viewModel.switchBranch(selectedBranchIndex,
                getDefaultBranchName());
    }

    private void onBranchSwitchResult(final DomainCheckResult domainCheckResult) {
        final boolean shouldRevertSelection;
        // Null or unsuccessful result counts as a failure. Example: current index 0, user picks 2,
        // switch fails; the selector goes back to 0 and the current index stays 0.
        if (domainCheckResult == null || !domainCheckResult.isSuccess()) {
            shouldRevertSelection = true;
        } else {
            shouldRevertSelection = false;
        }

        // Rebuilt and re-bound before the selection is settled, because disableAllInputs left the
        // form locked.
        updateLoginUi(true);
        if (shouldRevertSelection) {
            branchSelector.setSelectedBranchPosition(viewModel.getCurrentBranchIndex());
            showErrorText(R.string.error_no_network,
                    errorTextView);
        } else {
            errorTextView.setVisibility(View.GONE);
            // Only a successful switch moves the current index, which later resumes and pauses
            // fall back to.
            viewModel.setCurrentBranchIndex(branchSelector.getSelectedBranchIndex());
        }
        loginOptionsProgressBar.setVisibility(View.GONE);

        viewModel.setBranchLoaded(true);
    }

    /**
     * Unlike a failed result, an error leaves the selector on the new pick and shows no message;
     * it only unlocks the form and sets the loaded flag.
     */
    private void onBranchSwitchError(final Throwable throwable) {
        Timber.e(throwable, "Error while setting branch");
        updateLoginUi(true);
        loginOptionsProgressBar.setVisibility(View.GONE);

        viewModel.setBranchLoaded(true);
    }

    /**
     * SSO-only domains get resetLoginForm. Otherwise the fields come back, SSO buttons follow the
     * domain type, the view model's credentials are refilled and the copy menu is stripped; the
     * flag only decides whether the password click and validation are bound again.
     */
    private void updateLoginUi(final boolean areCredentialFieldsNeeded) {
        if (hasSsoEnabled()) {
            resetLoginForm();
        } else {
            showCredentialFields();
            if (areCredentialFieldsNeeded) {
                bindLoginButton(false);
            }
            updateSsoButtons(false);
            fillCredentials(true);
            disableCopyPasteMenu();
        }
        // These two stay disabled after disableAllInputs unless re-enabled here.
        buttonLoginToDifferentDomain.setEnabled(true);
        branchSelector.setEnabled(true);
    }

    /**
     * Locks every input while a branch loads; updateLoginUi and fillCredentials turn the fields,
     * icon, selector and domain button back on.
     */
    private void disableAllInputs() {
        branchSelector.setEnabled(false);
        editUsername.setEnabled(false);
        editPassword.setEnabled(false);
        editPasswordIcon.setEnabled(false);
        buttonLogin.setEnabled(false);
        buttonLoginToDifferentDomain.setEnabled(false);
        buttonForgotPassword.setEnabled(false);
        buttonLdap.setEnabled(false);
        buttonOpenId.setEnabled(false);
        buttonSaml.setEnabled(false);
    }

    private void bindPasswordChanges() {
        subscriptions.add(com.jakewharton.rxbinding.widget.RxTextView.editorActions(editPassword)
                .subscribe(this::onPasswordImeAction));
    }

    private void onPasswordImeAction(final Integer id) {
        // Done logs in only while the button is enabled, so the keyboard follows the same
        // empty-field rule as the button.
        if (id == EditorInfo.IME_ACTION_DONE &&
                buttonLogin.isEnabled()) {
            startLogin();
        }
    }

    private void hideDifferentDomainIfNeeded() {
        if (Utils2.isDomainSwitchDisabled() ||
                Utils2.isRestrictedLogin()) {
            buttonLoginToDifferentDomain.setVisibility(View.GONE);
        }
    }

    private void updateForgotPasswordVisibility() {
        if (isForgotPasswordEnabled()) {
            buttonForgotPassword.setVisibility(View.VISIBLE);
            buttonForgotPassword.setEnabled(true);
        } else {
            buttonForgotPassword.setVisibility(View.GONE);
        }
    }

    /**
     * Off when Utils2 reports branch selection disabled or restricted login; otherwise the
     * resource boolean decides, with true when there is no context or the lookup throws.
     */
    private boolean isForgotPasswordEnabled() {
        if (Utils2.isBranchSelectionDisabled() ||
                Utils2.isRestrictedLogin()) {
            return false;
        }
        if (getContext() != null) {
            try {
                return getContext().getResources().getBoolean(R.bool.forgot_password_feature_enabled);
            } catch (Exception exception) {
                return true;
            }
        }
        return true;
    }

    private void fillCredentials(final boolean areCredentialsNeeded) {
        // Setting text fires the text-change bindings again, so the view model and button state
        // are refreshed from these values; false would clear both fields.
        editUsername.setText(areCredentialsNeeded ? viewModel.getUsername() : "");
        editPassword.setText(areCredentialsNeeded ? viewModel.getPassword() : "");

        // Undoes the field locks set by disableAllInputs.
        editUsername.setEnabled(true);
        editPassword.setEnabled(true);
        editPasswordIcon.setEnabled(true);
    }

    private void bindCredentialValidation() {
        final Observable<Boolean> usernameValidObservable = usernameValidObservable();
        final Observable<Boolean> passwordValidObservable = passwordValidObservable();
        // combineLatest emits only once both fields have emitted, and textChanges emits the
        // current text on subscribe, so the button state is set right away. Example: username "a"
        // and empty password give false, disabling the button.
        subscriptions.add(Observable.combineLatest(usernameValidObservable, passwordValidObservable,
                LoginMethodsFragment::bothNonEmpty)
                .subscribe(this::onCredentialsValid));
    }

    private static Boolean bothNonEmpty(final Boolean usernameNonEmpty,
                                        final Boolean passwordNonEmpty) {
        return usernameNonEmpty && passwordNonEmpty;
    }

    /**
     * Receives true only when both fields are non-empty, and copies the current field text into
     * the view model each time.
     */
    private void onCredentialsValid(final Boolean areAllEmpty) {
        saveCredentials();
        setLoginEnabled(areAllEmpty);
    }

    private Observable<Boolean> usernameValidObservable() {
        return com.jakewharton.rxbinding.widget.RxTextView.textChanges(editUsername)
                .flatMap(this::saveUsername)
                .map(LoginMethodsFragment::isUsernameNonEmpty);
    }

    /**
     * Stores each change in the view model before the emptiness check, so typed text survives view
     * recreation.
     */
    private Observable<CharSequence> saveUsername(final CharSequence text) {
        viewModel.setUsername(text.toString());
        return Observable.just(text);
    }

    private static Boolean isUsernameNonEmpty(final CharSequence username) {
        return !TextUtils.isEmpty(username);
    }

    private Observable<Boolean> passwordValidObservable() {
        return com.jakewharton.rxbinding.widget.RxTextView.textChanges(editPassword)
                .flatMap(this::savePassword)
                .map(LoginMethodsFragment::isPasswordNonEmpty);
    }

    /**
     * Same as saveUsername for the password field.
     */
    private Observable<CharSequence> savePassword(final CharSequence text) {
        viewModel.setPassword(text.toString());
        return Observable.just(text);
    }

    private static Boolean isPasswordNonEmpty(final CharSequence password) {
        return !TextUtils.isEmpty(password);
    }

    private void saveCredentials() {
        viewModel.setUsername(editUsername.getText().toString());
        viewModel.setPassword(editPassword.getText().toString());
    }

    private void setLoginEnabled(final boolean enable) {
        buttonLogin.setEnabled(enable);
    }

    private void bindPasswordIcon() {
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(editPasswordIcon)
                .subscribe(this::onPasswordIconClicked));
    }

    private void onPasswordIconClicked(final Void ignored) {
        togglePassword();
    }

    private void togglePassword() {
        // The whole input type is compared, so only the exact value set in the else branch counts
        // as visible; the hidden state combines the text class with the password variation.
        final boolean isPasswordVisible =
                editPassword.getInputType() == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD;
        if (isPasswordVisible) {
            editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);
            editPasswordIcon.setImageResource(R.drawable.ic_show_password);
        } else {
            editPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            editPasswordIcon.setImageResource(R.drawable.ic_hide_password);
        }
        // Copies the username typeface so both fields keep the same font after the type change,
        // and puts the cursor back at the end.
        editPassword.setTypeface(editUsername.getTypeface());
        editPassword.setSelection(editPassword.length());
    }

    // SSO types: 2 = SAML, 3 = LDAP, 4 = OpenID
    private void updateSsoButtons(final boolean shouldFocusUsername) {
        // No domain info, no SSO settings or an API level below 19 all hide the SSO buttons.
        final DomainInfo domainInfo = viewModel.getCacheRepository().getLastBranchInfo();
        if (domainInfo == null
                || domainInfo.getSso() == null
                || Build.VERSION.SDK_INT < 19) {
            hideSsoButtons();
            return;
        }

        // Domain info without SSO settings hides the SSO buttons, as in hasSsoEnabled.
        switch (domainInfo.getSso().getIntegrationType()) {
            case 4:
                showOpenIdOnly();
                break;
            case 2:
                showSamlOnly();
                break;
            case 3:
                showLdapOnly();
                break;
            default:
                hideSsoButtons();
                // Only an unknown type may focus the username and show the keyboard; updateLoginUi
                // always passes false.
                if (shouldFocusUsername) {
                    focusUsername();
                }
                break;
        }
    }

    /**
     * True only for types 2, 3 or 4 with the disable-normal-login flag exactly Boolean.TRUE; a
     * null flag counts as false. Example: type 3 with a null flag keeps the password form and
     * shows the LDAP button beside it.
     */
    private boolean hasSsoEnabled() {
        final DomainInfo domainInfo = viewModel.getCacheRepository().getLastBranchInfo();
        if (domainInfo == null
                || domainInfo.getSso() == null) {
            return false;
        }
        final int type = domainInfo.getSso().getIntegrationType();
        final boolean isEnabled = Boolean.TRUE.equals(domainInfo.getSso().getDisableNormalLogin());
        return (type == 2 || type == 4 || type == 3)
                && isEnabled;
    }

    /**
     * All three SSO buttons lead to the same online check and the same SSO screen.
     */
    private void bindSsoButtons() {
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(buttonSaml)
                .subscribe(this::onSamlClicked));
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(buttonOpenId)
                .subscribe(this::onOpenIdClicked));
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(buttonLdap)
                .subscribe(this::onLdapClicked));
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(buttonForgotPassword)
                .subscribe(this::onForgotPasswordClicked));
        subscriptions.add(com.jakewharton.rxbinding.view.RxView.clicks(buttonLoginToDifferentDomain)
                .subscribe(this::onDifferentDomainClicked));
    }

    private void onSamlClicked(final Void ignored) {
        openSsoLoginIfOnline();
    }

    private void onOpenIdClicked(final Void ignored) {
        openSsoLoginIfOnline();
    }

    private void onLdapClicked(final Void ignored) {
        openSsoLoginIfOnline();
    }

    private void onForgotPasswordClicked(final Void ignored) {
        openResetPassword();
    }

    private void onDifferentDomainClicked(final Void ignored) {
        popBackStack();
    }

    /**
     * Offline shows the no-network text; a false isRememberMe from the unit repository shows the
     * API-out-of-date text instead, and neither starts a request.
     */
    private void startLogin() {
        if (!NetworkUtils.isOnline(getContext())) {
            showErrorText(R.string.error_no_network,
                    errorTextView);
            return;
        } else if (!viewModel.getUnitRepository().isRememberMe()) {
            showApiOutOfDate(errorTextView);
            return;
        }
        // Stops any earlier attempt so two login chains never deliver results at once.
        cancelLoginRequest();
        // doOnSubscribe runs when the chain is subscribed, before loadUserAccount starts, so
        // progress appears at once; saving and the terms lookup run on the io scheduler and
        // results come back on the main thread.
        requestSubscription = viewModel.loadUserAccount()
                .flatMap(this::observeLoginData)
                .flatMap(this::requestTermsAcceptance)
                .doOnSubscribe(this::showLoggingIn)
                .flatMap(this::checkTerms)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onLoginResult,
                        this::onLoginError);
    }

    private Observable<Boolean> observeLoginData(final Login login) {
        return viewModel.saveLogin(login)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private Observable<TermsAcceptance> requestTermsAcceptance(final Boolean hasLoggedIn) {
        return viewModel.getTermsAcceptance(hasLoggedIn)
                .subscribeOn(rx.schedulers.Schedulers.io());
    }

    private void showLoggingIn() {
        viewModel.onLoginStarted();
        hideSoftKeyboard();
        showProgress(R.string.dialog_logging_in);
    }

    /**
     * Accepted terms pass true straight through; otherwise progress is hidden and the dialog's
     * answer is emitted, and with no fragment manager the chain ends with false.
     */
    private Observable<Boolean> checkTerms(final TermsAcceptance termsAcceptance) {
        if (termsAcceptance.isAccepted()) {
            return Observable.just(true);
        } else {
            hideProgress();
            if (getFragmentManager() != null) {
                return TermsDialog.display(getFragmentManager())
                        .observeAcceptance()
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
            }
        }
        return Observable.just(false);
    }

    private void onLoginError(final Throwable throwable) {
        handleError(throwable,
                errorTextView);
    }

    /**
     * False, such as declined terms, leaves the user on this screen with no message.
     */
    private void onLoginResult(final Boolean hasLoggedIn) {
        if (hasLoggedIn) {
            viewModel.onLoginSucceeded();
            navigateToMain();
        }
    }

    private void openSsoLoginIfOnline() {
        if (!NetworkUtils.isOnline(getContext())) {
            showErrorText(R.string.error_no_network,
                    errorTextView);
        } else {
            initProgressDialog();
        }
    }

    /**
     * Throws if the fragment is no longer attached to an activity.
     */
    private void popBackStack() {
        Objects.requireNonNull(getActivity())
                .getSupportFragmentManager().popBackStackImmediate();
    }

    /**
     * The other SSO buttons are INVISIBLE rather than GONE, so they keep their space in the
     * layout.
     */
    private void showOpenIdOnly() {
        orGroup.setVisibility(View.VISIBLE);
        buttonOpenId.setVisibility(View.VISIBLE);
        buttonOpenId.setEnabled(true);
        buttonSaml.setVisibility(View.INVISIBLE);
        buttonLdap.setVisibility(View.INVISIBLE);
    }

    private void hideSsoButtons() {
        // The group is GONE while the buttons stay INVISIBLE and keep their space.
        orGroup.setVisibility(View.GONE);
        buttonOpenId.setVisibility(View.INVISIBLE);
        buttonSaml.setVisibility(View.INVISIBLE);
        buttonLdap.setVisibility(View.INVISIBLE);
    }

    private void showSamlOnly() {
        orGroup.setVisibility(View.VISIBLE);
        buttonSaml.setVisibility(View.VISIBLE);
        buttonSaml.setEnabled(true);
        buttonOpenId.setVisibility(View.INVISIBLE);
        buttonLdap.setVisibility(View.INVISIBLE);
    }

    private void showLdapOnly() {
        orGroup.setVisibility(View.VISIBLE);
        buttonLdap.setVisibility(View.VISIBLE);
        buttonLdap.setEnabled(true);
        buttonSaml.setVisibility(View.INVISIBLE);
        buttonOpenId.setVisibility(View.INVISIBLE);
    }

    private void focusUsername() {
        editUsername.requestFocus();
        showSoftKeyboard();
    }

    /**
     * Replaces the placeholder with LoginSsoFragment on the back stack, so back returns to this
     * screen; nothing happens without a fragment manager.
     */
    public void initProgressDialog() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.placeholder, new LoginSsoFragment())
                    .addToBackStack("login_sso")
                    .setTransition(0)
                    .commit();
        }
    }

    /**
     * Same back-stack pattern as initProgressDialog, for the password reset screen.
     */
    private void openResetPassword() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.placeholder, new ResetPasswordFragment())
                    .addToBackStack("forgot_password")
                    .setTransition(0)
                    .commit();
        }
    }

    // region LIFECYCLE

    @Override
    public void onDestroy() {
        // Stops the login chain so its callbacks cannot reach views after the fragment is
        // destroyed.
        cancelLoginRequest();
        super.onDestroy();
    }

    private void cancelLoginRequest() {
        if (requestSubscription != null
                && !requestSubscription.isUnsubscribed()) {
            requestSubscription.unsubscribe();
        }
    }

    // endregion
}
