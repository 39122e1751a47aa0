/*
 * Pairs each skin match category with a camelCase alias, such as "oilyGood" for OILY_GOOD, read
 * through getAlias.
 */
package com.talvafen.data.enums;

public enum SkinMatchType {
    OILY_GOOD("oilyGood"),
    OILY_BAD("oilyBad"),
    DRY_GOOD("dryGood"),
    DRY_BAD("dryBad"),
    SENSITIVE_GOOD("sensitiveGood"),
    SENSITIVE_BAD("sensitiveBad");

    private String alias;


    SkinMatchType(String alias) {
        this.alias = alias;
    }


    public String getAlias() {
        return alias;
    }
}
