/*
 * Shows a product's attributes as a list. newInstance packs the attribute list into a string
 * argument, and getArgumentsData parses it back into productAttributes. Once the view exists,
 * setupUI turns each attribute into a row with an icon and a label. The RecyclerView field is
 * filled by ProductAttributesFragment_ViewBinding, so it can only be used while the fragment is
 * bound.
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
import com.talvafen.data.models.products.domain.ProductAttribute;
import com.talvafen.ui.listitems.ProductAttributeItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class ProductAttributesFragment extends BaseFragment {

	private static final String ARG_PRODUCT_DETAIL_ATTRIBUTES = "ARG_PRODUCT_DETAIL_ATTRIBUTES";

	@BindView(R.id.product_attributes_rvProductAttributes) RecyclerView rvProductAttributes;

	private List<ProductAttribute> productAttributes;

	FlexibleAdapter<AbstractFlexibleItem> adapter;

	public ProductAttributesFragment() {
		// Required empty public constructor
	}

	/**
	 * The list travels as a serialized string in the arguments Bundle, so the fragment can be
	 * rebuilt from its arguments alone.
	 */
	public static ProductAttributesFragment newInstance(List<ProductAttribute> productAttributes) {
		Bundle args = new Bundle();
		args.putString(ARG_PRODUCT_DETAIL_ATTRIBUTES, Parser.getInstance().toJson(productAttributes));
		ProductAttributesFragment fragment = new ProductAttributesFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override protected void getArgumentsData(Bundle args) {
		// A missing or empty string leaves productAttributes unset instead of replacing it.
		String attributes = args.getString(ARG_PRODUCT_DETAIL_ATTRIBUTES, null);
		if(!TextUtils.isEmpty(attributes)){
			productAttributes = Parser.getInstance().parseProductAttributes(attributes);
		}
	}

	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setupUI();
	}

	/**
	 * Expects getArgumentsData to have filled productAttributes already. Each row takes both its
	 * icon and its label from the attribute's tag, and the rows keep the list's order.
	 */
	private void setupUI() {
		List<AbstractFlexibleItem> items = new ArrayList<>();
		for (ProductAttribute attribute : productAttributes)
		{
			String text = getString(attribute.tag.getDisplayTextResId());
			AbstractFlexibleItem item = new ProductAttributeItem(null, attribute.tag.getDisplayImageResId(), text);
			items.add(item);
		}
		adapter = new FlexibleAdapter<>(items);
		rvProductAttributes.setAdapter(adapter);
	}

	@Override protected int getLayoutResId() {
		return R.layout.fragment_product_attributes;
	}



}
