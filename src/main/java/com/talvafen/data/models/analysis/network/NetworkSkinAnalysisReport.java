package com.talvafen.data.models.analysis.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.enums.SkinIssue;
import com.talvafen.data.models.analysis.database.DBSkinAnalysisReport;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReportImages;
import com.talvafen.data.models.products.domain.RecommendedProducts;

public class NetworkSkinAnalysisReport implements NetworkModel {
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
    public DatabaseModel toDatabaseModel() {
        DBSkinAnalysisReport result = new DBSkinAnalysisReport();

        // id and userId are Integer here but int in DBSkinAnalysisReport, so a report without
        // either throws NullPointerException on unboxing.
        result.id = id;
        result.userId = userId;
        result.state = state;
        result.score = score;
        result.mainSkinIssue = mainSkinIssue;
        result.secondarySkinIssue = secondarySkinIssue;
        result.createdAt = createdAt;
        result.updatedAt = updatedAt;
        // Stored as text because the database model holds images and products as strings.
        result.images = Parser.getInstance().toJson(images);
        result.recommendedProducts = Parser.getInstance().toJson(recommendedProducts);

        return result;
    }
}
