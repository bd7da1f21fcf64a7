// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): the list of
// row indexes held in one list cell of a row.
package io.realm.internal;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LinkView {

    final Table target;
    List<Long> targets = new CopyOnWriteArrayList<>();
    private final long nativePtr;

    LinkView(Table target) {
        this.target = target;
        this.nativePtr = Table.handleOf(this);
    }

    public long getNativePtr() {
        return nativePtr;
    }

    public Table getTargetTable() {
        return target;
    }

    public long size() {
        return targets.size();
    }

    public long getTargetRowIndex(long position) {
        return targets.get((int) position);
    }

    public void add(long row) {
        targets.add(row);
        target.shared.changed();
    }

    public void insert(long position, long row) {
        targets.add((int) position, row);
        target.shared.changed();
    }

    public void set(long position, long row) {
        targets.set((int) position, row);
        target.shared.changed();
    }

    public void remove(long position) {
        targets.remove((int) position);
        target.shared.changed();
    }

    public void clear() {
        targets.clear();
        target.shared.changed();
    }

    void removeTarget(long row) {
        targets.removeIf(index -> index == row);
    }

    public static void nativeAdd(long linkViewPtr, long row) {
        ((LinkView) Table.fromHandle(linkViewPtr)).add(row);
    }

    public static void nativeClear(long linkViewPtr) {
        ((LinkView) Table.fromHandle(linkViewPtr)).clear();
    }

    // ---- short names some callers use

    public void a() {
        clear();
    }

    public void b(long row) {
        add(row);
    }
}
