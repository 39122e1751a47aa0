/*
 * Immutable event carrying two outcome flags of an asynchronous analysis: whether the result
 * succeeded and whether the analysis errored.
 */
package com.talvafen.event;

public class AsyncAnalysisDoneEvent {

    private boolean isResultSuccess;

    private boolean isAnalysisError;

    /**
     * The two flags are set independently; nothing here stops both being true.
     */
    public AsyncAnalysisDoneEvent(boolean isResultSuccess, boolean isAnalysisError) {
        this.isResultSuccess = isResultSuccess;
        this.isAnalysisError = isAnalysisError;
    }

    public boolean isResultSuccess() {
        return isResultSuccess;
    }

    public boolean isAnalysisError() {
        return isAnalysisError;
    }
}
