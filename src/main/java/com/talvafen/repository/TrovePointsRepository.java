/*
 * Serves streaks, challenges, rewards, redemptions and points history by combining an API source
 * with a database source of the same interface. Most list reads fetch from the API, sometimes drop
 * entries with no task code or an undefined action, and save the list locally. They then emit
 * either the saved result or a fresh database read, and many fall back to stored data on failure.
 * Detail lookups and most redemptions go to the API only. Challenge actions refresh and store the
 * user through the facade before passing on the API result.
 */
package com.talvafen.repository;

import com.talvafen.dao.UserDao;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.Address;
import com.talvafen.models.AllStreaks;
import com.talvafen.models.Challenge;
import com.talvafen.models.ChallengeAction;
import com.talvafen.models.DeliveryStatus;
import com.talvafen.models.RedeemedRewardProduct;
import com.talvafen.models.RedeemedRewardVoucher;
import com.talvafen.models.Reward;
import com.talvafen.models.RewardProduct;
import com.talvafen.models.Streak;
import com.talvafen.models.StreakAddress;
import com.talvafen.models.TrovePointsChange;
import com.talvafen.models.UserDetails;
import com.talvafen.models.UserStreak;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.source.TrovePointsDataSource;
import com.talvafen.utils.RxUtils;
import com.talvafen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Singleton
public class TrovePointsRepository {

    private final TrovePointsDataSource apiDataSource;
    private final TrovePointsDataSource databaseDataSource;
    private final TroveApiFacade troveApiFacade;
    private final UserDao userDao;
    private final SettingsManager settingsManager;

    @Inject
    TrovePointsRepository(@Named("TrovePointsApiDataSource") TrovePointsDataSource apiDataSource,
                          @Named("TrovePointsDatabaseDataSource") TrovePointsDataSource databaseDataSource,
                          TroveApiFacade troveApiFacade, UserDao userDao, SettingsManager settingsManager) {
        this.apiDataSource = apiDataSource;
        this.databaseDataSource = databaseDataSource;
        this.troveApiFacade = troveApiFacade;
        this.userDao = userDao;
        this.settingsManager = settingsManager;
    }

    /**
     * API only: tips are neither saved nor read from the database.
     */
    public Observable<String> getDailyTips() {
        return apiDataSource.getDailyTips()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The list is flattened, streaks with a null task code are dropped, and toList regroups the
     * rest; three streaks with one null code save two. The saved result is discarded and the
     * database reread, so callers get stored rows. An error from the API, the save or the reread
     * falls back to one more database read. No subscribeOn is set, so the chain is subscribed on
     * the caller's thread.
     */
    public Observable<List<Streak>> getStreaks() {
        return apiDataSource.getStreaks()
                .flatMapIterable(allStreaks -> allStreaks)
                .filter(streak -> streak.getTaskCode() != null)
                .toList()
                .flatMap(databaseDataSource::saveStreaks)
                .flatMap(result -> databaseDataSource.getStreaks())
                .onErrorResumeNext(error -> databaseDataSource.getStreaks())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same filter, save and reread as getStreaks, applied to the user's own streaks with no id
     * restriction. Here the flag passed to saveMyStreaks is true, where the id-based paths pass
     * false. The filter calls getStreak() on each entry, so every user streak is expected to carry
     * a streak.
     */
    public Observable<List<UserStreak>> getMyStreaks(boolean isActiveOnly) {
        return apiDataSource.getMyStreaks(null, isActiveOnly)
                .flatMapIterable(userStreaks -> userStreaks)
                .filter(userStreak -> userStreak.getStreak().getTaskCode() != null)
                .toList()
                .flatMap(userStreaks -> databaseDataSource.saveMyStreaks(userStreaks, true))
                .flatMap(result -> databaseDataSource.getMyStreaks(null, isActiveOnly))
                .onErrorResumeNext(error -> databaseDataSource.getMyStreaks(null, isActiveOnly))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Unlike the overload above, there is no error fallback, so API or database failures reach the
     * subscriber.
     */
    public Observable<List<UserStreak>> getMyStreaks(List<Integer> ids, boolean isActiveOnly) {
        return apiDataSource.getMyStreaks(ids, isActiveOnly)
                .flatMapIterable(userStreaks -> userStreaks)
                .filter(userStreak -> userStreak.getStreak().getTaskCode() != null)
                .toList()
                .flatMap(userStreaks -> databaseDataSource.saveMyStreaks(userStreaks, false))
                .flatMap(result -> databaseDataSource.getMyStreaks(ids, isActiveOnly))
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The saved value is discarded and the database reread with isActiveOnly. No task-code
     * filtering is applied here, and any error falls back to that same read.
     */
    public Observable<AllStreaks> getAllStreaks(boolean isActiveOnly) {
        return apiDataSource.getAllStreaks(isActiveOnly)
                .flatMap(allStreaks -> databaseDataSource.saveAllStreaks(allStreaks))
                .flatMap(allStreaks -> databaseDataSource.getAllStreaks(isActiveOnly))
                .onErrorResumeNext(e -> databaseDataSource.getAllStreaks(isActiveOnly))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<AllStreaks> getAllStreaksFromDatabase(boolean isActiveOnly) {
        return databaseDataSource.getAllStreaks(isActiveOnly)
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Local user streaks for the task code supply the ids to refresh. A null or empty list is
     * filtered out, so the stream completes without an item and the API is not called. Otherwise,
     * for local ids 4 and 9 the API is asked for active streaks [4, 9], the response is saved with
     * false, and those ids are reread. The API response is not task-code filtered here.
     */
    public Observable<List<UserStreak>> getMyStreaksByTaskCode(String taskCode) {
        return databaseDataSource.getMyStreaksByTaskCode(taskCode)
                .filter(myStreaks -> myStreaks != null && myStreaks.size() > 0)
                .flatMap(myStreaks -> {
                    List<Integer> ids = new ArrayList<>();
                    for (UserStreak userStreak : myStreaks) {
                        ids.add(userStreak.getId());
                    }
                    return apiDataSource.getMyStreaks(ids, true)
                            .flatMap(userStreaks -> databaseDataSource.saveMyStreaks(userStreaks, false))
                            .flatMap(result -> databaseDataSource.getMyStreaks(ids, true));
                }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Responses missing a streak or a task code are dropped, and each one kept is written with
     * updateStreak. toList gathers the results, so a dropped response still yields one empty list.
     */
    public Observable<List<UserStreak>> updateStreak(int id, boolean isLocal) {
        return apiDataSource.updateStreak(id)
                .filter(userStreak -> userStreak != null && userStreak.getStreak() != null
                        && userStreak.getStreak().getTaskCode() != null)
                .flatMap(userStreak -> databaseDataSource.updateStreak(userStreak))
                .toList()
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Challenges whose action is UNDEFINED are removed before saving, and callers receive whatever
     * saveChallenges emits.
     */
    public Observable<List<Challenge>> getChallenges() {
        return apiDataSource.getChallenges()
                .flatMapIterable(challenges -> challenges)
                .filter(challenge -> challenge.getAction() != ChallengeAction.UNDEFINED)
                .toList()
                .flatMap(databaseDataSource::saveChallenges)
                .onErrorResumeNext(error -> {
                    // Complete without items if the database has data, otherwise pass the error on
                    return databaseDataSource.getChallenges()
                            .switchIfEmpty(Observable.error(error))
                            .flatMap(rewardProducts -> Observable.empty());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Detail calls like this one go straight to the API through RxUtils.applySchedulers and touch
     * no local data.
     */
    public Observable<Challenge> getChallengeDetails(int challengeId) {
        return apiDataSource.getChallengeDetails(challengeId)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * The challenge the API emits is held until the user refresh and save finish, then passed on.
     */
    public Observable<Challenge> takeChallengeAction(Challenge challenge) {
        return apiDataSource.takeChallengeAction(challenge)
                .flatMap(this::refreshUser)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Unlike getChallenges, the fallback emits the stored list itself, so callers still get data
     * when the API fails. Only an empty store turns into the original error.
     */
    public Observable<List<RewardProduct>> getProductRewards() {
        return apiDataSource.getProductRewards()
                .flatMap(rewardProducts -> databaseDataSource.saveProductRewards(rewardProducts))
                .onErrorResumeNext(error -> {
                    // Return saved data from db on error
                    return databaseDataSource.getProductRewards()
                            .switchIfEmpty(Observable.error(error));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RewardProduct> getProductRewardDetails(int rewardProductId) {
        return apiDataSource.getProductRewardDetails(rewardProductId)
                .compose(RxUtils.applySchedulers());
    }

    public Observable<List<RedeemedRewardProduct>> getRedeemedProductRewards() {
        return apiDataSource.getRedeemedProductRewards()
                .map(redeemedRewardProducts -> {
                    // Counts deliveries still pending. A status that maps to a DeliveryStatus
                    // other than SUCCESS adds one, and so does a status for which findEnumValue
                    // returns null. Example: SUCCESS, a non-SUCCESS constant and a null lookup
                    // give pending = 2.
                    int pending = 0;
                    for (RedeemedRewardProduct redeemedRewardProduct : redeemedRewardProducts) {
                        DeliveryStatus deliveryStatus = Utils.findEnumValue(DeliveryStatus.class,
                                redeemedRewardProduct.getStatus());
                        if (deliveryStatus != null) {
                            if (deliveryStatus != DeliveryStatus.SUCCESS) {
                                pending += 1;
                            }
                        } else {
                            pending += 1;
                        }
                    }
                    // The count is stored only when a user is saved. It runs before the database
                    // save, so it is written even if that save later fails.
                    if (userDao.getUser() != null) {
                        userDao.savePendingDeliveryOrders(pending);
                    }
                    return redeemedRewardProducts;
                })
                .flatMap(redeemedRewardProducts ->
                        databaseDataSource.saveRedeemedProductRewards(redeemedRewardProducts))
                .onErrorResumeNext(error -> {
                    // Return saved data from db on error
                    return databaseDataSource.getRedeemedProductRewards()
                            .switchIfEmpty(Observable.error(error));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RedeemedRewardProduct> getRedeemedProductRewardDetails(int rewardId) {
        return apiDataSource.getRedeemedProductRewardDetails(rewardId)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Follows the same API-then-save path with a stored-data fallback as getProductRewards.
     */
    public Observable<List<Reward>> getVoucherRewards() {
        return apiDataSource.getVoucherRewards()
                .flatMap(rewards -> databaseDataSource.saveVoucherRewards(rewards))
                .onErrorResumeNext(error -> {
                    // Return saved data from db on error
                    return databaseDataSource.getVoucherRewards()
                            .switchIfEmpty(Observable.error(error));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Reward> getVoucherRewardDetails(int rewardId) {
        return apiDataSource.getVoucherRewardDetails(rewardId)
                .compose(RxUtils.applySchedulers());
    }

    public Observable<List<RedeemedRewardVoucher>> getRedeemedVoucherRewards() {
        return apiDataSource.getRedeemedVoucherRewards()
                .flatMap(redeemedRewardVouchers -> databaseDataSource.saveRedeemedVoucherRewards(redeemedRewardVouchers))
                .onErrorResumeNext(error -> {
                    // Return saved data from db on error
                    return databaseDataSource.getRedeemedVoucherRewards()
                            .switchIfEmpty(Observable.error(error));
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<RedeemedRewardVoucher> getRedeemedVoucherRewardDetails(int rewardId) {
        return apiDataSource.getRedeemedVoucherRewardDetails(rewardId)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * Redemptions here go to the API only, and the returned records are not saved locally, unlike
     * the streak redemption below.
     */
    public Observable<RedeemedRewardProduct> redeemRewardProduct(int rewardId, Address address) {
        return apiDataSource.redeemRewardProduct(rewardId, address)
                .compose(RxUtils.applySchedulers());
    }

    public Observable<RedeemedRewardVoucher> redeemRewardVoucher(int rewardId, UserDetails userDetails) {
        return apiDataSource.redeemRewardVoucher(rewardId, userDetails)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * The single redeemed streak is wrapped in a list so saveMyStreaks can store it. The first
     * element of the saved list is emitted, or null when the response held no streak.
     */
    public Observable<UserStreak> redeemStreakRewardProduct(Integer rewardId, StreakAddress address) {
        return apiDataSource.redeemStreakRewardProduct(rewardId, address)
                .filter(userStreak -> userStreak != null)
                .toList()
                .flatMap(userStreaks -> databaseDataSource.saveMyStreaks(userStreaks, false))
                .map(userStreaks -> userStreaks.isEmpty() ? null : userStreaks.get(0))
                .compose(RxUtils.applySchedulers());
    }

    public Observable<RewardProduct> getRewardDetails(int rewardId) {
        return apiDataSource.getRewardDetails(rewardId)
                .compose(RxUtils.applySchedulers());
    }

    /**
     * startWith concatenates, so subscribers first get everything the database history Observable
     * emits, then the list saved from the API. That local Observable is built when this method
     * runs, not per subscription. Errors from either part reach onErrorResumeNext.
     */
    public Observable<List<TrovePointsChange>> getHistory() {
        return apiDataSource.getHistory()
                .flatMap(trovePointsChanges -> databaseDataSource.saveHistory(trovePointsChanges))
                .startWith(databaseDataSource.getHistory())
                .onErrorResumeNext(error -> {
                    // Saved data was already emitted first; complete if it exists, otherwise pass the error on
                    return databaseDataSource.getHistory()
                            .switchIfEmpty(Observable.error(error))
                            .flatMap(trovePointsChanges -> Observable.empty());
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same user refresh as in SurveysRepository: each refreshed user is saved via the DAO, then
     * replaced by the given value.
     */
    private <T> Observable<T> refreshUser(T value) {
        return troveApiFacade.refreshUser()
                .doOnNext(userDao::saveUser)
                .map(user -> value);
    }

}
