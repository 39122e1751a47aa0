package com.talvafen.data.models.analysis.domain;

import com.talvafen.data.models.selfie.domain.SelfiePhoto;

/**
 * Persisted as one JSON string in DBSkinAnalysisReport.images, so renaming a field changes the
 * stored format.
 */
public class SkinAnalysisReportImages {
    public SelfiePhoto wrinklesImage;
    public SelfiePhoto poresImage;
    public SelfiePhoto texturesImage;
    public SelfiePhoto pigmentsImage;
    public SelfiePhoto colorCorrectedImage;
    public SelfiePhoto analysisImage;
}
