package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.bh;

/**
 * Realm-stored unit settings. Primitive boolean fields default to false when the key is missing
 * from the JSON. The boxed Boolean and Integer fields stay null, so their getters can return null.
 */
public class UnitContent extends RealmObject implements bh {

    @SerializedName("go_back_forth") private boolean goBackForth;

    @SerializedName("abandon_immediately") private boolean abandonImmediately;

    @SerializedName("message_if_passed") private String messageIfPassed;

    @SerializedName("message_if_notpassed") private String messageIfNotPassed;

    @SerializedName("test_evidence") private boolean testEvidence;

    @SerializedName("source_type") private String sourceType;

    @SerializedName("embeded_file") private Integer embededFile;

    @SerializedName("file_id") private String fileId;

    @SerializedName("scorm_zip") private String scormZip;

    @SerializedName("video_url") private String videoUrl;

    @SerializedName("launch_point") private String launchPoint;

    /**
     * Boxed, so getTestPassword can return null as well as true or false.
     */
    @SerializedName("test_password") private Boolean testPassword;

    @SerializedName("test_password_salt") private String testPasswordSalt;

    @SerializedName("sync_timer") private String syncTimer;

    @SerializedName("captions") private EntryList captions;

    @SerializedName("repeatable_when") private String repeatableWhen;

    @SerializedName("repeatable") private boolean repeatable;

    @SerializedName("autoplay") private boolean autoplay;

    @SerializedName("show_speed") private Boolean showSpeed;

    @SerializedName("accumulated_points") private Integer accumulatedPoints;

    @SerializedName("allow_one_answer") private boolean allowOneAnswer;

    @SerializedName("scorm_zip_available") private boolean scormZipAvailable;

    @SerializedName("show_given_answers") private boolean showGivenAnswers;

    @SerializedName("show_correct_answers") private boolean showCorrectAnswers;

    @SerializedName("show_correct_answers_when") private String showCorrectAnswersWhen;

    @SerializedName("url") private String url;

    @SerializedName("show_indicator") private boolean showIndicator;

    @SerializedName("show_score")  private boolean showScore;

    @SerializedName("shuffle_questions") private boolean shuffleQuestions;

    @SerializedName("shuffle_answers") private boolean shuffleAnswers;

    @SerializedName("mandatory_answers") private Integer mandatoryAnswers;

    @SerializedName("attempts_limit") private boolean attemptsLimit;

    @SerializedName("attempts_limit_times") private Integer attemptsLimitTimes;

    /**
     * These JSON keys contain hyphens, which is why the field names spell the range out as 1To2
     * and so on.
     */
    @SerializedName("delay_attempt_1-2") private Integer delayAttempt1To2;

    @SerializedName("delay_attempt_2-3") private Integer delayAttempt2To3;

    @SerializedName("delay_attempt_3-4") private Integer delayAttempt3To4;

    @SerializedName("delay_attempt_4-5") private Integer delayAttempt4To5;

    @SerializedName("show_statistics") private boolean showStatistics;

    @SerializedName("hide_correctly_answered_questions") private boolean hideCorrectlyAnsweredQuestions;

    @SerializedName("check_answers") private boolean checkAnswers;

    /**
     * non-realm methods
     *
     */


    public boolean isScormZipAvailable() {
        return this.K();
    }

    public String getLaunchPoint() {
        return this.an();
    }

    public String getScormZip() {
        return this.al();
    }

    /**
     * The repeatableWhen setting takes precedence when present, and isPassed only matters for
     * "failed". Without a setting, the plain repeatable flag decides.
     */
    public boolean isRepeatAllowed(boolean isPassed) {
        if (this.E() == null) {
            return this.F();
        }

        boolean result;
        // Values match exactly and case-sensitively. For example, "failed" with isPassed false
        // allows a repeat.
        switch (this.E()) {
            case "always":
                result = true;
                break;
            case "never":
                result = false;
                break;
            case "failed":
                result = !isPassed;
                break;
            default:
                // An unrecognised repeatableWhen value denies the repeat. It does not fall back to
                // the repeatable flag.
                result = false;
        }

        return result;
    }

    public boolean isAutoplay() {
        return G();
    }

    public boolean isShowScore() {
        return Q();
    }

    public boolean isShuffleQuestions() {
        return R();
    }

    public boolean isShuffleAnswers() {
        return S();
    }

    public boolean isAttemptsLimit() {
        return U();
    }

    public Integer getAttemptsLimitTimes() {
        return V();
    }

    public boolean isCheckAnswers() {
        return ac();
    }

    public boolean isGoBackForth() {
        return ad();
    }

    public String getMessageIfPassed() {
        return af();
    }

    public String getMessageIfNotPassed() {
        return ag();
    }

    public boolean isTestEvidence() {
        return ah();
    }

    public String getSourceType() {
        return ai();
    }

    public Integer getEmbededFile() {
        return aj();
    }

    /**
     * The embedded file id, when present, wins over fileId and is turned into its decimal string
     * form. For example, 42 becomes "42". Otherwise fileId is returned, and it may be null.
     */
    public String getResourceId() {
        if (this.getEmbededFile() == null) {
            return this.getFileId();
        } else {
            return Integer.toString(this.getEmbededFile());
        }
    }

    public String getFileId() {
        return ak();
    }

    public String getUrl() {
        return O();
    }

    public boolean isAllowOneAnswer() {
        return J();
    }

    public Integer getAccumulatedPoints() {
        return I();
    }

    /**
     * The null check has to come first, because comparing a null Integer with 1 would unbox it and
     * throw. Only the value 1 counts as mandatory, so 0, 2 or null all give false.
     */
    public boolean isMandatoryAnswers() {
        return T() != null && T() == 1;
    }

    public Boolean getTestPassword() {
        return ao();
    }

    public String getTestPasswordSalt() {
        return ap();
    }

    /**
     * Calling equals on the literal keeps a null syncTimer from throwing. Only the exact string
     * "on" enables the timer.
     */
    public boolean isSyncTimerOn() {
        return ("on").equals(this.getSyncTimer());
    }

    public String getSyncTimer() {
        return aq();
    }

    public Boolean getShowSpeed() {
        return H();
    }

    /**
     * Treats a missing show-speed value as false, whereas getShowSpeed can return null.
     */
    public boolean isShowSpeed() {
        return this.getShowSpeed() != null ? this.getShowSpeed() : false;
    }

    public EntryList getCaptions() {
        return D();
    }

    /**
     * realm methods
     *
     */
    @Override
    public EntryList D() {
        return this.captions;
    }


    @Override
    public String E() {
        return this.repeatableWhen;
    }

    @Override
    public boolean F() {
        return this.repeatable;
    }

    @Override
    public boolean G() {
        return this.autoplay;
    }

    @Override
    public Boolean H() {
        return this.showSpeed;
    }

    @Override
    public Integer I() {
        return this.accumulatedPoints;
    }

    @Override
    public boolean J() {
        return this.allowOneAnswer;
    }

    @Override
    public boolean K() {
        return this.scormZipAvailable;
    }

    @Override
    public boolean L() {
        return this.showGivenAnswers;
    }

    @Override
    public boolean M() {
        return this.showCorrectAnswers;
    }

    @Override
    public String N() {
        return this.showCorrectAnswersWhen;
    }

    @Override
    public String O() {
        return this.url;
    }

    @Override
    public boolean P() {
        return this.showIndicator;
    }

    @Override
    public boolean Q() {
        return this.showScore;
    }

    @Override
    public boolean R() {
        return this.shuffleQuestions;
    }

    @Override
    public boolean S() {
        return this.shuffleAnswers;
    }

    @Override
    public Integer T() {
        return this.mandatoryAnswers;
    }

    @Override
    public boolean U() {
        return this.attemptsLimit;
    }

    @Override
    public Integer V() {
        return this.attemptsLimitTimes;
    }

    @Override
    public Integer W() {
        return this.delayAttempt1To2;
    }

    @Override
    public Integer X() {
        return this.delayAttempt2To3;
    }

    @Override
    public Integer Y() {
        return this.delayAttempt3To4;
    }

    @Override
    public Integer Z() {
        return this.delayAttempt4To5;
    }

    @Override
    public boolean aa() {
        return this.showStatistics;
    }

    @Override
    public boolean ab() {
        return this.hideCorrectlyAnsweredQuestions;
    }

    @Override
    public boolean ac() {
        return this.checkAnswers;
    }

    @Override
    public boolean ad() {
        return this.goBackForth;
    }

    @Override
    public boolean ae() {
        return this.abandonImmediately;
    }

    @Override
    public String af() {
        return this.messageIfPassed;
    }

    @Override
    public String ag() {
        return this.messageIfNotPassed;
    }

    @Override
    public boolean ah() {
        return this.testEvidence;
    }

    @Override
    public String ai() {
        return this.sourceType;
    }

    @Override
    public Integer aj() {
        return this.embededFile;
    }

    @Override
    public String ak() {
        return this.fileId;
    }

    @Override
    public String al() {
        return this.scormZip;
    }

    /**
     * videoUrl has no public getter and is readable only through am().
     */
    @Override
    public String am() {
        return this.videoUrl;
    }

    @Override
    public String an() {
        return this.launchPoint;
    }

    @Override
    public Boolean ao() {
        return this.testPassword;
    }

    @Override
    public String ap() {
        return this.testPasswordSalt;
    }

    @Override
    public String aq() {
        return this.syncTimer;
    }

    @Override
    public void a(EntryList val) {
        this.captions = val;
    }

    @Override
    public void a(String val) {
        this.repeatableWhen = val;
    }

    @Override
    public void b(boolean val) {
        this.repeatable = val;
    }

    @Override
    public void c(boolean val) {
        this.autoplay = val;
    }

    @Override
    public void a(Boolean val) {
        this.showSpeed = val;
    }

    @Override
    public void a(Integer val) {
        this.accumulatedPoints = val;
    }

    @Override
    public void d(boolean val) {
        this.allowOneAnswer = val;
    }

    @Override
    public void e(boolean val) {
        this.scormZipAvailable = val;
    }

    @Override
    public void f(boolean val) {
        this.showGivenAnswers = val;
    }

    @Override
    public void g(boolean val) {
        this.showCorrectAnswers = val;
    }

    @Override
    public void b(String val) {
        this.showCorrectAnswersWhen = val;
    }

    @Override
    public void c(String val) {
        this.url = val;
    }

    @Override
    public void h(boolean val) {
        this.showIndicator = val;
    }

    @Override
    public void i(boolean val) {
        this.showScore = val;
    }

    @Override
    public void j(boolean val) {
        this.shuffleQuestions = val;
    }

    @Override
    public void k(boolean val) {
        this.shuffleAnswers = val;
    }

    @Override
    public void b(Integer val) {
        this.mandatoryAnswers = val;
    }

    @Override
    public void l(boolean val) {
        this.attemptsLimit = val;
    }

    @Override
    public void c(Integer val) {
        this.attemptsLimitTimes = val;
    }

    @Override
    public void d(Integer val) {
        this.delayAttempt1To2 = val;
    }

    @Override
    public void e(Integer val) {
        this.delayAttempt2To3 = val;
    }

    @Override
    public void f(Integer val) {
        this.delayAttempt3To4 = val;
    }

    @Override
    public void g(Integer val) {
        this.delayAttempt4To5 = val;
    }

    @Override
    public void m(boolean val) {
        this.showStatistics = val;
    }

    @Override
    public void n(boolean val) {
        this.hideCorrectlyAnsweredQuestions = val;
    }

    @Override
    public void o(boolean val) {
        this.checkAnswers = val;
    }

    @Override
    public void p(boolean val) {
        this.goBackForth = val;
    }

    @Override
    public void q(boolean val) {
        this.abandonImmediately = val;
    }

    @Override
    public void d(String val) {
        this.messageIfPassed = val;
    }

    @Override
    public void e(String val) {
        this.messageIfNotPassed = val;
    }

    @Override
    public void r(boolean val) {
        this.testEvidence = val;
    }

    @Override
    public void f(String val) {
        this.sourceType = val;
    }

    @Override
    public void h(Integer val) {
        this.embededFile = val;
    }

    @Override
    public void g(String val) {
        this.fileId = val;
    }

    @Override
    public void h(String val) {
        this.scormZip = val;
    }

    @Override
    public void i(String val) {
        this.videoUrl = val;
    }

    @Override
    public void j(String val) {
        this.launchPoint = val;
    }

    @Override
    public void b(Boolean val) {
        this.testPassword = val;
    }

    @Override
    public void k(String val) {
        this.testPasswordSalt = val;
    }

    @Override
    public void l(String val) {
        this.syncTimer = val;
    }
}
