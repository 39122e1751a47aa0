package com.talvafen.data.base;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.List;

/**
 * Data source that provides either raw, unprocessed data from a source, or data in a form suitable
 * for consumption by domain and views.
 *
 * @param <T> the type of data contained within this data source
 */
public abstract class DataSource<T> {

    /**
     * Returns a new Query bound to this source on every call, so no query state is shared between
     * callers.
     */
    public Query<T> query() {
        return new Query<>(this);
    }

    // ************************************************************************
    // ******************************* Queries ********************************
    // ************************************************************************

    /**
     * Get all matching data from this data source.
     *
     * @param query a query specifying execution filters for data acquisition
     * @return a list of T, filtered by {@code query}
     */
    public abstract Observable<List<T>> getAll(final Query query);

    /**
     * Overload without a query argument. Each subclass decides what it returns.
     */
    public abstract Observable<List<T>> getAll();
    // ************************************************************************
    // ****************************** Mutations *******************************
    // ************************************************************************

    /**
     * Save all entries in this data source.
     *
     * @param data list of items to store in this data source
     */
    public abstract Observable<List<T>> saveAll(final List<T> data);

    /**
     * Delete everything from this data source.
     */
    public abstract Completable removeAll();

    /**
     * Deletes the supplied entries from this data source.
     */
    public abstract Completable removeAll(final List<T> data);
}
