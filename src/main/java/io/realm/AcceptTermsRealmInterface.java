package io.realm;

/**
 * Field accessors of Acceptance that AcceptTermsRealmProxy overrides to read and write the
 * stored row; the model implements them as plain accessors.
 */
public interface AcceptTermsRealmInterface {
    /**
     * Primitive boolean: the stored value has no null state.
     */
    boolean getAccepted();
    void setAccepted(boolean value);
}
