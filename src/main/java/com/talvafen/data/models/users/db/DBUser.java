package com.talvafen.data.models.users.db;

import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.base.DomainModel;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.ProfileVisbility;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.users.domain.User;

public class DBUser implements DatabaseModel {

    public int id;

    public String name;

    public String email;

    public String username;

    public String bio;

    public ProfileVisbility visibility;

    public String stats;

    public String firebaseUID;

    public String cognitoId;

    public String cognitoUsername;

    public int age;

    public SkinType skinType;

    public String avatarImage;

    public long availablePoints;

    public Gender gender;

    public String country;

    public String city;

    public String lang;

    public String appVersion;

    public String client;

    public String authProvider;

    public String timezone;

    public double lat;

    public double lon;

    public int appBuild;

    public String createdAt;

    public String updatedAt;

    public String profilePhoto;

    public String gravatarUrl;

    public String skinConcern;

    public String skinGoal;

    public String subscription;

    public boolean hasMigrated;

    public boolean hasMigratedProducts;

    public String devRegToken;

    public boolean confirmed;

    @Override
    public User toDomainModel() {

        User user = new User();

        user.id = this.id;
        user.name = this.name;
        user.email = this.email;
        user.username = this.username;
        user.bio = this.bio;
        user.visibility = this.visibility;
        // Each parse call goes through Parser.getInstance(), so the parsed stats, photo, concern,
        // goal and subscription below depend on how Parser handles each stored string, including a
        // null column.
        user.stats = Parser.getInstance().parseUserStats(this.stats);
        user.firebaseUID = this.firebaseUID;
        user.cognitoId = this.cognitoId;
        user.cognitoUsername = this.cognitoUsername;
        user.age = this.age;
        user.skinType = this.skinType;
        user.avatarImage = this.avatarImage;
        user.availablePoints = this.availablePoints;
        user.gender = this.gender;
        user.country = this.country;
        user.city = this.city;
        user.lang = this.lang;
        user.appVersion = this.appVersion;
        user.appBuild = this.appBuild;
        user.client = this.client;
        user.profilePhoto = Parser.getInstance().parseSelfiePhoto(this.profilePhoto);
        user.gravatarUrl = this.gravatarUrl;
        user.skinConcern = Parser.getInstance().parseSkinConcern(this.skinConcern);
        user.skinGoal = Parser.getInstance().parseSkinGoal(this.skinGoal);
        user.subscription = Parser.getInstance().parseUserSubscription(this.subscription);
        user.hasMigrated = this.hasMigrated;
        user.hasMigratedProducts = this.hasMigratedProducts;
        user.devRegToken = this.devRegToken;
        return user;
    }
}
