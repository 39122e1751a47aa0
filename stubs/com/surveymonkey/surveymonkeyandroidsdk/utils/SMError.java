// Stand-in for the SurveyMonkey SDK's error (code, domain, description), for running the app off-device.
package com.surveymonkey.surveymonkeyandroidsdk.utils;

public class SMError extends Exception {
    public static final String DOMAIN_SDK = "SurveyMonkeySDK_ServerError";

    public enum ErrorType {
        ERROR_CODE_TOKEN(1, "Could not retrieve the survey page"),
        ERROR_CODE_BAD_CONNECTION(2, "Could not connect to the survey"),
        ERROR_CODE_RESPONSE_PARSE_FAILED(3, "Could not read the survey response"),
        ERROR_CODE_COLLECTOR_CLOSED(4, "The survey is closed"),
        ERROR_CODE_RETRIEVING_RESPONSE(5, "Could not retrieve the survey response");

        public final int errorCode;
        public final String description;

        ErrorType(int errorCode, String description) {
            this.errorCode = errorCode;
            this.description = description;
        }
    }

    public final int errorCode;
    public final String domain;
    public final String description;
    public final Exception exception;

    public SMError(String domain, int errorCode, Exception exception, String description) {
        super(description, exception);
        this.domain = domain;
        this.errorCode = errorCode;
        this.exception = exception;
        this.description = description;
    }

    public static SMError sdkServerErrorFromCode(ErrorType type, Exception exception) {
        return new SMError(DOMAIN_SDK, type.errorCode, exception, type.description);
    }
}
