package com.talvafen.exception;

import com.talvafen.network.response.ApiError;

/**
 * An error the API reported in its response envelope, with the error code and name it sent.
 */
public class ApiException extends RuntimeException {

    private final int code;
    private final ApiError apiError;

    public ApiException(int code, String name, ApiError apiError) {
        super(name);
        this.code = code;
        this.apiError = apiError;
    }

    public int getCode() {
        return code;
    }

    public ApiError getApiError() {
        return apiError;
    }
}
