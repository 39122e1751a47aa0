/*
 * Shows one routine step and its product in a sectioned FlexibleAdapter list whose rows also take
 * forward and backward taps. bindViewHolder writes the step name and order number and the
 * product's brand and name, then loads a rounded thumbnail. It also wires three listeners: two tap
 * areas that call the tap listener, and a button that opens the product detail screen. Equality
 * and hashing follow the routine step alone, and getProductItem returns that same step.
 */
package com.talvafen.ui.listitems;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.personal_insights.insights.domain.InsightRoutineStep;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listeners.StoryTapListener;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class InsightRoutineProductItem
        extends AbstractSectionableItem<InsightRoutineProductItem.ViewHolder, AbstractHeaderItem> {

    private InsightRoutineStep routineStep;
    private StoryTapListener tapListener;


    public InsightRoutineProductItem(AbstractHeaderItem header, InsightRoutineStep routineStep,
            StoryTapListener tapListener) {
        super(header);
        this.routineStep = routineStep;
        this.tapListener = tapListener;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof InsightRoutineProductItem) {
            InsightRoutineProductItem inItem = (InsightRoutineProductItem) o;
            // The reference check covers two null steps and the same instance. Otherwise the
            // step's own equals decides, and a null step never equals a non-null one.
            return routineStep == inItem.routineStep
                    || (routineStep != null && routineStep.equals(inItem.routineStep));
        }
        return false;
    }

    @Override
    public int hashCode() {
        return routineStep != null ? routineStep.hashCode() : 0;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position,
            List<Object> payloads) {
        // This context is used for image loading and, when the button is pressed, cast to
        // Activity, so rows must be inflated from an Activity context.
        Context context = holder.itemView.getContext();

        holder.tvStep.setText(routineStep.name);
        // Concatenating with an empty string turns the int order into text. Passing the int itself
        // would make setText look it up as a string resource: order 3 would be read as resource ID
        // 3.
        holder.tvOrder.setText(routineStep.order +"");
        // Binding reads the product's fields directly, so any step given to this item must carry a
        // product.
        holder.tvBrand.setText(routineStep.product.brandName);
        holder.tvName.setText(routineStep.product.name);
        GlideApp.with(context)
                .load(GeneralHelpers.getLoadableImageUrl(routineStep.product.thumbUrl))
                .centerCropWithRoundedCorners(32)
                .defaultPlaceholderAndFallback(holder.ivThumb.getContext())
                .into(holder.ivThumb);

        // Tap areas that move the story forward and back
        holder.skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tapListener.onTapForward();
            }
        });
        holder.reverse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tapListener.onTapBackward();
            }
        });
        // Like the tap areas, this listener is replaced on every bind, so a recycled holder opens
        // the product of the step it currently shows.
        holder.btnCta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(routineStep.product !=null)
                    Navigator.showProductDetailScreen((Activity) context, routineStep.product.id);
            }
        });

    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_insight_routine_product;
    }

    public InsightRoutineStep getProductItem() {
        return routineStep;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_insight_product_thumb_iv)
        ImageView ivThumb;

        @BindView(R.id.item_insight_product_brand_tv)
        TextView tvBrand;

        @BindView(R.id.item_insight_product_name_tv)
        TextView tvName;

        @BindView(R.id.item_insight_product_cta_btn)
        Button btnCta;

        @BindView(R.id.item_insight_routine_step_order_tv)
        TextView tvOrder;

        @BindView(R.id.item_insight_routine_step_tv)
        TextView tvStep;

        @BindView(R.id.skip)
        View skip;

        @BindView(R.id.reverse)
        View reverse;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
