package io.realm;

/**
 * Field accessors of TermsAcceptance, each reading or writing one stored field.
 */
public interface cw {
    /**
     * The parameter names show which field each setter writes; the getters carry no such hint.
     */
    void a(String termsText);
    void b(boolean termsRead);
    void c(boolean accepted);
    boolean c();
    String d();
    boolean e();
}
