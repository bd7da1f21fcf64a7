/*
 * Renders one entry of a feed of user events into a RecyclerView row, made of a tinted type badge,
 * a type label and an HTML description sentence. bind hands the event to fillEvent, which maps the
 * event's type string to a label, a tint and a sentence built from string-resource templates. It
 * picks a first-person or a third-person template by comparing the supplied user id with the
 * event's initiator and affected-user ids. The text helpers and formatString share the
 * hasMissingData flag; when it is raised, the sentence is replaced by the event's own message or
 * the row is hidden. A timestamp and a repeat count are then appended as colored font tags, and
 * the whole string goes through Html.fromHtml.
 */
package com.ixnolor.android.ui.admin_view;

import android.text.Html;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.entity.EventArguments;
import com.ixnolor.android.data.model.entity.UserEvent;
import com.ixnolor.android.util.TimeFormatter;
import com.ixnolor.android.util.Utils2;

import java.util.concurrent.TimeUnit;

/**
 * Holds the row's bound views and the per-bind missing-data flag. RecyclerView reuses holders, so
 * whatever a previous bind set (text, tint, visibility) stays until this bind overwrites it;
 * fillEvent overwrites all of it except on its null-event early return.
 */
public class EventViewHolder extends RecyclerView.ViewHolder {

    /**
     * Assigned by ButterKnife.bind in the constructor from ids in the row layout. typeBackground
     * is tinted by setTypeColor and, with the two text views, is toggled by showContent and
     * hideContent.
     */
    @BindView(R.id.item_layout) ConstraintLayout itemLayout;
    @BindView(R.id.event_description_text_view) TextView descriptionTextView;
    @BindView(R.id.event_type_text_view) TextView typeTextView;
    @BindView(R.id.type_background) ImageView typeBackground;

    /**
     * Raised by the name helpers and formatString when a template value is absent or formatting
     * fails. fillEvent clears it before its switch and reads it afterwards to choose between the
     * built sentence, the event's message, or hiding the row. Keeping it in a field lets every
     * helper report a gap without changing its String result.
     */
    private boolean hasMissingData = false;

    /**
     * Binds the annotated fields to children of itemView. This must run before any bind call,
     * because fillEvent writes to those fields directly.
     */
    public EventViewHolder(@NonNull View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Called by the adapter for each position and forwards to fillEvent. currentUserInitiator is
     * the id that is compared with the event's initiator and affected-user ids to pick the "you"
     * templates.
     */
    public void bind(UserEvent event, Integer currentUserId, int currentUserInitiator) {
        fillEvent(event, currentUserId, currentUserInitiator);
    }

    /**
     * Works in three stages. First it chooses the label, tint and sentence from the type string.
     * If any helper raised hasMissingData, it falls back to the event message or hides the views.
     * Finally it appends the timestamp and count and renders the result as HTML. Helper calls
     * inside a case both produce text and may raise the flag, so the flag is only meaningful once
     * the whole case has run.
     */
    private void fillEvent(UserEvent event, Integer currentUserId, int currentUserInitiator) {
        // Defaults used by the early return and kept by any path that never reassigns them, e.g.
        // the empty sentence of the payment case when args is null.
        String eventString = "";
        String typeString = "";
        int typeColor = R.color.gray_darker;

        // A null event or type leaves blank texts and the gray tint. Visibility and hasMissingData
        // are not touched here, so the views keep whatever visibility the previous bind gave them.
        if (event == null || event.getType() == null) {
            typeTextView.setText(typeString);
            descriptionTextView.setText(eventString);
            setTypeColor(typeColor);
            return;
        }

        // Made visible first because a reused holder may have been hidden by an earlier bind's
        // default case or missing-data fallback. The default case and the fallback below can hide
        // it again.
        showContent();
        // Cleared before the switch so that a flag raised while binding an earlier event does not
        // carry over into this one.
        hasMissingData = false;
        final String eventType = event.getType();
        // May be null. Every helper that reads it treats null as missing data rather than
        // throwing, so the cases pass it through unchecked.
        final EventArguments args = event.getArguments();

        // Switches on the type string. Every listed case sets a label and a tint, and most choose
        // between a "you" template and a template naming another user. Cases that test
        // isInitiatedByUser treat the current user as the actor; cases that test isAffectedUser
        // treat the current user as the one acted upon.
        switch (eventType) {

            // The group, branch and course lifecycle cases share one pattern. They use an update,
            // delete or create label with a red tint. The "you" template is used when the current
            // user initiated; otherwise the affected user's name fills the first placeholder and
            // the entity name fills the second.
            case "ef_event_group_property_change":
                typeString = getResourceString(R.string.event_type_update);
                typeColor = R.color.event_red_color;
                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_updated_group, getGroupText(args));
                else
                    eventString = formatString(R.string.user_updated_group, getAffectedUserName(event), getGroupText(args));
                break;

            case "ef_event_group_delete_group":
                typeString = getResourceString(R.string.event_type_delete);
                typeColor = R.color.event_red_color;
                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_deleted_group, getGroupText(args));
                else
                    eventString = formatString(R.string.user_deleted_group, getAffectedUserName(event), getGroupText(args));
                break;

            case "ef_event_group_create_group":
                typeString = getResourceString(R.string.event_type_create);
                typeColor = R.color.event_red_color;
                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_created_group, getGroupText(args));
                else
                    eventString = formatString(R.string.user_created_group, getAffectedUserName(event), getGroupText(args));
                break;

            // Membership changes test isAffectedUser instead. The "you" wording therefore appears
            // when the current user is the one added, not the one who did the adding.
            case "ef_event_group_add_user":
                typeString = getResourceString(R.string.event_type_add);
                typeColor = R.color.event_orange_color;
                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_added_to_group, getGroupText(args));
                else
                    eventString = formatString(R.string.user_added_to_group, getAffectedUserName(event), getGroupText(args));
                break;

            case "ef_event_group_remove_user":
                typeString = getResourceString(R.string.event_type_remove);
                typeColor = R.color.event_red_color;
                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_removed_from_group, getGroupText(args));
                else
                    eventString = formatString(R.string.user_removed_from_group, getAffectedUserName(event), getGroupText(args));
                break;

            // Adding a course to a group has no per-user wording. Both names come from args, and a
            // missing one raises the flag through its helper.
            case "ef_event_group_add_course":
                typeString = getResourceString(R.string.event_type_add);
                typeColor = R.color.event_orange_color;
                eventString = formatString(R.string.course_added_to_group, getCourseText(args), getGroupText(args));
                break;

            case "ef_event_group_remove_course":
                typeString = getResourceString(R.string.event_type_remove);
                typeColor = R.color.event_red_color;
                eventString = formatString(R.string.course_removed_from_group, getCourseText(args), getGroupText(args));
                break;

            // The branch cases mirror the group cases exactly, taking the entity name from
            // getBranchText instead of getGroupText.
            case "ef_event_branch_property_change":
                typeString = getResourceString(R.string.event_type_update);
                typeColor = R.color.event_red_color;
                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_updated_branch, getBranchText(args));
                else
                    eventString = formatString(R.string.user_updated_branch, getAffectedUserName(event), getBranchText(args));
                break;

            case "ef_event_branch_delete_branch":
                typeString = getResourceString(R.string.event_type_delete);
                typeColor = R.color.event_red_color;
                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_deleted_branch, getBranchText(args));
                else
                    eventString = formatString(R.string.user_deleted_branch, getAffectedUserName(event), getBranchText(args));
                break;

            case "ef_event_branch_create_branch":
                typeString = getResourceString(R.string.event_type_create);
                typeColor = R.color.event_red_color;
                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_created_branch, getBranchText(args));
                else
                    eventString = formatString(R.string.user_created_branch, getAffectedUserName(event), getBranchText(args));
                break;

            case "ef_event_branch_add_user":
                typeString = getResourceString(R.string.event_type_add);
                typeColor = R.color.event_orange_color;
                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_added_to_branch, getBranchText(args));
                else
                    eventString = formatString(R.string.user_added_to_branch, getAffectedUserName(event), getBranchText(args));
                break;

            case "ef_event_branch_remove_user":
                typeString = getResourceString(R.string.event_type_remove);
                typeColor = R.color.event_red_color;
                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_removed_from_branch, getBranchText(args));
                else
                    eventString = formatString(R.string.user_removed_from_branch, getAffectedUserName(event), getBranchText(args));
                break;

            case "ef_event_branch_add_course":
                typeString = getResourceString(R.string.event_type_add);
                typeColor = R.color.event_orange_color;
                eventString = formatString(R.string.course_added_to_branch, getCourseText(args), getBranchText(args));
                break;

            case "ef_event_branch_remove_course":
                typeString = getResourceString(R.string.event_type_remove);
                typeColor = R.color.event_red_color;
                eventString = formatString(R.string.course_removed_from_branch, getCourseText(args), getBranchText(args));
                break;

            // The braces only scope this case. The unit suffix is added after the main sentence
            // has been chosen.
            case "ef_event_course_property_change": {
                typeString = getResourceString(R.string.event_type_update);
                typeColor = R.color.event_red_color;
                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_updated_course, getCourseText(args));
                else
                    eventString = formatString(R.string.user_updated_course, getAffectedUserName(event), getCourseText(args));

                // The unit clause is appended only when args carry a unit name. An empty name
                // still passes this check; getUnitText then raises the flag, and the whole row
                // falls back to the event message.
                if (args != null && args.getUnitName() != null)
                    eventString += " " + formatString(R.string.unit_name, getUnitText(args));
                break;
            }

            case "ef_event_course_delete_course":
                typeString = getResourceString(R.string.event_type_delete);
                typeColor = R.color.event_red_color;
                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_deleted_course, getCourseText(args));
                else
                    eventString = formatString(R.string.user_deleted_course, getAffectedUserName(event), getCourseText(args));
                break;

            // Undelete uses its own label but the same red tint and initiator test as delete.
            case "ef_event_course_undelete_course":
                typeString = getResourceString(R.string.event_type_undelete);
                typeColor = R.color.event_red_color;
                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_undeleted_course, getCourseText(args));
                else
                    eventString = formatString(R.string.user_undeleted_course, getAffectedUserName(event), getCourseText(args));
                break;

            case "ef_event_course_create_course":
                typeString = getResourceString(R.string.event_type_create);
                typeColor = R.color.event_red_color;
                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_created_course, getCourseText(args));
                else
                    eventString = formatString(R.string.user_created_course, getAffectedUserName(event), getCourseText(args));
                break;

            // A copy names two targets, the course and the destination domain, so a missing name
            // for either one triggers the fallback.
            case "ef_event_course_domain_copy":
                typeString = getResourceString(R.string.event_type_copy);
                typeColor = R.color.event_blue_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_copied_course_to, getCourseText(args), getDomainText(args));
                else
                    eventString = formatString(R.string.user_copied_course_to, getAffectedUserName(event), getCourseText(args), getDomainText(args));
                break;

            // Course membership follows the group and branch membership cases, keyed on the
            // affected user.
            case "ef_event_course_add_user":
                typeString = getResourceString(R.string.event_type_add);
                typeColor = R.color.event_orange_color;

                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_added_to_course, getCourseText(args));
                else
                    eventString = formatString(R.string.user_added_to_course, getAffectedUserName(event), getCourseText(args));
                break;

            case "ef_event_course_remove_user":
                typeString = getResourceString(R.string.event_type_remove);
                typeColor = R.color.event_red_color;

                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_removed_from_course, getCourseText(args));
                else
                    eventString = formatString(R.string.user_removed_from_course, getAffectedUserName(event), getCourseText(args));
                break;

            // The wording depends on apply_to_all. True means every user's progress in the course
            // was reset, and only the initiator is named. False also names the affected user,
            // whose progress alone was reset.
            case "ef_event_course_reset_user_progress": {
                typeString = getResourceString(R.string.event_type_reset);

                // A missing apply_to_all leaves eventString empty and raises hasMissingData, so
                // the row shows the event message or is hidden.
                if (args != null && args.getApplyToAll() != null) {
                    final Boolean applyToAll = args.getApplyToAll();
                    if (applyToAll != null && applyToAll) {
                        // apply_to_all == true
                        if (isInitiatedByUser(currentUserInitiator, event))
                            eventString = formatString(R.string.all_users_progress_for_course_reset_by_you, getCourseText(args));
                        else
                            eventString = formatString(R.string.all_users_progress_for_course_reset_by_user, getCourseText(args), getInitiatorName(event));

                    } else {
                        // apply_to_all == false
                        if (isInitiatedByUser(currentUserInitiator, event))
                            eventString = formatString(R.string.user_progress_for_course_reset_by_you, getAffectedUserName(event), getCourseText(args));
                        else
                            eventString = formatString(R.string.user_progress_for_course_reset_by_user, getInitiatorName(event), getCourseText(args), getAffectedUserName(event));
                    }
                } else
                    hasMissingData = true;

                // Set after the branch so that the red tint applies whether or not the flag was
                // present.
                typeColor = R.color.event_red_color;
                break;
            }

            // Completion, failure and certificate events describe something that happened to a
            // user, so they test isAffectedUser. Completion is tinted green, failure red, and
            // certificates blue when issued or renewed and red when removed or expired.
            case "ef_event_course_completion":
                typeString = getResourceString(R.string.event_type_completion);
                typeColor = R.color.event_green_color;

                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_completed_course, getCourseText(args));
                else
                    eventString = formatString(R.string.user_completed_course, getAffectedUserName(event), getCourseText(args));
                break;

            case "ef_event_course_failure":
                typeString = getResourceString(R.string.event_type_not_passed);
                typeColor = R.color.event_red_color;

                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_failed_course, getCourseText(args));
                else
                    eventString = formatString(R.string.user_failed_course, getAffectedUserName(event), getCourseText(args));
                break;

            case "ef_event_certification_issue_certification":
                typeString = getResourceString(R.string.event_type_certification);
                typeColor = R.color.event_blue_color;

                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_awarded_cert_for_course, getCourseText(args));
                else
                    eventString = formatString(R.string.user_awarded_cert_for_course, getAffectedUserName(event), getCourseText(args));
                break;

            case "ef_event_certification_refresh_certification":
                typeString = getResourceString(R.string.event_type_certification);
                typeColor = R.color.event_blue_color;

                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.your_cert_for_course_renewed, getCourseText(args));
                else
                    eventString = formatString(R.string.users_cert_for_course_renewed, getAffectedUserName(event), getCourseText(args));
                break;

            case "ef_event_certification_remove_certification":
                typeString = getResourceString(R.string.event_type_certification);
                typeColor = R.color.event_red_color;

                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.your_cert_for_course_removed, getCourseText(args));
                else
                    eventString = formatString(R.string.users_cert_for_course_removed, getAffectedUserName(event), getCourseText(args));
                break;

            case "ef_event_certification_expire_certification":
                typeString = getResourceString(R.string.event_type_certification);
                typeColor = R.color.event_red_color;

                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.your_cert_for_course_expired, getCourseText(args));
                else
                    eventString = formatString(R.string.users_cert_for_course_expired, getAffectedUserName(event), getCourseText(args));
                break;

            // The self-registration "you" template has no placeholder, so formatString receives no
            // arguments for it.
            case "ef_event_user_self_register":
                typeString = getResourceString(R.string.event_type_registration);
                typeColor = R.color.event_orange_color;

                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_signed_up);
                else
                    eventString = formatString(R.string.user_signed_up, getAffectedUserName(event));
                break;

            // A three-way choice with the affected user checked first. If the current user is both
            // initiator and affected user, the "registered by someone" wording wins over "you
            // registered someone".
            case "ef_event_user_register_user":
                typeString = getResourceString(R.string.event_type_registration);
                typeColor = R.color.event_orange_color;

                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_registered_from_user, getInitiatorName(event));
                else if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.user_registered_from_you, getAffectedUserName(event));
                else
                    eventString = formatString(R.string.user_registered_from_user, getAffectedUserName(event), getInitiatorName(event));
                break;

            // Deleting and restoring a user put the initiator first in the third-person form and
            // the affected user second, unlike the entity cases above.
            case "ef_event_user_delete_user":
                typeString = getResourceString(R.string.event_type_delete);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_deleted_user, getAffectedUserName(event));
                else
                    eventString = formatString(R.string.user_deleted_user, getInitiatorName(event), getAffectedUserName(event));
                break;

            case "ef_event_user_undelete_user":
                typeString = getResourceString(R.string.event_type_undelete);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_undeleted_user, getAffectedUserName(event));
                else
                    eventString = formatString(R.string.user_undeleted_user, getInitiatorName(event), getAffectedUserName(event));
                break;

            // The login wording depends only on the affected user; the initiator is not consulted.
            case "ef_event_user_login_user":
                typeString = getResourceString(R.string.event_type_login);
                typeColor = R.color.event_green_color;
                if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_signed_in);
                else
                    eventString = formatString(R.string.user_signed_in, getAffectedUserName(event));

                // getMobileApp returns a Boolean. The null check avoids unboxing null, and only an
                // explicit true appends the mobile-app marker after a space.
                if (args != null && args.getMobileApp() != null && args.getMobileApp()) {
                    eventString += " " + Utils2.wrapBold(getResourceString(R.string.event_mobile_app_identifier));
                }
                break;

            // A payment reads two Boolean flags from args. A null args raises the flag at once
            // without choosing a template.
            case "ef_event_user_create_payment":
                typeString = getResourceString(R.string.event_type_payment);
                typeColor = R.color.event_blue_color;

                if (args == null)
                    hasMissingData = true;
                else {
                    // Both values are kept as objects so they can be null-checked before they are
                    // unboxed in the conditions below.
                    final Boolean subscription = args.getSubscription();
                    final Boolean bundle = args.getBundle();
                    // Both flags must be present to pick a template. If either is null, the
                    // literal placeholder text in the else branch is shown and hasMissingData is
                    // not raised, so the message fallback does not replace it.
                    if (subscription != null && bundle != null) {

                        // The order of tests matters. Neither flag set means a single course.
                        // Subscription is tested before bundle, so subscription true wins even
                        // when bundle is also true. Only bundle true without subscription reaches
                        // the bundle wording.
                        if (!bundle && !subscription) {
                            // bundle == false && subscription == false --> single course purchase
                            if (isInitiatedByUser(currentUserInitiator, event))
                                eventString = formatString(R.string.you_paid_for_course, getCourseText(args));
                            else
                                eventString = formatString(R.string.user_paid_for_course, getAffectedUserName(event), getCourseText(args));

                        } else if (subscription) {
                            // subscription == true --> purchase of all courses
                            if (isInitiatedByUser(currentUserInitiator, event))
                                eventString = formatString(R.string.you_paid_for_all_courses);
                            else
                                eventString = formatString(R.string.user_paid_for_all_courses, getAffectedUserName(event));

                        } else {
                            // bundle == true --> This is a course bundles purchase
                            if (isInitiatedByUser(currentUserInitiator, event))
                                eventString = formatString(R.string.you_paid_for_bundle, getBundleText(args));
                            else
                                eventString = formatString(R.string.user_paid_for_bundle, getAffectedUserName(event), getBundleText(args));
                        }

                    } else
                        eventString = "# PAYMENT #";
                }
                break;

            // The level, badge and domain-create cases key on the initiator. The level helper
            // prints the level through toString.
            case "ef_event_user_upgrade_level":
                typeString = getResourceString(R.string.event_type_level);
                typeColor = R.color.event_green_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_upgraded_to_level, getLevelText(args));
                else
                    eventString = formatString(R.string.user_upgraded_to_level, getAffectedUserName(event), getLevelText(args));
                break;

            case "ef_event_user_unlock_badge":
                typeString = getResourceString(R.string.event_type_badge);
                typeColor = R.color.event_green_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_unlocked_badge, getBadgeText(args));
                else
                    eventString = formatString(R.string.user_unclocked_badge, getAffectedUserName(event), getBadgeText(args));
                break;

            // In both user-update templates the affected user comes first; the initiator's name is
            // added only in the third-person form.
            case "ef_event_user_property_change":
                typeString = getResourceString(R.string.event_type_update);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.user_updated_by_you, getAffectedUserName(event));
                else
                    eventString = formatString(R.string.user_updated_by_user, getAffectedUserName(event), getInitiatorName(event));
                break;

            case "ef_event_domain_create":
                typeString = getResourceString(R.string.event_type_create);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_created_domain, getDomainText(args));
                else
                    eventString = formatString(R.string.user_created_domain, getAffectedUserName(event), getDomainText(args));
                break;

            // The third-person form of a test result passes three values: user, unit and score.
            // getScoreText appends a percent sign, so a score of 80 reads as 80%.
            case "ef_event_unitprogress_test_completion":
                typeString = getResourceString(R.string.event_type_passed);
                typeColor = R.color.event_green_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_passed_test_score, getUnitText(args), getScoreText(args));
                else
                    eventString = formatString(R.string.user_passed_test_score, getAffectedUserName(event), getUnitText(args), getScoreText(args));
                break;

            case "ef_event_unitprogress_test_failed":
                typeString = getResourceString(R.string.event_type_not_passed);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_failed_test_score, getUnitText(args), getScoreText(args));
                else
                    eventString = formatString(R.string.user_failed_test_score, getAffectedUserName(event), getUnitText(args), getScoreText(args));
                break;

            // The test, assignment and scorm reset cases always name the affected user and the
            // unit. The initiator's name is added only when someone other than the current user
            // did the reset.
            case "ef_event_unitprogress_test_reset":
                typeString = getResourceString(R.string.event_type_reset);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.user_progress_for_test_reset_by_you, getAffectedUserName(event), getUnitText(args));
                else
                    eventString = formatString(R.string.user_progress_for_test_reset_by_user, getAffectedUserName(event), getUnitText(args), getInitiatorName(event));
                break;

            // Survey completion is keyed on the initiator, unlike course completion, which is
            // keyed on the affected user.
            case "ef_event_unitprogress_survey_completion":
                typeString = getResourceString(R.string.event_type_completion);
                typeColor = R.color.event_green_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_completed_survey, getUnitText(args));
                else
                    eventString = formatString(R.string.user_completed_survey, getAffectedUserName(event), getUnitText(args));
                break;

            // An assignment reply is attributed through isInitiatedByUser, which falls back to the
            // affected user when no initiator id is recorded.
            case "ef_event_unitprogress_assignment_answered":
                typeString = getResourceString(R.string.event_type_reply);
                typeColor = R.color.event_blue_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_uploaded_reply_for_assignment, getUnitText(args));
                else
                    eventString = formatString(R.string.user_uploaded_reply_for_assignment, getAffectedUserName(event), getUnitText(args));
                break;

            // Grading checks the initiator before the affected user, so a user who graded their
            // own reply sees the "you graded" wording. The third form names both the grader and
            // the graded user.
            case "ef_event_unitprogress_assignment_graded":
                typeString = getResourceString(R.string.event_type_grade);
                typeColor = R.color.event_green_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_graded_reply_of_for_assignment, getAffectedUserName(event), getUnitText(args));
                else if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.user_graded_your_reply_for_assignment, getInitiatorName(event), getUnitText(args));
                else
                    eventString = formatString(R.string.user_graded_reply_of_for_assignment, getInitiatorName(event), getAffectedUserName(event), getUnitText(args));
                break;

            case "ef_event_unitprogress_assignment_reset":
                typeString = getResourceString(R.string.event_type_reset);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.user_progress_for_assignment_reset_by_you, getAffectedUserName(event), getUnitText(args));
                else
                    eventString = formatString(R.string.user_progress_for_assignment_reset_by_user, getAffectedUserName(event), getUnitText(args), getInitiatorName(event));
                break;

            case "ef_event_unitprogress_scorm_unit_reset":
                typeString = getResourceString(R.string.event_type_reset);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.user_progress_for_scorm_reset_by_you, getAffectedUserName(event), getUnitText(args));
                else
                    eventString = formatString(R.string.user_progress_for_scorm_reset_by_user, getAffectedUserName(event), getUnitText(args), getInitiatorName(event));
                break;

            // The ilt grading case follows the same three-way order as assignment grading, with
            // its own templates.
            case "ef_event_unitprogress_ilt_graded":
                typeString = getResourceString(R.string.event_type_grade);
                typeColor = R.color.event_green_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_graded_user_for_ilt_event, getAffectedUserName(event), getUnitText(args));
                else if (isAffectedUser(currentUserInitiator, event))
                    eventString = formatString(R.string.user_graded_you_for_ilt_event, getInitiatorName(event), getUnitText(args));
                else
                    eventString = formatString(R.string.user_graded_user_for_ilt_event, getInitiatorName(event), getAffectedUserName(event), getUnitText(args));
                break;

            // The notification, automation and report cases reuse the create, update and delete
            // pattern, each with its own name helper.
            case "ef_event_notification_create_notification":
                typeString = getResourceString(R.string.event_type_create);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_created_notification, getNotificationText(args));
                else
                    eventString = formatString(R.string.user_created_notification, getAffectedUserName(event), getNotificationText(args));
                break;

            case "ef_event_notification_delete_notification":
                typeString = getResourceString(R.string.event_type_delete);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_deleted_notification, getNotificationText(args));
                else
                    eventString = formatString(R.string.user_deleted_notification, getAffectedUserName(event), getNotificationText(args));
                break;

            case "ef_event_notification_update_notification":
                typeString = getResourceString(R.string.event_type_update);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_updated_notification, getNotificationText(args));
                else
                    eventString = formatString(R.string.user_updated_notification, getAffectedUserName(event), getNotificationText(args));
                break;

            case "ef_event_automation_create_automation":
                typeString = getResourceString(R.string.event_type_create);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_created_automation, getAutomationText(args));
                else
                    eventString = formatString(R.string.user_created_automation, getAffectedUserName(event), getAutomationText(args));
                break;

            case "ef_event_automation_delete_automation":
                typeString = getResourceString(R.string.event_type_delete);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_deleted_automation, getAutomationText(args));
                else
                    eventString = formatString(R.string.user_deleted_automation, getAffectedUserName(event), getAutomationText(args));
                break;

            case "ef_event_automation_update_automation":
                typeString = getResourceString(R.string.event_type_update);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_updated_automation, getAutomationText(args));
                else
                    eventString = formatString(R.string.user_updated_automation, getAffectedUserName(event), getAutomationText(args));
                break;

            case "ef_event_reports_create_custom_report":
                typeString = getResourceString(R.string.event_type_create);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_created_report, getReportText(args));
                else
                    eventString = formatString(R.string.user_created_report, getAffectedUserName(event), getReportText(args));
                break;

            case "ef_event_reports_delete_custom_report":
                typeString = getResourceString(R.string.event_type_delete);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_deleted_report, getReportText(args));
                else
                    eventString = formatString(R.string.user_deleted_report, getAffectedUserName(event), getReportText(args));
                break;

            case "ef_event_reports_update_custom_report":
                typeString = getResourceString(R.string.event_type_update);
                typeColor = R.color.event_red_color;

                if (isInitiatedByUser(currentUserInitiator, event))
                    eventString = formatString(R.string.you_updated_report, getReportText(args));
                else
                    eventString = formatString(R.string.user_updated_report, getAffectedUserName(event), getReportText(args));
                break;


            // Unknown types hide all three views. The code after the switch still runs and sets
            // the gray tint, an empty label and a description that may hold only the timestamp,
            // all of them invisible.
            default:
                eventString = "";
                typeColor = R.color.gray_darker;
                hideContent();
                break;
        }

        // Any helper or formatString failure during the case discards the partial sentence in
        // favor of the event's own message. With no message, the row is hidden.
        if (hasMissingData) {
            final String message = event.getMessage();
            if (message != null && !message.isEmpty())
                eventString = message;
            else
                hideContent();
        }

        // Applied after the fallback, so a row that falls back to the message keeps the label and
        // tint chosen by its case.
        setTypeColor(typeColor);
        typeTextView.setText(typeString);

        // The timestamp is appended even to the fallback message; a null timestamp leaves the text
        // unchanged.
        if (event.getTimestamp() != null)
            eventString = appendTimestamp(eventString, event.getTimestamp());

        // A null count, or a count of 1 or less, adds nothing. A count of 3, for example, appends
        // the triggered-times text formatted with 3.
        if (event.getCount() != null && event.getCount() > 1)
            eventString = appendTriggerCount(eventString, event.getCount());

        // Html.fromHtml interprets the font tags appended above together with the helpers' output,
        // which is why the description is built as an HTML string rather than plain text.
        descriptionTextView.setText(Html.fromHtml(eventString));
    }

    /**
     * The name helpers share one contract. A null args raises the flag and returns a plain empty
     * string. A null or empty name raises the flag but still returns the wrapped empty value.
     * Otherwise the wrapped name is returned. None of them returns null.
     */
    @NonNull
    private String getBundleText(@Nullable EventArguments args) {
        String bundleText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getBundleName() == null || args.getBundleName().isEmpty())
            hasMissingData = true;
        else
            bundleText = args.getBundleName();
        return Utils2.wrapBold(bundleText);
    }

    /**
     * Reads the affected user's name from the event itself rather than from args. Most
     * third-person templates use it as their first placeholder.
     */
    @NonNull
    private String getAffectedUserName(@Nullable UserEvent event) {
        String userText = "";
        if (event == null) {
            hasMissingData = true;
            return "";
        }
        else if (event.getAffectedUserName() == null || event.getAffectedUserName().isEmpty())
            hasMissingData = true;
        else
            userText = event.getAffectedUserName();
        return Utils2.wrapBold(userText);
    }

    /**
     * Notification name from args, following the same missing-value contract as getBundleText.
     */
    @NonNull
    private String getNotificationText(@Nullable EventArguments args) {
        String bundleText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getNotificationName() == null || args.getNotificationName().isEmpty())
            hasMissingData = true;
        else
            bundleText = args.getNotificationName();
        return Utils2.wrapBold(bundleText);
    }

    /**
     * Automation name. An empty string counts as missing just like null, so the row falls back
     * even though a value was sent.
     */
    @NonNull
    private String getAutomationText(@Nullable EventArguments args) {
        String bundleText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getAutomationName() == null || args.getAutomationName().isEmpty())
            hasMissingData = true;
        else
            bundleText = args.getAutomationName();
        return Utils2.wrapBold(bundleText);
    }

    /**
     * Report name for the custom-report cases. Returning wrapped empty text for a missing name
     * keeps the template's argument count intact while the flag forces the fallback.
     */
    @NonNull
    private String getReportText(@Nullable EventArguments args) {
        String bundleText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getReportName() == null || args.getReportName().isEmpty())
            hasMissingData = true;
        else
            bundleText = args.getReportName();
        return Utils2.wrapBold(bundleText);
    }

    /**
     * Branch name used by every branch case. A branch event whose args lack it ends in the message
     * fallback or a hidden row.
     */
    @NonNull
    private String getBranchText(@Nullable EventArguments args) {
        String branchText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getBranchName() == null || args.getBranchName().isEmpty())
            hasMissingData = true;
        else
            branchText = args.getBranchName();
        return Utils2.wrapBold(branchText);
    }

    /**
     * Unlike the name helpers, only null counts as missing here. Any present score, including 0,
     * is shown with a percent sign, so 0 becomes 0%.
     */
    @NonNull
    private String getScoreText(@Nullable EventArguments args) {
        String scoreText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getScore() == null)
            hasMissingData = true;
        else
            scoreText = args.getScore() + "%";
        return Utils2.wrapBold(scoreText);
    }

    /**
     * Unit name shared by the test, survey, assignment, scorm, ilt and course-update cases.
     */
    @NonNull
    private String getUnitText(@Nullable EventArguments args) {
        String unitText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getUnitName() == null || args.getUnitName().isEmpty())
            hasMissingData = true;
        else
            unitText = args.getUnitName();
        return Utils2.wrapBold(unitText);
    }

    /**
     * Domain name for the course-copy and domain-create cases.
     */
    @NonNull
    private String getDomainText(@Nullable EventArguments args) {
        String domainText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getDomainName() == null || args.getDomainName().isEmpty())
            hasMissingData = true;
        else
            domainText = args.getDomainName();
        return Utils2.wrapBold(domainText);
    }

    /**
     * Badge name for the unlock case; null or empty raises the flag.
     */
    @NonNull
    private String getBadgeText(@Nullable EventArguments args) {
        String badgeText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getBadgeName() == null || args.getBadgeName().isEmpty())
            hasMissingData = true;
        else
            badgeText = args.getBadgeName();
        return Utils2.wrapBold(badgeText);
    }

    /**
     * Like getScoreText, only null counts as missing. The level is rendered with toString, so
     * whatever its type prints is what the row shows.
     */
    @NonNull
    private String getLevelText(@Nullable EventArguments args) {
        String levelText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getUserLevel() == null)
            hasMissingData = true;
        else
            levelText = args.getUserLevel().toString();
        return Utils2.wrapBold(levelText);
    }

    /**
     * Initiator name from the event. Third-person templates use it when the actor differs from the
     * affected user, as in user deletions, resets and grading.
     */
    @NonNull
    private String getInitiatorName(@Nullable UserEvent event) {
        String userText = "";
        if (event == null) {
            hasMissingData = true;
            return "";
        }
        else if (event.getInitiatorName() == null || event.getInitiatorName().isEmpty())
            hasMissingData = true;
        else
            userText = event.getInitiatorName();
        return Utils2.wrapBold(userText);
    }

    /**
     * Group name for the group lifecycle, membership and course-to-group cases.
     */
    @NonNull
    private String getGroupText(@Nullable EventArguments args) {
        String groupText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getGroupName() == null || args.getGroupName().isEmpty())
            hasMissingData = true;
        else
            groupText = args.getGroupName();
        return Utils2.wrapBold(groupText);
    }

    /**
     * Course name, the most widely used placeholder. A course event missing it falls back to the
     * message.
     */
    @NonNull
    private String getCourseText(@Nullable EventArguments args) {
        String courseText = "";
        if (args == null) {
            hasMissingData = true;
            return "";
        }
        else if (args.getCourseName() == null || args.getCourseName().isEmpty())
            hasMissingData = true;
        else
            courseText = args.getCourseName();
        return Utils2.wrapBold(courseText);
    }

    /**
     * Chooses the "you did it" wording. When the event has no initiator id, it falls back to the
     * affected-user comparison. For example, initiator null with affected 7 and current 7 gives
     * true; initiator 5 with current 7 gives false whatever the affected id is.
     */
    private boolean isInitiatedByUser(int initiatorId, UserEvent event) {
        if (event.getInitiatorId() == null)
            return isAffectedUser(initiatorId, event);
        return initiatorId == event.getInitiatorId();
    }

    /**
     * A null affected-user id gives false instead of unboxing null. Otherwise the result is true
     * only when the ids are equal.
     */
    private boolean isAffectedUser(int initiatorId, UserEvent event) {
        if (event.getAffectedUserId() == null)
            return false;
        return initiatorId == event.getAffectedUserId();
    }

    /**
     * Resolves the color resource through the item's context and tints the badge image with it.
     * The argument must therefore be a color resource id, not a color value.
     */
    private void setTypeColor(int colorId) {
        typeBackground.setColorFilter(ContextCompat.getColor(itemView.getContext(), colorId));
    }

    /**
     * Looks the string up through the item view's context, so the text follows that context's
     * configuration.
     */
    @NonNull
    private String getResourceString(int resId) {
        return itemView.getContext().getString(resId);
    }

    /**
     * Formats a template with the given arguments. If the placeholders do not match the arguments,
     * String.format throws; that is turned into an empty result plus the missing-data flag instead
     * of a crash, so the row falls back to the event message.
     */
    @NonNull
    private String formatString(int formatResId, Object...args) {
        try {
            return String.format(getResourceString(formatResId), args);
        } catch (Exception e) {
            hasMissingData = true;
            return "";
        }
    }

    // gets a [standard] timestamp in SECONDS !
    private String appendTimestamp(String eventDescription, long timestamp) {
        // The timestamp and the count share one color, converted to a hex string so that it can be
        // placed in a font tag.
        String color = Utils2.colorToHex(itemView.getContext(), R.color.event_timestamp_color);
        long seconds = timestamp;
        // Age is measured in whole days by truncation. An event 8 days old gives 8 and shows the
        // date; one 6 days and 23 hours old gives 6 and shows relative time. A future timestamp
        // gives a negative age and also takes the relative branch.
        if (TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - (seconds * 1000)) > 6) {
            // DateFormat.format expects milliseconds, hence the multiplication of the seconds
            // value by 1000.
            eventDescription += "<font color='" + color + "'> - " + DateFormat.format("dd/MM/yyyy", seconds * 1000).toString() + "</font>";
        } else {
            // formatTimeAgo receives the raw seconds value, not milliseconds.
            eventDescription +="<font color='" + color + "'> - "
                    + TimeFormatter.formatTimeAgo(seconds).toString()
                    + "</font>";
        }
        return eventDescription;
    }

    /**
     * Formats the count template with String.format directly rather than formatString, so a
     * mismatched template would throw here instead of raising the flag.
     */
    private String appendTriggerCount(String eventDescription, int count) {
        String color = Utils2.colorToHex(itemView.getContext(), R.color.event_timestamp_color);
        eventDescription += "<font color='" + color + "'> "
                + String.format(getResourceString(R.string.event_times_triggered), count)
                + "</font>";
        return eventDescription;
    }

    /**
     * Shows the label, badge and description; the enclosing itemLayout is not touched.
     */
    private void showContent() {
        descriptionTextView.setVisibility(View.VISIBLE);
        typeBackground.setVisibility(View.VISIBLE);
        typeTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden views take no space in the row while
     * itemLayout itself stays visible.
     */
    private void hideContent() {
        descriptionTextView.setVisibility(View.GONE);
        typeBackground.setVisibility(View.GONE);
        typeTextView.setVisibility(View.GONE);
    }
}
