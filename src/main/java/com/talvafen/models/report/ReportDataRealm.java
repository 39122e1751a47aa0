/*
 * Realm-stored form of a report's metadata, also readable from JSON by Gson through the same
 * @SerializedName keys as ReportData, plus a correct-image location, a list of user product ids
 * and processed and failed flags. Every public getter and setter goes through a realmGet$ or
 * realmSet$ method. On a plain instance those touch the Java fields directly. On an object managed
 * by Realm, Realm's proxy subclass overrides them to read and write the stored row, so one set of
 * accessors serves both cases. The constructor binds a proxy to its context, and toString reads
 * through the same accessors so that it prints stored values.
 */
package com.talvafen.models.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.ReportDataRealmRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the proxy interface here is what lets the public accessors call realmGet$ and
 * realmSet$ directly. Realm's proxy type overrides those same methods for managed objects.
 */
public class ReportDataRealm extends RealmObject implements ReportDataRealmRealmProxyInterface {
    /**
     * The primary key: Realm keeps at most one stored object per id, so saving a second object
     * with the same id targets the same row.
     */
    @SerializedName("id")
    @Expose
    @PrimaryKey
    private int id;
    @SerializedName("user_id")
    @Expose
    private int userId;
    @SerializedName("created_at")
    @Expose
    private String createdAt;
    @SerializedName("locationOfUpdatedFile_mouth_img")
    @Expose
    private String locationOfUpdatedFileMouthImg;
    @SerializedName("locationOfUpdatedFile_textures_img")
    @Expose
    private String locationOfUpdatedFileTexturesImg;
    @SerializedName("locationOfUpdatedFile_right_eye_img")
    @Expose
    private String locationOfUpdatedFileRightEyeImg;
    @SerializedName("locationOfUpdatedFile_right_cheek_img")
    @Expose
    private String locationOfUpdatedFileRightCheekImg;
    @SerializedName("locationOfUpdatedFile_left_cheek_img")
    @Expose
    private String locationOfUpdatedFileLeftCheekImg;
    @SerializedName("locationOfUpdatedFile_pore_img")
    @Expose
    private String locationOfUpdatedFilePoreImg;
    @SerializedName("locationOfUpdatedFile_pigment_img")
    @Expose
    private String locationOfUpdatedFilePigmentImg;
    @SerializedName("locationOfUpdatedFile_wrinkle_img")
    @Expose
    private String locationOfUpdatedFileWrinkleImg;
    @SerializedName("locationOfUpdatedFile_forehead_img")
    @Expose
    private String locationOfUpdatedFileForeheadImg;
    @SerializedName("locationOfUpdatedFile_left_eye_img")
    @Expose
    private String locationOfUpdatedFileLeftEyeImg;
    /**
     * Present only in this class; ReportData has no field for the
     * locationOfUpdatedFile_correct_img key.
     */
    @SerializedName("locationOfUpdatedFile_correct_img")
    @Expose
    private String locationOfUpdatedFileCorrectImg;
    @SerializedName("originalSelfieUrl")
    @Expose
    private String originalSelfieUrl;
    /**
     * Read from the JSON key user_products and kept as a Realm list of integers, so it can be
     * stored on the same row as the other fields.
     */
    @SerializedName("user_products")
    @Expose
    private RealmList<Integer> userProductIds;
    /**
     * processed and failure are primitive booleans, so a payload without these keys leaves both
     * false.
     */
    @SerializedName("processed")
    @Expose
    private boolean processed;
    /**
     * The field is named failure but maps to the JSON key "failed", and the public accessors are
     * isFailed and setFailed. Renaming the field also changes the names of its realmGet$ and
     * realmSet$ methods, which the proxy interface fixes.
     */
    @SerializedName("failed")
    @Expose
    private boolean failure;

    /**
     * For a proxy instance this injects the object context before any accessor runs. For a plain
     * instance the check fails, nothing happens, and the fields start at Java defaults.
     */
    public ReportDataRealm() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Reading through realmGet$id rather than the id field is what lets a managed proxy return the
     * stored value. Reading the field directly would bypass the proxy.
     */
    public int getId() {
        return realmGet$id();
    }

    public void setId(int id) {
        realmSet$id(id);
    }

    public int getUserId() {
        return realmGet$userId();
    }

    public void setUserId(int userId) {
        realmSet$userId(userId);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getLocationOfUpdatedFileTexturesImg() {
        return realmGet$locationOfUpdatedFileTexturesImg();
    }

    public String getLocationOfUpdatedFileMouthImg() {
        return realmGet$locationOfUpdatedFileMouthImg();
    }

    public void setLocationOfUpdatedFileMouthImg(String locationOfUpdatedFileMouthImg) {
        realmSet$locationOfUpdatedFileMouthImg(locationOfUpdatedFileMouthImg);
    }

    public void setLocationOfUpdatedFileTexturesImg(String locationOfUpdatedFileTexturesImg) {
        realmSet$locationOfUpdatedFileTexturesImg(locationOfUpdatedFileTexturesImg);
    }

    public String getLocationOfUpdatedFileRightEyeImg() {
        return realmGet$locationOfUpdatedFileRightEyeImg();
    }

    public void setLocationOfUpdatedFileRightEyeImg(String locationOfUpdatedFileRightEyeImg) {
        realmSet$locationOfUpdatedFileRightEyeImg(locationOfUpdatedFileRightEyeImg);
    }

    public String getLocationOfUpdatedFileRightCheekImg() {
        return realmGet$locationOfUpdatedFileRightCheekImg();
    }

    public void setLocationOfUpdatedFileRightCheekImg(String locationOfUpdatedFileRightCheekImg) {
        realmSet$locationOfUpdatedFileRightCheekImg(locationOfUpdatedFileRightCheekImg);
    }

    public String getLocationOfUpdatedFileLeftCheekImg() {
        return realmGet$locationOfUpdatedFileLeftCheekImg();
    }

    public void setLocationOfUpdatedFileLeftCheekImg(String locationOfUpdatedFileLeftCheekImg) {
        realmSet$locationOfUpdatedFileLeftCheekImg(locationOfUpdatedFileLeftCheekImg);
    }

    public String getLocationOfUpdatedFilePoreImg() {
        return realmGet$locationOfUpdatedFilePoreImg();
    }

    public void setLocationOfUpdatedFilePoreImg(String locationOfUpdatedFilePoreImg) {
        realmSet$locationOfUpdatedFilePoreImg(locationOfUpdatedFilePoreImg);
    }

    public String getLocationOfUpdatedFilePigmentImg() {
        return realmGet$locationOfUpdatedFilePigmentImg();
    }

    public void setLocationOfUpdatedFilePigmentImg(String locationOfUpdatedFilePigmentImg) {
        realmSet$locationOfUpdatedFilePigmentImg(locationOfUpdatedFilePigmentImg);
    }

    public String getLocationOfUpdatedFileWrinkleImg() {
        return realmGet$locationOfUpdatedFileWrinkleImg();
    }

    public void setLocationOfUpdatedFileWrinkleImg(String locationOfUpdatedFileWrinkleImg) {
        realmSet$locationOfUpdatedFileWrinkleImg(locationOfUpdatedFileWrinkleImg);
    }

    public String getLocationOfUpdatedFileForeheadImg() {
        return realmGet$locationOfUpdatedFileForeheadImg();
    }

    public void setLocationOfUpdatedFileForeheadImg(String locationOfUpdatedFileForeheadImg) {
        realmSet$locationOfUpdatedFileForeheadImg(locationOfUpdatedFileForeheadImg);
    }

    public String getLocationOfUpdatedFileLeftEyeImg() {
        return realmGet$locationOfUpdatedFileLeftEyeImg();
    }

    public void setLocationOfUpdatedFileLeftEyeImg(String locationOfUpdatedFileLeftEyeImg) {
        realmSet$locationOfUpdatedFileLeftEyeImg(locationOfUpdatedFileLeftEyeImg);
    }

    public String getLocationOfUpdatedFileCorrectImg() {
        return realmGet$locationOfUpdatedFileCorrectImg();
    }

    public void setLocationOfUpdatedFileCorrectImg(String locationOfUpdatedFileCorrectImg) {
        realmSet$locationOfUpdatedFileCorrectImg(locationOfUpdatedFileCorrectImg);
    }

    public String getOriginalSelfieUrl() {
        return realmGet$originalSelfieUrl();
    }

    public void setOriginalSelfieUrl(String originalSelfieUrl) {
        realmSet$originalSelfieUrl(originalSelfieUrl);
    }

    /**
     * Returns the list object itself, not a copy. For a managed object, changes to it follow
     * Realm's rule that writes happen inside a write transaction.
     */
    public RealmList<Integer> getUserProductIds() {
        return realmGet$userProductIds();
    }

    public void setUserProductIds(RealmList<Integer> userProductIds) {
        realmSet$userProductIds(userProductIds);
    }

    public boolean isProcessed() {
        return realmGet$processed();
    }

    public void setProcessed(boolean processed) {
        realmSet$processed(processed);
    }

    /**
     * Reads the failure field through its proxy accessor, which maps to the JSON key "failed".
     */
    public boolean isFailed() {
        return realmGet$failure();
    }

    public void setFailed(boolean failed) {
        realmSet$failure(failed);
    }

    /**
     * Each value comes through its realmGet$ method, so a managed object prints its stored values.
     * userProductIds is printed with the list's own toString inside quotes, and the two flags
     * print as true or false.
     */
    @Override
    public String toString() {
        return "ReportDataRealm{" +
                "id=" + realmGet$id() +
                ", userId=" + realmGet$userId() +
                ", createdAt='" + realmGet$createdAt() + '\'' +
                ", locationOfUpdatedFileMouthImg='" +
                realmGet$locationOfUpdatedFileMouthImg() +
                '\'' +
                ", locationOfUpdatedFileTexturesImg='" +
                realmGet$locationOfUpdatedFileTexturesImg() +
                '\'' +
                ", locationOfUpdatedFileRightEyeImg='" +
                realmGet$locationOfUpdatedFileRightEyeImg() +
                '\'' +
                ", locationOfUpdatedFileRightCheekImg='" +
                realmGet$locationOfUpdatedFileRightCheekImg() +
                '\'' +
                ", locationOfUpdatedFileLeftCheekImg='" +
                realmGet$locationOfUpdatedFileLeftCheekImg() +
                '\'' +
                ", locationOfUpdatedFilePoreImg='" +
                realmGet$locationOfUpdatedFilePoreImg() +
                '\'' +
                ", locationOfUpdatedFilePigmentImg='" +
                realmGet$locationOfUpdatedFilePigmentImg() +
                '\'' +
                ", locationOfUpdatedFileWrinkleImg='" +
                realmGet$locationOfUpdatedFileWrinkleImg() +
                '\'' +
                ", locationOfUpdatedFileForeheadImg='" +
                realmGet$locationOfUpdatedFileForeheadImg() +
                '\'' +
                ", locationOfUpdatedFileLeftEyeImg='" +
                realmGet$locationOfUpdatedFileLeftEyeImg() +
                '\'' +
                ", locationOfUpdatedFileCorrectImg='" +
                realmGet$locationOfUpdatedFileCorrectImg() +
                '\'' +
                ", originalSelfieUrl='" + realmGet$originalSelfieUrl() + '\'' +
                ", userProductIds='" + realmGet$userProductIds() + '\'' +
                ", isProcessed=" + realmGet$processed() +
                ", isFailed=" + realmGet$failure() +
                '}';
    }

    /**
     * On an unmanaged instance each realmGet$ method returns the plain field. A managed proxy
     * overrides each one to read its column instead.
     */
    @Override
    public String realmGet$createdAt() {
        return this.createdAt;
    }

    /**
     * Backs isFailed; the method name follows the field name failure, not the JSON key.
     */
    @Override
    public boolean realmGet$failure() {
        return this.failure;
    }

    /**
     * Backs getId and toString, and returns the primary key field.
     */
    @Override
    public int realmGet$id() {
        return this.id;
    }

    /**
     * Backs the correct-image getter, the one image field that ReportData does not have.
     */
    @Override
    public String realmGet$locationOfUpdatedFileCorrectImg() {
        return this.locationOfUpdatedFileCorrectImg;
    }

    @Override
    public String realmGet$locationOfUpdatedFileForeheadImg() {
        return this.locationOfUpdatedFileForeheadImg;
    }

    @Override
    public String realmGet$locationOfUpdatedFileLeftCheekImg() {
        return this.locationOfUpdatedFileLeftCheekImg;
    }

    @Override
    public String realmGet$locationOfUpdatedFileLeftEyeImg() {
        return this.locationOfUpdatedFileLeftEyeImg;
    }

    @Override
    public String realmGet$locationOfUpdatedFileMouthImg() {
        return this.locationOfUpdatedFileMouthImg;
    }

    @Override
    public String realmGet$locationOfUpdatedFilePigmentImg() {
        return this.locationOfUpdatedFilePigmentImg;
    }

    @Override
    public String realmGet$locationOfUpdatedFilePoreImg() {
        return this.locationOfUpdatedFilePoreImg;
    }

    @Override
    public String realmGet$locationOfUpdatedFileRightCheekImg() {
        return this.locationOfUpdatedFileRightCheekImg;
    }

    @Override
    public String realmGet$locationOfUpdatedFileRightEyeImg() {
        return this.locationOfUpdatedFileRightEyeImg;
    }

    @Override
    public String realmGet$locationOfUpdatedFileTexturesImg() {
        return this.locationOfUpdatedFileTexturesImg;
    }

    @Override
    public String realmGet$locationOfUpdatedFileWrinkleImg() {
        return this.locationOfUpdatedFileWrinkleImg;
    }

    @Override
    public String realmGet$originalSelfieUrl() {
        return this.originalSelfieUrl;
    }

    /**
     * Backs isProcessed. An unmanaged instance that was never set or parsed returns false.
     */
    @Override
    public boolean realmGet$processed() {
        return this.processed;
    }

    @Override
    public int realmGet$userId() {
        return this.userId;
    }

    /**
     * Declared with a raw RealmList, while the field and getUserProductIds use RealmList<Integer>.
     * The getter's return relies on Java's unchecked conversion from the raw type.
     */
    @Override
    public RealmList realmGet$userProductIds() {
        return this.userProductIds;
    }

    /**
     * Each realmSet$ method assigns the plain field on an unmanaged instance. The public setters
     * call these so that a managed proxy's override writes the stored row instead.
     */
    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Called by setFailed; stores the flag under the field name failure.
     */
    @Override
    public void realmSet$failure(boolean failure) {
        this.failure = failure;
    }

    /**
     * Writes the primary key field through the same path as every other setter.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$locationOfUpdatedFileCorrectImg(String locationOfUpdatedFileCorrectImg) {
        this.locationOfUpdatedFileCorrectImg = locationOfUpdatedFileCorrectImg;
    }

    @Override
    public void realmSet$locationOfUpdatedFileForeheadImg(String locationOfUpdatedFileForeheadImg) {
        this.locationOfUpdatedFileForeheadImg = locationOfUpdatedFileForeheadImg;
    }

    @Override
    public void realmSet$locationOfUpdatedFileLeftCheekImg(String locationOfUpdatedFileLeftCheekImg) {
        this.locationOfUpdatedFileLeftCheekImg = locationOfUpdatedFileLeftCheekImg;
    }

    @Override
    public void realmSet$locationOfUpdatedFileLeftEyeImg(String locationOfUpdatedFileLeftEyeImg) {
        this.locationOfUpdatedFileLeftEyeImg = locationOfUpdatedFileLeftEyeImg;
    }

    @Override
    public void realmSet$locationOfUpdatedFileMouthImg(String locationOfUpdatedFileMouthImg) {
        this.locationOfUpdatedFileMouthImg = locationOfUpdatedFileMouthImg;
    }

    @Override
    public void realmSet$locationOfUpdatedFilePigmentImg(String locationOfUpdatedFilePigmentImg) {
        this.locationOfUpdatedFilePigmentImg = locationOfUpdatedFilePigmentImg;
    }

    @Override
    public void realmSet$locationOfUpdatedFilePoreImg(String locationOfUpdatedFilePoreImg) {
        this.locationOfUpdatedFilePoreImg = locationOfUpdatedFilePoreImg;
    }

    @Override
    public void realmSet$locationOfUpdatedFileRightCheekImg(String locationOfUpdatedFileRightCheekImg) {
        this.locationOfUpdatedFileRightCheekImg = locationOfUpdatedFileRightCheekImg;
    }

    @Override
    public void realmSet$locationOfUpdatedFileRightEyeImg(String locationOfUpdatedFileRightEyeImg) {
        this.locationOfUpdatedFileRightEyeImg = locationOfUpdatedFileRightEyeImg;
    }

    @Override
    public void realmSet$locationOfUpdatedFileTexturesImg(String locationOfUpdatedFileTexturesImg) {
        this.locationOfUpdatedFileTexturesImg = locationOfUpdatedFileTexturesImg;
    }

    @Override
    public void realmSet$locationOfUpdatedFileWrinkleImg(String locationOfUpdatedFileWrinkleImg) {
        this.locationOfUpdatedFileWrinkleImg = locationOfUpdatedFileWrinkleImg;
    }

    @Override
    public void realmSet$originalSelfieUrl(String originalSelfieUrl) {
        this.originalSelfieUrl = originalSelfieUrl;
    }

    /**
     * Called by setProcessed; on an unmanaged instance it only changes the Java field.
     */
    @Override
    public void realmSet$processed(boolean processed) {
        this.processed = processed;
    }

    @Override
    public void realmSet$userId(int userId) {
        this.userId = userId;
    }

    /**
     * Takes a raw RealmList and assigns it to a field typed RealmList<Integer>. The element type
     * therefore depends on callers passing lists of integers, such as through setUserProductIds,
     * whose parameter is typed.
     */
    @Override
    public void realmSet$userProductIds(RealmList userProductIds) {
        this.userProductIds = userProductIds;
    }
}
