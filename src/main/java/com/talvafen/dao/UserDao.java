package com.talvafen.dao;

import com.talvafen.models.ProductFilterData;
import com.talvafen.models.User;

/**
 * Class responsible to store/retrieve User info
 */
public interface UserDao {

    /**
     * Stores user to persistent storage
     * @param user user
     */
    void saveUser(User user);

    /**
     * Clears user data from persistent storage
     */
    void clear();

    /**
     * Retrieve User info
     * @return user
     */
    User getUser();

    /**
     * Indicates if there is a user in the persistent storage
     */
    boolean hasUser();

    /**
     * Save pending delivery orders
     * @param pendingOrders (total)
     */
    void savePendingDeliveryOrders(int pendingOrders);

    /**
     * Saves the goal selected by the user
     */
    void setSkinGoal(int skinGoal);


    /**
     * Set Trove's daily tips
     */
    void setDailyTips(String dailyTips, long lastFetchedDailyTips);

    /**
     * Returns the last milli seconds the daily tips have been refreshed
     */
    long getLastFetchedDailyTips();

    /**
     * Get Trove's daily tips
     * return {@link String}
     */
    String getDailyTips();


    /**
     * Set product filter
     */
    void setProductFilter(ProductFilterData productFilter);

    /**
     * Get product filter
     */
    ProductFilterData getProductFilter();

    /**
     * Set Skin Log Tooltip viewed status
     */
    void setSkinLogTooltipViewed(int skinLogTooltipViewed);

    /**
     * Skin Log Tooltip viewed status
     * @return skin log tooltip viewed
     */
    int skinLogTooltipViewed();

    /**
     * Get the Community SSO Link
     */
    String getCommunitySSOLink();

    /**
     * Set the Community SSO Link
     */
    void setCommunitySSOLink(String communitySSOLink);

    /** Whether to not show a dialog that checks the state of the back camera permission after an analysis
     */
    void setSkinAnalysisDontShowBackCameraPromptAgain(boolean hasBackCameraPermission);

    /** Whether to not show a dialog that checks the state of the back camera permission after an analysis
     */
    boolean getSkinAnalysisDontShowBackCameraPromptAgain();

    /** Whether to not show a dialog that checks the state of the back camera permission after taking a skin log
     */
    void setSkinLogDontShowBackCameraPromptAgain(boolean hasBackCameraPermission);

    /** Whether to not show a dialog that checks the state of the back camera permission after taking a skin log
     */
    boolean getSkinLogDontShowBackCameraPromptAgain();

    /** Whether to not show a dialog that checks the state of the back camera permission after taking a profile picture
     */
    void setUserProfileDontShowBackCameraPromptAgain(boolean hasBackCameraPermission);

    /**
     * Returns the flag last stored by setUserProfileDontShowBackCameraPromptAgain, or false if it
     * was never set or has been reset on logout.
     */
    boolean getUserProfileDontShowBackCameraPromptAgain();

    /**
     * Removes the stored user and resets the per-session settings to their unset values: pending
     * orders, skin goal, tooltip status, community link and the three back camera prompt flags.
     * Daily tips, their fetch time and the product filter are kept.
     */
    void clearSessionDataOnLogout();
}
