/*
 * Answers to the skin type quiz: single choices as strings, multi-choice answers such as concerns
 * and lifestyle as string lists, plus the result string.
 */
package com.talvafen.data.models.users.network;

import java.util.List;

public class SkinTypeQuizSubmission {

    public Integer id;

    public Integer userId;

    public String createdAt;

    public String updatedAt;

    public String skinDescription;

    public List<String> skinConcerns;

    public String skinConcernsOthers;

    public String newProductReaction;

    public String sunExposureReaction;

    public String pimplesFreq;

    public String tightnessFreq;

    public List<String> lifestyleEnv;

    public String result;

}
