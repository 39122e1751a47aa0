/*
 * Connects a LoaderItem.ViewHolder to its layout by finding the loading container by id and
 * storing it as a plain View, checked only for presence. unbind clears it once and throws on a
 * second call.
 */
package com.talvafen.adapters.items;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class LoaderItem$ViewHolder_ViewBinding implements Unbinder {
  private LoaderItem.ViewHolder target;

  public LoaderItem$ViewHolder_ViewBinding(LoaderItem.ViewHolder target, View source) {
    this.target = target;

    target.loadingContainerView = Utils.findRequiredView(source, R.id.fullscreen_loading_container, "field 'loadingContainerView'");
  }

  @Override
  public void unbind() {
    LoaderItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingContainerView = null;
  }
}
