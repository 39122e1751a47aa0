/*
 * Static helpers shared across the app: loading a bitmap from a URI and saving it as a JPEG in an
 * app picture folder, Joda-Time conversion and formatting, building image-load models for storage
 * paths, skin-goal and skin-type option lists, choosing a fluid unit, and onboarding and refetch
 * timing checks. Most image helpers join a photo's base path and file name, then return either an
 * ImageModel carrying Amplify download options or whatever StorageService gives back, so callers
 * can hand the result to an image loader. Onboarding helpers read the current user from
 * PrefHelpers, query three repositories with blocking calls and write completion flags and a
 * success-state expiry back to preferences. getSkinGoalsOptions and
 * getUserSkinGoalsAsInitialSelectedOptions share index positions 0 to 6, so they must change
 * together.
 */
package com.talvafen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.amplifyframework.storage.StorageAccessLevel;
import com.amplifyframework.storage.options.StorageDownloadFileOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.base.glide.ImageModel;
import com.talvafen.configs.Constants;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.personal_insights.insights.domain.InsightBgImage;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.db.DBUser;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.services.AuthService;
import com.talvafen.services.StorageService;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.Duration;
import org.joda.time.Months;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.ZonedDateTime;

import rx.Observable;

public class GeneralHelpers {

    private static final String TAG = "GeneralHelpers";

    /**
     * Process-wide flag that starts false; as a non-volatile static it is shared by every caller
     * in the process.
     */
    public static boolean isUserInfoDbChanged = false;

    /**
     * Emits one file path when subscribed, on the subscribing thread. An IOException is logged and
     * turned into an empty string rather than an error, so subscribers must treat "" as a failed
     * save.
     */
    public static Observable<String> saveBitmapToFile(Context context, Bitmap userImage) {
        return Observable.just(userImage)
                .map(bitmap -> {
                    String filePath = "";
                    try {
                        // The current time in milliseconds becomes the file name, so two saves in
                        // the same millisecond write to the same file and the later one replaces
                        // the earlier.
                        filePath = savePhoto(context, bitmap, System.currentTimeMillis());
                    } catch (IOException e) {
                        Log.e(TAG, e.getLocalizedMessage(), e);
                    }
                    return filePath;
                });
    }

    /**
     * Wraps a single Glide load as an rx 1 Observable that emits one mutable bitmap and then
     * completes, or fails with a generic error. If the request is cleared before a bitmap arrives,
     * nothing is emitted and the stream never terminates.
     */
    public static Observable<Bitmap> getBitmapFromUri(Context context, Uri uri) {
        return Observable.create(subscriber -> {
            // 1440 by 1920 is handed to Glide as the target size it decodes for, so the bitmap it
            // delivers is sized from these bounds rather than the source's full size; the log
            // below shows what was actually produced.
            CustomTarget<Bitmap> customTarget = new CustomTarget<Bitmap>(1440, 1920) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    Log.i(TAG, "Bitmap size: W=" + resource.getWidth() + ", H=" + resource.getHeight());
                    Bitmap.Config config;
                    // Bitmap.getConfig can return null when the bitmap's format is not a public
                    // config; ARGB_8888 is used in that case so copy still gets a valid config.
                    if ((config = resource.getConfig()) == null) {
                        config = Bitmap.Config.ARGB_8888;
                    }
                    // copy with isMutable true gives the subscriber its own editable bitmap,
                    // separate from the resource Glide manages for this target.
                    Bitmap bitmap = resource.copy(config, true);
                    subscriber.onNext(bitmap);
                    subscriber.onCompleted();
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Glide's failure cause is not passed on; subscribers only see this message.
                    subscriber.onError(new Exception("Fail to load"));
                }
            };
            // Glide requires into() to be called on the main thread, so this Observable must be
            // subscribed on the main thread.
            GlideApp.with(context).asBitmap().load(uri).into(customTarget);
        });
    }

    /**
     * Writes the bitmap as a JPEG at quality 100 to the path from createTempFile and returns its
     * absolute path. A file already at that path is overwritten.
     */
    public static String savePhoto(Context context,
                                   Bitmap bmp, long timeStamp) throws IOException {
        File picture = createTempFile(context, timeStamp);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // compress returns false when it cannot encode; throwing here stops the method from
            // returning a path to an empty or partial file, though the file opened above stays on
            // disk.
            if (!bmp.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                throw new IOException("Could not encode the photo");
            }
            out.flush();
        }
        return picture.getAbsolutePath();
    }


    /**
     * Only builds a File object named after the timestamp in the picture folder, for example
     * timeStamp 12345 gives "12345.jpg"; nothing is created on disk until savePhoto opens it.
     */
    public static File createTempFile(Context context, long timeStamp) throws IOException {
        File tempFile = new File(getCacheDir(context), timeStamp + ".jpg");
        return tempFile;

    }

    /**
     * Resolves a fixed subfolder under the app-specific external Pictures directory and creates it
     * if needed; the result of mkdirs is not checked, so a failure only shows up when a file is
     * written there.
     */
    public static String getCacheDir(Context context) {
        File file = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "TroveSkin");
        file.mkdirs();
        return file.getAbsolutePath();
    }

    /**
     * month is the 0-based Calendar month, so 0 is January and 3 is April. Only year, month and
     * day are set, so the result keeps the current time of day in the default zone.
     */
    public static DateTime dateTimeFrom(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, day);

        // The Joda zone is taken from the Calendar's zone id so the DateTime shows the same
        // wall-clock time as the Calendar.
        DateTimeZone jodaDateTimeZone = DateTimeZone.forID(c.getTimeZone().getID());
        long time = c.getTimeInMillis();
        return new DateTime(time, jodaDateTimeZone);
    }

    public static DateTime dateTimeFrom(CalendarDay calendarDate) {
        // getMonth() goes straight into Joda's 1-based month-of-year at midnight in the default
        // zone, unlike the Calendar overload above, which takes a 0-based month.
        return new DateTime(calendarDate.getYear(), calendarDate.getMonth(), calendarDate.getDay(), 0,0);
    }

    public static String prettyFormatDouble(Double num) {
        if (num == null) {
            return "";
        }
        // "0.#" keeps at most one decimal and drops a trailing zero: 2.0 gives "2" and 3.14 gives
        // "3.1". The decimal separator follows the default locale.
        DecimalFormat format = new DecimalFormat("0.#");

        return format.format(num);
    }

    /**
     * @param dateToCheck the expiry date to check
     * @return 0 if no warn for expiry detected, id of message related to the expiry status otherwise
     */
    public static @StringRes
    int getExpiryDateWarning(DateTime dateToCheck) {

        if (dateToCheck != null) {
            DateTime now = DateTime.now().withTimeAtStartOfDay();
            Days diffDays = Days.daysBetween(now, dateToCheck);
            // daysBetween counts whole days from the start of today to the given instant; a
            // negative count means the date is before today.
            boolean expired = diffDays.getDays() < 0;
            if (expired) {
                return R.string.expired;
            } else {

                // expires today
                boolean aboutToExpire = diffDays.getDays() == 0;
                if (aboutToExpire) {
                    return R.string.product_about_to_expire;
                }

                // last 4 weeks or less than a month left is flagged warning
                if (diffDays.getDays() < 28) {
                    return R.string.near_expiry;
                } else {
                    // Reached only when 28 or more days remain. A date 29 or 30 days away can
                    // still be under one calendar month in a longer month, so monthsBetween of 0
                    // also flags near expiry; a month or more returns 0.
                    Months diffMonths = Months.monthsBetween(now, dateToCheck);
                    if (diffMonths.getMonths() < 1) {
                        return R.string.near_expiry;
                    }
                }
            }
        }

        return 0;
    }

    /**
     * Picks one unit for the time from date1 to date2 using standard 24-hour days: years from 365
     * days, then weeks from 7 days, then days, hours and minutes, then seconds above 5, otherwise
     * "just now". For example 10 days gives 1 week, 90 minutes gives 1 hour, 45 seconds gives 45
     * seconds and 3 seconds gives "just now". date2 is expected not to be before date1; otherwise
     * the negative counts go into the strings.
     */
    public static String getTimeDiffAbbreviation(Context context, DateTime date1, DateTime date2) {

        // -1 means no unit was chosen and selects the "just now" text below.
        @StringRes int resId = -1;
        long timeValue = 0;

        Duration diff = new Duration(date1, date2);

        long seconds = diff.getStandardSeconds();
        long mins = diff.getStandardMinutes();
        long hours = diff.getStandardHours();
        long days = diff.getStandardDays();
        long weeks = days / 7;
        long years = days / 365;
        if (years != 0) {
            timeValue = years;
            resId = R.string.text_n_years;
        } else if (weeks > 53 || weeks == 0) {
            if (days > 7 || days == 0) {
                if (hours > 23 || hours == 0) {
                    if (mins > 59 || mins == 0) {

                        if (seconds > 5) {
                            timeValue = seconds;
                            resId = R.string.text_n_seconds;
                        }
                    } else {
                        timeValue = mins;
                        resId = R.string.text_n_minutes;
                    }
                } else {
                    timeValue = hours;
                    resId = R.string.text_n_hours;
                }
            } else {
                timeValue = days;
                resId = R.string.text_n_days;
            }
        } else {
            resId = R.string.text_n_weeks;
            timeValue = weeks;
        }

        String timeDiff;
        if (resId != -1) {
            // timeValue is passed as a long, so each of these plural strings needs a format
            // argument that accepts an integer.
            timeDiff = context.getString(resId, timeValue);
        } else {
            timeDiff = context.getString(R.string.text_just_now);
        }
        return timeDiff;
    }

    /**
     * Parses "HH:mm:ss" and formats it as 12-hour time with an AM/PM marker, so "14:05:00" becomes
     * "02:05" plus the locale's PM text. Malformed input throws from the parser.
     */
    public static String getTimeOfDay(String hh_mm_ss) {
        DateTime dateTime = parseDateTimeFromTimeOnly(hh_mm_ss);
        return dateTime.toString("hh:mm aa");
    }

    public static String getHourMinuteOnly(String hh_mm_ss) {
        DateTime dateTime = parseDateTimeFromTimeOnly(hh_mm_ss);
        return dateTime.toString("HH:mm");
    }

    /**
     * Only time fields are parsed in the default zone, so the date part is not today's date;
     * callers should use only the time of day.
     */
    public static DateTime parseDateTimeFromTimeOnly(String hh_mm_ss) {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("HH:mm:ss")
                .withZone(DateTimeZone.getDefault());
        DateTime dateTime = DateTime.parse(hh_mm_ss, formatter);
        return dateTime;
    }

    /**
     * Parses an ISO-8601 string, shifts it to the default zone and formats it as 12-hour time; an
     * input that cannot be parsed throws.
     */
    public static String getTimeOfDayFromDateTimeString(String dateTimeString) {
        DateTime dateTime = new DateTime(dateTimeString);
        return dateTime.toString("hh:mm aa");
    }

    /**
     * activeDayOfWeek must be 1 to 7 with Sunday as 1; it is converted to Joda numbering and
     * applied to a date in the current week so "EEE" gives the locale's short name, for example 1
     * gives "Sun" in English.
     */
    public static String getDayOfWeekShortName(int activeDayOfWeek) {
        int JodaTimeDayOfWeek = getJodaTimeDayOfWeekFromActiveDayOfWeek(activeDayOfWeek);
        DateTime dateTimeWithDayOfWeek = DateTime.now().withDayOfWeek(JodaTimeDayOfWeek);
        return dateTimeWithDayOfWeek.toString("EEE");
    }

    public static String getISOStringInUTC(CalendarDay calendarDay) {
        // Year, month and day are set one at a time, and Joda clamps the day when the month
        // changes, so the final withDayOfMonth restores the requested day. The current time of day
        // is kept, so the UTC string can fall on the neighbouring date, for example 03:00 local at
        // UTC+8 becomes 19:00 UTC on the previous day.
        return DateTime.now()
                .withYear(calendarDay.getYear())
                .withMonthOfYear(calendarDay.getMonth())
                .withDayOfMonth(calendarDay.getDay())
                .withZone(DateTimeZone.UTC)
                .toString();
    }

    public static CalendarDay calendarDayFromString(String dateTimeString) {
        // The ISO string is converted to the default zone before the fields are read, so a UTC
        // time near midnight can give the neighbouring calendar day. The month passed on is
        // 1-based.
        DateTime dateTime = new DateTime(dateTimeString);
        return CalendarDay.from(dateTime.getYear(),
                dateTime.getMonthOfYear(),
                dateTime.getDayOfMonth());
    }

    public static String getPhotoTimeline(long createdAt) {
        // createdAt is epoch milliseconds, shown in the default zone as day, short month, year and
        // 12-hour time.
        DateTime dateTime = new DateTime(createdAt);
        return dateTime.toString("dd MMM yyyy hh:mm aa");
    }

    /**
     * Returns a value an image loader can take: an http or https URL as a String, any other
     * non-empty text as a storage key wrapped by getStorageReference with public options, and a
     * fixed placeholder URL string for null or empty input so callers never get null back.
     */
    public static Object getLoadableImageUrl(String fullUrl) {
        String url = fullUrl;
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http")) {
                return getStorageReference(url);
            }
            return fullUrl;

        } else {
            url = "https://null";
            return url;
        }
    }

    /**
     * Builds a model for another user's photo, using the thumbnail or full file name as
     * isThumbnail chooses. PROTECTED access with targetIdentityId points the download at
     * socialUserId's protected storage rather than the signed-in user's. Without a usable path the
     * gravatar URL is used, and null comes back when neither exists.
     */
    public static Object getSocialImageFromPhoto(final SelfiePhoto photo, String socialUserId, boolean isThumbnail) {
        if (photo != null) {
            if (!TextUtils.isEmpty(photo.basePath) && !TextUtils.isEmpty(isThumbnail ? photo.thumbFileName : photo.fileName)) {
                String basePath = photo.basePath + "/" + (isThumbnail ? photo.thumbFileName : photo.fileName);

                StorageDownloadFileOptions options = StorageDownloadFileOptions.builder()
                        .accessLevel(StorageAccessLevel.PROTECTED)
                        .targetIdentityId(socialUserId)
                        .build();

                return new ImageModel(basePath, options);
            } else if (!TextUtils.isEmpty(photo.gravatarUrl)) {
                return photo.gravatarUrl;
            }
        }
        return null;
    }

    public static Object getProfilePhotoStorageReference(final SelfiePhoto photo, String gravatarPhoto, boolean isThumbnail) {
        // When the photo has a usable path but no user is signed in, null is returned without
        // falling back to gravatarPhoto, because the gravatar branch only runs when the path check
        // itself fails.
        if (photo != null && !TextUtils.isEmpty(photo.basePath) && !TextUtils.isEmpty(isThumbnail ? photo.thumbFileName : photo.fileName)) {
            if (AuthService.INSTANCE.getCurrentUser() != null) {
                String basePath = photo.basePath + "/" + (isThumbnail ? photo.thumbFileName : photo.fileName);
                return StorageService.INSTANCE.getProtectedUrl(basePath);
            }
        } else if (!TextUtils.isEmpty(gravatarPhoto)) {
            return gravatarPhoto;
        }
        return null;
    }

    /**
     * Wraps a storage key with public download options; null or empty keys give null, unlike
     * getLoadableImageUrl, which returns a placeholder.
     */
    public static Object getStorageReference(String url) {
        if (!TextUtils.isEmpty(url)) {

            return new ImageModel(url, StorageService.INSTANCE.getDownloadPublicOptions());
        }
        return null;
    }

    /**
     * Same as getStorageReference but with protected download options.
     */
    public static Object getStorageReferenceProtected(String url) {
        if (!TextUtils.isEmpty(url)) {

            return new ImageModel(url, StorageService.INSTANCE.getDownloadProtectedOptions());
        }
        return null;
    }

    /**
     * Builds a protected-level model that reads urlPath from socialUserId's storage; the current
     * user's id is only read for the log line.
     */
    public static Object getManualProductSocialImage(String urlPath, String socialUserId) {
        Object result = null;
        if (urlPath != null && !TextUtils.isEmpty(urlPath)) {
            StorageDownloadFileOptions options = StorageDownloadFileOptions.builder()
                    .accessLevel(StorageAccessLevel.PROTECTED)
                    .targetIdentityId(socialUserId)
                    .build();

            String ownUserId = PrefHelpers.getCurrentUserInfo().cognitoId;
            Log.i("GET_URL", "own user id: " + ownUserId);
            Log.i("GET_URL", "social user id: " + socialUserId);

            result = new ImageModel(urlPath, options);
        }
        return result;
    }

    /**
     * Firebase counterpart that builds the path "public/<storagePath>/<fileName>", so ("a",
     * "b.jpg") refers to "public/a/b.jpg". Null is returned if either part is empty.
     */
    public static StorageReference getStorageReference(String storagePath, String fileName) {
        if (!TextUtils.isEmpty(storagePath) && !TextUtils.isEmpty(fileName)) {

            return FirebaseStorage.getInstance()
                    .getReference(String.format("public/%s/%s", storagePath, fileName));
        }
        return null;
    }

    /**
     * Resolves the photo through StorageService's private URL; any exception there is logged and
     * null is returned instead.
     */
    public static Object getStorageReferenceFromPhoto(final SelfiePhoto photo, boolean isThumbnail) {
        try {
            if (photo != null && !TextUtils.isEmpty(photo.basePath) && !TextUtils.isEmpty(isThumbnail ? photo.thumbFileName : photo.fileName)) {
                Log.i("GET_URL", "from photo img base path: " + photo.basePath);
                String filePath = photo.basePath + "/" + (isThumbnail ? photo.thumbFileName : photo.fileName);
                Log.i("GET_URL", "from photo img reference path: " + filePath + " ," + photo.basePath);
                return StorageService.INSTANCE.getPrivateUrl(filePath);
            }
        } catch (Exception e) {
            Log.e("Error", e.getLocalizedMessage(), e);
        }
        return null;
    }

    /**
     * Builds the same path as getStorageReferenceFromPhoto but returns an ImageModel with private
     * download options instead of asking StorageService for a URL.
     */
    public static Object getStorageDownloadReferenceFromPhoto(final SelfiePhoto photo, boolean isThumbnail) {
        try {
            if (photo != null && !TextUtils.isEmpty(photo.basePath) && !TextUtils.isEmpty(isThumbnail ? photo.thumbFileName : photo.fileName)) {
                Log.i("GET_URL", "from photo img base path: " + photo.basePath);
                String filePath = photo.basePath + "/" + (isThumbnail ? photo.thumbFileName : photo.fileName);
                Log.i("GET_URL", "from photo img reference path: " + filePath + " ," + photo.basePath);
                return new ImageModel(filePath, StorageService.INSTANCE.getDownloadPrivateOptions());
            }
        } catch (Exception e) {
            Log.e("Error", e.getLocalizedMessage(), e);
        }
        return null;
    }

    public static Object getStorageReferenceFromProduct(final SelfiePhoto photo, StashProductType productType, boolean isThumbnail) {
        try {
            if (photo != null && !TextUtils.isEmpty(photo.basePath) && !TextUtils.isEmpty(isThumbnail ? photo.thumbFileName : photo.fileName)) {
                Log.i("GET_URL", "from photo img base path: " + photo.basePath);
                String filePath = photo.basePath + "/" + (isThumbnail ? photo.thumbFileName : photo.fileName);
                Log.i("GET_URL", "from photo img reference path: " + filePath + " ," + photo.basePath);
                // MANUAL products are read through the protected URL; every other product type
                // uses the public URL.
                return productType == StashProductType.MANUAL ? StorageService.INSTANCE.getProtectedUrl(filePath) : StorageService.INSTANCE.getPublicUrl(filePath);
            }
        } catch (Exception e) {
            Log.e("Error", e.getLocalizedMessage(), e);
        }
        return null;
    }

    /**
     * Only fileName is used as the key, without any base path, and it is read with public download
     * options.
     */
    public static Object getStorageReferenceFromInsightStory(final InsightBgImage photo) {
        try {
            if (photo != null && !TextUtils.isEmpty(photo.fileName)) {
                ImageModel imageModel = new ImageModel();
                imageModel.setKeyPath(photo.fileName);
                imageModel.setOptions(StorageService.INSTANCE.getDownloadPublicOptions());
                return imageModel;
            }
        } catch (Exception e) {
            Log.i("CACHE", "Error: " + e.getLocalizedMessage(), e);
        }
        return null;
    }

    public static boolean partiallyMatchText(String textToMatch, String postFix) {
        String input = textToMatch;
        // postFix is matched as literal text, so characters such as '(' or '+' match themselves.
        // Without DOTALL, ".*" stops at line breaks. For example, ("Vitamin C Serum", "serum")
        // matches.
        String expression = ".*(" + Pattern.quote(postFix) + ").*";
        // CASE_INSENSITIVE without UNICODE_CASE folds only US-ASCII letters. matches() must cover
        // the whole input, which is why the expression is wrapped in ".*" on both sides. Null for
        // either argument throws.
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    /**
     * Turns Calendar day constants into localized names joined by ", " in list order, for example
     * [Calendar.MONDAY, Calendar.WEDNESDAY] gives the Monday and Wednesday strings. Exactly seven
     * entries give "every day" whatever they are. A value outside SUNDAY to SATURDAY leaves resId
     * 0, and getString then throws.
     */
    public static String getDaysOfWeek(Context context, List<Integer> integers) {
        if (integers.size() == 7) {
            return context.getString(R.string.text_everyday);
        } else {
            List<String> allSelectedDays = new ArrayList<>();
            for (Integer day : integers) {
                @StringRes int resId = 0;
                switch (day) {
                    case Calendar.MONDAY:
                        resId = R.string.text_monday;
                        break;
                    case Calendar.TUESDAY:
                        resId = R.string.text_tuesday;
                        break;
                    case Calendar.WEDNESDAY:
                        resId = R.string.text_wednesday;
                        break;
                    case Calendar.THURSDAY:
                        resId = R.string.text_thursday;
                        break;
                    case Calendar.FRIDAY:
                        resId = R.string.text_friday;
                        break;
                    case Calendar.SATURDAY:
                        resId = R.string.text_saturday;
                        break;
                    case Calendar.SUNDAY:
                        resId = R.string.text_sunday;
                        break;
                }
                allSelectedDays.add(context.getString(resId));
            }
            return TextUtils.join(", ", allSelectedDays);
        }
    }

    public static String[] getStartAndEndOfTodayUTCStrings() {
        DateTime today = DateTime.now();
        return getStartAndEndOfDateUTCStrings(today);
    }

    /**
     * Returns the first and last millisecond of the date's own calendar day, written as UTC ISO
     * strings. For a date in a UTC+2 zone, the start is 22:00:00.000Z on the previous day and the
     * end is 21:59:59.999Z.
     */
    public static String[] getStartAndEndOfDateUTCStrings(DateTime date) {
        String[] startAndEnd = new String[2];
        // withTimeAtStartOfDay is used instead of setting hour 0 because it still finds the first
        // valid instant when a zone skips midnight.
        DateTime startOfTheDay = date.withTimeAtStartOfDay().withZone(DateTimeZone.UTC);
        DateTime endOfTheDay = date.withHourOfDay(23)
                .withMinuteOfHour(59)
                .withSecondOfMinute(59)
                .withMillisOfSecond(999)
                .withZone(DateTimeZone.UTC);
        startAndEnd[0] = startOfTheDay.toString();
        startAndEnd[1] = endOfTheDay.toString();
        return startAndEnd;
    }

    @Nullable
    public static String getStringResourceByName(Context context, String resourceName) {
        if (resourceName != null) {
            String packageName = context.getPackageName();
            // getIdentifier looks the name up among this package's string resources and returns 0
            // when there is none, which is mapped to null below.
            int resId = context
                    .getResources()
                    .getIdentifier(resourceName, "string", packageName);
            if (resId != 0) {
                return context.getString(resId);
            }
        }
        return null;
    }

    public static String getCountryDisplayName(String countryId) {
        if (TextUtils.isEmpty(countryId)) {
            return null;
        }

        // The locale has an empty language and countryId as its region, so getDisplayCountry names
        // the region in the default locale, for example "US" gives "United States" in English.
        Locale loc = new Locale("", countryId);
        return loc.getDisplayCountry();
    }

    /**
     * Returns (showSubscribeNowUI, showMembershipExpiredUI). It is (true, false) only when the
     * user has a subscription whose end date is after now; a null user, no subscription or an end
     * date at or before now gives (false, true).
     */
    public static Pair<Boolean, Boolean> checkToDisplaySubscriptionUI(DBUser user) {
        boolean showSubscribeNowUI = false;
        boolean showMembershipExpiredUI = true;

        if (user != null) {
            DateTime dateNow = DateTime.now();

            if (user.subscription != null) {
                User domainModel = user.toDomainModel();
                DateTime endDate = new DateTime(domainModel.subscription.endDate);
                boolean isSame = endDate.compareTo(dateNow) > 0;

                if (isSame) {
                    showSubscribeNowUI = true;
                    showMembershipExpiredUI = false;
                }
            }
        }

        return Pair.create(showSubscribeNowUI, showMembershipExpiredUI);
    }

    /**
     * Compares local date fields in each DateTime's own zone, so two instants in different zones
     * are judged by their own wall-clock dates.
     */
    public static boolean isSameDay(DateTime start, DateTime end) {
        return start.getDayOfMonth() == end.getDayOfMonth()
                && start.getMonthOfYear() == end.getMonthOfYear()
                && start.getYear() == end.getYear();
    }

    public static boolean isSameMonth(DateTime start, DateTime end) {
        return start.getMonthOfYear() == end.getMonthOfYear()
                && start.getYear() == end.getYear();
    }

    public static int getFluidUnitsFromCups(int cups) {
        // The per-cup amount depends on the current user's country, so the same cup count gives
        // ounces for US users and millilitres for everyone else.
        int oneCupValue = GeneralHelpers.shouldDisplayImperialUnits() ? Constants.WATER_INTAKE_CUP_OUNCES : Constants.WATER_INTAKE_CUP_ML;
        return cups * oneCupValue;
    }

    public static String getFluidUnit() {
        return shouldDisplayImperialUnits() ? Constants.FLUID_UNIT_IMPERIAL : Constants.FLUID_UNIT_METRICS;
    }

    /**
     * Imperial only when the stored user's country equals "us" ignoring case; no user or no
     * country falls back to metric.
     */
    public static boolean shouldDisplayImperialUnits() {
        User user = PrefHelpers.getCurrentUserInfo();
        return user != null
                && !TextUtils.isEmpty(user.country)
                && user.country.equalsIgnoreCase("us");
    }

    /**
     * Returns -1 for null, empty or unparsable text, so a parsed "-1" looks the same as a failure.
     * Only parse failures are logged; empty input is not.
     */
    public static int tryParseInt(String numberStr) {
        int val = -1;
        try {
            if(!TextUtils.isEmpty(numberStr)) {
                val = Integer.parseInt(numberStr);
            }
        } catch (Exception e) {
            Log.e("Error", e.getLocalizedMessage(), e);
        }
        return val;
    }

    /**
     * Parses an ISO-8601 string; null or empty input and parse failures all return null.
     */
    public static DateTime tryParseDateTime(String dateTimeStr) {
        DateTime result = null;
        try {
            if(!TextUtils.isEmpty(dateTimeStr)) {
                result = new DateTime(dateTimeStr);
            }
        } catch (Exception e) {
            Log.e("Error", e.getLocalizedMessage(), e);
        }
        return result;
    }

    /**
     * Compares start-of-day instants: today gives the "today" text plus "dd MMM yyyy", yesterday
     * gives the "yesterday" text, and any other day, including future ones, gives the full weekday
     * name. isEqual compares instants, so a date in another zone may miss the today or yesterday
     * branches.
     */
    public static String getUserFriendlyDateFormattedString(Context context, DateTime date) {
        DateTime todayAm = DateTime.now().withTimeAtStartOfDay();
        DateTime dateAm = date.withTimeAtStartOfDay();

        if(dateAm.isEqual(todayAm)) {
            return String.format("%s, %s", context.getString(R.string.text_today), dateAm.toString("dd MMM yyyy"));
        } else if(dateAm.isEqual(todayAm.minusDays(1))) {
            return String.format("%s, %s", context.getString(R.string.yesterday), dateAm.toString("dd MMM yyyy"));
        } else {
            return dateAm.toString("EEEE, dd MMM yyyy");
        }
    }

    public static List<String> getSkinGoalsOptions(Context context) {
        List<String> options = new ArrayList<>();

        // order matters, the indices are used by getUserSkinGoalsAsInitialSelectedOptions
        options.add(context.getString(R.string.skin_goal_lessen_acne));
        options.add(context.getString(R.string.skin_goal_less_wrinkles));
        options.add(context.getString(R.string.skin_goal_reduce_spots));
        options.add(context.getString(R.string.skin_goal_minimise_pores));
        options.add(context.getString(R.string.skin_goal_firmer_skin));
        options.add(context.getString(R.string.skin_goal_even_skin_tone));
        // "others" is index 6 and is selected together with the free-text value in
        // getUserSkinGoalsAsInitialSelectedOptions.
        options.add(context.getString(R.string.others));

        return options;
    }

    public static List<String> getSkinTypeOptions(Context context) {
        List<String> options = new ArrayList<>();
        // Options follow the declaration order of SkinType, which is why
        // getUserSkinTypeAsInitialSelectedOptions can use ordinal() as the selected index.
        SkinType[] skinTypes = SkinType.values();
        for (SkinType skinType : skinTypes) {
            options.add(context.getString(skinType.getDisplayTextResId()));
        }
        return options;
    }

    /**
     * Returns the selected indices and the "others" text. Both are null when there is no user or
     * skin goal. Otherwise the list may be empty; for example lessenAcne and evenSkinTone set
     * gives [0, 5] with null text. Index 6 and the text are added only when the text is non-empty.
     */
    public static Pair<List<Integer>, String> getUserSkinGoalsAsInitialSelectedOptions() {
        List<Integer> initialSelectedSkinTypes = null;
        String initialOthers = null;

        User currentUser = PrefHelpers.getCurrentUserInfo();
        if (currentUser != null && currentUser.skinGoal != null) {
            initialSelectedSkinTypes = new ArrayList<>();

            // the order of values here maps to the options of getSkinGoalsOptions
            if (currentUser.skinGoal.lessenAcne) {
                initialSelectedSkinTypes.add(0);
            }
            if (currentUser.skinGoal.lessWrinkles) {
                initialSelectedSkinTypes.add(1);
            }
            if (currentUser.skinGoal.reduceSpots) {
                initialSelectedSkinTypes.add(2);
            }
            if (currentUser.skinGoal.minimisePores) {
                initialSelectedSkinTypes.add(3);
            }
            if (currentUser.skinGoal.firmerSkin) {
                initialSelectedSkinTypes.add(4);
            }
            if (currentUser.skinGoal.evenSkinTone) {
                initialSelectedSkinTypes.add(5);
            }

            if (!TextUtils.isEmpty(currentUser.skinGoal.others)) {
                initialSelectedSkinTypes.add(6);
                initialOthers = currentUser.skinGoal.others;
            }

        }
        return Pair.create(initialSelectedSkinTypes, initialOthers) ;
    }

    public static List<Integer> getUserSkinTypeAsInitialSelectedOptions() {
        List<Integer> initialSelectedSkinTypes = null;

        User currentUser = PrefHelpers.getCurrentUserInfo();
        if (currentUser != null && currentUser.skinType != null) {
            initialSelectedSkinTypes = new ArrayList<>();

            // The list holds exactly one index, the enum ordinal, matching the option order of
            // getSkinTypeOptions.
            initialSelectedSkinTypes.add(currentUser.skinType.ordinal());
        }
        return initialSelectedSkinTypes;
    }

    public static String capitalize(String str) {
        if(str != null && !str.isEmpty()) {
            // Upper-cases the first character and lower-cases the rest with the default locale, so
            // "hELLO" becomes "Hello"; null and empty strings come back unchanged.
            return str.substring(0, 1).toUpperCase() + str.substring(1).toLowerCase();
        }
        return str;
    }

    public static boolean notNull(Object obj) {
        return obj != null;
    }

    /**
     * Runs the full check only when neither the completed flag nor the seen flag is set. It blocks
     * the calling thread on the repository queries and sets the success-state expiry to one day
     * from now, unlike setOnboardingTasksState, which dates it from the latest first record.
     */
    public static void setCompletionStateOfOnboardingTasks() {
        boolean hasSeen = PrefHelpers.hasSeenOnboardingSuccessState();
        boolean hasCompletedFlag = PrefHelpers.hasCompletedOnboardingTasks();

        if(!hasSeen && !hasCompletedFlag) {
            boolean hasCompleted = hasCompletedAllOnboardingTasks();
            if(hasCompleted) {
                PrefHelpers.setCompletedOnboardingTasks(true);

                DateTime successStateExpiry = DateTime.now().plusDays(1);
                PrefHelpers.setOnboardingSuccessStateExpiry(successStateExpiry.getMillis());
            }
        }
    }

    /**
     * All four checklist items must hold: a stash product, a selfie log, a questionnaire log and a
     * skin type. No stored user returns false before any query is made.
     */
    public static boolean hasCompletedAllOnboardingTasks() {
        User user = PrefHelpers.getCurrentUserInfo();
        Log.i("CHECKLIST", "user==null: " + (user == null));
        if(user == null) return false;

        boolean hasStash;
        boolean hasSelfie;
        boolean hasAnswerLog;
        boolean hasSetSkinType = user.skinType != null;

        // blockingGet(false) waits for each query and uses false when the source completes without
        // a value; an error from a query is thrown to the caller.
        hasStash = Repositories.getInstance().stashProductRepository.isExist().blockingGet(false);
        hasSelfie = Repositories.getInstance().selfieLogRepository.isExist().blockingGet(false);
        hasAnswerLog = Repositories.getInstance().questionnaireRepository.isExist().blockingGet(false);

        Log.i("CHECKLIST", "user stash: " + " " + hasStash);
        Log.i("CHECKLIST", "user selfie: " + " " + hasSelfie);
        Log.i("CHECKLIST", "user log: " + " " + hasAnswerLog);
        Log.i("CHECKLIST", "user skin: " + " " + hasSetSkinType);

        if(hasStash && hasSelfie && hasAnswerLog && hasSetSkinType) {
            Log.i("CHECKLIST", "all found ok true");
            return true;
        }
        return false;
    }

    /**
     * Counts how many of the same four checklist items are done, 0 to 4, on the io scheduler; no
     * stored user gives 0.
     */
    public static io.reactivex.Observable<Integer> getOnboardingTasksCompletedCount() {

        return io.reactivex.Observable.fromCallable(() -> {
            User user = PrefHelpers.getCurrentUserInfo();
            if(user == null) return 0;

            boolean hasStash;
            boolean hasSelfie;
            boolean hasAnswerLog;
            boolean hasSetSkinType = user.skinType != null;

            hasStash = Repositories.getInstance().stashProductRepository.isExist().blockingGet(false);
            hasSelfie = Repositories.getInstance().selfieLogRepository.isExist().blockingGet(false);
            hasAnswerLog = Repositories.getInstance().questionnaireRepository.isExist().blockingGet(false);

            int count = 0;
            if (hasStash) count++;
            if (hasSelfie) count++;
            if (hasAnswerLog) count++;
            if (hasSetSkinType) count++;

            return count;
        }).subscribeOn(Schedulers.io());
    }

    public static Completable setOnboardingTasksState() {
        // fromCallable ignores the value returned below: finishing normally completes the stream,
        // and any exception becomes onError. The check runs only while the completed flag is
        // unset, whatever the seen flag holds.
        return Completable.fromCallable(() -> {
            boolean prefCompleted = PrefHelpers.hasCompletedOnboardingTasks();
            if (!prefCompleted) {
                boolean hasCompleted = hasCompletedAllOnboardingTasks();

                if (hasCompleted) {
                    // first() is called only after hasCompletedAllOnboardingTasks found records in
                    // all three repositories, so a first record is expected to exist in each.
                    DateTime firstProductCreatedAt = new DateTime(Repositories.getInstance().stashProductRepository.first().createdAt);

                    DateTime firstSelfieCreatedAt = new DateTime(Repositories.getInstance().selfieLogRepository.first().valueDate);

                    DateTime firstLogCreatedAt = new DateTime(Repositories.getInstance().questionnaireRepository.first().createdAt);

                    // The expiry is one day after the latest of the three first records;
                    // Stream.max over three values always has a result, so get() does not fail.
                    DateTime latest = Stream.of(firstProductCreatedAt, firstSelfieCreatedAt, firstLogCreatedAt)
                            .max(DateTime::compareTo).get();
                    DateTime successStateExpiry = latest.plusDays(1);

                    Log.i("CHECKLIST", "has completed true and prefComple true, prod: " + firstProductCreatedAt +" selfie: " + firstSelfieCreatedAt + " log: " + firstLogCreatedAt);

                    PrefHelpers.setCompletedOnboardingTasks(true);
                    PrefHelpers.setOnboardingSuccessStateExpiry(successStateExpiry.getMillis());

                    DateTime now = DateTime.now();
                    // If that day has already passed, the success state is marked as seen so it is
                    // not shown later. For example, when the latest first record is three days
                    // old, the expiry was two days ago and seen is set to true.
                    if (now.isAfter(successStateExpiry)) {
                        PrefHelpers.setSeenOnboardingSuccessState(true);
                        Log.i("CHECKLIST", "has seen also true");
                    }
                } else {
                    Log.i("CHECKLIST", "has completed false");
                }
            }
            return Completable.complete();
        }).subscribeOn(Schedulers.io());
    }

    public static boolean needToReFetchRecommendedProducts() {
        DateTime recommendedProductLastFetchTime = new DateTime(PrefHelpers.getRecommendedProductsLastFetchTimestamp());
        // A refetch is due strictly after 48 hours: fetched at 10:00, it is still not due at 10:00
        // two days later but is one millisecond after.
        DateTime lastReadWithRefreshDelay = recommendedProductLastFetchTime.plusHours(48);
        DateTime now = DateTime.now();
        return now.isAfter(lastReadWithRefreshDelay);
    }

    public static boolean needToReFetchRecommendedRoutine() {
        DateTime recommendedFetchLastTimestamp = new DateTime(PrefHelpers.getRecommendedRoutineLastFetchTimestamp());
        DateTime lastReadWithRefreshDelay = recommendedFetchLastTimestamp.plusHours(72);
        DateTime now = DateTime.now();
        return now.isAfter(lastReadWithRefreshDelay);
    }

    /**
     * True when the stored timestamp falls on a different calendar day from now in the default
     * zone, however little time has passed; 23:50 and 00:10 the next day count as different days.
     */
    public static boolean needToInsightsLoadingView() {
        DateTime recommendedFetchLastTimestamp = new DateTime(PrefHelpers.getInsightsLoadingLastTimestamp());
        DateTime now = DateTime.now();
        return  !isSameDay(recommendedFetchLastTimestamp, now);
    }

    public static boolean needToHideInsightsHintMsg() {
        DateTime recommendedFetchLastTimestamp = new DateTime(PrefHelpers.getInsightsHintMsgLastTimestamp());
        // The hint is hidden once strictly more than 24 hours have passed since the stored
        // timestamp.
        DateTime lastReadWithRefreshDelay = recommendedFetchLastTimestamp.plusHours(24);
        DateTime now = DateTime.now();
        return now.isAfter(lastReadWithRefreshDelay);
    }

    /**
     * Offset of the system default zone at this instant in seconds, including daylight saving:
     * UTC+5:30 gives 19800 and zones west of UTC give negative values.
     */
    public static int getCurrentTimezoneOffset() {
        ZonedDateTime now = ZonedDateTime.now();
        ZoneOffset zoneOffset = now.getOffset();
        return zoneOffset.getTotalSeconds();
    }

    // Joda-Time Sunday (7) maps to active day 1, Monday (1) to 2 and so on
    public static int getActiveDayOfWeekFromJodaTimeDayOfWeek(int jodaTimeDayOfWeek) {
        return jodaTimeDayOfWeek == 7
                        ? 1
                        : jodaTimeDayOfWeek + 1;
    }

    /**
     * Inverse of the mapping above: active 1 (Sunday) gives Joda 7 and active 3 gives Joda 2. The
     * active numbering matches the java.util.Calendar constants SUNDAY 1 to SATURDAY 7 used by
     * getDaysOfWeek.
     */
    public static int getJodaTimeDayOfWeekFromActiveDayOfWeek(int activeDayOfWeek) {
        return activeDayOfWeek == 1
                ? 7
                : activeDayOfWeek - 1;
    }
}
