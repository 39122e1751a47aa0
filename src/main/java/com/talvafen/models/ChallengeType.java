/*
 * Two challenge kinds, each tied to a lowercase string.
 */
package com.talvafen.models;

public enum ChallengeType {

    ACTION("action"),
    STREAK("streak");

    private String name;

    ChallengeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Case-insensitive match; null or any other string gives null.
     */
    public static ChallengeType ofName(String name) {
        ChallengeType type = null;

        if (ACTION.getName().equalsIgnoreCase(name)) {
            type = ACTION;
        } else if (STREAK.getName().equalsIgnoreCase(name)) {
            type = STREAK;
        }

        return type;
    }
}
