/*
 * Request body for editing a user's profile, listing the fields that can be sent for an update.
 */
package com.talvafen.data.models.users.network;

import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.ProfileVisbility;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;

public class UpdateUserProfileRequest {
    public String name ;

    public String username ;

    public String bio ;

    /**
     * Boxed, like appBuild, so it can be left null, while tzOffsetInSec is a primitive and is 0
     * unless set.
     */
    public Integer age ;

    public SkinType skinType;

    public String country ;

    public ProfileVisbility visibility ;

    public String appVersion ;

    public Integer appBuild ;

    public SelfiePhoto profilePhoto ;

    public int tzOffsetInSec;

    public Gender gender;

    public String timezone;

    public String devRegToken;

    public String client ;

    public String lang;
}
