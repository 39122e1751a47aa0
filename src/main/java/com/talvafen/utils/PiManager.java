/*
 * Static fields shared across the process hold the current insight, its selected index and its
 * story. initCurrentPi swaps in a fresh Insight that carries only the given id.
 */
package com.talvafen.utils;

import com.talvafen.data.models.personal_insights.insights.domain.Insight;
import com.talvafen.data.models.personal_insights.insights.domain.InsightStory;

public class PiManager {

    public static Insight currentPi = new Insight();
    public static int selectedPiIndex = 0;
    public static InsightStory currentStory = null;

    public static void initCurrentPi(int id) {
        currentPi = new Insight();
        currentPi.id = id;
    }

    public static void reset() {
    }
}
