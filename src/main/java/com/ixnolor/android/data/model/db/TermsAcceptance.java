/*
 * Realm-stored terms record with Gson-mapped text, a read flag and an accepted flag. The named
 * getters and setAccepted go through one-letter accessors, some of which in turn call getTerms,
 * setTerms, setTermsText or getAccepted.
 */
package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.cw;
import io.realm.TermsRealmProxyInterface;

public class TermsAcceptance extends RealmObject implements cw, TermsRealmProxyInterface {

    @SerializedName("terms_text")
    private  String termsText;
    /**
     * The JSON key terms fills termsRead, which is reached through b(boolean), c(), setTerms and
     * getTerms. No named getter or setter exposes it.
     */
    @SerializedName("terms")
    private boolean termsRead;
    @SerializedName("accepted")
    private boolean accepted;



    public String getTermsText() {
        return d();
    }

    public boolean isAccepted() {
        return e();
    }

    public void setAccepted(boolean accepted) {
        c(accepted);
    }

    // Realm field accessors
    @Override
    public void a(String termsText) {
        setTermsText(termsText);
    }

    @Override
    public void b(boolean termsRead) {
        setTerms(termsRead);
    }

    @Override
    public void c(boolean accepted) {
        // c(boolean) and d() touch their fields directly, unlike the other one-letter accessors,
        // which pass through the get/set methods below.
        this.accepted = accepted;
    }

    @Override
    public boolean c() {
        return getTerms();
    }

    @Override
    public String d() {
        return termsText;
    }

    @Override
    public boolean e() {
        return getAccepted();
    }

    // Plain accessors of the stored fields, which the proxy overrides
    @Override
    public boolean getTerms() {
        return termsRead;
    }

    @Override
    public void setTerms(boolean value) {
        this.termsRead = value;
    }

    @Override
    public void setTermsText(String value) {
        this.termsText = value;
    }

    @Override
    public boolean getAccepted() {
        return accepted;
    }
}
