/*
 * Caches challenges, voucher and product rewards, their redeemed records, point history and
 * streaks in the default Realm, and exposes each read and write as an RxJava Observable. Database
 * work is wrapped in Observable.fromCallable, so it runs only on subscription, and each callable
 * opens the default Realm and closes it before returning. Reads go through private load helpers
 * that sort and then detach the rows with copyFromRealm, so the lists stay readable after the
 * Realm closes. Non-streak helpers return null for an empty table, and the public getters filter
 * that out so the Observable completes without emitting. Each write runs in one
 * executeTransaction, so an exception partway cancels the whole batch.
 */
package com.talvafen.repository.source.impl;

import com.talvafen.ApplicationTrove;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Address;
import com.talvafen.models.AllStreaks;
import com.talvafen.models.Challenge;
import com.talvafen.models.RedeemedRewardProduct;
import com.talvafen.models.RedeemedRewardVoucher;
import com.talvafen.models.Reward;
import com.talvafen.models.RewardProduct;
import com.talvafen.models.Streak;
import com.talvafen.models.StreakAddress;
import com.talvafen.models.StreakStatus;
import com.talvafen.models.TrovePointsChange;
import com.talvafen.models.UserDetails;
import com.talvafen.models.UserStreak;
import com.talvafen.repository.source.TrovePointsDataSource;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import rx.Observable;
import rx.schedulers.Schedulers;

@Singleton
public class TrovePointsDatabaseDataSource implements TrovePointsDataSource {

    private final SettingsManager settingsManager;

    public TrovePointsDatabaseDataSource(SettingsManager settingsManager) {
        this.settingsManager = settingsManager;
    }

    //[Challenges] =======================================================================

    @Override
    public Observable<List<Challenge>> getChallenges() {
        // Emits at most one list: loadChallenges gives null when nothing is cached, and the filter
        // turns that into a completion with no item. The query runs on the computation scheduler,
        // while the save methods run on whatever thread subscribes.
        return Observable.fromCallable(this::loadChallenges)
                .filter(challenges -> challenges != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Challenge>> saveChallenges(List<Challenge> challenges) {
        // Upserts each challenge by primary key in a single transaction. Cached challenges absent
        // from the list are kept, unlike the reward saves, which soft-delete missing rows.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                for (Challenge challenge : challenges) {
                    r.copyToRealmOrUpdate(challenge);
                }
            });
            realm.close();
            return challenges;
        });
    }

    @Override
    public Observable<Challenge> saveChallenge(Challenge challenge) {
        // Emits the passed-in, unmanaged challenge, because a managed copy would be invalid once
        // realm.close() runs.
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                Challenge savedChallenge = r.copyToRealmOrUpdate(challenge);
            });
            realm.close();
            return challenge;
        });
    }

    @Override
    public Observable<Challenge> getChallengeDetails(int id) {
        return null;
    }

    @Override
    public Observable<Challenge> takeChallengeAction(Challenge challenge) {
        return null;
    }

    //[Rewards] =======================================================================

    @Override
    public Observable<List<Reward>> getVoucherRewards() {
        // Only rewards that saveVoucherRewards has not soft-deleted and that are not flagged
        // redeemed reach subscribers.
        return Observable.fromCallable(this::loadVoucherRewards)
                .filter(rewards -> rewards != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<RewardProduct>> getProductRewards() {
        return Observable.fromCallable(this::loadProductRewards)
                .filter(rewardProducts -> rewardProducts != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<RedeemedRewardVoucher>> getRedeemedVoucherRewards() {
        return Observable.fromCallable(this::loadRedeemedVouchers)
                .filter(redeemedRewardVouchers -> redeemedRewardVouchers != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<RedeemedRewardVoucher>> saveRedeemedVoucherRewards(List<RedeemedRewardVoucher> redeemedRewardVouchers) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // The whole redeemed-voucher table is cleared first, so the stored set becomes
                // exactly the given list. An empty list leaves it empty.
                r.delete(RedeemedRewardVoucher.class);
                for (RedeemedRewardVoucher redeemedReward : redeemedRewardVouchers) {
                    // The attached reward is flagged redeemed before the copy, so the flag is
                    // written together with the redeemed record. getReward() must not return null
                    // here.
                    redeemedReward.getReward().setRedeemed(true);
                    r.copyToRealmOrUpdate(redeemedReward);
                }
            });
            realm.close();
            return redeemedRewardVouchers;
        });
    }

    @Override
    public Observable<List<RedeemedRewardProduct>> getRedeemedProductRewards() {
        return Observable.fromCallable(this::loadRedeemedProducts)
                .filter(redeemedRewardProducts -> redeemedRewardProducts != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<Reward>> saveVoucherRewards(List<Reward> vouchers) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // Soft delete: every cached Reward is first marked deleted, which persists because
                // these are managed objects inside the transaction. Each incoming voucher is then
                // upserted with the flag cleared. Example: cached ids 1, 2, 3 and incoming 2, 4
                // leave 1 and 3 flagged deleted, so loadVoucherRewards can return only 2 and 4.
                RealmResults<Reward> rewards = r.where(Reward.class).findAll();
                for (Reward reward : rewards) {
                    reward.setDeleted(true);
                }
                for (Reward reward : vouchers) {
                    reward.setDeleted(false);
                    r.copyToRealmOrUpdate(reward);
                }
            });
            realm.close();
            return vouchers;
        });
    }

    @Override
    public Observable<List<RewardProduct>> saveProductRewards(List<RewardProduct> products) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // Same soft-delete pass as saveVoucherRewards, applied to RewardProduct rows.
                RealmResults<RewardProduct> products1 = r.where(RewardProduct.class).findAll();
                for (RewardProduct product : products1) {
                    product.setDeleted(true);
                }
                for (RewardProduct product : products) {
                    product.setDeleted(false);
                    r.copyToRealmOrUpdate(product);
                }
            });
            realm.close();
            return products;
        });
    }

    @Override
    public Observable<List<RedeemedRewardProduct>> saveRedeemedProductRewards(List<RedeemedRewardProduct> redeemedRewardProducts) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // Replaces the redeemed-product table wholesale, then flags each attached product
                // reward redeemed before copying it. getProductReward() must not return null.
                r.delete(RedeemedRewardProduct.class);
                for (RedeemedRewardProduct redeemedReward : redeemedRewardProducts) {
                    redeemedReward.getProductReward().setRedeemed(true);
                    r.copyToRealmOrUpdate(redeemedReward);
                }
            });
            realm.close();
            return redeemedRewardProducts;
        });
    }

    @Override
    public Observable<RedeemedRewardVoucher> redeemRewardVoucher(int rewardId, UserDetails userDetails) {
        return null;
    }

    @Override
    public Observable<RewardProduct> getProductRewardDetails(int id) {
        return null;
    }

    @Override
    public Observable<RedeemedRewardProduct> getRedeemedProductRewardDetails(int id) {
        return null;
    }

    @Override
    public Observable<RedeemedRewardVoucher> getRedeemedVoucherRewardDetails(int id) {
        return null;
    }

    @Override
    public Observable<RedeemedRewardProduct> redeemRewardProduct(int rewardId, Address userAddress) {
        return null;
    }

    @Override
    public Observable<Reward> getVoucherRewardDetails(int id) {
        return null;
    }

    @Override
    public Observable<RewardProduct> getRewardDetails(int id) {
        return null;
    }

    //[Points History] =======================================================================

    @Override
    public Observable<List<TrovePointsChange>> getHistory() {
        return Observable.fromCallable(this::loadHistory)
                .filter(trovePointsChanges -> trovePointsChanges != null)
                .subscribeOn(Schedulers.computation());
    }

    @Override
    public Observable<List<TrovePointsChange>> saveHistory(List<TrovePointsChange> changes) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // History entries are only upserted, never removed, so rows from earlier saves
                // stay cached alongside new ones.
                for (TrovePointsChange change : changes) {
                    r.copyToRealmOrUpdate(change);
                }
            });
            realm.close();
            return changes;
        });
    }

    private List<Challenge> loadChallenges() {
        Realm realm = Realm.getDefaultInstance();
        // Newest first by createdAt. The rows are detached before close(), because managed results
        // become unusable once the Realm is closed.
        RealmResults<Challenge> challenges = realm.where(Challenge.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        List<Challenge> result = challenges.isEmpty() ? null : realm.copyFromRealm(challenges);
        realm.close();
        return result;
    }

    private List<Reward> loadVoucherRewards() {
        Realm realm = Realm.getDefaultInstance();
        // Excludes soft-deleted and redeemed rewards. Ties on createdAt fall back to id, both
        // descending, so equal timestamps still give a fixed order.
        RealmResults<Reward> rewards = realm.where(Reward.class)
                .equalTo("isDeleted", false)
                .equalTo("isRedeemed", false)
                .sort("createdAt", Sort.DESCENDING, "id", Sort.DESCENDING)
                .findAll();
        List<Reward> result = rewards.isEmpty() ? null : realm.copyFromRealm(rewards);
        realm.close();
        return result;
    }

    private List<RewardProduct> loadProductRewards() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RewardProduct> products = realm.where(RewardProduct.class)
                .equalTo("isDeleted", false)
                .equalTo("isRedeemed", false)
                .sort("createdAt", Sort.DESCENDING, "id", Sort.DESCENDING)
                .findAll();
        List<RewardProduct> result = products.isEmpty() ? null : realm.copyFromRealm(products);
        realm.close();
        return result;
    }

    private List<RedeemedRewardVoucher> loadRedeemedVouchers() {
        Realm realm = Realm.getDefaultInstance();
        // No deleted or redeemed filter is applied here, because saveRedeemedVoucherRewards
        // replaces this table wholesale.
        RealmResults<RedeemedRewardVoucher> vouchers = realm.where(RedeemedRewardVoucher.class)
                .sort("createdAt", Sort.DESCENDING, "id", Sort.DESCENDING)
                .findAll();
        List<RedeemedRewardVoucher> result = vouchers.isEmpty() ? null : realm.copyFromRealm(vouchers);
        realm.close();
        return result;
    }

    private List<RedeemedRewardProduct> loadRedeemedProducts() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<RedeemedRewardProduct> products = realm.where(RedeemedRewardProduct.class)
                .sort("createdAt", Sort.DESCENDING, "id", Sort.DESCENDING)
                .findAll();
        List<RedeemedRewardProduct> result = products.isEmpty() ? null : realm.copyFromRealm(products);
        realm.close();
        return result;
    }

    private List<TrovePointsChange> loadHistory() {
        Realm realm = Realm.getDefaultInstance();
        // History is ordered by createdAt alone, so entries with equal timestamps have no
        // secondary key.
        RealmResults<TrovePointsChange> history = realm.where(TrovePointsChange.class)
                .sort("createdAt", Sort.DESCENDING)
                .findAll();
        List<TrovePointsChange> result = history.isEmpty() ? null : realm.copyFromRealm(history);
        realm.close();
        return result;
    }

    //<editor-fold desc="Streaks">

    private List<Streak> loadStreaks() {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<Streak> results = realm.where(Streak.class)
                .sort("createdAt", Sort.DESCENDING, "id", Sort.DESCENDING)
                .findAll();

        // Unlike the other loaders, an empty table gives an empty list rather than null. As a
        // result, the null filters in the streak getters never drop anything and subscribers
        // always receive a list.
        List<Streak> streaks = results.isEmpty() ? new ArrayList<>() : realm.copyFromRealm(results);
        realm.close();
        return streaks;
    }

    private List<UserStreak> loadMyStreaks(List<Integer> tags, boolean applyFilter) {
        Realm realm = Realm.getDefaultInstance();

        RealmQuery<UserStreak> query = realm.where(UserStreak.class);
        // The tags values are matched against UserStreak ids. Null or an empty list means no id
        // restriction.
        if (tags != null && tags.size() > 0) {
            query.in("id", tags.toArray(new Integer[0]));
        }
        if (applyFilter) {
            // The group keeps the OR of AVAILABLE and IN_PROGRESS together, so it is ANDed with
            // any id restriction. Every other status, FAILED among them, is excluded.
            query.beginGroup().equalTo("status", StreakStatus.AVAILABLE.getValue()).or()
                    .equalTo("status", StreakStatus.IN_PROGRESS.getValue()).endGroup();
        }

        // statusWeight is written by the save methods from StreakStatus.getWeight(), so rows sort
        // by status first. Within one weight, the newest createdAt and then the highest id come
        // first.
        RealmResults<UserStreak> results = query
                .sort(
                        new String[]{"statusWeight", "createdAt", "id"},
                        new Sort[]{Sort.ASCENDING, Sort.DESCENDING, Sort.DESCENDING})
                .findAll();

        List<UserStreak> streaks = results.isEmpty() ? new ArrayList<>() : realm.copyFromRealm(results);
        realm.close();
        return streaks;
    }

    private AllStreaks loadAllStreaks(boolean filterInProgress) {
        List<Streak> streaks = loadStreaks();
        // The catalogue list is never filtered. Only the user streaks are narrowed to AVAILABLE
        // and IN_PROGRESS when filterInProgress is true, and no id restriction is passed.
        List<UserStreak> userStreaks = loadMyStreaks(null, filterInProgress);

        return new AllStreaks(streaks, userStreaks);
    }

    /**
     * Get cached all streaks
     */
    @Override
    public Observable<List<Streak>> getStreaks() {
        // No subscribeOn, unlike the non-streak getters, so the query runs on the subscriber's
        // thread. It always emits one list, possibly empty.
        return Observable.fromCallable(this::loadStreaks)
                .filter(streaks -> streaks != null);
    }

    /**
     * Save all streaks
     *
     * @param streaks all streaks
     */
    @Override
    public Observable<List<Streak>> saveStreaks(List<Streak> streaks) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // Replaces the streak catalogue wholesale, so any streak missing from the list is
                // removed.
                r.delete(Streak.class);
                for (Streak streak : streaks) {
                    r.copyToRealmOrUpdate(streak);
                }
            });
            realm.close();
            return streaks;
        });
    }

    /**
     * Get cached user streaks
     */
    @Override
    public Observable<List<UserStreak>> getMyStreaks(List<Integer> tags, boolean applyFilter) {
        return Observable.fromCallable(() -> loadMyStreaks(tags, applyFilter))
                .filter(userStreaks -> userStreaks != null);
    }

    /**
     * Save all user streaks
     *
     * @param userStreaks all user streaks
     */
    @Override
    public Observable<List<UserStreak>> saveMyStreaks(List<UserStreak> userStreaks,
                                                      boolean shouldClearBeforeSave) {
        return Observable.fromCallable(() -> {

            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                List<Integer> ids = new ArrayList<>();

                // statusWeight is set on each object before serialising, so the stored row carries
                // the sort key used by loadMyStreaks and getMyStreaksByTaskCode.
                for (int i = 0; i < userStreaks.size(); i++) {
                    UserStreak userStreak = userStreaks.get(i);
                    StreakStatus status = StreakStatus.fromStatus(userStreak.getStatus());
                    userStreak.setStatusWeight(status.getWeight());

                    // Each user streak is upserted from the JSON produced by the application's
                    // Gson instance rather than copied as an object.
                    r.createOrUpdateObjectFromJson(
                            UserStreak.class,
                            ApplicationTrove.get().getGson().toJson(userStreak));

                    // A failed streak that can be rejoined has its streak definition written back
                    // into the Streak table, so it appears in getStreaks again.
                    if (status == StreakStatus.FAILED && userStreak.getStreak().isCanRejoin()) {
                        r.copyToRealmOrUpdate(Streak.fromRawStreak(userStreak.getStreak()));
                    }

                    ids.add(userStreak.getId());
                }

                // With shouldClearBeforeSave, stored user streaks whose id is not in this batch
                // are deleted. Example: stored 1, 2, 3 and saved 2, 4 leave 2 and 4. An empty
                // batch skips the pruning entirely, so it never wipes the table.
                if (shouldClearBeforeSave && ids.size() > 0) {
                    RealmResults<UserStreak> toDel = r.where(UserStreak.class)
                            .not()
                            .in("id", ids.toArray(new Integer[0]))
                            .findAll();
                    if (toDel.size() > 0) {
                        toDel.deleteAllFromRealm();
                    }
                }
            });
            realm.close();
            return userStreaks;
        });
    }

    /**
     * Get cached streaks
     */
    @Override
    public Observable<AllStreaks> getAllStreaks(boolean applyFilter) {
        // Always emits one AllStreaks, even when both lists are empty. applyFilter limits only the
        // user streaks.
        return Observable.fromCallable(() -> loadAllStreaks(applyFilter));
    }

    /**
     * Get cached user streak
     */
    @Override
    public Observable<List<UserStreak>> getMyStreaksByTaskCode(String taskCode) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Matches through the link field streak.taskCode and keeps IN_PROGRESS rows only. For
            // rows written by the save methods here, statusWeight therefore ties, and createdAt
            // then id decide the order. With no null filter, an empty match is emitted as an empty
            // list.
            List<UserStreak> result = realm.copyFromRealm(
                    realm
                            .where(UserStreak.class)
                            .equalTo("streak.taskCode", taskCode)
                            .and()
                            .equalTo("status", StreakStatus.IN_PROGRESS.getValue())
                            .sort(
                                    new String[]{"statusWeight", "createdAt", "id"},
                                    new Sort[]{Sort.ASCENDING, Sort.DESCENDING, Sort.DESCENDING})
                            .findAll());
            realm.close();
            return result;
        });
    }

    /**
     * Save streaks
     *
     * @param streaks streak data
     */
    @Override
    public Observable<AllStreaks> saveAllStreaks(AllStreaks streaks) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {
                // The catalogue is cleared and refilled before the user streaks are processed.
                // This order keeps the rejoinable Streak rows added in the loop below from being
                // deleted with the rest.
                r.delete(Streak.class);
                for (Streak streak : streaks.streaks) {
                    r.copyToRealmOrUpdate(streak);
                }
                List<Integer> ids = new ArrayList<>();
                // A null or empty userStreaks list skips both the upsert and the pruning, leaving
                // stored user streaks untouched.
                List<UserStreak> userStreaks = streaks.userStreaks;
                if (userStreaks != null && userStreaks.size() > 0) {
                    for (int i = 0; i < userStreaks.size(); i++) {
                        UserStreak userStreak = userStreaks.get(i);
                        StreakStatus status = StreakStatus.fromStatus(userStreak.getStatus());
                        userStreak.setStatusWeight(status.getWeight());

                        r.createOrUpdateObjectFromJson(
                                UserStreak.class,
                                ApplicationTrove.get().getGson().toJson(userStreak));

                        if (status == StreakStatus.FAILED && userStreak.getStreak().isCanRejoin()) {
                            r.copyToRealmOrUpdate(Streak.fromRawStreak(userStreak.getStreak()));
                        }

                        ids.add(userStreak.getId());
                    }
                }

                // Unlike saveMyStreaks, pruning here does not depend on a flag: whenever the batch
                // is non-empty, stored user streaks missing from it are removed.
                if (ids.size() > 0) {
                    RealmResults<UserStreak> toDel = r.where(UserStreak.class)
                            .not()
                            .in("id", ids.toArray(new Integer[0]))
                            .findAll();
                    if (toDel.size() > 0) {
                        toDel.deleteAllFromRealm();
                    }
                }
            });
            realm.close();
            return streaks;
        });
    }

    /**
     * Save user streak details
     *
     * @param streak streak data
     */
    @Override
    public Observable<UserStreak> updateStreak(final UserStreak streak) {
        return Observable.fromCallable(() -> {

            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(r -> {

                // Removes the catalogue entry whose id equals this user streak's streak id.
                // Example: saving an IN_PROGRESS user streak for streak 7 deletes Streak 7. If
                // instead it is FAILED and rejoinable, Streak 7 is re-created from the nested data
                // below.
                RealmResults<Streak> existing = r.where(Streak.class)
                        .equalTo("id", streak.getStreakId())
                        .findAll();

                // delete if already present
                if (existing != null) {
                    existing.deleteAllFromRealm();
                }

                StreakStatus status = StreakStatus.fromStatus(streak.getStatus());
                streak.setStatusWeight(status.getWeight());

                r.createOrUpdateObjectFromJson(
                        UserStreak.class,
                        ApplicationTrove.get().getGson().toJson(streak));

                // Same rejoin rule as the batch saves, applied after the catalogue row was removed
                // above.
                if (status == StreakStatus.FAILED && streak.getStreak().isCanRejoin()) {
                    r.copyToRealmOrUpdate(Streak.fromRawStreak(streak.getStreak()));
                }
            });

            realm.close();
            return streak;
        });
    }

    @Override
    public Observable<UserStreak> updateStreak(int id) {
        return null;
    }

    @Override
    public Observable<UserStreak> redeemStreakRewardProduct(int id, StreakAddress address) {
        return null;
    }

    //</editor-fold>

    //[Daily Tips] =======================================================================

    @Override
    public Observable<String> getDailyTips() {
        return null;
    }
}
