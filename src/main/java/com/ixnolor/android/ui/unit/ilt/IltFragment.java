/*
 * Shows an instructor-led training unit: its sessions, the instructor's grade and comments, and
 * register, unregister, join and add-to-calendar actions. When the activity is created it passes
 * course and unit ids to an IltRegistrationPresenter from ViewModelProviders and, if that reports
 * ready, fills the list from the unit's session info. Each resume subscribes to the
 * SessionsAdapter event streams and builds registration streams from group clicks and ids pushed
 * through setSessionId, then reacts to errors, loading state and updated units. An optional
 * Listener hears about selected and left sessions.
 */
package com.ixnolor.android.ui.unit.ilt;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixnolor.android.R;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.Grade;
import com.ixnolor.android.data.model.db.MultiSession;
import com.ixnolor.android.data.model.db.Session;
import com.ixnolor.android.data.model.db.SessionInfo;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.ui.unit.timed.TimedUnitFragment;
import com.ixnolor.android.util.view.DialogHelper;
import com.ixnolor.android.util.view.FeedbackView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class IltFragment extends TimedUnitFragment {

    /**
     * Created with the fragment; setupRecycler attaches it, and setCourse and setItems feed it.
     */
    final private SessionsAdapter adapter = new SessionsAdapter(null);
    /**
     * Ids from setSessionId become the unregister trigger; a PublishSubject only delivers to
     * current subscribers, so ids pushed before observeViewModel subscribes are dropped.
     */
    final private PublishSubject<Integer> sessionSubject = PublishSubject.create();
    @BindView(R.id.group_no_sessions)
    Group groupNoSessions;
    @BindView(R.id.recycler_view_sessions)
    RecyclerView sessionsRecyclerView;
    @BindView(R.id.feedback_view_feedback)
    FeedbackView feedbackView;
    private Listener listener;
    /**
     * Cleared once a session reaches COMPLETED while a listener is set; nothing here sets it back,
     * so later selections are not forwarded for this instance.
     */
    private boolean notifyEnabled = true;
    /**
     * Gates showFeedback, so the feedback view only appears after applyGrade rendered both a grade
     * and comments.
     */
    private boolean hasFeedback = false;
    /**
     * Change duration of the list's item animator, or 0 when it has none; passed to the listener
     * with each selection.
     */
    private long animationDuration = 0;
    private IltRegistrationPresenter viewModel;
    /**
     * Starts as getUnit() in setupContent and is replaced by the unit returned after a successful
     * register or unregister.
     */
    private UnitItem unit;

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unit_ilt, container, false);
        bindViews(view);
        return view;
    }

    private void bindViews(final View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // ViewModelProviders.of(this) scopes the presenter to this fragment, so it survives
        // configuration changes.
        viewModel = ViewModelProviders.of(this).get(IltRegistrationPresenter.class);
        passUnitIds();
        // setupContent, including setupRecycler, only runs when the presenter reports it is ready.
        if (viewModel.isReady()) {
            setupContent();
        }
    }

    private void passUnitIds() {
        final Course course = getCourse();
        final UnitItem unitItem = getUnit();
        if (course != null && unitItem != null) {
            viewModel.setCourseId(getCourse().getCourseId());
            viewModel.setUnitId(getUnit().getId());
        }
    }

    /**
     * Intentionally empty: the list and feedback are built in setupContent from onActivityCreated.
     */
    @Override
    public void bindContent() {
        // handled in setupContent()
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume adds the full set of subscriptions to the inherited collection again.
        observeViewModel();
    }

    @Override
    protected void unsubscribeAll() {
        super.unsubscribeAll();
        // The feedback view holds its own subscriptions and is stopped with the inherited ones; it
        // is null once views are unbound.
        if (feedbackView != null) {
            feedbackView.unsubscribe();
        }
    }

    private void setupContent() {
        setupRecycler();
        unit = getUnit();

        // With no unit only the recycler is configured; unit stays null, so hasSessions is later
        // false.
        if (unit == null) {
            return;
        }
        final SessionInfo sessionInfo = unit.getIlt();

        // Missing session info, a missing list and an empty list all show the empty state.
        if (sessionInfo == null || sessionInfo.getMultisessions2() == null || sessionInfo.getMultisessions2().isEmpty()) {
            showNoSessions();
        } else {
            applyGrade(sessionInfo.getInstructorReply2());
            adapter.setCourse(unit);
        }
    }

    private void applyGrade(final Grade instructorReply) {

        if (instructorReply == null) {
            hasFeedback = false;
        } else {
            // A reply missing its comments or grade returns without touching hasFeedback, which
            // keeps its previous value, false on a fresh instance.
            if (instructorReply.getComments() == null || instructorReply.getComments().isEmpty() || instructorReply.getGrade() == null) {
                return;
            }
            final String feedbackHtml = buildFeedbackHtml(instructorReply);
            showFeedbackHtml(feedbackHtml);
            hasFeedback = true;
        }
    }

    private void showFeedback() {
        if (feedbackView != null && hasFeedback == true) {
            feedbackView.setVisibility(View.VISIBLE);
        }
    }

    private void showFeedbackHtml(String html) {
        if (feedbackView != null) {
            feedbackView.setTitle(R.string.ilt_feedback_title, true);
            feedbackView.showContent(FeedbackView.ContentType.TEXT, null, html, null);
        }
    }

    private void setupRecycler() {
        sessionsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        sessionsRecyclerView.setAdapter(adapter);
        if (sessionsRecyclerView.getItemAnimator() != null) {
            animationDuration = sessionsRecyclerView.getItemAnimator().getChangeDuration();
        }
    }

    private void observeViewModel() {
        // loadSessions reads the unit field now; if setupContent did not run it is null and no
        // loading indicator is shown.
        subscriptions.addAll(
                loadSessions(hasSessions(unit)),
                adapter.capacityObservable().subscribe(this::notifySessionSelected, this::logError),
                adapter.stateObservable().subscribe(this::onSessionStateChanged, this::logError),
                adapter.joinObservable().subscribe(this::joinSession, this::logError),
                adapter.sessionClickObservable().subscribe(this::addToCalendar, this::logError),
                adapter.feedbackObservable().subscribe(this::onFeedbackEvent, this::logError)
        );
        final IltRegistrationPresenter.RegistrationSubjects subjects = createInputs();
        // Inputs must be built before the presenter can create the streams that the next
        // subscriptions listen to.
        final IltRegistrationPresenter.RegistrationResult results = viewModel.createRegistrationStreams(subjects);

        subscriptions.addAll(
                results.errors.subscribe(this::handleError, this::logError),
                results.success.subscribe(this::onLoadingChanged, this::logError),
                results.register.subscribe(this::onRegistered, this::logError),
                results.unregister.subscribe(this::onUnregistered, this::logError)
        );
    }

    private void onFeedbackEvent(final Void aVoid) {
        showFeedback();
    }

    private void notifySessionSelected(final Integer sessionMultisessionId) {
        if (listener != null && sessionMultisessionId != null && notifyEnabled) {
            listener.onSessionItemSelected(sessionMultisessionId, animationDuration);
        }
    }

    private boolean hasSessions(UnitItem unitItem) {
        return unitItem != null
                && unitItem.getIlt() != null
                && unitItem.getIlt().getMultisessions2() != null
                && !unitItem.getIlt().getMultisessions2().isEmpty();
    }

    /**
     * The item list is prepared on a computation thread and delivered on the main thread.
     * doOnSubscribe sits below subscribeOn, so the empty-state update runs on the subscribing
     * thread, the main thread from onResume.
     */
    private Subscription loadSessions(final boolean everythingAvailable) {
        return adapter.itemsObservable()
                      .subscribeOn(Schedulers.computation())
                      .map(this::prepareSessions)
                      .observeOn(AndroidSchedulers.mainThread())
                      .doOnSubscribe(() -> { updateEmptyState(everythingAvailable); })
                      .subscribe(this::onSessionsLoaded, this::onSessionsError);
    }

    private void updateEmptyState(boolean everythingAvailable) {
        // Loading shows only while sessions exist but none are in the adapter: a unit with two
        // multisessions and an empty adapter gives true, a filled adapter gives false.
        showLoading(everythingAvailable && adapter.getItemCount() <= 0);
    }

    private void onSessionsLoaded(final List<IltSessionItem> items) {
        adapter.setItems(items);
        showLoading(false);
    }

    private void onSessionsError(final Throwable throwable) {
        logError(throwable);
        showLoading(false);
    }

    /**
     * A null list becomes an empty one so the adapter always gets a list; otherwise each item
     * builds its description here, off the main thread.
     */
    private List<IltSessionItem> prepareSessions(final List<IltSessionItem> items) {
        if (items == null) {
            return new ArrayList<>();
        } else {
            for (final IltSessionItem item : items) {
                item.buildDescription();
            }
        }
        return items;
    }

    private void onRegistered(final UnitItem unitItem) {
        // A null unit marks a failed registration and is only logged; the list keeps its state.
        if (unitItem == null) {
            Timber.e("ILT -> Registration failed!");
        } else {
            unit = unitItem;
            // Only a missing list counts as no sessions here; an empty list still goes to the
            // adapter, unlike in setupContent.
            if (unit.getIlt() == null || unit.getIlt().getMultisessions2() == null) {
                showNoSessions();
            } else {
                adapter.setCourse(unit);
            }
        }
    }

    /**
     * Feeds the unregister trigger built in createInputs.
     */
    public void setSessionId(final Integer sessionId) {
        this.sessionSubject.onNext(sessionId);
    }

    private void onUnregistered(final UnitItem unitItem) {
        if (unitItem == null) {
            Timber.e("ILT -> Unregister failed!");
        } else {
            unit = unitItem;
            if (unit.getIlt() == null || unit.getIlt().getMultisessions2() == null) {
                showNoSessions();
            } else {
                // The listener hears that the session was left before the adapter is refreshed
                // with the updated unit.
                if (listener != null) {
                    listener.onSessionLeft();
                }
                adapter.setCourse(unit);
            }
        }
    }

    private void handleError(IltRegistrationPresenter.RegistrationError registrationError) {

        // Without a context the fragment is detached and no dialog can be built.
        if (getContext() == null) {
            return;
        }

        switch (registrationError) {
            case INVALID_PERMISSIONS:
                showErrorMessage(R.string.ilt_action_error_title, R.string.ilt_permissions_error);
                break;
            case GENERAL_ERROR:
            case NO_ACCESS:
                Timber.e("ILT -> General Error");
                showErrorMessage(R.string.ilt_general_error_title, R.string.ilt_general_error);
                break;
            // Shows the same text as a general error but logs nothing.
            case USER_ALREADY_IN_OTHER_SESSION:
                showErrorMessage(R.string.ilt_general_error_title, R.string.ilt_general_error);
                break;
            case NETWORK_ERROR:
                showErrorMessage(null, R.string.error_no_network);
                break;
            // This and the next two cases are only logged, with no dialog for the user.
            case INVALID_ACTION:
                Timber.e("ILT -> Invalid action, msg: " + (registrationError.errorMsg == null ? "error message is null!" : registrationError.errorMsg));
                break;
            case DB_UPDATE_ERROR:
                Timber.e("ILT -> Local DB update error!");
                break;
            case RESPONSE_ERROR:
                Timber.e("ILT -> Response errors (null members)!");
                break;
            case SESSION_FULL:
                showErrorMessage(R.string.ilt_session_full_title, R.string.ilt_session_full);
                break;
            case SESSION_EXPIRED:
                showErrorMessage(R.string.ilt_action_error_title, R.string.ilt_session_expired);
                break;
            default:
                break;
        }
    }

    private IltRegistrationPresenter.RegistrationSubjects createInputs() {

        final IltRegistrationPresenter.RegistrationSubjects inputs = new IltRegistrationPresenter.RegistrationSubjects();

        // Group clicks without a multisession id are dropped; the rest are mapped to that id as
        // registration requests.
        inputs.registerTrigger = adapter.groupClickObservable()
                                        .filter(IltFragment::isSessionPresent)
                                        .map(MultiSession::getMultisessionId);

        inputs.unregisterTrigger = sessionSubject.asObservable();

        return inputs;
    }

    /**
     * Returns a boxed Boolean so it fits the filter function type.
     */
    private static Boolean isSessionPresent(final MultiSession session) {
        return session.getMultisessionId() != null;
    }

    private void onSessionStateChanged(final SessionsAdapter.SessionState session) {
        if (session.equals(SessionsAdapter.SessionState.COMPLETED)) {
            if (listener != null) {
                // Only cleared when a listener is set; with none the flag stays true.
                notifyEnabled = false; // disable callback
                listener.onSessionLeft();
            }
        }
    }

    private void addToCalendar(IltSessionItem item) {

        if (item == null || item.getSession() == null) {
            return;
        }
        final MultiSession registration = item.getRegistration();
        final Session session = item.getSession();
        if (session == null) {
            return;
        }
        final String multiName = registration.getMultiName();
        // A non-empty multisession name becomes a title prefix, e.g. "Week 1" gives "Week 1: "
        // before the session name.
        final String sessionGroupPrepend = multiName != null && !multiName.isEmpty() ? multiName + ": " : "";
        // Without a start or duration no calendar event is offered.
        if (session.getStartTimestamp() != null && session.getDurationMinutes() != null) {
            // Timestamps are in seconds: a start of 1000 s with 90 minutes gives 1,000,000 ms to
            // 6,400,000 ms.
            final Long startMillis = session.getStartTimestamp() * 1000L;
            final Long endMillis = startMillis + TimeUnit.MINUTES.toMillis(session.getDurationMinutes());
            final String sessionTitle = sessionGroupPrepend + session.getName();

            // ACTION_INSERT on the events URI opens a prefilled new-event screen; the calendar app
            // decides whether to save it.
            final Intent intent = new Intent(Intent.ACTION_INSERT)
                    .setData(CalendarContract.Events.CONTENT_URI)
                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startMillis)
                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endMillis)
                    .putExtra(CalendarContract.Events.TITLE, sessionTitle)
                    .putExtra(CalendarContract.Events.DESCRIPTION, session.getDescription())
                    .putExtra(CalendarContract.Events.EVENT_LOCATION, session.getLocation());

            startActivity(intent);
        }
    }

    private void joinSession(JoinInfo joinInfo) {

        // No earliest time means the join URL opens right away.
        if (joinInfo.timestamp == null) {
            final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(joinInfo.url));
            startActivity(intent);
        } else {
            // Both sides are epoch seconds; joining is allowed from the stored time onward.
            final long currentTime = System.currentTimeMillis() / 1000L;
            if (currentTime >= joinInfo.timestamp) {
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(joinInfo.url));
                startActivity(intent);
            } else {
                final Locale locale = Locale.getDefault();
                final Date earliestJoinDate = new Date(joinInfo.timestamp * 1000L);
                // Formats weekday name, day, month name and 12-hour time with an AM/PM marker in
                // the device's default locale.
                final String earliestJoinDateStr = new SimpleDateFormat("EEEE dd MMMM, hh:mma", locale).format(earliestJoinDate);
                showDialog(null, String.format(getString(R.string.ilt_earliest_join_error), earliestJoinDateStr));
            }
        }
    }

    /**
     * Bold labels followed by the raw grade and comments, separated by a line break, rendered as
     * text by the feedback view.
     */
    private String buildFeedbackHtml(final Grade feedback) {
        return "<b>" + getString(R.string.ilt_grade) + " </b>" + feedback.getGrade() + "<br>" +
                "<b>" + getString(R.string.ilt_comments) + " </b>" + feedback.getComments();
    }

    private void onLoadingChanged(Boolean showWaitAnimation) {
        showLoading(showWaitAnimation);
    }

    /**
     * A null title id becomes an empty title.
     */
    private void showErrorMessage(final Integer title, final int message) {
        String titleStr = title == null ? "" : getString(title);
        showDialog(titleStr, getString(message));
    }

    private void showDialog(final String title, final String message) {
        final String titleStr = title == null ? "" : title;
        DialogHelper.showDialog(getContext(), titleStr, message).show();
    }

    /**
     * Nothing in this class reverses this, so the empty state stays until the view is inflated
     * again.
     */
    private void showNoSessions() {
        groupNoSessions.setVisibility(View.VISIBLE);
        sessionsRecyclerView.setVisibility(View.GONE);
    }

    /**
     * A join URL with an optional earliest join time in epoch seconds; the enclosing fragment
     * reads the private fields directly.
     */
    static class JoinInfo {

        private String url;
        private Long timestamp;

        public JoinInfo(final String url, final Long timestamp) {
            this.url = url;
            this.timestamp = timestamp;
        }
    }

    /**
     * Only the throwable's message is logged, without a stack trace.
     */
    private void logError(Throwable t) {
        Timber.e("ILT -> " + t.getMessage());
    }

    /**
     * Implemented by the host to react when a session is left or a session item is selected.
     */
    public interface Listener {

        void onSessionLeft();

        void onSessionItemSelected(Integer sessionMultisessionId, long animationDuration);
    }
}
