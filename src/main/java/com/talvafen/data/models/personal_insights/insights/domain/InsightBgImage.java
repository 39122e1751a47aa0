/*
 * Storage location of a background image, given as a bucket and a file name.
 */
package com.talvafen.data.models.personal_insights.insights.domain;

public class InsightBgImage {
    public String bucketName;
    public String fileName;
}
