/*
 * Top-level overview screen for one product. It receives the product detail as a serialized
 * argument and derives a map from skin match type to ingredient entries. It then fills four
 * containers in its layout with child fragments for skin match, attributes, benefits and
 * ingredient compatibility. The skin-match map must be built before the children are created,
 * because two of them receive it, each as its own serialized copy.
 */
package com.talvafen.screens.products.detail.overview;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.ProductBenefitType;
import com.talvafen.data.enums.SkinMatchType;
import com.talvafen.data.models.products.domain.ProductIngredient;
import com.talvafen.data.models.products.domain.SkinCareProductDetail;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class ProductOverviewFragment extends BaseFragment {

	private static final String ARG_PRODUCT_DETAIL = "ARG_PRODUCT_DETAIL";

	@BindView(R.id.product_overview_clParent) ConstraintLayout clParent;
	private SkinCareProductDetail productDetail;

	/**
	 * Filled by generateIngredientSkinMatch; each value is a set of "order,name" strings.
	 */
	private HashMap<SkinMatchType, Set<String>> skinMatch = new HashMap<>();

	private HashMap<ProductBenefitType, Set<String>> mapProductBenefit = new HashMap<>();

	public ProductOverviewFragment() {
		// Required empty public constructor
	}


	public static ProductOverviewFragment newInstance(SkinCareProductDetail productDetail) {

		Bundle args = new Bundle();
		args.putString(ARG_PRODUCT_DETAIL, Parser.getInstance().toJson(productDetail));
		ProductOverviewFragment fragment = new ProductOverviewFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override protected void getArgumentsData(Bundle args) {
		super.getArgumentsData(args);
		String productDetail = args.getString(ARG_PRODUCT_DETAIL, null);
		if(!TextUtils.isEmpty(productDetail)){
			this.productDetail = Parser.getInstance().parseProductDetail(productDetail);
		}
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		generateIngredientSkinMatch();
		setupUI();
	}

	/**
	 * Forces a fresh measure and layout pass of the root container every time the fragment
	 * resumes.
	 */
	@Override public void onResume() {
		super.onResume();
		clParent.requestLayout();
	}

	/**
	 * An ingredient lands in one set for each true flag in its skinTypeProperties, so it can
	 * appear in several. For example, an ingredient with order 3 and name Glycerin whose oilyGood
	 * and dryGood flags are true is added as "3,Glycerin" under OILY_GOOD and DRY_GOOD only.
	 */
	private void generateIngredientSkinMatch() {
		for(ProductIngredient ingredient : productDetail.ingredients){
			if(ingredient.skinTypeProperties.oilyGood){
				// Prefixing the order keeps two ingredients with the same name apart in the set.
				setSkinTypeToMap(SkinMatchType.OILY_GOOD, ingredient.order+","+ingredient.name);
			}
			if(ingredient.skinTypeProperties.oilyBad){
				setSkinTypeToMap(SkinMatchType.OILY_BAD, ingredient.order+","+ingredient.name);
			}

			if(ingredient.skinTypeProperties.dryGood){
				setSkinTypeToMap(SkinMatchType.DRY_GOOD, ingredient.order+","+ingredient.name);
			}
			if(ingredient.skinTypeProperties.dryBad){
				setSkinTypeToMap(SkinMatchType.DRY_BAD, ingredient.order+","+ingredient.name);
			}

			if(ingredient.skinTypeProperties.sensitiveGood){
				setSkinTypeToMap(SkinMatchType.SENSITIVE_GOOD, ingredient.order+","+ingredient.name);
			}
			if(ingredient.skinTypeProperties.sensitiveBad){
				setSkinTypeToMap(SkinMatchType.SENSITIVE_BAD, ingredient.order+","+ingredient.name);
			}

	   }
	}

	/**
	 * Get-or-create: the first entry for a type starts a new HashSet, and adding an identical
	 * string again leaves the set unchanged.
	 */
	private void setSkinTypeToMap(SkinMatchType skinMatchType, String productIngredient) {
		Set<String> ingredients = skinMatch.get(skinMatchType);
		if(ingredients == null){
			ingredients = new HashSet<>();
		}
		ingredients.add(productIngredient);
		skinMatch.put(skinMatchType, ingredients);
	}

	private void setupUI() {

		// replace swaps out whatever child already occupies each container, so building the view
		// again does not stack duplicate children. Each of the four transactions is committed
		// separately.
		getChildFragmentManager().beginTransaction().replace(R.id.product_overview_flSkinMatch, ProductSkinMatchFragment.newInstance(skinMatch, productDetail.ingredients)).commit();
		getChildFragmentManager().beginTransaction().replace(R.id.product_overview_flProductAttributes, ProductAttributesFragment.newInstance(productDetail.attributes)).commit();
		getChildFragmentManager().beginTransaction().replace(R.id.product_overview_flProducBenefits, ProductBenefitsFragment.newInstance(productDetail.ingredients)).commit();
		getChildFragmentManager().beginTransaction().replace(R.id.product_overview_flIngredientCompat, ProductIngredientCompatibilityFragment.newInstance(skinMatch)).commit();

	}

	@Override protected int getLayoutResId() {
		return R.layout.fragment_product_overview;
	}

}
