/*
 * Domain form of a skin analysis report, used by screen code. toDatabaseModel copies every field
 * into DBSkinAnalysisReport and serializes images and products to JSON through Parser.
 * toNetworkModel copies only the id. getDisplayScoreStatus turns the numeric score into a display
 * band.
 */
package com.talvafen.data.models.analysis.domain;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.enums.SkinIssue;
import com.talvafen.data.models.analysis.database.DBSkinAnalysisReport;
import com.talvafen.data.models.analysis.network.NetworkSkinAnalysisReport;
import com.talvafen.data.models.products.domain.RecommendedProducts;
import com.talvafen.screens.analysis.SkinAnalysisScoreStatus;

public class SkinAnalysisReport implements DomainModel {
    public Integer id;
    public Integer userId;
    public SkinAnalysisReportState state;
    public Integer score;
    public SkinIssue mainSkinIssue;
    public SkinIssue secondarySkinIssue;
    public String createdAt;
    public String updatedAt;
    public SkinAnalysisReportImages images;
    public RecommendedProducts recommendedProducts;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkSkinAnalysisReport result = new NetworkSkinAnalysisReport();

        // Only the id is carried over, so the network model built here holds no other report data.
        result.id = id;

        return result;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBSkinAnalysisReport result = new DBSkinAnalysisReport();

        // id and userId are unboxed into int fields, so both must be non-null or this throws
        // NullPointerException.
        result.id = this.id;
        result.userId = this.userId;
        result.state = this.state;
        result.score = this.score;
        result.mainSkinIssue = this.mainSkinIssue;
        result.secondarySkinIssue = this.secondarySkinIssue;
        result.createdAt = this.createdAt;
        result.updatedAt = this.updatedAt;
        // The same JSON text as NetworkSkinAnalysisReport.toDatabaseModel writes.
        result.images = Parser.getInstance().toJson(this.images);
        result.recommendedProducts = Parser.getInstance().toJson(this.recommendedProducts);

        return result;
    }

    /**
     * Walks the SkinAnalysisScoreStatus constants in declaration order and returns the first whose
     * inclusive upper score is at least the score, so declaration order decides the band. If the
     * constants had upper bounds 40 then 70, a score of 55 would fail the first test and return
     * the second.
     */
    public SkinAnalysisScoreStatus getDisplayScoreStatus() {
        // Kept when score is null, because the comparison is then false for every status, or when
        // score exceeds every upper bound.
        SkinAnalysisScoreStatus result = SkinAnalysisScoreStatus.NEEDS_IMPROVEMENT;

        for (SkinAnalysisScoreStatus status : SkinAnalysisScoreStatus.values()) {
            if (status != null && score != null && score <= status.getUpperInclusiveScore()) {
                result = status;
                break;
            }
        }

        return result;
    }
}
