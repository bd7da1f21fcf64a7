/*
 * Accessors for the Grade link and MultiSession list, which copy helpers cast both source and copy
 * to.
 */
package io.realm;

public interface ao {

    public com.ixnolor.android.data.model.db.Grade c();
    public void a(com.ixnolor.android.data.model.db.Grade value);
    public RealmList<com.ixnolor.android.data.model.db.MultiSession> d();
    public void a(RealmList<com.ixnolor.android.data.model.db.MultiSession> value);

}
