/*
 * Builds one row of a sectioned FlexibleAdapter list that shows a compatibility icon above a
 * nested list splitting ingredients into a good group and a bad group. Callers fill the two string
 * sets before the row is bound. Each bind rebuilds two expandable headers from those sets, wraps
 * them in a fresh inner adapter and attaches that adapter to the row's nested RecyclerView. Row
 * identity for the outer adapter rests only on the compatibility value, not on the ingredients.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.enums.ProductBenefitType;
import com.talvafen.screens.products.detail.overview.ProductIngredientCompatibilityFragment;
import com.talvafen.ui.headeritems.ExpandableIngredientHeaderItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class ProductIngredientCompabilityItem extends AbstractSectionableItem<ProductIngredientCompabilityItem.ViewHolder, AbstractHeaderItem> {
    /**
     * Entries are comma-joined pairs that are parsed at bind time; because this is a set,
     * duplicate strings collapse into one sub-item.
     */
    Set<String> goodIngredients = new HashSet<>();
    Set<String> badIngredients = new HashSet<>();
    ProductIngredientCompatibilityFragment.IngredientCompatibility ingredientCompatibility;
    private FlexibleAdapter<AbstractFlexibleItem> adapterGoodAndBad;

    public ProductIngredientCompabilityItem(AbstractHeaderItem headerItem, ProductIngredientCompatibilityFragment.IngredientCompatibility type) {
        super(headerItem);
        this.ingredientCompatibility = type;
    }

    /**
     * Adds to the existing entries instead of replacing them, so calling it twice merges both
     * inputs.
     */
    public void setGoodIngredients(Set<String> goodIngredients) {
        this.goodIngredients.addAll(goodIngredients);
    }

    public void setBadIngredients(Set<String> badIngredients) {
        this.badIngredients.addAll(badIngredients);
    }

    public boolean isGoodIngredientsEmpty() {
        return goodIngredients.isEmpty();
    }

    public boolean isBadIngredientsEmpty() {
        return badIngredients.isEmpty();
    }

    /**
     * Rows are equal when their compatibility values match, whatever ingredients they hold, so the
     * adapter treats them as the same item.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        return Objects.equals(ingredientCompatibility, ((ProductIngredientCompabilityItem) o).ingredientCompatibility);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(ingredientCompatibility);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.ivSkinType.setImageResource(ingredientCompatibility.getImageResId());
        updateGoodAndBadIngredients(holder);
    }

    private void updateGoodAndBadIngredients(ViewHolder holder) {
        // Both headers are always added, even when a set is empty, in which case the header gets a
        // count of 0 and no sub-items.
        List<AbstractFlexibleItem> ridesHeaderList = new ArrayList<>();
        ExpandableIngredientHeaderItem goodHeaderItem = new ExpandableIngredientHeaderItem(ProductBenefitType.GOOD_CATEGORY, goodIngredients.size());
        for (String goodIngredient : goodIngredients) {
            // Each entry is "<icon resource id>,<benefit text>"
            String[] split = goodIngredient.split(",");
            // "12,Hydrating" gives icon 12 and text "Hydrating". A non-integer before the first
            // comma throws NumberFormatException, and an entry with no comma, or with nothing
            // after it, makes split[1] throw. With more commas, only the text between the first
            // and second comma is kept.
            int displayIcon = Integer.parseInt(split[0]);
            String benefitText = split[1];
            ProductBenefitItem productBenefitItem = new ProductBenefitItem(goodHeaderItem, displayIcon, benefitText);
            goodHeaderItem.addSubItem(productBenefitItem);
        }

        ridesHeaderList.add(goodHeaderItem);

        ExpandableIngredientHeaderItem badHeaderItem = new ExpandableIngredientHeaderItem(ProductBenefitType.BAD_CATEGORY, badIngredients.size());
        for (String badIngredient : badIngredients) {
            String[] split = badIngredient.split(",");
            int displayIcon = Integer.parseInt(split[0]);
            String benefitText = split[1];
            ProductBenefitItem productProblemItem = new ProductBenefitItem(badHeaderItem, displayIcon, benefitText);
            badHeaderItem.addSubItem(productProblemItem);
        }

        ridesHeaderList.add(badHeaderItem);
        // A new adapter per bind means a recycled holder never shows the previous row's groups.
        adapterGoodAndBad = new FlexibleAdapter<>(ridesHeaderList);
        holder.rvGoodBadMatch.setAdapter(adapterGoodAndBad);
        // With the animator removed, the notifyItemChanged call below redraws the clicked row at
        // once instead of cross-fading it.
        holder.rvGoodBadMatch.setItemAnimator(null);
        //Add Listeners
        adapterGoodAndBad.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            //Refresh the clicked item
            adapterGoodAndBad.notifyItemChanged(position);
            return true;
        });
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_ingredient_compatibility;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_ingredient_compat_rvGoodBadMatch)
        RecyclerView rvGoodBadMatch;
        @BindView(R.id.item_ingredient_compat_ivSkinType)
        ImageView ivSkinType;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            // Fills the @BindView fields from the row view through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }
}
