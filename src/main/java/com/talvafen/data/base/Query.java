package com.talvafen.data.base;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;

import io.reactivex.Maybe;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Equality filters on one data source. A database source turns them into SQL with toSQLQuery, an
 * API source reads them with has and get.
 *
 * @param <T> the type of data of the source this query runs on
 */
public class Query<T> {

    private final DataSource<T> dataSource;
    private final Map<String, String> params = new LinkedHashMap<>();

    public Query(DataSource<T> dataSource) {
        this.dataSource = dataSource;
    }

    /**
     * Adds "key = value". A second call with the same key replaces the value.
     */
    public Query<T> where(String key, String value) {
        params.put(key, value);
        return this;
    }

    public boolean has(String key) {
        return params.containsKey(key);
    }

    public String get(String key) {
        return params.get(key);
    }

    /**
     * The first item the source returns for this query; completes empty when there is none.
     */
    public Maybe<T> findFirst() {
        return dataSource.getAll(this)
                .firstElement()
                .flatMap(items -> items.isEmpty() ? Maybe.<T>empty() : Maybe.just(items.get(0)));
    }

    /**
     * SELECT * FROM tableName with the filters joined by AND. Keys are column names, values are
     * bound as arguments.
     */
    public SupportSQLiteQuery toSQLQuery(String tableName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM `").append(tableName).append('`');
        String separator = " WHERE ";
        for (String key : params.keySet()) {
            sql.append(separator).append('`').append(key).append("` = ?");
            separator = " AND ";
        }
        return new SimpleSQLiteQuery(sql.toString(), params.values().toArray());
    }
}
