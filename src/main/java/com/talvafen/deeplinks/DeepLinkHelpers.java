/*
 * Provides two kinds of link helper. extractDeepLinkDataFromUri turns an app-scheme URI into a
 * flat map of strings for DeepLinkHandlerActivity. The three generate methods build Firebase
 * Dynamic Links for sharing a post, a product or a user profile. Each generator returns the full
 * link at once together with a Task for the shortened one, and the caller must wait on that Task
 * before it can use the short URL.
 */
package com.talvafen.deeplinks;

import android.content.Context;
import android.net.Uri;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.DynamicLink;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.ShortDynamicLink;
import com.talvafen.R;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class DeepLinkHelpers {
  /**
   * Returns null when the scheme or host differs from the app's string resources, or when anything
   * throws, for instance a URI with no scheme giving a null getScheme. Otherwise the map always
   * holds the category key.
   */
  public static Map<String, String> extractDeepLinkDataFromUri(Context context, Uri intentData) {
    Map<String, String> data = null;
    try {
      final String scheme = context.getString(R.string.app_scheme);
      final String host = context.getString(R.string.app_scheme_host);

      if (intentData.getScheme().equals(scheme) && intentData.getHost().equals(host)) {
        data = new HashMap<>();

        // Strips only one leading slash: "/insight" becomes "insight", while "/a/b" becomes "a/b",
        // which matches no category and is opened as general.
        data.put(DeepLinkConstants.PARAM_CATEGORY, intentData.getPath().replaceFirst("^/", ""));
        Set<String> parameters = intentData.getQueryParameterNames();
        if (parameters.size() > 0) {
          // Query values are put after the category, so a query key named category replaces the
          // path value; getQueryParameter returns the first decoded value when a key repeats.
          for (String key : parameters) {
            data.put(key, intentData.getQueryParameter(key));
          }
        }
      }
    } catch (Exception exception) {
      exception.printStackTrace();
      data = null;
    }

    return data;
  }

  /**
   * Forced redirect is on. The Android minimum version set here comes back as the link's minimum
   * app version, which DynamicLinkHandlerActivity compares with the installed version code.
   * String.format writes a null postId as the text null.
   */
  public static Pair<DynamicLink, Task<ShortDynamicLink>> generatePostShareShortDynamicLink(String title, String postId) {
    String postDynamicLink = "https://www.app.example/social?postId=%s";
    DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse(String.format(Locale.US, postDynamicLink, postId)))
        .setDomainUriPrefix("https://social.app.example/posts")
        .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build())
        .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(470).build())
        .setIosParameters(new DynamicLink.IosParameters.Builder("com.example.app").setAppStoreId("APP_STORE_ID").setMinimumVersion("4.7.1").build())
        .setSocialMetaTagParameters(
            new DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(title)
                .setImageUrl(Uri.parse("https://storage.googleapis.com/sample-project.appspot.com/thumbnails/general/logo_512.png"))
                .build());

    // buildDynamicLink assembles the long link locally; buildShortDynamicLink starts a request to
    // the Firebase service and completes later.
    return Pair.create(builder.buildDynamicLink(), builder.buildShortDynamicLink());
  }

  public static Pair<DynamicLink, Task<ShortDynamicLink>> generatePostShareProductDetailShortDynamicLink(String title, String postId) {
    // The skincareproducts path and the id parameter are what DynamicLinkHandlerActivity checks to
    // open the product screen, and the id must parse as an int there.
    String postDynamicLink = "https://www.app.example/skincareproducts?id=%s";
    DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse(String.format(Locale.US, postDynamicLink, postId)))
        .setDomainUriPrefix("https://links.app.example")
        .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build())
        .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(486).build())
        .setIosParameters(new DynamicLink.IosParameters.Builder("com.example.app").setAppStoreId("APP_STORE_ID").setMinimumVersion("4.9.0").build())
        .setSocialMetaTagParameters(
            new DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(title)
                .setImageUrl(Uri.parse("https://storage.googleapis.com/sample-project.appspot.com/thumbnails/general/logo_512.png"))
                .build());

    return Pair.create(builder.buildDynamicLink(), builder.buildShortDynamicLink());
  }

  public static Pair<DynamicLink, Task<ShortDynamicLink>> generatePostShareUserProfileDetailShortDynamicLink(String title, String userId, String userTsId) {
    // The users path and the tsId parameter make DynamicLinkHandlerActivity open a profile; tsId
    // must be numeric, because the handler parses it as an int.
    String postDynamicLink = "https://www.app.example/users?userId=%s&tsId=%s";
    DynamicLink.Builder builder = FirebaseDynamicLinks.getInstance().createDynamicLink()
        .setLink(Uri.parse(String.format(Locale.US, postDynamicLink, userId, userTsId)))
        .setDomainUriPrefix("https://links.app.example")
        .setNavigationInfoParameters(new DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(true).build())
        .setAndroidParameters(new DynamicLink.AndroidParameters.Builder().setMinimumVersion(499).build())
        .setIosParameters(new DynamicLink.IosParameters.Builder("com.example.app").setAppStoreId("APP_STORE_ID").setMinimumVersion("4.9.3").build())
        .setSocialMetaTagParameters(
            new DynamicLink.SocialMetaTagParameters.Builder()
                .setTitle(title)
                .setImageUrl(Uri.parse("https://storage.googleapis.com/sample-project.appspot.com/thumbnails/general/logo_512.png"))
                .build());

    return Pair.create(builder.buildDynamicLink(), builder.buildShortDynamicLink());
  }

}
