/*
 * Declares an empty public class that holds no state and no behaviour.
 */
package com.talvafen.network;

public class ErrorGeneric {
}
