/*
 * Holds the settings of one unit's content as the server sends them. These cover test rules
 * (navigation, shuffling, attempt limits and delays, which answers and scores to show, pass and
 * fail messages), the content source (embedded file or file id, SCORM package, video, launch
 * point, URL, captions) and playback flags. Gson fills each field from the JSON key on its
 * annotation, and Realm stores the object. Public is/get methods call a letter-named method, which
 * calls a named accessor that reads the field; letter-named setters call named setters the same
 * way. isRepeatAllowed, getResourceId, isMandatoryAnswers, isSyncTimerOn and isShowSpeed turn raw
 * values into answers.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.bh;
import io.realm.ProfileRealmInterface;

public class UnitContent extends RealmObject implements bh, ProfileRealmInterface {

    /**
     * Primitive boolean flags like this one read as false when their JSON key is absent, since
     * Gson leaves the field at its default. The boxed Boolean fields stay null instead.
     */
    @SerializedName("go_back_forth") private boolean goBackForth;

    @SerializedName("abandon_immediately") private boolean abandonImmediately;

    @SerializedName("message_if_passed") private String messageIfPassed;

    @SerializedName("message_if_notpassed") private String messageIfNotPassed;

    @SerializedName("test_evidence") private boolean testEvidence;

    @SerializedName("source_type") private String sourceType;

    /**
     * When set, this number takes precedence over fileId in getResourceId.
     */
    @SerializedName("embeded_file") private Integer embededFile;

    @SerializedName("file_id") private String fileId;

    @SerializedName("scorm_zip") private String scormZip;

    @SerializedName("video_url") private String videoUrl;

    @SerializedName("launch_point") private String launchPoint;

    /**
     * Boxed, so it can be null. getTestPassword passes it on unchanged, and callers must handle
     * null before unboxing.
     */
    @SerializedName("test_password") private Boolean testPassword;

    @SerializedName("test_password_salt") private String testPasswordSalt;

    /**
     * isSyncTimerOn is true only when this is exactly "on".
     */
    @SerializedName("sync_timer") private String syncTimer;

    @SerializedName("captions") private EntryList captions;

    /**
     * When non-null, this decides isRepeatAllowed and the repeatable flag below is ignored.
     */
    @SerializedName("repeatable_when") private String repeatableWhen;

    @SerializedName("repeatable") private boolean repeatable;

    @SerializedName("autoplay") private boolean autoplay;

    /**
     * Boxed: isShowSpeed maps null to false, while getShowSpeed returns the raw value.
     */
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

    /**
     * An Integer, not a flag: isMandatoryAnswers treats only the value 1 as on.
     */
    @SerializedName("mandatory_answers") private Integer mandatoryAnswers;

    /**
     * This flag and the count in attemptsLimitTimes are kept apart; getAttemptsLimitTimes returns
     * the count whatever the flag says.
     */
    @SerializedName("attempts_limit") private boolean attemptsLimit;

    @SerializedName("attempts_limit_times") private Integer attemptsLimitTimes;

    /**
     * The JSON keys contain hyphens, which Java names cannot, so the annotation is the only link
     * between each key and its field.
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
        // Reads the availability flag through K(); getScormZip returns the package value itself
        // through al().
        return this.K();
    }

    public String getLaunchPoint() {
        return this.an();
    }

    public String getScormZip() {
        return this.al();
    }

    /**
     * Decides whether the unit may be taken again. With no repeatableWhen it falls back to the
     * repeatable flag. Otherwise "always" allows, "never" forbids and "failed" allows only when
     * isPassed is false, so "failed" with isPassed true gives false.
     */
    public boolean isRepeatAllowed(boolean isPassed) {
        // This null check has to come first, because a switch on a null String throws
        // NullPointerException.
        if (this.E() == null) {
            return this.F();
        }

        boolean result;
        // String cases match exactly and are case-sensitive.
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
            // Any other value, such as "Always", forbids repeating.
            default:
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

    /**
     * Reads through ag() and getMessageIfNotpassed, whose lowercase p matches the JSON key rather
     * than the field name.
     */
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
     * Returns the embedded file number as text when present, otherwise fileId. embededFile 42
     * gives "42" whatever fileId holds; with embededFile null the result is fileId, possibly null.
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

    public boolean isMandatoryAnswers() {
        // Calls T() twice and unboxes it for the comparison, which the null test guards: 1 gives
        // true, while 0, 2 or null give false.
        return T() != null && T() == 1;
    }

    public Boolean getTestPassword() {
        return ao();
    }

    public String getTestPasswordSalt() {
        return ap();
    }

    public boolean isSyncTimerOn() {
        // Calling equals on the literal keeps a null sync timer from throwing; null or "On" give
        // false.
        return ("on").equals(this.getSyncTimer());
    }

    public String getSyncTimer() {
        return aq();
    }

    public Boolean getShowSpeed() {
        return H();
    }

    public boolean isShowSpeed() {
        // Null becomes false and TRUE or FALSE pass through, so the primitive result is always
        // defined.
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
        return getCaptions2();
    }


    @Override
    public String E() {
        return getRepeatableWhen2();
    }

    @Override
    public boolean F() {
        return getRepeatable();
    }

    @Override
    public boolean G() {
        return getAutoplay();
    }

    @Override
    public Boolean H() {
        return getShowSpeed2();
    }

    @Override
    public Integer I() {
        return getAccumulatedPoints2();
    }

    @Override
    public boolean J() {
        return getAllowOneAnswer();
    }

    @Override
    public boolean K() {
        return getScormZipAvailable();
    }

    @Override
    public boolean L() {
        return getShowGivenAnswers();
    }

    @Override
    public boolean M() {
        return getShowCorrectAnswers();
    }

    @Override
    public String N() {
        return getShowCorrectAnswersWhen();
    }

    @Override
    public String O() {
        return getUrl3();
    }

    @Override
    public boolean P() {
        return getShowIndicator();
    }

    @Override
    public boolean Q() {
        return getShowScore();
    }

    @Override
    public boolean R() {
        return getShuffleQuestions();
    }

    @Override
    public boolean S() {
        return getShuffleAnswers();
    }

    @Override
    public Integer T() {
        return getMandatoryAnswers();
    }

    @Override
    public boolean U() {
        return getAttemptsLimit();
    }

    @Override
    public Integer V() {
        return getAttemptsLimitTimes2();
    }

    /**
     * W, X, Y and Z return the delays between attempts 1 and 2, 2 and 3, 3 and 4, and 4 and 5. No
     * unit is fixed here, and each may be null.
     */
    @Override
    public Integer W() {
        return getDelayAttempt12();
    }

    @Override
    public Integer X() {
        return getDelayAttempt23();
    }

    @Override
    public Integer Y() {
        return getDelayAttempt34();
    }

    @Override
    public Integer Z() {
        return getDelayAttempt45();
    }

    @Override
    public boolean aa() {
        return getShowStatistics();
    }

    @Override
    public boolean ab() {
        return getHideCorrectlyAnsweredQuestions();
    }

    @Override
    public boolean ac() {
        return getCheckAnswers();
    }

    @Override
    public boolean ad() {
        return getGoBackForth();
    }

    @Override
    public boolean ae() {
        return getAbandonImmediately();
    }

    @Override
    public String af() {
        return getMessageIfPassed2();
    }

    @Override
    public String ag() {
        return getMessageIfNotpassed();
    }

    @Override
    public boolean ah() {
        return getTestEvidence();
    }

    @Override
    public String ai() {
        return getSourceType2();
    }

    @Override
    public Integer aj() {
        return getEmbededFile2();
    }

    @Override
    public String ak() {
        return getFileId2();
    }

    @Override
    public String al() {
        // Reads the field directly; there is no named getter for scormZip, only setScormZip.
        return this.scormZip;
    }

    @Override
    public String am() {
        return getVideoUrl();
    }

    @Override
    public String an() {
        return getLaunchPoint2();
    }

    @Override
    public Boolean ao() {
        return getTestPassword2();
    }

    @Override
    public String ap() {
        return getTestPasswordSalt2();
    }

    @Override
    public String aq() {
        return getSyncTimer2();
    }

    @Override
    public void a(EntryList val) {
        // Setters reuse letters across parameter types, so the argument's static type picks the
        // field. a(EntryList) sets captions, a(String) repeatableWhen, a(Boolean) showSpeed and
        // a(Integer) accumulatedPoints; b(boolean) sets repeatable, b(String)
        // showCorrectAnswersWhen, b(Integer) mandatoryAnswers and b(Boolean) testPassword.
        // Primitives matter: a(true) finds no a(boolean), so it boxes and sets showSpeed. b(true)
        // matches b(boolean) exactly and sets repeatable, while b(Boolean.TRUE) sets testPassword.
        setCaptions(val);
    }

    @Override
    public void a(String val) {
        setRepeatableWhen(val);
    }

    @Override
    public void b(boolean val) {
        setRepeatable(val);
    }

    /**
     * c to g each take a boolean, a String and an Integer. c sets autoplay, url and
     * attemptsLimitTimes; d sets allowOneAnswer, messageIfPassed and the 1-2 delay; e sets
     * scormZipAvailable, messageIfNotPassed and the 2-3 delay. f sets showGivenAnswers, sourceType
     * and the 3-4 delay; g sets showCorrectAnswers, fileId and the 4-5 delay.
     */
    @Override
    public void c(boolean val) {
        setAutoplay(val);
    }

    @Override
    public void a(Boolean val) {
        setShowSpeed(val);
    }

    @Override
    public void a(Integer val) {
        setAccumulatedPoints(val);
    }

    @Override
    public void d(boolean val) {
        setAllowOneAnswer(val);
    }

    @Override
    public void e(boolean val) {
        setScormZipAvailable(val);
    }

    @Override
    public void f(boolean val) {
        setShowGivenAnswers(val);
    }

    @Override
    public void g(boolean val) {
        setShowCorrectAnswers(val);
    }

    @Override
    public void b(String val) {
        setShowCorrectAnswersWhen(val);
    }

    @Override
    public void c(String val) {
        setUrl(val);
    }

    /**
     * From h on: h(boolean) sets showIndicator, h(Integer) embededFile and h(String) scormZip. i,
     * j, k and l take a boolean for showScore, shuffleQuestions, shuffleAnswers and attemptsLimit,
     * and a String for videoUrl, launchPoint, testPasswordSalt and syncTimer. m to r set
     * showStatistics, hideCorrectlyAnsweredQuestions, checkAnswers, goBackForth,
     * abandonImmediately and testEvidence.
     */
    @Override
    public void h(boolean val) {
        setShowIndicator(val);
    }

    @Override
    public void i(boolean val) {
        setShowScore(val);
    }

    @Override
    public void j(boolean val) {
        setShuffleQuestions(val);
    }

    @Override
    public void k(boolean val) {
        setShuffleAnswers(val);
    }

    @Override
    public void b(Integer val) {
        setMandatoryAnswers(val);
    }

    @Override
    public void l(boolean val) {
        setAttemptsLimit(val);
    }

    @Override
    public void c(Integer val) {
        setAttemptsLimitTimes(val);
    }

    @Override
    public void d(Integer val) {
        setDelayAttempt12(val);
    }

    @Override
    public void e(Integer val) {
        setDelayAttempt23(val);
    }

    @Override
    public void f(Integer val) {
        setDelayAttempt34(val);
    }

    @Override
    public void g(Integer val) {
        setDelayAttempt45(val);
    }

    @Override
    public void m(boolean val) {
        setShowStatistics(val);
    }

    @Override
    public void n(boolean val) {
        setHideCorrectlyAnsweredQuestions(val);
    }

    @Override
    public void o(boolean val) {
        setCheckAnswers(val);
    }

    @Override
    public void p(boolean val) {
        setGoBackForth(val);
    }

    @Override
    public void q(boolean val) {
        setAbandonImmediately(val);
    }

    @Override
    public void d(String val) {
        setMessageIfPassed(val);
    }

    @Override
    public void e(String val) {
        setMessageIfNotpassed(val);
    }

    @Override
    public void r(boolean val) {
        setTestEvidence(val);
    }

    @Override
    public void f(String val) {
        setSourceType(val);
    }

    @Override
    public void h(Integer val) {
        setEmbededFile(val);
    }

    @Override
    public void g(String val) {
        setFileId(val);
    }

    @Override
    public void h(String val) {
        setScormZip(val);
    }

    @Override
    public void i(String val) {
        setVideoUrl(val);
    }

    @Override
    public void j(String val) {
        setLaunchPoint(val);
    }

    @Override
    public void b(Boolean val) {
        setTestPassword(val);
    }

    @Override
    public void k(String val) {
        setTestPasswordSalt(val);
    }

    @Override
    public void l(String val) {
        setSyncTimer(val);
    }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public EntryList getCaptions2() {
        return captions;
    }

    @Override
    public void setCaptions(EntryList value) {
        this.captions = value;
    }

    @Override
    public String getRepeatableWhen2() {
        return repeatableWhen;
    }

    @Override
    public void setRepeatableWhen(String value) {
        this.repeatableWhen = value;
    }

    @Override
    public boolean getRepeatable() {
        return repeatable;
    }

    @Override
    public void setRepeatable(boolean value) {
        this.repeatable = value;
    }

    @Override
    public boolean getAutoplay() {
        return autoplay;
    }

    @Override
    public void setAutoplay(boolean value) {
        this.autoplay = value;
    }

    @Override
    public Boolean getShowSpeed2() {
        return showSpeed;
    }

    @Override
    public void setShowSpeed(Boolean value) {
        this.showSpeed = value;
    }

    @Override
    public Integer getAccumulatedPoints2() {
        return accumulatedPoints;
    }

    @Override
    public void setAccumulatedPoints(Integer value) {
        this.accumulatedPoints = value;
    }

    @Override
    public boolean getAllowOneAnswer() {
        return allowOneAnswer;
    }

    @Override
    public void setAllowOneAnswer(boolean value) {
        this.allowOneAnswer = value;
    }

    @Override
    public boolean getScormZipAvailable() {
        return scormZipAvailable;
    }

    @Override
    public void setScormZipAvailable(boolean value) {
        this.scormZipAvailable = value;
    }

    @Override
    public boolean getShowGivenAnswers() {
        return showGivenAnswers;
    }

    @Override
    public void setShowGivenAnswers(boolean value) {
        this.showGivenAnswers = value;
    }

    @Override
    public boolean getShowCorrectAnswers() {
        return showCorrectAnswers;
    }

    @Override
    public void setShowCorrectAnswers(boolean value) {
        this.showCorrectAnswers = value;
    }

    @Override
    public String getShowCorrectAnswersWhen() {
        return showCorrectAnswersWhen;
    }

    @Override
    public void setShowCorrectAnswersWhen(String value) {
        this.showCorrectAnswersWhen = value;
    }

    @Override
    public String getUrl3() {
        return url;
    }

    @Override
    public void setUrl(String value) {
        this.url = value;
    }

    @Override
    public boolean getShowIndicator() {
        return showIndicator;
    }

    @Override
    public void setShowIndicator(boolean value) {
        this.showIndicator = value;
    }

    @Override
    public boolean getShowScore() {
        return showScore;
    }

    @Override
    public void setShowScore(boolean value) {
        this.showScore = value;
    }

    @Override
    public boolean getShuffleQuestions() {
        return shuffleQuestions;
    }

    @Override
    public void setShuffleQuestions(boolean value) {
        this.shuffleQuestions = value;
    }

    @Override
    public boolean getShuffleAnswers() {
        return shuffleAnswers;
    }

    @Override
    public void setShuffleAnswers(boolean value) {
        this.shuffleAnswers = value;
    }

    @Override
    public Integer getMandatoryAnswers() {
        return mandatoryAnswers;
    }

    @Override
    public void setMandatoryAnswers(Integer value) {
        this.mandatoryAnswers = value;
    }

    @Override
    public boolean getAttemptsLimit() {
        return attemptsLimit;
    }

    @Override
    public void setAttemptsLimit(boolean value) {
        this.attemptsLimit = value;
    }

    @Override
    public Integer getAttemptsLimitTimes2() {
        return attemptsLimitTimes;
    }

    @Override
    public void setAttemptsLimitTimes(Integer value) {
        this.attemptsLimitTimes = value;
    }

    @Override
    public Integer getDelayAttempt12() {
        return delayAttempt1To2;
    }

    @Override
    public void setDelayAttempt12(Integer value) {
        this.delayAttempt1To2 = value;
    }

    @Override
    public Integer getDelayAttempt23() {
        return delayAttempt2To3;
    }

    @Override
    public void setDelayAttempt23(Integer value) {
        this.delayAttempt2To3 = value;
    }

    @Override
    public Integer getDelayAttempt34() {
        return delayAttempt3To4;
    }

    @Override
    public void setDelayAttempt34(Integer value) {
        this.delayAttempt3To4 = value;
    }

    @Override
    public Integer getDelayAttempt45() {
        return delayAttempt4To5;
    }

    @Override
    public void setDelayAttempt45(Integer value) {
        this.delayAttempt4To5 = value;
    }

    @Override
    public boolean getShowStatistics() {
        return showStatistics;
    }

    @Override
    public void setShowStatistics(boolean value) {
        this.showStatistics = value;
    }

    @Override
    public boolean getHideCorrectlyAnsweredQuestions() {
        return hideCorrectlyAnsweredQuestions;
    }

    @Override
    public void setHideCorrectlyAnsweredQuestions(boolean value) {
        this.hideCorrectlyAnsweredQuestions = value;
    }

    @Override
    public boolean getCheckAnswers() {
        return checkAnswers;
    }

    @Override
    public void setCheckAnswers(boolean value) {
        this.checkAnswers = value;
    }

    @Override
    public boolean getGoBackForth() {
        return goBackForth;
    }

    @Override
    public void setGoBackForth(boolean value) {
        this.goBackForth = value;
    }

    @Override
    public boolean getAbandonImmediately() {
        return abandonImmediately;
    }

    @Override
    public void setAbandonImmediately(boolean value) {
        this.abandonImmediately = value;
    }

    @Override
    public String getMessageIfPassed2() {
        return messageIfPassed;
    }

    @Override
    public void setMessageIfPassed(String value) {
        this.messageIfPassed = value;
    }

    @Override
    public String getMessageIfNotpassed() {
        return messageIfNotPassed;
    }

    @Override
    public void setMessageIfNotpassed(String value) {
        this.messageIfNotPassed = value;
    }

    @Override
    public boolean getTestEvidence() {
        return testEvidence;
    }

    @Override
    public void setTestEvidence(boolean value) {
        this.testEvidence = value;
    }

    @Override
    public String getSourceType2() {
        return sourceType;
    }

    @Override
    public void setSourceType(String value) {
        this.sourceType = value;
    }

    @Override
    public Integer getEmbededFile2() {
        return embededFile;
    }

    @Override
    public void setEmbededFile(Integer value) {
        this.embededFile = value;
    }

    @Override
    public String getFileId2() {
        return fileId;
    }

    @Override
    public void setFileId(String value) {
        this.fileId = value;
    }

    @Override
    public void setScormZip(String value) {
        this.scormZip = value;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public void setVideoUrl(String value) {
        this.videoUrl = value;
    }

    @Override
    public String getLaunchPoint2() {
        return launchPoint;
    }

    @Override
    public void setLaunchPoint(String value) {
        this.launchPoint = value;
    }

    @Override
    public Boolean getTestPassword2() {
        return testPassword;
    }

    @Override
    public void setTestPassword(Boolean value) {
        this.testPassword = value;
    }

    @Override
    public String getTestPasswordSalt2() {
        return testPasswordSalt;
    }

    @Override
    public void setTestPasswordSalt(String value) {
        this.testPasswordSalt = value;
    }

    @Override
    public String getSyncTimer2() {
        return syncTimer;
    }

    @Override
    public void setSyncTimer(String value) {
        this.syncTimer = value;
    }

    /**
     * Whether the user is enrolled in the unit's marketplace course, and whether access to it was
     * granted; given by the server with a unit, not stored.
     */
    @SerializedName("enrolled") private Boolean enrolled;

    /**
     * Boxed and null when the key is absent. Unlike the fields above, these bypass the
     * letter-named and named accessor layers.
     */
    @SerializedName("access_granted") private Boolean accessGranted;

    /**
     * Returns Boolean, not boolean, so using it directly in a condition throws
     * NullPointerException when the server sent no value; getAccessGranted behaves the same.
     */
    public Boolean isEnrolled() {
        return enrolled;
    }

    public Boolean getAccessGranted() {
        return accessGranted;
    }
}
