/*
 * Models one feedback chat message for the Firebase Realtime Database, which maps it through its
 * public getters and setters. Writing sends ServerValue.TIMESTAMP, so the server fills in the
 * time; reading passes the stored number to setTimestamp, and getDisplayTimestamp returns it. The
 * static helpers point at the messages under issuesChatApp/messages/<patientId>.
 */
package com.talvafen.models;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.IgnoreExtraProperties;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;

import java.util.Map;

/**
 * Stored properties with no matching setter or field are skipped when reading.
 */
@IgnoreExtraProperties
public class FeedbackChatMessage {

    private String mName;

    private String mMessage;

    private Long mTimestamp;

    private String mUid;

    /**
     * Firebase needs this no-argument constructor to build objects from stored data.
     */
    public FeedbackChatMessage() {
    }

    public FeedbackChatMessage(String name, String message, String uid) {
        this.mName = name;
        this.mMessage = message;
        this.mUid = uid;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public Map<String, String> getTimestamp() {
        return ServerValue.TIMESTAMP;
    }

    public void setTimestamp(Long timestamp) {
        mTimestamp = timestamp;
    }

    public Long getDisplayTimestamp() {
        return mTimestamp;
    }

    @Exclude
    public static Query getUserMessagesReferenceQuery(String patientId) {
        return FirebaseDatabase.getInstance().getReference("issuesChatApp")
                .child("messages")
                .child(patientId)
                .orderByKey();
    }

    @Exclude
    public static DatabaseReference getUserMessagesReference(String patientId) {
        return FirebaseDatabase.getInstance().getReference("issuesChatApp")
                .child("messages")
                .child(patientId);
    }

}
