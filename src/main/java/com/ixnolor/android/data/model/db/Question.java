/*
 * Realm-stored quiz question that Gson fills from JSON, holding Base64-encoded text, a type name,
 * AnswerSet2 groups for offered, correct and user answers, a user score and a weight, feedback and
 * UnitContent options, plus one string kept outside the payload. Decoding helpers turn the stored
 * text into UTF-8 strings, and getTypeCode maps the type name to the numeric codes used in the
 * static type arrays. Public accessors route through one-letter methods, which in turn use either
 * the named get/set methods or the fields.
 */
package com.ixnolor.android.data.model.db;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.bs;
import io.realm.QuestionRealmProxyInterface;

import java.io.UnsupportedEncodingException;

public class Question extends RealmObject implements bs, QuestionRealmProxyInterface {

    /**
     * Numeric type codes as produced by getTypeCode; scoredTypes omits 3, the FreeText code, which
     * the other two arrays include. Codes 0 and 7 appear in none of the arrays.
     */
    public static final Integer[] scoredTypes = {1, 2, 4, 5, 6};
    public static final Integer[] answerTypes = {1, 2, 3, 4, 5, 6};
    public static final Integer[] questionTypes = {1, 2, 3, 4, 5, 6};

    @SerializedName("id") private Integer id;
    @SerializedName("text") private String text;
    @SerializedName("text_simplified") private String textSimplified;
    @SerializedName("type") private String type;
    @SerializedName("answers") private AnswerSet2 answers;
    @SerializedName("correct_answers") private AnswerSet2 correctAnswers;
    @SerializedName("user_answers") private AnswerSet2 userAnswers;
    @SerializedName("user_score") private Integer userScore;
    @SerializedName("feedback") private String feedback;
    @SerializedName("options") private UnitContent options;
    @SerializedName("weight") private Integer weight;

    // Not part of the JSON payload
    private String extraText;

    public Question() {}

    public Integer getId() {
        return m();
    }

    public String getText() {
        return n();
    }

    /**
     * Returns "" for null text; otherwise decodes the Base64 text and reads the bytes as UTF-8.
     * Only the charset exception is caught, so an IllegalArgumentException from Base64.decode on
     * malformed input reaches the caller.
     */
    public String getDecodedText() {
        if (getText() == null) return "";

        byte[] data = Base64.decode(getText(), Base64.DEFAULT);
        String text = null;
        try {
            // The charset-name constructor declares UnsupportedEncodingException, which forces
            // this catch; every Java platform must support UTF-8, so the branch does not run in
            // practice, and text would stay null only if it did.
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // TODO LOG THE ERROR HERE, EXCEPTION
            e.printStackTrace();
        }
        return  text;
    }

    public String getTextSimplified() {
        return o();
    }

    /**
     * Same decoding as getDecodedText, except that text starts as "", so the empty string rather
     * than null would come back if the charset exception were caught.
     */
    public String getDecodedTextSimplified() {
        if (getTextSimplified() == null) return "";

        byte[] data = Base64.decode(getTextSimplified(), Base64.DEFAULT);
        String text = "";
        try {
            text = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }

        return text;
    }

    public String getType() {
        return p();
    }

    /**
     * Maps the type name by exact, case-sensitive match: "Order" gives 6 but "order" gives 0, and
     * a null or unknown name also gives 0.
     */
    public int getTypeCode() {
        String typeName = getType();
        if (typeName == null) {
            return 0;
        }

        if (typeName.equals("DragAndDrop")) {
            return 5;
        } else if (typeName.equals("FreeText")) {
            return 3;
        } else if (typeName.equals("ExtendedFreeText")) {
            return 4;
        } else if (typeName.equals("Match")) {
            return 2;
        } else if (typeName.equals("MultipleOne")) {
            return 1;
        } else if (typeName.equals("Order")) {
            return 6;
        } else if (typeName.equals("Random")) {
            return 7;
        }

        return 0;
    }

    public AnswerSet2 getAnswers() {
        return q();
    }

    public AnswerSet2 getCorrectAnswers() {
        return r();
    }

    public String getFeedback() {
        return u();
    }

    public UnitContent getOptions() {
        return v();
    }

    public Integer getWeight() {
        return w();
    }

    /**
     * The one-letter setters pick fields by overload: a(Integer) id, b(Integer) userScore,
     * c(Integer) weight; a(String) text, b(String) textSimplified, c(String) type, d(String)
     * feedback, e(String) extraText; the a, b and c overloads taking AnswerSet2 set answers,
     * correctAnswers and userAnswers, and a(UnitContent) sets options.
     */
    @Override
    public void a(Integer value) {
        setId(value);
    }

    @Override
    public void a(String value) {
        setText(value);
    }

    @Override
    public void a(AnswerSet2 item) {
        setAnswers(item);
    }

    @Override
    public void a(UnitContent option) {
        setOptions(option);
    }

    @Override
    public void b(Integer value) {
        setUserScore(value);
    }

    @Override
    public void b(String value) {
        setTextSimplified(value);
    }

    @Override
    public void b(AnswerSet2 item) {
        setCorrectAnswers(item);
    }

    @Override
    public void c(AnswerSet2 item) {
        setUserAnswers(item);
    }

    @Override
    public void c(Integer value) {
        setWeight(value);
    }

    @Override
    public void c(String value) {
        setTypeInternal(value);
    }

    @Override
    public void d(String value) {
        setFeedback(value);
    }

    @Override
    public void e(String value) {
        setLastAnswersDb(value);
    }

    /**
     * Getters m to x follow the field order from id to extraText; p, s, t and x read through named
     * accessors while the rest return their fields directly.
     */
    @Override
    public Integer m() {
        return id;
    }

    @Override
    public String n() {
        return text;
    }

    @Override
    public String o() {
        return textSimplified;
    }

    @Override
    public String p() {
        return getTypeInternal();
    }

    @Override
    public AnswerSet2 q() {
        return answers;
    }

    @Override
    public AnswerSet2 r() {
        return correctAnswers;
    }

    @Override
    public AnswerSet2 s() {
        return getUserAnswers();
    }

    @Override
    public Integer t() {
        return getUserScore();
    }

    @Override
    public String u() {
        return feedback;
    }

    @Override
    public UnitContent v() {
        return options;
    }

    @Override
    public Integer w() {
        return weight;
    }

    @Override
    public String x() {
        return getLastAnswersDb();
    }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public void setId(Integer value) {
        this.id = value;
    }

    @Override
    public void setText(String value) {
        this.text = value;
    }

    @Override
    public void setTextSimplified(String value) {
        this.textSimplified = value;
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
    public void setAnswers(AnswerSet2 value) {
        this.answers = value;
    }

    @Override
    public void setCorrectAnswers(AnswerSet2 value) {
        this.correctAnswers = value;
    }

    @Override
    public AnswerSet2 getUserAnswers() {
        return userAnswers;
    }

    @Override
    public void setUserAnswers(AnswerSet2 value) {
        this.userAnswers = value;
    }

    @Override
    public Integer getUserScore() {
        return userScore;
    }

    @Override
    public void setUserScore(Integer value) {
        this.userScore = value;
    }

    @Override
    public void setFeedback(String value) {
        this.feedback = value;
    }

    @Override
    public void setOptions(UnitContent value) {
        this.options = value;
    }

    @Override
    public void setWeight(Integer value) {
        this.weight = value;
    }

    /**
     * The extraText field is reached only through getLastAnswersDb and setLastAnswersDb, which x()
     * and e(String) wrap.
     */
    @Override
    public String getLastAnswersDb() {
        return extraText;
    }

    @Override
    public void setLastAnswersDb(String value) {
        this.extraText = value;
    }
}
