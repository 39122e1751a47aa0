/*
 * Lets a top-level fragment handle a day change itself instead of BaseActivity.
 */
package com.talvafen.base;

public interface RecreateFragmentInterceptor {
    void onRecreateFragment();
}
