/*
 * Shows a product header: brand logo, brand name, product name and product image. newInstance
 * stores the brand as JSON and the name and image URL as plain strings in the arguments, and
 * getArgumentsData reads them back. onViewCreated then calls setupUI, which loads both images with
 * Glide and fills both texts. A missing brand leaves productBrand null, and setupUI guards each
 * use of it.
 */
package com.talvafen.screens.products.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.products.domain.ProductBrand;
import com.talvafen.utils.GeneralHelpers;

public class ProductDetailHeaderFragment extends BaseFragment {

    //region - constants

    private static final String ARG_PRODUCT_DETAIL_BRAND = "ARG_PRODUCT_DETAIL_BRAND";
    private static final String ARG_PRODUCT_DETAIL_NAME = "ARG_PRODUCT_DETAIL_NAME";
    private static final String ARG_PRODUCT_DETAIL_IMAGE_URL = "ARG_PRODUCT_DETAIL_IMAGE_URL";

    //endregion

    //region - view binding

    @BindView(R.id.product_detail_header_ivLogo)
    ImageView ivBrandLogo;
    @BindView(R.id.product_detail_header_ivProduct)
    ImageView ivProduct;
    @BindView(R.id.product_detail_header_tvBrandName)
    TextView tvBrandName;
    @BindView(R.id.product_detail_header_tvProductName)
    TextView tvProductName;

    //endregion

    //region - variables
    private String productDetailName;
    private String productDetailImageUrl;
    private ProductBrand productBrand;

    //endregion

    //region - initializing


    public ProductDetailHeaderFragment() {

    }

    //endregion

    //region - instantiation

    public static ProductDetailHeaderFragment newInstance(ProductBrand productBrand, String productDetailName, String productDetailImageUrl) {
        Bundle bundle = new Bundle();
        // The brand is serialized with Parser so parseProductBrand can rebuild it on the other
        // side.
        bundle.putString(ARG_PRODUCT_DETAIL_BRAND, Parser.getInstance().toJson(productBrand));
        bundle.putString(ARG_PRODUCT_DETAIL_NAME, productDetailName);
        bundle.putString(ARG_PRODUCT_DETAIL_IMAGE_URL, productDetailImageUrl);
        ProductDetailHeaderFragment fragment = new ProductDetailHeaderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //endregion

    //region - lifecycle


    @Override
    protected void getArgumentsData(@NonNull Bundle arguments) {

        // getString returns null for a missing key, so the name or URL may be null here.
        this.productDetailName = arguments.getString(ARG_PRODUCT_DETAIL_NAME);
        this.productDetailImageUrl = arguments.getString(ARG_PRODUCT_DETAIL_IMAGE_URL);

        String productBrand = arguments.getString(ARG_PRODUCT_DETAIL_BRAND);
        // A null or empty brand string skips parsing and leaves productBrand null.
        if (!TextUtils.isEmpty(productBrand)) {
            this.productBrand = Parser.getInstance().parseProductBrand(productBrand);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupUI();

    }


    //endregion

    //region - setup UI


    private void setupUI() {

        // The logo request is tied to this fragment's lifecycle. With no brand it loads a null
        // URL, and on error it shows the no-brand drawable.
        GlideApp.with(this)
                .load(GeneralHelpers.getLoadableImageUrl(productBrand != null ? productBrand.logoUrl : null))
                .defaultPlaceholderWithFallbackImage(getContext(), R.drawable.ic_no_brand_image)
                .error(R.drawable.ic_no_brand_image)
                .into(ivBrandLogo);

        // This request is tied to the ImageView itself and sets no separate error drawable.
        GlideApp.with(ivProduct)
                .load(GeneralHelpers.getLoadableImageUrl(productDetailImageUrl))
                .defaultPlaceholderWithFallbackImage(getContext(),R.drawable.placeholder_product_no_image)
                .into(ivProduct);

        // TextView shows null as empty text, so a missing brand leaves the brand name blank.
        tvBrandName.setText(productBrand != null ? productBrand.name : null);
        tvProductName.setText(productDetailName);


    }

    //endregion

    @Override
    protected int getLayoutResId() {
        // This layout must contain the four view IDs bound for this fragment.
        return R.layout.fragment_product_detail_header;
    }
}
