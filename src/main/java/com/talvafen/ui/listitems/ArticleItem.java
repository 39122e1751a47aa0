/*
 * Displays one article as a list row with a thumbnail, title, short description, read time and a
 * lock marker. Each bind fills every view from the article, so rows can be recycled freely, and
 * loads the image through the app's Glide wrapper. Items have no section header and match when
 * their articles are the same object or equal.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.personal_insights.articles.domain.Article;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ArticleItem extends AbstractSectionableItem<ArticleItem.ViewHolder, AbstractHeaderItem>{

    private Article article;
    private boolean isUnlocked;

    public ArticleItem(Article article) {
        // Passes no header, so the item sits outside any section.
        super(null);
        this.article = article;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ArticleItem) {
            ArticleItem item = (ArticleItem) o;
            // The comparison handles null: two items with null articles are equal, and a null
            // article against a non-null one is not.
            return article == item.article || (article != null && article.equals(item.article));
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        // data
        holder.tvTitle.setText(article.getTitle());
        holder.tvDesc.setText(article.getShortDesc());
        holder.tvDuration.setText(article.readTimeString());
        // The article itself decides whether the lock shows; otherwise a transparent shape
        // replaces the icon, so the view keeps its place in the layout instead of being hidden.
        holder.ivLock.setImageResource(article.showLockView() ? R.drawable.ic_lockkey : R.drawable.shape_transparent);

        // photo
        GlideApp.with(context)
                .load(article.getImageReference())
                .centerCropWithRoundedCorners(24)
                .into(holder.ivArticleThumb);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_article_view;
    }

    public boolean isUnlocked() { return isUnlocked; }

    public void setUnlocked(boolean unlocked) { isUnlocked = unlocked; }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_article_thumb_iv) ImageView ivArticleThumb;
        @BindView(R.id.item_article_lock_iv) ImageView ivLock;
        @BindView(R.id.item_article_title_textview) TextView tvTitle;
        @BindView(R.id.item_article_duration_textview) TextView tvDuration;
        @BindView(R.id.item_article_desc_tv) TextView tvDesc;

        public ViewHolder(final View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
