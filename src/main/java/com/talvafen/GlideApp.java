package com.talvafen;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.talvafen.base.glide.GlideRequests;

/**
 * Entry point of the generated API for the older screens, which import it from this package. The
 * requests are those of {@link com.talvafen.base.glide.GlideApp}, built by the app's one Glide
 * module.
 */
public final class GlideApp {
  private GlideApp() {
  }

  @NonNull
  public static Glide get(@NonNull Context context) {
    return com.talvafen.base.glide.GlideApp.get(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Context context) {
    return com.talvafen.base.glide.GlideApp.with(context);
  }

  @NonNull
  public static GlideRequests with(@NonNull Activity activity) {
    return com.talvafen.base.glide.GlideApp.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull FragmentActivity activity) {
    return com.talvafen.base.glide.GlideApp.with(activity);
  }

  @NonNull
  public static GlideRequests with(@NonNull Fragment fragment) {
    return com.talvafen.base.glide.GlideApp.with(fragment);
  }

  @NonNull
  public static GlideRequests with(@NonNull View view) {
    return com.talvafen.base.glide.GlideApp.with(view);
  }
}
