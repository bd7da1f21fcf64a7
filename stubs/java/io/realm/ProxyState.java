// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): the Realm and row
// a proxy reads and writes, and whether it is still being constructed.
package io.realm;

import io.realm.internal.Row;

import java.util.Collections;
import java.util.List;

public final class ProxyState<E extends RealmModel> {

    private BaseRealm realm;
    private Row row;
    private boolean acceptDefaultValue;
    private List<String> excludeFields = Collections.emptyList();
    private boolean underConstruction = true;
    /** Set for an object from findFirstAsync that found no match: the query is run again later. */
    RealmQuery<?> pendingQuery;

    /**
     * The model is ignored here, while Realm's ProxyState keeps it.
     */
    public ProxyState(E model) {
    }

    public BaseRealm getRealm$realm() {
        return realm;
    }

    public void setRealm$realm(BaseRealm realm) {
        this.realm = realm;
    }

    public Row getRow$realm() {
        return row;
    }

    public void setRow$realm(Row row) {
        this.row = row;
    }

    public boolean getAcceptDefaultValue$realm() {
        return acceptDefaultValue;
    }

    public void setAcceptDefaultValue$realm(boolean acceptDefaultValue) {
        this.acceptDefaultValue = acceptDefaultValue;
    }

    public List<String> getExcludeFields$realm() {
        return excludeFields;
    }

    public void setExcludeFields$realm(List<String> excludeFields) {
        this.excludeFields = excludeFields;
    }

    public boolean isUnderConstruction() {
        return underConstruction;
    }

    public void setConstructionFinished() {
        underConstruction = false;
    }

    /** Binds a pending findFirstAsync object to its first match once there is one. */
    void reload() {
        if (pendingQuery != null && !row.isAttached()) {
            long match = pendingQuery.firstRow();
            if (match != -1) {
                row = row.getTable().getUncheckedRow(match);
                pendingQuery = null;
            }
        }
    }
}
