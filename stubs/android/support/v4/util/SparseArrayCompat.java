/*
 * Stand-in for the old support library's SparseArrayCompat (not served), for
 * material-calendarview, which was built against it. The AndroidX class does the work.
 */
package android.support.v4.util;

public class SparseArrayCompat<E> extends androidx.collection.SparseArrayCompat<E> {
}
