package com.ixnolor.android.ui.main;

import android.content.Intent;
import android.os.Bundle;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.dashboard.DashboardActivity;
import com.ixnolor.android.ui.login.sso.LoginDomainFragment;

/**
 * The main screen: opens the dashboard when a user is signed in, and otherwise hosts the sign-in
 * screens in R.id.placeholder, starting with the domain screen.
 */
public class MainActivity extends BaseActivity {

    // Set by MainActivityInjector.
    MainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter stays null until this runs, so it must come before presenter.isLoggedIn below.
        getComponent().inject(this);
        setContentView(R.layout.activity_main);

        // A recreated activity keeps the sign-in screen it was showing.
        if (savedInstanceState == null) {
            // A signed-in user goes straight to the dashboard, and this activity finishes.
            if (presenter.isLoggedIn()) {
                openDashboard();
            } else {
                // No back stack entry, so back on the domain screen leaves this activity.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.placeholder, new LoginDomainFragment())
                        .commit();
            }
        }
    }

    /**
     * Opens the dashboard and closes the sign-in screens, so back does not return to them.
     */
    public void openDashboard() {
        startActivity(new Intent(this, DashboardActivity.class));
        finish();
    }
}
