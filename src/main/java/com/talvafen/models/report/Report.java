/*
 * Holds one report as read by Gson from JSON with the keys "report", "score" and "products", plus
 * a month flag that has no JSON mapping of its own. The copy constructor shares the report data
 * and score objects with its source but gives the copy its own product list. getProducts hands out
 * yet another list, so adding to or removing from a returned list never reaches the report.
 * Equality needs matching product counts, report data and score, and hashCode uses only the count,
 * so two equal reports hash alike.
 */
package com.talvafen.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.products.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class Report {
    @SerializedName("report")
    @Expose
    private ReportData reportData;
    @SerializedName("score")
    @Expose
    private Score score;
    @SerializedName("products")
    @Expose
    private Collection<Product> products = null;

    private boolean isMonth;

    public Report() {}

    public Report(Report report) {
        this.reportData = report.reportData;
        this.score = report.score;
        // A null product list on the source becomes an empty list here, so the copy always has a
        // non-null list with a count of 0 or more.
        this.products = new ArrayList<>();

        if (report.products != null) {
            for (Product product: report.products) {
                products.add(product);
            }
        }

        this.isMonth = report.isMonth;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) return false;
        if (obj.getClass().equals(Report.class)) {
            Report report = (Report) obj;
            // If either side has a null product list, the method falls through to false. Products
            // are matched by count only: two reports with 3 products each, equal report data and
            // equal score compare equal.
            if (this.products != null && report.products != null) {
                if (this.products.size() != report.products.size()) {
                    return false;
                }

                return Objects.equals(this.reportData, report.reportData) && Objects.equals(this.score, report.score);
            }
        }
        return false;
    }

    /**
     * Uses only the product count, which equals() requires to match.
     */
    @Override
    public int hashCode() {
        return products == null ? 0 : products.size();
    }

    public ReportData getReportData() {
        return reportData;
    }

    public void setReportData(ReportData reportData) {
        this.reportData = reportData;
    }

    public Score getScore() {
        return score;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public List<Product> getProducts() {
        // Builds a fresh list from the current collection on each call, so a caller's edits stay
        // local to that list.
        return new ArrayList<>(products);
    }

    public void setProducts(Collection<Product> products) {
        this.products = products;
    }

    public boolean isMonth() {
        return isMonth;
    }

    public void setMonth(boolean month) {
        isMonth = month;
    }
}
