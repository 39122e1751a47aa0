package com.talvafen.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.talvafen.models.products.ProductRealm;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

public class ReportRealm extends RealmObject {

    @PrimaryKey
    private int report_id;

    private int user_id;

    @Expose
    @SerializedName("report")
    private ReportDataRealm reportData;

    @Expose
    @SerializedName("score")
    private ScoreRealm score;

    @Expose
    @SerializedName("products")
    private RealmList<ProductRealm> products;

    private boolean isMonth;

    @Ignore
    private boolean isSelected;

    /**
     * The product list starts null, so callers must null-check it before iterating.
     */
    public ReportRealm() {
        setProducts(null);
        isSelected = false;
    }

    public ReportRealm(ReportRealm clone) {
        // copies report data, score and month flag; the product list is copied into a new list
        setProducts(null);
        isSelected = false;

        // Report data and score are shared by reference with the source. Only the list container
        // is new; the products in it are the same objects.
        setReportData(clone.getReportData());
        setScore(clone.getScore());
        setProducts(new RealmList<ProductRealm>());
        if (clone.getProducts() != null) {
            getProducts().addAll(clone.getProducts());
        }
        setMonth(clone.isMonth());
    }

    /**
     * Compares the given objects to test for equality
     *
     * @param obj Object to compare against
     * @return boolean indicating whether the two objects are the same. For {@link ReportRealm} this would mean {@link
     * ReportDataRealm} objects, {@link ScoreRealm} objects, and the number of {@link ProductRealm} objects match
     */
    @Override
    public boolean equals(Object obj) {
        // The exact class check means an instance of any subclass never equals a ReportRealm.
        if (obj == null || !obj.getClass().equals(ReportRealm.class)) {
            return false;
        }
        ReportRealm test = (ReportRealm) obj;
        // A report with a null product list equals nothing, not even itself.
        if (getProducts() == null || test.getProducts() == null) {
            return false;
        }
        // Products are compared by count only. Two reports with three different products each
        // still match if data and score match.
        if (getProducts().size() != test.getProducts().size()) {
            return false;
        }
        // Report data and score may be null; two null values count as a match.
        return (getReportData() == null ? test.getReportData() == null : getReportData().equals(test.getReportData()))
                && (getScore() == null ? test.getScore() == null : getScore().equals(test.getScore()));
    }

    public void setUserId(int userId) {
        this.user_id = userId;
    }

    public int getUserId() {
        return this.user_id;
    }

    public int getReportId() {
        return report_id;
    }

    public void setReportId(int id) {
        this.report_id = id;
    }

    public ReportDataRealm getReportData() {
        return reportData;
    }

    public void setReportData(ReportDataRealm reportData) {
        this.reportData = reportData;
    }

    public ScoreRealm getScore() {
        return score;
    }

    public void setScore(ScoreRealm score) {
        this.score = score;
    }

    public RealmList<ProductRealm> getProducts() {
        return products;
    }

    public void setProducts(RealmList<ProductRealm> products) {
        this.products = products;
    }

    /**
     * Null report data counts as neither processed nor failed.
     */
    public boolean isProcessed() {
        return reportData != null && reportData.isProcessed();
    }

    public boolean isFailed() {
        return reportData != null && reportData.isFailed();
    }

    public boolean isMonth() {
        return isMonth;
    }

    public void setMonth(boolean month) {
        isMonth = month;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Copies all the values from the given {@link ReportRealm} object to this {@link ReportRealm} object.
     *
     * @param clone The {@link ReportRealm} whose data is to be cloned
     */
    public void cloneReport(ReportRealm clone) {
        // Null fields in the source keep this object's current values, but isMonth is always
        // overwritten. Assignment shares the source's objects rather than duplicating them.
        if (clone.getReportData() != null) {
            reportData = clone.getReportData();
        }
        if (clone.getScore() != null) {
            score = clone.getScore();
        }
        if (clone.getProducts() != null) {
            products = clone.getProducts();
        }
        isMonth = clone.isMonth();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ReportRealm{");
        sb.append("report_id=").append(report_id);
        sb.append(", user_id=").append(user_id);
        sb.append(", reportData=").append(reportData);
        sb.append(", score=").append(score);
        sb.append(", products=").append(products);
        sb.append(", isMonth=").append(isMonth);
        sb.append(", isSelected=").append(isSelected);
        sb.append('}');
        return sb.toString();
    }
}
