/*
 * containsPattern accepts a match anywhere in the text, while matchesExactPattern requires the
 * whole text to match; each call compiles the pattern anew.
 */
package com.talvafen.utils;

import android.util.Patterns;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegExUtils {

    public boolean containsPattern(String text, String pattern) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        return m.find();
    }

    public boolean matchesExactPattern(String text, String pattern) {
        Pattern p = Pattern.compile(pattern);
        Matcher m = p.matcher(text);
        return m.matches();
    }

    public boolean isValidEmail(String email) {
        int lastDot = email.lastIndexOf('.');
        int lastIndex = email.length() - 1;
        return email.length() > 0 && Patterns.EMAIL_ADDRESS.matcher(email).matches() && lastIndex - lastDot >= 2;
    }
}
