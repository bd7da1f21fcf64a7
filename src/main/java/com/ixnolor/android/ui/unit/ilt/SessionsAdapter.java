/*
 * Turns a unit's instructor-led session groups into a flat list of rows for a RecyclerView and
 * draws every row from one shared item layout. setCourse reads the unit's completion status, grade
 * settings and groups, and narrows the groups to the registered one if there is one. It then
 * builds page header, group header, session and footer rows and emits them on itemsObservable. The
 * rows shown change only when a caller passes a list to setItems, which diffs it against the
 * current rows. Binding switches on row type to choose which parts of the layout are visible and,
 * for footers, which button state applies. Clicks and derived state leave the adapter through Rx
 * subjects, while fields set during building are read again during binding.
 */
package com.ixnolor.android.ui.unit.ilt;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Grade;
import com.ixnolor.android.data.model.db.Instructor;
import com.ixnolor.android.data.model.db.MultiSession;
import com.ixnolor.android.data.model.db.Registration;
import com.ixnolor.android.data.model.db.Session;
import com.ixnolor.android.data.model.db.UnitItem;
import com.squareup.picasso.Picasso;

import io.realm.RealmList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

public class SessionsAdapter extends RecyclerView.Adapter<SessionsAdapter.ViewHolder> {

    /**
     * The rows currently shown. updateItems is the only method that replaces them, and
     * getItemCount reports their size.
     */
    private final List<IltSessionItem> items = new ArrayList<>();
    /**
     * Set by findRegisteredGroup during each publish. buildItems reads it to decide whether middle
     * footers are added and which page header state is chosen.
     */
    private boolean hasRegisteredGroup = false;
    /**
     * Completion status taken from the unit. It may be null, which counts as neither completed
     * nor failed.
     */
    private String statusFilter = null;
    /**
     * When set, a page header row is produced only if these settings have non-empty comments and a
     * grade; otherwise the header is dropped entirely.
     */
    private Grade unitSettings = null;
    /**
     * Shown by setGrade in footer rows. It keeps its previous value when a later unit has no grade
     * settings.
     */
    private Integer grade = null;
    /**
     * Multisession id of the registered group. It is emitted on capacityObservable whenever a
     * registered, unexpired footer is bound, and it is not cleared when no registered group is
     * found.
     */
    private Integer selectedId;
    /**
     * Reset at the start of each buildItems call and set when any visited session is expired. A
     * registered unit with an expired session gets a COMPLETED page header.
     */
    private boolean hasCompletedSession = false;

    /**
     * The publish subjects deliver only to current subscribers. itemsSubject is a BehaviorSubject,
     * so the list built during construction is replayed to whoever subscribes later.
     */
    private final PublishSubject<MultiSession> groupClicks = PublishSubject.create();
    private final PublishSubject<Integer> capacityChanges = PublishSubject.create();
    private final BehaviorSubject<List<IltSessionItem>> itemsSubject = BehaviorSubject.create();
    private final PublishSubject<IltSessionItem> sessionClicks = PublishSubject.create();
    private final PublishSubject<SessionState> stateSubject = PublishSubject.create();
    private final PublishSubject<IltFragment.JoinInfo> joinClicks = PublishSubject.create();
    private final PublishSubject<Void> feedbackClicks = PublishSubject.create();

    /**
     * Builds and emits the initial rows right away, but nothing is shown until a caller hands that
     * list to setItems.
     */
    public SessionsAdapter(UnitItem unitItem) {
        setCourse(unitItem);
    }

    /**
     * Each observable accessor wraps its subject with asObservable, so subscribers cannot push
     * values into it.
     */
    Observable<MultiSession> groupClickObservable() {
        return groupClicks.asObservable();
    }

    Observable<Integer> capacityObservable() {
        return capacityChanges.asObservable();
    }

    Observable<IltSessionItem> sessionClickObservable() {
        return sessionClicks.asObservable();
    }

    Observable<SessionState> stateObservable() {
        return stateSubject.asObservable();
    }

    Observable<List<IltSessionItem>> itemsObservable() {
        return itemsSubject.asObservable();
    }

    Observable<IltFragment.JoinInfo> joinObservable() {
        return joinClicks.asObservable();
    }

    Observable<Void> feedbackObservable() {
        return feedbackClicks.asObservable();
    }

    /**
     * Returns without emitting when the unit, its ILT data or its group list is null. In the last
     * case statusFilter and the grade fields have already been updated.
     */
    public void setCourse(UnitItem unitItem) {
        if (unitItem == null) {
            return;
        }

        if (unitItem.getIlt() == null) {
            return;
        }

        statusFilter = unitItem.getCompletionStatus();

        // Settings and grade are overwritten only when present, so an earlier unit's grade
        // survives a call whose settings are null.
        Grade settings = unitItem.getIlt().getInstructorReply2();
        if(settings != null) {
            unitSettings = settings;
            grade = unitItem.getIlt().getInstructorReply2().getGrade();
        }

        List<MultiSession> groups = unitItem.getIlt().getMultisessions2();
        if (groups == null) {
            return;
        }

        // Groups are sorted before filtering, so when several groups are flagged registered, the
        // first in sorted order is the one kept.
        groups = sortGroups(groups);
        publishItems(groups);
    }

    /**
     * Sorts a new list holding the same elements by MultiSession's natural order, leaving the
     * caller's list order untouched.
     */
    private List<MultiSession> sortGroups(List<MultiSession> groups) {
        List <MultiSession> sorted = new ArrayList<MultiSession>(groups);
        Collections.sort(sorted);

        return sorted;
    }

    /**
     * Copies before sorting, so the RealmList passed in is not reordered.
     */
    private List<Session> sortSessions(List<Session> sessions) {
        List <Session> sorted = new ArrayList<Session>(sessions);
        Collections.sort(sorted);

        return sorted;
    }

    /**
     * The current list is passed as the previous state, and the diff decides which notify calls
     * the RecyclerView receives.
     */
    public void setItems(List<IltSessionItem> newItems) {
        updateItems(items, newItems);
    }

    /**
     * Keeps only the registered group when one exists, otherwise all groups. findRegisteredGroup
     * must run first because it sets hasRegisteredGroup and selectedId, which buildItems reads.
     */
    private void publishItems(List<MultiSession> groups) {
        List<MultiSession> registered = findRegisteredGroup(groups);

        if(!registered.isEmpty()) {
            groups = registered;
        }

        List<IltSessionItem> items = buildItems(groups);
        itemsSubject.onNext((List<IltSessionItem>) items);
    }

    /**
     * Flattens groups into rows in sorted order. A three-session registered group, with status
     * neither completed nor failed, yields HEADER, SESSION, FOOTER, SESSION, FOOTER, SESSION,
     * LAST_FOOTER. The same group unregistered yields HEADER, SESSION, SESSION, SESSION,
     * LAST_FOOTER. A page header row may then be put first.
     */
    private List<IltSessionItem> buildItems(List<MultiSession> groups) {

        hasCompletedSession = false;

        List<IltSessionItem> items = new ArrayList<>();

        for (int i = 0; i < groups.size(); i++) {
            RealmList<Session> sessionslist = groups.get(i).getSessions();
            // A group with a null session list adds no rows. A group with an empty list adds none
            // either, since the inner loop never runs.
            if (sessionslist == null) {
                continue;
            }

            List<Session> ordered = sortSessions(sessionslist);
            int size = ordered.size();

            for (int j = 0; j < size; ++j) {
                Session session = ordered.get(j);

                if(session.isExpired()){
                    hasCompletedSession = true;
                }

                // A one-session group gets no HEADER row, only SINGLE_SESSION followed by
                // LAST_FOOTER.
                if (size == 1) {
                    items.add(new IltSessionItem(session, IltSessionItem.ItemType.SINGLE_SESSION, session.getRegisteredUsers()));

                    // LAST_FOOTER rows receive hasRegisteredGroup where FOOTER rows receive true,
                    // and their position is set to the session's registered user count.
                    IltSessionItem item = new IltSessionItem(session, IltSessionItem.ItemType.LAST_FOOTER,  hasRegisteredGroup, groups.get(i));
                    item.setPosition(session.getRegisteredUsers());

                    items.add(item);
                } else if (j == 0) {
                    items.add(new IltSessionItem(session, IltSessionItem.ItemType.HEADER, groups.get(i).getMultiName()));
                    items.add(new IltSessionItem(session, IltSessionItem.ItemType.SESSION, session.getRegisteredUsers()));
                    if(hasRegisteredGroup) {
                        // Middle footers appear only for a registered group whose unit status is
                        // neither completed nor failed. A null status passes this check.
                        if(!"completed".equals(statusFilter) && !"failed".equals(statusFilter)) {
                            items.add(new IltSessionItem(session, IltSessionItem.ItemType.FOOTER, true, groups.get(i)));
                        }
                    }
                } else if (j == size - 1) {
                    items.add(new IltSessionItem(session, IltSessionItem.ItemType.SESSION, session.getRegisteredUsers()));

                    IltSessionItem item = new IltSessionItem(session, IltSessionItem.ItemType.LAST_FOOTER, hasRegisteredGroup, groups.get(i));
                    item.setPosition(session.getRegisteredUsers());

                    items.add(item);
                } else {
                    items.add(new IltSessionItem(session, IltSessionItem.ItemType.SESSION, session.getRegisteredUsers()));
                    if(hasRegisteredGroup) {
                        if(!"completed".equals(statusFilter) && !"failed".equals(statusFilter)) {
                            items.add(new IltSessionItem(session, IltSessionItem.ItemType.FOOTER, true, groups.get(i)));
                        }
                    }
                }
            }
        }

        // With settings present, the header is expanded when comments and grade exist, else no
        // header is added. Without settings, a registered unit gets COMPLETED if any session
        // expired, otherwise REGISTERED, except when the status is completed or failed. An
        // unregistered unit gets UNREGISTERED.
        IltSessionItem pageHeaderListItem = new IltSessionItem(null, IltSessionItem.ItemType.PAGE_HEADER);

        if(unitSettings != null){
            if(unitSettings.getComments() != null && !unitSettings.getComments().isEmpty() && unitSettings.getGrade() != null){
                pageHeaderListItem.setExpanded(true);
            }else{
                // Returns the rows with no page header at all, so the first row is then a group
                // header or single session.
                return items;
            }
        }else if(hasRegisteredGroup){
            // For completed or failed status the header is still added, but with no session state
            // set here.
            if(statusFilter != null && statusFilter.equals("completed")){
                // do nothing i.e. when a course is completed
            }else if(statusFilter != null && statusFilter.equals("failed")){
                // do nothing i.e. when a course is failed
            }else if(hasCompletedSession){
                pageHeaderListItem.setSessionState(SessionState.COMPLETED);
            }else{
                pageHeaderListItem.setSessionState(SessionState.REGISTERED);
            }
        }else{
            pageHeaderListItem.setSessionState(SessionState.UNREGISTERED);
        }

        // The header is always the first row when it is present.
        items.add(0, pageHeaderListItem);

        return items;
    }

    /**
     * Returns a list holding at most one group, the first whose registered flag is true. A null
     * registration or a null flag counts as not registered. It also sets hasRegisteredGroup, and
     * selectedId when a match is found.
     */
    private List<MultiSession> findRegisteredGroup(List<MultiSession> groups) {
        List<MultiSession> groupList = new ArrayList<>();

        for (MultiSession eachGroup : groups) {
            Registration registration = eachGroup.getRegistration();

            if (registration != null && registration.getRegistered2() != null && registration.getRegistered2()) {
                groupList.add(eachGroup);
                hasRegisteredGroup = true;
                selectedId = eachGroup.getMultisessionId();
                return groupList;
            }
        }

        hasRegisteredGroup = false;
        return groupList;
    }

    /**
     * previousItems is the same list object as items when called from setItems. The diff must
     * therefore be computed before the clear, or it would compare against an empty list. Passing
     * true also makes the diff detect moved rows.
     */
    private void updateItems(List<IltSessionItem> previousItems, List<IltSessionItem> newItems) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new IltDiffCallback(previousItems, newItems), true);

        items.clear();
        items.addAll(newItems);

        // Dispatched after the list is replaced, so positions notified match the new contents.
        result.dispatchUpdatesTo(this);
    }

    /**
     * Every row type inflates the same layout. The adapter defines no separate view types, so any
     * holder may be reused for any row type, and each bind method must reset the visibility of
     * every part it relies on.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.reusable_item_ilt, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (items == null || items.isEmpty()) {
            return;
        }

        IltSessionItem item = items.get(position);
        IltSessionItem.ItemType itemType = item.getType();

        // SINGLE_SESSION and SESSION share one binder and differ only in the background chosen by
        // setSessionBackground.
        switch (itemType) {
            case PAGE_HEADER:
                bindPageHeader(holder, item);
                break;

            case SINGLE_SESSION:
            case SESSION:
                bindSession(holder, item);
                break;

            case HEADER:
                bindHeader(holder, item);
                break;

            case FOOTER:
                bindFooter(holder, item);
                break;

            case LAST_FOOTER:
                bindLastFooter(holder, item);
                break;
        }
    }

    /**
     * Clears the row background and hides every non-header part. An expanded header shows only the
     * feedback link; otherwise the text follows the session state, and the registered indicator is
     * visible only for REGISTERED.
     */
    private void bindPageHeader(ViewHolder holder, IltSessionItem item) {
        holder.layout.setBackgroundResource(0);
        showPageHeaderLayout(holder);

        Context context = holder.layout.getContext();

        if (context == null) {
            return;
        }

        if(item.isExpanded()){
            holder.textViewFeedback.setVisibility(VISIBLE);
            holder.textViewHeader.setVisibility(GONE);
            holder.registeredIndicatorLayout.setVisibility(GONE);

            // Tapping the feedback text emits on feedbackObservable. It returns before the state
            // switch, so expanded headers ignore the session state.
            holder.textViewFeedback.setOnClickListener(this::onFeedbackClick);
            return;
        }

        switch (item.getSessionState()) {
            case UNREGISTERED:
                holder.textViewHeader.setText(context.getString(R.string.ilt_header));
                holder.registeredIndicatorLayout.setVisibility(GONE);
                break;

            case REGISTERED:
                holder.textViewHeader.setText(context.getString(R.string.ilt_expecting_event_to_take_place));
                holder.registeredIndicatorLayout.setVisibility(VISIBLE);

                break;

            case COMPLETED:
                holder.textViewHeader.setText(context.getString(R.string.ilt_pending_instructors_reply));
                holder.registeredIndicatorLayout.setVisibility(GONE);

                break;
        }

        // Set last because the expanded branch above hides this text, and a reused holder may
        // still have it hidden.
        holder.textViewHeader.setVisibility(VISIBLE);
    }

    /**
     * Emits a single null, so subscribers learn only that the event happened, with no payload.
     */
    private void onFeedbackClick(View v) {
        feedbackClicks.onNext((Void) null);
    }

    /**
     * The label is the group's multi name stored by buildItems; a null label is shown as empty
     * text.
     */
    private void bindHeader(ViewHolder holder, IltSessionItem item) {
        holder.layout.setBackgroundResource(0);

        if (item.getLabel() == null) {
            holder.multisessionName.setText("");
        } else {
            holder.multisessionName.setText(item.getLabel());
        }

        showHeaderGroup(holder);
    }

    /**
     * Fills text, capacity, colour and date before showSessionGroup reveals the group. Webinar
     * sessions hide the location, and instructor name and image are set only when an instructor
     * exists.
     */
    private void bindSession(ViewHolder holder, IltSessionItem item) {
        Session session = item.getSession();
        IltSessionItem.ItemType itemType = item.getType();

        setTextOrEmpty(holder.title, session.getName());
        setDescription(holder, item.getDescription());

        if (!session.isWebinar()) {
            setLocation(holder, session.getLocation());
        } else {
            holder.hideLocation();
        }

        setCapacity(holder, session.getRegisteredUsers(), session.getCapacity());
        setDayColor(holder, session.getColor());
        setDateTime(holder, session.getStartTimestamp());

        Instructor instructor = session.getInstructor();

        if (instructor != null) {
            setTextOrEmpty(holder.instructorName, session.getInstructor().getNameFormatted());
            loadInstructorImage(holder, instructor.getAvatarUrl());
        }

        // Set before the visibility switch; only SINGLE_SESSION and SESSION rows reach this call.
        setSessionBackground(holder, itemType);

        showSessionGroup(holder);
    }

    /**
     * The two footer kinds share all content and differ only in background drawable and bottom
     * margin.
     */
    private void bindFooter(ViewHolder holder, IltSessionItem item) {
        bindFooterCommon(holder, item);
        holder.showFooter();
    }

    private void bindLastFooter(ViewHolder holder, IltSessionItem item) {
        bindFooterCommon(holder, item);
        holder.showLastFooter();
    }

    /**
     * showFooterImage runs first and leaves the button, grade, calendar group and passed icon to
     * the calls after it. A completed or failed unit shows the grade; any other status hides the
     * grade and may show the add-to-calendar button.
     */
    private void bindFooterCommon(ViewHolder holder, IltSessionItem item) {
        showFooterImage(holder);

        holder.layout.setBackgroundResource(0);
        setRegisterState(holder, item);

        if(statusFilter != null && (statusFilter.equals("completed") || statusFilter.equals("failed"))){
            setGrade(holder);
        }else{
            holder.grade.setVisibility(View.GONE);
            setAddToCalendar(holder, item);
        }
    }

    /**
     * The add-to-calendar button is shown only for rows that can register, and its click emits
     * that row on sessionClickObservable.
     */
    private void setAddToCalendar(ViewHolder holder, final IltSessionItem item){
        if (item.getCanRegister()) {
            holder.addToCalendarGroup.setVisibility(VISIBLE);
            holder.addToCalendarButton.setOnClickListener(v -> onAddToCalendarClick(item, v));
        } else {
            holder.addToCalendarGroup.setVisibility(GONE);
        }
    }

    private void onAddToCalendarClick(IltSessionItem item, View click) {
        sessionClicks.onNext(item);
    }

    /**
     * Sends taps on the given view to feedbackObservable. It is used for the register button in
     * passed or not-passed state and for the grade text.
     */
    private void bindFeedbackClick(View footerImageView) {
        if (footerImageView != null) {
            footerImageView.setOnClickListener(this::onFooterClick);
        }
    }

    private void onFooterClick(View v) {
        feedbackClicks.onNext((Void) null);
    }

    /**
     * With canRegister true, a completed unit gives the last footer an enabled PASSED button, and
     * a failed unit gives it NOT_PASSED. Other footers hide the button and grade, an expired
     * session shows a disabled COMPLETED button, and otherwise a webinar offers JOIN. With
     * canRegister false or null, it shows SESSION_FULL or REGISTER.
     */
    private void setRegisterState(ViewHolder holder, final IltSessionItem item) {
        Boolean canRegister = item.getCanRegister();

        // A null canRegister is treated as false.
        if (canRegister == null ? false : item.getCanRegister()) {
            if(statusFilter != null && statusFilter.equals("completed")){ /* Completed */
                if(item.getType() == IltSessionItem.ItemType.LAST_FOOTER) {
                    /* Passed */
                    setButtonState(holder, ButtonState.PASSED, true);
                    bindFeedbackClick(holder.registerButton);
                    holder.showRegisterButtonAndGrade();
                }else{
                    holder.hideRegisterButtonAndGrade();
                }
            }else if(statusFilter != null && statusFilter.equals("failed")){ /* Not Passed */
                if(item.getType() == IltSessionItem.ItemType.LAST_FOOTER) {
                    /* Not Passed */
                    setButtonState(holder, ButtonState.NOT_PASSED, true);
                    bindFeedbackClick(holder.registerButton);
                    holder.showRegisterButtonAndGrade();
                }else{
                    holder.hideRegisterButtonAndGrade();
                }
            }else if(item.getSession().isExpired()){
                setButtonState(holder, ButtonState.COMPLETED, false);
                // State is emitted on every bind of such a footer, so subscribers can receive the
                // same state repeatedly as rows are rebound.
                stateSubject.onNext(SessionState.COMPLETED);
            }else{
                //URL
                if(item.getSession().isWebinar()) {
                    String webinarUrl = item.getSession().getWebinarUrl();
                    Long earliestJoinTimestamp = item.getSession().getEarliestJoinTimestamp();
                    // JOIN is enabled only when a webinar URL exists, and the click listener is
                    // attached only in that case.
                    setButtonState(holder, ButtonState.JOIN, webinarUrl != null);
                    if(webinarUrl != null) {
                        // The URL and earliest join timestamp are captured at bind time and sent
                        // together as a JoinInfo.
                        holder.registerButton.setOnClickListener(v -> onJoinClick(webinarUrl, earliestJoinTimestamp, v));
                    }
                }else{
                    // Non-webinar registered sessions show no button at all.
                    holder.registerButton.setVisibility(GONE);
                }

                /* Registered */
                capacityChanges.onNext(selectedId);
                // Emitted after selectedId goes out on capacityObservable; this branch covers
                // registered sessions that are not expired.
                stateSubject.onNext(SessionState.REGISTERED);
            }
        } else {
            // isSessionFull may return null when counts are missing, and that case falls to the
            // REGISTER button below.
            Boolean isSessionFull = isSessionFull(item.getSession());

            if (isSessionFull != null && isSessionFull) {
                setButtonState(holder, ButtonState.SESSION_FULL, false);
            } else {
                setButtonState(holder, ButtonState.REGISTER, true);
            }

            stateSubject.onNext(SessionState.UNREGISTERED);
            // The listener is attached in both cases, but a full session's button is disabled, so
            // a tap does not reach it.
            holder.registerButton.setOnClickListener(v -> onRegisterClick(item, v));
        }
    }

    private void onJoinClick(String joinUrl, Long joinTimestamp, View click) {
        joinClicks.onNext(new IltFragment.JoinInfo(joinUrl, joinTimestamp));
    }


    /**
     * Emits the MultiSession the row holds, so subscribers learn which group to register for.
     */
    private void onRegisterClick(IltSessionItem item, View click) {
        groupClicks.onNext(item.getRegistration());
    }

    /**
     * Chooses background and label for the state and always makes the button visible. Only PASSED
     * and NOT_PASSED change the padding and show the passed icon with their own drawable. If the
     * context is null the button is left as it was.
     */
    private void setButtonState(ViewHolder holder, ButtonState initialState, boolean active) {
        Context context = holder.registerButton.getContext();

        if (context == null) {
            return;
        }

        int padding_start = context.getResources().getDimensionPixelOffset(R.dimen.ilt_button_text_start_padding);
        int padding_end = context.getResources().getDimensionPixelOffset(R.dimen.ilt_button_text_end_padding);

        String label = "";
        Drawable background = null;

        switch (initialState) {
            case REGISTER:
                background = context.getResources().getDrawable(R.drawable.custom_ilt_button_register_states);
                label = context.getString(R.string.ilt_register);
                break;

            case REGISTERED:
                background = context.getResources().getDrawable(R.drawable.custom_ilt_button_registered);
                label = context.getString(R.string.ilt_registered);
                break;

            case COMPLETED:
                background = context.getResources().getDrawable(R.drawable.custom_ilt_button_completed);
                label = context.getString(R.string.ilt_completed);
                break;

            case PASSED:
                background = context.getResources().getDrawable(R.drawable.custom_ilt_button_passed);
                label = context.getString(R.string.ilt_passed);
                holder.registerButton.setPadding(padding_start, 0, padding_end, 0);
                holder.passedIcon.setVisibility(VISIBLE);
                holder.passedIcon.setBackgroundResource(R.drawable.ic_ilt_passed);
                break;

            case NOT_PASSED:
                background = context.getResources().getDrawable(R.drawable.custom_ilt_button_not_passed);
                label = context.getString(R.string.ilt_not_passed);
                holder.registerButton.setPadding(padding_start, 0, padding_end, 0);
                holder.passedIcon.setVisibility(VISIBLE);
                holder.passedIcon.setBackgroundResource(R.drawable.ic_ilt_not_passed);
                break;

            // A full session reuses the completed-button background with its own label.
            case SESSION_FULL:
                background = context.getResources().getDrawable(R.drawable.custom_ilt_button_completed);
                label = context.getString(R.string.ilt_session_is_full);
                break;

            case JOIN:
                background = context.getResources().getDrawable(R.drawable.custom_ilt_button_register_states);
                label = context.getString(R.string.ilt_join);
                break;
        }

        holder.registerButton.setVisibility(VISIBLE);
        holder.registerButton.setBackground(background);
        holder.registerButton.setEnabled(active);
        holder.registerButton.setText(label);
        holder.registerButton.requestLayout();
    }

    /**
     * Returns null when the session or either count is missing. Otherwise a session is full only
     * when registrations exactly equal capacity: 20 of 20 is full, 19 of 20 is not.
     */
    private Boolean isSessionFull(Session session) {
        if (session == null) {
            return null;
        }

        Integer sessionCapacity = session.getCapacity();
        Integer registeredUsers = session.getRegisteredUsers();

        if (sessionCapacity == null || registeredUsers == null) {
            return null;
        }

        // Integer.equals compares the values, whereas == on two boxed Integers would compare
        // references.
        return registeredUsers.equals(sessionCapacity);
    }

    private void setTextOrEmpty(TextView view, String text) {
        if (text == null) {
            view.setText("");
        } else {
            view.setText(text);
        }
    }

    /**
     * Empty or null descriptions hide the view. LinkMovementMethod makes links inside the spanned
     * text respond to taps.
     */
    private void setDescription(ViewHolder holder, Spanned description) {
        if (description == null || description.length() == 0) {
            holder.description.setVisibility(GONE);
        } else {
            holder.description.setVisibility(VISIBLE);
            holder.description.setText(description);
            holder.description.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * A location that is blank after trimming is treated as missing.
     */
    private void setLocation(ViewHolder holder, String location) {
        if (location == null || location.trim().isEmpty()) {
            holder.hideLocation();
        } else {
            setTextOrEmpty(holder.location, location);
            holder.showLocation();
        }
    }

    /**
     * Leaves empty text when either count is missing. The count turns the full colour when
     * registrations equal the limit, for example 20 / 20.
     */
    private void setCapacity(ViewHolder holder, Integer registeredUsers, Integer registrationLimit) {
        if (registeredUsers == null || registrationLimit == null) {
            setTextOrEmpty(holder.capacity, "");
        } else {
            Context context = holder.capacity.getContext();

            if (context != null) {
                setTextOrEmpty(holder.capacity, formatCapacity(registeredUsers, registrationLimit, context));

                if (registeredUsers.equals(registrationLimit)) {
                    holder.capacity.setTextColor(ContextCompat.getColor(context, R.color.ilt_capacity_full_color));
                } else {
                    holder.capacity.setTextColor(ContextCompat.getColor(context, R.color.text_color_dark));
                }
            }
        }
    }

    /**
     * A limit of -1 is shown as the unlimited-capacity string: 5 and 20 give "5 / 20", while 5 and
     * -1 give "5 / " followed by that string.
     */
    private String formatCapacity(int registrations, int limit, Context context) {
        String limitString;

        if (limit == -1) {
            limitString = context.getString(R.string.ilt_unlimited_capacity);
        } else {
            limitString = String.valueOf(limit);
        }

        return registrations + " / " + limitString;
    }

    private void setDayColor(ViewHolder holder, String backgroundColor) {
        if (backgroundColor == null) {
            holder.containerDay.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_ATOP);
            holder.day.setTextColor(Color.BLACK);
        } else {
            // The colour string must be a form Color.parseColor accepts, such as #RRGGBB, or it
            // throws IllegalArgumentException.
            int color = Color.parseColor(backgroundColor);
            holder.containerDay.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
            holder.day.setTextColor(contrastTextColor(color));
        }
    }

    /**
     * Uses weighted brightness, a = 1 - (0.299R + 0.587G + 0.114B) / 255, and picks black text
     * when a is below 0.5. White gives a = 0, so black. Pure blue gives a ≈ 0.886, so white. Grey
     * 128 gives a ≈ 0.498, so black.
     */
    private int contrastTextColor(int backgroundColor) {
        int bgRed = Color.red(backgroundColor);
        int bgGreen = Color.green(backgroundColor);
        int bgBlue = Color.blue(backgroundColor);

        int textColor = Color.WHITE;

        double a = 1 - ((0.299 * bgRed) + (0.587 * bgGreen) + (0.114 * bgBlue)) / 255;

        if (a < 0.5) {
            // if the bg color is lighter, set black text
            textColor = Color.BLACK;
        }
        return textColor;
    }

    /**
     * Picasso loads the image asynchronously and shows the avatar placeholder until it arrives.
     * With a null URL the view keeps whatever image it had.
     */
    private void loadInstructorImage(ViewHolder holder, String instructorImageUrl) {
        Context context = holder.instructorImage.getContext();

        if (instructorImageUrl != null && context != null) {
            Picasso.with(holder.instructorImage.getContext())
                    .load(instructorImageUrl)
                    .placeholder(R.drawable.ic_ilt_instructor_avatar)
                    .into(holder.instructorImage);
        }
    }

    /**
     * A null timestamp blanks day, month and time. A session in a later year than now shows the
     * upper-cased month, a comma and the year; this year or earlier shows the month alone.
     */
    private void setDateTime(ViewHolder holder, Long timestamp) {
        if (timestamp == null) {
            holder.day.setText("");
            holder.month.setText("");
            holder.time.setText("");
            return;
        }

        String timeFormat = "";
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        // timestamp is in seconds
        calendar.setTimeInMillis(timestamp * 1000L);

        Date date = calendar.getTime();
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int year = calendar.get(Calendar.YEAR);
        String month = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault());
        // The 24-hour time uses the default locale and time zone, the same ones the Calendar used.
        String time = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);

        if (year > currentYear) {
            month = month.toUpperCase() + ", " + year;
        } else {
            month = month.toUpperCase();
        }

        Context context = holder.time.getContext();
        if (context != null) {
            timeFormat = context.getString(R.string.ilt_at_time);
        }


        holder.day.setText(String.valueOf(day));
        holder.month.setText(month);
        // The time is inserted into the ilt_at_time format. If the context was null the format
        // stays empty, so the time text is empty.
        holder.time.setText(String.format(timeFormat, time));
    }

    /**
     * Shows the grade string, a space and the number; a grade of 85 gives that label followed by "
     * 85". With no grade it returns without changing the view.
     */
    private void setGrade(ViewHolder holder) {
        Context context = holder.grade.getContext();

        if (grade == null || context == null) {
            return;
        }

        holder.grade.setText(context.getString(R.string.ilt_grade) + " " + grade.toString());

        // Tapping the grade also emits on feedbackObservable.
        bindFeedbackClick(holder.grade);
    }

    /**
     * Other row types leave the background unchanged; they clear it in their own binders.
     */
    private void setSessionBackground(ViewHolder holder, IltSessionItem.ItemType itemType) {
        switch (itemType) {
            case SINGLE_SESSION:
                holder.layout.setBackgroundResource(R.drawable.bg_ilt_single_session);
                break;

            case SESSION:
                holder.layout.setBackgroundResource(R.drawable.bg_ilt_session);
                break;
        }
    }

    /**
     * Each show method sets the visibility of the shared parts, because a reused holder may still
     * carry another row type's settings. This one hides everything except the page header.
     */
    private void showPageHeaderLayout(ViewHolder holder) {
        holder.pageHeaderLayout.setVisibility(VISIBLE);

        holder.description.setVisibility(GONE);

        holder.locationTitle.setVisibility(GONE);
        holder.location.setVisibility(GONE);

        holder.addToCalendarGroup.setVisibility(GONE);
        holder.passedIcon.setVisibility(GONE);
        holder.grade.setVisibility(GONE);

        holder.headerGroup.setVisibility(GONE);
        holder.sessionGroup.setVisibility(GONE);

        holder.footerImageView.setVisibility(GONE);

        holder.registerButton.setVisibility(GONE);
    }

    /**
     * Shows only the group name parts; every session, footer and page header part is hidden.
     */
    private void showHeaderGroup(ViewHolder holder) {
        holder.pageHeaderLayout.setVisibility(GONE);

        holder.description.setVisibility(GONE);

        holder.locationTitle.setVisibility(GONE);
        holder.location.setVisibility(GONE);

        holder.addToCalendarGroup.setVisibility(GONE);
        holder.passedIcon.setVisibility(GONE);
        holder.grade.setVisibility(GONE);

        holder.headerGroup.setVisibility(VISIBLE);
        holder.sessionGroup.setVisibility(GONE);

        holder.footerImageView.setVisibility(GONE);

        holder.registerButton.setVisibility(GONE);
    }

    /**
     * Leaves description and location untouched, since bindSession has just set them before
     * calling this.
     */
    private void showSessionGroup(ViewHolder holder) {
        holder.pageHeaderLayout.setVisibility(GONE);

        holder.addToCalendarGroup.setVisibility(GONE);
        holder.passedIcon.setVisibility(GONE);
        holder.grade.setVisibility(GONE);

        holder.headerGroup.setVisibility(GONE);
        holder.sessionGroup.setVisibility(VISIBLE);

        holder.footerImageView.setVisibility(GONE);

        holder.registerButton.setVisibility(GONE);
    }

    /**
     * Leaves the button, grade, calendar group and passed icon alone, because bindFooterCommon
     * decides them right after this call.
     */
    private void showFooterImage(ViewHolder holder) {
        holder.pageHeaderLayout.setVisibility(GONE);

        holder.description.setVisibility(GONE);

        holder.locationTitle.setVisibility(GONE);
        holder.location.setVisibility(GONE);

        holder.headerGroup.setVisibility(GONE);
        holder.sessionGroup.setVisibility(GONE);

        holder.footerImageView.setVisibility(VISIBLE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor, so they are ready before any bind
     * method runs.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_layout)
        ConstraintLayout layout;

        @BindView(R.id.layout_page_header)
        RelativeLayout pageHeaderLayout;

        @BindView(R.id.text_view_header)
        TextView textViewHeader;

        @BindView(R.id.text_view_feedback)
        TextView textViewFeedback;

        @BindView(R.id.registered_indicator_layout)
        LinearLayout registeredIndicatorLayout;

        @BindView(R.id.text_view_session_title)
        TextView title;

        @BindView(R.id.text_view_session_description)
        TextView description;

        @BindView(R.id.container_day)
        ImageView containerDay;

        @BindView(R.id.image_view_instructor)
        ImageView instructorImage;

        @BindView(R.id.group_session)
        Group sessionGroup;

        @BindView(R.id.multisession_name)
        TextView multisessionName;

        @BindView(R.id.group_header)
        Group headerGroup;

        @BindView(R.id.container_footer)
        ImageView footerImageView;

        @BindView(R.id.text_view_instructor_value)
        TextView instructorName;

        @BindView(R.id.text_view_location_title)
        TextView locationTitle;

        @BindView(R.id.text_view_location_value)
        TextView location;

        @BindView(R.id.text_view_capacity_value)
        TextView capacity;

        @BindView(R.id.text_view_month)
        TextView month;

        @BindView(R.id.text_view_day)
        TextView day;

        @BindView(R.id.text_view_time)
        TextView time;

        @BindView(R.id.button_register)
        Button registerButton;

        @BindView(R.id.add_to_calendar_group)
        Group addToCalendarGroup;

        @BindView(R.id.button_add_to_calendar)
        Button addToCalendarButton;

        @BindView(R.id.text_view_grade)
        TextView grade;

        @BindView(R.id.image_view_passed)
        ImageView passedIcon;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        private void showFooter() {
            footerImageView.setBackgroundResource(R.drawable.bg_ilt_footer);
            setFooterMargin(false);
        }

        private void showLastFooter() {
            footerImageView.setBackgroundResource(R.drawable.bg_ilt_footer_bottom_radius);
            setFooterMargin(true);
        }

        /**
         * Last footers get the vertical_margin bottom margin and other footers get zero, which
         * resets a margin left by an earlier use of the holder. Nothing changes unless the layout
         * params support margins.
         */
        void setFooterMargin(boolean enabled) {
            Context context = footerImageView.getContext();

            if (footerImageView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams && context != null) {
                ((ViewGroup.MarginLayoutParams) footerImageView.getLayoutParams()).setMargins(0, 0, 0, enabled ? context.getResources().getDimensionPixelSize(R.dimen.vertical_margin) : 0);
                footerImageView.requestLayout();
            }
        }

        /**
         * INVISIBLE rather than GONE keeps the space these views take in the layout.
         */
        private void hideLocation() {
            locationTitle.setVisibility(INVISIBLE);
            location.setVisibility(INVISIBLE);
        }

        private void showLocation() {
            locationTitle.setVisibility(VISIBLE);
            location.setVisibility(VISIBLE);
        }

        public void hideRegisterButtonAndGrade() {
            registerButton.setVisibility(GONE);
            grade.setVisibility(GONE);
        }

        public void showRegisterButtonAndGrade() {
            registerButton.setVisibility(VISIBLE);
            grade.setVisibility(VISIBLE);
        }
    }

    /**
     * States emitted on stateObservable and stored on page header rows to choose the header text.
     */
    public enum SessionState {
        UNREGISTERED,
        REGISTERED,
        COMPLETED,
    }

    /**
     * Each value maps in setButtonState to one background drawable and one label.
     */
    public enum ButtonState {
        REGISTER,
        REGISTERED,
        COMPLETED,
        PASSED,
        NOT_PASSED,
        SESSION_FULL,
        JOIN;
    }

}
