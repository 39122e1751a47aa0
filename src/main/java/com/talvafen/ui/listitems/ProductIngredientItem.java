/*
 * Renders one numbered ingredient row in a sectioned FlexibleAdapter list. The row shows the
 * ingredient name, an EWG score coloured by risk level, a risk label and a wrapping list of chips
 * for the ingredient's benefit tags. Display text is read from the resource ids carried by the
 * ingredient's enums, so binding uses the holder's context. Each bind builds a fresh inner adapter
 * and flexbox layout manager for the nested effects list.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.talvafen.R;
import com.talvafen.data.enums.RiskLevelType;
import com.talvafen.data.models.products.domain.ProductBenefit;
import com.talvafen.data.models.products.domain.ProductIngredient;
import com.talvafen.screens.products.detail.FlexibleFlexboxLayoutManager;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProductIngredientItem extends AbstractSectionableItem<ProductIngredientItem.ViewHolder, AbstractHeaderItem> {
    private final ProductIngredient ingredient;
    private int ewgColor;
    private FlexibleAdapter<AbstractFlexibleItem> adapterIngredientEffect;

    public ProductIngredientItem(AbstractHeaderItem headerItem, ProductIngredient ingredient) {
        super(headerItem);
        this.ingredient = ingredient;
    }

    /**
     * Rows compare by the wrapped ingredient's own equals, so two items holding equal ingredients
     * count as the same adapter item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductIngredientItem that = (ProductIngredientItem) o;
        return Objects.equals(ingredient, that.ingredient);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        String ewgRisk = holder.itemView.getContext().getString(ingredient.riskLevel.getDisplayTextResId());
        String ewgText = generateEwgScore(ingredient.ewgLowScore, ingredient.ewgHighScore);
        // The bare score, such as "1-5", is passed as the format argument of title_ewg_score.
        ewgText = holder.itemView.getContext().getString(R.string.title_ewg_score, ewgText);

        List<AbstractFlexibleItem> effectsList = new ArrayList<>();
        for (ProductBenefit benefit : ingredient.benefits) {
            String benefitText = holder.itemView.getContext().getString(benefit.tag.getDisplayTextResId());
            // Effect chips get a null header, so they sit outside any section of the inner list.
            ProductIngredientEffectItem effectItem = new ProductIngredientEffectItem(null,
                    benefit.tag.getDisplayImageResId(),
                    benefitText);
            effectsList.add(effectItem);
        }

        adapterIngredientEffect = new FlexibleAdapter<>(effectsList);
        // Numbering is one-based on the adapter position: position 0 shows "1".
        holder.tvNumber.setText(String.valueOf(position+1));
        holder.tvIngredientTitle.setText(ingredient.name);
        holder.tvEwgType.setText(ewgText);
        holder.tvEwgType.setTextColor(ContextCompat.getColor(holder.itemView.getContext(), getEwgTypeTextColor()));
        holder.tvEwgSafe.setText(ewgRisk);

        // A row direction with wrapping and start justification lays the chips out left to right
        // and moves chips that do not fit onto new lines.
        FlexboxLayoutManager layoutManagerPlus = new FlexibleFlexboxLayoutManager(holder.itemView.getContext());
        layoutManagerPlus.setFlexDirection(FlexDirection.ROW);
        layoutManagerPlus.setFlexWrap(FlexWrap.WRAP);
        layoutManagerPlus.setJustifyContent(JustifyContent.FLEX_START);
        holder.rvIngredientEffect.setLayoutManager(layoutManagerPlus);
        holder.rvIngredientEffect.setAdapter(adapterIngredientEffect);
    }

    /**
     * MODERATE maps to yellow and HIGH maps to red; every other risk level, including null, falls
     * back to black.
     */
    private int getEwgTypeTextColor() {
        if (ingredient.riskLevel == RiskLevelType.MODERATE) {
            return R.color.insight_brighter_yellow;
        } else if (ingredient.riskLevel == RiskLevelType.HIGH) {
            return R.color.insight_red;
        }

        return R.color.black;
    }

    /**
     * Collapses the score pair into a single value or a range. Low -1 with high 4 gives "4", low 3
     * with high 3 gives "3", and low 1 with high 5 gives "1-5". Any other pair, such as low 0 with
     * high 5 or two negative scores, shows only the high score. A range therefore appears only
     * when both scores are positive and different.
     */
    private String generateEwgScore(int lowestEwgScore, int highEwgScore) {
        String ewgScore;
        if (lowestEwgScore < 0 && highEwgScore >= 0) {
            ewgScore = String.valueOf(highEwgScore);
        } else if (lowestEwgScore == highEwgScore) {
            ewgScore = String.valueOf(highEwgScore);
        } else if (lowestEwgScore > 0 && highEwgScore > 0) {
            ewgScore = lowestEwgScore + "-" + highEwgScore;
        } else {
            ewgScore = String.valueOf(highEwgScore);
        }

        return ewgScore;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product_ingredient;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_product_ingredient_tvNumber)
        TextView tvNumber;
        @BindView(R.id.item_product_ingredient_tvTitle)
        TextView tvIngredientTitle;
        @BindView(R.id.item_product_ingredient_tvEwgType)
        TextView tvEwgType;
        @BindView(R.id.item_product_ingredient_tvEwgSafeData)
        TextView tvEwgSafe;
        @BindView(R.id.item_product_ingredient_rvIngredientEffect)
        RecyclerView rvIngredientEffect;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
