/*
 * Talks to the remote points API for challenges, voucher and product rewards, redemptions, points
 * history, streaks and daily tips, sending the stored user token with each request. Most network
 * calls pass the response through RxUtils.handleApiResponse, and many then unwrap one field from
 * the returned envelope, emitting null or an empty list when the envelope is null. The two reward
 * list calls also write the response's header message into the settings manager as a side effect.
 * Calls that depend on locale send the user's country as an English display name together with a
 * language code, and the streak fetch, update and redeem calls finish with
 * RxUtils.applySchedulers.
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
import com.talvafen.models.TrovePointsChange;
import com.talvafen.models.UserDetails;
import com.talvafen.models.UserStreak;
import com.talvafen.network.TroveApi;
import com.talvafen.network.models.RequestRedeemRewardProduct;
import com.talvafen.network.models.RequestRedeemRewardVoucher;
import com.talvafen.network.models.RequestRedeemStreakReward;
import com.talvafen.network.models.RequestStreak;
import com.talvafen.repository.source.TrovePointsDataSource;
import com.talvafen.utils.RxUtils;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Singleton;

import rx.Observable;

@Singleton
public class TrovePointsApiDataSource implements TrovePointsDataSource {

    private final TroveApi api;
    private final SettingsManager settingsManager;

    public TrovePointsApiDataSource(TroveApi api, SettingsManager settingsManager) {
        this.api = api;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<List<Challenge>> getChallenges() {
        // Returned as the API gives it, without handleApiResponse.
        return api.getChallenges(settingsManager.getUserToken());
    }

    @Override
    public Observable<Challenge> getChallengeDetails(int challengeId) {
        // A locale built with only a region lets getDisplayCountry(Locale.ENGLISH) turn a region
        // code into its English country name; for example, FR becomes France.
        Locale locale = new Locale("", TroveUtils.getUserCountry(ApplicationTrove.get()));
        // Country and language are read when this method is called, not at subscription, and the
        // raw API Observable is returned without handleApiResponse.
        return api.getChallengeDetails(settingsManager.getUserToken(), challengeId, locale.getDisplayCountry(Locale.ENGLISH), Utils.getLanguageCode());
    }

    @Override
    public Observable<Challenge> takeChallengeAction(Challenge challenge) {
        Locale locale = new Locale("", TroveUtils.getUserCountry(ApplicationTrove.get()));
        return api.takeChallengeAction(settingsManager.getUserToken(), challenge.getId(), locale.getDisplayCountry(Locale.ENGLISH), Utils.getLanguageCode());
    }

    @Override
    public Observable<List<Reward>> getVoucherRewards() {
        return api.getVoucherRewards(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .map(vouchersRedemption -> {
                    // Each emission stores the header message as the redemption limit.
                    // getProductRewards writes the same setting, so whichever list was fetched
                    // last decides the stored value.
                    settingsManager.setRewardsRedemptionLimit(vouchersRedemption.headerMessage);
                    return vouchersRedemption.vouchers;
                });
    }

    @Override
    public Observable<Reward> getVoucherRewardDetails(int rewardId) {
        return api.getVoucherRewardDetails(settingsManager.getUserToken(), rewardId)
                .compose(RxUtils.handleApiResponse())
                .map(voucherRewardDetailsResponse -> {
                    // A null envelope makes map emit null, which RxJava 1 delivers to subscribers
                    // as an item, so a subscriber can receive a null reward.
                    if (voucherRewardDetailsResponse != null) {
                        return voucherRewardDetailsResponse.voucherReward;
                    }
                    return null;
                });
    }

    @Override
    public Observable<List<RewardProduct>> getProductRewards() {
        return api.getProductRewards(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .map(productRedemption -> {
                    settingsManager.setRewardsRedemptionLimit(productRedemption.headerMessage);
                    return productRedemption.products;
                });
    }

    @Override
    public Observable<RewardProduct> getProductRewardDetails(int rewardId) {
        // Same null handling as the voucher details call: a null envelope emits a null product
        // reward.
        return api.getProductRewardDetails(settingsManager.getUserToken(), rewardId)
                .compose(RxUtils.handleApiResponse())
                .map(productRewardDetailsResponse -> {
                    if (productRewardDetailsResponse != null) {
                        return productRewardDetailsResponse.productReward;
                    }
                    return null;
                });
    }

    @Override
    public Observable<List<RedeemedRewardVoucher>> getRedeemedVoucherRewards() {
        // Emits null instead of a list when the envelope is null, and also when the envelope's own
        // list field is null.
        return api.getRedeemedVouchers(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .map(redeemedRewardsEntity -> redeemedRewardsEntity != null ? redeemedRewardsEntity.voucherRewardsRedemptions : null);
    }

    @Override
    public Observable<RedeemedRewardVoucher> getRedeemedVoucherRewardDetails(int id) {
        // Details of a single redemption, emitting null when the envelope is null.
        return api.getRedeemedVoucherRewardDetails(settingsManager.getUserToken(), id)
                .compose(RxUtils.handleApiResponse())
                .map(redeemedRewardDetailsEntity -> {
                    if (redeemedRewardDetailsEntity != null)
                        return redeemedRewardDetailsEntity.voucherRewardsRedemption;
                    return null;
                });
    }

    @Override
    public Observable<List<RedeemedRewardProduct>> getRedeemedProductRewards() {
        return api.getRedeemedProducts(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .map(redeemedRewardsEntity -> redeemedRewardsEntity != null ? redeemedRewardsEntity.productRewardsRedemptions : null);
    }

    @Override
    public Observable<RedeemedRewardProduct> getRedeemedProductRewardDetails(int id) {
        return api.getRedeemedProductRewardDetails(settingsManager.getUserToken(), id)
                .compose(RxUtils.handleApiResponse())
                .map(redeemedRewardDetailsEntity -> {
                    if (redeemedRewardDetailsEntity != null)
                        return redeemedRewardDetailsEntity.productRewardsRedemption;
                    return null;
                });
    }

    @Override
    public Observable<RedeemedRewardProduct> redeemRewardProduct(int rewardId, Address address) {
        // The reward id and address go in one request body, and the result is the redemption
        // record unwrapped from the response.
        RequestRedeemRewardProduct requestRedeemRequestProduct = new RequestRedeemRewardProduct(rewardId, address);
        return api.redeemProductReward(settingsManager.getUserToken(), requestRedeemRequestProduct)
                .compose(RxUtils.handleApiResponse())
                .map(redeemedRewardDetailsEntity -> {
                    if (redeemedRewardDetailsEntity != null)
                        return redeemedRewardDetailsEntity.productRewardsRedemption;
                    return null;
                });
    }

    @Override
    public Observable<RedeemedRewardVoucher> redeemRewardVoucher(int rewardId, UserDetails userDetails) {
        RequestRedeemRewardVoucher requestRedeemRequestVoucher = new RequestRedeemRewardVoucher(rewardId, userDetails);
        // The reward id and user details go in one request body, and a null envelope emits null.
        return api.redeemVoucherReward(settingsManager.getUserToken(), requestRedeemRequestVoucher)
                .compose(RxUtils.handleApiResponse())
                .map(voucherRewardsRedemptionEntity -> {
                    if (voucherRewardsRedemptionEntity != null)
                        return voucherRewardsRedemptionEntity.voucherRewardsRedemption;
                    return null;
                });
    }

    @Override
    public Observable<RewardProduct> getRewardDetails(int rewardId) {
        Locale locale = new Locale("", TroveUtils.getUserCountry(ApplicationTrove.get()));
        // Uses the same country and language derivation as the challenge calls, but here the
        // handled response is emitted as is, with no unwrapping.
        String country = locale.getDisplayCountry(Locale.ENGLISH);
        String language = Utils.getLanguageCode();
        return api.getRewardDetails(settingsManager.getUserToken(), rewardId, country, language)
                .compose(RxUtils.handleApiResponse());
    }

    @Override
    public Observable<List<TrovePointsChange>> getHistory() {
        Locale locale = new Locale("", TroveUtils.getUserCountry(ApplicationTrove.get()));
        String country = locale.getDisplayCountry(Locale.ENGLISH);
        String language = Utils.getLanguageCode();
        // History also sends the app version code, and like the challenge calls it returns the raw
        // API Observable with no response handling.
        int appVersionCode = TroveUtils.getAppVersionCode(ApplicationTrove.get());
        return api.getTrovePointsHistory(settingsManager.getUserToken(), country, language, appVersionCode);
    }

    @Override
    public Observable<List<Streak>> getStreaks() {
        // A null envelope becomes an empty list, but a non-null envelope whose streaks field is
        // null still emits null.
        return api.getStreaks(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .map(streakResponse -> streakResponse != null ? streakResponse.streaks : new ArrayList<Streak>())
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<List<UserStreak>> getMyStreaks(List<Integer> userStreakIds, boolean forceRefresh) {
        // The given streak ids go to the API unchanged, and a null envelope becomes an empty list.
        return api.getMyStreaks(settingsManager.getUserToken(), userStreakIds)
                .compose(RxUtils.handleApiResponse())
                .map(myStreakResponse -> myStreakResponse != null ? myStreakResponse.userStreaks : new ArrayList<UserStreak>())
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<AllStreaks> getAllStreaks(boolean forceRefresh) {
        String token = settingsManager.getUserToken();
        // zip subscribes to both requests and builds one AllStreaks once each has emitted. An
        // error from either request fails the whole result.
        return Observable.zip(api.getStreaks(token).compose(RxUtils.handleApiResponse()), api.getMyStreaks(token, null).compose(RxUtils.handleApiResponse()),
                (streakResponse, myStreakResponse) -> {
                    // Each list falls back to empty when its envelope or its list is null, so
                    // AllStreaks never receives a null list. For example, three streaks and a null
                    // user streaks list give three streaks and no user streaks.
                    List<Streak> streaks = new ArrayList<>();
                    if (streakResponse != null && streakResponse.streaks != null) {
                        streaks = streakResponse.streaks;
                    }

                    List<UserStreak> userStreaks = new ArrayList<>();
                    if (myStreakResponse != null && myStreakResponse.userStreaks != null) {
                        userStreaks = myStreakResponse.userStreaks;
                    }

                    return new AllStreaks(streaks, userStreaks);
                }).compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<UserStreak> updateStreak(int streakId) {
        // The streak id is wrapped in a RequestStreak body, and a null envelope emits null.
        return api.updateStreak(settingsManager.getUserToken(), new RequestStreak(streakId))
                .compose(RxUtils.handleApiResponse())
                .map(streakResponse -> streakResponse != null ? streakResponse.userStreak : null)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<UserStreak> redeemStreakRewardProduct(int streakRewardId, StreakAddress address) {
        // Null is emitted when either the envelope or its order is null; otherwise the order's
        // user streak is emitted.
        return api.redeemStreakRewardProduct(settingsManager.getUserToken(), new RequestRedeemStreakReward(streakRewardId, address))
                .compose(RxUtils.handleApiResponse())
                .map(streakProductOrderResponse -> streakProductOrderResponse != null && streakProductOrderResponse.streakProductOrder != null ? streakProductOrderResponse.streakProductOrder.usersStreak : null)
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<String> getDailyTips() {
        // Emits the tip text, or null when the envelope is null.
        return api.getDailyTips(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .map(dailyTipsResponse -> dailyTipsResponse != null ? dailyTipsResponse.tip : null);
    }

    @Override
    public Observable<List<Challenge>> saveChallenges(List<Challenge> challenges) {
        return null;
    }

    @Override
    public Observable<Challenge> saveChallenge(Challenge challenge) {
        return null;
    }

    @Override
    public Observable<List<Reward>> saveVoucherRewards(List<Reward> productRewardDetails) {
        return null;
    }

    @Override
    public Observable<List<RewardProduct>> saveProductRewards(List<RewardProduct> productRewardDetails) {
        return null;
    }

    @Override
    public Observable<List<RedeemedRewardVoucher>> saveRedeemedVoucherRewards(List<RedeemedRewardVoucher> redeemedRewardVouchers) {
        return null;
    }

    @Override
    public Observable<List<RedeemedRewardProduct>> saveRedeemedProductRewards(List<RedeemedRewardProduct> productRewardDetails) {
        return null;
    }

    @Override
    public Observable<List<TrovePointsChange>> saveHistory(List<TrovePointsChange> trovePointsChanges) {
        return null;
    }

    @Override
    public Observable<List<Streak>> saveStreaks(List<Streak> streaks) {
        return null;
    }

    @Override
    public Observable<List<UserStreak>> saveMyStreaks(List<UserStreak> myStreaks, boolean forceRefresh) {
        return null;
    }

    @Override
    public Observable<AllStreaks> saveAllStreaks(AllStreaks myStreaks) {
        return null;
    }

    @Override
    public Observable<UserStreak> updateStreak(UserStreak myStreak) {
        return null;
    }

    @Override
    public Observable<List<UserStreak>> getMyStreaksByTaskCode(String taskCode) {
        return null;
    }
}
