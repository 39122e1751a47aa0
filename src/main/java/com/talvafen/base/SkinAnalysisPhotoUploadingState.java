/*
 * Plain enum of four states with no fields or behaviour.
 */
package com.talvafen.base;

public enum SkinAnalysisPhotoUploadingState {
    IDLE, UPLOADING, ANALYZING, FAIL
}
