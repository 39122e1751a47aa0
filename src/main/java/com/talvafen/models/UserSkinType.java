/*
 * Holds a single skin-type string, which is exposed only through its getter.
 */
package com.talvafen.models;

public class UserSkinType {
    private String skinType;

    public String getSkinType() {
        return skinType;
    }
}
