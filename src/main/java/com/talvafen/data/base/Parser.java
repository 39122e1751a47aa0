/*
 * Turns JSON strings into the app's model, enum and collection types and back, through one shared
 * Gson instance held by a lazily created singleton. Callers get the instance with getInstance,
 * call toJson to store a value as text, and later call the matching parse method to rebuild it.
 * The two sides only agree when both use the same field layout. Single-class targets are read with
 * a Class token. Generic targets such as lists, maps, sets and pairs are read with a TypeToken, so
 * Gson knows the element types that are erased at run time. Every parse method returns null when
 * given null, and malformed JSON surfaces as Gson's JsonSyntaxException.
 */
package com.talvafen.data.base;

import android.graphics.Point;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.talvafen.data.enums.AppNotificationType;
import com.talvafen.data.enums.FeedType;
import com.talvafen.data.enums.FeedUserProductType;
import com.talvafen.data.enums.FollowStatusType;
import com.talvafen.data.enums.InsightType;
import com.talvafen.data.enums.ProductBenefitType;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.enums.SkinMatchType;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReportImages;
import com.talvafen.data.models.auth.AuthObject;
import com.talvafen.data.models.feed.domain.FeedComment;
import com.talvafen.data.models.feed.domain.FeedSkinCareRoutine;
import com.talvafen.data.models.feed.domain.FeedUser;
import com.talvafen.data.models.follow.domain.FollowDetail;
import com.talvafen.data.models.follow.domain.UserFollowRequest;
import com.talvafen.data.models.notification.domain.AppNotificationPayload;
import com.talvafen.data.models.personal_insights.insights.domain.InsightBgImage;
import com.talvafen.data.models.personal_insights.insights.domain.InsightStories;
import com.talvafen.data.models.personal_insights.insights.domain.InsightThumbnail;
import com.talvafen.data.models.products.domain.ProductAttribute;
import com.talvafen.data.models.products.domain.ProductBenefit;
import com.talvafen.data.models.products.domain.ProductBrand;
import com.talvafen.data.models.products.domain.ProductBrandRoutineLog;
import com.talvafen.data.models.products.domain.ProductCategory;
import com.talvafen.data.models.products.domain.ProductIngredient;
import com.talvafen.data.models.products.domain.RecommendedProducts;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.products.domain.SkinCareProductDetail;
import com.talvafen.data.models.products.domain.SkinCareProductsSearchResult;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.questionaires.domain.Answers;
import com.talvafen.data.models.questionaires.domain.Image;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.questionaires.domain.SelectedAnswer;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.selfie.domain.ComparisonPhotosData;
import com.talvafen.data.models.selfie.domain.SelfieLog;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.domain.SkinConcern;
import com.talvafen.data.models.users.domain.SkinGoal;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.data.models.users.domain.UserStats;
import com.talvafen.data.models.users.domain.UserSubscription;
import com.talvafen.screens.onboarding.OnboardingInputsData;
import com.talvafen.screens.quiz.QuizAnswerDataHolder;
import com.talvafen.screens.quiz.QuizDataHolder;
import com.talvafen.ui.listitems.PhotoUploaderItem;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class Parser {

    /**
     * Created on the first getInstance call and reused afterwards, so every caller shares the same
     * Gson and the same cached types.
     */
    private static Parser instance;

    /**
     * Default Gson with no custom adapters or naming policy. JSON member names must match the
     * models' Java field names (or their serialized-name annotations), and JSON members with no
     * matching field are ignored.
     */
    private final Gson gson;
    /**
     * The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so Gson
     * fills the list with String elements. The other generic parse methods build their token on
     * each call instead, which gives the same result.
     */
    private final Type listStringType;
    private final Type listIntegerType;

    /**
     * Private, so instances come only from getInstance.
     */
    private Parser() {
        this.gson = new Gson();
        this.listStringType = new TypeToken<List<String>>() {}.getType();
        this.listIntegerType = new TypeToken<List<Integer>>() {}.getType();
    }

    /**
     * Checks the field once without locking for the common case. It checks again under the class
     * lock so that two threads racing on the first call create only one Parser.
     */
    public static Parser getInstance() {
        if (instance == null) {
            synchronized (Parser.class) {
                if (instance == null) {
                    instance = new Parser();
                }
            }
        }
        return instance;
    }

    /**
     * Guards null because Gson would otherwise return the text null. Returning a real null keeps
     * stored values round-tripping, since fromJson of null also yields null.
     */
    public String toJson(Object src) {
        return src != null ? gson.toJson(src) : null;
    }

    /**
     * Reads a JSON array such as ["a","b"] into a list of two strings. A JSON null gives null
     * rather than an empty list.
     */
    public List<String> parseListString(String value) {
        return gson.fromJson(value, listStringType);
    }

    /**
     * Elements are converted to Integer. An element like 2.5, or one beyond the int range, makes
     * Gson throw instead of truncating.
     */
    public List<Integer> parseListInteger(String value) {
        return gson.fromJson(value, listIntegerType);
    }

    public Answers parseAnswers(String value) {
        return gson.fromJson(value, Answers.class);
    }

    public SelectedAnswer parseSelectedAnswer(String value) {
        return gson.fromJson(value, SelectedAnswer.class);
    }

    public Image parseImage(String value) {
        return gson.fromJson(value, Image.class);
    }

    public SelfiePhoto parseSelfiePhoto(String value) {
        return gson.fromJson(value, SelfiePhoto.class);
    }

    public UserStats parseUserStats(String userStatsJson) {
        return gson.fromJson(userStatsJson, UserStats.class);
    }

    /**
     * Produces a list of the same element type that parseSelfiePhoto reads one at a time. The
     * TypeToken is rebuilt on each call.
     */
    public List<SelfiePhoto> parsePhotos(String value) {
        Type photoListJsonType = new TypeToken<List<SelfiePhoto>>() {}.getType();
        return gson.fromJson(value, photoListJsonType);
    }

    public List<PhotoUploaderItem.PhotoData> parsePhotosData(String value) {
        Type listPhotoDataType = new TypeToken<List<PhotoUploaderItem.PhotoData>>() {}.getType();
        return gson.fromJson(value, listPhotoDataType);
    }

    public SkinCareProductsSearchResult parseSkinCareProductsSearchResult(String value) {
        return gson.fromJson(value, SkinCareProductsSearchResult.class);
    }

    public SkinCareProduct parseSkinCareProduct(String value) {
        return gson.fromJson(value, SkinCareProduct.class);
    }

    public UserStashProduct parseUserStashProduct(String value) {
        return gson.fromJson(value, UserStashProduct.class);
    }

    public List<ProductCategory> parseProductCategories(String value) {
        Type listProductCategoryType = new TypeToken<List<ProductCategory>>() {}.getType();
        return gson.fromJson(value, listProductCategoryType);
    }

    public ProductBrand parseProductBrand(String jsonStashProductBrand) {
        return gson.fromJson(jsonStashProductBrand, ProductBrand.class);
    }

    public ProductBrandRoutineLog parseProductBrandRoutineLog(String jsonProductBrandRoutineLog) {
        return gson.fromJson(jsonProductBrandRoutineLog, ProductBrandRoutineLog.class);
    }

    public List<ProductBenefit> parseProductBenefits(String value) {
        Type listProductBenefitType = new TypeToken<List<ProductBenefit>>() {}.getType();
        return gson.fromJson(value, listProductBenefitType);
    }

    public UserRoutine parseUserRoutine(String value) {
        return gson.fromJson(value, UserRoutine.class);
    }

    public List<RoutineStep> parseRoutineSteps(String value) {
        Type listRoutineStepType = new TypeToken<List<RoutineStep>>() {}.getType();
        return gson.fromJson(value, listRoutineStepType);
    }

    public UserRoutineLog parseRoutineLog(String jsonRoutineLog) {
        return gson.fromJson(jsonRoutineLog, UserRoutineLog.class);
    }

    public Questionnaire parseQuestionnaire(String value) {
        return gson.fromJson(value, Questionnaire.class);
    }

    public ComparisonPhotosData parseComparisonPhotosData(String value) {
        return gson.fromJson(value, ComparisonPhotosData.class);
    }

    public User parseUserInfo(String value) {
        return gson.fromJson(value, User.class);
    }

    public SelfieLog parseSelfieLog(String value) {
        return gson.fromJson(value, SelfieLog.class);
    }

    /**
     * Reads a JSON object whose member names become the String keys and whose values are arrays of
     * Questionnaire objects. For example, {"k":[{},{}]} yields one key mapped to a two-element
     * list. Gson builds a HashMap here because that is the declared type.
     */
    public HashMap<String, List<Questionnaire>> parseLifestyleChartsData(String value) {
        Type mapLifestyleChartsDateType = new TypeToken<HashMap<String, List<Questionnaire>>>() {}.getType();
        return gson.fromJson(value, mapLifestyleChartsDateType);
    }

    /**
     * Same shape as the lifestyle map, but each array element is read as a SkinAnalysisReport.
     */
    public HashMap<String, List<SkinAnalysisReport>> parseSkinHealthChartsData(String value) {
        Type mapSkinHealthChartsDataType = new TypeToken<HashMap<String, List<SkinAnalysisReport>>>() {}.getType();
        return gson.fromJson(value, mapSkinHealthChartsDataType);
    }

    public SkinConcern parseSkinConcern(String jsonSkinConcern) {
        return gson.fromJson(jsonSkinConcern, SkinConcern.class);
    }

    public SkinGoal parseSkinGoal(String jsonSkinGoal) {
        return gson.fromJson(jsonSkinGoal, SkinGoal.class);
    }

    /**
     * Enum targets expect a quoted JSON string naming the constant. For a name that matches no
     * constant, Gson returns null instead of throwing, so callers of this and the other enum
     * parsers must handle null.
     */
    public SkinType parseSkinType(String jsonSkinType) {
        return gson.fromJson(jsonSkinType, SkinType.class);
    }

    public UserSubscription parseUserSubscription(String jsonUserSubscription) {
        return gson.fromJson(jsonUserSubscription, UserSubscription.class);
    }

    public QuizDataHolder parseQuizData(String jsonSkinGoal) {
        return gson.fromJson(jsonSkinGoal, QuizDataHolder.class);
    }

    public List<QuizDataHolder> parseQuizDataList(String jsonListQuizDataHolder) {
        Type listQuizDataHolderType = new TypeToken<List<QuizDataHolder>>() {}.getType();
        return gson.fromJson(jsonListQuizDataHolder, listQuizDataHolderType);
    }

    public List<QuizAnswerDataHolder> parseQuizAnswers(String jsonQuizAnswers) {
        Type listQuizAnswerDataHolderType = new TypeToken<List<QuizAnswerDataHolder>>() {}.getType();
        return gson.fromJson(jsonQuizAnswers, listQuizAnswerDataHolderType);
    }

    public QuizAnswerDataHolder parseQuizAnswer(String jsonQuizAnswer) {
        return gson.fromJson(jsonQuizAnswer, QuizAnswerDataHolder.class);
    }

    public OnboardingInputsData parseOnboardingInputsData(String jsonOnboardingInputsData) {
        return gson.fromJson(jsonOnboardingInputsData, OnboardingInputsData.class);
    }

    public ReminderType parseReminderType(String jsonReminderType) {
        return gson.fromJson(jsonReminderType, ReminderType.class);
    }

    public SkinAnalysisReportImages parseSkinAnalysisReportImages(String jsonSkinAnalysisReportImages) {
        return gson.fromJson(jsonSkinAnalysisReportImages, SkinAnalysisReportImages.class);
    }

    public RecommendedProducts parseRecommendedProducts(String jsonRecommendedProducts) {
        return gson.fromJson(jsonRecommendedProducts, RecommendedProducts.class);
    }

    /**
     * android.graphics.Point has int fields x and y, so each element must be an object with those
     * two members. A Point list written by toJson has exactly that shape.
     */
    public List<Point> parseFaceLandMarks(String jsonListPoint) {
        Type listPointType = new TypeToken<List<Point>>() {}.getType();
        return gson.fromJson(jsonListPoint, listPointType);
    }

    public PhotoUploaderItem.PhotoData parsePhotoData(String jsonPhotoData) {
        return gson.fromJson(jsonPhotoData, PhotoUploaderItem.PhotoData.class);
    }

    public FeedType parseFeedType(String jsonFeedType) {
        return gson.fromJson(jsonFeedType, FeedType.class);
    }

    public FeedUserProductType parseFeedUserProductType(String jsonFeedUserProductType) {
        return gson.fromJson(jsonFeedUserProductType, FeedUserProductType.class);
    }

    public FeedSkinCareRoutine parseFeedSkinCareRoutine(String jsonFeedSkinCareRoutine) {
        return gson.fromJson(jsonFeedSkinCareRoutine, FeedSkinCareRoutine.class);
    }

    public FeedUser parseFeedUser(String jsonFeedUser) {
        return gson.fromJson(jsonFeedUser, FeedUser.class);
    }

    /**
     * android.util.Pair has no setters and no no-argument constructor, so Gson fills its first and
     * second fields directly by reflection. The JSON must be an object with a member named first
     * holding an integer and a member named second holding an array of comments.
     */
    public Pair<Integer, List<FeedComment>> parseCommentThreadResult(String jsonCommentThreadResult) {
        Type pairType = new TypeToken<Pair<Integer, List<FeedComment>>>() {}.getType();
        return gson.fromJson(jsonCommentThreadResult, pairType);
    }

    public FeedComment parseCommentDetails(String jsonCommentDetails) {
        return gson.fromJson(jsonCommentDetails, FeedComment.class);
    }

    public AppNotificationType parseAppNotificationType(String jsonCNotificationType) {
        return gson.fromJson(jsonCNotificationType, AppNotificationType.class);
    }

    public AppNotificationPayload parseAppNotificationPayload(String jsonAppNotificationPayload) {
        return gson.fromJson(jsonAppNotificationPayload, AppNotificationPayload.class);
    }

    public List<ProductAttribute> parseProductAttributes(String jsonProductAttribute) {
        Type listProductAttributeType = new TypeToken<List<ProductAttribute>>() {}.getType();
        return gson.fromJson(jsonProductAttribute, listProductAttributeType);
    }

    public List<ProductIngredient> parseProductIngredients(String jsonProductIngredient) {
        Type listProductIngredientType = new TypeToken<List<ProductIngredient>>() {}.getType();
        return gson.fromJson(jsonProductIngredient, listProductIngredientType);
    }

    /**
     * Keys arrive as JSON member names and are turned into ProductBenefitType constants by name.
     * An unknown name becomes a null key. A repeated key, including two unknown names that both
     * map to null, makes Gson throw a duplicate-key JsonSyntaxException.
     */
    public HashMap<ProductBenefitType, List<String>> parseMapProductBenefits(String jsonProductBenefits) {
        Type mapProductBenefitsType = new TypeToken<HashMap<ProductBenefitType, List<String>>>() {}.getType();
        return gson.fromJson(jsonProductBenefits, mapProductBenefitsType);
    }

    public SkinCareProductDetail parseProductDetail(String jsonProductDetail) {
        return gson.fromJson(jsonProductDetail, SkinCareProductDetail.class);
    }

    /**
     * Because the declared value type is Set, Gson builds a LinkedHashSet for each key. Repeated
     * strings in one array collapse to a single entry, and first-seen order is kept.
     */
    public HashMap<SkinMatchType, Set<String>> parseProductSkinMatch(String jsonProductSkinMatch) {
        Type mapProductSkinMatchType = new TypeToken<HashMap<SkinMatchType, Set<String>>>() {}.getType();
        return gson.fromJson(jsonProductSkinMatch, mapProductSkinMatchType);
    }

    public FollowDetail parseFollowDetail(String jsonFollowDetail) {
        return gson.fromJson(jsonFollowDetail, FollowDetail.class);
    }

    public FollowStatusType parseFollowStatusType(String jsonFollowStatusType) {
        return gson.fromJson(jsonFollowStatusType, FollowStatusType.class);
    }

    public UserFollowRequest parseUserFollowRequest(String jsonUserFollowRequest) {
        return gson.fromJson(jsonUserFollowRequest, UserFollowRequest.class);
    }

    public InsightStories parseInsightStories(String jsonInsightStories) {
        return gson.fromJson(jsonInsightStories, InsightStories.class);
    }

    public InsightThumbnail parseInsightThumbnail(String jsonInsightThumbnail) {
        return gson.fromJson(jsonInsightThumbnail, InsightThumbnail.class);
    }

    public InsightBgImage parseInsightBgImage(String jsonInsightBgImage) {
        return gson.fromJson(jsonInsightBgImage, InsightBgImage.class);
    }

    public InsightType parseInsightType(String jsonInsightType) {
        return gson.fromJson(jsonInsightType, InsightType.class);
    }

    public AuthObject parseAuthObject(String jsonAuthObject) {
        return gson.fromJson(jsonAuthObject, AuthObject.class);
    }
}
