/*
 * Maps one course unit record, read from JSON through Gson and stored through Realm, and derives
 * from it a numeric type code that drives every capability check. getTypeCode reads the type
 * string through resolveType and, for embed-like types, scans the Base64-decoded content in
 * detectEmbedType; isSupported, isTrackable, isLaunchable and loadContent all branch on that code.
 * loadQuestions decrypts and parses the question payload into questionList, then prepareQuestions
 * shuffles it and sets the dirty flag that needsDownload reads. Public accessors reach the fields
 * through a second layer of letter-suffixed accessors and the Realm proxy interface methods at the
 * bottom.
 */
package com.ixnolor.android.data.model.db;

import android.util.Base64;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.ixnolor.android.MainApplication;
import com.ixnolor.android.data.content.MediaUrlResolver;
import com.ixnolor.android.data.crypto.cbc.AesCbcCipher;
import com.ixnolor.android.ui.unit.document.DocumentPresenter;
import com.ixnolor.android.util.NullUtils;
import com.ixnolor.android.util.UrlUtils;
import com.ixnolor.android.util.Utils2;
import com.ixnolor.android.util.json.AttachmentListAdapter;
import com.ixnolor.android.util.json.ObjectJsonAdapter;
import com.ixnolor.android.util.video.VimeoUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.UnitRealmProxyInterface;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;

import rx.Observable;

/**
 * Gson fills the annotated fields by their JSON keys. Realm persists the object and may put a
 * generated proxy in front of it that overrides the interface accessors implemented at the end.
 */
public class UnitItem extends RealmObject implements UnitRealmProxyInterface {

    /**
     * Has no JSON key and no accessor other than isMarked, which treats null as not marked.
     */
    private Boolean flagged;
    @Expose
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("type")
    private String type;
    @SerializedName("options")
    private UnitContent options;
    /**
     * The JSON key "sequental" fills this field; it is read back through getSequential, getFlagE
     * and getSequental.
     */
    @SerializedName("sequental")
    private Boolean sequential;
    @SerializedName("completion")
    private String completion;
    @SerializedName("mobile_compatible")
    private Boolean mobileCompatible;
    @SerializedName("offline_compatible")
    private Boolean offlineCompatible;
    @SerializedName("status")
    private String status;
    @SerializedName("maxtimeallowed")
    private Integer maxTimeAllowed;
    @SerializedName("timelimitaction")
    private String timeLimitAction;
    @SerializedName("completion_threshold")
    private Integer completionThreshold;
    @SerializedName("unit_content_id")
    private String unitContentId;
    @SerializedName("temporary")
    private String temporary;
    @SerializedName("divider")
    private Boolean divider;
    @SerializedName("divider_id")
    private int dividerId;
    @SerializedName("delay_availability")
    private Availability delayAvailability;
    @SerializedName("sample")
    private String sample;
    /**
     * Base64-encoded content; getDecodedData decodes it, and detectEmbedType and loadContent look
     * for markup and links in the result.
     */
    @SerializedName("data")
    private String data;
    @SerializedName("completion_status")
    private String completionStatus;
    @SerializedName("completion_date")
    private String completionDate;
    @Expose
    @SerializedName("completion_timestamp")
    private long completionTimestamp;
    @Expose
    @SerializedName("completion_score")
    private float completionScore;
    @SerializedName("attempts_so_far")
    private Integer attemptsSoFar;
    /**
     * Encrypted question payload, which loadQuestions decrypts and parses into questionList.
     */
    @SerializedName("questions")
    private String questions;
    @SerializedName("uuid")
    private String uuid;
    @SerializedName("marketplace_course")
    private Boolean marketplaceCourse;
    @SerializedName("file")
    private String file;
    /**
     * Read by getDirty and needsDownload and set by prepareQuestions through setDirty, setFlagG
     * and setHasBeenShuffled, so a prepared unit stops reporting that it needs a download.
     */
    private Boolean dirty;
    /**
     * Reached only through getIdD/setIdC, which go through getTotalTime/setTotalTime.
     */
    private long completionTimestampCache;
    @SerializedName("assignment")
    private GradedReply assignment;
    @SerializedName("ilt")
    private SessionInfo ilt;
    @SerializedName("questions_plaintext")
    private RealmList<Question> questionsPlaintext;
    /**
     * Parsed and shuffled questions; it stays null until loadQuestions succeeds, and every
     * question-based check reads it through getTopicsH.
     */
    private RealmList<Question> questionList;
    @SerializedName("extra_params")
    private ScormData extraParams;
    @SerializedName("compatibility")
    private LinkResource compatibility;

    /**
     * isDelayed reads this to tell a delayed unit from an empty one.
     */
    public Availability getDelayAvailability() {
        return getProfile();
    }

    public ScormData getExtraParams() {
        return getLookup();
    }

    public String getFile() {
        return getNameB();
    }

    public RealmList<Question> getQuestionsPlaintext() {
        return getTopics();
    }

    /**
     * These arrays hold codes made by getTypeCode: 0 unknown or unsupported, 1 Webpage, 2 IFrame,
     * 3 Video, 4 Audio, 5 embedded audio file, 6 Test, 7 Survey, 8 document, 9 Unit, 10 Vimeo, 11
     * YouTube, 12 Ilt, 13 Scorm, 14 SlideShare, 15 Prezi, 16 Google Forms, 17 Assignment, 18
     * Wistia, 19 H5P, 20 compatibility link. mobileTypes and desktopTypes hold the same codes.
     */
    public final static Integer[] mobileTypes = {13, 3, 4, 5, 8};
    public final static Integer[] desktopTypes = {13, 3, 4, 5, 8};
    public final static Integer[] nonMobileTypes = {11, 10, 14, 15, 16, 18, 19, 20, 2};
    public final static Integer[] lockedTypes = {0};
    /**
     * isTrackable uses this longer list instead of lockedTypes when Utils2.alwaysFalse() returns
     * true.
     */
    public final static Integer[] lockedTypesWithLearner = {0, 12, 17, 20};
    public final static Integer[] scormTypes = {13};
    public final static Integer[] launcherTypes = {13};
    /**
     * Webpage, IFrame and Unit embeds count as supported and launchable whatever their content.
     */
    public final static Integer[] inlineTypes = {2, 1, 9};
    public final static Integer[] externalTypes = {17, 20, 12};
    public final static Integer[] trackableTypes = {8, 13, 16, 15, 14, 1, 2, 11, 3, 10, 18, 19, 20};

    public UnitItem() {
    }

    /**
     * Three checks run in order and the first to decide wins. A Unit (9) without data, or any
     * inline code, is supported. Every other code must be in the list picked by
     * Utils2.alwaysTrue(). Example: YouTube (11) is in neither list, so it is unsupported.
     */
    public boolean isSupported() {
        int typeCode = this.getTypeCode();
        // if course without content -> should not matter if it contains supported lessons or not
        if (typeCode == 9 && hasNoContent()) {
            return true;
        }

        // inline unit items are always denoted as supported
        if (this.isInlineType()) {
            return true;
        }

        return Utils2.alwaysTrue() ? Arrays.asList(mobileTypes).contains(typeCode) : Arrays.asList(desktopTypes).contains(typeCode);
    }


    public boolean isScorm() {
        int typeCode = this.getTypeCode();
        return (Arrays.asList(launcherTypes).contains(typeCode));
    }

    /**
     * A test (6) is started on the server (initiatetestunits) before its attempt is loaded.
     */
    public boolean requiresEnrollment() {
        return this.getTypeCode() == 6;
    }

    /**
     * True for every code listed in nonMobileTypes.
     */
    public boolean isWebOnly() {
        int typeCode = this.getTypeCode();
        return (Arrays.asList(nonMobileTypes).contains(typeCode));
    }

    public boolean isExternalType() {
        int typeCode = this.getTypeCode();
        return (Arrays.asList(externalTypes).contains(typeCode));
    }

    /**
     * The evidence check and the per-question check each run only on one outcome of a Utils2 call.
     * When the question check runs, a survey's questions must all be in Question.answerTypes and a
     * test's must all be in Question.scoredTypes; one question outside the list makes the result
     * false.
     */
    public boolean hasCompatibleQuestions() {
        int typeCode = this.getTypeCode();
        UnitContent options = this.getOptions();

        // evidence'd tests are not supported
        if (options != null && options.isTestEvidence() && Utils2.alwaysFalse()) {
            return false;
        }

        // tests/surveys may only contain the allowed question types
        if (!Utils2.alwaysTrue() && (typeCode == 6 || typeCode == 7)) {
            List<Integer> validQuestionTypes = (typeCode == 7) ? Arrays.asList(Question.answerTypes) : Arrays.asList(Question.scoredTypes);
            for (Question question : this.getQuestionList()) {
                if (!validQuestionTypes.contains(question.getTypeCode())) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Code 0 is in both locked lists, so a unit whose type resolves to nothing is never trackable.
     * Tests and surveys also depend on their questions.
     */
    public boolean isTrackable() {
        // check for locked unit types
        List<Integer> trackable = Utils2.alwaysFalse() ? Arrays.asList(lockedTypesWithLearner) : Arrays.asList(lockedTypes);
        int typeCode = this.getTypeCode();
        if (trackable.contains(typeCode)) {
            return false;
        }

        // if tests/surveys, need to contain only compatible question types
        if (typeCode == 6 || typeCode == 7) {
            return this.hasCompatibleQuestions();
        }

        return true;
    }

    /**
     * True for Scorm (13) and for the inline codes 1, 2 and 9.
     */
    public boolean isLaunchable() {
        return Arrays.asList(scormTypes).contains(this.getTypeCode())
                || isInlineType();
    }

    /**
     * Example: type "Video" with empty data stays "Video" (code 3); with data and no options it
     * becomes "YouTube" (11); with source type "vimeo" it becomes "Vimeo" (10). Any other Video
     * source type falls through and returns "Video". A compatibility link with a URL takes
     * precedence over every type when the Utils2.alwaysTrue() check passes.
     */
    private String resolveType() {
        String type = this.getType();
        if (type == null) return null;

        if (Utils2.alwaysTrue() && getLesson() != null && getLesson().getUrl() != null) {
            return "compatibility";
        }

        if (type.equals("Video")) {
            String data = getData();
            if (data == null || data.length() == 0) {
                return "Video"; // base type
            }

            UnitContent options = this.getOptions();
            if (options == null) {
                return "YouTube";
            }

            String sourceType = options.getSourceType();
            if (sourceType == null || sourceType.length() == 0 || sourceType.equals("youtube")) {
                return "YouTube";
            } else if (sourceType.equals("vimeo")) {
                return "Vimeo";
            }
        }

        return type;
    }

    /**
     * Not cached: every call resolves the type again and may decode and regex-scan the data, so
     * predicates that call it several times repeat that work.
     */
    public int getTypeCode() {
        String resolvedType = resolveType();
        if (resolvedType == null) {
            return 0;
        }
        if (resolvedType.equals("compatibility")) {
            return 20;
        } else if (resolvedType.equals("Webpage")) {
            // Plain embeds (8) become 1 for Webpage and 2 for IFrame; a recognised provider code
            // such as 16 is returned unchanged.
            int embedType = detectEmbedType(resolvedType);
            return embedType == 8 ? 1 : embedType;
        } else if (resolvedType.equals("IFrame")) {
            int embedType = detectEmbedType(resolvedType);
            return embedType == 8 ? 2 : embedType;
        } else if (resolvedType.equals("YouTube")) {
            return 11;
        } else if (resolvedType.equals("Vimeo")) {
            return 10;
        } else if (resolvedType.equals("Audio")) {
            return 4;
        } else if (resolvedType.equals("Video")) {
            return 3;
        } else if (resolvedType.equals("Document")) {
            // A document backed by an uploaded file is code 8 without any scan of its data;
            // otherwise the embed scan decides, and a plain document also comes out as 8.
            if (isFileDocument()) {
                return 8;
            }
            return detectEmbedType(resolvedType);
        } else if (resolvedType.equals("Unit") || resolvedType.equals("Webpage")) {
            return detectEmbedType(resolvedType);
        } else if (resolvedType.equals("Test")) {
            return 6;
        } else if (resolvedType.equals("Survey")) {
            return 7;
        } else if (resolvedType.equals("Scorm")) {
            // A Scorm unit whose options report no zip package gets code 0 and so counts as
            // unsupported and not trackable.
            if (Utils2.alwaysTrue() && getOptions() != null && !getOptions().isScormZipAvailable()) {
                return 0; // mark as non supported
            }
            return 13;
        } else if (resolvedType.equals("Assignment")) {
            return 17;
        } else if (resolvedType.equals("Ilt")) {
            return 12;
        }
        return 0;
    }

    /**
     * Needs options with source type exactly "file" and a non-empty file value; a null options
     * object gives false.
     */
    public boolean isFileDocument() {
        UnitContent options = this.getOptions();
        return options != null && options.getSourceType() != null && options.getSourceType().equals("file") && this.getFile() != null && !this.getFile().isEmpty();
    }

    public boolean isInlineType() {
        int typeCode = this.getTypeCode();
        return (Arrays.asList(inlineTypes).contains(typeCode) == true);
    }


    /**
     * The data is lowercased before matching, so the lowercase patterns also match mixed-case
     * markup. The checks run in a fixed order and the first hit wins: audio file path 5, Google
     * Forms 16, SlideShare 14, Prezi 15, Wistia 18, H5P 19, Vimeo 10, then Unit 9. For other
     * types, data without an iframe or with a google-viewer class is a plain document (8); any
     * other iframe is 2.
     */
    protected int detectEmbedType(String type) {
        String decodedData = getDecodedData();

        String slidesharePattern = "(?s)<iframe.+?src=\\s*?[\\\"'].*slideshare.net\\/.*?[\\\"'].*?>";
        String preziPattern = "(?s)<iframe.+?src=\\s*?[\\\"'].*prezi\\.com\\/(embed|view)\\/.*?[\\\"'].*?>";
        String googleFormsPattern = "(?s)<iframe.+?src=\\s*?[\\\"'].*docs.google.com\\/forms\\/.*?[\\\"'].*?>";
        String wistiaPattern = "(?s)<iframe.+?src=\\s*[\"'](http:|https)?//(.+)?(wistia\\.com|wi\\.st)/(medias|embed)/.*[\"'].*?>";
        String h5pPattern = "(?s)<iframe.+?src=\\s*?[\"'].*?//h5p\\.org/h5p/embed/.*?[\"'].*?>";

        if (decodedData == null) return 0;
        decodedData = decodedData.toLowerCase();

        if (decodedData.contains("src=\"file/audio/")) {
            return 5;
        }
        if (Pattern.compile(googleFormsPattern).matcher(decodedData).find()) {
            return 16;
        }
        if (Pattern.compile(slidesharePattern).matcher(decodedData).find()) {
            return 14;
        }

        if (Pattern.compile(preziPattern).matcher(decodedData).find()) {
            return 15;
        }

        if (Pattern.compile(wistiaPattern).matcher(decodedData).find()) {
            return 18;
        }

        if (Pattern.compile(h5pPattern).matcher(decodedData).find()) {
            return 19;
        }

        // embedded Vimeo video
        if (VimeoUtils.getVimeoIdFromVimeoData(decodedData) != null) {
            return 10;
        }

        if (type.equals("Unit")) {
            return 9;
        }

        // Data that failed to decode comes back as "", which has no iframe and so yields 8.
        if (!decodedData.contains("<iframe") || decodedData.contains("class=\"google-viewer\"")) {
            return 8;
        }

        return 2;
    }


    /**
     * Emits one value: a file path, an extracted src URL, a launch point, a URL from
     * MediaUrlResolver, or null for codes with no loadable content.
     */
    public Observable<String> loadContent() {
        String decodedData;
        int typeCode = this.getTypeCode();

        switch (typeCode) {
            // Order matters here. A file-backed document returns its file first. A PDF link then
            // returns the src taken from the markup. Any other document falls through to the Scorm
            // launch point.
            case 8:
                if (this.isFileDocument()) {
                    return Observable.just(this.getFile());
                }
                decodedData = this.getDecodedData();
                String extension = UrlUtils.getFileExtension(decodedData);
                if (DocumentPresenter.PDF_EXTENSIONS.contains(extension)) {
                    return Observable.just(UrlUtils.extractImageSrc(this.getDecodedData()));
                }
                // other documents fall through to the launch point
            case 13:
                try {
                    // A null options object throws inside the try and is turned into a null
                    // emission.
                    return Observable.just(this.getOptions().getLaunchPoint());
                } catch (Exception e) {
                    return Observable.just((String) null);
                }

            case 3:
                // getNameB returns the file field, so an uploaded video file wins over any src in
                // the markup.
                if (this.getNameB() != null && this.getNameB().isEmpty() == false) {
                    return Observable.just(this.getNameB());
                }
                decodedData = this.getDecodedData();
                return Observable.just(UrlUtils.extractImageSrc(decodedData));

            case 5:
            case 4:

                if (this.getFile() != null && this.getNameB() != null && this.getNameB().isEmpty() == false) {
                    return Observable.just(this.getFile());
                }
                decodedData = this.getDecodedData();
                // Audio without a file field is resolved from the decoded markup by
                // MediaUrlResolver.
                return new MediaUrlResolver().resolve(decodedData);

            default:
                return Observable.just((String) null);
        }
    }

    public int getId() {
        return this.getSizeA();
    }

    public String getName() {
        return this.getTextB();
    }

    /**
     * Get unit base type
     */
    protected String getType() {
        return this.getTextC();
    }

    public UnitContent getOptions() {
        return this.getAccount();
    }


    public Boolean getSequential() {
        return this.getFlagE();
    }

    /**
     * Get completion indicator of a unit item
     */
    public String getCompletion() {
        return this.getTextF();
    }

    public long getCompletionTimestamp() {
        return this.getIdV();
    }

    public void setCompletionTimestamp(long completionTimestamp) {
        this.setIdB(completionTimestamp);
    }

    public String getStatus() {
        return this.getTextI();
    }

    public Integer getMaxTimeAllowed() {
        return this.getCountJ();
    }

    public Integer getCompletionThreshold() {
        return this.getCountL();
    }

    public String getUnitContentId() {
        return this.getTextM();
    }

    public Boolean getDivider() {
        return this.getFlagO();
    }

    /**
     * Get the Base64-encoded content of the unit
     */
    public String getData() {
        return this.getTextS();
    }

    /**
     * Return the Base64-decoded value of the data property
     */
    public String getDecodedData() {
        // Example: "aGk=" decodes to "hi". Null data and invalid Base64, which android.util.Base64
        // rejects with IllegalArgumentException, both give "", so callers never receive null.
        String data = this.getData();

        if (data == null) {
            return "";
        }

        try {
            byte[] byteData = Base64.decode(data, Base64.DEFAULT);
            return new String(byteData, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * The last known completion status string
     */
    public String getCompletionStatus() {
        return this.getTextT();
    }


    public float getCompletionScore() {
        return this.getRatio();
    }

    /**
     * Number of the submitted attempts so far
     */
    public Integer getAttemptsSoFar() {
        return this.getCountX();
    }

    /**
     * Return the questions' encrypted serialized value, parsed by loadQuestions
     */
    public String getQuestions() {
        return this.getTextY();
    }

    /**
     * One Utils2 branch copies the plaintext questions. The other decrypts the encrypted payload
     * and parses it. prepareQuestions runs only when a branch finishes without an early return.
     */
    public void loadQuestions() {
        if (!Utils2.alwaysTrue()) {
            this.setTopicsB(this.getQuestionsPlaintext());
        } else {
            // inject required member variables
            MainApplication.getInstance().getAppComponent().inject(this);

            String encrypted = this.getQuestions();

            // With no cipher or no payload the question list is cleared and the method returns
            // early, so the dirty flag is left as it was.
            if (aesUtil == null || encrypted == null || encrypted.isEmpty()) {
                this.setTopicsB((RealmList<Question>) null);
                return;
            }

            // parser for the questions json
            Gson gson = new GsonBuilder().registerTypeAdapter(AnswerSet2.class, new ObjectJsonAdapter())
                    .registerTypeAdapter(new TypeToken<RealmList<Question>>() {
                    }.getType(), new AttachmentListAdapter())
                    .create();

            // GsonBuilder.create returns a new instance, so this empty-list branch does not run.
            if (gson == null) {
                this.setTopicsB(new RealmList<Question>());
                return;
            }

            // get decrypted data
            String answerSetStr = this.aesUtil.decrypt(encrypted);

            RealmList<Question> questionList;

            try {
                // The adapters registered above parse AnswerSet2 objects and the RealmList of
                // questions. The parse result can be null, for example when the decrypted text is
                // empty.
                questionList = gson.fromJson(answerSetStr, new TypeToken<RealmList<Question>>() {
                }.getType());
                this.setTopicsB(questionList);
            } catch (Exception e) {
                // Any parse failure leaves no question list and skips preparation.
                this.setTopicsB((RealmList<Question>) null);
                return;
            }
        }

        // prepare the questions
        this.prepareQuestions();
    }

    /**
     * Shuffles the questions and then their answers, and marks the unit dirty, after which
     * needsDownload returns false. Calling it again shuffles again.
     */
    public void prepareQuestions() {
        this.shuffleTestQuestions();
        this.prepareMedia();

        this.setDirty(true);
    }

    /**
     * Only tests (6) whose options enable question shuffling are reordered, and the list is
     * shuffled in place.
     */
    private void shuffleTestQuestions() {
        if (this.getTypeCode() == 6
                && this.getOptions() != null
                && this.getOptions().isShuffleQuestions()
                && this.getTopicsH() != null) {
            Collections.shuffle(this.getTopicsH());
        }
    }

    /**
     * Questions without an answer set are skipped.
     */
    private void prepareMedia() {
        if (this.getTopicsH() == null) {
            return;
        }

        for (Question question : this.getTopicsH()) {
           AnswerSet2 answerSet = question.getAnswers();

            if (answerSet == null) {
                continue;
            }

            // Multiple-choice answers (question type 1) are shuffled only inside tests that enable
            // answer shuffling. Question type 6 is shuffled in every unit.
            boolean shuffleMCAnswers = this.getTypeCode() == 6 && question.getTypeCode() == 1
                    && this.getOptions() != null && this.getOptions().isShuffleAnswers();
            boolean shuffleTFAnswers = question.getTypeCode() == 6;

            if (shuffleMCAnswers || shuffleTFAnswers) {
                answerSet.shuffleAnswers();
            }
        }
    }

    /**
     * Questions list set up by loadQuestions
     *
     * @return RealmList<Question>
     */
    public RealmList<Question> getQuestionList() {
        return this.getTopicsH();
    }

    /**
     * Checks if a Test contains a Survey question
     */
    public Boolean hasSurveyQuestion() {

        RealmList<Question> questionList = this.getQuestionList();
        // A list that was never loaded counts as having no survey question.
        if (questionList == null) {
            return false;
        }

        Iterator<Question> i = questionList.iterator();
        while (i.hasNext()) {
            Question question = i.next();
            if (7 == question.getTypeCode()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks if a Unit has no type assigned
     */
    public Boolean hasNoType() {
        return this.getType() == null;
    }

    /**
     * Tests and surveys count as empty until loadQuestions has filled questionList. An Ilt with a
     * content id and a file-backed document count as having content. Every other unit is empty
     * when its data is null or "".
     */
    public Boolean hasNoContent() {
        int typeCode = this.getTypeCode();
        if (typeCode == 6 || typeCode == 7) {
            RealmList<Question> questionList = this.getQuestionList();
            return questionList == null || questionList.size() == 0;
        }

        if (Utils2.alwaysFalse() && typeCode == 13) {
            return this.getOptions() == null;
        }

        // The Ilt check runs before the data check, so an Ilt with a content id has content even
        // when its data is empty.
        if (typeCode == 12 && this.getUnitContentId() != null) {
            return false;
        }

        if (typeCode == 8 && this.isFileDocument()) {
            return false;
        }

        String data = this.getData();
        return data == null || data.length() == 0;
    }

    /**
     * Delayed only when the unit is empty and availability is explicitly false; null availability
     * or a null flag gives false.
     */
    public Boolean isDelayed() {
        if (this.hasNoContent()) {
            Availability delayAvailability = this.getDelayAvailability();
            if (delayAvailability != null && delayAvailability.getAvailable() != null && !delayAvailability.getAvailable()) {
                return true;
            }
        }
        return false;
    }


    public boolean isMarked() {
        return this.flagged != null && this.flagged;
    }

    public String getUuid() {
        return this.getTextZ();
    }

    /**
     * Verifies a unit item is completed
     */
    public boolean isCompleted() {
        String completionStatus = this.getCompletionStatus();

        return "completed".equals(completionStatus);
    }

    /**
     * Completion only counts when the course rules are sequential. Example: sequential null or
     * false gives true whatever the status; sequential true with status "in progress" gives false.
     */
    public Boolean isCompletedBy(Course course) {
        Boolean courseRulesMet;
        Boolean itemLessonsMet;

        Boolean courseRules = course.getRules().getSequential();
        courseRulesMet = courseRules != null && courseRules;

        String status = this.getCompletionStatus();
        itemLessonsMet = status != null && status.equals("completed");

        return !courseRulesMet || itemLessonsMet;
    }

    public boolean isDivider() {
        Boolean dividerObj = this.getDivider();
        return dividerObj != null && dividerObj;
    }

    /**
     * A Scorm unit (13) whose options report a source type of "tincan", in any letter case.
     */
    public boolean isTinCan() {
        return getTypeCode() == 13 && getOptions() != null && getOptions().getSourceType() != null && getOptions().getSourceType().equalsIgnoreCase("tincan");
    }

    /**
     * Replaces the stored uuid with a new random UUID string.
     */
    public void regenerateUuid() {
        this.setUuid(UUID.randomUUID().toString());
    }

    // AES cipher for the serialized questions
    AesCbcCipher aesUtil;


    public Boolean getDirty() {
        return this.getFlagC();
    }

    public boolean isSurveyScored() {
        return getTypeCode() == 7 && getAccount() != null && getAccount().isMandatoryAnswers();
    }


    /**
     * True only for a typed unit with content that has not been prepared yet; a null dirty flag
     * counts as false.
     */
    public Boolean needsDownload() {
        Boolean dirty = NullUtils.nullToFalse(this.getDirty());
        return !this.hasNoType() && !this.hasNoContent() && !dirty;
    }

    public GradedReply getAssignment() {
        return this.getCourse();
    }

    public SessionInfo getIlt() {
        return this.getSettings();
    }

    public LinkResource getCompatibility() {
        return this.getLesson();
    }

    /**
     * Reaches the dirty field through setFlagG and setHasBeenShuffled.
     */
    public void setDirty(Boolean dirty) {
        this.setFlagG(dirty);
    }

    public void setAttemptsSoFar(Integer attemptsSoFar) {
        this.setCountD(attemptsSoFar);
    }

    public void setCompletionScore(float completionScore) {
        this.setRatio(completionScore);
    }

    /**
     * Writes completionStatus through setTextM, while getTextM reads unitContentId, so these
     * setters and getters do not pair by suffix.
     */
    public void setCompletionStatus(String completionStatus) {
        this.setTextM(completionStatus);
    }

    public void setUuid(String uuid) {
        this.setTextP(uuid);
    }

    public void setId(int id) {
        setSize(id);
    }

    /**
     * These setters write the fields directly rather than through proxy interface methods.
     */
    public void setCourse(GradedReply course) {
        this.assignment = course;
    }

    public void setLesson(LinkResource lesson) {
        this.compatibility = lesson;
    }

    public void setProfile(Availability profile) {
        this.delayAvailability = profile;
    }

    public void setLookup(ScormData lookup) {
        this.extraParams = lookup;
    }

    public void setSettings(SessionInfo settings) {
        this.ilt = settings;
    }

    public void setAccount(UnitContent account) {
        this.options = account;
    }

    public void setTopics(RealmList<Question> topics) {
        this.questionsPlaintext = topics;
    }

    /**
     * Letter-suffixed accessors sit between the public getters and the storage. Some read a field
     * directly, others call the interface accessors below, so follow each one to its target before
     * changing it.
     */
    public Boolean getFlagA() {
        return getMarketplaceCourse();
    }

    public String getNameB() {
        return this.file;
    }

    public Boolean getFlagC() {
        return getHasBeenShuffled();
    }

    public long getIdD() {
        return getTotalTime();
    }

    public GradedReply getCourse() {
        return this.assignment;
    }

    public SessionInfo getSettings() {
        return this.ilt;
    }

    public RealmList<Question> getTopics() {
        return this.questionsPlaintext;
    }

    /**
     * All reads of the prepared questions come here, and it returns questionList through
     * getDecryptedQuestions.
     */
    public RealmList<Question> getTopicsH() {
        return getDecryptedQuestions();
    }

    public ScormData getLookup() {
        return this.extraParams;
    }

    public LinkResource getLesson() {
        return this.compatibility;
    }

    public int getSizeA() {
        return this.id;
    }

    public String getTextB() {
        return this.name;
    }

    /**
     * getType, and so resolveType and getTypeCode, read the stored type string through this
     * method.
     */
    public String getTextC() {
        return getTypeInternal();
    }

    public UnitContent getAccount() {
        return this.options;
    }

    public Boolean getFlagE() {
        return getSequental();
    }

    public String getTextF() {
        return this.completion;
    }

    public Boolean getFlagG() {
        return getMobileCompatible();
    }

    public Boolean getFlagH() {
        return getOfflineCompatible();
    }

    public String getTextI() {
        return this.status;
    }

    public Integer getCountJ() {
        return getMaxtimeallowed();
    }

    public String getTextK() {
        return getTimelimitaction();
    }

    public Integer getCountL() {
        return this.completionThreshold;
    }

    public String getTextM() {
        return this.unitContentId;
    }

    public String getTextN() {
        return getTemporary();
    }

    public Boolean getFlagO() {
        return this.divider;
    }

    public int getSizeP() {
        return getDividerId();
    }

    public Availability getProfile() {
        return this.delayAvailability;
    }

    public String getTextR() {
        return getSample();
    }

    public String getTextS() {
        return this.data;
    }

    public String getTextT() {
        return this.completionStatus;
    }

    public String getTextU() {
        return getCompletionDate();
    }

    public long getIdV() {
        return this.completionTimestamp;
    }

    public float getRatio() {
        return this.completionScore;
    }

    public Integer getCountX() {
        return this.attemptsSoFar;
    }

    public String getTextY() {
        return this.questions;
    }

    public String getTextZ() {
        return this.uuid;
    }

    public void setRatio(float ratio) {
        this.completionScore = ratio;
    }

    public void setSizeB(int sizeb) {
        setDividerId(sizeb);
    }

    public void setIdB(long idb) {
        this.completionTimestamp = idb;
    }

    public void setTopicsB(RealmList<Question> topicsb) {
        setDecryptedQuestions(topicsb);
    }

    public void setFlagB(Boolean flagb) {
        setSequental(flagb);
    }

    public void setCountB(Integer countb) {
        setMaxtimeallowed(countb);
    }

    public void setIdC(long idc) {
        setTotalTime(idc);
    }

    public void setFlagC(Boolean flagc) {
        setMobileCompatible(flagc);
    }

    public void setCountC(Integer countc) {
        setCompletionThreshold(countc);
    }

    public void setFlagD(Boolean flagd) {
        setOfflineCompatible(flagd);
    }

    public void setCountD(Integer countd) {
        this.attemptsSoFar = countd;
    }

    public void setTextD(String textd) {
        setName(textd);
    }

    public void setFlagE(Boolean flage) {
        setDivider(flage);
    }

    public void setTextE(String texte) {
        setTypeInternal(texte);
    }

    public void setFlagF(Boolean flagf) {
        setMarketplaceCourse(flagf);
    }

    public void setTextF(String textf) {
        setCompletion(textf);
    }

    public void setFlagG(Boolean flagg) {
        setHasBeenShuffled(flagg);
    }

    public void setTextG(String textg) {
        setStatus(textg);
    }

    public void setTextH(String texth) {
        setTimelimitaction(texth);
    }

    public void setTextI(String texti) {
        setUnitContentId(texti);
    }

    public void setTextJ(String textj) {
        setTemporary(textj);
    }

    public void setTextK(String textk) {
        setSample(textk);
    }

    public void setTextL(String textl) {
        setData(textl);
    }

    public void setTextM(String textm) {
        this.completionStatus = textm;
    }

    public void setTextN(String textn) {
        setCompletionDate(textn);
    }

    public void setTextO(String texto) {
        setQuestions(texto);
    }

    public void setTextP(String textp) {
        this.uuid = textp;
    }

    public void setTextQ(String textq) {
        setFile(textq);
    }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public void setSize(int value) {
        this.id = value;
    }

    @Override
    public void setName(String value) {
        this.name = value;
    }

    @Override
    public String getTypeInternal() {
        return type;
    }

    @Override
    public void setTypeInternal(String value) {
        this.type = value;
    }

    @Override
    public Boolean getSequental() {
        return sequential;
    }

    @Override
    public void setSequental(Boolean value) {
        this.sequential = value;
    }

    @Override
    public void setCompletion(String value) {
        this.completion = value;
    }

    @Override
    public Boolean getMobileCompatible() {
        return mobileCompatible;
    }

    @Override
    public void setMobileCompatible(Boolean value) {
        this.mobileCompatible = value;
    }

    @Override
    public Boolean getOfflineCompatible() {
        return offlineCompatible;
    }

    @Override
    public void setOfflineCompatible(Boolean value) {
        this.offlineCompatible = value;
    }

    @Override
    public void setStatus(String value) {
        this.status = value;
    }

    @Override
    public Integer getMaxtimeallowed() {
        return maxTimeAllowed;
    }

    @Override
    public void setMaxtimeallowed(Integer value) {
        this.maxTimeAllowed = value;
    }

    @Override
    public String getTimelimitaction() {
        return timeLimitAction;
    }

    @Override
    public void setTimelimitaction(String value) {
        this.timeLimitAction = value;
    }

    @Override
    public void setCompletionThreshold(Integer value) {
        this.completionThreshold = value;
    }

    @Override
    public void setUnitContentId(String value) {
        this.unitContentId = value;
    }

    @Override
    public String getTemporary() {
        return temporary;
    }

    @Override
    public void setTemporary(String value) {
        this.temporary = value;
    }

    @Override
    public void setDivider(Boolean value) {
        this.divider = value;
    }

    @Override
    public int getDividerId() {
        return dividerId;
    }

    @Override
    public void setDividerId(int value) {
        this.dividerId = value;
    }

    @Override
    public String getSample() {
        return sample;
    }

    @Override
    public void setSample(String value) {
        this.sample = value;
    }

    @Override
    public void setData(String value) {
        this.data = value;
    }

    @Override
    public String getCompletionDate() {
        return completionDate;
    }

    @Override
    public void setCompletionDate(String value) {
        this.completionDate = value;
    }

    @Override
    public void setQuestions(String value) {
        this.questions = value;
    }

    @Override
    public Boolean getMarketplaceCourse() {
        return marketplaceCourse;
    }

    @Override
    public void setMarketplaceCourse(Boolean value) {
        this.marketplaceCourse = value;
    }

    @Override
    public void setFile(String value) {
        this.file = value;
    }

    /**
     * Despite the name, this reads the dirty field that prepareQuestions sets.
     */
    @Override
    public Boolean getHasBeenShuffled() {
        return dirty;
    }

    @Override
    public void setHasBeenShuffled(Boolean value) {
        this.dirty = value;
    }

    /**
     * Backed by completionTimestampCache, which is separate from completionTimestamp.
     */
    @Override
    public long getTotalTime() {
        return completionTimestampCache;
    }

    @Override
    public void setTotalTime(long value) {
        this.completionTimestampCache = value;
    }

    /**
     * Holds the prepared question list that getQuestionList and the shuffling code read.
     */
    @Override
    public RealmList<Question> getDecryptedQuestions() {
        return questionList;
    }

    @Override
    public void setDecryptedQuestions(RealmList<Question> value) {
        this.questionList = value;
    }
}
