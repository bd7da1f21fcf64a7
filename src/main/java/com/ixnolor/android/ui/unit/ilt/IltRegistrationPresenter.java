/*
 * Turns streams of session ids for register and unregister into server calls. Progress goes out on
 * a Boolean stream and failures on a RegistrationError stream. Each trigger passes through
 * sendRegistrationRequest, which builds one action carrying unitId, checks the shared
 * registrationInProgress flag, posts the action through userRepository and then handles the first
 * response entry. The error, empty-response and server-answer paths clear the flag and signal
 * progress false. setCourseId and setUnitId must be called first (see isReady), because the action
 * and the follow-up unit refresh read those fields.
 */
package com.ixnolor.android.ui.unit.ilt;

import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.request.IltRegistrationAction;
import com.ixnolor.android.data.model.response.SuccessResponse;
import com.ixnolor.android.ui.base.BaseViewModel;
import com.ixnolor.android.util.error.ApiException;
import com.ixnolor.android.util.network.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;

import timber.log.Timber;

public class IltRegistrationPresenter extends BaseViewModel {

    private Integer courseId;

    private Integer unitId;

    /**
     * Shared by both triggers, so a trigger that arrives while this is true is dropped by the
     * filter in sendRegistrationRequest; tryStartRequest sets it and the response and error
     * handlers clear it.
     */
    private boolean registrationInProgress = false;

    public void setCourseId(Integer courseId) {
        this.courseId = courseId;
    }

    public void setUnitId(Integer unitId) {
        this.unitId = unitId;
    }

    /**
     * Both ids must be set before a trigger fires; unitId is sent in every action and used when
     * updating or cancelling registrations.
     */
    public boolean isReady() {
        return courseId != null && unitId != null;
    }

    /**
     * The two subjects are shared by the register and unregister streams, so subscribers to errors
     * and success see events from either one; success carries true when a request starts and false
     * when it ends. No request is sent until the caller subscribes to register or unregister.
     */
    public RegistrationResult createRegistrationStreams(RegistrationSubjects subjects) {
        RegistrationResult result = new RegistrationResult();
        PublishSubject<RegistrationError> errorSubject = PublishSubject.create();
        PublishSubject<Boolean> successSubject = PublishSubject.create();

        result.register = subjects.registerTrigger
                .flatMap(registerSessionId -> registerSession(successSubject, errorSubject, registerSessionId));

        result.unregister = subjects.unregisterTrigger
                .flatMap(unregisterSessionId -> unregisterSession(successSubject, errorSubject, unregisterSessionId));

        result.errors = errorSubject.asObservable();
        result.success = successSubject.asObservable();

        return result;
    }

    private Observable registerSession(PublishSubject<Boolean> successSubject, PublishSubject<RegistrationError> errorSubject,
                                       Integer registerSessionId) {
        return sendRegistrationRequest(registerSessionId, "register", successSubject, errorSubject);
    }

    private Observable unregisterSession(PublishSubject<Boolean> successSubject, PublishSubject<RegistrationError> errorSubject,
                                         Integer unregisterSessionId) {
        return sendRegistrationRequest(unregisterSessionId, "unregister", successSubject, errorSubject);
    }

    /**
     * Called once per trigger emission; a null id reports GENERAL_ERROR before any progress signal
     * is sent.
     */
    private Observable<UnitItem> sendRegistrationRequest(
            Integer sessionId, String action, PublishSubject<Boolean> updateSubject, PublishSubject<RegistrationError> errorSubject) {
        if (sessionId == null) {
            errorSubject.onNext(RegistrationError.GENERAL_ERROR);
            return null;
        }

        updateSubject.onNext(true);

        List<IltRegistrationAction> actions = buildActions(sessionId, action);

        // Observable.just reads the flag when the trigger fires. The filter drops the request if
        // another one is running; otherwise tryStartRequest claims the flag before the network
        // call.
        return Observable.just(registrationInProgress)
                .filter(inProgress -> tryStartRequest(inProgress))
                .flatMap(passed -> performRegistration(actions, errorSubject, updateSubject, action, sessionId, passed));
    }

    /**
     * Filter predicate with a side effect: it claims the shared flag, so only the first of two
     * overlapping triggers passes.
     */
    private Boolean tryStartRequest(Boolean inProgress) {
        if (inProgress) {
            // skip if other request is in progress
            return false;
        }

        registrationInProgress = true;
        return true;
    }

    /**
     * Sends the registration actions and handles the response
     */
    private Observable performRegistration(
            List<IltRegistrationAction> actions, PublishSubject<RegistrationError> errorSubject, PublishSubject<Boolean> updateSubject,
            String action, Integer sessionId, Boolean passed) {
        // Order matters: onErrorResumeNext sits before map, so a failed call is reported and
        // becomes an empty stream, and the later steps never run. A null from extractFirstResponse
        // is then dropped by isValidResponse before handleResponse.
        return userRepository.submitIltRegistration(actions)
                .onErrorResumeNext(throwable -> handleRequestError(errorSubject, updateSubject, throwable))
                .map(response -> extractFirstResponse(errorSubject, updateSubject, (List<SuccessResponse>) response))
                .filter(response -> isValidResponse((SuccessResponse) response))
                .flatMap(response -> handleResponse(updateSubject, errorSubject, action, sessionId, (SuccessResponse) response));
    }

    /**
     * Maps a failure to exactly one error: network failures to NETWORK_ERROR, ApiException
     * course-access details to NO_ACCESS (for example course_not_active), and everything else to
     * GENERAL_ERROR. The empty result lets the outer flatMap finish without emitting a UnitItem.
     */
    private Observable handleRequestError(
            PublishSubject<RegistrationError> errorSubject, PublishSubject<Boolean> updateSubject, Throwable throwable) {
        Timber.e(throwable, "ILT -> " + throwable.getMessage());

        if (NetworkUtils.isNetworkError(throwable)) {
            errorSubject.onNext(RegistrationError.NETWORK_ERROR);
        } else if (throwable instanceof ApiException) {
            String detail = ((ApiException) throwable).getDetail();
            switch (detail) {
                case "course_access_denied":
                case "course_access_expired":
                case "course_access_cancelled":
                case "course_access_missing_prerequisites":
                case "course_access_pending_start":
                case "course_not_active":
                    errorSubject.onNext(RegistrationError.NO_ACCESS);
                    break;
                default:
                    errorSubject.onNext(RegistrationError.GENERAL_ERROR);
                    break;
            }
        } else {
            errorSubject.onNext(RegistrationError.GENERAL_ERROR);
        }

        // Clears the gate so the next trigger can start, then signals that the request has
        // finished.
        registrationInProgress = false;
        updateSubject.onNext(false);

        return Observable.empty();
    }

    /**
     * A null list, an empty list or a null first entry is reported as RESPONSE_ERROR and ends the
     * request. Only the first entry is read; any further entries are ignored.
     */
    private SuccessResponse extractFirstResponse(
            PublishSubject<RegistrationError> errorSubject, PublishSubject<Boolean> updateSubject, List<SuccessResponse> response) {
        if (response == null
                || response.isEmpty()
                || response.get(0) == null) {
            errorSubject.onNext(RegistrationError.RESPONSE_ERROR);
            updateSubject.onNext(false);
            registrationInProgress = false;
            return null;
        }

        return response.get(0);
    }

    /**
     * Second filter step for the null case already reported by extractFirstResponse; it drops that
     * null before handleResponse.
     */
    private Boolean isValidResponse(SuccessResponse response) {
        if (response == null) {
            registrationInProgress = false;
            return false;
        }

        return true;
    }

    /**
     * Runs for each non-null response. The flag and the progress signal are reset first, so they
     * are cleared whether the server accepted or refused the action.
     */
    private Observable handleResponse(
            PublishSubject<Boolean> updateSubject, PublishSubject<RegistrationError> errorSubject,
            String action, Integer sessionId, SuccessResponse response) {
        updateSubject.onNext(false);
        registrationInProgress = false;

        if (!response.getSuccess()) {
            RegistrationError errorType = parseErrorType(response);
            // A missing or unknown error code falls back to GENERAL_ERROR, with no local update.
            if (errorType == null) {
                errorSubject.onNext(RegistrationError.GENERAL_ERROR);
                return null;
            }

            errorSubject.onNext(errorType);

            // For these codes the local registration is cancelled with the presenter's own
            // courseId and unitId, not the triggered one, and a failure of that cancel is
            // swallowed.
            boolean isCancelSession;
            switch (errorType) {
                case SESSION_EXPIRED:
                case INVALID_PERMISSIONS:
                case USER_NOT_IN_SESSION:
                case USER_ALREADY_IN_OTHER_SESSION:
                case SESSION_FULL:
                    isCancelSession = true;
                    break;
                default:
                    isCancelSession = false;
                    break;
            }

            if (isCancelSession) {
                return courseRepository.refreshUnit(this.courseId, this.unitId)
                        .onErrorResumeNext(throwable -> ignoreError(throwable));
            }

            // Codes outside the cancel list, such as INVALID_ACTION, finish without touching local
            // data.
            return Observable.empty();
        }

        // Only reached when success is true, so the local state is updated toward the requested
        // action.
        Boolean updateValue = action.equals("register");
        // fetchUnitResult gets true for register and false for unregister; for example, unregister
        // on session 12 calls fetchUnitResult(unitId, 12, false).
        return courseRepository.fetchUnitResult(unitId, sessionId, updateValue);
    }

    /**
     * Swallows a failed refreshUnit, so the error does not terminate the outer trigger stream and
     * does not reach the subscriber of register or unregister.
     */
    private static Observable ignoreError(Throwable e) {
        return Observable.empty();
    }

    /**
     * Always builds a one-element list; the response is read at index 0.
     */
    private List<IltRegistrationAction> buildActions(Integer sessionId, String action) {
        List<IltRegistrationAction> actions = new ArrayList<>();
        actions.add(new IltRegistrationAction(action, sessionId, unitId));

        return actions;
    }

    /**
     * Returns null when the response has no error object, no code, or a code outside the six known
     * ones. Only invalid_action and session_full carry the server message, and it is stored on the
     * enum constant itself.
     */
    private RegistrationError parseErrorType(SuccessResponse response) {
        if (response.getError() == null) {
            return null;
        }

        String code = response.getError().getErrorCode();
        String message = response.getError().getErrorMessage();

        if (code == null) {
            return null;
        }

        RegistrationError error;

        switch (code) {
            case "invalid_action":
                error = RegistrationError.INVALID_ACTION;
                error.errorMsg = message;
                break;
            case "session_full":
                error = RegistrationError.SESSION_FULL;
                error.errorMsg = message;
                break;
            case "session_expired":
                error = RegistrationError.SESSION_EXPIRED;
                break;
            case "user_not_in_session":
                error = RegistrationError.USER_NOT_IN_SESSION;
                break;
            case "invalid_permissions":
                error = RegistrationError.INVALID_PERMISSIONS;
                break;
            case "user_already_in_other_session":
                error = RegistrationError.USER_ALREADY_IN_OTHER_SESSION;
                break;
            default:
                error = null;
                break;
        }

        return error;
    }

    /**
     * parseErrorType yields the six server-code constants; NETWORK_ERROR, NO_ACCESS and
     * GENERAL_ERROR come from request failures, and RESPONSE_ERROR from an empty response.
     */
    public enum RegistrationError {
        INVALID_ACTION,
        INVALID_PERMISSIONS,
        SESSION_EXPIRED,
        SESSION_FULL,
        USER_NOT_IN_SESSION,
        USER_ALREADY_IN_OTHER_SESSION,
        NETWORK_ERROR,
        DB_UPDATE_ERROR,
        RESPONSE_ERROR,
        GENERAL_ERROR,
        NO_ACCESS;

        /**
         * Package-private and mutable on a shared constant. parseErrorType writes it only for
         * INVALID_ACTION and SESSION_FULL, so it holds the latest message for that constant.
         */
        String errorMsg;
    }

    /**
     * Input to createRegistrationStreams; each emission is a session id, and a null id yields
     * GENERAL_ERROR.
     */
    public static class RegistrationSubjects {
        Observable<Integer> registerTrigger;
        Observable<Integer> unregisterTrigger;
    }

    /**
     * Inner class filled by createRegistrationStreams. register and unregister must be subscribed
     * to for requests to be sent. errors and success are backed by PublishSubjects, so they emit
     * only to subscribers present at the time.
     */
    public class RegistrationResult {
        Observable<RegistrationError> errors;
        Observable<UnitItem> register;
        Observable<UnitItem> unregister;
        Observable<Boolean> success;
    }
}
