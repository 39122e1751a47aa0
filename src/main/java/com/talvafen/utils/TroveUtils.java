/*
 * Static helpers that turn skin-analysis data into display values, plus assorted device,
 * formatting, account and dialog utilities. Five score methods share one set of inclusive
 * thresholds, so a score always lands in the same band for its color, its label and its per-area
 * description. A report's four sub-scores are ranked to find the weakest areas, and
 * getSuitableProductCategories builds on getTwoMainSkinIssues to choose product categories. The
 * class holds no mutable state. The two Realm-based methods each open the default Realm instance
 * and close it before returning.
 */
package com.talvafen.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.work.WorkManager;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.UserInfo;
import com.google.firebase.storage.FirebaseStorage;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.dao.UserDao;
import com.talvafen.dialogs.DialogConfirmation;
import com.talvafen.dialogs.DialogConfirmationBuilder;
import com.talvafen.dialogs.listener.PositiveClickListener;
import com.talvafen.managers.SettingsManager;
import com.talvafen.models.ChallengeAction;
import com.talvafen.models.SkinIssue;
import com.talvafen.models.products.PriceFilter;
import com.talvafen.models.products.ProductCategory;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.models.report.ScoreRealm;
import com.talvafen.models.report.ScoreType;
import com.talvafen.workers.UpdateAnalysisStateWorker;
import com.talvafen.workers.UpdateStreakWorker;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class TroveUtils {
    /**
     * Inclusive upper bounds for the score bands, checked from lowest to highest: up to 40, 41–50,
     * 51–65, 66–80, 81–90, and anything above 90 as excellent. Changing one value moves that band
     * in every score method at once.
     */
    private static final int SCORE_NEEDS_IMPROVEMENT = 40;
    private static final int SCORE_BELOW_AVERAGE = 50;
    private static final int SCORE_AVERAGE = 65;
    private static final int SCORE_GOOD = 80;
    private static final int SCORE_VERY_GOOD = 90;

    /**
     * Resolves the band's color resource for the given context. A score exactly on a bound belongs
     * to the lower band, so 65 is average and 66 is good. Negative scores fall into the lowest
     * band.
     */
    public static int getTroveskinScoreColor(Context context, int score) {
        if (score <= SCORE_NEEDS_IMPROVEMENT)
            return ContextCompat.getColor(context, R.color.troveskin_score_needs_improvement_color);
        else if (score <= SCORE_BELOW_AVERAGE)
            return ContextCompat.getColor(context, R.color.troveskin_score_below_average_color);
        else if (score <= SCORE_AVERAGE)
            return ContextCompat.getColor(context, R.color.troveskin_score_average_color);
        else if (score <= SCORE_GOOD)
            return ContextCompat.getColor(context, R.color.troveskin_score_good_color);
        else if (score <= SCORE_VERY_GOOD)
            return ContextCompat.getColor(context, R.color.troveskin_score_very_good_color);
        else return ContextCompat.getColor(context, R.color.troveskin_score_excellent_color);
    }

    /**
     * Uses the same band ladder as the color method, so a label and its color always agree, for
     * example 90 gives very good and 91 gives excellent.
     */
    public static String getTroveskinScoreText(Context context, int score) {
        if (score <= SCORE_NEEDS_IMPROVEMENT)
            return context.getString(R.string.troveskin_score_needs_improvement);
        else if (score <= SCORE_BELOW_AVERAGE)
            return context.getString(R.string.troveskin_score_below_average);
        else if (score <= SCORE_AVERAGE)
            return context.getString(R.string.troveskin_score_average);
        else if (score <= SCORE_GOOD)
            return context.getString(R.string.troveskin_score_good);
        else if (score <= SCORE_VERY_GOOD)
            return context.getString(R.string.troveskin_score_very_good);
        else return context.getString(R.string.troveskin_score_excellent);
    }

    /**
     * Pore-specific text for the shared score bands. It follows the same ordering of checks as the
     * other description methods, so the same score picks the same band in each of them.
     */
    public static String getTroveskinPoresScoreDescription(Context context, int score) {
        if (score <= SCORE_NEEDS_IMPROVEMENT)
            return context.getString(R.string.troveskin_pores_description_score_needs_improvement);
        else if (score <= SCORE_BELOW_AVERAGE)
            return context.getString(R.string.troveskin_pores_description_score_below_average);
        else if (score <= SCORE_AVERAGE)
            return context.getString(R.string.troveskin_pores_description_score_average);
        else if (score <= SCORE_GOOD)
            return context.getString(R.string.troveskin_pores_description_score_good);
        else if (score <= SCORE_VERY_GOOD)
            return context.getString(R.string.troveskin_pores_description_score_very_good);
        else return context.getString(R.string.troveskin_pores_description_score_excellent);
    }

    /**
     * Spots text for the shared score bands, for example 45 gives the below-average string because
     * it passes the 40 check and stops at 50.
     */
    public static String getTroveskinSpotsScoreDescription(Context context, int score) {
        if (score <= SCORE_NEEDS_IMPROVEMENT)
            return context.getString(R.string.troveskin_spots_description_score_needs_improvement);
        else if (score <= SCORE_BELOW_AVERAGE)
            return context.getString(R.string.troveskin_spots_description_score_below_average);
        else if (score <= SCORE_AVERAGE)
            return context.getString(R.string.troveskin_spots_description_score_average);
        else if (score <= SCORE_GOOD)
            return context.getString(R.string.troveskin_spots_description_score_good);
        else if (score <= SCORE_VERY_GOOD)
            return context.getString(R.string.troveskin_spots_description_score_very_good);
        else return context.getString(R.string.troveskin_spots_description_score_excellent);
    }

    /**
     * Texture text for the shared score bands, chosen by the same first-match ladder from lowest
     * to highest.
     */
    public static String getTroveskinTextureScoreDescription(Context context, int score) {
        if (score <= SCORE_NEEDS_IMPROVEMENT)
            return context.getString(R.string.troveskin_texture_description_score_needs_improvement);
        else if (score <= SCORE_BELOW_AVERAGE)
            return context.getString(R.string.troveskin_texture_description_score_below_average);
        else if (score <= SCORE_AVERAGE)
            return context.getString(R.string.troveskin_texture_description_score_average);
        else if (score <= SCORE_GOOD)
            return context.getString(R.string.troveskin_texture_description_score_good);
        else if (score <= SCORE_VERY_GOOD)
            return context.getString(R.string.troveskin_texture_description_score_very_good);
        else return context.getString(R.string.troveskin_texture_description_score_excellent);
    }

    /**
     * Fine-lines text for the shared score bands; scores above 90 reach the final excellent
     * branch.
     */
    public static String getTroveskinFineLinesScoreDescription(Context context, int score) {
        if (score <= SCORE_NEEDS_IMPROVEMENT)
            return context.getString(R.string.troveskin_fine_lines_description_score_needs_improvement);
        else if (score <= SCORE_BELOW_AVERAGE)
            return context.getString(R.string.troveskin_fine_lines_description_score_below_average);
        else if (score <= SCORE_AVERAGE)
            return context.getString(R.string.troveskin_fine_lines_description_score_average);
        else if (score <= SCORE_GOOD)
            return context.getString(R.string.troveskin_fine_lines_description_score_good);
        else if (score <= SCORE_VERY_GOOD)
            return context.getString(R.string.troveskin_fine_lines_description_score_very_good);
        else return context.getString(R.string.troveskin_fine_lines_description_score_excellent);
    }

    /**
     * Returns the ScoreType at the array position of the lowest sub-score, so the result depends
     * on ScoreType's declaration order matching pore, mole/pigmentation, texture and wrinkle. A
     * null report or a report without a score throws.
     */
    public static ScoreType getMainSkinProblem(ReportRealm report) {

        ScoreRealm scoreModel = report.getScore();

        // The array order here is the index mapping into ScoreType.values().
        float[] scores = {scoreModel.getPoreScore(),
                scoreModel.getMolePigmScore(),
                scoreModel.getTextureScore(),
                scoreModel.getWrinkleScore()};

        float min = scores[0];
        int mainSkinProblemIndex = 0;
        for (int i = 1; i < scores.length; i++) {
            // The <= comparison lets a later equal score win a tie, so for {40, 60, 40, 70} the
            // result is index 2, not 0.
            if (scores[i] <= min) {
                min = scores[i];
                mainSkinProblemIndex = i;
            }
        }

        return ScoreType.values()[mainSkinProblemIndex];
    }

    /**
     * Returns the two weakest areas, lowest first, as SkinIssue values picked by array position,
     * so SkinIssue's order must match the four scores below. A null report yields an empty list
     * instead of two entries.
     */
    public static List<SkinIssue> getTwoMainSkinIssues(ReportRealm report) {

        List<SkinIssue> skinIssueList = new ArrayList<>();

        if (report != null) {

            ScoreRealm scoreModel = report.getScore();

            // A mutable copy is needed because the lowest value is removed to find the runner-up.
            ArrayList<Float> scores = new ArrayList<>(Arrays.asList(
                    scoreModel.getPoreScore(),
                    scoreModel.getMolePigmScore(),
                    scoreModel.getTextureScore(),
                    scoreModel.getWrinkleScore()));

            final float firstSmallest = Collections.min(scores);
            int firstSmallestIndex = scores.indexOf(firstSmallest);
            // Passing the boxed Float removes by value, not by index, and only the first equal
            // entry is removed, so a tied value stays in the list.
            scores.remove(firstSmallest);
            final float secondSmallest = Collections.min(scores);
            int secondSmallestIndex = scores.indexOf(secondSmallest);
            // Removing the first minimum shifted later entries left by one, so an index at or past
            // the removed slot is moved back up. Example: with {50, 30, 30, 70}, the first minimum
            // is at 1, the list becomes {50, 30, 70}, the second minimum is found at 1, and it is
            // adjusted to 2.
            if (secondSmallestIndex >= firstSmallestIndex) secondSmallestIndex++;
            scores.add(firstSmallestIndex, firstSmallest);

            skinIssueList.add(SkinIssue.values()[firstSmallestIndex]);
            skinIssueList.add(SkinIssue.values()[secondSmallestIndex]);
        }

        return skinIssueList;
    }

    /**
     * Maps the two weakest areas to product categories. SPOTS adds both SPOTS and RADIANCE, so the
     * list has two or three entries, or none when the report is null. Issues without a case add
     * nothing.
     */
    public static List<ProductCategory> getSuitableProductCategories(ReportRealm report) {
        List<SkinIssue> skinIssueList = TroveUtils.getTwoMainSkinIssues(report);
        List<ProductCategory> productCategories = new ArrayList<>();
        for (SkinIssue i : skinIssueList) {
            switch (i) {
                case PORES:
                    productCategories.add(ProductCategory.PORES);
                    break;
                case TEXTURE:
                    productCategories.add(ProductCategory.TEXTURE);
                    break;
                case SPOTS:
                    productCategories.add(ProductCategory.SPOTS);
                    productCategories.add(ProductCategory.RADIANCE);
                    break;
                case FINE_LINES:
                    productCategories.add(ProductCategory.FINE_LINES);
                    break;
            }
        }
        return productCategories;
    }

    /**
     * A minimum resolution of 0 lets the text go down to seconds, in abbreviated form such as "5
     * min. ago".
     */
    public static CharSequence getRelativeTimeSpan(long time) {
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), 0, DateUtils.FORMAT_ABBREV_RELATIVE);
    }

    /**
     * Under a week the text is rounded to whole days. From a week on it counts in weeks, for
     * example 10 days ago reads as one week ago. Future times give a negative difference and so
     * take the day branch.
     */
    public static CharSequence getWeeklyRelativeTimeSpan(long time) {
        long now = System.currentTimeMillis();
        return now - time < DateUtils.WEEK_IN_MILLIS ?
                DateUtils.getRelativeTimeSpanString(time, now, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)
                : DateUtils.getRelativeTimeSpanString(time, now, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE);
    }

    /**
     * Recent times, including future ones, read as relative days. Anything a week or older is
     * printed as an absolute date using the Joda-Time pattern passed by the caller.
     */
    public static CharSequence getRelativeDate(long time, String format) {
        long now = System.currentTimeMillis();
        return now - time < DateUtils.WEEK_IN_MILLIS ?
                DateUtils.getRelativeTimeSpanString(time, now, DateUtils.DAY_IN_MILLIS, DateUtils.FORMAT_ABBREV_RELATIVE)
                : new DateTime(time).toString(DateTimeFormat.forPattern(format));
    }

    /**
     * From API 24 the mode flag is required. Older platforms only have the single-argument form,
     * which behaves like legacy mode.
     */
    public static Spanned fromHtml(String html) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        else return Html.fromHtml(html);
    }

    /**
     * Tries sources in order: the SIM country, then the network country (skipped on CDMA phones),
     * then the default locale. A code is accepted from telephony only when it has exactly two
     * letters, and the result is upper-cased. Any exception is logged and whatever was found so
     * far is returned, which is an empty string if nothing was found.
     */
    public static String getUserCountry(Context context) {
        String country = "";
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                final String simCountry = tm.getSimCountryIso();
                if (simCountry != null && simCountry.length() == 2) // SIM country code is available
                {
                    country = simCountry.toUpperCase(Locale.US);
                } else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) // network country is unreliable on CDMA
                {
                    String networkCountry = tm.getNetworkCountryIso();
                    if (networkCountry != null && networkCountry.length() == 2) // network country code is available
                    {
                        country = networkCountry.toUpperCase(Locale.US);
                    }
                }
            }

            // Reached both when telephony gave nothing usable and when there is no
            // TelephonyManager at all.
            if (TextUtils.isEmpty(country)) {
                country = Locale.getDefault().getCountry();
                if (country != null)
                    country = country.toUpperCase(Locale.US);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return country;
    }

    /**
     * Returns the same country code as getUserCountry.
     */
    public static String getUserCountryForPosts(Context context) {
        return getUserCountry(context);
    }

    /**
     * Case-insensitive: "th" and "TH" both give THAILAND, while every other code, including "id",
     * gives INDONESIA. A null code throws.
     */
    public static PriceFilter getPriceFilterForCountry(String countryCode) {

        if (countryCode.equalsIgnoreCase("id"))
            return PriceFilter.INDONESIA;
        else if (countryCode.equalsIgnoreCase("th"))
            return PriceFilter.THAILAND;
        else return PriceFilter.INDONESIA;
    }

    /**
     * Converts using the display density and truncates toward zero, so 10 dp at a density of 2.625
     * gives 26.25, which becomes 26 pixels.
     */
    public static int dpToPix(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * The dialog is created before the click listener is set so the lambda can capture it and
     * dismiss it from the layout's own OK button.
     */
    public static void showServerStatusDialog(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View view = View.inflate(context, R.layout.dialog_server_status, null);
        Button button = view.findViewById(R.id.button_ok);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        button.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Keeps the locale's number format, including its decimal separator and fraction digits, but
     * forces '.' as the grouping separator, so 1500000 is shown as "1.500.000". A fresh formatter
     * is built on each call.
     */
    public static String formatCurrency(float data) {
        DecimalFormat formatter = (DecimalFormat) DecimalFormat.getNumberInstance(Locale.getDefault());
        DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
        symbols.setGroupingSeparator('.');
        formatter.setDecimalFormatSymbols(symbols);
        return formatter.format(data);
    }

    /**
     * Finds the provider entry whose id equals the user's own provider id and takes its photo. If
     * several entries match, the last one wins. The result is null when none match or the matching
     * entry has no photo.
     */
    public static String getUserAvatarUrl(FirebaseUser user) {
        String avatarUrl = null;
        String firebaseUserProviderId = user.getProviderId();

        Uri photoUrl = null;

        for (UserInfo profile : user.getProviderData()) {
            if (firebaseUserProviderId.equals(profile.getProviderId()))
                photoUrl = profile.getPhotoUrl();
        }
        if (photoUrl != null)
            avatarUrl = photoUrl.toString();

        return avatarUrl;
    }

    /**
     * Uses a default target size of 300 pixels.
     */
    public static void loadUserAvatar(Context context, String avatarUrl, ImageView imageView) {
        loadUserAvatar(context, avatarUrl, imageView, 300);
    }

    /**
     * An empty or null URL shows the placeholder without starting a load. Strings that are not
     * http or https are treated as Firebase Storage paths and loaded through a storage reference.
     * The image is resized to the given size and drawn as a circle, with the placeholder shown
     * while it loads.
     */
    public static void loadUserAvatar(Context context, String avatarUrl, ImageView imageView, int size) {
        if (TextUtils.isEmpty(avatarUrl)) imageView.setImageResource(R.drawable.placeholder_no_avatar);
        else {
            Object obj;
            if (!(URLUtil.isHttpUrl(avatarUrl) || URLUtil.isHttpsUrl(avatarUrl)))
                obj = FirebaseStorage.getInstance().getReference(avatarUrl);
            else
                obj = avatarUrl;

            GlideApp.with(context).load(obj)
                    .placeholder(R.drawable.placeholder_no_avatar)
                    .override(size)
                    .centerCrop()
                    .transform(new CircleCrop()).into(imageView);
        }
    }

    /**
     * Gives the button title for an action that is not yet completed. QUIZ and ROUTINE_QUIZ share
     * one title, actions without a case return an empty string, and a null action throws when the
     * switch evaluates it.
     */
    public static String getChallengeActionTitle(Context context, ChallengeAction challengeAction) {
        String title = "";
        switch (challengeAction) {
            case ANALYSIS:
                title = context.getString(R.string.text_generate_report);
                break;
            case QUIZ:
            case ROUTINE_QUIZ:
                title = context.getString(R.string.challenges_item_quiz_action_title);
                break;
            case WELLBEING:
                title = context.getString(R.string.challenges_item_wellbeing_action_title);
                break;
            case PRODUCTS:
                title = context.getString(R.string.challenges_item_products_action_title);
                break;
            case REVIEW:
                title = context.getString(R.string.challenges_item_review_action_title);
                break;
            case REFER:
                title = context.getString(R.string.challenges_item_refer_friend_title);
                break;
            case GOAL:
                title = context.getString(R.string.challenges_item_set_skin_goal_title);
                break;
            case COMPARISON:
                title = context.getString(R.string.challenges_item_compare_skin_title);
                break;
            case OPEN_THIRD_PARTY_LINK:
                title = context.getString(R.string.text_check_it_now);
                break;
        }
        return title;
    }

    /**
     * Completed-state titles. ANALYSIS, PRODUCTS, REFER and OPEN_THIRD_PARTY_LINK share the
     * generic completed text, and unlisted actions return an empty string.
     */
    public static String getChallengeCompletedActionTitle(Context context, ChallengeAction challengeAction) {
        String title = "";
        switch (challengeAction) {
            case ANALYSIS:
                title = context.getString(R.string.text_completed);
                break;
            case QUIZ:
            case ROUTINE_QUIZ:
                title = context.getString(R.string.challenges_item_quiz_completed_action_title);
                break;
            case WELLBEING:
                title = context.getString(R.string.challenges_item_wellbeing_completed_action_title);
                break;
            case PRODUCTS:
                title = context.getString(R.string.text_completed);
                break;
            case REVIEW:
                title = context.getString(R.string.challenges_item_review_completed_action_title);
                break;
            case REFER:
                title = context.getString(R.string.text_completed);
                break;
            case GOAL:
                title = context.getString(R.string.challenges_item_set_skin_goal_completed_action_title);
                break;
            case COMPARISON:
                title = context.getString(R.string.challenges_item_compare_skin_completed_action_title);
                break;
            case OPEN_THIRD_PARTY_LINK:
                title = context.getString(R.string.text_completed);
                break;
        }
        return title;
    }

    /**
     * Only WELLBEING and REVIEW have a completed description. Every other action returns an empty
     * string, which callers can treat as "no description".
     */
    public static String getChallengeCompletedDescription(Context context, ChallengeAction challengeAction) {
        String title = "";
        switch (challengeAction) {
            case WELLBEING:
                title = context.getString(R.string.challenges_item_wellbeing_completed_description);
                break;
            case REVIEW:
                title = context.getString(R.string.challenges_item_review_completed_description);
                break;
        }
        return title;
    }

    /**
     * English ordinal suffix taken from the last digit, with 11–13 as exceptions checked through
     * the last two digits. Examples: 1 gives 1st, 22 gives 22nd, 113 gives 113th, and 101 gives
     * 101st. Negative numbers get "th" because Java's remainder keeps the sign, so -1 % 10 is -1.
     */
    public static String getNumberWithSuffix(int number) {
        String res;
        int j = number % 10;
        int k = number % 100;
        String numStr = String.valueOf(number);
        if (j == 1 && k != 11) {
            res = numStr + "st";
        } else if (j == 2 && k != 12) {
            res = numStr + "nd";
        } else if (j == 3 && k != 13) {
            res = numStr + "rd";
        } else {
            res = numStr + "th";
        }
        return res;
    }

    /**
     * Compares the report's overall score with the report created just before it. Ties count as an
     * increase. The method also returns true when the report is the oldest or is not found.
     */
    public static boolean isSkinAnalysisScoreIncreased(ReportRealm report) {
        Realm realm = Realm.getDefaultInstance();
        RealmResults<ReportRealm> reports = realm.where(ReportRealm.class)
                .sort("reportData.createdAt", Sort.DESCENDING)
                .findAll();
        int currentIndex = -1;
        // Reports are sorted newest first, so the next position holds the previous report. For
        // [R3, R2, R1] and report R2, the index moves from 1 to 2 and picks R1.
        for (int i = 0; i < reports.size(); i++) {
            ReportRealm r = reports.get(i);
            if (r != null && r.getReportId() == report.getReportId()) {
                currentIndex = i;
                break;
            }
        }
        // When the report is not found, the index moves from -1 to 0, which the check below
        // rejects, so no previous report is used.
        currentIndex++;

        ReportRealm lastReport = null;
        if (!reports.isEmpty()) {
            if (currentIndex > 0 && currentIndex < reports.size())
                lastReport = reports.get(currentIndex);
        }

        if (lastReport != null) {
            // The copy is detached from Realm, so its score can still be read after the instance
            // is closed.
            ScoreRealm lastScore = realm.copyFromRealm(lastReport).getScore();
            if (lastScore != null) {
                ScoreRealm current = report.getScore();
                boolean increased = current.getTgsScore() >= lastScore.getTgsScore();
                // The Realm instance is closed on both return paths, so every call that opens it
                // also releases it.
                realm.close();
                return increased;
            }
        }
        realm.close();
        return true;
    }

    /**
     * Returns 0 if the package cannot be found.
     */
    public static int getAppVersionCode(Context context) {
        int v = 0;
        try {
            v = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return v;
    }

    /**
     * Maps a stored analytics label to its localized display string by exact, case-sensitive
     * match. An unknown value returns an empty string and a null value throws.
     */
    public static String getSkinTypeTranslatedString(Context context, String value) {
        if(value.equals(context.getResources().getString(R.string.skin_type_oily_analytics)) ){
            return context.getResources().getString(R.string.skin_type_oily);
        }else if(value.equals(context.getResources().getString(R.string.skin_type_normal_analytics))){
            return context.getResources().getString(R.string.skin_type_normal);
        }else if(value.equals(context.getResources().getString(R.string.skin_type_sensitive_analytics))){
            return context.getResources().getString(R.string.skin_type_sensitive);
        }else if(value.equals(context.getResources().getString(R.string.skin_type_combination_analytics))){
            return context.getResources().getString(R.string.skin_type_combination);
        }else if(value.equals(context.getResources().getString(R.string.skin_type_dry_analytics))){
            return context.getResources().getString(R.string.skin_type_dry);
        }else if(value.equals(context.getResources().getString(R.string.skin_type_sensitive_oily_analytics))){
            return context.getResources().getString(R.string.skin_type_sensitive_oily);
        }else if(value.equals(context.getResources().getString(R.string.skin_type_sensitive_dry_analytics))){
            return context.getResources().getString(R.string.skin_type_sensitive_dry);
        }else if(value.equals(context.getResources().getString(R.string.skin_type_sensitive_combination_analytics))){
            return context.getResources().getString(R.string.skin_type_sensitive_combination);
        }else {
            return "";
        }
    }



    /**
     * Looks only at the provider entry at index 1, so it needs at least two entries. With no
     * current user or fewer entries, the result is false.
     */
    public static boolean isSignInWithFacebook() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();
        if(currentUser != null) {
            final List<? extends UserInfo> providerData = currentUser.getProviderData();
            if(providerData != null && providerData.size() > 1) {
                final UserInfo userInfo = providerData.get(1);
                return "facebook.com".equals(userInfo.getProviderId());
            }
        }
        return false;
    }

    /**
     * Uses the same index-1 check as the Facebook method, but matches the email/password provider
     * id.
     */
    public static boolean isSignInWithEmail() {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = auth.getCurrentUser();
        if(currentUser != null) {
            final List<? extends UserInfo> providerData = currentUser.getProviderData();
            if(providerData != null && providerData.size() > 1) {
                final UserInfo userInfo = providerData.get(1);
                return "password".equals(userInfo.getProviderId());
            }
        }
        return false;
    }

    /**
     * Wipes local state when the user logs out. Change listeners are removed before the delete so
     * that no listener fires on the emptied data. Realm's deleteAll must run inside a transaction,
     * and the instance is closed afterwards. The method then clears session data, resets the login
     * flag, cancels the two tagged background jobs and removes all web cookies.
     */
    public static void clearAllUserData(UserDao userDao, SettingsManager settingsManager) {
        Realm realm = Realm.getDefaultInstance();
        realm.removeAllChangeListeners();
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
        userDao.clearSessionDataOnLogout();
        settingsManager.setUserHitApiLogin(false);
        WorkManager.getInstance().cancelAllWorkByTag(UpdateStreakWorker.TAG);
        WorkManager.getInstance().cancelAllWorkByTag(UpdateAnalysisStateWorker.TAG);

        CookieManager cookieManager = CookieManager.getInstance();
        // Removal runs without a callback, and the flush right after writes the cookie store's
        // current state to disk.
        cookieManager.removeAllCookies(null);
        cookieManager.flush();
    }

    /**
     * Shows a rationale dialog only for LOCATION with one of three request codes, each of which
     * picks its own description. Any other type or code leaves the -1 sentinel in place, and
     * nothing is shown.
     */
    public static void showPermissionRationaleDialog(FragmentActivity activity,
                                                     Constants.PermissionType permissionType,
                                                     int requestCode,
                                                     PositiveClickListener positiveClickListener) {

        int rationalePermissionResId = -1;

        switch (permissionType) {

            case LOCATION:
                switch (requestCode) {

                    case 2001:
                        rationalePermissionResId = R.string.placeholder_permission_challenges_description;
                        break;

                    case 2002:
                        rationalePermissionResId = R.string.placeholder_permission_products_description;
                        break;

                    case 2003:
                        rationalePermissionResId = R.string.placeholder_permission_rewards_description;
                        break;
                }
                break;
        }


        if (rationalePermissionResId != -1) {
            DialogConfirmation dialogConfirmation = new DialogConfirmationBuilder(activity.getString(rationalePermissionResId),
                    activity.getString(R.string.text_enable_location))
                    .buttonPositiveTitle(activity.getString(R.string.text_ok))
                    .build();

            // The caller's listener runs when the positive button is pressed. The dialog is shown
            // through the activity's support fragment manager under the dialog's own tag.
            dialogConfirmation.setPositiveClickListener(positiveClickListener);
            dialogConfirmation.show(activity.getSupportFragmentManager(), DialogConfirmation.TAG);
        }
    }
}
