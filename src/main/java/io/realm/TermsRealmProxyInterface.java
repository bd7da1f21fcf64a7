/*
 * Accessors for terms, termsText and accepted that TermsRealmProxy implements and its copy helpers
 * call.
 */
package io.realm;

public interface TermsRealmProxyInterface {
    boolean getAccepted();

    boolean getTerms();

    String getTermsText();

    void setAccepted(boolean accepted);

    void setTerms(boolean terms);

    void setTermsText(String termsText);
}
