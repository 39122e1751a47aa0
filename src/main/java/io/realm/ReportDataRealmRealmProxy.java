/*
 * Maps a report model object onto one row of the Realm table named "ReportDataRealm" and carries
 * every read, write, copy and import path for that row. Each managed instance holds a ProxyState
 * (realm plus row) and a ColumnInfo of column indices, and every accessor checks the realm is
 * still valid before it touches the row. Setters have two paths: while the proxy is under
 * construction they may be skipped or written as default values, and afterwards they write
 * straight to the row. The id primary key is fixed when the row is created. Static helpers build
 * the expected schema, create objects from JSON (a parsed JSONObject or a streaming JsonReader),
 * copy unmanaged objects into a realm via copyOrUpdate, then copy or update, write rows in bulk
 * through native table calls, and build detached unmanaged copies.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talvafen.models.report.ReportDataRealm;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed proxy for the report model: it extends the model class so callers use it as a plain
 * model object, while each accessor is overridden to go to the database row instead of a Java
 * field. Instances are created only after the thread-local object context has been filled, as in
 * createOrUpdateUsingJsonObject and copyOrUpdate, because realm$injectObjectContext reads that
 * context.
 */
@SuppressWarnings("all")
public class ReportDataRealmRealmProxy extends ReportDataRealm
    implements RealmObjectProxy, ReportDataRealmRealmProxyInterface {

    /**
     * Caches the native column index of each persisted field, looked up once by field name from
     * the schema, so accessors can address a column by a stored long instead of by name on every
     * call.
     */
    static final class ReportDataRealmColumnInfo extends ColumnInfo {
        long idIndex;
        long userIdIndex;
        long createdAtIndex;
        long locationOfUpdatedFileMouthImgIndex;
        long locationOfUpdatedFileTexturesImgIndex;
        long locationOfUpdatedFileRightEyeImgIndex;
        long locationOfUpdatedFileRightCheekImgIndex;
        long locationOfUpdatedFileLeftCheekImgIndex;
        long locationOfUpdatedFilePoreImgIndex;
        long locationOfUpdatedFilePigmentImgIndex;
        long locationOfUpdatedFileWrinkleImgIndex;
        long locationOfUpdatedFileForeheadImgIndex;
        long locationOfUpdatedFileLeftEyeImgIndex;
        long locationOfUpdatedFileCorrectImgIndex;
        long originalSelfieUrlIndex;
        long processedIndex;
        long failureIndex;
        long userProductIdsIndex;

        ReportDataRealmColumnInfo(OsSchemaInfo schemaInfo) {
            // The 18 passed to the base class matches the 18 addColumnDetails calls below. A new
            // persisted field needs a new index field, a call here, a line in copy, a FIELD_NAMES
            // entry and a schema builder entry, and this count must be raised to match.
            super(18);
            // The class name looked up here must equal the name given to
            // OsObjectSchemaInfo.Builder in createExpectedObjectSchemaInfo, or the column lookups
            // below run against a different object schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ReportDataRealm");
            this.idIndex = addColumnDetails("id", objectSchemaInfo);
            this.userIdIndex = addColumnDetails("userId", objectSchemaInfo);
            this.createdAtIndex = addColumnDetails("createdAt", objectSchemaInfo);
            this.locationOfUpdatedFileMouthImgIndex = addColumnDetails("locationOfUpdatedFileMouthImg", objectSchemaInfo);
            this.locationOfUpdatedFileTexturesImgIndex = addColumnDetails("locationOfUpdatedFileTexturesImg", objectSchemaInfo);
            this.locationOfUpdatedFileRightEyeImgIndex = addColumnDetails("locationOfUpdatedFileRightEyeImg", objectSchemaInfo);
            this.locationOfUpdatedFileRightCheekImgIndex = addColumnDetails("locationOfUpdatedFileRightCheekImg", objectSchemaInfo);
            this.locationOfUpdatedFileLeftCheekImgIndex = addColumnDetails("locationOfUpdatedFileLeftCheekImg", objectSchemaInfo);
            this.locationOfUpdatedFilePoreImgIndex = addColumnDetails("locationOfUpdatedFilePoreImg", objectSchemaInfo);
            this.locationOfUpdatedFilePigmentImgIndex = addColumnDetails("locationOfUpdatedFilePigmentImg", objectSchemaInfo);
            this.locationOfUpdatedFileWrinkleImgIndex = addColumnDetails("locationOfUpdatedFileWrinkleImg", objectSchemaInfo);
            this.locationOfUpdatedFileForeheadImgIndex = addColumnDetails("locationOfUpdatedFileForeheadImg", objectSchemaInfo);
            this.locationOfUpdatedFileLeftEyeImgIndex = addColumnDetails("locationOfUpdatedFileLeftEyeImg", objectSchemaInfo);
            this.locationOfUpdatedFileCorrectImgIndex = addColumnDetails("locationOfUpdatedFileCorrectImg", objectSchemaInfo);
            this.originalSelfieUrlIndex = addColumnDetails("originalSelfieUrl", objectSchemaInfo);
            this.processedIndex = addColumnDetails("processed", objectSchemaInfo);
            this.failureIndex = addColumnDetails("failure", objectSchemaInfo);
            this.userProductIdsIndex = addColumnDetails("userProductIds", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class copies its own state and the
         * mutable flag, then copy(src, this) copies the 18 index fields this subclass adds.
         */
        ReportDataRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ReportDataRealmColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ReportDataRealmColumnInfo src = (ReportDataRealmColumnInfo) rawSrc;
            final ReportDataRealmColumnInfo dst = (ReportDataRealmColumnInfo) rawDst;
            dst.idIndex = src.idIndex;
            dst.userIdIndex = src.userIdIndex;
            dst.createdAtIndex = src.createdAtIndex;
            dst.locationOfUpdatedFileMouthImgIndex = src.locationOfUpdatedFileMouthImgIndex;
            dst.locationOfUpdatedFileTexturesImgIndex = src.locationOfUpdatedFileTexturesImgIndex;
            dst.locationOfUpdatedFileRightEyeImgIndex = src.locationOfUpdatedFileRightEyeImgIndex;
            dst.locationOfUpdatedFileRightCheekImgIndex = src.locationOfUpdatedFileRightCheekImgIndex;
            dst.locationOfUpdatedFileLeftCheekImgIndex = src.locationOfUpdatedFileLeftCheekImgIndex;
            dst.locationOfUpdatedFilePoreImgIndex = src.locationOfUpdatedFilePoreImgIndex;
            dst.locationOfUpdatedFilePigmentImgIndex = src.locationOfUpdatedFilePigmentImgIndex;
            dst.locationOfUpdatedFileWrinkleImgIndex = src.locationOfUpdatedFileWrinkleImgIndex;
            dst.locationOfUpdatedFileForeheadImgIndex = src.locationOfUpdatedFileForeheadImgIndex;
            dst.locationOfUpdatedFileLeftEyeImgIndex = src.locationOfUpdatedFileLeftEyeImgIndex;
            dst.locationOfUpdatedFileCorrectImgIndex = src.locationOfUpdatedFileCorrectImgIndex;
            dst.originalSelfieUrlIndex = src.originalSelfieUrlIndex;
            dst.processedIndex = src.processedIndex;
            dst.failureIndex = src.failureIndex;
            dst.userProductIdsIndex = src.userProductIdsIndex;
        }
    }

    /**
     * Built once when the class is loaded and handed out by getExpectedObjectSchemaInfo. It is
     * initialised before the static block below, which is fine because
     * createExpectedObjectSchemaInfo does not read FIELD_NAMES.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    private static final List<String> FIELD_NAMES;
    static {
        // Capacity 18 is one slot per persisted field; the names are added in the same order as
        // the schema builder and the ColumnInfo constructor.
        List<String> fieldNames = new ArrayList<String>(18);
        fieldNames.add("id");
        fieldNames.add("userId");
        fieldNames.add("createdAt");
        fieldNames.add("locationOfUpdatedFileMouthImg");
        fieldNames.add("locationOfUpdatedFileTexturesImg");
        fieldNames.add("locationOfUpdatedFileRightEyeImg");
        fieldNames.add("locationOfUpdatedFileRightCheekImg");
        fieldNames.add("locationOfUpdatedFileLeftCheekImg");
        fieldNames.add("locationOfUpdatedFilePoreImg");
        fieldNames.add("locationOfUpdatedFilePigmentImg");
        fieldNames.add("locationOfUpdatedFileWrinkleImg");
        fieldNames.add("locationOfUpdatedFileForeheadImg");
        fieldNames.add("locationOfUpdatedFileLeftEyeImg");
        fieldNames.add("locationOfUpdatedFileCorrectImg");
        fieldNames.add("originalSelfieUrl");
        fieldNames.add("processed");
        fieldNames.add("failure");
        fieldNames.add("userProductIds");
        // Wrapped as unmodifiable so callers of getFieldNames cannot add or remove entries in the
        // shared static list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Set only in realm$injectObjectContext, from the context's column info; every accessor reads
     * its column index from here.
     */
    private ReportDataRealmColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the acceptDefaultValue flag and the exclude list for this proxy.
     * Accessors dereference it without a null check, so it must be set before any accessor runs.
     */
    private ProxyState<ReportDataRealm> proxyState;
    /**
     * Lazily built wrapper for the userProductIds list column, kept so repeated getter calls
     * return the same RealmList instance.
     */
    private RealmList<Integer> userProductIdsRealmList;

    /**
     * proxyState has no field initializer, and realm$injectObjectContext is the only method here
     * that assigns it, so by the time this body runs it must already have been injected. Marking
     * construction finished switches every setter from the default-value path to the direct-write
     * path.
     */
    ReportDataRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once state exists, so a second call cannot swap this proxy onto another
        // row or realm.
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ReportDataRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ReportDataRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        // Each getter validates the realm first, so reading through a proxy whose realm is closed
        // or invalid throws instead of touching the native row.
        proxyState.getRealm$realm().checkIfValid();
        // The INTEGER column is read as a long and narrowed to int; values come in through int
        // setters or an int id at creation, so a stored 42 reads back as 42.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        // While under construction the id write is dropped, because the primary key is supplied
        // when the row is created (createObjectInternal receives it in copy and
        // createOrUpdateUsingJsonObject).
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs before the throw, so an invalid realm surfaces as that error
        // rather than as the primary-key message.
        proxyState.getRealm$realm().checkIfValid();
        // After construction any call ends in an exception, even if the new value equals the
        // current id; changing a key means creating a new object.
        throw new io.realm.exceptions.RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$userId() {
        // userId is a required INTEGER column, read as a long and narrowed to int like id.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.userIdIndex);
    }

    @Override
    public void realmSet$userId(int value) {
        // Under construction the write is either dropped, when the context does not accept default
        // values, or stored through the table with the default-value flag set to true. The insert
        // helpers and normal setters pass false instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.userIdIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // After construction the value goes straight to this proxy's row; there is no null branch
        // because the parameter is a primitive int.
        proxyState.getRow$realm().setLong(columnInfo.userIdIndex, value);
    }

    @Override
    public String realmGet$createdAt() {
        // createdAt is a nullable STRING column, so null is a legal return value.
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.createdAtIndex);
    }

    @Override
    public void realmSet$createdAt(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null must go through setNull rather than setString, because the column is declared
            // not REQUIRED and stores a real null. The same split is used in the post-construction
            // path below.
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.createdAtIndex, row.getIndex(), value, true);
            return;
        }

        // The direct-write path runs only once construction has finished; it checks validity
        // first, like the getters.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdAtIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.createdAtIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFileMouthImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFileMouthImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFileMouthImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFileMouthImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFileMouthImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFileMouthImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFileMouthImgIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFileTexturesImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFileTexturesImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFileTexturesImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFileTexturesImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFileTexturesImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFileTexturesImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFileTexturesImgIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFileRightEyeImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFileRightEyeImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFileRightEyeImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFileRightEyeImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFileRightEyeImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFileRightEyeImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFileRightEyeImgIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFileRightCheekImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFileRightCheekImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFileRightCheekImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFileRightCheekImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFileRightCheekImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFileRightCheekImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFileRightCheekImgIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFileLeftCheekImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFileLeftCheekImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFileLeftCheekImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFileLeftCheekImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFileLeftCheekImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFileLeftCheekImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFileLeftCheekImgIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFilePoreImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFilePoreImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFilePoreImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFilePoreImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFilePoreImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFilePoreImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFilePoreImgIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFilePigmentImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFilePigmentImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFilePigmentImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFilePigmentImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFilePigmentImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFilePigmentImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFilePigmentImgIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFileWrinkleImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFileWrinkleImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFileWrinkleImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFileWrinkleImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFileWrinkleImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFileWrinkleImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFileWrinkleImgIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFileForeheadImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFileForeheadImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFileForeheadImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFileForeheadImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFileForeheadImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFileForeheadImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFileForeheadImgIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFileLeftEyeImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFileLeftEyeImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFileLeftEyeImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFileLeftEyeImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFileLeftEyeImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFileLeftEyeImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFileLeftEyeImgIndex, value);
    }

    @Override
    public String realmGet$locationOfUpdatedFileCorrectImg() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.locationOfUpdatedFileCorrectImgIndex);
    }

    @Override
    public void realmSet$locationOfUpdatedFileCorrectImg(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.locationOfUpdatedFileCorrectImgIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.locationOfUpdatedFileCorrectImgIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.locationOfUpdatedFileCorrectImgIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.locationOfUpdatedFileCorrectImgIndex, value);
    }

    @Override
    public String realmGet$originalSelfieUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.originalSelfieUrlIndex);
    }

    @Override
    public void realmSet$originalSelfieUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.originalSelfieUrlIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.originalSelfieUrlIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.originalSelfieUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.originalSelfieUrlIndex, value);
    }

    @Override
    public boolean realmGet$processed() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.processedIndex);
    }

    @Override
    public void realmSet$processed(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.processedIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.processedIndex, value);
    }

    @Override
    public boolean realmGet$failure() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.failureIndex);
    }

    @Override
    public void realmSet$failure(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.failureIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.failureIndex, value);
    }

    @Override
    public RealmList<Integer> realmGet$userProductIds() {
        // Validity is checked even when the cached list exists, so a closed realm is reported
        // before the stale wrapper is returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (userProductIdsRealmList != null) {
            return userProductIdsRealmList;
        } else {
            // First call: fetches the native list for the INTEGER_LIST column and wraps it, tying
            // the wrapper to this proxy's realm. Later calls reuse it, so every caller shares one
            // RealmList instance.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.userProductIdsIndex, RealmFieldType.INTEGER_LIST);
            userProductIdsRealmList = new RealmList<Integer>(Integer.class, osList, proxyState.getRealm$realm());
            return userProductIdsRealmList;
        }
    }

    @Override
    public void realmSet$userProductIds(RealmList<Integer> value) {
        // Under construction the list is left alone when defaults are not accepted, or when
        // "userProductIds" is in the exclude list. createOrUpdateUsingJsonObject adds it there
        // when the JSON has that key, so the JSON contents are applied afterwards instead.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("userProductIds")) {
                return;
            }
        }
        // From here the call replaces the list rather than merging: the native list is emptied,
        // then refilled in order. For example, stored [1, 2] and value [3, null, 7] give [3, null,
        // 7], and a null value leaves the list empty.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.userProductIdsIndex, RealmFieldType.INTEGER_LIST);
        osList.removeAll();
        if (value == null) {
            return;
        }
        for (Integer item : value) {
            // Null elements are kept as nulls, and each Integer goes in as a long, matching the
            // integer element type of the list column.
            if (item == null) {
                osList.addNull();
            } else {
                osList.addLong(item);
            }
        }
    }

    /**
     * Declares the table layout the app expects: 18 persisted properties and 0 computed ones. id
     * is the only primary key and the only indexed column. id, userId, processed and failure are
     * required. The 12 strings are nullable, and userProductIds is an integer value list.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ReportDataRealm", 18, 0);
        builder.addPersistedProperty("id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("userId", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("createdAt", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFileMouthImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFileTexturesImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFileRightEyeImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFileRightCheekImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFileLeftCheekImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFilePoreImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFilePigmentImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFileWrinkleImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFileForeheadImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFileLeftEyeImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("locationOfUpdatedFileCorrectImg", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("originalSelfieUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
        builder.addPersistedProperty("processed", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        builder.addPersistedProperty("failure", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
        // Value lists take only a primary-key flag; their element type comes from INTEGER_LIST.
        builder.addPersistedValueListProperty("userProductIds", RealmFieldType.INTEGER_LIST, !Property.PRIMARY_KEY);
        return builder.build();
    }

    /**
     * Returns the schema built once at class load; the same instance is returned on every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column indices against the given schema; the schema must contain an object named
     * "ReportDataRealm" with the field names used in the ColumnInfo constructor.
     */
    public static ReportDataRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ReportDataRealmColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ReportDataRealm";
    }

    /**
     * The returned list is unmodifiable and in schema order.
     */
    public static java.util.List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Imports one JSON object as a managed row. With update true, a row whose id matches is
     * reused; otherwise a new row is created with the JSON id. Only keys present in the JSON are
     * written, so on an update absent keys keep their stored values. A JSON null for a required
     * field throws IllegalArgumentException, and a missing "id" key throws when a new row is
     * needed.
     */
    @SuppressWarnings("cast")
    public static ReportDataRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1 because userProductIds is the only field this method can exclude.
        final java.util.List<String> excludeFields = new java.util.ArrayList<String>(1);
        ReportDataRealm obj = null;
        if (update) {
            Table table = realm.getTable(ReportDataRealm.class);
            ReportDataRealmColumnInfo columnInfo = (ReportDataRealmColumnInfo) realm.getSchema().getColumnInfo(ReportDataRealm.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            // A JSON null id leaves rowIndex at NO_MATCH, so the update branch finds nothing and
            // falls through to creating a new object.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context binds the new proxy to the matched row with an empty exclude
                    // list; the finally block clears the thread-local context even if construction
                    // throws, so the next proxy cannot pick up stale state.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ReportDataRealm.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ReportDataRealmRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; obj stays null in both cases.
        if (obj == null) {
            if (json.has("userProductIds")) {
                excludeFields.add("userProductIds");
            }
            // The key must be present even when its value is null; that case passes a null key to
            // row creation instead of throwing.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.ReportDataRealmRealmProxy) realm.createObjectInternal(ReportDataRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ReportDataRealmRealmProxy) realm.createObjectInternal(ReportDataRealm.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Works for both the proxy bound to an existing row and the newly created object, since
        // both implement the accessor interface.
        final ReportDataRealmRealmProxyInterface objProxy = (ReportDataRealmRealmProxyInterface) obj;
        // Each field follows the same rule: absent key means no write, JSON null means null for
        // nullable fields or an exception for required ones, and otherwise the typed value is
        // written.
        if (json.has("userId")) {
            if (json.isNull("userId")) {
                // The exception comes after the row may already have been created or partly
                // written by this call.
                throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
            } else {
                objProxy.realmSet$userId((int) json.getInt("userId"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                objProxy.realmSet$createdAt(null);
            } else {
                objProxy.realmSet$createdAt((String) json.getString("createdAt"));
            }
        }
        if (json.has("locationOfUpdatedFileMouthImg")) {
            if (json.isNull("locationOfUpdatedFileMouthImg")) {
                objProxy.realmSet$locationOfUpdatedFileMouthImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFileMouthImg((String) json.getString("locationOfUpdatedFileMouthImg"));
            }
        }
        if (json.has("locationOfUpdatedFileTexturesImg")) {
            if (json.isNull("locationOfUpdatedFileTexturesImg")) {
                objProxy.realmSet$locationOfUpdatedFileTexturesImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFileTexturesImg((String) json.getString("locationOfUpdatedFileTexturesImg"));
            }
        }
        if (json.has("locationOfUpdatedFileRightEyeImg")) {
            if (json.isNull("locationOfUpdatedFileRightEyeImg")) {
                objProxy.realmSet$locationOfUpdatedFileRightEyeImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFileRightEyeImg((String) json.getString("locationOfUpdatedFileRightEyeImg"));
            }
        }
        if (json.has("locationOfUpdatedFileRightCheekImg")) {
            if (json.isNull("locationOfUpdatedFileRightCheekImg")) {
                objProxy.realmSet$locationOfUpdatedFileRightCheekImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFileRightCheekImg((String) json.getString("locationOfUpdatedFileRightCheekImg"));
            }
        }
        if (json.has("locationOfUpdatedFileLeftCheekImg")) {
            if (json.isNull("locationOfUpdatedFileLeftCheekImg")) {
                objProxy.realmSet$locationOfUpdatedFileLeftCheekImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFileLeftCheekImg((String) json.getString("locationOfUpdatedFileLeftCheekImg"));
            }
        }
        if (json.has("locationOfUpdatedFilePoreImg")) {
            if (json.isNull("locationOfUpdatedFilePoreImg")) {
                objProxy.realmSet$locationOfUpdatedFilePoreImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFilePoreImg((String) json.getString("locationOfUpdatedFilePoreImg"));
            }
        }
        if (json.has("locationOfUpdatedFilePigmentImg")) {
            if (json.isNull("locationOfUpdatedFilePigmentImg")) {
                objProxy.realmSet$locationOfUpdatedFilePigmentImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFilePigmentImg((String) json.getString("locationOfUpdatedFilePigmentImg"));
            }
        }
        if (json.has("locationOfUpdatedFileWrinkleImg")) {
            if (json.isNull("locationOfUpdatedFileWrinkleImg")) {
                objProxy.realmSet$locationOfUpdatedFileWrinkleImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFileWrinkleImg((String) json.getString("locationOfUpdatedFileWrinkleImg"));
            }
        }
        if (json.has("locationOfUpdatedFileForeheadImg")) {
            if (json.isNull("locationOfUpdatedFileForeheadImg")) {
                objProxy.realmSet$locationOfUpdatedFileForeheadImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFileForeheadImg((String) json.getString("locationOfUpdatedFileForeheadImg"));
            }
        }
        if (json.has("locationOfUpdatedFileLeftEyeImg")) {
            if (json.isNull("locationOfUpdatedFileLeftEyeImg")) {
                objProxy.realmSet$locationOfUpdatedFileLeftEyeImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFileLeftEyeImg((String) json.getString("locationOfUpdatedFileLeftEyeImg"));
            }
        }
        if (json.has("locationOfUpdatedFileCorrectImg")) {
            if (json.isNull("locationOfUpdatedFileCorrectImg")) {
                objProxy.realmSet$locationOfUpdatedFileCorrectImg(null);
            } else {
                objProxy.realmSet$locationOfUpdatedFileCorrectImg((String) json.getString("locationOfUpdatedFileCorrectImg"));
            }
        }
        if (json.has("originalSelfieUrl")) {
            if (json.isNull("originalSelfieUrl")) {
                objProxy.realmSet$originalSelfieUrl(null);
            } else {
                objProxy.realmSet$originalSelfieUrl((String) json.getString("originalSelfieUrl"));
            }
        }
        if (json.has("processed")) {
            if (json.isNull("processed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'processed' to null.");
            } else {
                objProxy.realmSet$processed((boolean) json.getBoolean("processed"));
            }
        }
        if (json.has("failure")) {
            if (json.isNull("failure")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'failure' to null.");
            } else {
                objProxy.realmSet$failure((boolean) json.getBoolean("failure"));
            }
        }
        // Runs for every call, after the scalar fields; ProxyUtils fills the managed list using
        // the "userProductIds" key of the JSON.
        ProxyUtils.setRealmListWithJsonObject(objProxy.realmGet$userProductIds(), json, "userProductIds");
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged model instance, then copies it into the realm in
     * one step. Keys may appear in any order, unknown keys are skipped, and the object must
     * contain a non-null "id".
     */
    @SuppressWarnings("cast")
    public static ReportDataRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, not a proxy, collects the values first, so nothing is written to
        // the realm if parsing throws part-way.
        ReportDataRealm obj = new ReportDataRealm();
        final ReportDataRealmRealmProxyInterface objProxy = (ReportDataRealmRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing so the reader is not left in front of
                // an unread value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((int) reader.nextInt());
                }
                // Set only after a non-null id was read, because the null branch has already
                // thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("userId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'userId' to null.");
                } else {
                    objProxy.realmSet$userId((int) reader.nextInt());
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$createdAt(null);
                } else {
                    objProxy.realmSet$createdAt((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFileMouthImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFileMouthImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFileMouthImg((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFileTexturesImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFileTexturesImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFileTexturesImg((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFileRightEyeImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFileRightEyeImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFileRightEyeImg((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFileRightCheekImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFileRightCheekImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFileRightCheekImg((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFileLeftCheekImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFileLeftCheekImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFileLeftCheekImg((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFilePoreImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFilePoreImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFilePoreImg((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFilePigmentImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFilePigmentImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFilePigmentImg((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFileWrinkleImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFileWrinkleImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFileWrinkleImg((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFileForeheadImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFileForeheadImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFileForeheadImg((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFileLeftEyeImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFileLeftEyeImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFileLeftEyeImg((String) reader.nextString());
                }
            } else if (name.equals("locationOfUpdatedFileCorrectImg")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$locationOfUpdatedFileCorrectImg(null);
                } else {
                    objProxy.realmSet$locationOfUpdatedFileCorrectImg((String) reader.nextString());
                }
            } else if (name.equals("originalSelfieUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$originalSelfieUrl(null);
                } else {
                    objProxy.realmSet$originalSelfieUrl((String) reader.nextString());
                }
            } else if (name.equals("processed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'processed' to null.");
                } else {
                    objProxy.realmSet$processed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("failure")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'failure' to null.");
                } else {
                    objProxy.realmSet$failure((boolean) reader.nextBoolean());
                }
            } else if (name.equals("userProductIds")) {
                // The whole JSON array is read by ProxyUtils into a list, which replaces whatever
                // the unmanaged object held.
                objProxy.realmSet$userProductIds(ProxyUtils.createRealmListWithJsonStream(Integer.class, reader));
            } else {
                // Unknown keys are skipped value and all, so extra JSON fields do not break the
                // import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the closing brace, so the whole object has been consumed even when
        // the key is missing.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // copyToRealm turns the unmanaged instance into a managed one; the result is cast back to
        // the model type.
        return (ReportDataRealm) realm.copyToRealm(obj);
    }

    /**
     * Entry point for copying a model object into a realm. An object already managed by this realm
     * file on the same thread is returned as is. Otherwise the cache returns any proxy already
     * made for this source, and an update with a matching id writes into the existing row. All
     * other cases create a new row through copy.
     */
    public static ReportDataRealm copyOrUpdate(Realm realm, ReportDataRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            // The thread check runs before the path check, so an object managed on another thread
            // is rejected even if it belongs to the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same file path means the object already lives in this realm, so no
            // copy is made.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already produced in this operation, so one
        // source appearing twice yields one managed object.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ReportDataRealm) cachedRealmObject;
        }

        ReportDataRealm realmObject = null;
        // Downgraded to false when no row has the source's id, so an update request on a new id
        // still creates the row through copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ReportDataRealm.class);
            ReportDataRealmColumnInfo columnInfo = (ReportDataRealmColumnInfo) realm.getSchema().getColumnInfo(ReportDataRealm.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ReportDataRealmRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // Binds a fresh proxy to the found row; the context is cleared in finally so
                    // it does not leak into later constructions on this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.ReportDataRealmRealmProxy();
                    // Cached before update runs, so any later lookup of the same source within
                    // this operation reuses this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's id, then copies each field through the new proxy's
     * setters. Construction is finished by then, so every write goes straight to the row. id is
     * not copied again because it was fixed at creation, and its setter would throw.
     */
    public static ReportDataRealm copy(Realm realm, ReportDataRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ReportDataRealm) cachedRealmObject;
        }

        // No fields are excluded, and the boolean argument differs from the true used by the JSON
        // import; the field values are written explicitly below in any case.
        ReportDataRealm realmObject = realm.createObjectInternal(ReportDataRealm.class, ((ReportDataRealmRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());

        // Cached before the field copy so the mapping from source to managed object exists as soon
        // as the row does.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ReportDataRealmRealmProxyInterface realmObjectSource = (ReportDataRealmRealmProxyInterface) newObject;
        ReportDataRealmRealmProxyInterface realmObjectCopy = (ReportDataRealmRealmProxyInterface) realmObject;

        realmObjectCopy.realmSet$userId(realmObjectSource.realmGet$userId());
        realmObjectCopy.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
        realmObjectCopy.realmSet$locationOfUpdatedFileMouthImg(realmObjectSource.realmGet$locationOfUpdatedFileMouthImg());
        realmObjectCopy.realmSet$locationOfUpdatedFileTexturesImg(realmObjectSource.realmGet$locationOfUpdatedFileTexturesImg());
        realmObjectCopy.realmSet$locationOfUpdatedFileRightEyeImg(realmObjectSource.realmGet$locationOfUpdatedFileRightEyeImg());
        realmObjectCopy.realmSet$locationOfUpdatedFileRightCheekImg(realmObjectSource.realmGet$locationOfUpdatedFileRightCheekImg());
        realmObjectCopy.realmSet$locationOfUpdatedFileLeftCheekImg(realmObjectSource.realmGet$locationOfUpdatedFileLeftCheekImg());
        realmObjectCopy.realmSet$locationOfUpdatedFilePoreImg(realmObjectSource.realmGet$locationOfUpdatedFilePoreImg());
        realmObjectCopy.realmSet$locationOfUpdatedFilePigmentImg(realmObjectSource.realmGet$locationOfUpdatedFilePigmentImg());
        realmObjectCopy.realmSet$locationOfUpdatedFileWrinkleImg(realmObjectSource.realmGet$locationOfUpdatedFileWrinkleImg());
        realmObjectCopy.realmSet$locationOfUpdatedFileForeheadImg(realmObjectSource.realmGet$locationOfUpdatedFileForeheadImg());
        realmObjectCopy.realmSet$locationOfUpdatedFileLeftEyeImg(realmObjectSource.realmGet$locationOfUpdatedFileLeftEyeImg());
        realmObjectCopy.realmSet$locationOfUpdatedFileCorrectImg(realmObjectSource.realmGet$locationOfUpdatedFileCorrectImg());
        realmObjectCopy.realmSet$originalSelfieUrl(realmObjectSource.realmGet$originalSelfieUrl());
        realmObjectCopy.realmSet$processed(realmObjectSource.realmGet$processed());
        realmObjectCopy.realmSet$failure(realmObjectSource.realmGet$failure());
        // The list setter clears the new row's list and appends the source's elements in order; a
        // null source list leaves it empty.
        realmObjectCopy.realmSet$userProductIds(realmObjectSource.realmGet$userProductIds());
        return realmObject;
    }

    /**
     * Writes one object straight into the table through native calls and returns its row index
     * without building a proxy. A new row is created for the id; an existing row with that id
     * throws. Null strings are simply not written, so the new row keeps its initial value in those
     * columns.
     */
    public static long insert(Realm realm, ReportDataRealm object, Map<RealmModel,Long> cache) {
        // An object already managed by this realm file is not written again; its current row index
        // is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ReportDataRealm.class);
        long tableNativePtr = table.getNativePtr();
        ReportDataRealmColumnInfo columnInfo = (ReportDataRealmColumnInfo) realm.getSchema().getColumnInfo(ReportDataRealm.class);
        long pkColumnIndex = columnInfo.idIndex;
        ReportDataRealmRealmProxyInterface object2 = (ReportDataRealmRealmProxyInterface) object;
        // The int id is boxed into an Integer here, so the null test below is checked against a
        // boxed value.
        Integer primaryKeyValue = object2.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object2.realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object2.realmGet$id());
        } else {
            // Insert never overwrites: if id 5 already exists, inserting another object with id 5
            // throws instead of touching that row. insertOrUpdate is the variant that reuses the
            // row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row for this source object; the batch variant checks this map to skip
        // objects it has already written.
        cache.put(object, rowIndex);
        // The false argument marks these as ordinary writes, not default values.
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, object2.realmGet$userId(), false);
        String realmGet$createdAt = object2.realmGet$createdAt();
        // Skipping null is enough only because the row was just created; insertOrUpdate must write
        // an explicit null instead.
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
        }
        String realmGet$locationOfUpdatedFileMouthImg = object2.realmGet$locationOfUpdatedFileMouthImg();
        if (realmGet$locationOfUpdatedFileMouthImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileMouthImgIndex, rowIndex, realmGet$locationOfUpdatedFileMouthImg, false);
        }
        String realmGet$locationOfUpdatedFileTexturesImg = object2.realmGet$locationOfUpdatedFileTexturesImg();
        if (realmGet$locationOfUpdatedFileTexturesImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileTexturesImgIndex, rowIndex, realmGet$locationOfUpdatedFileTexturesImg, false);
        }
        String realmGet$locationOfUpdatedFileRightEyeImg = object2.realmGet$locationOfUpdatedFileRightEyeImg();
        if (realmGet$locationOfUpdatedFileRightEyeImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileRightEyeImgIndex, rowIndex, realmGet$locationOfUpdatedFileRightEyeImg, false);
        }
        String realmGet$locationOfUpdatedFileRightCheekImg = object2.realmGet$locationOfUpdatedFileRightCheekImg();
        if (realmGet$locationOfUpdatedFileRightCheekImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileRightCheekImgIndex, rowIndex, realmGet$locationOfUpdatedFileRightCheekImg, false);
        }
        String realmGet$locationOfUpdatedFileLeftCheekImg = object2.realmGet$locationOfUpdatedFileLeftCheekImg();
        if (realmGet$locationOfUpdatedFileLeftCheekImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileLeftCheekImgIndex, rowIndex, realmGet$locationOfUpdatedFileLeftCheekImg, false);
        }
        String realmGet$locationOfUpdatedFilePoreImg = object2.realmGet$locationOfUpdatedFilePoreImg();
        if (realmGet$locationOfUpdatedFilePoreImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFilePoreImgIndex, rowIndex, realmGet$locationOfUpdatedFilePoreImg, false);
        }
        String realmGet$locationOfUpdatedFilePigmentImg = object2.realmGet$locationOfUpdatedFilePigmentImg();
        if (realmGet$locationOfUpdatedFilePigmentImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFilePigmentImgIndex, rowIndex, realmGet$locationOfUpdatedFilePigmentImg, false);
        }
        String realmGet$locationOfUpdatedFileWrinkleImg = object2.realmGet$locationOfUpdatedFileWrinkleImg();
        if (realmGet$locationOfUpdatedFileWrinkleImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileWrinkleImgIndex, rowIndex, realmGet$locationOfUpdatedFileWrinkleImg, false);
        }
        String realmGet$locationOfUpdatedFileForeheadImg = object2.realmGet$locationOfUpdatedFileForeheadImg();
        if (realmGet$locationOfUpdatedFileForeheadImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileForeheadImgIndex, rowIndex, realmGet$locationOfUpdatedFileForeheadImg, false);
        }
        String realmGet$locationOfUpdatedFileLeftEyeImg = object2.realmGet$locationOfUpdatedFileLeftEyeImg();
        if (realmGet$locationOfUpdatedFileLeftEyeImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileLeftEyeImgIndex, rowIndex, realmGet$locationOfUpdatedFileLeftEyeImg, false);
        }
        String realmGet$locationOfUpdatedFileCorrectImg = object2.realmGet$locationOfUpdatedFileCorrectImg();
        if (realmGet$locationOfUpdatedFileCorrectImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileCorrectImgIndex, rowIndex, realmGet$locationOfUpdatedFileCorrectImg, false);
        }
        String realmGet$originalSelfieUrl = object2.realmGet$originalSelfieUrl();
        if (realmGet$originalSelfieUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalSelfieUrlIndex, rowIndex, realmGet$originalSelfieUrl, false);
        }
        // Both booleans are primitives and are written without a null check.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.processedIndex, rowIndex, object2.realmGet$processed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.failureIndex, rowIndex, object2.realmGet$failure(), false);
        RealmList<Integer> realmGet$userProductIds = object2.realmGet$userProductIds();
        if (realmGet$userProductIds != null) {
            // The list is appended to the freshly created row's empty list, and only when the
            // source list is non-null; null elements stay null.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userProductIdsIndex);
            for (Integer elem : realmGet$userProductIds) {
                if (elem == null) {
                    osList.addNull();
                } else {
                    osList.addLong(elem.longValue());
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column indices are fetched once for all
     * objects. Objects already in the cache are skipped, so a repeated object is written once.
     * Objects already managed by this realm file are recorded with their own row index, and a
     * duplicate id still throws.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ReportDataRealm.class);
        long tableNativePtr = table.getNativePtr();
        ReportDataRealmColumnInfo columnInfo = (ReportDataRealmColumnInfo) realm.getSchema().getColumnInfo(ReportDataRealm.class);
        long pkColumnIndex = columnInfo.idIndex;
        ReportDataRealm object = null;
        while (objects.hasNext()) {
            object = (ReportDataRealm) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects from this file are mapped to their existing row and not written
                // again.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                ReportDataRealmRealmProxyInterface object2 = (ReportDataRealmRealmProxyInterface) object;
                Integer primaryKeyValue = object2.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object2.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object2.realmGet$id());
                } else {
                    // The exception stops the loop, so objects later in the iterator are not
                    // written, while earlier ones have already been.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, object2.realmGet$userId(), false);
                String realmGet$createdAt = object2.realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
                }
                String realmGet$locationOfUpdatedFileMouthImg = object2.realmGet$locationOfUpdatedFileMouthImg();
                if (realmGet$locationOfUpdatedFileMouthImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileMouthImgIndex, rowIndex, realmGet$locationOfUpdatedFileMouthImg, false);
                }
                String realmGet$locationOfUpdatedFileTexturesImg = object2.realmGet$locationOfUpdatedFileTexturesImg();
                if (realmGet$locationOfUpdatedFileTexturesImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileTexturesImgIndex, rowIndex, realmGet$locationOfUpdatedFileTexturesImg, false);
                }
                String realmGet$locationOfUpdatedFileRightEyeImg = object2.realmGet$locationOfUpdatedFileRightEyeImg();
                if (realmGet$locationOfUpdatedFileRightEyeImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileRightEyeImgIndex, rowIndex, realmGet$locationOfUpdatedFileRightEyeImg, false);
                }
                String realmGet$locationOfUpdatedFileRightCheekImg = object2.realmGet$locationOfUpdatedFileRightCheekImg();
                if (realmGet$locationOfUpdatedFileRightCheekImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileRightCheekImgIndex, rowIndex, realmGet$locationOfUpdatedFileRightCheekImg, false);
                }
                String realmGet$locationOfUpdatedFileLeftCheekImg = object2.realmGet$locationOfUpdatedFileLeftCheekImg();
                if (realmGet$locationOfUpdatedFileLeftCheekImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileLeftCheekImgIndex, rowIndex, realmGet$locationOfUpdatedFileLeftCheekImg, false);
                }
                String realmGet$locationOfUpdatedFilePoreImg = object2.realmGet$locationOfUpdatedFilePoreImg();
                if (realmGet$locationOfUpdatedFilePoreImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFilePoreImgIndex, rowIndex, realmGet$locationOfUpdatedFilePoreImg, false);
                }
                String realmGet$locationOfUpdatedFilePigmentImg = object2.realmGet$locationOfUpdatedFilePigmentImg();
                if (realmGet$locationOfUpdatedFilePigmentImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFilePigmentImgIndex, rowIndex, realmGet$locationOfUpdatedFilePigmentImg, false);
                }
                String realmGet$locationOfUpdatedFileWrinkleImg = object2.realmGet$locationOfUpdatedFileWrinkleImg();
                if (realmGet$locationOfUpdatedFileWrinkleImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileWrinkleImgIndex, rowIndex, realmGet$locationOfUpdatedFileWrinkleImg, false);
                }
                String realmGet$locationOfUpdatedFileForeheadImg = object2.realmGet$locationOfUpdatedFileForeheadImg();
                if (realmGet$locationOfUpdatedFileForeheadImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileForeheadImgIndex, rowIndex, realmGet$locationOfUpdatedFileForeheadImg, false);
                }
                String realmGet$locationOfUpdatedFileLeftEyeImg = object2.realmGet$locationOfUpdatedFileLeftEyeImg();
                if (realmGet$locationOfUpdatedFileLeftEyeImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileLeftEyeImgIndex, rowIndex, realmGet$locationOfUpdatedFileLeftEyeImg, false);
                }
                String realmGet$locationOfUpdatedFileCorrectImg = object2.realmGet$locationOfUpdatedFileCorrectImg();
                if (realmGet$locationOfUpdatedFileCorrectImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileCorrectImgIndex, rowIndex, realmGet$locationOfUpdatedFileCorrectImg, false);
                }
                String realmGet$originalSelfieUrl = object2.realmGet$originalSelfieUrl();
                if (realmGet$originalSelfieUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.originalSelfieUrlIndex, rowIndex, realmGet$originalSelfieUrl, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.processedIndex, rowIndex, object2.realmGet$processed(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.failureIndex, rowIndex, object2.realmGet$failure(), false);
                // Same list handling as the single insert: appended to the new row only when the
                // source list is non-null.
                RealmList<Integer> realmGet$userProductIds = object2.realmGet$userProductIds();
                if (realmGet$userProductIds != null) {
                    OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userProductIdsIndex);
                    for (Integer elem : realmGet$userProductIds) {
                        if (elem == null) {
                            osList.addNull();
                        } else {
                            osList.addLong(elem.longValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused and fully overwritten instead of throwing.
     * For example, a stored row id 5 with createdAt "a" and list [1, 2], given an object id 5 with
     * createdAt null and list [9], ends with createdAt null and list [9].
     */
    public static long insertOrUpdate(Realm realm, ReportDataRealm object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ReportDataRealm.class);
        long tableNativePtr = table.getNativePtr();
        ReportDataRealmColumnInfo columnInfo = (ReportDataRealmColumnInfo) realm.getSchema().getColumnInfo(ReportDataRealm.class);
        long pkColumnIndex = columnInfo.idIndex;
        ReportDataRealmRealmProxyInterface object2 = (ReportDataRealmRealmProxyInterface) object;
        // rowIndex stays NO_MATCH unless the lookup finds the id; in that case the row is created
        // just below.
        long rowIndex = Table.NO_MATCH;
            Integer primaryKeyValue = object2.realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object2.realmGet$id());
            }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object2.realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, object2.realmGet$userId(), false);
        String realmGet$createdAt = object2.realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
        } else {
            // An explicit null is needed here because a reused row may still hold an older string;
            // skipping the write would leave that stale value.
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFileMouthImg = object2.realmGet$locationOfUpdatedFileMouthImg();
        if (realmGet$locationOfUpdatedFileMouthImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileMouthImgIndex, rowIndex, realmGet$locationOfUpdatedFileMouthImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileMouthImgIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFileTexturesImg = object2.realmGet$locationOfUpdatedFileTexturesImg();
        if (realmGet$locationOfUpdatedFileTexturesImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileTexturesImgIndex, rowIndex, realmGet$locationOfUpdatedFileTexturesImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileTexturesImgIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFileRightEyeImg = object2.realmGet$locationOfUpdatedFileRightEyeImg();
        if (realmGet$locationOfUpdatedFileRightEyeImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileRightEyeImgIndex, rowIndex, realmGet$locationOfUpdatedFileRightEyeImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileRightEyeImgIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFileRightCheekImg = object2.realmGet$locationOfUpdatedFileRightCheekImg();
        if (realmGet$locationOfUpdatedFileRightCheekImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileRightCheekImgIndex, rowIndex, realmGet$locationOfUpdatedFileRightCheekImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileRightCheekImgIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFileLeftCheekImg = object2.realmGet$locationOfUpdatedFileLeftCheekImg();
        if (realmGet$locationOfUpdatedFileLeftCheekImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileLeftCheekImgIndex, rowIndex, realmGet$locationOfUpdatedFileLeftCheekImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileLeftCheekImgIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFilePoreImg = object2.realmGet$locationOfUpdatedFilePoreImg();
        if (realmGet$locationOfUpdatedFilePoreImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFilePoreImgIndex, rowIndex, realmGet$locationOfUpdatedFilePoreImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFilePoreImgIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFilePigmentImg = object2.realmGet$locationOfUpdatedFilePigmentImg();
        if (realmGet$locationOfUpdatedFilePigmentImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFilePigmentImgIndex, rowIndex, realmGet$locationOfUpdatedFilePigmentImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFilePigmentImgIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFileWrinkleImg = object2.realmGet$locationOfUpdatedFileWrinkleImg();
        if (realmGet$locationOfUpdatedFileWrinkleImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileWrinkleImgIndex, rowIndex, realmGet$locationOfUpdatedFileWrinkleImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileWrinkleImgIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFileForeheadImg = object2.realmGet$locationOfUpdatedFileForeheadImg();
        if (realmGet$locationOfUpdatedFileForeheadImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileForeheadImgIndex, rowIndex, realmGet$locationOfUpdatedFileForeheadImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileForeheadImgIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFileLeftEyeImg = object2.realmGet$locationOfUpdatedFileLeftEyeImg();
        if (realmGet$locationOfUpdatedFileLeftEyeImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileLeftEyeImgIndex, rowIndex, realmGet$locationOfUpdatedFileLeftEyeImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileLeftEyeImgIndex, rowIndex, false);
        }
        String realmGet$locationOfUpdatedFileCorrectImg = object2.realmGet$locationOfUpdatedFileCorrectImg();
        if (realmGet$locationOfUpdatedFileCorrectImg != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileCorrectImgIndex, rowIndex, realmGet$locationOfUpdatedFileCorrectImg, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileCorrectImgIndex, rowIndex, false);
        }
        String realmGet$originalSelfieUrl = object2.realmGet$originalSelfieUrl();
        if (realmGet$originalSelfieUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.originalSelfieUrlIndex, rowIndex, realmGet$originalSelfieUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.originalSelfieUrlIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.processedIndex, rowIndex, object2.realmGet$processed(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.failureIndex, rowIndex, object2.realmGet$failure(), false);
        // The list is cleared before refilling so a reused row does not keep its old elements; a
        // null source list leaves it empty.
        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userProductIdsIndex);
        osList.removeAll();
        RealmList<Integer> realmGet$userProductIds = object2.realmGet$userProductIds();
        if (realmGet$userProductIds != null) {
            for (Integer elem : realmGet$userProductIds) {
                if (elem == null) {
                    osList.addNull();
                } else {
                    osList.addLong(elem.longValue());
                }
            }
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same overwrite rules, fetching the table and column
     * indices once. Objects already in the cache are skipped, and objects already managed by this
     * realm file are recorded with their own row index.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ReportDataRealm.class);
        long tableNativePtr = table.getNativePtr();
        ReportDataRealmColumnInfo columnInfo = (ReportDataRealmColumnInfo) realm.getSchema().getColumnInfo(ReportDataRealm.class);
        long pkColumnIndex = columnInfo.idIndex;
        ReportDataRealm object = null;
        while (objects.hasNext()) {
            object = (ReportDataRealm) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                ReportDataRealmRealmProxyInterface object2 = (ReportDataRealmRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                    Integer primaryKeyValue = object2.realmGet$id();
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, object2.realmGet$id());
                    }
                if (rowIndex == Table.NO_MATCH) {
                    // Row creation runs only when the id is not yet present; otherwise the
                    // existing row is overwritten field by field below.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, object2.realmGet$id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.userIdIndex, rowIndex, object2.realmGet$userId(), false);
                String realmGet$createdAt = object2.realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFileMouthImg = object2.realmGet$locationOfUpdatedFileMouthImg();
                if (realmGet$locationOfUpdatedFileMouthImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileMouthImgIndex, rowIndex, realmGet$locationOfUpdatedFileMouthImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileMouthImgIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFileTexturesImg = object2.realmGet$locationOfUpdatedFileTexturesImg();
                if (realmGet$locationOfUpdatedFileTexturesImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileTexturesImgIndex, rowIndex, realmGet$locationOfUpdatedFileTexturesImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileTexturesImgIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFileRightEyeImg = object2.realmGet$locationOfUpdatedFileRightEyeImg();
                if (realmGet$locationOfUpdatedFileRightEyeImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileRightEyeImgIndex, rowIndex, realmGet$locationOfUpdatedFileRightEyeImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileRightEyeImgIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFileRightCheekImg = object2.realmGet$locationOfUpdatedFileRightCheekImg();
                if (realmGet$locationOfUpdatedFileRightCheekImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileRightCheekImgIndex, rowIndex, realmGet$locationOfUpdatedFileRightCheekImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileRightCheekImgIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFileLeftCheekImg = object2.realmGet$locationOfUpdatedFileLeftCheekImg();
                if (realmGet$locationOfUpdatedFileLeftCheekImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileLeftCheekImgIndex, rowIndex, realmGet$locationOfUpdatedFileLeftCheekImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileLeftCheekImgIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFilePoreImg = object2.realmGet$locationOfUpdatedFilePoreImg();
                if (realmGet$locationOfUpdatedFilePoreImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFilePoreImgIndex, rowIndex, realmGet$locationOfUpdatedFilePoreImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFilePoreImgIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFilePigmentImg = object2.realmGet$locationOfUpdatedFilePigmentImg();
                if (realmGet$locationOfUpdatedFilePigmentImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFilePigmentImgIndex, rowIndex, realmGet$locationOfUpdatedFilePigmentImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFilePigmentImgIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFileWrinkleImg = object2.realmGet$locationOfUpdatedFileWrinkleImg();
                if (realmGet$locationOfUpdatedFileWrinkleImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileWrinkleImgIndex, rowIndex, realmGet$locationOfUpdatedFileWrinkleImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileWrinkleImgIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFileForeheadImg = object2.realmGet$locationOfUpdatedFileForeheadImg();
                if (realmGet$locationOfUpdatedFileForeheadImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileForeheadImgIndex, rowIndex, realmGet$locationOfUpdatedFileForeheadImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileForeheadImgIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFileLeftEyeImg = object2.realmGet$locationOfUpdatedFileLeftEyeImg();
                if (realmGet$locationOfUpdatedFileLeftEyeImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileLeftEyeImgIndex, rowIndex, realmGet$locationOfUpdatedFileLeftEyeImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileLeftEyeImgIndex, rowIndex, false);
                }
                String realmGet$locationOfUpdatedFileCorrectImg = object2.realmGet$locationOfUpdatedFileCorrectImg();
                if (realmGet$locationOfUpdatedFileCorrectImg != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.locationOfUpdatedFileCorrectImgIndex, rowIndex, realmGet$locationOfUpdatedFileCorrectImg, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.locationOfUpdatedFileCorrectImgIndex, rowIndex, false);
                }
                String realmGet$originalSelfieUrl = object2.realmGet$originalSelfieUrl();
                if (realmGet$originalSelfieUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.originalSelfieUrlIndex, rowIndex, realmGet$originalSelfieUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.originalSelfieUrlIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.processedIndex, rowIndex, object2.realmGet$processed(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.failureIndex, rowIndex, object2.realmGet$failure(), false);
                // Cleared per object before refilling, so a row reused by the iterator keeps only
                // the new elements.
                OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.userProductIdsIndex);
                osList.removeAll();
                RealmList<Integer> realmGet$userProductIds = object2.realmGet$userProductIds();
                if (realmGet$userProductIds != null) {
                    for (Integer elem : realmGet$userProductIds) {
                        if (elem == null) {
                            osList.addNull();
                        } else {
                            osList.addLong(elem.longValue());
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, up to maxDepth. It returns null past the depth
     * limit or for a null object. The cache records each source with the shallowest depth at which
     * it was copied, so a source reached again deeper returns the cached copy. A source reached
     * again at a shallower depth is refilled into the same copy with the lower depth.
     */
    public static ReportDataRealm createDetachedCopy(ReportDataRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ReportDataRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ReportDataRealm();
            // Registered before the fields are copied, so a later lookup of the same source finds
            // this copy.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ReportDataRealm)cachedObject.object;
            }
            unmanagedObject = (ReportDataRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ReportDataRealmRealmProxyInterface unmanagedCopy = (ReportDataRealmRealmProxyInterface) unmanagedObject;
        ReportDataRealmRealmProxyInterface realmSource = (ReportDataRealmRealmProxyInterface) realmObject;
        // The id is copied here, unlike in copy, because the target is a plain unmanaged object
        // rather than a proxy with a fixed key.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$userId(realmSource.realmGet$userId());
        unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
        unmanagedCopy.realmSet$locationOfUpdatedFileMouthImg(realmSource.realmGet$locationOfUpdatedFileMouthImg());
        unmanagedCopy.realmSet$locationOfUpdatedFileTexturesImg(realmSource.realmGet$locationOfUpdatedFileTexturesImg());
        unmanagedCopy.realmSet$locationOfUpdatedFileRightEyeImg(realmSource.realmGet$locationOfUpdatedFileRightEyeImg());
        unmanagedCopy.realmSet$locationOfUpdatedFileRightCheekImg(realmSource.realmGet$locationOfUpdatedFileRightCheekImg());
        unmanagedCopy.realmSet$locationOfUpdatedFileLeftCheekImg(realmSource.realmGet$locationOfUpdatedFileLeftCheekImg());
        unmanagedCopy.realmSet$locationOfUpdatedFilePoreImg(realmSource.realmGet$locationOfUpdatedFilePoreImg());
        unmanagedCopy.realmSet$locationOfUpdatedFilePigmentImg(realmSource.realmGet$locationOfUpdatedFilePigmentImg());
        unmanagedCopy.realmSet$locationOfUpdatedFileWrinkleImg(realmSource.realmGet$locationOfUpdatedFileWrinkleImg());
        unmanagedCopy.realmSet$locationOfUpdatedFileForeheadImg(realmSource.realmGet$locationOfUpdatedFileForeheadImg());
        unmanagedCopy.realmSet$locationOfUpdatedFileLeftEyeImg(realmSource.realmGet$locationOfUpdatedFileLeftEyeImg());
        unmanagedCopy.realmSet$locationOfUpdatedFileCorrectImg(realmSource.realmGet$locationOfUpdatedFileCorrectImg());
        unmanagedCopy.realmSet$originalSelfieUrl(realmSource.realmGet$originalSelfieUrl());
        unmanagedCopy.realmSet$processed(realmSource.realmGet$processed());
        unmanagedCopy.realmSet$failure(realmSource.realmGet$failure());

        // Deep copy of userProductIds
        unmanagedCopy.realmSet$userProductIds(new RealmList<Integer>());
        unmanagedCopy.realmGet$userProductIds().addAll(realmSource.realmGet$userProductIds());

        return unmanagedObject;
    }

    /**
     * Overwrites every field except id on an already managed target with the source's values,
     * through the proxy setters. The id needs no write because copyOrUpdate found this row by that
     * id, and the id setter would throw. Returns the target itself.
     */
    static ReportDataRealm update(Realm realm, ReportDataRealm realmObject, ReportDataRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ReportDataRealmRealmProxyInterface realmObjectTarget = (ReportDataRealmRealmProxyInterface) realmObject;
        ReportDataRealmRealmProxyInterface realmObjectSource = (ReportDataRealmRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$userId(realmObjectSource.realmGet$userId());
        realmObjectTarget.realmSet$createdAt(realmObjectSource.realmGet$createdAt());
        realmObjectTarget.realmSet$locationOfUpdatedFileMouthImg(realmObjectSource.realmGet$locationOfUpdatedFileMouthImg());
        realmObjectTarget.realmSet$locationOfUpdatedFileTexturesImg(realmObjectSource.realmGet$locationOfUpdatedFileTexturesImg());
        realmObjectTarget.realmSet$locationOfUpdatedFileRightEyeImg(realmObjectSource.realmGet$locationOfUpdatedFileRightEyeImg());
        realmObjectTarget.realmSet$locationOfUpdatedFileRightCheekImg(realmObjectSource.realmGet$locationOfUpdatedFileRightCheekImg());
        realmObjectTarget.realmSet$locationOfUpdatedFileLeftCheekImg(realmObjectSource.realmGet$locationOfUpdatedFileLeftCheekImg());
        realmObjectTarget.realmSet$locationOfUpdatedFilePoreImg(realmObjectSource.realmGet$locationOfUpdatedFilePoreImg());
        realmObjectTarget.realmSet$locationOfUpdatedFilePigmentImg(realmObjectSource.realmGet$locationOfUpdatedFilePigmentImg());
        realmObjectTarget.realmSet$locationOfUpdatedFileWrinkleImg(realmObjectSource.realmGet$locationOfUpdatedFileWrinkleImg());
        realmObjectTarget.realmSet$locationOfUpdatedFileForeheadImg(realmObjectSource.realmGet$locationOfUpdatedFileForeheadImg());
        realmObjectTarget.realmSet$locationOfUpdatedFileLeftEyeImg(realmObjectSource.realmGet$locationOfUpdatedFileLeftEyeImg());
        realmObjectTarget.realmSet$locationOfUpdatedFileCorrectImg(realmObjectSource.realmGet$locationOfUpdatedFileCorrectImg());
        realmObjectTarget.realmSet$originalSelfieUrl(realmObjectSource.realmGet$originalSelfieUrl());
        realmObjectTarget.realmSet$processed(realmObjectSource.realmGet$processed());
        realmObjectTarget.realmSet$failure(realmObjectSource.realmGet$failure());
        // Replaces the target row's list with the source's elements, clearing the old ones first.
        realmObjectTarget.realmSet$userProductIds(realmObjectSource.realmGet$userProductIds());
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared exactly, so a proxy is never equal to an unmanaged model instance,
        // even one with the same field values.
        if (o == null || getClass() != o.getClass()) return false;

        ReportDataRealmRealmProxy aReportDataRealm = (ReportDataRealmRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aReportDataRealm.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, while one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aReportDataRealm.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after the path and table name have matched.
        if (proxyState.getRow$realm().getIndex() != aReportDataRealm.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
