/*
 * Accessor contract for the id and status strings and the linked ScoreRange.
 */
package io.realm;

import com.ixnolor.android.data.model.db.ScoreRange;

public interface bf {
    public String a();
    public void a(ScoreRange value);
    public void a(String value);
    public String b();
    public void b(String value);
    public ScoreRange c();
}
