package com.talvafen.data.models.analysis.database;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.enums.SkinIssue;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;

public class DBSkinAnalysisReport implements DatabaseModel {
    /**
     * A primitive int, while the domain and network models use Integer, so converting into this
     * class unboxes and needs a non-null id.
     */
    public int id;

    public int userId;
    public SkinAnalysisReportState state;
    public Integer score;
    public SkinIssue mainSkinIssue;
    public SkinIssue secondarySkinIssue;
    public String createdAt;
    public String updatedAt;
    public String images;

    /**
     * Serialized RecommendedProducts, parsed back by parseRecommendedProducts.
     */
    public String recommendedProducts;

    @Override
    public DomainModel toDomainModel() {
        SkinAnalysisReport result = new SkinAnalysisReport();

        result.id = id;
        result.userId = userId;
        result.state = state;
        result.score = score;
        result.mainSkinIssue = mainSkinIssue;
        result.secondarySkinIssue = secondarySkinIssue;
        result.createdAt = createdAt;
        result.updatedAt = updatedAt;
        result.images = Parser.getInstance().parseSkinAnalysisReportImages(images);
        result.recommendedProducts = Parser.getInstance().parseRecommendedProducts(recommendedProducts);

        return result;
    }
}
