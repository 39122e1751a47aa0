/*
 * Lists each benefit together with the ingredients that provide it. newInstance serializes the
 * ingredient list into the arguments, and getArgumentsData parses it back. When the view is
 * created, generateCategorizeBenefit groups ingredient names by benefit tag, and then
 * updateProductBenefits turns each group into an expandable header with one child row per
 * ingredient. Benefits with more ingredients are shown first.
 */
package com.talvafen.screens.products.detail.overview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.ProductBenefitType;
import com.talvafen.data.models.products.domain.ProductBenefit;
import com.talvafen.data.models.products.domain.ProductIngredient;
import com.talvafen.ui.headeritems.ExpandableIngredientHeaderItem;
import com.talvafen.ui.listitems.ProductBenefitItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductBenefitsFragment extends BaseFragment {

	private static final String ARG_PRODUCT_INGREDIENT = "ARG_PRODUCT_INGREDIENT";

	@BindView(R.id.product_benefits_rvProductBenefits) RecyclerView rvProductBenefits;

	List<ProductIngredient> productIngredients;

	/**
	 * Unordered grouping of ingredient names per benefit tag. A name is stored only once per tag,
	 * even if several ingredients share it.
	 */
	HashMap<ProductBenefitType, Set<String>> mapProductBenefit = new HashMap<>();
	/**
	 * A LinkedHashMap iterates in insertion order, which here is the sorted order built in
	 * generateCategorizeBenefit.
	 */
	HashMap<ProductBenefitType, Set<String>> sortedProductBenefit = new LinkedHashMap<>();

	private FlexibleAdapter<AbstractFlexibleItem> adapterProductBenefit;

	public ProductBenefitsFragment() {
		// Required empty public constructor
	}

	public static ProductBenefitsFragment newInstance(List<ProductIngredient> productIngredients) {
		Bundle args = new Bundle();
		args.putString(ARG_PRODUCT_INGREDIENT, Parser.getInstance().toJson(productIngredients));
		ProductBenefitsFragment fragment = new ProductBenefitsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override protected void getArgumentsData(Bundle args) {
		super.getArgumentsData(args);
		String productIngredients = args.getString(ARG_PRODUCT_INGREDIENT, null);
		if(!TextUtils.isEmpty(productIngredients)){
			this.productIngredients = Parser.getInstance().parseProductIngredients(productIngredients);
		}
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		updateUI();
	}

	private void updateUI() {
		generateCategorizeBenefit();
		updateProductBenefits();
	}

	private void generateCategorizeBenefit() {
		for(ProductIngredient productIngredient : productIngredients)
	   {
		   for(ProductBenefit benefit : productIngredient.benefits){
			   // Get-or-create: the first benefit with a given tag starts a new set, and later
			   // benefits with that tag add to the same set.
			   Set<String> ingredients = mapProductBenefit.get(benefit.tag);
			   if(ingredients == null){
				   ingredients = new HashSet<>();
			   }
			   ingredients.add(productIngredient.name);
			   mapProductBenefit.put(benefit.tag, ingredients);
		   }
	   }
	   //Sorting by value

		List<Map.Entry<ProductBenefitType, Set<String>>> list =
				new LinkedList<Map.Entry<ProductBenefitType, Set<String>>>( mapProductBenefit.entrySet());

		// Sort the list
		Collections.sort(list, ( o1, o2) -> ((Integer)(o1.getValue().size())).compareTo((o2.getValue().size()) ) * -1);

		// put data from sorted list to map
		for (Map.Entry<ProductBenefitType, Set<String>> aa : list) {
			// The list was sorted by descending set size, because the comparator negates the
			// ascending comparison. Collections.sort is stable, so tags with equal counts keep
			// their HashMap iteration order. For example, sizes 1, 3, 2 come out as 3, 2, 1, and
			// putting them in here fixes that order in the LinkedHashMap.
			sortedProductBenefit.put(aa.getKey(), aa.getValue());
		}
	}



	/**
	 * Builds one ExpandableIngredientHeaderItem per benefit tag from the tag and its ingredient
	 * count. For example, a tag shared by 3 ingredients gets a header with count 3 and 3
	 * sub-items, ordered as the HashSet iterates.
	 */
	private void updateProductBenefits() {
		List<AbstractFlexibleItem> items = new ArrayList<>();
		for(Map.Entry<ProductBenefitType, Set<String>> entry : sortedProductBenefit.entrySet()){
			Set<String> ingredients = entry.getValue();
			ExpandableIngredientHeaderItem header = new ExpandableIngredientHeaderItem(entry.getKey(), ingredients.size());
			for (String requiredIngredient : ingredients)
			{
				// Each child row receives its header as parent.
				header.addSubItem(new ProductBenefitItem(header, 0, requiredIngredient));
			}
			items.add(header);
		}

		adapterProductBenefit = new FlexibleAdapter<>(items);
		rvProductBenefits.setAdapter(adapterProductBenefit);
		// With no item animator, the rebind triggered by a click is drawn without the default
		// change animation.
		rvProductBenefits.setItemAnimator(null);

		// Clicking any row makes the adapter rebind the row at that position.
		adapterProductBenefit.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
			adapterProductBenefit.notifyItemChanged(position);
			return true;
		});

	}

	@Override protected int getLayoutResId() {
		return R.layout.fragment_product_benefits;
	}

}
