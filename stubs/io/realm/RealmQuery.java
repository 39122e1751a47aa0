/*
 * An in-memory replacement of Realm, whose native core cannot run here.
 * Written from the calls this app makes; objects are kept in process memory.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

/**
 * Conditions on the stored objects of one class. A field name may follow links with dots
 * ("reportData.createdAt"); through a list link a condition holds when any linked object meets it.
 * Conditions are joined by AND unless or() stands between them (AND binds first); not() negates
 * the next condition or group. sort, distinct and limit apply in the order they were called.
 */
public class RealmQuery<E> {
    private interface Condition {
        boolean test(Object obj);
    }

    private interface Step<E> {
        List<E> apply(List<E> items);
    }

    private static final Object OR = new Object();
    private static final Object NOT = new Object();
    private static final Object BEGIN_GROUP = new Object();
    private static final Object END_GROUP = new Object();

    final Realm realm;
    final Class<E> clazz;
    /** The objects to search when the query runs on results or a list; null for the whole table. */
    private final List<E> source;
    private final List<Object> terms = new ArrayList<>();
    private final List<Step<E>> steps = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz, List<E> source) {
        this.realm = realm;
        this.clazz = clazz;
        this.source = source;
    }

    RealmQuery<E> copy() {
        RealmQuery<E> q = new RealmQuery<>(realm, clazz, source);
        q.terms.addAll(terms);
        q.steps.addAll(steps);
        return q;
    }

    public boolean isValid() {
        return !realm.isClosed();
    }

    // ---------------------------------------------------------------- conditions

    private RealmQuery<E> add(String fieldName, Condition valueTest) {
        realm.checkIfValid();
        final String[] path = fieldName.split("\\.");
        checkPath(clazz, path);
        // No check ties a condition's value to the field's type. Real Realm throws
        // IllegalArgumentException when they do not fit. Here such a condition just matches
        // nothing: greaterThan on a String field, or equalTo with an Integer on a String field,
        // leaves every object unmatched because the value test returns false.
        terms.add((Condition) obj -> {
            for (Object v : values(obj, path)) {
                if (valueTest.test(v)) {
                    return true;
                }
            }
            return false;
        });
        return this;
    }

    public RealmQuery<E> isNull(String fieldName) {
        realm.checkIfValid();
        final String[] path = fieldName.split("\\.");
        checkPath(clazz, path);
        terms.add((Condition) obj -> {
            List<Object> values = values(obj, path);
            return values.isEmpty() || values.contains(null);
        });
        return this;
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        beginGroup();
        not();
        isNull(fieldName);
        return endGroup();
    }

    public RealmQuery<E> isEmpty(String fieldName) {
        realm.checkIfValid();
        final String[] path = fieldName.split("\\.");
        checkPath(clazz, path);
        terms.add((Condition) obj -> {
            Object v = terminal(obj, path);
            return (v instanceof String && ((String) v).isEmpty())
                    || (v instanceof Collection && ((Collection<?>) v).isEmpty())
                    || (v instanceof byte[] && ((byte[]) v).length == 0);
        });
        return this;
    }

    public RealmQuery<E> isNotEmpty(String fieldName) {
        beginGroup();
        not();
        isEmpty(fieldName);
        return endGroup();
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equalTo(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v == null ? value == null
                : value != null && (casing == Case.SENSITIVE ? v.equals(value) : v.toString().equalsIgnoreCase(value)));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Float value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return add(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        beginGroup();
        not();
        equalTo(fieldName, value);
        return endGroup();
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        beginGroup();
        not();
        equalTo(fieldName, value);
        return endGroup();
    }

    public RealmQuery<E> in(String fieldName, String[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Integer[] values) {
        return in(fieldName, (Object[]) values);
    }

    public RealmQuery<E> in(String fieldName, Long[] values) {
        return in(fieldName, (Object[]) values);
    }

    private RealmQuery<E> in(String fieldName, Object[] values) {
        if (values == null || values.length == 0) {
            throw new IllegalArgumentException("Non-empty 'values' must be provided.");
        }
        final List<Object> candidates = Arrays.asList(values);
        return add(fieldName, v -> {
            for (Object c : candidates) {
                if (same(v, c)) {
                    return true;
                }
            }
            return false;
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, double value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() > value);
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() >= value);
    }

    public RealmQuery<E> lessThan(String fieldName, double value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() < value);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, double value) {
        return add(fieldName, v -> v instanceof Number && ((Number) v).doubleValue() <= value);
    }

    public RealmQuery<E> between(String fieldName, double from, double to) {
        return add(fieldName, v -> v instanceof Number
                && ((Number) v).doubleValue() >= from && ((Number) v).doubleValue() <= to);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && fold((String) v, casing).contains(fold(value, casing)));
    }

    public RealmQuery<E> beginsWith(String fieldName, String value) {
        return beginsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> beginsWith(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && fold((String) v, casing).startsWith(fold(value, casing)));
    }

    public RealmQuery<E> endsWith(String fieldName, String value) {
        return endsWith(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> endsWith(String fieldName, String value, Case casing) {
        return add(fieldName, v -> v instanceof String && fold((String) v, casing).endsWith(fold(value, casing)));
    }

    public RealmQuery<E> beginGroup() {
        terms.add(BEGIN_GROUP);
        return this;
    }

    public RealmQuery<E> endGroup() {
        terms.add(END_GROUP);
        return this;
    }

    public RealmQuery<E> or() {
        terms.add(OR);
        return this;
    }

    public RealmQuery<E> and() {
        return this;
    }

    public RealmQuery<E> not() {
        terms.add(NOT);
        return this;
    }

    // ---------------------------------------------------------------- ordering

    public RealmQuery<E> sort(String fieldName) {
        return sort(new String[]{fieldName}, new Sort[]{Sort.ASCENDING});
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        return sort(new String[]{fieldName}, new Sort[]{sortOrder});
    }

    public RealmQuery<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return sort(new String[]{fieldName1, fieldName2}, new Sort[]{sortOrder1, sortOrder2});
    }

    public RealmQuery<E> sort(String[] fieldNames, Sort[] sortOrders) {
        if (fieldNames.length != sortOrders.length) {
            throw new IllegalArgumentException("Number of fields and sort orders do not match.");
        }
        Comparator<E> comparator = null;
        for (int i = 0; i < fieldNames.length; i++) {
            final String[] path = fieldNames[i].split("\\.");
            checkPath(clazz, path);
            Comparator<E> c = (a, b) -> compareValues(terminal(a, path), terminal(b, path));
            if (sortOrders[i] == Sort.DESCENDING) {
                c = c.reversed();
            }
            comparator = comparator == null ? c : comparator.thenComparing(c);
        }
        final Comparator<E> order = comparator;
        steps.add(items -> {
            List<E> sorted = new ArrayList<>(items);
            sorted.sort(order);
            return sorted;
        });
        return this;
    }

    /** Keeps the first object of each value of the field. */
    public RealmQuery<E> distinct(String fieldName) {
        final String[] path = fieldName.split("\\.");
        checkPath(clazz, path);
        steps.add(items -> {
            Set<Object> seen = new HashSet<>();
            List<E> kept = new ArrayList<>();
            for (E e : items) {
                if (seen.add(key(terminal(e, path)))) {
                    kept.add(e);
                }
            }
            return kept;
        });
        return this;
    }

    public RealmQuery<E> distinctValues(String fieldName) {
        return distinct(fieldName);
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) {
            throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        }
        steps.add(items -> items.size() > limit ? new ArrayList<>(items.subList(0, (int) limit)) : items);
        return this;
    }

    // ---------------------------------------------------------------- results

    public RealmResults<E> findAll() {
        realm.checkIfValid();
        return new RealmResults<>(realm, this, true);
    }

    public RealmResults<E> findAllAsync() {
        realm.checkIfValid();
        RealmResults<E> results = new RealmResults<>(realm, this, false);
        realm.loadLater(results);
        return results;
    }

    public E findFirst() {
        realm.checkIfValid();
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        realm.checkIfValid();
        return run().size();
    }

    public Number min(String fieldName) {
        Number min = null;
        for (Number n : numbers(fieldName)) {
            if (min == null || n.doubleValue() < min.doubleValue()) {
                min = n;
            }
        }
        return min;
    }

    public Number max(String fieldName) {
        Number max = null;
        for (Number n : numbers(fieldName)) {
            if (max == null || n.doubleValue() > max.doubleValue()) {
                max = n;
            }
        }
        return max;
    }

    public Number sum(String fieldName) {
        double sum = 0;
        for (Number n : numbers(fieldName)) {
            sum += n.doubleValue();
        }
        // The result here is always a Double, found by adding doubleValue() of each number. Real
        // Realm returns a Long for integer fields. Summing an int field holding 2 and 3 gives 5.0
        // in this stub, so a caller that casts the sum to Long only fails here.
        return sum;
    }

    public double average(String fieldName) {
        List<Number> numbers = numbers(fieldName);
        return numbers.isEmpty() ? 0 : sum(fieldName).doubleValue() / numbers.size();
    }

    private List<Number> numbers(String fieldName) {
        realm.checkIfValid();
        String[] path = fieldName.split("\\.");
        checkPath(clazz, path);
        List<Number> numbers = new ArrayList<>();
        for (E e : run()) {
            Object v = terminal(e, path);
            if (v instanceof Number) {
                numbers.add((Number) v);
            }
        }
        return numbers;
    }

    /** The matching objects, in table order, after sort, distinct and limit. */
    List<E> run() {
        List<E> items = source != null ? source : realm.store.all(clazz);
        Condition condition = parse();
        List<E> found = new ArrayList<>();
        for (E e : items) {
            if (e != null && !RealmStore.isDeleted(e) && condition.test(e)) {
                found.add(e);
            }
        }
        for (Step<E> step : steps) {
            found = step.apply(found);
        }
        return found;
    }

    // ---------------------------------------------------------------- parsing the conditions

    private int pos;

    private Condition parse() {
        pos = 0;
        Condition c = parseOr();
        if (pos < terms.size()) {
            throw new UnsupportedOperationException("Missing beginGroup() before endGroup().");
        }
        return c;
    }

    private Condition parseOr() {
        Condition left = parseAnd();
        while (pos < terms.size() && terms.get(pos) == OR) {
            pos++;
            final Condition a = left;
            final Condition b = parseAnd();
            left = obj -> a.test(obj) || b.test(obj);
        }
        return left;
    }

    private Condition parseAnd() {
        Condition left = obj -> true;
        while (pos < terms.size() && terms.get(pos) != OR && terms.get(pos) != END_GROUP) {
            final Condition a = left;
            final Condition b = parseUnary();
            left = obj -> a.test(obj) && b.test(obj);
        }
        return left;
    }

    private Condition parseUnary() {
        Object term = terms.get(pos++);
        if (term == NOT) {
            final Condition c = parseUnary();
            return obj -> !c.test(obj);
        }
        if (term == BEGIN_GROUP) {
            Condition c = parseOr();
            if (pos >= terms.size() || terms.get(pos) != END_GROUP) {
                throw new UnsupportedOperationException("Missing endGroup() after beginGroup().");
            }
            pos++;
            return c;
        }
        return (Condition) term;
    }

    // ---------------------------------------------------------------- values

    private static void checkPath(Class<?> type, String[] path) {
        Class<?> current = type;
        for (String name : path) {
            if (current == null || !RealmStore.isModelType(current)) {
                throw new IllegalArgumentException("Invalid query: '" + String.join(".", path) + "' does not refer to a field.");
            }
            Field f = RealmStore.info(current).field(name);
            current = RealmList.class.isAssignableFrom(f.getType()) ? RealmStore.elementType(f) : f.getType();
        }
    }

    /** Every value the path reaches, following list links to each of their objects. */
    private static List<Object> values(Object obj, String[] path) {
        List<Object> current = new ArrayList<>();
        current.add(obj);
        for (String name : path) {
            List<Object> next = new ArrayList<>();
            for (Object o : current) {
                if (o == null) {
                    continue;
                }
                RealmStore.ModelInfo info = RealmStore.info(o.getClass());
                Object v = info.get(o, info.field(name));
                if (v instanceof RealmList) {
                    next.addAll((RealmList<?>) v);
                } else {
                    next.add(v);
                }
            }
            current = next;
        }
        return current;
    }

    /** The value the path reaches through single links, null when a link is empty. */
    private static Object terminal(Object obj, String[] path) {
        Object o = obj;
        for (String name : path) {
            if (o == null) {
                return null;
            }
            RealmStore.ModelInfo info = RealmStore.info(o.getClass());
            o = info.get(o, info.field(name));
        }
        return o;
    }

    private static boolean same(Object v, Object value) {
        if (v == null || value == null) {
            return v == value;
        }
        if (v instanceof Number && value instanceof Number) {
            if (isWhole(v) && isWhole(value)) {
                return ((Number) v).longValue() == ((Number) value).longValue();
            }
            return ((Number) v).doubleValue() == ((Number) value).doubleValue();
        }
        return v.equals(value);
    }

    private static boolean isWhole(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    private static Object key(Object v) {
        return v instanceof Number && isWhole(v) ? (Object) ((Number) v).longValue() : v;
    }

    private static String fold(String s, Case casing) {
        return casing == Case.INSENSITIVE && s != null ? s.toLowerCase(Locale.ROOT) : s;
    }

    /** Nulls first; numbers by value; everything else by its natural order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof Comparable && a.getClass() == b.getClass()) {
            return ((Comparable) a).compareTo(b);
        }
        return Objects.toString(a).compareTo(Objects.toString(b));
    }
}
