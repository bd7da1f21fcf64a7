package com.ixnolor.android.data.model.db;

import com.google.gson.annotations.SerializedName;
import io.realm.RealmObject;
import io.realm.cw;

/**
 * Terms-of-use state; the "terms" key maps to termsRead, which has no public getter or setter
 * outside the Realm accessors.
 */
public class TermsAcceptance extends RealmObject implements cw {

    @SerializedName("terms_text")
    private  String termsText;
    @SerializedName("terms")
    private boolean termsRead;
    @SerializedName("accepted")
    private boolean accepted;



    /**
     * Only the text and the accepted flag are exposed to callers.
     */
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
        this.termsText = termsText;
    }

    @Override
    public void b(boolean termsRead) {
        this.termsRead = termsRead;
    }

    @Override
    public void c(boolean accepted) {
        this.accepted = accepted;
    }

    /**
     * c() reads termsRead while c(boolean) writes accepted; the two share a letter but not a
     * field.
     */
    @Override
    public boolean c() {
        return termsRead;
    }

    @Override
    public String d() {
        return termsText;
    }

    @Override
    public boolean e() {
        return accepted;
    }
}
