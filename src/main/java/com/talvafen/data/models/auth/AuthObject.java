/*
 * Declares an empty public class in the auth models package that holds no state.
 */
package com.talvafen.data.models.auth;

public class AuthObject {
}
