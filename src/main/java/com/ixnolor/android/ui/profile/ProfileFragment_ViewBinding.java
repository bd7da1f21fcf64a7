/*
 * Looks up each view the profile fragment uses, by resource id inside the given root view, and
 * stores it in the fragment's matching field; unbind then clears those same fields. Construction
 * does all lookups at once, so it must happen after the layout is inflated and before the fragment
 * reads any of these fields. Each lookup is required: if an id is absent or has the wrong type the
 * constructor throws, naming the field from its description string, and fields assigned before the
 * failure stay set. Unbind may run only once per instance.
 */
package com.ixnolor.android.ui.profile;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnolor.android.R;
import com.ixnolor.android.util.view.RoundedProgressBar;

public class ProfileFragment_ViewBinding implements Unbinder {
	/**
	 * Holds the fragment only between construction and unbind; null afterwards marks the bindings
	 * as cleared.
	 */
	private ProfileFragment target;

	/**
	 * The source is the root of the inflated layout; lookups search only its view tree, so every
	 * id below must exist inside it.
	 */
	public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
		this.target = target;

		// Lookups run in the listed order, so a missing id here stops all later assignments.
		target.profileContainer = Utils.findRequiredViewAsType(source, R.id.profile_container, "field 'profileContainer'", ScrollView.class);
		target.profileImage = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profileImage'", ImageView.class);
		// Name, email and portal each pair a text view with a separate image view field, so either
		// one can be shown or hidden on its own.
		target.profileName = Utils.findRequiredViewAsType(source, R.id.profile_name, "field 'profileName'", TextView.class);
		target.profileNamePlaceholder = Utils.findRequiredViewAsType(source, R.id.profile_name_placeholder, "field 'profileNamePlaceholder'", ImageView.class);
		target.profileEmail = Utils.findRequiredViewAsType(source, R.id.profile_email, "field 'profileEmail'", TextView.class);
		target.profileEmailPlaceholder = Utils.findRequiredViewAsType(source, R.id.profile_email_placeholder, "field 'profileEmailPlaceholder'", ImageView.class);
		target.profilePortal = Utils.findRequiredViewAsType(source, R.id.profile_portal, "field 'profilePortal'", TextView.class);
		target.profilePortalPlaceholder = Utils.findRequiredViewAsType(source, R.id.profile_portal_placeholder, "field 'profilePortalPlaceholder'", ImageView.class);
		// Group views set the visibility of every view they reference together, so one call on
		// each of these three covers several widgets.
		target.userInfoGroup = Utils.findRequiredViewAsType(source, R.id.user_info_group, "field 'userInfoGroup'", Group.class);
		target.progressGroup = Utils.findRequiredViewAsType(source, R.id.progress_group, "field 'progressGroup'", Group.class);
		target.progressFailedGroup = Utils.findRequiredViewAsType(source, R.id.progress_failed_group, "field 'progressFailedGroup'", Group.class);
		// Found without a type check and kept as a plain View, so any widget kind may carry this
		// id.
		target.achievementsDivider = Utils.findRequiredView(source, R.id.profile_achievements_divider, "field 'achievementsDivider'");
		target.achievementsTitle = Utils.findRequiredViewAsType(source, R.id.profile_achievements_title, "field 'achievementsTitle'", TextView.class);
		// Points, badges and level each bind three views: a number text, an image and a title
		// text.
		target.gamificationPoints = Utils.findRequiredViewAsType(source, R.id.profile_points_number, "field 'gamificationPoints'", TextView.class);
		target.gamificationPointsImage = Utils.findRequiredViewAsType(source, R.id.profile_points_image, "field 'gamificationPointsImage'", ImageView.class);
		target.gamificationPointsTitle = Utils.findRequiredViewAsType(source, R.id.profile_points_title, "field 'gamificationPointsTitle'", TextView.class);
		target.gamificationBadges = Utils.findRequiredViewAsType(source, R.id.profile_badges_number, "field 'gamificationBadges'", TextView.class);
		target.gamificationBadgesImage = Utils.findRequiredViewAsType(source, R.id.profile_badges_image, "field 'gamificationBadgesImage'", ImageView.class);
		target.gamificationBadgesTitle = Utils.findRequiredViewAsType(source, R.id.profile_badges_title, "field 'gamificationBadgesTitle'", TextView.class);
		target.gamificationLevel = Utils.findRequiredViewAsType(source, R.id.profile_level_number, "field 'gamificationLevel'", TextView.class);
		target.gamificationLevelImage = Utils.findRequiredViewAsType(source, R.id.profile_level_image, "field 'gamificationLevelImage'", ImageView.class);
		target.gamificationLevelTitle = Utils.findRequiredViewAsType(source, R.id.profile_level_title, "field 'gamificationLevelTitle'", TextView.class);
		// Each progress row pairs a RoundedProgressBar with a percent text; for the not-passed row
		// the percent is looked up first, which only decides which error appears if both ids are
		// missing.
		target.notStartedProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_stats_not_started_progress_bar, "field 'notStartedProgressBar'", RoundedProgressBar.class);
		target.notStartedPercent = Utils.findRequiredViewAsType(source, R.id.profile_stats_not_started_percent, "field 'notStartedPercent'", TextView.class);
		target.inProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_stats_in_progress_progress_bar, "field 'inProgressBar'", RoundedProgressBar.class);
		target.inProgressPercent = Utils.findRequiredViewAsType(source, R.id.profile_stats_in_progress_percent, "field 'inProgressPercent'", TextView.class);
		target.completedProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_stats_completed_progress_bar, "field 'completedProgressBar'", RoundedProgressBar.class);
		target.completedPercent = Utils.findRequiredViewAsType(source, R.id.profile_stats_completed_percent, "field 'completedPercent'", TextView.class);
		target.notPassedPercent = Utils.findRequiredViewAsType(source, R.id.profile_stats_not_passed_percent, "field 'notPassedPercent'", TextView.class);
		target.notPassedProgressBar = Utils.findRequiredViewAsType(source, R.id.profile_stats_not_passed_progress_bar, "field 'notPassedProgressBar'", RoundedProgressBar.class);
		// Only the list view is bound here; the fragment's adapter field is set by
		// ProfileInjector.
		target.badgesRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_badges, "field 'badgesRecyclerView'", RecyclerView.class);
		target.badgesRecyclerViewGroup = Utils.findRequiredViewAsType(source, R.id.badges_recycler_view_group, "field 'badgesRecyclerViewGroup'", Group.class);
		// Typed as SwitchCompat, so the layout must use that class or a subclass, or the type
		// check fails.
		target.wifiDownloadSwitch = Utils.findRequiredViewAsType(source, R.id.switch_wifi_download, "field 'wifiDownloadSwitch'", SwitchCompat.class);
		// Like the divider, the theme control is untyped, so the layout may use any view for it.
		target.themeChangeButton = Utils.findRequiredView(source, R.id.theme_button_view, "field 'themeChangeButton'");
		target.currentThemeTextView = Utils.findRequiredViewAsType(source, R.id.current_theme_mode, "field 'currentThemeTextView'", TextView.class);
		// The three settings buttons must be Button instances or subclasses.
		target.goToWebPortalButton = Utils.findRequiredViewAsType(source, R.id.profile_settings_go_to_web_portal_button, "field 'goToWebPortalButton'", Button.class);
		target.clearDatabaseButton = Utils.findRequiredViewAsType(source, R.id.profile_settings_clear_database_button, "field 'clearDatabaseButton'", Button.class);
		target.signOutButton = Utils.findRequiredViewAsType(source, R.id.profile_settings_sign_out_button, "field 'signOutButton'", Button.class);
		target.appVersion = Utils.findRequiredViewAsType(source, R.id.profile_app_version, "field 'appVersion'", TextView.class);
		target.profileRefreshLayout = Utils.findRequiredViewAsType(source, R.id.profile_refresh_layout, "field 'profileRefreshLayout'", SwipeRefreshLayout.class);
		target.settingsGroup = Utils.findRequiredViewAsType(source, R.id.linear_settings, "field 'settingsGroup'", LinearLayoutCompat.class);
		target.adminViewButton = Utils.findRequiredViewAsType(source, R.id.admin_view_button, "field 'adminViewButton'", Button.class);
		// Untyped again, and the last lookup, so reaching the end of the constructor means every
		// id was found.
		target.courseProgressSection = Utils.findRequiredView(source, R.id.course_progress_section, "field 'courseProgressSection'");
	}

	/**
	 * Breaks the link from the fragment to its views, so the fragment no longer holds the old view
	 * tree.
	 */
	@Override
	public void unbind() {
		ProfileFragment target = this.target;
		// Calling unbind twice throws rather than passing silently, which exposes a double
		// teardown.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Cleared before the fields, so this instance is spent even though the local copy is still
		// used below.
		this.target = null;

		// Clears the same fields in the same order the constructor set them.
		target.profileContainer = null;
		target.profileImage = null;
		target.profileName = null;
		target.profileNamePlaceholder = null;
		target.profileEmail = null;
		target.profileEmailPlaceholder = null;
		target.profilePortal = null;
		target.profilePortalPlaceholder = null;
		target.userInfoGroup = null;
		target.progressGroup = null;
		target.progressFailedGroup = null;
		target.achievementsDivider = null;
		target.achievementsTitle = null;
		target.gamificationPoints = null;
		target.gamificationPointsImage = null;
		target.gamificationPointsTitle = null;
		target.gamificationBadges = null;
		target.gamificationBadgesImage = null;
		target.gamificationBadgesTitle = null;
		target.gamificationLevel = null;
		target.gamificationLevelImage = null;
		target.gamificationLevelTitle = null;
		target.notStartedProgressBar = null;
		target.notStartedPercent = null;
		target.inProgressBar = null;
		target.inProgressPercent = null;
		target.completedProgressBar = null;
		target.completedPercent = null;
		target.notPassedPercent = null;
		target.notPassedProgressBar = null;
		target.badgesRecyclerView = null;
		target.badgesRecyclerViewGroup = null;
		target.wifiDownloadSwitch = null;
		target.themeChangeButton = null;
		target.currentThemeTextView = null;
		target.goToWebPortalButton = null;
		target.clearDatabaseButton = null;
		target.signOutButton = null;
		target.appVersion = null;
		target.profileRefreshLayout = null;
		target.settingsGroup = null;
		target.adminViewButton = null;
		target.courseProgressSection = null;
	}
}
