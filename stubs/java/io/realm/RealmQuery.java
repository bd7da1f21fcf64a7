// In-memory stand-in for Realm (the real one's native core cannot run on a JVM): a query over one
// class's table. Conditions are joined with AND; or() starts an alternative. A field name may be a
// path through links ("units.id"), which matches when any linked object matches.
package io.realm;

import io.realm.internal.LinkView;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmModel> {

    final BaseRealm realm;
    final Class<E> clazz;
    final Table table;
    /** Alternatives, each a list of conditions that must all hold. */
    private final List<List<Predicate<Long>>> alternatives = new ArrayList<>();

    RealmQuery(BaseRealm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.schema.getTable(clazz);
        alternatives.add(new ArrayList<>());
    }

    /** The values a field path reaches from a row: none through a null link, several through a list. */
    private List<Object> values(Table from, long row, String[] path, int step) {
        long column = from.getColumnIndex(path[step]);
        Object cell = from.get(column, row);
        if (step == path.length - 1) {
            return Collections.singletonList(cell);
        }
        List<Object> found = new ArrayList<>();
        Table target = from.getLinkTarget(column);
        if (cell instanceof LinkView) {
            LinkView view = (LinkView) cell;
            for (long i = 0; i < view.size(); i++) {
                found.addAll(values(target, view.getTargetRowIndex(i), path, step + 1));
            }
        } else if (cell != null) {
            found.addAll(values(target, (Long) cell, path, step + 1));
        }
        return found;
    }

    /** Checks a field path against the schema, before any row is read. */
    private String[] path(String fieldName) {
        String[] path = fieldName.split("\\.");
        Table from = table;
        for (int step = 0; step < path.length; step++) {
            long column = from.getColumnIndex(path[step]);
            if (column == Table.NO_MATCH) {
                throw new IllegalArgumentException("Invalid field name: '" + fieldName + "'");
            }
            from = from.getLinkTarget(column);
        }
        return path;
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        final String[] path = path(fieldName);
        alternatives.get(alternatives.size() - 1).add(row -> values(table, row, path, 0).stream().anyMatch(test));
        return this;
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object first, Object second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) first).compareTo(second);
    }

    private static Object comparable(Object value) {
        return value instanceof Integer || value instanceof Short || value instanceof Byte ? (Object) ((Number) value).longValue() : value;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        Object wanted = comparable(value);
        return where(fieldName, found -> Objects.equals(found, wanted));
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        Object unwanted = comparable(value);
        return where(fieldName, found -> !Objects.equals(found, unwanted));
    }

    public RealmQuery<E> in(String fieldName, Object[] values) {
        // An empty array matches no row here; Realm throws IllegalArgumentException for null or
        // empty values.
        List<Object> wanted = new ArrayList<>();
        for (Object value : values) {
            wanted.add(comparable(value));
        }
        return where(fieldName, wanted::contains);
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<>());
        return this;
    }

    /** Rows that match, in table order or sorted by the given fields (nulls first). */
    List<Long> rows(String[] sortFields, Sort[] sortOrders) {
        List<Long> found = new ArrayList<>();
        for (long row : table.getRowIndexes()) {
            for (List<Predicate<Long>> conditions : alternatives) {
                final long candidate = row;
                if (conditions.stream().allMatch(condition -> condition.test(candidate))) {
                    found.add(row);
                    break;
                }
            }
        }
        if (sortFields != null) {
            Comparator<Long> order = null;
            for (int i = 0; i < sortFields.length; i++) {
                final String[] path = path(sortFields[i]);
                Comparator<Long> byField = (x, y) -> compare(first(values(table, x, path, 0)), first(values(table, y, path, 0)));
                if (sortOrders[i] == Sort.DESCENDING) {
                    byField = byField.reversed();
                }
                order = order == null ? byField : order.thenComparing(byField);
            }
            found.sort(order);
        }
        return found;
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }

    long firstRow() {
        List<Long> found = rows(null, null);
        return found.isEmpty() ? -1 : found.get(0);
    }

    public long count() {
        realm.checkIfValid();
        return rows(null, null).size();
    }

    public RealmResults<E> findAll() {
        return findAllSorted(null, (Sort[]) null);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAllSorted(new String[] {fieldName}, new Sort[] {sortOrder});
    }

    public RealmResults<E> findAllSorted(String[] fieldNames, Sort[] sortOrders) {
        realm.checkIfValid();
        // When the counts differ, extra sort orders are ignored here, and too few throw
        // ArrayIndexOutOfBoundsException; Realm throws IllegalArgumentException for any mismatch.
        if (fieldNames != null) {
            for (String fieldName : fieldNames) {
                path(fieldName);
            }
        }
        return new RealmResults<>(this, fieldNames, sortOrders);
    }

    /** The store is in memory, so the asynchronous forms have their results at once. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        return findAllSorted(fieldName, sortOrder);
    }

    public RealmResults<E> findAllSortedAsync(String[] fieldNames, Sort[] sortOrders) {
        return findAllSorted(fieldNames, sortOrders);
    }

    public E findFirst() {
        realm.checkIfValid();
        long row = firstRow();
        return row == -1 ? null : realm.get(clazz, row, false, Collections.emptyList());
    }

    /** With no match yet the object is not valid; it binds to the first match once there is one. */
    public E findFirstAsync() {
        realm.checkIfValid();
        E object = realm.get(clazz, firstRow(), false, Collections.emptyList());
        ProxyState<?> proxyState = ((io.realm.internal.n) object).m_();
        if (!proxyState.getRow$realm().isAttached()) {
            proxyState.pendingQuery = this;
        }
        return object;
    }
}
