/*
 * Wraps each TroveApi call with the user token read from SettingsManager, builds request bodies
 * where the endpoint needs one, and shapes the result stream. Many methods unwrap the server
 * envelope through RxUtils.handleApiResponse. Each one moves work to the io scheduler and delivers
 * on the Android main thread, either explicitly or through RxUtils.applySchedulers. A few calls
 * add side effects: a CleverTap profile update, a CleverTap push-token registration, or a sticky
 * EventBus event. Others replace specific failures with defaults, such as empty values for code
 * 40400 or -1 for the goal.
 */
package com.talvafen.network.facade.impl;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.Log;

import com.talvafen.ApplicationTrove;
import com.talvafen.event.CommunityInfoChangedEvent;
import com.talvafen.exception.ApiException;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.LikedArticle;
import com.talvafen.models.Post;
import com.talvafen.models.RoutineRecommendation;
import com.talvafen.models.User;
import com.talvafen.models.UserSkinType;
import com.talvafen.models.products.Product;
import com.talvafen.models.report.Report;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.network.TroveApi;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.network.models.RequestAnalise;
import com.talvafen.network.models.RequestDeleteReport;
import com.talvafen.network.models.RequestQuiz;
import com.talvafen.network.models.RequestRoutineQuiz;
import com.talvafen.network.models.RequestSignIn;
import com.talvafen.network.models.RequestSyncUserProfile;
import com.talvafen.network.models.ResponseDeleteReport;
import com.talvafen.network.models.ResponseGeneric;
import com.talvafen.network.models.ResponseGenericNew;
import com.talvafen.reporting.CleverTap;
import com.talvafen.utils.RxUtils;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TroveApiFacadeImpl implements TroveApiFacade {
    /**
     * The tag is the interface's simple name, so log lines read "TroveApiFacade" rather than the
     * implementation class name.
     */
    private final static String LOG_TAG = TroveApiFacade.class.getSimpleName();

    private final TroveApi troveApi;

    private final SettingsManager settingsManager;

    public TroveApiFacadeImpl(TroveApi troveApi, SettingsManager settingsManager) {
        ApplicationTrove.getAppComponent().inject(this);
        this.troveApi = troveApi;
        this.settingsManager = settingsManager;
    }

    @Override
    public Observable<ReportRealm> analise(String url, ArrayList<Point> points, String referral) {
        Log.w(LOG_TAG, "analise");
        // Holds the body form of the points, one [x, y] pair per Point. A null points list leaves
        // this empty, and the log string stays "[]".
        ArrayList<ArrayList<Integer>> converted_points = new ArrayList<>();

        // Builds a log-only string. For points (10,20) and (30,40) it yields "[[10,20], [30,40]]"
        // and the body gets [[10,20],[30,40]].
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if(points != null) {
            for (Point p : points) {
                ArrayList<Integer> xy_coords = new ArrayList<>();
                xy_coords.add(p.x);
                xy_coords.add(p.y);
                converted_points.add(xy_coords);

                sb.append("[");
                sb.append(p.x);
                sb.append(",");
                sb.append(p.y);
                sb.append("]");
                // indexOf returns the first Point equal by coordinates. The separator is added
                // only when that index is before the last position.
                int idx = points.indexOf(p);
                if (idx < (points.size() -1)) {
                    sb.append(", ");
                }
            }
        }
        sb.append("]");

        Log.w(LOG_TAG, "points = " + sb);

        RequestAnalise r = new RequestAnalise();
        r.setUrl(url);
        r.setPoints(converted_points);
        // A Locale with an empty language and only a country code lets getDisplayCountry render
        // the code as an English name, for example "FR" becomes "France". That name is what the
        // server receives.
        Locale loc = new Locale("", TroveUtils.getUserCountry(ApplicationTrove.get()));
        String country = loc.getDisplayCountry(Locale.ENGLISH);
        // The referral goes as a separate argument here, not in the request body. The response is
        // not passed through handleApiResponse, so the raw ReportRealm reaches subscribers.
        return troveApi.analise(settingsManager.getUserToken(), country, r,referral)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ReportRealm> analiseAsync(String url, ArrayList<Point> points, String referral) {
        Log.w(LOG_TAG, "analise");
        ArrayList<ArrayList<Integer>> converted_points = new ArrayList<>();

        StringBuilder sb = new StringBuilder();
        sb.append("[");
        if(points != null) {
            for (Point p : points) {
                ArrayList<Integer> xy_coords = new ArrayList<>();
                xy_coords.add(p.x);
                xy_coords.add(p.y);
                converted_points.add(xy_coords);

                sb.append("[");
                sb.append(p.x);
                sb.append(",");
                sb.append(p.y);
                sb.append("]");
                int idx = points.indexOf(p);
                if (idx < (points.size() -1)) {
                    sb.append(", ");
                }
            }
        }
        sb.append("]");

        Log.w(LOG_TAG, "points = " + sb);

        RequestAnalise r = new RequestAnalise();
        r.setUrl(url);
        r.setPoints(converted_points);
        // Unlike analise, the referral is carried inside the RequestAnalise body, and no country
        // is sent.
        r.setReferral(referral);

        return troveApi.analiseAsync(settingsManager.getUserToken(), r)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User> refreshUser() {
        Log.w(LOG_TAG, "refreshUser");
        // Unwrapping happens before doOnNext, so CleverTap only receives a successfully parsed
        // User. That update runs on the io thread, before the User is delivered on the main
        // thread.
        return troveApi.refreshUser(settingsManager.getUserToken())
                .subscribeOn(Schedulers.io())
                .compose(RxUtils.handleApiResponse())
                .doOnNext(CleverTap::setUserProfile)
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<User> syncUserProfile(RequestSyncUserProfile syncUserProfile) {
        Log.w(LOG_TAG, "syncUserProfile");

        return troveApi.syncUserProfile(settingsManager.getUserToken(), syncUserProfile)
                .compose(RxUtils.handleApiResponse())
                .map(user -> {
                    String email = syncUserProfile.getEmail();
                    String name = syncUserProfile.getName();
                    if(!TextUtils.isEmpty(email) || !TextUtils.isEmpty(name)) {
                        // Sticky posting keeps the event for subscribers that register after the
                        // sync completes.
                        EventBus.getDefault().postSticky(new CommunityInfoChangedEvent());
                    }
                    return user;
                })
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<User> deleteAvatar() {
        Log.w(LOG_TAG, "deleteAvatar");
        return troveApi.deleteAvatar(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<Boolean> deleteAccount() {
        Log.w(LOG_TAG, "deleteAccount");

        return troveApi.deleteAccount(settingsManager.getUserToken())
            .compose(RxUtils.handleApiResponse())
            .map(response -> {
                if(response != null) {
                    return response.disabled;
                }
                return false;
            })
            .compose(RxUtils.applySchedulers());
    }


    @Override
    public Observable<ResponseDeleteReport> deleleteReports(List<Integer> reportsToDel) {
        Log.w(LOG_TAG, "deleteReports");

        RequestDeleteReport r = new RequestDeleteReport();
        // Only the list of report ids is sent. The response skips handleApiResponse, so
        // server-side failure flags stay inside ResponseDeleteReport for the caller.
        r.setReportIds(reportsToDel);

        return troveApi.deleteReports(settingsManager.getUserToken(), r)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<Product>> recommendedProductsByType(String type) {
        Log.w(LOG_TAG, "Recommended Products By Type");

        // Only the token is sent to the server.
        return troveApi.recommendedProductsByType(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .map(products -> products != null ? products.products : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseGeneric> addToFavorites(int id) {
        Log.w(LOG_TAG, "Add to favorites");

        // The envelope is unwrapped, so a server error arrives as onError rather than as a
        // ResponseGeneric.
        return troveApi.addToFavorites(settingsManager.getUserToken(), id)
                .compose(RxUtils.handleApiResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseGeneric> deleteFromFavorites(int id) {
        Log.w(LOG_TAG, "Delete from favorites");

        return troveApi.deleteFromFavorites(settingsManager.getUserToken(), id)
                .compose(RxUtils.handleApiResponse())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    @Override
    public Observable<List<Product>> getAllFavorite() {
        Log.w(LOG_TAG, "get all favorites");
        return troveApi.getAllFavorites(settingsManager.getUserToken())
                .compose(RxUtils.handleApiResponse())
                .map(products -> products != null ? products.products : null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<List<LikedArticle>> getLikedPosts() {
        // Emits the server's list as is, with no envelope handling.
        return troveApi.getLikedPosts(settingsManager.getUserToken())
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<List<Post>> getPostsByIds(List<Integer> postIds) {
        // List.toString gives "[1, 2, 3]", and removing the spaces sends "[1,2,3]". postIds must
        // not be null, because the string is built before the call.
        return troveApi.getPostsByIds(settingsManager.getUserToken(), postIds.toString().replace(" ", ""))
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<ResponseGeneric> submitQuiz(int age, int gender, int description,
                                                  ArrayList<Integer> concerns, int tightness_freq,
                                                  int pimples_freq, int sun_exposure_oc,
                                                  int products_reaction, ArrayList<Integer> lifestyle_env, String result) {
        Log.w(LOG_TAG, "submit quiz");

        // Copies each quiz answer into the body unchanged. The response is not unwrapped, so the
        // caller must check the ResponseGeneric itself.
        RequestQuiz q = new RequestQuiz();
        q.setAge(age);
        q.setGender(gender);
        q.setDescription(description);
        q.setConcerns(concerns);
        q.setTightness_freq(tightness_freq);
        q.setPimples_freq(pimples_freq);
        q.setSun_exposure_oc(sun_exposure_oc);
        q.setProducts_reaction(products_reaction);
        q.setLifestyle_env(lifestyle_env);
        q.setResult(result);

        return troveApi.submitQuiz(settingsManager.getUserToken(), q)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseGeneric> logUserIn(String fbuserid,
                                                 String fbtoken,
                                                 String name,
                                                 int gender,
                                                 String email,
                                                 int age,
                                                 String country,
                                                 String ml,
                                                 String screenSize) {
        Log.w(LOG_TAG, "User Log in");

        // The Facebook token parameter is not part of the request object built here. The current
        // stored token goes as the auth argument.
        RequestSignIn rsi = new RequestSignIn(fbuserid, name, gender, email, age, country, ml, screenSize);
        return troveApi.logUserIn(settingsManager.getUserToken(), rsi)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseGeneric> logUserOut() {
        Log.w(LOG_TAG, "User Log out");

        return troveApi.logUserOut(settingsManager.getUserToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseGeneric> addDevRegToken(String token) {
        Log.w(LOG_TAG, "Add Dev Reg Token");

        // This runs as soon as the method is called, before and regardless of any subscription to
        // the returned Observable.
        CleverTap.pushFcmRegistrationId(token);

        return troveApi.addDevRegToken(settingsManager.getUserToken(), token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<ResponseGenericNew> updateUserGoal(int goal) {
        Log.w(LOG_TAG, "Updating goal to: " + goal);

        return troveApi.updateUserGoal(settingsManager.getUserToken(), goal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Integer> getUserGoal() {
        Log.w(LOG_TAG, "Get User Skin Goal");

        // The map runs on the io thread because subscribeOn comes first and there is no observeOn
        // before it.
        return troveApi.getUserGoal(settingsManager.getUserToken())
                .subscribeOn(Schedulers.io())
                .map(rgn -> {
                    // A missing response or missing data yields -1, the same value the error
                    // fallback below produces.
                    if(rgn != null && rgn.getData() != null) {
                        return rgn.getData().getId();
                    }
                    return -1;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(throwable -> -1);
    }

    @Override
    public Observable<UserSkinType> getUserSkinType() {
        Log.w(LOG_TAG, "Get User Skin Type based on last Skin Type Quiz result.");

        return troveApi.getUserSkinType(settingsManager.getUserToken(), Utils.getLanguageCode())
                .compose(RxUtils.handleApiResponse())
                .onErrorResumeNext(throwable -> {
                    // Code 40400 is matched after handleApiResponse, so it catches the
                    // ApiException that unwrapping raises. Every other error, or another code, is
                    // passed on unchanged.
                    if(throwable instanceof ApiException && ((ApiException) throwable).getCode() == 40400) {
                        return Observable.just(new UserSkinType());
                    }

                    return Observable.error(throwable);
                })
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<List<RoutineRecommendation>> submitRoutineQuiz(int freqRoutine, int freqMakeup, ArrayList<Integer> allergens) {
        Log.w(LOG_TAG, "submit routine quiz");

        RequestRoutineQuiz q = new RequestRoutineQuiz();
        q.freqRoutine = freqRoutine;
        q.freqMakeup = freqMakeup;
        q.allergens = allergens;

        // The language code from Utils is sent with the answers, so the recommendations match the
        // device language.
        return troveApi.submitRoutineQuiz(settingsManager.getUserToken(), q, Utils.getLanguageCode())
                .compose(RxUtils.handleApiResponse())
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<List<RoutineRecommendation>> getRoutineRecommendations() {
        Log.w(LOG_TAG, "Get Routine Recommendations");

        return troveApi.getRoutineRecommendations(settingsManager.getUserToken(), Utils.getLanguageCode())
                .compose(RxUtils.handleApiResponse())
                .onErrorResumeNext(throwable -> {
                    // Code 40400 becomes an empty list, so subscribers see "no routines" instead
                    // of an error. Any other error is rethrown.
                    if(throwable instanceof ApiException && ((ApiException) throwable).getCode() == 40400) {
                        return Observable.just(new ArrayList<>());
                    }

                    return Observable.error(throwable);
                })
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<RoutineRecommendation> getRoutineDetail(int id) {
        Log.w(LOG_TAG, "Get Routine Detail");
        return troveApi.getRoutineDetail(settingsManager.getUserToken(), id, Utils.getLanguageCode())
                .compose(RxUtils.handleApiResponse())
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<Report> getLastReport() {
        Log.w(LOG_TAG, "Get Last Report");
        // Requests with arguments 0 and 1 and then keeps the first element of the returned list.
        return troveApi.getLastReport(settingsManager.getUserToken(), 0, 1)
                .filter(reports -> reports != null && !reports.isEmpty())
                .map(reports -> reports.get(0))
                .compose(RxUtils.applySchedulers());
    }

    @Override
    public Observable<String> getCommunitySSOLink() {
        Log.w(LOG_TAG, "getCommunitySSOLink");
        return troveApi.getCommunitySSOLink(settingsManager.getUserToken())
            .compose(RxUtils.handleApiResponse())
            .map(response -> response.url)
            .compose(RxUtils.applySchedulers());
    }
}
