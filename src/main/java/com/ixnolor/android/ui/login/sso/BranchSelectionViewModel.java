package com.ixnolor.android.ui.login.sso;

import com.ixnolor.android.data.api.ApiClient.DomainCheckResult;
import com.ixnolor.android.data.model.db.Login;
import com.ixnolor.android.data.model.db.TermsAcceptance;
import com.ixnolor.android.data.model.domain.Branch;
import com.ixnolor.android.data.model.domain.DomainInfo;
import com.ixnolor.android.ui.login.common.LoginViewModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * View model of the sign-in methods screen: the branch chosen on the selector, the credentials
 * typed, and the sign-in itself. It outlives the view, so all of it survives rotation.
 */
public class BranchSelectionViewModel extends LoginViewModel {

    /**
     * Kept here rather than in the view, so an open selector is still known to be open after
     * rotation.
     */
    private boolean branchSelectorVisible = false;
    /**
     * The row picked on the selector; it can differ from currentBranchIndex until that branch has
     * loaded.
     */
    private int selectedBranchPosition = 0;
    // The index of the branch that last loaded; 0 is the domain itself.
    private int currentBranchIndex = 0;
    /**
     * Starts true, matching currentBranchIndex 0, the domain itself.
     */
    private boolean branchLoaded = true;
    private String username = "";
    private String password = "";

    /**
     * The domain itself under the given name, then its branches; empty when the domain has no
     * branches.
     */
    public List<Branch> getBranches(String defaultBranchName) {
        // Rebuilt from the cache on every call, so indices always follow the last branch info
        // stored.
        final List<Branch> branches = new ArrayList<>();
        final DomainInfo domainInfo = cacheRepository.getLastBranchInfo();
        // No info or no branches gives an empty list, without even an entry for the domain.
        if (domainInfo == null || domainInfo.getBranches() == null || domainInfo.getBranches().isEmpty()) {
            return branches;
        }
        // Stands for the domain itself at index 0; only its name is set.
        final Branch domain = new Branch();
        domain.setName(defaultBranchName);
        branches.add(domain);
        branches.addAll(domainInfo.getBranches());
        return branches;
    }

    /**
     * Signs in to the branch at the given index of getBranches from now on, after checking that
     * it exists; index 0 goes back to the domain itself.
     */
    public Observable<DomainCheckResult> switchBranch(int index, String defaultBranchName) {
        final List<Branch> branches = getBranches(defaultBranchName);
        // Index 0 and any index outside the list select null, the domain itself. With branches
        // [domain, A, B], index 2 selects "B" and index 3 selects null.
        final String branch = index > 0 && index < branches.size() ? branches.get(index).getName() : null;
        return cacheRepository.selectBranch(branch);
    }

    /**
     * The login is stored in the session by the time it arrives here; this hands on whether the
     * session is now signed in.
     */
    public Observable<Boolean> saveLogin(Login login) {
        return Observable.just(unitRepository.isLoggedIn());
    }

    /**
     * Asks the server whether the terms are accepted once signed in.
     */
    public Observable<TermsAcceptance> getTermsAcceptance(Boolean hasLoggedIn) {
        return loadUser(!hasLoggedIn);
    }

    /**
     * The session signs in with the credentials typed here.
     */
    public void onLoginStarted() {
        // The in-progress flag is set before the credentials and is cleared only by
        // onLoginSucceeded.
        unitRepository.setLoginInProgress(true);
        unitRepository.setUsername(username);
        unitRepository.setPassword(password);
    }

    public void onLoginSucceeded() {
        unitRepository.setLoginInProgress(false);
    }

    public boolean isBranchSelectorVisible() {
        return branchSelectorVisible;
    }

    public void setBranchSelectorVisible(boolean branchSelectorVisible) {
        this.branchSelectorVisible = branchSelectorVisible;
    }

    public int getSelectedBranchPosition() {
        return selectedBranchPosition;
    }

    public void setSelectedBranchPosition(int selectedBranchPosition) {
        this.selectedBranchPosition = selectedBranchPosition;
    }

    public int getCurrentBranchIndex() {
        return currentBranchIndex;
    }

    public void setCurrentBranchIndex(int currentBranchIndex) {
        this.currentBranchIndex = currentBranchIndex;
    }

    public boolean isBranchLoaded() {
        return branchLoaded;
    }

    public void setBranchLoaded(boolean branchLoaded) {
        this.branchLoaded = branchLoaded;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
