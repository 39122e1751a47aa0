/*
 * Maps reward-type strings case-insensitively onto three constants.
 */
package com.talvafen.models;

public enum SurveyRewardType {
    POINTS("points"),
    PRODUCT("product"),
    FREE("free");

    private String name;

    SurveyRewardType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Anything but "points" or "product" in any case, null included, yields FREE, so unknown input
     * never fails.
     */
    public static SurveyRewardType ofName(String name) {
        if (POINTS.getName().equalsIgnoreCase(name)) {
            return POINTS;
        } else if (PRODUCT.getName().equalsIgnoreCase(name)) {
            return PRODUCT;
        } else {
            return FREE;
        }
    }
}
