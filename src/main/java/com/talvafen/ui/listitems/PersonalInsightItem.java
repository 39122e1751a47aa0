package com.talvafen.ui.listitems;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.TroveApp;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.personal_insights.insights.domain.Insight;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

/**
 * An insight item that is always created without a section header.
 */
public class PersonalInsightItem extends AbstractSectionableItem<PersonalInsightItem.ViewHolder, AbstractHeaderItem> {
    private Insight personalInsight;

    public PersonalInsightItem(Insight personalInsight) {
        super(null);
        this.personalInsight = personalInsight;
    }

    @Override
    public boolean equals(Object object) {
        if (object instanceof PersonalInsightItem) {
            PersonalInsightItem item = (PersonalInsightItem) object;
            // Equality depends only on the insight (null-safe), not on the header.
            return Objects.equals(personalInsight, item.personalInsight);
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
        // Read insights get a gray stroke and unread ones a gradient stroke.
        if (personalInsight.isRead) {
            holder.ivBgStrokeView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gray_stroke));
        } else {
            holder.ivBgStrokeView.setBackground(ContextCompat.getDrawable(context, R.drawable.shape_gradient_stroke));
        }

        /*
         * On a fresh app open, when the insights loading view is needed, the loader view
         * is shown for 2000 ms and then hidden, revealing the thumbnail.
         */
        if (TroveApp.getInstance().isAppFreshOpen() && GeneralHelpers.needToInsightsLoadingView()) {
            holder.loadingView.setVisibility(View.VISIBLE);
            // Posting to the main looper keeps the delayed view changes on the UI thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {
                holder.loadingView.setVisibility(View.GONE);
                // An image reference equal to the text "null" means there is no image, so the fill
                // colour is used. getFillColor must be a string that Color.parseColor accepts, or
                // it throws IllegalArgumentException.
                if (personalInsight.getImageReference().equals("null")) {
                    holder.ivPiThumb.setBackgroundColor(Color.parseColor(personalInsight.getFillColor()));
                } else {
                    loadThumbnail(holder);
                }
            }, 2000);
        } else {
            // Without the loader, the thumbnail is shown at once, following the same rule.
            holder.loadingView.setVisibility(View.GONE);
            if (personalInsight.getImageReference().equals("null")) {
                holder.ivPiThumb.setBackgroundColor(Color.parseColor(personalInsight.getFillColor()));
            } else {
                loadThumbnail(holder);
            }
        }
    }

    private void loadThumbnail(final ViewHolder holder) {
        // The load is skipped when UIHelpers rejects the context for Glide. The corner radius
        // passed is 20.
        if (UIHelpers.isValidContextForGlide(holder.ivPiThumb.getContext()))
            GlideApp.with(holder.ivPiThumb.getContext())
                    .load(personalInsight.getImageReference())
                    .defaultPlaceholder(holder.ivPiThumb.getContext())
                    .centerCropWithRoundedCorners(20)
                    .into(holder.ivPiThumb);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_personal_insights;
    }

    public Insight getPersonalInsight() {
        return personalInsight;
    }

    /**
     * The new insight is shown only on the next bind.
     */
    public void setPersonalInsight(final Insight personalInsight) {
        this.personalInsight = personalInsight;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_personal_insight_imageview)
        ImageView ivPiThumb;
        @BindView(R.id.item_personal_insight_bg_img)
        ImageView ivBgStrokeView;
        @BindView(R.id.item_personal_insight_title_textview)
        TextView tvTitle;
        @BindView(R.id.loader_view)
        LinearLayout loadingView;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
