// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): the objects a query
// finds. The query runs again whenever the store has changed since, so the results stay live; an
// iterator walks the objects found when it was made.
package io.realm;

import io.realm.internal.g;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RealmResults<E extends RealmModel> extends AbstractList<E> implements g {

    private final RealmQuery<E> query;
    private final String[] sortFields;
    private final Sort[] sortOrders;
    private List<Long> rows = Collections.emptyList();
    private long evaluatedAt = -1;

    RealmResults(RealmQuery<E> query, String[] sortFields, Sort[] sortOrders) {
        this.query = query;
        this.sortFields = sortFields;
        this.sortOrders = sortOrders;
    }

    private List<Long> rows() {
        query.realm.checkIfValid();
        long changes = query.realm.sharedRealm.getChanges();
        if (changes != evaluatedAt) {
            rows = query.rows(sortFields, sortOrders);
            evaluatedAt = changes;
        }
        return rows;
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public E get(int location) {
        return query.realm.get(query.clazz, rows().get(location), false, Collections.emptyList());
    }

    @Override
    public Iterator<E> iterator() {
        List<E> objects = new ArrayList<>();
        for (Long row : rows()) {
            objects.add(query.realm.get(query.clazz, row, false, Collections.emptyList()));
        }
        return objects.iterator();
    }

    public E first() {
        if (size() == 0) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    @Override
    public boolean isManaged() {
        return true;
    }

    @Override
    public boolean isValid() {
        return !query.realm.isClosed();
    }

    public boolean isLoaded() {
        // Always true here; Realm gives false for the results of an async query until it has run.
        return true;
    }

    public boolean deleteAllFromRealm() {
        query.realm.checkInTransaction();
        List<Long> found = new ArrayList<>(rows());
        for (Long row : found) {
            query.table.moveLastOver(row);
        }
        return !found.isEmpty();
    }

    /** Emits these results now and again after each change to the Realm's store. */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.create(subscriber -> {
            Runnable listener = () -> subscriber.onNext(this);
            query.realm.addChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> query.realm.removeChangeListener(listener)));
            subscriber.onNext(this);
        });
    }
}
