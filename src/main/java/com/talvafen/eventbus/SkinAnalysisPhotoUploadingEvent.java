package com.talvafen.eventbus;

/**
 * Notify that app should display skin analysis photo being uploaded.
 */
public class SkinAnalysisPhotoUploadingEvent {
}
