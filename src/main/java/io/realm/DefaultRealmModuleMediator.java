/*
 * Routes each Realm operation on a model class to the proxy class written for it, across 37 model
 * classes. Each dispatching method settles on one model class, either from its Class argument or
 * from an object's runtime class. For a RealmObjectProxy it steps up to the superclass. It then
 * walks a chain of exact Class.equals tests and calls the matching proxy's static counterpart. A
 * class that no test matches ends in the exception built by getMissingProxyClassException.
 * MODEL_CLASSES, getExpectedObjectSchemaInfoMap and every chain list the same classes in the same
 * order, so adding a model class means adding it to all of them.
 */
package io.realm;

import android.util.JsonReader;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotation registers this class as a Realm module, and the class supplies the
 * RealmProxyMediator callbacks for the module's model classes. It has no access modifier, so only
 * code in the io.realm package can name it directly. It declares no instance fields, so its
 * methods carry nothing from one call to the next. The one static field is fixed once class
 * initialisation finishes.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Fixed registry of the 37 model classes this module covers, built once at class
     * initialisation and returned unchanged by getModelClasses. Its members must match the keys of
     * getExpectedObjectSchemaInfoMap and the branches of every dispatch chain below. A class
     * listed here but missing from one chain would still be reported as part of the module. It
     * would then fail with the missing-proxy exception as soon as an operation reached that chain.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // HashSet's backing HashMap rounds the capacity argument of 37 up to 64 buckets. At the
        // default load factor the resize threshold is 0.75 × 64 = 48, so all 37 additions below
        // fit without the table growing. Registering more than 11 further classes would add one
        // resize during class initialisation. That costs a little time but changes no result,
        // since membership tests do not depend on table size.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(37);
        // Iteration order of a HashSet follows hash buckets, not insertion, so the order of these
        // lines means nothing to the set. It matters only as the order the dispatch chains repeat,
        // which fixes how many comparisons a class costs. This entry is the only one taken from a
        // network.models package; the other 36 come from models or its subpackages.
        modelClasses.add(com.talvafen.network.models.GeneralReward.class);
        modelClasses.add(com.talvafen.models.RedeemedRewardProduct.class);
        modelClasses.add(com.talvafen.models.Post.class);
        modelClasses.add(com.talvafen.models.Order.class);
        // This and the next five entries come from the products subpackage. Product and
        // ProductRealm are separate Class objects. Nothing in this class relates them, and every
        // chain below treats them as unrelated keys with unrelated proxies.
        modelClasses.add(com.talvafen.models.products.Product.class);
        modelClasses.add(com.talvafen.models.products.ProductTypeRealm.class);
        modelClasses.add(com.talvafen.models.products.ProductCategoryRealm.class);
        modelClasses.add(com.talvafen.models.products.ProductRealm.class);
        modelClasses.add(com.talvafen.models.products.UserProduct.class);
        modelClasses.add(com.talvafen.models.products.SkinCareCategoryRealm.class);
        modelClasses.add(com.talvafen.models.skinlog.SkinLog.class);
        // Tag and RealmString come from a converter subpackage but are registered exactly like the
        // others. They appear in the schema map, in getModelClasses, and in every dispatch chain,
        // so the mediator gives them no special handling.
        modelClasses.add(com.talvafen.models.converter.Tag.class);
        modelClasses.add(com.talvafen.models.converter.RealmString.class);
        modelClasses.add(com.talvafen.models.VideoTagRealm.class);
        modelClasses.add(com.talvafen.models.Video.class);
        modelClasses.add(com.talvafen.models.Survey.class);
        modelClasses.add(com.talvafen.models.Notification.class);
        modelClasses.add(com.talvafen.models.UserStreak.class);
        modelClasses.add(com.talvafen.models.RawStreak.class);
        modelClasses.add(com.talvafen.models.InsightTip.class);
        modelClasses.add(com.talvafen.models.Friend.class);
        modelClasses.add(com.talvafen.models.NotificationRealm.class);
        modelClasses.add(com.talvafen.models.Challenge.class);
        modelClasses.add(com.talvafen.models.NotificationData.class);
        modelClasses.add(com.talvafen.models.Comment.class);
        modelClasses.add(com.talvafen.models.RewardProduct.class);
        // This and the next three entries come from the report subpackage. Adding a second copy of
        // any Class here would leave the set unchanged, because HashSet.add ignores an element it
        // already holds. It would still not add a second branch to the chains below.
        modelClasses.add(com.talvafen.models.report.ScoreRealm.class);
        modelClasses.add(com.talvafen.models.report.ReportRealm.class);
        modelClasses.add(com.talvafen.models.report.ReportProduct.class);
        modelClasses.add(com.talvafen.models.report.ReportDataRealm.class);
        modelClasses.add(com.talvafen.models.Reward.class);
        modelClasses.add(com.talvafen.models.TrovePointsChange.class);
        modelClasses.add(com.talvafen.models.Streak.class);
        modelClasses.add(com.talvafen.models.RedeemedRewardVoucher.class);
        modelClasses.add(com.talvafen.models.VoucherRewardsCode.class);
        // WellBeing and its neighbour WellBeingData close the list, and they also close every
        // dispatch chain. Dispatching WellBeingData therefore runs all 37 equals comparisons
        // before its branch is taken. An unregistered class runs the same 37 and then reaches the
        // throw.
        modelClasses.add(com.talvafen.models.wellbeing.WellBeing.class);
        modelClasses.add(com.talvafen.models.wellbeing.WellBeingData.class);
        // The set is wrapped once here. The mutable local modelClasses goes out of scope when the
        // static block ends, so no mutable handle to the contents remains. Any add or remove
        // through MODEL_CLASSES throws UnsupportedOperationException.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Describes, for each registered class, the object schema its proxy expects, by asking each
     * proxy's static getExpectedObjectSchemaInfo once. The result is keyed by model class, so a
     * caller can pair each entry with MODEL_CLASSES or with the chains below. Unlike the dispatch
     * methods it takes no argument and cannot fail with the missing-proxy exception.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A fresh map is built on every call, so a caller that edits the result cannot affect
        // later calls or other callers. The capacity of 37 becomes 64 buckets with a threshold of
        // 48, so the 37 puts below cause no resize.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(37);
        // Each key must be paired with its own proxy's schema info. Putting another proxy's info
        // under GeneralReward would not fail here but would describe the wrong columns for that
        // class. A duplicated key would silently replace the earlier value and leave the map with
        // fewer than 37 entries.
        infoMap.put(com.talvafen.network.models.GeneralReward.class, io.realm.GeneralRewardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.RedeemedRewardProduct.class, io.realm.RedeemedRewardProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.Post.class, io.realm.PostRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.Order.class, io.realm.OrderRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.products.Product.class, io.realm.ProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.products.ProductTypeRealm.class, io.realm.ProductTypeRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.products.ProductCategoryRealm.class, io.realm.ProductCategoryRealmRealmProxy.getExpectedObjectSchemaInfo());
        // Proxy names are the model's simple name with RealmProxy appended, even when that name
        // already ends in Realm. That is how ProductRealm maps to ProductRealmRealmProxy while
        // Product maps to ProductRealmProxy. The two differ only by one Realm, so swapping them
        // here would compile yet pair each class with the other's schema.
        infoMap.put(com.talvafen.models.products.ProductRealm.class, io.realm.ProductRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.products.UserProduct.class, io.realm.UserProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.products.SkinCareCategoryRealm.class, io.realm.SkinCareCategoryRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.skinlog.SkinLog.class, io.realm.SkinLogRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.converter.Tag.class, io.realm.TagRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.converter.RealmString.class, io.realm.RealmStringRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.VideoTagRealm.class, io.realm.VideoTagRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.Video.class, io.realm.VideoRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.Survey.class, io.realm.SurveyRealmProxy.getExpectedObjectSchemaInfo());
        // Notification and NotificationRealm follow the same naming rule, giving
        // NotificationRealmProxy and NotificationRealmRealmProxy. Keep each key with its own proxy
        // on both this line and the NotificationRealm line below.
        infoMap.put(com.talvafen.models.Notification.class, io.realm.NotificationRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.UserStreak.class, io.realm.UserStreakRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.RawStreak.class, io.realm.RawStreakRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.InsightTip.class, io.realm.InsightTipRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.Friend.class, io.realm.FriendRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.NotificationRealm.class, io.realm.NotificationRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.Challenge.class, io.realm.ChallengeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.NotificationData.class, io.realm.NotificationDataRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.Comment.class, io.realm.CommentRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.RewardProduct.class, io.realm.RewardProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.report.ScoreRealm.class, io.realm.ScoreRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.report.ReportRealm.class, io.realm.ReportRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.report.ReportProduct.class, io.realm.ReportProductRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.report.ReportDataRealm.class, io.realm.ReportDataRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.Reward.class, io.realm.RewardRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.TrovePointsChange.class, io.realm.TrovePointsChangeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.Streak.class, io.realm.StreakRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.RedeemedRewardVoucher.class, io.realm.RedeemedRewardVoucherRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.VoucherRewardsCode.class, io.realm.VoucherRewardsCodeRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.wellbeing.WellBeing.class, io.realm.WellBeingRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(com.talvafen.models.wellbeing.WellBeingData.class, io.realm.WellBeingDataRealmProxy.getExpectedObjectSchemaInfo());
        // The returned map is a plain mutable HashMap holding exactly the 37 pairs put above. Its
        // iteration order is that of hash buckets, not of these lines.
        return infoMap;
    }

    /**
     * Returns the ColumnInfo of one model class by handing schemaInfo to the static
     * createColumnInfo of that class's proxy. This method adds nothing to the result. Tests run in
     * registry order, so GeneralReward resolves on the first comparison while WellBeingData needs
     * all 37.
     */
    @Override
    @SuppressWarnings("cast")
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Runs before any comparison, so whatever the inherited checkClass does with its argument
        // happens before a proxy is consulted. The tests below call clazz.equals, so clazz has to
        // be non-null by the time they run.
        checkClass(clazz);

        // Class.equals is identity on Class objects, so the match is exact. A subclass of
        // GeneralReward fails this test, and so does the same-named class from another class
        // loader. Either one falls through the remaining tests to the throw.
        if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
            return io.realm.GeneralRewardRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
            return io.realm.RedeemedRewardProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.Post.class)) {
            return io.realm.PostRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.Order.class)) {
            return io.realm.OrderRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.products.Product.class)) {
            return io.realm.ProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
            return io.realm.ProductTypeRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
            return io.realm.ProductCategoryRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
            return io.realm.ProductRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
            return io.realm.UserProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
            return io.realm.SkinCareCategoryRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
            // The order of branches never changes which proxy answers, because no two tests can
            // match the same class. It only changes how many comparisons run first; for SkinLog
            // that is 11.
            return io.realm.SkinLogRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
            return io.realm.TagRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
            return io.realm.RealmStringRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
            return io.realm.VideoTagRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.Video.class)) {
            return io.realm.VideoRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.Survey.class)) {
            return io.realm.SurveyRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.Notification.class)) {
            return io.realm.NotificationRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.UserStreak.class)) {
            return io.realm.UserStreakRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.RawStreak.class)) {
            return io.realm.RawStreakRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.InsightTip.class)) {
            return io.realm.InsightTipRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.Friend.class)) {
            return io.realm.FriendRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
            return io.realm.NotificationRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.Challenge.class)) {
            return io.realm.ChallengeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.NotificationData.class)) {
            return io.realm.NotificationDataRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.Comment.class)) {
            return io.realm.CommentRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
            return io.realm.RewardProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
            return io.realm.ScoreRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
            return io.realm.ReportRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
            return io.realm.ReportProductRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
            return io.realm.ReportDataRealmRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.Reward.class)) {
            return io.realm.RewardRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
            return io.realm.TrovePointsChangeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.Streak.class)) {
            return io.realm.StreakRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
            return io.realm.RedeemedRewardVoucherRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
            return io.realm.VoucherRewardsCodeRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
            return io.realm.WellBeingRealmProxy.createColumnInfo(schemaInfo);
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
            return io.realm.WellBeingDataRealmProxy.createColumnInfo(schemaInfo);
        }
        // getMissingProxyClassException only builds the exception; the throw keyword here ends the
        // method. It also satisfies the compiler, which needs every path of a non-void method to
        // return or throw. The line is reached only after all 37 tests have failed.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the field-name list of one model class by asking that class's proxy. The list is
     * passed back as is, without copying. Whether it can be modified is decided by the proxy, not
     * here.
     */
    @Override
    @SuppressWarnings("cast")
    public List<String> getFieldNames(Class<? extends RealmModel> clazz) {
        checkClass(clazz);

        if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
            // The proxy's getFieldNames takes no arguments, so the answer depends only on which
            // branch matched. Two calls for the same class reach the same static method.
            return io.realm.GeneralRewardRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
            return io.realm.RedeemedRewardProductRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.Post.class)) {
            return io.realm.PostRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.Order.class)) {
            return io.realm.OrderRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.products.Product.class)) {
            return io.realm.ProductRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
            return io.realm.ProductTypeRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
            return io.realm.ProductCategoryRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
            return io.realm.ProductRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
            return io.realm.UserProductRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
            return io.realm.SkinCareCategoryRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
            return io.realm.SkinLogRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
            return io.realm.TagRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
            return io.realm.RealmStringRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
            return io.realm.VideoTagRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.Video.class)) {
            return io.realm.VideoRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.Survey.class)) {
            return io.realm.SurveyRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.Notification.class)) {
            return io.realm.NotificationRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.UserStreak.class)) {
            return io.realm.UserStreakRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.RawStreak.class)) {
            return io.realm.RawStreakRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.InsightTip.class)) {
            return io.realm.InsightTipRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.Friend.class)) {
            return io.realm.FriendRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
            return io.realm.NotificationRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.Challenge.class)) {
            return io.realm.ChallengeRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.NotificationData.class)) {
            return io.realm.NotificationDataRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.Comment.class)) {
            return io.realm.CommentRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
            return io.realm.RewardProductRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
            return io.realm.ScoreRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
            return io.realm.ReportRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
            return io.realm.ReportProductRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
            return io.realm.ReportDataRealmRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.Reward.class)) {
            return io.realm.RewardRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
            return io.realm.TrovePointsChangeRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.Streak.class)) {
            return io.realm.StreakRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
            return io.realm.RedeemedRewardVoucherRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
            return io.realm.VoucherRewardsCodeRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
            return io.realm.WellBeingRealmProxy.getFieldNames();
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
            return io.realm.WellBeingDataRealmProxy.getFieldNames();
        }
        // An unregistered class is not answered with null or an empty list. The thrown exception
        // is the only result, so callers never see a list for a class outside MODEL_CLASSES.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Returns the class name string each proxy reports through its static getSimpleClassName. This
     * method neither checks, trims nor alters that string; it only chooses which proxy to ask.
     */
    @Override
    @SuppressWarnings("cast")
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // Same guard and placement as in createColumnInfo. A rejected argument stops here, before
        // any name is looked up.
        checkClass(clazz);

        if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
            return io.realm.GeneralRewardRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
            return io.realm.RedeemedRewardProductRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.Post.class)) {
            return io.realm.PostRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.Order.class)) {
            return io.realm.OrderRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.products.Product.class)) {
            return io.realm.ProductRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
            return io.realm.ProductTypeRealmRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
            return io.realm.ProductCategoryRealmRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
            return io.realm.ProductRealmRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
            return io.realm.UserProductRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
            return io.realm.SkinCareCategoryRealmRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
            return io.realm.SkinLogRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
            return io.realm.TagRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
            return io.realm.RealmStringRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
            return io.realm.VideoTagRealmRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.Video.class)) {
            return io.realm.VideoRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.Survey.class)) {
            return io.realm.SurveyRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.Notification.class)) {
            return io.realm.NotificationRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.UserStreak.class)) {
            return io.realm.UserStreakRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.RawStreak.class)) {
            return io.realm.RawStreakRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.InsightTip.class)) {
            return io.realm.InsightTipRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.Friend.class)) {
            return io.realm.FriendRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
            return io.realm.NotificationRealmRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.Challenge.class)) {
            return io.realm.ChallengeRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.NotificationData.class)) {
            return io.realm.NotificationDataRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.Comment.class)) {
            return io.realm.CommentRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
            return io.realm.RewardProductRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
            return io.realm.ScoreRealmRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
            return io.realm.ReportRealmRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
            return io.realm.ReportProductRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
            return io.realm.ReportDataRealmRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.Reward.class)) {
            return io.realm.RewardRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
            return io.realm.TrovePointsChangeRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.Streak.class)) {
            return io.realm.StreakRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
            return io.realm.RedeemedRewardVoucherRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
            return io.realm.VoucherRewardsCodeRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
            return io.realm.WellBeingRealmProxy.getSimpleClassName();
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
            return io.realm.WellBeingDataRealmProxy.getSimpleClassName();
        }
        // Reached for any class outside the 37. Callers therefore get either a name from a proxy
        // or this exception, and never a fallback name.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates a proxy object for clazz without passing storage details to its constructor. The
     * realm, row, column info, default-value flag and excluded field names go into a per-realm
     * object context first. The proxy is then built with its no-argument constructor, and the
     * context is cleared afterwards whether construction succeeded or not. baseRealm is typed
     * Object and cast to BaseRealm, so any other type fails with ClassCastException inside the try
     * and still reaches the cleanup.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz,
                                Object baseRealm,
                                Row row,
                                ColumnInfo columnInfo,
                                boolean acceptDefaultValue,
                                List<String> excludeFields) {
        // Fetched outside the try because a final local declared inside the try would not be
        // visible to the finally block. The cleanup relies on this variable having been assigned
        // before anything that can fail.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled before checkClass and before any constructor runs. This order
            // means the five values are already in place at the moment a proxy is created.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // Inside the try, so a class rejected here still leaves through the finally block. The
            // context filled on the previous line is cleared instead of being left holding the row
            // and column info.
            checkClass(clazz);

            if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
                // clazz is Class<E>, so clazz.cast returns E with no unchecked cast. It succeeds
                // only because the proxy is a subclass of the model class; handing this branch the
                // wrong proxy would fail here with ClassCastException.
                return clazz.cast(new io.realm.GeneralRewardRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
                return clazz.cast(new io.realm.RedeemedRewardProductRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.Post.class)) {
                return clazz.cast(new io.realm.PostRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.Order.class)) {
                return clazz.cast(new io.realm.OrderRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.products.Product.class)) {
                return clazz.cast(new io.realm.ProductRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
                return clazz.cast(new io.realm.ProductTypeRealmRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
                return clazz.cast(new io.realm.ProductCategoryRealmRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
                return clazz.cast(new io.realm.ProductRealmRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
                return clazz.cast(new io.realm.UserProductRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
                return clazz.cast(new io.realm.SkinCareCategoryRealmRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
                return clazz.cast(new io.realm.SkinLogRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
                return clazz.cast(new io.realm.TagRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
                return clazz.cast(new io.realm.RealmStringRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
                return clazz.cast(new io.realm.VideoTagRealmRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.Video.class)) {
                return clazz.cast(new io.realm.VideoRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.Survey.class)) {
                return clazz.cast(new io.realm.SurveyRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.Notification.class)) {
                return clazz.cast(new io.realm.NotificationRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.UserStreak.class)) {
                return clazz.cast(new io.realm.UserStreakRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.RawStreak.class)) {
                // Each branch constructs a new proxy, so two calls with the same row still produce
                // two distinct objects. This method does nothing to reuse a proxy built earlier.
                return clazz.cast(new io.realm.RawStreakRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.InsightTip.class)) {
                return clazz.cast(new io.realm.InsightTipRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.Friend.class)) {
                return clazz.cast(new io.realm.FriendRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
                return clazz.cast(new io.realm.NotificationRealmRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.Challenge.class)) {
                return clazz.cast(new io.realm.ChallengeRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.NotificationData.class)) {
                return clazz.cast(new io.realm.NotificationDataRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.Comment.class)) {
                return clazz.cast(new io.realm.CommentRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
                return clazz.cast(new io.realm.RewardProductRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
                return clazz.cast(new io.realm.ScoreRealmRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
                return clazz.cast(new io.realm.ReportRealmRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
                return clazz.cast(new io.realm.ReportProductRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
                return clazz.cast(new io.realm.ReportDataRealmRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.Reward.class)) {
                return clazz.cast(new io.realm.RewardRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
                return clazz.cast(new io.realm.TrovePointsChangeRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.Streak.class)) {
                return clazz.cast(new io.realm.StreakRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
                return clazz.cast(new io.realm.RedeemedRewardVoucherRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
                return clazz.cast(new io.realm.VoucherRewardsCodeRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
                return clazz.cast(new io.realm.WellBeingRealmProxy());
            }
            if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
                return clazz.cast(new io.realm.WellBeingDataRealmProxy());
            }
            // This throw is inside the try, so the finally block clears the context before the
            // exception reaches the caller.
            throw getMissingProxyClassException(clazz);
        } finally {
            // Runs on every exit, whether by return from a branch or by any exception above.
            // Values placed in the context for this object therefore do not stay behind for the
            // next call.
            objectContext.clear();
        }
    }

    /**
     * Hands out the same unmodifiable set on every call, so repeated calls cost nothing and return
     * the identical instance. Callers cannot use it to change which classes the module covers.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Copies obj into realm, or updates the existing entry when update is true, through the
     * matched proxy's copyOrUpdate. The cache map the caller passed is handed over as the same
     * object. Anything the proxy stores in it is still there after the call. Unlike the
     * Class-argument methods, no checkClass runs; the class comes from obj itself.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed Post arrives as a PostRealmProxy, which newInstance shows is castable to Post,
        // so one step up with getSuperclass recovers Post. An unmanaged Post is not a
        // RealmObjectProxy and is tested by its own class. A null obj fails here with
        // NullPointerException, because instanceof is false for null and getClass is then called
        // on it.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
            // clazz is a raw Class, so clazz.cast returns Object and the (E) cast is unchecked.
            // Generic casts are erased, so the real runtime type check is clazz.cast itself; the
            // annotation on the method silences the cast warnings these lines raise.
            return (E) clazz.cast(io.realm.GeneralRewardRealmProxy.copyOrUpdate(realm, (com.talvafen.network.models.GeneralReward) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
            return (E) clazz.cast(io.realm.RedeemedRewardProductRealmProxy.copyOrUpdate(realm, (com.talvafen.models.RedeemedRewardProduct) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.Post.class)) {
            return (E) clazz.cast(io.realm.PostRealmProxy.copyOrUpdate(realm, (com.talvafen.models.Post) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.Order.class)) {
            return (E) clazz.cast(io.realm.OrderRealmProxy.copyOrUpdate(realm, (com.talvafen.models.Order) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.products.Product.class)) {
            return (E) clazz.cast(io.realm.ProductRealmProxy.copyOrUpdate(realm, (com.talvafen.models.products.Product) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
            return (E) clazz.cast(io.realm.ProductTypeRealmRealmProxy.copyOrUpdate(realm, (com.talvafen.models.products.ProductTypeRealm) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
            return (E) clazz.cast(io.realm.ProductCategoryRealmRealmProxy.copyOrUpdate(realm, (com.talvafen.models.products.ProductCategoryRealm) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
            return (E) clazz.cast(io.realm.ProductRealmRealmProxy.copyOrUpdate(realm, (com.talvafen.models.products.ProductRealm) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
            return (E) clazz.cast(io.realm.UserProductRealmProxy.copyOrUpdate(realm, (com.talvafen.models.products.UserProduct) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
            return (E) clazz.cast(io.realm.SkinCareCategoryRealmRealmProxy.copyOrUpdate(realm, (com.talvafen.models.products.SkinCareCategoryRealm) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
            return (E) clazz.cast(io.realm.SkinLogRealmProxy.copyOrUpdate(realm, (com.talvafen.models.skinlog.SkinLog) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
            return (E) clazz.cast(io.realm.TagRealmProxy.copyOrUpdate(realm, (com.talvafen.models.converter.Tag) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
            return (E) clazz.cast(io.realm.RealmStringRealmProxy.copyOrUpdate(realm, (com.talvafen.models.converter.RealmString) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
            // VideoTagRealm is tested before Video. Since each test is exact, swapping the two
            // branches would change only the number of comparisons, never which proxy runs.
            return (E) clazz.cast(io.realm.VideoTagRealmRealmProxy.copyOrUpdate(realm, (com.talvafen.models.VideoTagRealm) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.Video.class)) {
            return (E) clazz.cast(io.realm.VideoRealmProxy.copyOrUpdate(realm, (com.talvafen.models.Video) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.Survey.class)) {
            return (E) clazz.cast(io.realm.SurveyRealmProxy.copyOrUpdate(realm, (com.talvafen.models.Survey) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.Notification.class)) {
            return (E) clazz.cast(io.realm.NotificationRealmProxy.copyOrUpdate(realm, (com.talvafen.models.Notification) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.UserStreak.class)) {
            return (E) clazz.cast(io.realm.UserStreakRealmProxy.copyOrUpdate(realm, (com.talvafen.models.UserStreak) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.RawStreak.class)) {
            return (E) clazz.cast(io.realm.RawStreakRealmProxy.copyOrUpdate(realm, (com.talvafen.models.RawStreak) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.InsightTip.class)) {
            return (E) clazz.cast(io.realm.InsightTipRealmProxy.copyOrUpdate(realm, (com.talvafen.models.InsightTip) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.Friend.class)) {
            return (E) clazz.cast(io.realm.FriendRealmProxy.copyOrUpdate(realm, (com.talvafen.models.Friend) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
            return (E) clazz.cast(io.realm.NotificationRealmRealmProxy.copyOrUpdate(realm, (com.talvafen.models.NotificationRealm) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.Challenge.class)) {
            return (E) clazz.cast(io.realm.ChallengeRealmProxy.copyOrUpdate(realm, (com.talvafen.models.Challenge) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.NotificationData.class)) {
            return (E) clazz.cast(io.realm.NotificationDataRealmProxy.copyOrUpdate(realm, (com.talvafen.models.NotificationData) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.Comment.class)) {
            return (E) clazz.cast(io.realm.CommentRealmProxy.copyOrUpdate(realm, (com.talvafen.models.Comment) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
            return (E) clazz.cast(io.realm.RewardProductRealmProxy.copyOrUpdate(realm, (com.talvafen.models.RewardProduct) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
            return (E) clazz.cast(io.realm.ScoreRealmRealmProxy.copyOrUpdate(realm, (com.talvafen.models.report.ScoreRealm) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
            return (E) clazz.cast(io.realm.ReportRealmRealmProxy.copyOrUpdate(realm, (com.talvafen.models.report.ReportRealm) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
            return (E) clazz.cast(io.realm.ReportProductRealmProxy.copyOrUpdate(realm, (com.talvafen.models.report.ReportProduct) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
            return (E) clazz.cast(io.realm.ReportDataRealmRealmProxy.copyOrUpdate(realm, (com.talvafen.models.report.ReportDataRealm) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.Reward.class)) {
            return (E) clazz.cast(io.realm.RewardRealmProxy.copyOrUpdate(realm, (com.talvafen.models.Reward) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
            return (E) clazz.cast(io.realm.TrovePointsChangeRealmProxy.copyOrUpdate(realm, (com.talvafen.models.TrovePointsChange) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.Streak.class)) {
            return (E) clazz.cast(io.realm.StreakRealmProxy.copyOrUpdate(realm, (com.talvafen.models.Streak) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
            return (E) clazz.cast(io.realm.RedeemedRewardVoucherRealmProxy.copyOrUpdate(realm, (com.talvafen.models.RedeemedRewardVoucher) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
            return (E) clazz.cast(io.realm.VoucherRewardsCodeRealmProxy.copyOrUpdate(realm, (com.talvafen.models.VoucherRewardsCode) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
            return (E) clazz.cast(io.realm.WellBeingRealmProxy.copyOrUpdate(realm, (com.talvafen.models.wellbeing.WellBeing) obj, update, cache));
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
            return (E) clazz.cast(io.realm.WellBeingDataRealmProxy.copyOrUpdate(realm, (com.talvafen.models.wellbeing.WellBeingData) obj, update, cache));
        }
        // No checkClass guards this method, so this throw is the only rejection for an object
        // whose class is not registered. It is reached after all 37 comparisons fail.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Adds one object through its proxy's insert. Unlike copyOrUpdate it returns nothing and takes
     * no update flag, so callers get no managed object back. The cache maps model objects to Long
     * values and is the caller's own map, so one map can be threaded through several calls.
     */
    @Override
    public void insert(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // Same class derivation as copyOrUpdate. Every write path here must derive the class the
        // same way, or one object would be routed differently depending on which method it was
        // passed to.
        Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

        if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
            // Because the method is void, the chain uses else-if ending in a final else instead of
            // returning from each branch. Exactly one proxy call runs, or the else throws.
            io.realm.GeneralRewardRealmProxy.insert(realm, (com.talvafen.network.models.GeneralReward) object, cache);
        } else if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
            io.realm.RedeemedRewardProductRealmProxy.insert(realm, (com.talvafen.models.RedeemedRewardProduct) object, cache);
        } else if (clazz.equals(com.talvafen.models.Post.class)) {
            io.realm.PostRealmProxy.insert(realm, (com.talvafen.models.Post) object, cache);
        } else if (clazz.equals(com.talvafen.models.Order.class)) {
            io.realm.OrderRealmProxy.insert(realm, (com.talvafen.models.Order) object, cache);
        } else if (clazz.equals(com.talvafen.models.products.Product.class)) {
            io.realm.ProductRealmProxy.insert(realm, (com.talvafen.models.products.Product) object, cache);
        } else if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
            io.realm.ProductTypeRealmRealmProxy.insert(realm, (com.talvafen.models.products.ProductTypeRealm) object, cache);
        } else if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
            io.realm.ProductCategoryRealmRealmProxy.insert(realm, (com.talvafen.models.products.ProductCategoryRealm) object, cache);
        } else if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
            io.realm.ProductRealmRealmProxy.insert(realm, (com.talvafen.models.products.ProductRealm) object, cache);
        } else if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
            io.realm.UserProductRealmProxy.insert(realm, (com.talvafen.models.products.UserProduct) object, cache);
        } else if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
            io.realm.SkinCareCategoryRealmRealmProxy.insert(realm, (com.talvafen.models.products.SkinCareCategoryRealm) object, cache);
        } else if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
            io.realm.SkinLogRealmProxy.insert(realm, (com.talvafen.models.skinlog.SkinLog) object, cache);
        } else if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
            io.realm.TagRealmProxy.insert(realm, (com.talvafen.models.converter.Tag) object, cache);
        } else if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
            io.realm.RealmStringRealmProxy.insert(realm, (com.talvafen.models.converter.RealmString) object, cache);
        } else if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
            io.realm.VideoTagRealmRealmProxy.insert(realm, (com.talvafen.models.VideoTagRealm) object, cache);
        } else if (clazz.equals(com.talvafen.models.Video.class)) {
            io.realm.VideoRealmProxy.insert(realm, (com.talvafen.models.Video) object, cache);
        } else if (clazz.equals(com.talvafen.models.Survey.class)) {
            io.realm.SurveyRealmProxy.insert(realm, (com.talvafen.models.Survey) object, cache);
        } else if (clazz.equals(com.talvafen.models.Notification.class)) {
            io.realm.NotificationRealmProxy.insert(realm, (com.talvafen.models.Notification) object, cache);
        } else if (clazz.equals(com.talvafen.models.UserStreak.class)) {
            io.realm.UserStreakRealmProxy.insert(realm, (com.talvafen.models.UserStreak) object, cache);
        } else if (clazz.equals(com.talvafen.models.RawStreak.class)) {
            io.realm.RawStreakRealmProxy.insert(realm, (com.talvafen.models.RawStreak) object, cache);
        } else if (clazz.equals(com.talvafen.models.InsightTip.class)) {
            io.realm.InsightTipRealmProxy.insert(realm, (com.talvafen.models.InsightTip) object, cache);
        } else if (clazz.equals(com.talvafen.models.Friend.class)) {
            io.realm.FriendRealmProxy.insert(realm, (com.talvafen.models.Friend) object, cache);
        } else if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
            io.realm.NotificationRealmRealmProxy.insert(realm, (com.talvafen.models.NotificationRealm) object, cache);
        } else if (clazz.equals(com.talvafen.models.Challenge.class)) {
            io.realm.ChallengeRealmProxy.insert(realm, (com.talvafen.models.Challenge) object, cache);
        } else if (clazz.equals(com.talvafen.models.NotificationData.class)) {
            io.realm.NotificationDataRealmProxy.insert(realm, (com.talvafen.models.NotificationData) object, cache);
        } else if (clazz.equals(com.talvafen.models.Comment.class)) {
            io.realm.CommentRealmProxy.insert(realm, (com.talvafen.models.Comment) object, cache);
        } else if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
            io.realm.RewardProductRealmProxy.insert(realm, (com.talvafen.models.RewardProduct) object, cache);
        } else if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
            io.realm.ScoreRealmRealmProxy.insert(realm, (com.talvafen.models.report.ScoreRealm) object, cache);
        } else if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
            io.realm.ReportRealmRealmProxy.insert(realm, (com.talvafen.models.report.ReportRealm) object, cache);
        } else if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
            io.realm.ReportProductRealmProxy.insert(realm, (com.talvafen.models.report.ReportProduct) object, cache);
        } else if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
            io.realm.ReportDataRealmRealmProxy.insert(realm, (com.talvafen.models.report.ReportDataRealm) object, cache);
        } else if (clazz.equals(com.talvafen.models.Reward.class)) {
            io.realm.RewardRealmProxy.insert(realm, (com.talvafen.models.Reward) object, cache);
        } else if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
            io.realm.TrovePointsChangeRealmProxy.insert(realm, (com.talvafen.models.TrovePointsChange) object, cache);
        } else if (clazz.equals(com.talvafen.models.Streak.class)) {
            io.realm.StreakRealmProxy.insert(realm, (com.talvafen.models.Streak) object, cache);
        } else if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
            io.realm.RedeemedRewardVoucherRealmProxy.insert(realm, (com.talvafen.models.RedeemedRewardVoucher) object, cache);
        } else if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
            io.realm.VoucherRewardsCodeRealmProxy.insert(realm, (com.talvafen.models.VoucherRewardsCode) object, cache);
        } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
            io.realm.WellBeingRealmProxy.insert(realm, (com.talvafen.models.wellbeing.WellBeing) object, cache);
        } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
            io.realm.WellBeingDataRealmProxy.insert(realm, (com.talvafen.models.wellbeing.WellBeingData) object, cache);
        } else {
            // Only reached when none of the 37 classes matched. Nothing has been written by this
            // method at that point.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Writes a whole collection with one shared cache by routing on the first element's class. The
     * first element goes through the single-object insert. Every remaining element then goes
     * through one bulk call on the same proxy. For an empty collection it does nothing and throws
     * nothing.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A single iterator serves both phases. Whatever the first-element step consumes is not
        // offered again to the bulk step.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        // Stays null when the collection is empty and is assigned only inside the if, so no path
        // below reads it before assignment.
        RealmModel object = null;
        // The cache belongs to this call alone and is sized from the element count; for 1,000
        // objects HashMap rounds the request up to 1,024 buckets. Separate calls never share
        // entries, since the map is dropped when the method returns.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection skips the whole block. No class is derived, no proxy is called, and
        // the freshly made cache is simply discarded.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // The class is derived once, from the first element only. A null first element fails
            // here with NullPointerException before anything is written.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first element selects the proxy class; the remaining elements are then handed to
            // that proxy in one call, so the whole collection is inserted as that type.
            if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
                // The first element is inserted on its own before the iterator is handed over. Any
                // entries it adds to cache are already present when the remaining elements are
                // processed.
                io.realm.GeneralRewardRealmProxy.insert(realm, (com.talvafen.network.models.GeneralReward) object, cache);
            } else if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
                io.realm.RedeemedRewardProductRealmProxy.insert(realm, (com.talvafen.models.RedeemedRewardProduct) object, cache);
            } else if (clazz.equals(com.talvafen.models.Post.class)) {
                io.realm.PostRealmProxy.insert(realm, (com.talvafen.models.Post) object, cache);
            } else if (clazz.equals(com.talvafen.models.Order.class)) {
                io.realm.OrderRealmProxy.insert(realm, (com.talvafen.models.Order) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.Product.class)) {
                io.realm.ProductRealmProxy.insert(realm, (com.talvafen.models.products.Product) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
                io.realm.ProductTypeRealmRealmProxy.insert(realm, (com.talvafen.models.products.ProductTypeRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
                io.realm.ProductCategoryRealmRealmProxy.insert(realm, (com.talvafen.models.products.ProductCategoryRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
                io.realm.ProductRealmRealmProxy.insert(realm, (com.talvafen.models.products.ProductRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
                io.realm.UserProductRealmProxy.insert(realm, (com.talvafen.models.products.UserProduct) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
                io.realm.SkinCareCategoryRealmRealmProxy.insert(realm, (com.talvafen.models.products.SkinCareCategoryRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
                io.realm.SkinLogRealmProxy.insert(realm, (com.talvafen.models.skinlog.SkinLog) object, cache);
            } else if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
                io.realm.TagRealmProxy.insert(realm, (com.talvafen.models.converter.Tag) object, cache);
            } else if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
                io.realm.RealmStringRealmProxy.insert(realm, (com.talvafen.models.converter.RealmString) object, cache);
            } else if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
                io.realm.VideoTagRealmRealmProxy.insert(realm, (com.talvafen.models.VideoTagRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.Video.class)) {
                io.realm.VideoRealmProxy.insert(realm, (com.talvafen.models.Video) object, cache);
            } else if (clazz.equals(com.talvafen.models.Survey.class)) {
                io.realm.SurveyRealmProxy.insert(realm, (com.talvafen.models.Survey) object, cache);
            } else if (clazz.equals(com.talvafen.models.Notification.class)) {
                io.realm.NotificationRealmProxy.insert(realm, (com.talvafen.models.Notification) object, cache);
            } else if (clazz.equals(com.talvafen.models.UserStreak.class)) {
                io.realm.UserStreakRealmProxy.insert(realm, (com.talvafen.models.UserStreak) object, cache);
            } else if (clazz.equals(com.talvafen.models.RawStreak.class)) {
                io.realm.RawStreakRealmProxy.insert(realm, (com.talvafen.models.RawStreak) object, cache);
            } else if (clazz.equals(com.talvafen.models.InsightTip.class)) {
                io.realm.InsightTipRealmProxy.insert(realm, (com.talvafen.models.InsightTip) object, cache);
            } else if (clazz.equals(com.talvafen.models.Friend.class)) {
                io.realm.FriendRealmProxy.insert(realm, (com.talvafen.models.Friend) object, cache);
            } else if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
                io.realm.NotificationRealmRealmProxy.insert(realm, (com.talvafen.models.NotificationRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.Challenge.class)) {
                io.realm.ChallengeRealmProxy.insert(realm, (com.talvafen.models.Challenge) object, cache);
            } else if (clazz.equals(com.talvafen.models.NotificationData.class)) {
                io.realm.NotificationDataRealmProxy.insert(realm, (com.talvafen.models.NotificationData) object, cache);
            } else if (clazz.equals(com.talvafen.models.Comment.class)) {
                io.realm.CommentRealmProxy.insert(realm, (com.talvafen.models.Comment) object, cache);
            } else if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
                io.realm.RewardProductRealmProxy.insert(realm, (com.talvafen.models.RewardProduct) object, cache);
            } else if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
                io.realm.ScoreRealmRealmProxy.insert(realm, (com.talvafen.models.report.ScoreRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
                io.realm.ReportRealmRealmProxy.insert(realm, (com.talvafen.models.report.ReportRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
                io.realm.ReportProductRealmProxy.insert(realm, (com.talvafen.models.report.ReportProduct) object, cache);
            } else if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
                io.realm.ReportDataRealmRealmProxy.insert(realm, (com.talvafen.models.report.ReportDataRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.Reward.class)) {
                io.realm.RewardRealmProxy.insert(realm, (com.talvafen.models.Reward) object, cache);
            } else if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
                io.realm.TrovePointsChangeRealmProxy.insert(realm, (com.talvafen.models.TrovePointsChange) object, cache);
            } else if (clazz.equals(com.talvafen.models.Streak.class)) {
                io.realm.StreakRealmProxy.insert(realm, (com.talvafen.models.Streak) object, cache);
            } else if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
                io.realm.RedeemedRewardVoucherRealmProxy.insert(realm, (com.talvafen.models.RedeemedRewardVoucher) object, cache);
            } else if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
                io.realm.VoucherRewardsCodeRealmProxy.insert(realm, (com.talvafen.models.VoucherRewardsCode) object, cache);
            } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
                io.realm.WellBeingRealmProxy.insert(realm, (com.talvafen.models.wellbeing.WellBeing) object, cache);
            } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
                io.realm.WellBeingDataRealmProxy.insert(realm, (com.talvafen.models.wellbeing.WellBeingData) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // For a one-element collection this is false and the bulk step is skipped. A single
            // object costs only the first chain.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
                    // Trace [a, b, c]: a went through the single insert above and the iterator now
                    // sits before b. This call receives that iterator and the same cache, so b and
                    // c are written without a being seen twice.
                    io.realm.GeneralRewardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
                    io.realm.RedeemedRewardProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Post.class)) {
                    io.realm.PostRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Order.class)) {
                    io.realm.OrderRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.Product.class)) {
                    io.realm.ProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
                    io.realm.ProductTypeRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
                    io.realm.ProductCategoryRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
                    io.realm.ProductRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
                    io.realm.UserProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
                    io.realm.SkinCareCategoryRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
                    io.realm.SkinLogRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
                    io.realm.TagRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
                    io.realm.RealmStringRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
                    io.realm.VideoTagRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Video.class)) {
                    io.realm.VideoRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Survey.class)) {
                    io.realm.SurveyRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Notification.class)) {
                    io.realm.NotificationRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.UserStreak.class)) {
                    io.realm.UserStreakRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.RawStreak.class)) {
                    io.realm.RawStreakRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.InsightTip.class)) {
                    io.realm.InsightTipRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Friend.class)) {
                    io.realm.FriendRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
                    io.realm.NotificationRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Challenge.class)) {
                    io.realm.ChallengeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.NotificationData.class)) {
                    io.realm.NotificationDataRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Comment.class)) {
                    io.realm.CommentRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
                    io.realm.RewardProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
                    io.realm.ScoreRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
                    io.realm.ReportRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
                    io.realm.ReportProductRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
                    io.realm.ReportDataRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Reward.class)) {
                    io.realm.RewardRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
                    io.realm.TrovePointsChangeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Streak.class)) {
                    io.realm.StreakRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
                    io.realm.RedeemedRewardVoucherRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
                    io.realm.VoucherRewardsCodeRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
                    io.realm.WellBeingRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
                    io.realm.WellBeingDataRealmProxy.insert(realm, iterator, cache);
                } else {
                    // clazz already matched a branch in the first chain or the method would have
                    // thrown there. This throw therefore fires only if the two chains stop listing
                    // the same classes, so keep them identical.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Counterpart of the single insert that delegates to the proxy's insertOrUpdate. Whether an
     * existing entry is overwritten or a new one is added is decided by the proxy. This method
     * only picks which proxy that is.
     */
    @Override
    public void insertOrUpdate(Realm realm, RealmModel obj, Map<RealmModel, Long> cache) {
        // Derives the class the same way as insert, so an object reaches the same proxy whether it
        // is inserted or upserted.
        Class clazz = (obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass();

        if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
            // The cache is passed through untouched, exactly as in insert. A caller mixing insert
            // and insertOrUpdate on one map hands the same map to both.
            io.realm.GeneralRewardRealmProxy.insertOrUpdate(realm, (com.talvafen.network.models.GeneralReward) obj, cache);
        } else if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
            io.realm.RedeemedRewardProductRealmProxy.insertOrUpdate(realm, (com.talvafen.models.RedeemedRewardProduct) obj, cache);
        } else if (clazz.equals(com.talvafen.models.Post.class)) {
            io.realm.PostRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Post) obj, cache);
        } else if (clazz.equals(com.talvafen.models.Order.class)) {
            io.realm.OrderRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Order) obj, cache);
        } else if (clazz.equals(com.talvafen.models.products.Product.class)) {
            io.realm.ProductRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.Product) obj, cache);
        } else if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
            io.realm.ProductTypeRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.ProductTypeRealm) obj, cache);
        } else if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
            io.realm.ProductCategoryRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.ProductCategoryRealm) obj, cache);
        } else if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
            io.realm.ProductRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.ProductRealm) obj, cache);
        } else if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
            io.realm.UserProductRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.UserProduct) obj, cache);
        } else if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
            io.realm.SkinCareCategoryRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.SkinCareCategoryRealm) obj, cache);
        } else if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
            io.realm.SkinLogRealmProxy.insertOrUpdate(realm, (com.talvafen.models.skinlog.SkinLog) obj, cache);
        } else if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
            io.realm.TagRealmProxy.insertOrUpdate(realm, (com.talvafen.models.converter.Tag) obj, cache);
        } else if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
            io.realm.RealmStringRealmProxy.insertOrUpdate(realm, (com.talvafen.models.converter.RealmString) obj, cache);
        } else if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
            io.realm.VideoTagRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.VideoTagRealm) obj, cache);
        } else if (clazz.equals(com.talvafen.models.Video.class)) {
            io.realm.VideoRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Video) obj, cache);
        } else if (clazz.equals(com.talvafen.models.Survey.class)) {
            io.realm.SurveyRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Survey) obj, cache);
        } else if (clazz.equals(com.talvafen.models.Notification.class)) {
            io.realm.NotificationRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Notification) obj, cache);
        } else if (clazz.equals(com.talvafen.models.UserStreak.class)) {
            io.realm.UserStreakRealmProxy.insertOrUpdate(realm, (com.talvafen.models.UserStreak) obj, cache);
        } else if (clazz.equals(com.talvafen.models.RawStreak.class)) {
            io.realm.RawStreakRealmProxy.insertOrUpdate(realm, (com.talvafen.models.RawStreak) obj, cache);
        } else if (clazz.equals(com.talvafen.models.InsightTip.class)) {
            io.realm.InsightTipRealmProxy.insertOrUpdate(realm, (com.talvafen.models.InsightTip) obj, cache);
        } else if (clazz.equals(com.talvafen.models.Friend.class)) {
            io.realm.FriendRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Friend) obj, cache);
        } else if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
            io.realm.NotificationRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.NotificationRealm) obj, cache);
        } else if (clazz.equals(com.talvafen.models.Challenge.class)) {
            io.realm.ChallengeRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Challenge) obj, cache);
        } else if (clazz.equals(com.talvafen.models.NotificationData.class)) {
            io.realm.NotificationDataRealmProxy.insertOrUpdate(realm, (com.talvafen.models.NotificationData) obj, cache);
        } else if (clazz.equals(com.talvafen.models.Comment.class)) {
            io.realm.CommentRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Comment) obj, cache);
        } else if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
            io.realm.RewardProductRealmProxy.insertOrUpdate(realm, (com.talvafen.models.RewardProduct) obj, cache);
        } else if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
            io.realm.ScoreRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.report.ScoreRealm) obj, cache);
        } else if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
            io.realm.ReportRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.report.ReportRealm) obj, cache);
        } else if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
            io.realm.ReportProductRealmProxy.insertOrUpdate(realm, (com.talvafen.models.report.ReportProduct) obj, cache);
        } else if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
            io.realm.ReportDataRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.report.ReportDataRealm) obj, cache);
        } else if (clazz.equals(com.talvafen.models.Reward.class)) {
            io.realm.RewardRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Reward) obj, cache);
        } else if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
            io.realm.TrovePointsChangeRealmProxy.insertOrUpdate(realm, (com.talvafen.models.TrovePointsChange) obj, cache);
        } else if (clazz.equals(com.talvafen.models.Streak.class)) {
            io.realm.StreakRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Streak) obj, cache);
        } else if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
            io.realm.RedeemedRewardVoucherRealmProxy.insertOrUpdate(realm, (com.talvafen.models.RedeemedRewardVoucher) obj, cache);
        } else if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
            io.realm.VoucherRewardsCodeRealmProxy.insertOrUpdate(realm, (com.talvafen.models.VoucherRewardsCode) obj, cache);
        } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
            io.realm.WellBeingRealmProxy.insertOrUpdate(realm, (com.talvafen.models.wellbeing.WellBeing) obj, cache);
        } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
            io.realm.WellBeingDataRealmProxy.insertOrUpdate(realm, (com.talvafen.models.wellbeing.WellBeingData) obj, cache);
        } else {
            // Same end as every chain here: after 37 failed comparisons the missing-proxy
            // exception leaves the method, and no proxy has been called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Upsert version of the collection insert, with the same two-phase shape: the first element is
     * handled alone, then the rest go to one bulk call on the proxy chosen by that first element.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        // One iterator is shared by both phases. The first element is consumed before the bulk
        // call, which resumes from the second.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // A new cache is created per call and sized from the collection, so upserts in separate
        // calls never see each other's entries.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // An empty collection writes nothing and raises nothing. The method simply returns with an
        // unused cache.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // Only the first element decides the class; later elements are never inspected here. A
            // null first element throws NullPointerException on this line.
            Class clazz = (object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass();

            // The first element selects the proxy class; the remaining elements are then handed to
            // that proxy in one call, so the whole collection is written as that type.
            if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
                // The single-object upsert of the first element runs before the bulk call, so its
                // cache entries exist when the rest are processed.
                io.realm.GeneralRewardRealmProxy.insertOrUpdate(realm, (com.talvafen.network.models.GeneralReward) object, cache);
            } else if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
                io.realm.RedeemedRewardProductRealmProxy.insertOrUpdate(realm, (com.talvafen.models.RedeemedRewardProduct) object, cache);
            } else if (clazz.equals(com.talvafen.models.Post.class)) {
                io.realm.PostRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Post) object, cache);
            } else if (clazz.equals(com.talvafen.models.Order.class)) {
                io.realm.OrderRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Order) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.Product.class)) {
                io.realm.ProductRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.Product) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
                io.realm.ProductTypeRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.ProductTypeRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
                io.realm.ProductCategoryRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.ProductCategoryRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
                io.realm.ProductRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.ProductRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
                io.realm.UserProductRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.UserProduct) object, cache);
            } else if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
                io.realm.SkinCareCategoryRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.products.SkinCareCategoryRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
                io.realm.SkinLogRealmProxy.insertOrUpdate(realm, (com.talvafen.models.skinlog.SkinLog) object, cache);
            } else if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
                io.realm.TagRealmProxy.insertOrUpdate(realm, (com.talvafen.models.converter.Tag) object, cache);
            } else if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
                io.realm.RealmStringRealmProxy.insertOrUpdate(realm, (com.talvafen.models.converter.RealmString) object, cache);
            } else if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
                io.realm.VideoTagRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.VideoTagRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.Video.class)) {
                io.realm.VideoRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Video) object, cache);
            } else if (clazz.equals(com.talvafen.models.Survey.class)) {
                io.realm.SurveyRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Survey) object, cache);
            } else if (clazz.equals(com.talvafen.models.Notification.class)) {
                io.realm.NotificationRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Notification) object, cache);
            } else if (clazz.equals(com.talvafen.models.UserStreak.class)) {
                io.realm.UserStreakRealmProxy.insertOrUpdate(realm, (com.talvafen.models.UserStreak) object, cache);
            } else if (clazz.equals(com.talvafen.models.RawStreak.class)) {
                io.realm.RawStreakRealmProxy.insertOrUpdate(realm, (com.talvafen.models.RawStreak) object, cache);
            } else if (clazz.equals(com.talvafen.models.InsightTip.class)) {
                io.realm.InsightTipRealmProxy.insertOrUpdate(realm, (com.talvafen.models.InsightTip) object, cache);
            } else if (clazz.equals(com.talvafen.models.Friend.class)) {
                io.realm.FriendRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Friend) object, cache);
            } else if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
                io.realm.NotificationRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.NotificationRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.Challenge.class)) {
                io.realm.ChallengeRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Challenge) object, cache);
            } else if (clazz.equals(com.talvafen.models.NotificationData.class)) {
                io.realm.NotificationDataRealmProxy.insertOrUpdate(realm, (com.talvafen.models.NotificationData) object, cache);
            } else if (clazz.equals(com.talvafen.models.Comment.class)) {
                io.realm.CommentRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Comment) object, cache);
            } else if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
                io.realm.RewardProductRealmProxy.insertOrUpdate(realm, (com.talvafen.models.RewardProduct) object, cache);
            } else if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
                io.realm.ScoreRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.report.ScoreRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
                io.realm.ReportRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.report.ReportRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
                io.realm.ReportProductRealmProxy.insertOrUpdate(realm, (com.talvafen.models.report.ReportProduct) object, cache);
            } else if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
                io.realm.ReportDataRealmRealmProxy.insertOrUpdate(realm, (com.talvafen.models.report.ReportDataRealm) object, cache);
            } else if (clazz.equals(com.talvafen.models.Reward.class)) {
                io.realm.RewardRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Reward) object, cache);
            } else if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
                io.realm.TrovePointsChangeRealmProxy.insertOrUpdate(realm, (com.talvafen.models.TrovePointsChange) object, cache);
            } else if (clazz.equals(com.talvafen.models.Streak.class)) {
                io.realm.StreakRealmProxy.insertOrUpdate(realm, (com.talvafen.models.Streak) object, cache);
            } else if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
                io.realm.RedeemedRewardVoucherRealmProxy.insertOrUpdate(realm, (com.talvafen.models.RedeemedRewardVoucher) object, cache);
            } else if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
                io.realm.VoucherRewardsCodeRealmProxy.insertOrUpdate(realm, (com.talvafen.models.VoucherRewardsCode) object, cache);
            } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
                io.realm.WellBeingRealmProxy.insertOrUpdate(realm, (com.talvafen.models.wellbeing.WellBeing) object, cache);
            } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
                io.realm.WellBeingDataRealmProxy.insertOrUpdate(realm, (com.talvafen.models.wellbeing.WellBeingData) object, cache);
            } else {
                throw getMissingProxyClassException(clazz);
            }
            // False for a one-element collection, which then needs no bulk call.
            if (iterator.hasNext()) {
                if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
                    // Trace [a, b]: a was upserted above, so this call gets an iterator positioned
                    // at b together with the cache a's upsert may have filled.
                    io.realm.GeneralRewardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
                    io.realm.RedeemedRewardProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Post.class)) {
                    io.realm.PostRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Order.class)) {
                    io.realm.OrderRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.Product.class)) {
                    io.realm.ProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
                    io.realm.ProductTypeRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
                    io.realm.ProductCategoryRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
                    io.realm.ProductRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
                    io.realm.UserProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
                    io.realm.SkinCareCategoryRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
                    io.realm.SkinLogRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
                    io.realm.TagRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
                    io.realm.RealmStringRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
                    io.realm.VideoTagRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Video.class)) {
                    io.realm.VideoRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Survey.class)) {
                    io.realm.SurveyRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Notification.class)) {
                    io.realm.NotificationRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.UserStreak.class)) {
                    io.realm.UserStreakRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.RawStreak.class)) {
                    io.realm.RawStreakRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.InsightTip.class)) {
                    io.realm.InsightTipRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Friend.class)) {
                    io.realm.FriendRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
                    io.realm.NotificationRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Challenge.class)) {
                    io.realm.ChallengeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.NotificationData.class)) {
                    io.realm.NotificationDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Comment.class)) {
                    io.realm.CommentRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
                    io.realm.RewardProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
                    io.realm.ScoreRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
                    io.realm.ReportRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
                    io.realm.ReportProductRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
                    io.realm.ReportDataRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Reward.class)) {
                    io.realm.RewardRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
                    io.realm.TrovePointsChangeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.Streak.class)) {
                    io.realm.StreakRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
                    io.realm.RedeemedRewardVoucherRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
                    io.realm.VoucherRewardsCodeRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
                    io.realm.WellBeingRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
                    io.realm.WellBeingDataRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // Unreachable while both chains list the same 37 classes, because the first
                    // chain has already matched clazz. Changing one chain without the other would
                    // surface here.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Builds or updates an object of clazz from a JSONObject through the proxy's
     * createOrUpdateUsingJsonObject. With update false no existing entry is overwritten, as far as
     * this method's part goes. A JSONException raised by the proxy propagates unchanged, since
     * nothing here catches it.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Guarded like createColumnInfo, before any proxy sees the JSON. This guard sets the JSON
        // paths apart from copyOrUpdate and the insert methods, which take their class from an
        // object.
        checkClass(clazz);

        if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
            // clazz is Class<E> here, not raw, so clazz.cast gives E directly. No unchecked (E)
            // cast is needed, unlike copyOrUpdate.
            return clazz.cast(io.realm.GeneralRewardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
            return clazz.cast(io.realm.RedeemedRewardProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.Post.class)) {
            return clazz.cast(io.realm.PostRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.Order.class)) {
            return clazz.cast(io.realm.OrderRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.products.Product.class)) {
            return clazz.cast(io.realm.ProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
            return clazz.cast(io.realm.ProductTypeRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
            return clazz.cast(io.realm.ProductCategoryRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
            return clazz.cast(io.realm.ProductRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
            return clazz.cast(io.realm.UserProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
            return clazz.cast(io.realm.SkinCareCategoryRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
            return clazz.cast(io.realm.SkinLogRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
            return clazz.cast(io.realm.TagRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
            return clazz.cast(io.realm.RealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
            return clazz.cast(io.realm.VideoTagRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.Video.class)) {
            return clazz.cast(io.realm.VideoRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.Survey.class)) {
            return clazz.cast(io.realm.SurveyRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.Notification.class)) {
            return clazz.cast(io.realm.NotificationRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.UserStreak.class)) {
            return clazz.cast(io.realm.UserStreakRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.RawStreak.class)) {
            return clazz.cast(io.realm.RawStreakRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.InsightTip.class)) {
            return clazz.cast(io.realm.InsightTipRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.Friend.class)) {
            return clazz.cast(io.realm.FriendRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
            return clazz.cast(io.realm.NotificationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.Challenge.class)) {
            return clazz.cast(io.realm.ChallengeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.NotificationData.class)) {
            return clazz.cast(io.realm.NotificationDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.Comment.class)) {
            return clazz.cast(io.realm.CommentRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
            return clazz.cast(io.realm.RewardProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
            return clazz.cast(io.realm.ScoreRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
            return clazz.cast(io.realm.ReportRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
            return clazz.cast(io.realm.ReportProductRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
            return clazz.cast(io.realm.ReportDataRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.Reward.class)) {
            return clazz.cast(io.realm.RewardRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
            return clazz.cast(io.realm.TrovePointsChangeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.Streak.class)) {
            return clazz.cast(io.realm.StreakRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
            return clazz.cast(io.realm.RedeemedRewardVoucherRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
            return clazz.cast(io.realm.VoucherRewardsCodeRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
            return clazz.cast(io.realm.WellBeingRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
            return clazz.cast(io.realm.WellBeingDataRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        }
        // The json argument is never read by this method itself. For an unregistered class it is
        // left untouched, and the exception is thrown before any parsing.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Creates an object of clazz by reading from an android.util.JsonReader through the proxy's
     * createUsingJsonStream. The proxy takes no update flag and no cache. How far the reader has
     * advanced after the call is decided by the proxy. An IOException from reading propagates,
     * since nothing here catches it.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The guard runs before any token is read, so a rejected class leaves the reader where it
        // was.
        checkClass(clazz);

        if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
            // The reader object itself is handed to the proxy, so reading continues from the
            // caller's current position and leaves it wherever the proxy stops.
            return clazz.cast(io.realm.GeneralRewardRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
            return clazz.cast(io.realm.RedeemedRewardProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.Post.class)) {
            return clazz.cast(io.realm.PostRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.Order.class)) {
            return clazz.cast(io.realm.OrderRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.products.Product.class)) {
            return clazz.cast(io.realm.ProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
            return clazz.cast(io.realm.ProductTypeRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
            return clazz.cast(io.realm.ProductCategoryRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
            return clazz.cast(io.realm.ProductRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
            return clazz.cast(io.realm.UserProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
            return clazz.cast(io.realm.SkinCareCategoryRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
            return clazz.cast(io.realm.SkinLogRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
            return clazz.cast(io.realm.TagRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
            return clazz.cast(io.realm.RealmStringRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
            return clazz.cast(io.realm.VideoTagRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.Video.class)) {
            return clazz.cast(io.realm.VideoRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.Survey.class)) {
            return clazz.cast(io.realm.SurveyRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.Notification.class)) {
            return clazz.cast(io.realm.NotificationRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.UserStreak.class)) {
            return clazz.cast(io.realm.UserStreakRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.RawStreak.class)) {
            return clazz.cast(io.realm.RawStreakRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.InsightTip.class)) {
            return clazz.cast(io.realm.InsightTipRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.Friend.class)) {
            return clazz.cast(io.realm.FriendRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
            return clazz.cast(io.realm.NotificationRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.Challenge.class)) {
            return clazz.cast(io.realm.ChallengeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.NotificationData.class)) {
            return clazz.cast(io.realm.NotificationDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.Comment.class)) {
            return clazz.cast(io.realm.CommentRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
            return clazz.cast(io.realm.RewardProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
            return clazz.cast(io.realm.ScoreRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
            return clazz.cast(io.realm.ReportRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
            return clazz.cast(io.realm.ReportProductRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
            return clazz.cast(io.realm.ReportDataRealmRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.Reward.class)) {
            return clazz.cast(io.realm.RewardRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
            return clazz.cast(io.realm.TrovePointsChangeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.Streak.class)) {
            return clazz.cast(io.realm.StreakRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
            return clazz.cast(io.realm.RedeemedRewardVoucherRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
            return clazz.cast(io.realm.VoucherRewardsCodeRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
            return clazz.cast(io.realm.WellBeingRealmProxy.createUsingJsonStream(realm, reader));
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
            return clazz.cast(io.realm.WellBeingDataRealmProxy.createUsingJsonStream(realm, reader));
        }
        // Thrown without touching the reader. A caller that catches it can still read the stream
        // from where it stood.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Makes an unmanaged copy of a managed object through the proxy's createDetachedCopy. The
     * caller's cache map is passed through, so objects reached more than once can be looked up in
     * one map for the whole operation.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unlike copyOrUpdate, getSuperclass is taken without checking for RealmObjectProxy.
        // realmObject must therefore be an instance whose direct superclass is one of the 37 model
        // classes. For a plain model instance the superclass is its parent class, which no test
        // here matches, so the missing-proxy exception follows. A null realmObject throws
        // NullPointerException here.
        Class clazz = realmObject.getClass().getSuperclass();

        if (clazz.equals(com.talvafen.network.models.GeneralReward.class)) {
            // The copy starts at depth 0 and the caller's maxDepth is passed as the other bound.
            // How far references are followed is decided by the proxy from these two numbers.
            return (E) clazz.cast(io.realm.GeneralRewardRealmProxy.createDetachedCopy((com.talvafen.network.models.GeneralReward) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardProduct.class)) {
            return (E) clazz.cast(io.realm.RedeemedRewardProductRealmProxy.createDetachedCopy((com.talvafen.models.RedeemedRewardProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.Post.class)) {
            return (E) clazz.cast(io.realm.PostRealmProxy.createDetachedCopy((com.talvafen.models.Post) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.Order.class)) {
            return (E) clazz.cast(io.realm.OrderRealmProxy.createDetachedCopy((com.talvafen.models.Order) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.products.Product.class)) {
            return (E) clazz.cast(io.realm.ProductRealmProxy.createDetachedCopy((com.talvafen.models.products.Product) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.products.ProductTypeRealm.class)) {
            return (E) clazz.cast(io.realm.ProductTypeRealmRealmProxy.createDetachedCopy((com.talvafen.models.products.ProductTypeRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.products.ProductCategoryRealm.class)) {
            return (E) clazz.cast(io.realm.ProductCategoryRealmRealmProxy.createDetachedCopy((com.talvafen.models.products.ProductCategoryRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.products.ProductRealm.class)) {
            return (E) clazz.cast(io.realm.ProductRealmRealmProxy.createDetachedCopy((com.talvafen.models.products.ProductRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.products.UserProduct.class)) {
            return (E) clazz.cast(io.realm.UserProductRealmProxy.createDetachedCopy((com.talvafen.models.products.UserProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.products.SkinCareCategoryRealm.class)) {
            return (E) clazz.cast(io.realm.SkinCareCategoryRealmRealmProxy.createDetachedCopy((com.talvafen.models.products.SkinCareCategoryRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.skinlog.SkinLog.class)) {
            return (E) clazz.cast(io.realm.SkinLogRealmProxy.createDetachedCopy((com.talvafen.models.skinlog.SkinLog) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.converter.Tag.class)) {
            return (E) clazz.cast(io.realm.TagRealmProxy.createDetachedCopy((com.talvafen.models.converter.Tag) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.converter.RealmString.class)) {
            return (E) clazz.cast(io.realm.RealmStringRealmProxy.createDetachedCopy((com.talvafen.models.converter.RealmString) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.VideoTagRealm.class)) {
            return (E) clazz.cast(io.realm.VideoTagRealmRealmProxy.createDetachedCopy((com.talvafen.models.VideoTagRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.Video.class)) {
            return (E) clazz.cast(io.realm.VideoRealmProxy.createDetachedCopy((com.talvafen.models.Video) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.Survey.class)) {
            return (E) clazz.cast(io.realm.SurveyRealmProxy.createDetachedCopy((com.talvafen.models.Survey) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.Notification.class)) {
            return (E) clazz.cast(io.realm.NotificationRealmProxy.createDetachedCopy((com.talvafen.models.Notification) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.UserStreak.class)) {
            return (E) clazz.cast(io.realm.UserStreakRealmProxy.createDetachedCopy((com.talvafen.models.UserStreak) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.RawStreak.class)) {
            return (E) clazz.cast(io.realm.RawStreakRealmProxy.createDetachedCopy((com.talvafen.models.RawStreak) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.InsightTip.class)) {
            return (E) clazz.cast(io.realm.InsightTipRealmProxy.createDetachedCopy((com.talvafen.models.InsightTip) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.Friend.class)) {
            return (E) clazz.cast(io.realm.FriendRealmProxy.createDetachedCopy((com.talvafen.models.Friend) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.NotificationRealm.class)) {
            return (E) clazz.cast(io.realm.NotificationRealmRealmProxy.createDetachedCopy((com.talvafen.models.NotificationRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.Challenge.class)) {
            return (E) clazz.cast(io.realm.ChallengeRealmProxy.createDetachedCopy((com.talvafen.models.Challenge) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.NotificationData.class)) {
            return (E) clazz.cast(io.realm.NotificationDataRealmProxy.createDetachedCopy((com.talvafen.models.NotificationData) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.Comment.class)) {
            return (E) clazz.cast(io.realm.CommentRealmProxy.createDetachedCopy((com.talvafen.models.Comment) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.RewardProduct.class)) {
            return (E) clazz.cast(io.realm.RewardProductRealmProxy.createDetachedCopy((com.talvafen.models.RewardProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.report.ScoreRealm.class)) {
            return (E) clazz.cast(io.realm.ScoreRealmRealmProxy.createDetachedCopy((com.talvafen.models.report.ScoreRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.report.ReportRealm.class)) {
            return (E) clazz.cast(io.realm.ReportRealmRealmProxy.createDetachedCopy((com.talvafen.models.report.ReportRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.report.ReportProduct.class)) {
            return (E) clazz.cast(io.realm.ReportProductRealmProxy.createDetachedCopy((com.talvafen.models.report.ReportProduct) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.report.ReportDataRealm.class)) {
            return (E) clazz.cast(io.realm.ReportDataRealmRealmProxy.createDetachedCopy((com.talvafen.models.report.ReportDataRealm) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.Reward.class)) {
            return (E) clazz.cast(io.realm.RewardRealmProxy.createDetachedCopy((com.talvafen.models.Reward) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.TrovePointsChange.class)) {
            return (E) clazz.cast(io.realm.TrovePointsChangeRealmProxy.createDetachedCopy((com.talvafen.models.TrovePointsChange) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.Streak.class)) {
            return (E) clazz.cast(io.realm.StreakRealmProxy.createDetachedCopy((com.talvafen.models.Streak) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.RedeemedRewardVoucher.class)) {
            return (E) clazz.cast(io.realm.RedeemedRewardVoucherRealmProxy.createDetachedCopy((com.talvafen.models.RedeemedRewardVoucher) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.VoucherRewardsCode.class)) {
            return (E) clazz.cast(io.realm.VoucherRewardsCodeRealmProxy.createDetachedCopy((com.talvafen.models.VoucherRewardsCode) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeing.class)) {
            return (E) clazz.cast(io.realm.WellBeingRealmProxy.createDetachedCopy((com.talvafen.models.wellbeing.WellBeing) realmObject, 0, maxDepth, cache));
        }
        if (clazz.equals(com.talvafen.models.wellbeing.WellBeingData.class)) {
            return (E) clazz.cast(io.realm.WellBeingDataRealmProxy.createDetachedCopy((com.talvafen.models.wellbeing.WellBeingData) realmObject, 0, maxDepth, cache));
        }
        // Reached for an unregistered superclass, and also for an object whose superclass is not a
        // registered model. Nothing has been copied at that point.
        throw getMissingProxyClassException(clazz);
    }

    /**
     * Answers the RealmProxyMediator query with a constant; nothing in this class changes it,
     * whatever the state or input.
     */
    @Override
    public boolean transformerApplied() {
        // Fixed at true, so every call on any instance gives the same answer.
        return true;
    }
}
