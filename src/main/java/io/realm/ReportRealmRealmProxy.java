/*
 * Maps a ReportRealm object onto one row of the Realm table "ReportRealm" and copies object graphs
 * into and out of that table. Each accessor reads or writes the row through column indexes held in
 * ReportRealmColumnInfo, which are resolved once from the schema. The static entry points (JSON
 * import, copyOrUpdate, insert, insertOrUpdate, createDetachedCopy) all key rows by the integer
 * primary key report_id. They share one identity map per call, so an object met twice is stored
 * once and cycles end. A managed instance is built by filling BaseRealm.objectContext for the
 * current thread, calling the constructor, and then clearing the context in a finally block.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.talvafen.models.products.ProductRealm;
import com.talvafen.models.report.ReportDataRealm;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.models.report.ScoreRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed view of a ReportRealm row: a getter reads the row live, and a setter either writes the
 * row or, while the object is still under construction, writes it as a default value. It extends
 * the model class, so the rest of the app can use it where a ReportRealm is expected.
 */
public class ReportRealmRealmProxy extends ReportRealm
        implements RealmObjectProxy, ReportRealmRealmProxyInterface {

    /**
     * Per-schema table of the six column indexes this class uses, so accessors never look up a
     * column by name at runtime.
     */
    static final class ReportRealmColumnInfo extends ColumnInfo {
        /**
         * Returns a copy that keeps this instance's indexes; the flag is passed through to the
         * ColumnInfo base constructor as its mutability.
         */
        @Override
        protected final ColumnInfo copy(boolean src) {
            return new ReportRealmColumnInfo(this, src);
        }
        /**
         * Copies all six indexes from src to dst; both must be ReportRealmColumnInfo or the casts
         * throw ClassCastException.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ReportRealmColumnInfo src = (ReportRealmColumnInfo) rawSrc;
            final ReportRealmColumnInfo dst = (ReportRealmColumnInfo) rawDst;
            dst.report_idIndex = src.report_idIndex;
            dst.user_idIndex = src.user_idIndex;
            dst.reportDataIndex = src.reportDataIndex;
            dst.scoreIndex = src.scoreIndex;
            dst.productsIndex = src.productsIndex;
            dst.isMonthIndex = src.isMonthIndex;
        }
        /**
         * Column positions inside the ReportRealm table, filled from the schema at construction or
         * copied from another instance.
         */
        long report_idIndex;
        long user_idIndex;
        long reportDataIndex;
        long scoreIndex;
        long productsIndex;
        long isMonthIndex;

        /**
         * super(6) sizes the base for six columns, and each addColumnDetails call resolves one
         * field name against the "ReportRealm" object schema and returns its column index.
         */
        ReportRealmColumnInfo(OsSchemaInfo schemaInfo) {
            super(6);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ReportRealm");
            this.report_idIndex = addColumnDetails("report_id", objectSchemaInfo);
            this.user_idIndex = addColumnDetails("user_id", objectSchemaInfo);
            this.reportDataIndex = addColumnDetails("reportData", objectSchemaInfo);
            this.scoreIndex = addColumnDetails("score", objectSchemaInfo);
            this.productsIndex = addColumnDetails("products", objectSchemaInfo);
            this.isMonthIndex = addColumnDetails("isMonth", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base copies its own state, then copy(src, this) moves the six
         * typed indexes; src must be a ReportRealmColumnInfo.
         */
        ReportRealmColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }
    }

    /**
     * Built once at class load and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set by realm$injectObjectContext from the thread's object context; each accessor uses it to
     * find its column.
     */
    private ReportRealmColumnInfo columnInfo;
    /**
     * Holds this object's Realm, its row and its construction flags; null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<ReportRealm> proxyState;
    /**
     * Lazily built wrapper over the products link list, so repeated getter calls return the same
     * RealmList instance.
     */
    private RealmList<ProductRealm> productsRealmList;
    /**
     * Unmodifiable list of the six persisted field names, in the same order as the schema builder
     * adds them.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("report_id");
        fieldNames.add("user_id");
        fieldNames.add("reportData");
        fieldNames.add("score");
        fieldNames.add("products");
        fieldNames.add("isMonth");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Dereferences proxyState, so the object context must already hold realm, row and column info;
     * the callers in this class set that context just before calling new and clear it afterwards.
     * Once construction is finished, setters write through to the row instead of the default-value
     * path.
     */
    ReportRealmRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, default-value policy and excluded fields from the
     * thread-local BaseRealm.objectContext into a new ProxyState. The early return makes a second
     * call a no-op, so state that is already bound is never replaced.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ReportRealmColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ReportRealm>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid throws if the Realm is closed or otherwise invalid; the column holds a long,
     * which is narrowed to int because only int values are ever written to it.
     */
    @SuppressWarnings("cast")
    public int realmGet$report_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.report_idIndex);
    }

    /**
     * report_id is fixed when the row is created, so during construction the value is dropped
     * silently, and any later call throws a RealmException once the validity check passes.
     */
    public void realmSet$report_id(int value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'report_id' cannot be changed after object was created.");
    }

    public int realmGet$user_id() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.user_idIndex);
    }

    /**
     * During construction the value is stored only when defaults are accepted, and it goes through
     * the table with the trailing flag true, marking it as a default. After construction the value
     * goes straight to the row.
     */
    public void realmSet$user_id(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.user_idIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setLong(columnInfo.user_idIndex, value);
    }

    /**
     * A null link returns null; otherwise the linked ReportDataRealm row index is read and
     * resolved through the Realm, with no excluded fields.
     */
    public ReportDataRealm realmGet$reportData() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.reportDataIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ReportDataRealm.class, proxyState.getRow$realm().getLink(columnInfo.reportDataIndex), false, Collections.<String>emptyList());
    }

    /**
     * The construction path honours both the default-value policy and the excluded-field list, so
     * a field that will be filled from JSON is not set twice.
     */
    public void realmSet$reportData(ReportDataRealm value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("reportData")) {
                return;
            }
            // An unmanaged default value is first copied into this Realm, because only a managed
            // object has a row index the link can point to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.reportDataIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.reportDataIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Outside construction there is no copy step: value must already be a valid managed
        // object, which checkValidObject enforces before its row index is stored.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.reportDataIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.reportDataIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same pattern as realmGet$reportData, for the score link column.
     */
    public ScoreRealm realmGet$score() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.scoreIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ScoreRealm.class, proxyState.getRow$realm().getLink(columnInfo.scoreIndex), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$reportData: skip when defaults are refused or "score" is excluded,
     * copy unmanaged defaults in, then link by row index.
     */
    public void realmSet$score(ScoreRealm value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("score")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = this.proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.scoreIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.scoreIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.scoreIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.scoreIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The first call wraps the row's OsList in a RealmList and caches it; later calls return the
     * cached list, which stays bound to the same underlying list.
     */
    public RealmList<ProductRealm> realmGet$products() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (productsRealmList != null) {
            return productsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.productsIndex);
            productsRealmList = new RealmList<ProductRealm>(ProductRealm.class, osList, proxyState.getRealm$realm());
            return productsRealmList;
        }
    }

    /**
     * During construction an unmanaged list is rebuilt with managed items, and then control falls
     * through to the shared write code below; there is no early return after the rebuild.
     */
    public void realmSet$products(RealmList<ProductRealm> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("products")) {
                return;
            }
            // Items that are null or already managed are kept as they are; each unmanaged item is
            // replaced by its copy in this Realm, so the list can be linked by row index.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ProductRealm> original = value;
                value = new RealmList<ProductRealm>();
                for (ProductRealm item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Every element must pass checkValidObject, so an unmanaged list passed outside
        // construction throws instead of being copied.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.productsIndex);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // A null value leaves the stored list empty; the early return only skips the append
            // loop.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                ProductRealm linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Reads the boolean column live through the row after the validity check.
     */
    public boolean realmGet$isMonth() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isMonthIndex);
    }

    /**
     * Mirrors realmSet$user_id: a default write during construction when defaults are accepted,
     * otherwise a direct row write.
     */
    public void realmSet$isMonth(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = this.proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isMonthIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        this.proxyState.getRow$realm().setBoolean(columnInfo.isMonthIndex, value);
    }

    /**
     * Declares six persisted properties and no computed ones. report_id sets all three flags while
     * user_id and isMonth set only the last; the JSON readers match this by treating report_id as
     * the primary key and rejecting null for user_id and isMonth. The three link properties name
     * their target classes by table name.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ReportRealm", 6, 0);
        builder.addPersistedProperty("report_id", RealmFieldType.INTEGER, true, true, true);
        builder.addPersistedProperty("user_id", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty("reportData", RealmFieldType.OBJECT, "ReportDataRealm");
        builder.addPersistedLinkProperty("score", RealmFieldType.OBJECT, "ScoreRealm");
        builder.addPersistedLinkProperty("products", RealmFieldType.LIST, "ProductRealm");
        builder.addPersistedProperty("isMonth", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema that was built once in the static initializer.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indexes for ReportRealm against the given schema.
     */
    public static ReportRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ReportRealmColumnInfo(schemaInfo);
    }

    /**
     * Table-facing class name; it matches the name used in the schema builder.
     */
    public static String getSimpleClassName() {
        return "ReportRealm";
    }

    /**
     * Field names in declaration order, as an unmodifiable list.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true, an existing row whose report_id matches the JSON is wrapped and updated;
     * otherwise a new row is created. After that, each key that is present in the JSON is applied
     * through the setters, and nested objects are created or updated recursively with the same
     * update flag. Keys that are absent leave the current or default values unchanged.
     */
    @SuppressWarnings("cast")
    public static ReportRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 3 fits the three link fields that can be excluded from default-value
        // assignment.
        final List<String> excludeFields = new ArrayList<String>(3);
        ReportRealm obj = null;
        if (update) {
            Table table = realm.getTable(ReportRealm.class);
            ReportRealmColumnInfo columnInfo = (ReportRealmColumnInfo) realm.getSchema().getColumnInfo(ReportRealm.class);
            long pkColumnIndex = columnInfo.report_idIndex;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true for a missing key as well as an explicit null, so either
            // case skips the lookup and falls through to the create branch.
            if (!json.isNull("report_id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("report_id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Defaults are refused here because the row already exists and must not have
                    // its fields reset.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ReportRealm.class), false, Collections.<String>emptyList());
                    obj = new io.realm.ReportRealmRealmProxy();
                } finally {
                    // The context is cleared even if construction throws, so a later construction
                    // on this thread does not pick up a stale row.
                    objectContext.clear();
                }
            }
        }
        // Link fields present in the JSON are excluded from default assignment; the setters skip
        // them during construction, so no object is created only to be replaced a moment later.
        if (obj == null) {
            if (json.has("reportData")) {
                excludeFields.add("reportData");
            }
            if (json.has("score")) {
                excludeFields.add("score");
            }
            if (json.has("products")) {
                excludeFields.add("products");
            }
            // The create path needs the key to be present: an explicit null passes null as the
            // primary key, a missing key throws.
            if (json.has("report_id")) {
                if (json.isNull("report_id")) {
                    obj = (io.realm.ReportRealmRealmProxy) realm.createObjectInternal(ReportRealm.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ReportRealmRealmProxy) realm.createObjectInternal(ReportRealm.class, json.getInt("report_id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'report_id'.");
            }
        }
        final ReportRealmRealmProxyInterface objProxy = (ReportRealmRealmProxyInterface) obj;
        // A present but null user_id is rejected because the column is non-nullable; an absent key
        // keeps whatever value the row already has.
        if (json.has("user_id")) {
            if (json.isNull("user_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
            } else {
                objProxy.realmSet$user_id((int) json.getInt("user_id"));
            }
        }
        if (json.has("reportData")) {
            if (json.isNull("reportData")) {
                objProxy.realmSet$reportData(null);
            } else {
                // The nested object is created or updated in the same Realm before it is linked,
                // so the setter receives a managed object.
                ReportDataRealm reportDataObj = ReportDataRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("reportData"), update);
                objProxy.realmSet$reportData(reportDataObj);
            }
        }
        if (json.has("score")) {
            if (json.isNull("score")) {
                objProxy.realmSet$score(null);
            } else {
                ScoreRealm scoreObj = ScoreRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("score"), update);
                objProxy.realmSet$score(scoreObj);
            }
        }
        if (json.has("products")) {
            if (json.isNull("products")) {
                objProxy.realmSet$products(null);
            } else {
                // The existing list is cleared and refilled in array order; each element must be a
                // JSON object, or getJSONObject throws.
                objProxy.realmGet$products().clear();
                JSONArray array = json.getJSONArray("products");
                for (int i = 0; i < array.length(); i++) {
                    ProductRealm item = ProductRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$products().add(item);
                }
            }
        }
        if (json.has("isMonth")) {
            if (json.isNull("isMonth")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isMonth' to null.");
            } else {
                objProxy.realmSet$isMonth((boolean) json.getBoolean("isMonth"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a plain ReportRealm, then copies the whole object
     * into the Realm in a single step. Nested links are read recursively from the same reader, and
     * names it does not recognise are skipped.
     */
    @SuppressWarnings("cast")
    public static ReportRealm createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ReportRealm obj = new ReportRealm();
        final ReportRealmRealmProxyInterface objProxy = (ReportRealmRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("report_id")) {
                // skipValue consumes the null token before throwing, so the reader is left past
                // the offending value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'report_id' to null.");
                } else {
                    objProxy.realmSet$report_id((int) reader.nextInt());
                }
                // The primary key can appear anywhere in the object, so its presence is only
                // recorded here and checked after the whole object has been read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("user_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
                } else {
                    objProxy.realmSet$user_id((int) reader.nextInt());
                }
            } else if (name.equals("reportData")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$reportData(null);
                } else {
                    ReportDataRealm reportDataObj = ReportDataRealmRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$reportData(reportDataObj);
                }
            } else if (name.equals("score")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$score(null);
                } else {
                    ScoreRealm scoreObj = ScoreRealmRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$score(scoreObj);
                }
            } else if (name.equals("products")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$products(null);
                } else {
                    // The list is set to an empty RealmList first, so the getter below has a list
                    // to add to while the array is read.
                    objProxy.realmSet$products(new RealmList<ProductRealm>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ProductRealm item = ProductRealmRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$products().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("isMonth")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isMonth' to null.");
                } else {
                    objProxy.realmSet$isMonth((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped so that extra JSON keys do not break parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The whole object has been consumed by now, so a missing report_id is reported only after
        // reading it completely.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'report_id'.");
        }
        // The plain object is turned into a managed row here; until this point nothing of it is in
        // the Realm.
        return realm.copyToRealm(obj);
    }

    /**
     * An object that is already managed by a Realm at the same path is returned unchanged; one
     * owned by a Realm on another thread is rejected. Otherwise, with update true and a matching
     * report_id, the existing row is wrapped and overwritten through update; in every other case a
     * fresh row is created through copy.
     */
    public static ReportRealm copyOrUpdate(Realm realm, ReportRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The path comparison follows the thread check, so an object from this same Realm
                // file on this thread is returned as is.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed counterpart, so an object reached twice
        // in one graph becomes a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ReportRealm) cachedRealmObject;
        } else {
            ReportRealm realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(ReportRealm.class);
                final ReportRealmColumnInfo columnInfo = (ReportRealmColumnInfo) realm.getSchema().getColumnInfo(ReportRealm.class);
                long pkColumnIndex = columnInfo.report_idIndex;
                long rowIndex = Table.NO_MATCH;
                // The report_id is read from the source as an int and looked up in the primary key
                // column; NO_MATCH turns the update into a plain copy.
                rowIndex = table.findFirstLong(pkColumnIndex, ((ReportRealmRealmProxyInterface) object).realmGet$report_id());
                if (rowIndex == Table.NO_MATCH) {
                    canUpdate = false;
                } else {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                        realmObject = new io.realm.ReportRealmRealmProxy();
                        // The target is cached before update runs, so a link that leads back to
                        // this object reuses it instead of recursing without end.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                }
            }
            return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row with the source's report_id, then copies each field; linked objects are
     * taken from the cache or passed through copyOrUpdate with the same update flag.
     */
    public static ReportRealm copy(Realm realm, ReportRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ReportRealm) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            ReportRealm realmObject = (ReportRealm) realm.createObjectInternal(ReportRealm.class, ((ReportRealmRealmProxyInterface) newObject).realmGet$report_id(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ReportRealmRealmProxyInterface realmObjectSource = (ReportRealmRealmProxyInterface) newObject;
            ReportRealmRealmProxyInterface realmObjectCopy = (ReportRealmRealmProxyInterface) realmObject;
            realmObjectCopy.realmSet$user_id(realmObjectSource.realmGet$user_id());
            ReportDataRealm reportDataObj = realmObjectSource.realmGet$reportData();
            if (reportDataObj == null) {
                realmObjectCopy.realmSet$reportData(null);
            } else {
                ReportDataRealm cachereportData = (ReportDataRealm) cache.get(reportDataObj);
                if (cachereportData != null) {
                    realmObjectCopy.realmSet$reportData(cachereportData);
                } else {
                    realmObjectCopy.realmSet$reportData(ReportDataRealmRealmProxy.copyOrUpdate(realm, reportDataObj, update, cache));
                }
            }
            ScoreRealm scoreObj = realmObjectSource.realmGet$score();
            if (scoreObj == null) {
                realmObjectCopy.realmSet$score(null);
            } else {
                ScoreRealm cachescore = (ScoreRealm) cache.get(scoreObj);
                if (cachescore != null) {
                    realmObjectCopy.realmSet$score(cachescore);
                } else {
                    realmObjectCopy.realmSet$score(ScoreRealmRealmProxy.copyOrUpdate(realm, scoreObj, update, cache));
                }
            }
            // The target list is cleared and rebuilt in source order; a null source list leaves
            // the new row's list as created.
            RealmList<ProductRealm> productsList = realmObjectSource.realmGet$products();
            if (productsList != null) {
                RealmList<ProductRealm> productsRealmList = realmObjectCopy.realmGet$products();
                productsRealmList.clear();
                for (int i = 0; i < productsList.size(); i++) {
                    ProductRealm itemproducts = productsList.get(i);
                    ProductRealm cacheproducts = (ProductRealm) cache.get(itemproducts);
                    if (cacheproducts != null) {
                        productsRealmList.add(cacheproducts);
                    } else {
                        productsRealmList.add(ProductRealmRealmProxy.copyOrUpdate(realm, itemproducts, update, cache));
                    }
                }
            }
            // Scalar fields need no cache lookup and are copied directly from the source.
            realmObjectCopy.realmSet$isMonth(realmObjectSource.realmGet$isMonth());
            return realmObject;
        }
    }

    /**
     * Writes the object to a new row with low-level table calls, and returns that row's index. An
     * object that is already managed by a Realm at the same path just returns its current row
     * index. A report_id that already exists throws through throwDuplicatePrimaryKeyException.
     * Linked objects are inserted recursively unless the cache already holds their row index.
     */
    public static long insert(Realm realm, ReportRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(ReportRealm.class);
        long tableNativePtr = table.getNativePtr();
        ReportRealmColumnInfo columnInfo = (ReportRealmColumnInfo) realm.getSchema().getColumnInfo(ReportRealm.class);
        long pkColumnIndex = columnInfo.report_idIndex;
        long rowIndex = Table.NO_MATCH;
        // The report_id int is boxed to an Object so the value can be passed to the duplicate-key
        // error.
        Object primaryKeyValue = ((ReportRealmRealmProxyInterface) object).realmGet$report_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ReportRealmRealmProxyInterface) object).realmGet$report_id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ReportRealmRealmProxyInterface) object).realmGet$report_id());
        } else {
            // insert never overwrites: a matching report_id raises the duplicate primary key error
            // instead of reusing the row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the links are handled, so a link cycle back to this
        // object resolves to this row.
        cache.put(object, rowIndex);
        // The trailing false on the native setters marks each write as a normal value, not a
        // default.
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, rowIndex, ((ReportRealmRealmProxyInterface)object).realmGet$user_id(), false);

        ReportDataRealm reportDataObj = ((ReportRealmRealmProxyInterface)object).realmGet$reportData();
        if (reportDataObj != null) {
            Long cacheitemIndexreportData = cache.get(reportDataObj);
            if (cacheitemIndexreportData == null) {
                cacheitemIndexreportData = ReportDataRealmRealmProxy.insert(realm, reportDataObj, cache);
            }
            // A null reportData or score leaves the link column untouched, which for a newly
            // created row means no link.
            Table.nativeSetLink(tableNativePtr, columnInfo.reportDataIndex, rowIndex, cacheitemIndexreportData, false);
        }

        ScoreRealm scoreObj = ((ReportRealmRealmProxyInterface)object).realmGet$score();
        if (scoreObj != null) {
            Long cacheitemIndexscore = cache.get(scoreObj);
            if (cacheitemIndexscore == null) {
                cacheitemIndexscore = ScoreRealmRealmProxy.insert(realm, scoreObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scoreIndex, rowIndex, cacheitemIndexscore, false);
        }

        RealmList<ProductRealm> productsList = ((ReportRealmRealmProxyInterface) object).realmGet$products();
        if (productsList != null) {
            // The row was just created, so its product list starts empty and each item's row index
            // is appended in source order.
            OsList productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsIndex);
            for (ProductRealm productsItem : productsList) {
                Long cacheItemIndexproducts = cache.get(productsItem);
                if (cacheItemIndexproducts == null) {
                    cacheItemIndexproducts = ProductRealmRealmProxy.insert(realm, productsItem, cache);
                }
                productsOsList.addRow(cacheItemIndexproducts);
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMonthIndex, rowIndex, ((ReportRealmRealmProxyInterface)object).realmGet$isMonth(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, pointer and column info are resolved once, and every object
     * not yet in the cache is written as in the single version. A managed object from a Realm at
     * the same path only has its existing row index cached. The links are set through
     * table.setLink rather than the native static call.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ReportRealm.class);
        long tableNativePtr = table.getNativePtr();
        ReportRealmColumnInfo columnInfo = (ReportRealmColumnInfo) realm.getSchema().getColumnInfo(ReportRealm.class);
        long pkColumnIndex = columnInfo.report_idIndex;
        ReportRealm object = null;
        while (objects.hasNext()) {
            object = (ReportRealm) objects.next();
            // Objects already cached, whether from earlier in this batch or from a recursive
            // insert, are skipped, so each source object is written once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ReportRealmRealmProxyInterface) object).realmGet$report_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ReportRealmRealmProxyInterface) object).realmGet$report_id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ReportRealmRealmProxyInterface) object).realmGet$report_id());
                } else {
                    // As in the single insert, a report_id that is already stored aborts with the
                    // duplicate primary key error.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, rowIndex, ((ReportRealmRealmProxyInterface)object).realmGet$user_id(), false);
                ReportDataRealm reportDataObj = ((ReportRealmRealmProxyInterface)object).realmGet$reportData();
                if (reportDataObj != null) {
                    Long cacheitemIndexreportData = cache.get(reportDataObj);
                    if (cacheitemIndexreportData == null) {
                        cacheitemIndexreportData = ReportDataRealmRealmProxy.insert(realm, reportDataObj, cache);
                    }
                    table.setLink(columnInfo.reportDataIndex, rowIndex, cacheitemIndexreportData, false);
                }
                ScoreRealm scoreObj = ((ReportRealmRealmProxyInterface)object).realmGet$score();
                if (scoreObj != null) {
                    Long cacheitemIndexscore = cache.get(scoreObj);
                    if (cacheitemIndexscore == null) {
                        cacheitemIndexscore = ScoreRealmRealmProxy.insert(realm, scoreObj, cache);
                    }
                    table.setLink(columnInfo.scoreIndex, rowIndex, cacheitemIndexscore, false);
                }

                RealmList<ProductRealm> productsList = ((ReportRealmRealmProxyInterface) object).realmGet$products();
                if (productsList != null) {
                    OsList productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsIndex);
                    for (ProductRealm productsItem : productsList) {
                        Long cacheItemIndexproducts = cache.get(productsItem);
                        if (cacheItemIndexproducts == null) {
                            cacheItemIndexproducts = ProductRealmRealmProxy.insert(realm, productsItem, cache);
                        }
                        productsOsList.addRow(cacheItemIndexproducts);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMonthIndex, rowIndex, ((ReportRealmRealmProxyInterface)object).realmGet$isMonth(), false);
            }
        }
    }

    /**
     * Like insert, but a matching report_id reuses the existing row instead of throwing, and each
     * field is overwritten. A null reportData or score now clears the stored link, where insert
     * left it untouched. The product list is rewritten to match the source exactly.
     */
    public static long insertOrUpdate(Realm realm, ReportRealm object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(ReportRealm.class);
        long tableNativePtr = table.getNativePtr();
        ReportRealmColumnInfo columnInfo = (ReportRealmColumnInfo) realm.getSchema().getColumnInfo(ReportRealm.class);
        long pkColumnIndex = columnInfo.report_idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((ReportRealmRealmProxyInterface) object).realmGet$report_id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ReportRealmRealmProxyInterface) object).realmGet$report_id());
        }
        // No duplicate check here: an existing row is updated in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ReportRealmRealmProxyInterface) object).realmGet$report_id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, rowIndex, ((ReportRealmRealmProxyInterface)object).realmGet$user_id(), false);

        ReportDataRealm reportDataObj = ((ReportRealmRealmProxyInterface)object).realmGet$reportData();
        if (reportDataObj != null) {
            Long cacheitemIndexreportData = cache.get(reportDataObj);
            if (cacheitemIndexreportData == null) {
                cacheitemIndexreportData = ReportDataRealmRealmProxy.insertOrUpdate(realm, reportDataObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.reportDataIndex, rowIndex, cacheitemIndexreportData, false);
        } else {
            // Unlike insert, a null source link actively clears the stored link, because the row
            // may already point somewhere.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.reportDataIndex, rowIndex);
        }

        ScoreRealm scoreObj = ((ReportRealmRealmProxyInterface)object).realmGet$score();
        if (scoreObj != null) {
            Long cacheitemIndexscore = cache.get(scoreObj);
            if (cacheitemIndexscore == null) {
                cacheitemIndexscore = ScoreRealmRealmProxy.insertOrUpdate(realm, scoreObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.scoreIndex, rowIndex, cacheitemIndexscore, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.scoreIndex, rowIndex);
        }

        // The OsList is opened before the source list is read, so the two sizes can be compared to
        // choose between overwriting slots and a full rebuild.
        OsList productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsIndex);
        RealmList<ProductRealm> productsList = ((ReportRealmRealmProxyInterface) object).realmGet$products();
        if (productsList != null && productsList.size() == productsOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = productsList.size();
            for (int i = 0; i < objects; i++) {
                ProductRealm productsItem = productsList.get(i);
                Long cacheItemIndexproducts = cache.get(productsItem);
                if (cacheItemIndexproducts == null) {
                    cacheItemIndexproducts = ProductRealmRealmProxy.insertOrUpdate(realm, productsItem, cache);
                }
                productsOsList.setRow(i, cacheItemIndexproducts);
            }
        } else {
            // Covers a null source list as well as a size mismatch: the stored list is emptied,
            // and refilled only when the source is non-null.
            productsOsList.removeAll();
            if (productsList != null) {
                for (ProductRealm productsItem : productsList) {
                    Long cacheItemIndexproducts = cache.get(productsItem);
                    if (cacheItemIndexproducts == null) {
                        cacheItemIndexproducts = ProductRealmRealmProxy.insertOrUpdate(realm, productsItem, cache);
                    }
                    productsOsList.addRow(cacheItemIndexproducts);
                }
            }
        }

        Table.nativeSetBoolean(tableNativePtr, columnInfo.isMonthIndex, rowIndex, ((ReportRealmRealmProxyInterface)object).realmGet$isMonth(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, sharing one table lookup across all objects. Each uncached
     * object gets its existing or a new row, has its scalars overwritten, its links set or
     * cleared, and its product list synced as in the single version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ReportRealm.class);
        long tableNativePtr = table.getNativePtr();
        ReportRealmColumnInfo columnInfo = (ReportRealmColumnInfo) realm.getSchema().getColumnInfo(ReportRealm.class);
        long pkColumnIndex = columnInfo.report_idIndex;
        ReportRealm object = null;
        while (objects.hasNext()) {
            object = (ReportRealm) objects.next();
            // Cached objects are skipped; a managed object from a Realm at the same path only
            // records its row index.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy)object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getIndex());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((ReportRealmRealmProxyInterface) object).realmGet$report_id();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ReportRealmRealmProxyInterface) object).realmGet$report_id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, ((ReportRealmRealmProxyInterface) object).realmGet$report_id());
                }
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.user_idIndex, rowIndex, ((ReportRealmRealmProxyInterface)object).realmGet$user_id(), false);
                ReportDataRealm reportDataObj = ((ReportRealmRealmProxyInterface)object).realmGet$reportData();
                if (reportDataObj != null) {
                    Long cacheitemIndexreportData = cache.get(reportDataObj);
                    if (cacheitemIndexreportData == null) {
                        cacheitemIndexreportData = ReportDataRealmRealmProxy.insertOrUpdate(realm, reportDataObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.reportDataIndex, rowIndex, cacheitemIndexreportData, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.reportDataIndex, rowIndex);
                }
                ScoreRealm scoreObj = ((ReportRealmRealmProxyInterface)object).realmGet$score();
                if (scoreObj != null) {
                    Long cacheitemIndexscore = cache.get(scoreObj);
                    if (cacheitemIndexscore == null) {
                        cacheitemIndexscore = ScoreRealmRealmProxy.insertOrUpdate(realm, scoreObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.scoreIndex, rowIndex, cacheitemIndexscore, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.scoreIndex, rowIndex);
                }

                OsList productsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.productsIndex);
                RealmList<ProductRealm> productsList = ((ReportRealmRealmProxyInterface) object).realmGet$products();
                // With equal sizes, each slot is overwritten in place; for example, 2 source items
                // onto 2 stored rows means setRow(0, …) and setRow(1, …) with no removal.
                if (productsList != null && productsList.size() == productsOsList.size()) {
                    // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
                    int size = productsList.size();
                    for (int i = 0; i < size; i++) {
                        ProductRealm productsItem = productsList.get(i);
                        Long cacheItemIndexproducts = cache.get(productsItem);
                        if (cacheItemIndexproducts == null) {
                            cacheItemIndexproducts = ProductRealmRealmProxy.insertOrUpdate(realm, productsItem, cache);
                        }
                        productsOsList.setRow(i, cacheItemIndexproducts);
                    }
                } else {
                    productsOsList.removeAll();
                    if (productsList != null) {
                        for (ProductRealm productsItem : productsList) {
                            Long cacheItemIndexproducts = cache.get(productsItem);
                            if (cacheItemIndexproducts == null) {
                                cacheItemIndexproducts = ProductRealmRealmProxy.insertOrUpdate(realm, productsItem, cache);
                            }
                            productsOsList.addRow(cacheItemIndexproducts);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.isMonthIndex, rowIndex, ((ReportRealmRealmProxyInterface)object).realmGet$isMonth(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth. For example,
     * with maxDepth 1 a call at depth 0 copies the scalars, while reportData and score are copied
     * at depth 1, where their own links at depth 2 return null. The products list is built with
     * items copied at depth 1. At depth 0 with maxDepth 0, reportData and score become null and
     * products is set to null.
     */
    public static ReportRealm createDetachedCopy(ReportRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A negative maxDepth, or recursion below the limit, returns null, as does a null source.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the shallowest depth at which each source was copied, so shared or
        // cyclic objects map to one unmanaged instance.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ReportRealm unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ReportRealm();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ReportRealm)cachedObject.object;
            }
            unmanagedObject = (ReportRealm)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        ReportRealmRealmProxyInterface unmanagedCopy = (ReportRealmRealmProxyInterface) unmanagedObject;
        ReportRealmRealmProxyInterface realmSource = (ReportRealmRealmProxyInterface) realmObject;
        // On an unmanaged object these setters just store the values; the primary key is copied
        // like any other field.
        unmanagedCopy.realmSet$report_id(realmSource.realmGet$report_id());
        unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());

        // Deep copy of reportData
        unmanagedCopy.realmSet$reportData(ReportDataRealmRealmProxy.createDetachedCopy(realmSource.realmGet$reportData(), currentDepth + 1, maxDepth, cache));

        // Deep copy of score
        unmanagedCopy.realmSet$score(ScoreRealmRealmProxy.createDetachedCopy(realmSource.realmGet$score(), currentDepth + 1, maxDepth, cache));

        // Deep copy of products
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null rather than empty, since its items would
            // lie beyond maxDepth.
            unmanagedCopy.realmSet$products(null);
        } else {
            RealmList<ProductRealm> managedproductsList = realmSource.realmGet$products();
            // The new unmanaged list is attached before it is filled, so later add calls land in
            // the copy's list.
            RealmList<ProductRealm> unmanagedproductsList = new RealmList<ProductRealm>();
            unmanagedCopy.realmSet$products(unmanagedproductsList);
            int nextDepth = currentDepth + 1;
            int size = managedproductsList.size();
            for (int i = 0; i < size; i++) {
                ProductRealm item = ProductRealmRealmProxy.createDetachedCopy(managedproductsList.get(i), nextDepth, maxDepth, cache);
                unmanagedproductsList.add(item);
            }
        }
        unmanagedCopy.realmSet$isMonth(realmSource.realmGet$isMonth());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except report_id on an existing managed target with values from
     * newObject; nested objects always go through copyOrUpdate with update true. The target row's
     * primary key is left as is.
     */
    static ReportRealm update(Realm realm, ReportRealm realmObject, ReportRealm newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ReportRealmRealmProxyInterface realmObjectTarget = (ReportRealmRealmProxyInterface) realmObject;
        ReportRealmRealmProxyInterface realmObjectSource = (ReportRealmRealmProxyInterface) newObject;
        realmObjectTarget.realmSet$user_id(realmObjectSource.realmGet$user_id());
        // A null source link clears the target's link, so the target ends up matching the source
        // exactly.
        ReportDataRealm reportDataObj = realmObjectSource.realmGet$reportData();
        if (reportDataObj == null) {
            realmObjectTarget.realmSet$reportData(null);
        } else {
            ReportDataRealm cachereportData = (ReportDataRealm) cache.get(reportDataObj);
            if (cachereportData != null) {
                realmObjectTarget.realmSet$reportData(cachereportData);
            } else {
                realmObjectTarget.realmSet$reportData(ReportDataRealmRealmProxy.copyOrUpdate(realm, reportDataObj, true, cache));
            }
        }
        ScoreRealm scoreObj = realmObjectSource.realmGet$score();
        if (scoreObj == null) {
            realmObjectTarget.realmSet$score(null);
        } else {
            ScoreRealm cachescore = (ScoreRealm) cache.get(scoreObj);
            if (cachescore != null) {
                realmObjectTarget.realmSet$score(cachescore);
            } else {
                realmObjectTarget.realmSet$score(ScoreRealmRealmProxy.copyOrUpdate(realm, scoreObj, true, cache));
            }
        }
        RealmList<ProductRealm> productsList = realmObjectSource.realmGet$products();
        RealmList<ProductRealm> productsRealmList = realmObjectTarget.realmGet$products();
        // Equal sizes overwrite each slot with set; otherwise the target is cleared and refilled,
        // which also empties it when the source list is null.
        if (productsList != null && productsList.size() == productsRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objects = productsList.size();
            for (int i = 0; i < objects; i++) {
                ProductRealm productsItem = productsList.get(i);
                ProductRealm cacheproducts = (ProductRealm) cache.get(productsItem);
                if (cacheproducts != null) {
                    productsRealmList.set(i, cacheproducts);
                } else {
                    productsRealmList.set(i, ProductRealmRealmProxy.copyOrUpdate(realm, productsItem, true, cache));
                }
            }
        } else {
            productsRealmList.clear();
            if (productsList != null) {
                for (int i = 0; i < productsList.size(); i++) {
                    ProductRealm productsItem = productsList.get(i);
                    ProductRealm cacheproducts = (ProductRealm) cache.get(productsItem);
                    if (cacheproducts != null) {
                        productsRealmList.add(cacheproducts);
                    } else {
                        productsRealmList.add(ProductRealmRealmProxy.copyOrUpdate(realm, productsItem, true, cache));
                    }
                }
            }
        }
        // Scalar field last; the order of the writes does not matter, since each goes straight to
        // the row.
        realmObjectTarget.realmSet$isMonth(realmObjectSource.realmGet$isMonth());
        return realmObject;
    }

    /**
     * Exposes the row binding, so other code can read this object's Realm and row index, as the
     * copy and insert methods do on links.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, the table name and the row index, so two proxies for the same row
     * hash equally. The long row index is folded to int by XORing its high half into its low half.
     * For example, row index 5 gives (5 ^ 0) = 5, and the result is 31 × (31 × (31 × 17 +
     * pathHash) + tableHash) + 5.
     */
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

}
