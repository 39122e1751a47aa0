/*
 * Reports sync states, where loading, content and empty each pair with a pull-refresh variant.
 */
package com.talvafen.event;

public enum ReportsSyncState {
    LOADING,
    LOADING_PULL_REFRESH,
    CONTENT,
    CONTENT_PULL_REFRESH,
    EMPTY,
    EMPTY_PULL_REFRESH,
    ERROR
}
