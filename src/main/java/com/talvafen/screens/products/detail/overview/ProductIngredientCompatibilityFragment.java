/*
 * Shows, for three skin types, which ingredients suit them and which do not. newInstance
 * serializes a map from SkinMatchType to ingredient strings into the arguments, and
 * getArgumentsData parses it back into productSkinMatch. When the view is created,
 * generateIngredientCompatibilityItem builds one row per skin type holding that type's good and
 * bad sets. The nested IngredientCompatibility enum gives each row its skin-type icon.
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
import com.talvafen.data.enums.SkinMatchType;
import com.talvafen.ui.listitems.ProductIngredientCompabilityItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class ProductIngredientCompatibilityFragment extends BaseFragment {

	private static final String ARG_PRODUCT_SKIN_MATCH = "ARG_PRODUCT_SKIN_MATCH";

	@BindView(R.id.product_ingredient_compat_rvIngredientCompatibility) RecyclerView rvIngredientCompatibility;

	/**
	 * Keys that no ingredient produced are simply absent from the map, which is why each lookup
	 * below is checked for null.
	 */
	private HashMap<SkinMatchType, Set<String>> productSkinMatch;

	private FlexibleAdapter<AbstractFlexibleItem> adapterIngredientCompatibility;


	public ProductIngredientCompatibilityFragment() {
		// Required empty public constructor
	}

	public static ProductIngredientCompatibilityFragment newInstance(HashMap<SkinMatchType, Set<String>> productSkinMatch) {

		Bundle args = new Bundle();
		args.putString(ARG_PRODUCT_SKIN_MATCH, Parser.getInstance().toJson(productSkinMatch));
		ProductIngredientCompatibilityFragment fragment = new ProductIngredientCompatibilityFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override protected void getArgumentsData(Bundle args) {
		super.getArgumentsData(args);
		String skinMatch = args.getString(ARG_PRODUCT_SKIN_MATCH, null);
		// A missing or empty argument leaves productSkinMatch unset.
		if(!TextUtils.isEmpty(skinMatch)){
			this.productSkinMatch = Parser.getInstance().parseProductSkinMatch(skinMatch);
		}
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		updateUI();
	}


	private void updateUI() {
	 generateIngredientCompatibilityItem();
	}

	/**
	 * Expects productSkinMatch to be filled already. Each pair of SkinMatchType keys feeds one
	 * row: OILY_GOOD and OILY_BAD go to the OLIY_SKIN row, the SENSITIVE pair to SENSITIVE_SKIN,
	 * and the DRY pair to DRY_SKIN. When a key is absent, its setter is skipped and the row keeps
	 * what the item holds by default.
	 */
	private void generateIngredientCompatibilityItem() {
		ProductIngredientCompabilityItem ingredientCompabilityOliy = new ProductIngredientCompabilityItem(null, IngredientCompatibility.OLIY_SKIN);
		ProductIngredientCompabilityItem ingredientCompabilitySensitive = new ProductIngredientCompabilityItem(null, IngredientCompatibility.SENSITIVE_SKIN);
		ProductIngredientCompabilityItem ingredientCompabilityDryStin = new ProductIngredientCompabilityItem(null, IngredientCompatibility.DRY_SKIN);
		if(productSkinMatch.get(SkinMatchType.OILY_GOOD) != null){
			ingredientCompabilityOliy.setGoodIngredients(productSkinMatch.get(SkinMatchType.OILY_GOOD));
		}
		if(productSkinMatch.get(SkinMatchType.OILY_BAD) != null){
			ingredientCompabilityOliy.setBadIngredients(productSkinMatch.get(SkinMatchType.OILY_BAD));
		}
		if(productSkinMatch.get(SkinMatchType.SENSITIVE_GOOD) != null){
			ingredientCompabilitySensitive.setGoodIngredients(productSkinMatch.get(SkinMatchType.SENSITIVE_GOOD));
		}
		if(productSkinMatch.get(SkinMatchType.SENSITIVE_BAD) != null){
			ingredientCompabilitySensitive.setBadIngredients(productSkinMatch.get(SkinMatchType.SENSITIVE_BAD));
		}
		if(productSkinMatch.get(SkinMatchType.DRY_GOOD) != null){
			ingredientCompabilityDryStin.setGoodIngredients(productSkinMatch.get(SkinMatchType.DRY_GOOD));
		}
		if(productSkinMatch.get(SkinMatchType.DRY_BAD) != null){
			ingredientCompabilityDryStin.setBadIngredients(productSkinMatch.get(SkinMatchType.DRY_BAD));
		}

		// All three rows are always added, in the fixed order oily, sensitive, dry, even when the
		// map holds none of their keys.
		List<AbstractFlexibleItem> items = new ArrayList<>();
		items.add(ingredientCompabilityOliy);
		items.add(ingredientCompabilitySensitive);
		items.add(ingredientCompabilityDryStin);

		adapterIngredientCompatibility = new FlexibleAdapter<>(items);
		rvIngredientCompatibility.setAdapter(adapterIngredientCompatibility);
	}

	@Override protected int getLayoutResId() {
		return R.layout.fragment_product_ingredient_compatibility;
	}

	/**
	 * Ties each skin-type row to a drawable for its icon, exposed through getImageResId.
	 */
	public enum IngredientCompatibility {
		OLIY_SKIN(R.drawable.ic_oily_skin),
		SENSITIVE_SKIN(R.drawable.ic_sensitive_skin),
		DRY_SKIN(R.drawable.ic_dry_skin);

		private int imageResId;

		IngredientCompatibility(int imageResId) {
			this.imageResId = imageResId;
		}

		public int getImageResId() {
			return imageResId;
		}
	}


}
