/*
 * Maps an image reference from JSON through Gson, as a bucket name and a file name read from keys
 * of the same names. The class is read-only through its getters.
 */
package com.talvafen.data.models.personal_insights.insights.db.other_nested;

import com.google.gson.annotations.SerializedName;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;

public class DBInsightBgImage implements DatabaseModel {

    @SerializedName("bucketName")
    private String bucketName;
    @SerializedName("fileName")
    private String fileName;

    public DBInsightBgImage() {
    }

    public String getBucketName() {
        return bucketName;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public DomainModel toDomainModel() {
        return null;
    }
}
