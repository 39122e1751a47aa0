package com.talvafen.eventbus;

/**
 * Notify that we've created a new Firebase user, usually after signing-up.
 */
public class NewFirebaseUserSignUpEvent {
}
