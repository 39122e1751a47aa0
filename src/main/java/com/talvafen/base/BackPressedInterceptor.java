/*
 * Contract for handling a back press, where returning true means the press was consumed.
 */
package com.talvafen.base;

public interface BackPressedInterceptor {
    boolean onBackPressed();
}
