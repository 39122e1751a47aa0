// Stand-in for FinestWebView: its Builder opens a page in FinestWebViewActivity, a WebView under
// a bar with the page's title and address, for running the app off-device.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public final class FinestWebView {
    static final String EXTRA_URL = "FINEST_WEB_VIEW_URL";
    static final String EXTRA_TITLE_COLOR_RES = "FINEST_WEB_VIEW_TITLE_COLOR_RES";
    static final String EXTRA_URL_COLOR_RES = "FINEST_WEB_VIEW_URL_COLOR_RES";
    static final String EXTRA_ICON_COLOR_RES = "FINEST_WEB_VIEW_ICON_COLOR_RES";
    static final String EXTRA_JAVASCRIPT_ENABLED = "FINEST_WEB_VIEW_JAVASCRIPT_ENABLED";
    static final String EXTRA_JAVASCRIPT_OPENS_WINDOWS = "FINEST_WEB_VIEW_JAVASCRIPT_OPENS_WINDOWS";
    static final String EXTRA_POP_ENTER_ANIMATION = "FINEST_WEB_VIEW_POP_ENTER_ANIMATION";
    static final String EXTRA_POP_EXIT_ANIMATION = "FINEST_WEB_VIEW_POP_EXIT_ANIMATION";

    private FinestWebView() {
    }

    public static class Builder {
        private final Context context;
        private int titleColorRes;
        private int urlColorRes;
        private int iconDefaultColorRes;
        private boolean javaScriptEnabled;
        private boolean javaScriptCanOpenWindowsAutomatically;
        private int animationEnter;
        private int animationExit;
        private int animationPopEnter;
        private int animationPopExit;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder titleColorRes(int colorRes) {
            this.titleColorRes = colorRes;
            return this;
        }

        public Builder urlColorRes(int colorRes) {
            this.urlColorRes = colorRes;
            return this;
        }

        public Builder iconDefaultColorRes(int colorRes) {
            this.iconDefaultColorRes = colorRes;
            return this;
        }

        /** The bar here never scrolls away, so the flags are taken and not used. */
        public Builder toolbarScrollFlags(int flags) {
            return this;
        }

        public Builder webViewJavaScriptEnabled(boolean enabled) {
            this.javaScriptEnabled = enabled;
            return this;
        }

        public Builder webViewJavaScriptCanOpenWindowsAutomatically(boolean enabled) {
            this.javaScriptCanOpenWindowsAutomatically = enabled;
            return this;
        }

        public Builder setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
            this.animationEnter = enter;
            this.animationExit = exit;
            this.animationPopEnter = popEnter;
            this.animationPopExit = popExit;
            return this;
        }

        public void show(String url) {
            Intent intent = new Intent(context, FinestWebViewActivity.class)
                    .putExtra(EXTRA_URL, url)
                    .putExtra(EXTRA_TITLE_COLOR_RES, titleColorRes)
                    .putExtra(EXTRA_URL_COLOR_RES, urlColorRes)
                    .putExtra(EXTRA_ICON_COLOR_RES, iconDefaultColorRes)
                    .putExtra(EXTRA_JAVASCRIPT_ENABLED, javaScriptEnabled)
                    .putExtra(EXTRA_JAVASCRIPT_OPENS_WINDOWS, javaScriptCanOpenWindowsAutomatically)
                    .putExtra(EXTRA_POP_ENTER_ANIMATION, animationPopEnter)
                    .putExtra(EXTRA_POP_EXIT_ANIMATION, animationPopExit);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            if (context instanceof Activity && (animationEnter != 0 || animationExit != 0)) {
                ((Activity) context).overridePendingTransition(animationEnter, animationExit);
            }
        }
    }
}
