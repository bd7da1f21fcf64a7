/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable.
 * ApiClient.createApi builds the implementation, so relative paths resolve against its base URL of
 * protocol, host and API path, requests pass through its header interceptor, and bodies and
 * responses go through its Gson setup. Parameters are written as "name:value" pairs joined by
 * commas in the last path segment, not as query strings.
 */
package com.ixnolor.android.data.api;

import com.ixnolor.android.data.model.db.Acceptance;
import com.ixnolor.android.data.model.db.Course;
import com.ixnolor.android.data.model.db.LastViewedUnit;
import com.ixnolor.android.data.model.db.Login;
import com.ixnolor.android.data.model.db.TermsAcceptance;
import com.ixnolor.android.data.model.db.UnitItem;
import com.ixnolor.android.data.model.db.User;
import com.ixnolor.android.data.model.domain.DomainInfo;
import com.ixnolor.android.data.model.entity.DomainUsers;
import com.ixnolor.android.data.model.entity.StatisticsList;
import com.ixnolor.android.data.model.entity.UnitProgressList;
import com.ixnolor.android.data.model.entity.UserEventList;
import com.ixnolor.android.data.model.entity.files.CourseFileList;
import com.ixnolor.android.data.model.entity.message.Discussion;
import com.ixnolor.android.data.model.entity.message.DiscussionRequest;
import com.ixnolor.android.data.model.entity.message.DiscussionsResponse;
import com.ixnolor.android.data.model.entity.message.Message2;
import com.ixnolor.android.data.model.entity.message.MessageRequest;
import com.ixnolor.android.data.model.entity.message.MessagesResponse;
import com.ixnolor.android.data.model.entity.message.ReplyRequest;
import com.ixnolor.android.data.model.request.IltRegistrationAction;
import com.ixnolor.android.data.model.request.UnitsRequest;
import com.ixnolor.android.data.model.response.DiscussionResponse;
import com.ixnolor.android.data.model.response.DomainResponse;
import com.ixnolor.android.data.model.response.LastViewedUnitUpdateResponse;
import com.ixnolor.android.data.model.response.MessageDeletionResponse;
import com.ixnolor.android.data.model.response.ReplyResponse;
import com.ixnolor.android.data.model.response.StatusResponse;
import com.ixnolor.android.data.model.response.SuccessResponse;
import com.ixnolor.android.data.model.response.UnitProgressResponse;
import com.ixnolor.android.data.model.response.recipient.BranchRecipient;
import com.ixnolor.android.data.model.response.recipient.GroupRecipient;
import com.ixnolor.android.data.model.response.recipient.SearchRecipientsResponse;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

import rx.Observable;

/**
 * Relative paths must not start with '/', or Retrofit would resolve them from the host root and
 * drop the API path from the base URL.
 */
public interface ApiService {
    /**
     * Four variants of one user list: limit alone, or with afterId for the next page, with a query
     * filter, or with both; each combination changes the path, so each is a separate method.
     */
    @GET("domainUsers/limit:{limit}")
    Observable<DomainUsers> getDomainUsersLimit(@Path("limit") Integer limit);
    @GET("domainUsers/limit:{limit},afterId:{after_id}")
    Observable<DomainUsers> getDomainUsersPage(@Path("limit") Integer limit, @Path("after_id") Integer afterId);
    @GET("domainUsers/limit:{limit},afterId:{after_id},query:{query}")
    Observable<DomainUsers> getDomainUsersAfter(@Path("limit") Integer limit, @Path("after_id") Integer afterId, @Path("query") String searchFilter);

    @GET("domainUsers/limit:{limit},query:{query}")
    Observable<DomainUsers> getDomainUsersByQuery(@Path("limit") Integer limit, @Path("query") String query);
    @GET("domainStatistics")
    Observable<StatisticsList> getDomainStatistics();
    @GET("userEvents/userId:{user_id}")
    Observable<UserEventList> getUserEvents(@Path("user_id") Integer userId);
    @GET("domainUser/id:{user_id}")
    Observable<User> getDomainUser(@Path("user_id") Integer userId);
    /**
     * The absolute URL given at call time replaces the base URL; ApiClient uses it for the
     * domainmap lookup and adds the host as ?name=.
     */
    @GET
    Observable<DomainResponse> getNamedFileByUrl(@Url String fileUrl, @Query("name") String name);
    /**
     * Also absolute; ApiClient points it at a domaininfo URL, and the response is parsed as
     * DomainInfo whatever the URL.
     */
    @GET
    Observable<DomainInfo> getFileByUrl(@Url String fileUrl);
    @GET("usercourses")
    Observable<List<Course>> getUserCourses();
    @GET("usercourses/id:{course_id}")
    Observable<Course> getUserCourse(@Path("course_id") Integer courseId);
    /**
     * PATCH with a JSON body serialized by the client's Gson; the reply is a status object.
     */
    @PATCH("initiatetestunits")
    Observable<StatusResponse> initiateTestUnits(@Body UnitsRequest unitsRequest);
    /**
     * The reply is a JSON object whose string keys map to UnitProgressResponse values.
     */
    @POST("submitunits")
    Observable<Map<String, UnitProgressResponse>> submitUnits(@Body UnitProgressList unitProgressList);
    /**
     * Course and unit ids share one segment, e.g. courseunits/id:3,unit:12.
     */
    @GET("courseunits/id:{course_id},unit:{unit_id}")
    Observable<UnitItem> getCourseUnit(@Path("course_id") Integer courseId, @Path("unit_id") Integer unitId);
    /**
     * Sends the whole list in one request and receives a list of update responses.
     */
    @POST("courseunitsviewed")
    Observable<List<LastViewedUnitUpdateResponse>> postCourseUnitsViewed(@Body List<LastViewedUnit> lastViewedUnitList);
    @GET("coursefiles/id:{course_id}")
    Observable<CourseFileList> getCourseFiles(@Path("course_id") Integer courseId);
    @GET("discussions")
    Observable<DiscussionsResponse> getDiscussions();
    @GET("discussions/id:{discussion_id}")
    Observable<Discussion> getDiscussion(@Path("discussion_id") Integer discussionId);
    @PUT("discussions/id:{discussion_id}")
    Observable<StatusResponse> updateDiscussion(@Path("discussion_id") Integer discussionId, @Body DiscussionRequest discussionRequest);
    @DELETE("discussions/id:{discussion_id}")
    Observable<StatusResponse> deleteDiscussion(@Path("discussion_id") Integer discussionId);
    @POST("discussions")
    Observable<DiscussionResponse> postDiscussion(@Body DiscussionRequest discussionRequest);
    @POST("replies")
    Observable<ReplyResponse> postReply(@Body ReplyRequest replyRequest);
    @PUT("replies/id:{reply_id}")
    Observable<ReplyResponse> updateReply(@Path("reply_id") Integer replyId, @Body ReplyRequest replyRequest);
    @DELETE("replies/id:{reply_id}")
    Observable<StatusResponse> deleteReply(@Path("reply_id") Integer replyId);
    /**
     * The vote travels as an integer path value, e.g. replies/id:5,voted:1.
     */
    @PATCH("replies/id:{reply_id},voted:{vote}")
    Observable<StatusResponse> voteReply(@Path("reply_id") Integer replyId, @Path("vote") Integer vote);
    @GET("groups")
    Observable<List<GroupRecipient>> getGroups();
    @GET("branches")
    Observable<List<BranchRecipient>> getBranches();
    @GET("searchrecipient/term:{search_text}")
    Observable<SearchRecipientsResponse> searchRecipients(@Path("search_text") String searchText);
    @GET("searchaudience/term:{search_text}")
    Observable<SearchRecipientsResponse> searchAudience(@Path("search_text") String searchText);
    @GET("searchuserfiles/term:{search_text}")
    Observable<List<CourseFileList.CourseFile>> searchUserFiles(@Path("search_text") String searchText);
    @GET("messages")
    Observable<MessagesResponse> getMessages();
    /**
     * The flag is fixed in the path, so this method cannot ask for sent:false.
     */
    @GET("messages/sent:true")
    Observable<MessagesResponse> getSentMessages();
    /**
     * The Boolean is written in its string form, e.g. messages/id:7,viewed:true.
     */
    @PUT("messages/id:{message_id},viewed:{message_viewed}")
    Observable<Message2> updateMessageViewed(@Path("message_id") Integer messageId, @Path("message_viewed") Boolean messageViewed);
    @POST("messages")
    Observable<MessageDeletionResponse> postMessage(@Body MessageRequest messageRequest);
    @DELETE("messages/id:{message_id}")
    Observable<MessageDeletionResponse> deleteMessage(@Path("message_id") Integer messageId);
    /**
     * Sent as a GET with the email or username in the path, which Retrofit URL-encodes.
     */
    @GET("resetpassword/email_or_username:{email_or_username}")
    Observable<StatusResponse> resetPassword(@Path("email_or_username") String emailOrUsername);
    @GET("profile")
    Observable<User> getProfile();
    /**
     * Both terms calls are plain GETs; acceptterms answers with an Acceptance and getterms with a
     * TermsAcceptance.
     */
    @GET("acceptterms")
    Observable<Acceptance> acceptTerms();
    @GET("getterms")
    Observable<TermsAcceptance> getTerms();
    /**
     * Its URL ends with the API path plus "login", which ApiClient.isLoginUrl matches to send
     * username and password instead of the token; loadLogin and loginAndSave call it.
     */
    @GET("login")
    Observable<Login> getLogin();
    /**
     * Posts the list of registration actions in one request and gets a list of SuccessResponse
     * back.
     */
    @POST("iltsession")
    Observable<List<SuccessResponse>> postIltSession(@Body List<IltRegistrationAction> ltSessionReportList);
}
