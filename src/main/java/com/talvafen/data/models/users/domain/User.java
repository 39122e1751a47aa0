package com.talvafen.data.models.users.domain;

import android.content.Context;
import android.text.TextUtils;

import com.talvafen.R;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.ProfileVisbility;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.db.DBUser;
import com.talvafen.data.models.users.network.NetworkUser;

public class User implements DomainModel {

    public int id ;

    public String name ;

    public String email ;

    public String username ;

    public String bio ;

    public ProfileVisbility visibility ;

    public UserStats stats ;

    public String firebaseUID ;

    public String cognitoId;

    public String cognitoUsername;

    public int age ;

    public SkinType skinType ;

    public String avatarImage ;

    public long availablePoints ;

    public Gender gender ;

    public String country ;

    public String city ;

    public String lang ;

    public String appVersion ;

    public int appBuild ;

    public String client ;

    public SelfiePhoto profilePhoto ;

    public String gravatarUrl ;

    public SkinConcern skinConcern;

    public SkinGoal skinGoal;

    public UserSubscription subscription;

    public boolean hasMigrated;

    public boolean hasMigratedProducts;

    public String devRegToken;

    @Override
    public NetworkModel toNetworkModel() {
        NetworkUser networkUser = new NetworkUser();
        networkUser.id = this.id;
        networkUser.firebaseUID = this.firebaseUID;
        networkUser.cognitoId = this.cognitoId;
        return networkUser;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBUser dbUser = new DBUser();
        dbUser.id = this.id;
        dbUser.firebaseUID = this.firebaseUID;
        dbUser.cognitoId = this.cognitoId;
        dbUser.cognitoUsername = this.cognitoUsername;
        return dbUser;
    }

    /**
     * getSkinGoals dereferences skinGoal, so check this first; a null skinGoal makes that call
     * throw.
     */
    public boolean isSkinGoalEmpty() {
        return this.skinGoal == null;
    }

    public String getFirstName() {
        // Splits on a single space and keeps the first piece, so "Ana Lee" gives "Ana", a leading
        // space gives "" and a null name throws NullPointerException.
        return this.name.split(" ")[0];
    }

    public String getNameOrDefault(Context c) {
        return TextUtils.isEmpty(this.name) ? c.getString(R.string.text_troveskin_user) : this.name;
    }

    public String getSkinGoals() {
        return skinGoal.getSkinGoals();
    }

    public String getUid() {
        // Prefers firebaseUID; a null or empty one falls back to cognitoId, which may itself be
        // null.
        return this.firebaseUID == null || this.firebaseUID.isEmpty() ? this.cognitoId : this.firebaseUID;
    }
}
