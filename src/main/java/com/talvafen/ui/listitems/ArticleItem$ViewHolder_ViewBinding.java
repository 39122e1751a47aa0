/*
 * Links the article row holder to its layout. The constructor finds the thumbnail, lock icon,
 * title, duration and description views by id and assigns them to the holder, and a missing id
 * fails with the field's name in the message. unbind sets all five fields to null and drops the
 * target, so calling it twice throws IllegalStateException.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class ArticleItem$ViewHolder_ViewBinding implements Unbinder {
  private ArticleItem.ViewHolder target;

  public ArticleItem$ViewHolder_ViewBinding(ArticleItem.ViewHolder target, View source) {
    this.target = target;

    target.ivArticleThumb = Utils.findRequiredViewAsType(source, R.id.item_article_thumb_iv, "field 'ivArticleThumb'", ImageView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.item_article_lock_iv, "field 'ivLock'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_article_title_textview, "field 'tvTitle'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.item_article_duration_textview, "field 'tvDuration'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.item_article_desc_tv, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    ArticleItem.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivArticleThumb = null;
    target.ivLock = null;
    target.tvTitle = null;
    target.tvDuration = null;
    target.tvDesc = null;
  }
}
