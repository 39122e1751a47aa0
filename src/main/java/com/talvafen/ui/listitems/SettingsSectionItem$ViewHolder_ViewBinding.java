/*
 * Binds the title text view and the row container of a settings section layout into
 * SettingsSectionItem.ViewHolder and releases them on unbind.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SettingsSectionItem$ViewHolder_ViewBinding implements Unbinder {
  private SettingsSectionItem.ViewHolder target;

  public SettingsSectionItem$ViewHolder_ViewBinding(SettingsSectionItem.ViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_settings_section_tvTitle, "field 'tvTitle'", TextView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.item_settings_section_llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SettingsSectionItem.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.llContent = null;
  }
}
