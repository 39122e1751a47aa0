/*
 * Writes settings for the signed-in account into the Firebase Realtime Database under
 * issuesChatApp/users/<uid>. getRemoteConfigRef builds the remoteConfig path for the current user,
 * or yields null when nobody is signed in, and each write method returns early in that case, so
 * nothing is written. Every write attaches a GenericOnCompleteListener that only logs success or
 * failure under a label, and no result is passed back to the caller.
 */
package com.talvafen.models;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class FirebaseLocalUser {

    /**
     * Returns issuesChatApp/users/<uid>/remoteConfig for the current user, or null when
     * FirebaseAuth has no signed-in user, so callers must check for null.
     */
    public static DatabaseReference getRemoteConfigRef() {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance();
        return firebaseUser != null ? firebaseDatabase.getReference("issuesChatApp")
                .child("users").child(firebaseUser.getUid()).child("remoteConfig") : null;
    }

    public static void setRemoteIsUserFirstTime() {
        DatabaseReference remoteConfigRef = getRemoteConfigRef();
        if (remoteConfigRef == null) {
            return;
        }
        // Stores false under isFirstTime. The write is asynchronous, so this method returns before
        // the outcome is known.
        remoteConfigRef.child("isFirstTime").setValue(false)
                .addOnCompleteListener(new FirebaseLocalUser.GenericOnCompleteListener("settingIsFirstTime"));
    }

    /**
     * Writes age and skinType directly under the user node, not under remoteConfig. They are two
     * separate setValue calls, so one can succeed while the other fails, and each logs its own
     * outcome.
     */
    public static void updateSkinAndAge(int age, String skinType) {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser == null) {
            return;
        }
        DatabaseReference ageDatabaseReference = FirebaseDatabase.getInstance().getReference("issuesChatApp")
                .child("users").child(firebaseUser.getUid());
        ageDatabaseReference.child("age").setValue(age)
                .addOnCompleteListener(new FirebaseLocalUser.GenericOnCompleteListener("savingAge"));
        ageDatabaseReference.child("skinType").setValue(skinType)
                .addOnCompleteListener(new FirebaseLocalUser.GenericOnCompleteListener("savingSkinType"));
    }

    /**
     * Shared completion callback whose task key labels the log line, for example "savingAge is
     * failed". It uses the raw OnCompleteListener type, so the task's result type is not checked.
     */
    private static class GenericOnCompleteListener implements OnCompleteListener {
        private String mTAG = "FIREBASE_LOCAL_USER";
        private String mTaskKey;

        GenericOnCompleteListener(String taskKey) {
            mTaskKey = taskKey;
        }

        @Override
        public void onComplete(Task task) {
            if (task.isSuccessful()) {
                Log.d(mTAG, mTaskKey + " is successfull");
            } else {
                Log.d(mTAG, mTaskKey + " is failed");
            }
        }
    }

}
