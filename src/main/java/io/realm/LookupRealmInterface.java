package io.realm;

/**
 * Field accessors of AnswerSet2, each reading or writing one stored field.
 */
public interface LookupRealmInterface {
    /**
     * Each accessor maps to one stored field.
     */
    void realmSet$value(String value);
    void realmSet$answerType(int answerType);
    String realmGet$value();
    /**
     * answerType is a primitive int, so it can never hold null.
     */
    int realmGet$answerType();
}
