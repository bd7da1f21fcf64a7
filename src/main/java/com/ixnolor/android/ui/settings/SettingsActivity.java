/*
 * Builds the offline settings screen: a toolbar with an up arrow, a switch bound to the Wi-Fi-only
 * download setting, and a list fragment placed in the container. The switch takes its first state
 * from the presenter. Each change goes back to the presenter along with whether the device is on
 * Wi-Fi now, so the presenter can hold or release running downloads at once.
 */
package com.ixnolor.android.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import com.ixnolor.android.R;
import com.ixnolor.android.ui.base.BaseActivity;
import com.ixnolor.android.ui.unit.delete.RemoveCourseOfflineListFragment;

/**
 * The offline settings, opened from the profile: downloads over Wi-Fi only, and the courses kept
 * on the device, which can be removed one by one or all together.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Package-private so that SettingsPresenterInjector in this package can set it; the field is
     * null until the injection in onCreate runs.
     */
    SettingsPresenter presenter;

    public static Intent newIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // This must come before the switch setup below, which reads presenter.
        getComponent().inject(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.settings_offline_courses);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        SwitchCompat wifiDownloadSwitch = findViewById(R.id.settings_switch_wifi_download);
        // The state is set before the listener is attached, so this first value does not call
        // setWifiDownloadEnabled.
        wifiDownloadSwitch.setChecked(presenter.isWifiDownloadEnabled());
        wifiDownloadSwitch.setOnCheckedChangeListener((button, checked) -> presenter.setWifiDownloadEnabled(checked, isOnWifi()));

        // The list fragment is retained, so it is added only on the first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new RemoveCourseOfflineListFragment())
                    .commit();
        }
    }

    private boolean isOnWifi() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no connectivity service or no active network, the device counts as not on Wi-Fi; a
        // checked switch then suspends downloads.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
