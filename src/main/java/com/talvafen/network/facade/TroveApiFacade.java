/*
 * Declares the app's server operations as RxJava 1 Observables, each delivering one typed result.
 * They cover photo analysis with marked points, user profile and account actions, report deletion,
 * favourites, liked posts, quizzes, sign-in and sign-out, push-token registration, skin goals,
 * routines and a community sign-on link. Callers get their data by subscribing to the returned
 * stream. Threading, envelope unwrapping and error defaults are left to the implementation; the
 * one in this document uses the stored user token for every call.
 */
package com.talvafen.network.facade;

import android.graphics.Point;

import com.talvafen.models.LikedArticle;
import com.talvafen.models.Post;
import com.talvafen.models.RoutineRecommendation;
import com.talvafen.models.User;
import com.talvafen.models.UserSkinType;
import com.talvafen.models.products.Product;
import com.talvafen.models.report.Report;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.network.models.RequestSyncUserProfile;
import com.talvafen.network.models.ResponseDeleteReport;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.network.models.ResponseGenericNew;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public interface TroveApiFacade {
    /**
     * Sends the image URL, its marked points and a referral. The implementation here also sends
     * the user's country name as a separate argument.
     */
    Observable<ReportRealm> analise(String url, ArrayList<Point> points, String referral);
    /**
     * Same inputs as analise, but the implementation here puts the referral inside the request
     * body and sends no country.
     */
    Observable<ReportRealm> analiseAsync(String url, ArrayList<Point> points, String referral);
    Observable<User> refreshUser();
    Observable<User> syncUserProfile(RequestSyncUserProfile syncUserProfile);
    Observable<User> deleteAvatar();
    Observable<Boolean> deleteAccount();
    /**
     * The name is used as spelled. It emits the raw delete response for the given report ids.
     */
    Observable<ResponseDeleteReport> deleleteReports(List<Integer> reportsToDel);
    Observable<List<Product>> recommendedProductsByType(String type);
    Observable<ResponseGeneric> addToFavorites(int id);
    Observable<ResponseGeneric> deleteFromFavorites(int id);
    Observable<List<Product>> getAllFavorite();
    Observable<List<LikedArticle>> getLikedPosts();
    Observable<List<Post>> getPostsByIds(List<Integer> postIds);
    Observable<ResponseGeneric> submitQuiz(int age,
                                           int gender,
                                           int description,
                                           ArrayList<Integer> concerns,
                                           int tightness_freq,
                                           int pimples_freq,
                                           int sun_exposure_oc,
                                           int products_reaction,
                                           ArrayList<Integer> lifestyle_env,
                                           String result);
    Observable<ResponseGeneric> logUserIn(String fbuserid, String fbtoken, String name, int gender, String email, int age, String country, String ml, String screenSize);
    Observable<ResponseGeneric> logUserOut();
    Observable<ResponseGeneric> addDevRegToken(String token);
    Observable<ResponseGenericNew> updateUserGoal(int goal);
    /**
     * In the implementation here, this emits -1 both when no goal is set and when the call fails,
     * so subscribers never receive an error.
     */
    Observable<Integer> getUserGoal();
    /**
     * A server code 40400 becomes an empty UserSkinType instead of an error.
     */
    Observable<UserSkinType> getUserSkinType();
    Observable<List<RoutineRecommendation>> submitRoutineQuiz(int freqRoutine, int freqMakeup, ArrayList<Integer> allergens);
    Observable<List<RoutineRecommendation>> getRoutineRecommendations();
    Observable<RoutineRecommendation> getRoutineDetail(int id);
    /**
     * It may complete without emitting anything when the server returns no reports.
     */
    Observable<Report> getLastReport();
    Observable<String> getCommunitySSOLink();
}
