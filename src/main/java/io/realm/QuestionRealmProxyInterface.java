/*
 * Pairs a getter with a setter for each of twelve question fields, covering text, numbers, three
 * answer sets and the options content.
 */
package io.realm;

/**
 * Field accessors of Question that QuestionRealmProxy overrides to read and write the stored
 * row; the model implements them as plain accessors.
 */
public interface QuestionRealmProxyInterface {
    /**
     * Id, user score and weight use boxed Integer, so these signatures let null be returned or
     * passed where an int could not.
     */
    Integer getId();
    void setId(Integer value);
    String getText();
    void setText(String value);
    String getTextSimplified();
    void setTextSimplified(String value);
    String getTypeInternal();
    void setTypeInternal(String value);
    /**
     * The three answer fields all share the AnswerSet2 type, while options uses UnitContent.
     */
    com.ixnolor.android.data.model.db.AnswerSet2 getAnswers();
    void setAnswers(com.ixnolor.android.data.model.db.AnswerSet2 value);
    com.ixnolor.android.data.model.db.AnswerSet2 getCorrectAnswers();
    void setCorrectAnswers(com.ixnolor.android.data.model.db.AnswerSet2 value);
    com.ixnolor.android.data.model.db.AnswerSet2 getUserAnswers();
    void setUserAnswers(com.ixnolor.android.data.model.db.AnswerSet2 value);
    Integer getUserScore();
    void setUserScore(Integer value);
    String getFeedback();
    void setFeedback(String value);
    com.ixnolor.android.data.model.db.UnitContent getOptions();
    void setOptions(com.ixnolor.android.data.model.db.UnitContent value);
    Integer getWeight();
    void setWeight(Integer value);
    String getLastAnswersDb();
    void setLastAnswersDb(String value);
}
