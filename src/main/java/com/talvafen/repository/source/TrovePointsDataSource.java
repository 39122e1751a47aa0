/*
 * Contract for points history, streaks, rewards and their redemptions, challenges and daily tips.
 * Each save method emits the same type it takes, so a fetched list can be passed through save and
 * keep flowing down the same stream. Redeem and action methods emit the resulting record.
 */
package com.talvafen.repository.source;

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

import java.util.List;

import rx.Observable;

public interface TrovePointsDataSource {

    Observable<List<TrovePointsChange>> saveHistory(List<TrovePointsChange> history);

    Observable<List<TrovePointsChange>> getHistory();

    Observable<List<Streak>> saveStreaks(List<Streak> streaks);

    Observable<List<Streak>> getStreaks();

    Observable<List<UserStreak>> saveMyStreaks(List<UserStreak> userStreaks, boolean replaceAll);

    Observable<List<UserStreak>> getMyStreaks(List<Integer> statuses, boolean refresh);

    /**
     * Streaks can also be looked up by a String task code instead of by a list of statuses.
     */
    Observable<List<UserStreak>> getMyStreaksByTaskCode(String code);

    Observable<AllStreaks> saveAllStreaks(AllStreaks allStreaks);

    Observable<AllStreaks> getAllStreaks(boolean refresh);

    Observable<List<RewardProduct>> saveProductRewards(List<RewardProduct> rewards);

    Observable<List<RewardProduct>> getProductRewards();

    Observable<RewardProduct> getProductRewardDetails(int id);

    Observable<RewardProduct> getRewardDetails(int id);

    Observable<List<RedeemedRewardProduct>> saveRedeemedProductRewards(List<RedeemedRewardProduct> rewards);

    Observable<List<RedeemedRewardProduct>> getRedeemedProductRewards();

    Observable<RedeemedRewardProduct> getRedeemedProductRewardDetails(int id);

    Observable<List<RedeemedRewardVoucher>> saveRedeemedVoucherRewards(List<RedeemedRewardVoucher> rewards);

    Observable<List<RedeemedRewardVoucher>> getRedeemedVoucherRewards();

    Observable<RedeemedRewardVoucher> getRedeemedVoucherRewardDetails(int id);

    Observable<List<Reward>> saveVoucherRewards(List<Reward> rewards);

    Observable<List<Reward>> getVoucherRewards();

    /**
     * Each redeem call takes its own delivery data: an Address for products, UserDetails for
     * vouchers, and a StreakAddress for streak rewards, which emit the updated UserStreak rather
     * than a redemption record.
     */
    Observable<RedeemedRewardProduct> redeemRewardProduct(int rewardId, Address address);

    Observable<RedeemedRewardVoucher> redeemRewardVoucher(int rewardId, UserDetails userDetails);

    Observable<UserStreak> redeemStreakRewardProduct(int userStreakId, StreakAddress address);

    Observable<List<Challenge>> saveChallenges(List<Challenge> challenges);

    Observable<List<Challenge>> getChallenges();

    Observable<Challenge> getChallengeDetails(int id);

    Observable<Challenge> saveChallenge(Challenge challenge);

    Observable<Reward> getVoucherRewardDetails(int id);

    /**
     * Of the two overloads, a null or UserStreak argument picks this one, while an int or Integer
     * argument picks the id version below through unboxing.
     */
    Observable<UserStreak> updateStreak(UserStreak userStreak);

    Observable<UserStreak> updateStreak(int streakId);

    Observable<Challenge> takeChallengeAction(Challenge challenge);

    /**
     * Emits the tips as one String, not a list.
     */
    Observable<String> getDailyTips();

}
