/*
 * Wraps the REST API held by an ApiClient into RxJava 1 observables for the app's screens. Most
 * methods call one API endpoint, subscribe on the io scheduler and deliver results on the Android
 * main thread. Some methods first map or unwrap the reply. Unit requests pass through one helper
 * that turns an error field in the status reply into an ApiException. Attachment uploads skip the
 * API interface and post a multipart form through the ApiClient's OkHttp client, feeding the
 * outcome back through an emitter. Offline last-viewed sync is skipped while app flags disable or
 * pause syncing.
 */
package com.ixnolor.android.data;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ixnolor.android.data.api.ApiClient;
import com.ixnolor.android.data.model.response.DiscussionResponse;
import com.ixnolor.android.data.model.response.FileListResponse;
import com.ixnolor.android.data.model.response.LastViewedUnitUpdateResponse;
import com.ixnolor.android.data.model.response.MessageDeletionResponse;
import com.ixnolor.android.data.model.response.ReplyResponse;
import com.ixnolor.android.data.model.response.StatusResponse;
import com.ixnolor.android.data.model.response.SuccessResponse;
import com.ixnolor.android.data.model.response.UnitProgressResponse;
import com.ixnolor.android.data.model.response.recipient.BranchRecipient;
import com.ixnolor.android.data.model.response.recipient.GroupRecipient;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.db.TermsAcceptance;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.LastViewedUnit;
import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.data.model.entity.message.MessagesResponse;
import com.ixnolor.android.data.model.entity.message.DiscussionRequest;
import com.ixnolor.android.data.model.entity.message.DiscussionsResponse;
import com.ixnolor.android.data.model.entity.message.MessageRequest;
import com.ixnolor.android.data.model.entity.message.ReplyRequest;
import com.ixnolor.android.data.model.entity.DomainUsers;
import com.ixnolor.android.data.model.entity.StatisticsList;
import com.ixnolor.android.data.model.entity.UnitProgress;
import com.ixnolor.android.data.model.entity.UnitProgressList;
import com.ixnolor.android.data.model.entity.UserEventList;
import com.ixnolor.android.data.model.request.FileRequestBody;
import com.ixnolor.android.data.model.request.IltRegistrationAction;
import com.ixnolor.android.data.model.request.UnitsRequest;
import com.ixnolor.android.util.AppFlags;
import com.ixnolor.android.util.error.ApiException;
import com.ixnolor.android.util.network.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import rx.Emitter;
import rx.Observable;

import timber.log.Timber;

import static rx.android.schedulers.AndroidSchedulers.mainThread;
import static rx.schedulers.Schedulers.io;

public class DataRepository {
    /**
     * Single source for the API interface, the raw OkHttp client and the base URL; every method in
     * the class reads from it.
     */
    private final ApiClient dataSource;

    public DataRepository(ApiClient dataStore) {
        this.dataSource = dataStore;
    }

    public Observable<com.ixnolor.android.data.model.db.Acceptance> fetchUserAccount() {
        // Both operator orders used in this class have the same effect: subscribeOn puts the
        // upstream call on io wherever it is placed, and observeOn moves later emissions to the
        // main thread.
        return dataSource.getApi().acceptTerms().observeOn(mainThread()).subscribeOn(io());
    }

    public Observable<TermsAcceptance> fetchNotifications() {
        return dataSource.getApi().getTerms().observeOn(mainThread()).subscribeOn(io());
    }

    public Observable<User> fetchCurrentUser() {
        return dataSource.getApi().getProfile().observeOn(mainThread()).subscribeOn(io());
    }

    public Observable<List<Course>> fetchCourses() {
        // The map comes after observeOn, so prepareCourses runs on the main thread.
        return dataSource.getApi().getUserCourses().subscribeOn(io()).observeOn(mainThread())
                .map(DataRepository::prepareCourses);
    }

    /**
     * Resets each course's UUID in place and returns the same list; a null list is returned as is
     * instead of being iterated.
     */
    private static List prepareCourses(List<Course> courses) {
        if (courses == null) {
            return courses;
        }
        for (Course course : courses) {
            course.resetUuid();
        }
        return courses;
    }

    public Observable<Course> fetchCourse(Integer courseId) {
        return dataSource.getApi().getUserCourse(courseId).subscribeOn(io()).observeOn(mainThread()).map(DataRepository::prepareCourse);
    }

    /**
     * The course is updated in place and the same object is returned.
     */
    private static Course prepareCourse(Course course) {
        course.resetUuid();
        return course;
    }

    /**
     * Unwraps the file list from the CourseFileList reply, so subscribers receive only the list of
     * files.
     */
    public Observable<List<com.ixnolor.android.data.model.entity.files.CourseFileList.CourseFile>> fetchCourseSections(Integer courseId) {
        return dataSource.getApi().getCourseFiles(courseId)
                .subscribeOn(io()).observeOn(mainThread())
                .map(com.ixnolor.android.data.model.entity.files.CourseFileList::getFiles);
    }

    public Observable<UnitItem> fetchLesson(Integer courseId, Integer lessonId) {
        return dataSource.getApi().getCourseUnit(courseId, lessonId)
                .subscribeOn(io()).observeOn(mainThread())
                .map(DataRepository::prepareLesson);
    }

    /**
     * Regenerates the unit's UUID in place before it is passed on.
     */
    private static UnitItem prepareLesson(UnitItem lesson) {
        lesson.regenerateUuid();
        return lesson;
    }

    /**
     * The three request methods differ only in which UnitsRequest constructor they use; all share
     * sendRequest for the call and the error handling.
     */
    public Observable<Boolean> requestCourseEnrollment(Integer courseId) {
        return sendRequest(new UnitsRequest(courseId));
    }

    public Observable<Boolean> requestLessonCompletion(Integer courseId, Integer lessonId) {
        return sendRequest(new UnitsRequest(courseId, lessonId));
    }

    public Observable<Boolean> requestUpdate(Integer unitId, String responses) {
        return sendRequest(new UnitsRequest(unitId, responses));
    }

    /**
     * Errors reported inside the reply body become onError signals through extractResult, so a
     * subscriber sees either one Boolean or one ApiException.
     */
    private Observable<Boolean> sendRequest(UnitsRequest unitsRequest) {
        return dataSource.getApi().initiateTestUnits(unitsRequest)
                .flatMap(DataRepository::extractResult)
                .subscribeOn(io()).observeOn(mainThread());
    }

    /**
     * The error field takes priority over the success flag: if it is present, its resource and
     * detail build an ApiException; otherwise the success flag is emitted as the single value.
     */
    private static Observable extractResult(StatusResponse response) {
        if (response.getError() != null) {
            return Observable.error(ApiException.fromResource(response.getError().getResource(), response.getError().getDetail()));
        } else {
            return Observable.just(response.isSuccess());
        }
    }

    public Observable<MessagesResponse> fetchReports() {
        return dataSource.getApi().getMessages().subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<MessagesResponse> fetchDashboard() {
        return dataSource.getApi().getSentMessages().subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<Message2> fetchProgress(Integer courseId, Boolean loggedFlag) {
        // Passes courseId and the flag straight to the viewed-message update endpoint.
        return dataSource.getApi().updateMessageViewed(courseId, loggedFlag).subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<MessageDeletionResponse> fetchGrades(Integer messageType) {
        return dataSource.getApi().deleteMessage(messageType).subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<MessageDeletionResponse> fetchEvents(MessageRequest request) {
        return dataSource.getApi().postMessage(request).subscribeOn(io()).observeOn(mainThread());
    }

    /**
     * Wraps the callback-based OkHttp upload in an observable; LATEST backpressure keeps only the
     * most recent undelivered item if the subscriber falls behind.
     */
    public Observable<FileListResponse> uploadAttachment(File file, String sourceFile) {
        return Observable.create(
                (Emitter<FileListResponse> emitter) -> startUpload(file, sourceFile, emitter),
                Emitter.BackpressureMode.LATEST
        )
                .subscribeOn(io()).observeOn(mainThread())
                .doOnNext(FileListResponse::hashCode);
    }

    /**
     * Builds the multipart body, then the request, then enqueues it, so the network call runs on
     * OkHttp's own threads; the callbacks below map each outcome to emitter signals.
     */
    private void startUpload(File file, String sourceFile, Emitter emitter) {
        MultipartBody requestBody = buildUploadBody(file, emitter);
        Request request = buildUploadRequest(requestBody, sourceFile);
        if (request == null) {
            emitter.onError(new Throwable("Couldn't create uploading request"));
        } else {
            Call mCall = dataSource.getClient().newCall(request);
            mCall.enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    emitter.onError(e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    if (!response.isSuccessful()) {
                        handleUploadResponse(response, emitter);
                    } else {
                        parseUploadResponse(response, emitter);
                    }
                }
            });
        }
    }

    /**
     * Used for non-2xx replies and always signals an error. Its message is the text extracted from
     * the body, or the IOException message if reading failed, or stays empty if there was no body.
     */
    private void handleUploadResponse(Response response, Emitter<FileListResponse> emitter) {
        String responseString = "";
        try {
            if (response.body() != null) {
                responseString = NetworkUtils.extractText(response.body().string());
            }
        } catch (IOException e) {
            responseString = e.getMessage();
        } finally {
            emitter.onError(new Throwable(responseString));
        }
    }

    /**
     * The file is sent as one form field named attachment, under the file's own name; the request
     * body also receives the emitter.
     */
    private MultipartBody buildUploadBody(File file, Emitter<FileListResponse> emitter) {
        RequestBody requestBody = new FileRequestBody(file, emitter);
        MultipartBody.Part uploadPart = MultipartBody.Part.createFormData("attachment", file.getName(), requestBody);
        return new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addPart(uploadPart)
                .build();
    }

    private Request buildUploadRequest(MultipartBody multipartBody, String sourceFile) {
        // Example: with sourceFile "message" the URL is the base URL followed by
        // uploadattachment/type:message; sourceFile is appended by plain concatenation.
        String fullUploadUrl = dataSource.getFullUrl() + "uploadattachment/type:" + sourceFile;
        return new Request.Builder()
                .post(multipartBody)
                .url(fullUploadUrl).build();
    }

    /**
     * Accepts the reply only when Gson yields an object whose success flag is true and whose data
     * is present. Every other case, including a missing body, ends in onError. On success, onNext
     * is followed at once by onCompleted.
     */
    private void parseUploadResponse(Response response, Emitter<FileListResponse> emitter) {
        if (response.body() == null) {
            emitter.onError(new Throwable("Attachment upload response body is null"));
            return;
        }
        FileListResponse fileListResponse;
        try {
            Gson gson = new Gson();
            // string() reads the whole body at once; read failures and malformed JSON both reach
            // the catch below.
            fileListResponse = gson.fromJson(response.body().string(), FileListResponse.class);
            if (fileListResponse == null || !fileListResponse.isSuccess() || fileListResponse.getData() == null) {
                emitter.onError(new Throwable("Could not parse attachment upload response"));
                return;
            }
            emitter.onNext(fileListResponse);
            emitter.onCompleted();
            Timber.d("Attachment upload completed successfully");
        } catch (IOException | JsonParseException e) {
            emitter.onError(e);
        }
    }

    public Observable<SearchRecipientsResponse> fetchUserByToken(String searchTerm) {
        return dataSource.getApi().searchRecipients(searchTerm).subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<List<com.ixnolor.android.data.model.entity.files.CourseFileList.CourseFile>> fetchGroups(String postAction) {
        // No schedulers are applied here, unlike most methods, so threading depends on the API
        // observable and on the caller.
        return dataSource.getApi().searchUserFiles(postAction);
    }

    public Observable<DiscussionsResponse> fetchBadges() {
        return dataSource.getApi().getDiscussions().subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<com.ixnolor.android.data.model.entity.message.Discussion> fetchCourseRating(Integer courseId) {
        return dataSource.getApi().getDiscussion(courseId).subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<ReplyResponse> fetchCourseAccess(ReplyRequest request) {
        // This call and the reply and discussion calls below it also return the API observable
        // without scheduler changes.
        return dataSource.getApi().postReply(request);
    }

    public Observable<DiscussionResponse> fetchSurvey(DiscussionRequest request) {
        return dataSource.getApi().postDiscussion(request);
    }

    public Observable<StatusResponse> fetchSurveyAnswers(Integer surveyId, DiscussionRequest request) {
        return dataSource.getApi().updateDiscussion(surveyId, request);
    }

    public Observable<StatusResponse> fetchCertificate(Integer courseId) {
        return dataSource.getApi().deleteDiscussion(courseId);
    }

    public Observable<SearchRecipientsResponse> fetchLookup(String urlParameter) {
        return dataSource.getApi().searchAudience(urlParameter).subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<StatusResponse> fetchAssignment(Integer fileId, Integer courseId) {
        return dataSource.getApi().voteReply(fileId, courseId);
    }

    public Observable<StatusResponse> fetchQuizResult(Integer quizId) {
        return dataSource.getApi().deleteReply(quizId);
    }

    public Observable<ReplyResponse> fetchCourseProgress(Integer type, ReplyRequest request) {
        return dataSource.getApi().updateReply(type, request);
    }

    /**
     * The list is wrapped as the units of a UnitProgressList before posting; the reply maps string
     * keys to per-unit responses.
     */
    public Observable<Map<String, UnitProgressResponse>> fetchUserMap(List<UnitProgress> unitProgressesList) {
        UnitProgressList progressList = new UnitProgressList();
        progressList.setUnits(unitProgressesList);

        return dataSource.getApi().submitUnits(progressList).subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<List<SuccessResponse>> submitIltRegistration(List<IltRegistrationAction> tasks) {
        return dataSource.getApi().postIltSession(tasks).subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<StatusResponse> fetchSearchResults(String url) {
        return dataSource.getApi().resetPassword(url).subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<StatisticsList> fetchLeaderboard() {
        return dataSource.getApi().getDomainStatistics()
                .subscribeOn(io()).observeOn(mainThread());
    }

    /**
     * Picks one of four endpoints depending on which optional arguments are null. Examples: (1,
     * null, null) uses the limit endpoint, (1, "ann", null) the query endpoint, (1, null, 20) the
     * page endpoint, and (1, "ann", 20) the after endpoint, with count passed before the value.
     */
    public Observable<DomainUsers> fetchFilteredItems(Integer searchType, String searchValue, Integer count) {
        Observable<DomainUsers> apiResponse;
        if (searchValue == null && count == null) {
            apiResponse = dataSource.getApi().getDomainUsersLimit(searchType);
        } else if (searchValue != null && count == null) {
            apiResponse = dataSource.getApi().getDomainUsersByQuery(searchType, searchValue);
        } else if (searchValue == null) {
            apiResponse = dataSource.getApi().getDomainUsersPage(searchType, count);
        } else {
            apiResponse = dataSource.getApi().getDomainUsersAfter(searchType, count, searchValue);
        }

        return apiResponse.subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<User> fetchUserDetail(Integer userId) {
        return dataSource.getApi().getDomainUser(userId).subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<UserEventList> fetchLessonDetail(Integer lessonId) {
        return dataSource.getApi().getUserEvents(lessonId).subscribeOn(io()).observeOn(mainThread());
    }

    public Observable<List<LastViewedUnitUpdateResponse>> syncOfflineData(List<LastViewedUnit> lastViewedUnits) {
        // When either flag is set, returns an empty observable that completes without emitting and
        // sends no request.
        if (AppFlags.isSyncDisabled() || AppFlags.isSyncPaused()) {
            return Observable.empty();
        } else {
            return dataSource.getApi().postCourseUnitsViewed(lastViewedUnits)
                    .subscribeOn(io())
                    .observeOn(mainThread());
        }
    }

    /**
     * The group and branch lists are likewise returned without scheduler changes.
     */
    public Observable<List<GroupRecipient>> fetchTemplates() {
        return dataSource.getApi().getGroups();
    }

    public Observable<List<BranchRecipient>> fetchCategories() {
        return dataSource.getApi().getBranches();
    }
}
