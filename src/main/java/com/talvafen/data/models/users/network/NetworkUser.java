package com.talvafen.data.models.users.network;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.NetworkModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.ProfileVisbility;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.data.models.users.db.DBUser;
import com.talvafen.data.models.users.domain.SkinConcern;
import com.talvafen.data.models.users.domain.SkinGoal;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.data.models.users.domain.UserStats;
import com.talvafen.data.models.users.domain.UserSubscription;

public class NetworkUser implements NetworkModel {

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

    public String authProvider ;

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

    public String timezone ;

    public double lat ;

    public double lon ;

    public String createdAt ;

    public String updatedAt ;

    public String gravatarUrl ;

    public SelfiePhoto profilePhoto ;

    public SkinConcern skinConcern;

    public SkinGoal skinGoal;

    public UserSubscription subscription;

    public boolean confirmed;

    public boolean hasMigrated;

    public boolean hasMigratedProducts;

    public String devRegToken;

    /**
     * Declared to return DomainModel although it always builds a User, so callers that need User
     * fields must cast.
     */
    public DomainModel toDomainModel() {

        User mainUser = new User();

        mainUser.id = this.id;
        mainUser.name = this.name;
        mainUser.email = this.email;
        mainUser.username = this.username;
        mainUser.bio = this.bio;
        mainUser.visibility = this.visibility;

        // Assigns references without copying, so the User and this NetworkUser share the same
        // stats, photo, concern, goal and subscription objects, and a change through one is seen
        // through the other.
        mainUser.stats = this.stats;
        mainUser.firebaseUID = this.firebaseUID;
        mainUser.cognitoId = this.cognitoId;
        mainUser.cognitoUsername = this.cognitoUsername;

        mainUser.age = this.age;
        mainUser.skinType = this.skinType;
        mainUser.avatarImage = this.avatarImage;
        mainUser.availablePoints = this.availablePoints;
        mainUser.gender = this.gender;
        mainUser.country = this.country;
        mainUser.city = this.city;
        mainUser.lang = this.lang;
        mainUser.appVersion = this.appVersion;
        mainUser.appBuild = this.appBuild;
        mainUser.client = this.client;

        mainUser.profilePhoto = this.profilePhoto;
        mainUser.gravatarUrl = this.gravatarUrl;

        mainUser.skinConcern = this.skinConcern;
        mainUser.skinGoal = this.skinGoal;

        mainUser.subscription = this.subscription;

        mainUser.hasMigrated = this.hasMigrated;
        mainUser.hasMigratedProducts = this.hasMigratedProducts;
        mainUser.devRegToken = this.devRegToken;

        return mainUser;
    }

    @Override
    public DatabaseModel toDatabaseModel() {
        DBUser dbUser = new DBUser();

        dbUser.id = this.id;
        dbUser.name = this.name;
        dbUser.email = this.email;
        dbUser.username = this.username;
        dbUser.bio = this.bio;
        dbUser.visibility = this.visibility;
        dbUser.stats = Parser.getInstance().toJson(this.stats);
        dbUser.firebaseUID = this.firebaseUID;
        dbUser.cognitoId = this.cognitoId;
        dbUser.cognitoUsername = this.cognitoUsername;
        dbUser.age = this.age;
        dbUser.skinType = this.skinType;
        // confirmed exists only on this class and DBUser; User has no such field.
        dbUser.confirmed = this.confirmed;
        dbUser.avatarImage = this.avatarImage;
        dbUser.availablePoints = this.availablePoints;
        dbUser.gender = this.gender;
        dbUser.country = this.country;
        dbUser.city = this.city;
        dbUser.lang = this.lang;
        dbUser.appVersion = this.appVersion;
        dbUser.client = this.client;
        dbUser.authProvider = this.authProvider;
        dbUser.client = this.client;
        dbUser.timezone = this.timezone;
        dbUser.lat = this.lat;
        dbUser.lon = this.lon;
        dbUser.appBuild = this.appBuild;
        dbUser.createdAt = this.createdAt;
        dbUser.updatedAt = this.updatedAt;
        dbUser.profilePhoto = Parser.getInstance().toJson(this.profilePhoto);
        dbUser.gravatarUrl = this.gravatarUrl;
        dbUser.skinConcern = Parser.getInstance().toJson(this.skinConcern);
        dbUser.skinGoal = Parser.getInstance().toJson(this.skinGoal);
        dbUser.subscription = Parser.getInstance().toJson(this.subscription);
        dbUser.hasMigrated = this.hasMigrated;
        dbUser.hasMigratedProducts = this.hasMigratedProducts;
        dbUser.devRegToken = this.devRegToken;
        return dbUser;
    }
}
