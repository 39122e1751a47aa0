/*
 * Decides, from Gson-mapped settings, whether the community feature is open to a given user.
 */
package com.talvafen.models;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CommunityAvailability {

    @SerializedName("valid_ids")
    public List<String> validIds;

    @SerializedName("general_ava")
    public boolean generalAvailability;


    /**
     * True when generally available; otherwise only when validIds is present and contains the
     * user's country, which is null for a null user.
     */
    public boolean isAvailable(User user) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        String userUid = firebaseUser != null ? firebaseUser.getUid() : null;

        String country = user != null ? user.getCountry() : null;

        return generalAvailability || validIds != null && validIds.contains(country);

    }

}
