/*
 * IOException for a missing connection. Its message is read from the app's string resources
 * through the application singleton each time getMessage is called.
 */
package com.talvafen.exception;

import com.talvafen.ApplicationTrove;
import com.talvafen.R;

import java.io.IOException;

public class NoInternetConnectionException extends IOException {

    @Override
    public String getMessage() {
        return ApplicationTrove.get().getString(R.string.text_internet_error);
    }
}
