/*
 * Body of an analysis request: the image to analyse and face landmark points, each given as a list
 * of integers.
 */
package com.talvafen.data.models.analysis.network;

import com.talvafen.data.models.selfie.domain.SelfiePhoto;

import java.util.List;

public class SkinAnalysisRequest {
    public SelfiePhoto analysisImage;
    public List<List<Integer>> landMarksPoints;
}
