/*
 * Displays one routine recommendation step. bindViewHolder shows a separator on every row but the
 * first, picks a category icon, and sets the title. For each of four optional texts it either
 * fills the view with an HTML-formatted string or hides the view. Two items are equal when their
 * steps are equal, and getIconFromCategory maps the step's category enum to a drawable.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.models.RoutineRecommendationStep;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RecommendationStepItem extends AbstractFlexibleItem<RecommendationStepItem.ViewHolder> {

    /**
     * Package-private and non-final, so other code in this package can read or replace the step;
     * equals and binding read it each time they run.
     */
    RoutineRecommendationStep step;

    public RecommendationStepItem(RoutineRecommendationStep step) {
        super();
        this.step = step;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof RecommendationStepItem) {
            RecommendationStepItem inItem = (RecommendationStepItem) o;
            return step.equals(inItem.step);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder,
                               int position, List payloads) {
        Context context = holder.itemView.getContext();

        // position is the adapter position, so only index 0 gets an INVISIBLE separator, which,
        // unlike GONE, still reserves its space in the layout.
        if (position > 0) {
            holder.separator.setVisibility(View.VISIBLE);
        } else {
            holder.separator.setVisibility(View.INVISIBLE);
        }
        holder.ivIcon.setImageResource(getIconFromCategory(step.getCategory()));
        holder.tvTitle.setText(step.getTitle());

        String purpose = step.getPurpose();
        // Each of the four optional texts follows one rule: null or empty text hides the view with
        // GONE so it takes no space, and otherwise the value is put into a format string and
        // parsed as HTML. Visibility is set in both branches because a recycled holder may still
        // carry the state of another step.
        if (!TextUtils.isEmpty(purpose)) {
            holder.tvPurpose.setVisibility(View.VISIBLE);
            holder.tvPurpose.setText(Html.fromHtml(context.getString(R.string.routine_details_recommendation_step_purpose, purpose)));
        } else {
            holder.tvPurpose.setVisibility(View.GONE);
        }

        String idealIngredients = step.getIdealIngredients();
        if (!TextUtils.isEmpty(idealIngredients)) {
            holder.tvIdealIngredients.setVisibility(View.VISIBLE);
            holder.tvIdealIngredients.setText(Html.fromHtml(context.getString(R.string.routine_details_recommendation_step_ideal_ingredients, idealIngredients)));
        } else {
            holder.tvIdealIngredients.setVisibility(View.GONE);
        }

        String avoidIngredients = step.getAvoidIngredients();
        if (!TextUtils.isEmpty(avoidIngredients)) {
            holder.tvAvoidIngredients.setVisibility(View.VISIBLE);
            holder.tvAvoidIngredients.setText(Html.fromHtml(context.getString(R.string.routine_details_recommendation_step_avoid_ingredients, avoidIngredients)));
        } else {
            holder.tvAvoidIngredients.setVisibility(View.GONE);
        }

        String howToApply = step.getHowToApply();
        if (!TextUtils.isEmpty(howToApply)) {
            holder.tvHowToApply.setVisibility(View.VISIBLE);
            holder.tvHowToApply.setText(Html.fromHtml(context.getString(R.string.routine_details_recommendation_step_how_to_apply, howToApply)));
        } else {
            holder.tvHowToApply.setVisibility(View.GONE);
        }
    }

    /**
     * Returns a drawable for each of the eight listed categories; any other category falls through
     * to 0, which is not a valid resource id, and a null category makes the switch throw
     * NullPointerException.
     */
    private int getIconFromCategory(RoutineRecommendationStep.Category category) {
        switch (category) {
            case MOISTURIZER:
                return R.drawable.category_moisturizer;
            case CLEANSER:
                return R.drawable.category_cleanser;
            case TONER:
                return R.drawable.category_toner;
            case SPF:
                return R.drawable.category_spf;
            case TREATMENT:
                return R.drawable.category_treatment;
            case MASK:
                return R.drawable.category_mask;
            case EYECARE:
                return R.drawable.category_eyecare;
            case SPRAY:
                return R.drawable.category_spray;
        }

        return 0;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recommendation_step;
    }

    /**
     * Holds the separator, icon, title and four optional text views of the step layout, bound by
     * ButterKnife in the constructor.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.step_separator) View separator;
        @BindView(R.id.step_ivIcon) ImageView ivIcon;
        @BindView(R.id.step_tvTitle) TextView tvTitle;
        @BindView(R.id.step_tvPurpose) TextView tvPurpose;
        @BindView(R.id.step_tvIdealIngredients) TextView tvIdealIngredients;
        @BindView(R.id.step_tvAvoidIngredients) TextView tvAvoidIngredients;
        @BindView(R.id.step_tvHowToApply) TextView tvHowToApply;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
