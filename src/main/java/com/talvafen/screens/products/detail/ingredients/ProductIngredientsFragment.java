/*
 * Shows a product's ingredients with a risk summary. The list reaches the fragment as JSON in the
 * argument Bundle from newInstance, and getArgumentsData parses it and sorts it by each
 * ingredient's order field. When the view is created, setupUI fills the first four rows, counts
 * ingredients per risk level into the four total fields, writes those counts to the summary labels
 * and the proportion bar, and shows the total. Tapping See more appends the remaining rows to the
 * same adapter.
 */
package com.talvafen.screens.products.detail.ingredients;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.products.domain.ProductIngredient;
import com.talvafen.ui.custom.ProductIngredientBar;
import com.talvafen.ui.listitems.ProductIngredientItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductIngredientsFragment extends BaseFragment {

    private static final String ARG_PRODUCT_DETAIL_INGREDIENTS = "ARG_PRODUCT_DETAIL_INGREDIENTS";

    @BindView(R.id.product_ingredient_tvTotalIngredient)
    TextView tvTotalIngredient;
    @BindView(R.id.product_ingredient_rvIngredient)
    RecyclerView rvIngredient;
    @BindView(R.id.product_ingredient_tvSeeMore)
    TextView tvSeeMore;
    @BindView(R.id.ewg_safety_summary_tvLowRisk)
    TextView tvLowRisk;
    @BindView(R.id.ewg_safety_summary_tvModerateRisk)
    TextView tvModerateRisk;
    @BindView(R.id.ewg_safety_summary_tvHighRisk)
    TextView tvHighRisk;
    @BindView(R.id.ewg_safety_summary_tvNoData)
    TextView tvNoData;
    @BindView(R.id.ewg_safety_summary_viewIngredientBar)
    ProductIngredientBar ingredientBar;
    @BindView(R.id.product_ingredient_clParent)
    ConstraintLayout clParent;

    /**
     * Null until getArgumentsData parses a non-empty JSON string, while setupUI and the click
     * handler both assume it is set.
     */
    private List<ProductIngredient> productIngredients;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    /**
     * Filled by getEwgIngredientRiskLevel and read by both the summary labels and the bar.
     */
    private int lowRiskTotal = 0;
    private int moderateRiskTotal = 0;
    private int highRiskTotal = 0;
    private int noDataRiskTotal = 0;

    public static ProductIngredientsFragment newInstance(@NonNull List<ProductIngredient> productIngredientDetails){
        Bundle args = new Bundle();
        String json = Parser.getInstance().toJson(productIngredientDetails);
        args.putString(ARG_PRODUCT_DETAIL_INGREDIENTS, json);
        ProductIngredientsFragment fragment = new ProductIngredientsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_ingredients;
    }

    @Override
    protected void getArgumentsData(Bundle args) {
        // A missing key yields null, which TextUtils.isEmpty treats like an empty string, so
        // productIngredients stays unset.
        String productDetailInStr = args.getString(ARG_PRODUCT_DETAIL_INGREDIENTS, null);
        if (!TextUtils.isEmpty(productDetailInStr)) {
            productIngredients = Parser.getInstance().parseProductIngredients(productDetailInStr);
            Collections.sort(productIngredients, (o1, o2) -> o1.order.compareTo(o2.order));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        // force a relayout of the content when the screen resumes
        this.clParent.requestLayout();
    }

    private void setupUI() {
        // setupSafetySummary recomputes the four risk totals that setupIngredientSafetyMeasure
        // then reads, so those two calls must stay in this order.
        setupIngredientAdapter();

        // safety summary TextViews setup
        setupSafetySummary();

        // safety measure percentage bar setup
        setupIngredientSafetyMeasure();

        // With four or fewer ingredients every one is already listed, so See more is hidden. This
        // also keeps the click handler from running when the adapter was never created.
        if (productIngredients.size() <= 4) {
            tvSeeMore.setVisibility(View.GONE);
        }

        tvTotalIngredient.setText(getString(R.string.total_ingredient, productIngredients.size()));
    }

    private void setupIngredientAdapter() {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        // An empty list returns before adapter is assigned, which leaves it null and the
        // RecyclerView without an adapter.
        if (productIngredients.isEmpty())
            return;

        // Caps the first display at four rows: 9 ingredients show indexes 0 to 3, while 3
        // ingredients show all three.
        int maxShowingItem = productIngredients.size();
        if (productIngredients.size() >= 4) {
            maxShowingItem = 4;
        }

        for (int i = 0; i < maxShowingItem; i++) {
            items.add(new ProductIngredientItem(null, productIngredients.get(i)));
        }

        adapter = new FlexibleAdapter<>(items);
        rvIngredient.addItemDecoration(new DividerItemDecoration(rvIngredient.getContext(), DividerItemDecoration.VERTICAL));
        rvIngredient.setAdapter(adapter);
    }

    private void setupSafetySummary() {
        getEwgIngredientRiskLevel();
        tvHighRisk.setText(getString(R.string.title_ewg_safety_sumary_high_risk, highRiskTotal));
        tvLowRisk.setText(getString(R.string.title_ewg_safety_sumary_low_risk, lowRiskTotal));
        tvModerateRisk.setText(getString(R.string.title_ewg_safety_sumary_moderate_risk, moderateRiskTotal));
        tvNoData.setText(getString(R.string.title_ewg_safety_sumary_no_data, noDataRiskTotal));
    }

    private void getEwgIngredientRiskLevel() {
        // The counters are reset first so that a second setup does not add to the earlier totals.
        lowRiskTotal = 0;
        moderateRiskTotal = 0;
        highRiskTotal = 0;
        noDataRiskTotal = 0;
        for (ProductIngredient ingredient : productIngredients) {
            // Each ingredient increments the counter for its level, and a null riskLevel makes
            // this switch throw a NullPointerException.
            switch (ingredient.riskLevel){
                case LOW:
                    lowRiskTotal++;
                    break;
                case HIGH:
                    highRiskTotal++;
                    break;
                case MODERATE:
                    moderateRiskTotal++;
                    break;
                case UNKNOWN:
                    noDataRiskTotal++;
                    break;
            }

        }
    }

    private void setupIngredientSafetyMeasure() {
        // With no ingredients the bar is hidden instead of being given all-zero counts.
        if (productIngredients.isEmpty()) {
            ingredientBar.setVisibility(View.GONE);
            return;
        }

        // The counts are passed in low, moderate, no-data, high order, which differs from the
        // order the summary labels are set in, and invalidate then requests a redraw.
        ingredientBar.setIngredientAttribute(productIngredients.size(), lowRiskTotal, moderateRiskTotal, noDataRiskTotal, highRiskTotal);
        ingredientBar.invalidate();
    }

    @OnClick(R.id.product_ingredient_tvSeeMore)
    public void onClickSeeMoreIngredient(){
        tvSeeMore.setVisibility(View.GONE);
        List<AbstractFlexibleItem> items = new ArrayList<>();
        // Picks up where setupIngredientAdapter stopped: with 9 ingredients this adds indexes 4 to
        // 8, five rows, after the four already shown. The See more label was hidden just before,
        // so it cannot be tapped a second time.
        for (int i = 4; i < productIngredients.size(); i++) {
            items.add(new ProductIngredientItem(null, productIngredients.get(i)));
        }
        adapter.addItems(adapter.getItemCount(), items);
        adapter.notifyDataSetChanged();
    }
}
