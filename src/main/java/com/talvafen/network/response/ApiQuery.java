/*
 * Query detail inside ApiErrorData; only the user id is read.
 */
package com.talvafen.network.response;

public class ApiQuery {
    /**
     * Stays 0 when the JSON has no userId.
     */
    private int userId;

    public int getUserId() {
        return userId;
    }
}
