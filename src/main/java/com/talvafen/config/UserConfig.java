/*
 * Process-wide holder of whether to show the rate-us prompt to the signed-in user. The constructor
 * listens to userConfig/<uid> in Firebase Realtime Database and sets the flag while the
 * rateUsDialog child is absent. getInstance() rebuilds the holder whenever the signed-in uid
 * differs from the one it was built for, detaching the old listener first. The flag stays false
 * until the first snapshot arrives.
 */
package com.talvafen.config;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class UserConfig
{
    private static UserConfig instance;
    private static final String KEY_USER_CONFIG = "userConfig";
    private static final String KEY_RATE_US_DIALOG = "rateUsDialog";
    private boolean shouldShowRateTroveSkinPopup = false;
    private DatabaseReference userReference = null;
    private ValueEventListener listener = null;

    /**
     * If no user is signed in at the first getInstance(), no listener is attached. getInstance()
     * builds a new instance once the signed-in user changes.
     */
    protected UserConfig()
    {
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        if (firebaseUser != null)
        {
            userReference = FirebaseDatabase.getInstance().getReference(KEY_USER_CONFIG).child(firebaseUser.getUid());


            userReference.addValueEventListener(listener = new ValueEventListener()
            {
                @Override
                public void onDataChange(DataSnapshot snapshot)
                {
                    shouldShowRateTroveSkinPopup = !snapshot.hasChild(KEY_RATE_US_DIALOG);
                }

                @Override
                public void onCancelled(DatabaseError error){}
            });
        }
    }

    public static UserConfig getInstance()
    {
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        String uid = user != null ? user.getUid() : null;
        // The reference's key is the uid it was built with, or null when the instance was built
        // with no signed-in user.
        String cachedUid = (instance != null && instance.userReference != null) ? instance.userReference.getKey() : null;
        // The instance is rebuilt when none exists, on sign-out (uid null while a cached uid is
        // set), or when the uid differs. If no user was signed in before and none is now, the
        // instance is kept.
        if(instance == null || (uid == null ? cachedUid != null : !uid.equals(cachedUid)))
        {
            if(instance != null && instance.userReference != null)
            {
                instance.userReference.removeEventListener(instance.listener);
            }
            instance = new UserConfig();
        }

        return instance;
    }

    public boolean shouldShowRateUsPopup()
    {
        return shouldShowRateTroveSkinPopup;
    }

    public void showDialogLater()
    {
    }

    public void dontShowDialogLater(boolean shouldNotShowNow)
    {
        if(userReference != null)
        {
            // Writing any value, true or false, makes the child present, so the listener then
            // turns the flag false.
            userReference.child(KEY_RATE_US_DIALOG).setValue(shouldNotShowNow);
        }
    }
}
