// Stand-in for Firebase Instance ID's result: the instance id and the registration token, for running
// the app off-device.
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
