/*
 * Shows a list of usage instructions as dotted text rows. newInstance stores the strings in the
 * argument Bundle, getArgumentsData copies them back into howTos, and onViewCreated then builds
 * one RecyclerView row per string. The list must therefore be filled before the view is created.
 */
package com.talvafen.screens.products.detail.howtouse;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.ui.listitems.TextWithDotItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.IFlexible;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailHowToUseFragment extends BaseFragment {

    private static final String ARG_HOW_TO = "ARG_HOW_TO";

    @BindView(R.id.product_detail_how_to_use_rvHowTo)
    RecyclerView rvHowTo;

    /**
     * Starts empty, but getArgumentsData replaces it with whatever the Bundle holds, and that is
     * null if the key was never set.
     */
    private ArrayList<String> howTos = new ArrayList<>();

    /**
     * The list is kept in the arguments Bundle under ARG_HOW_TO, so setupUI expects the fragment
     * to be created through this method.
     */
    public static ProductDetailHowToUseFragment newInstance(ArrayList<String> howTos){
        Bundle args = new Bundle();
        args.putStringArrayList(ARG_HOW_TO, howTos);
        ProductDetailHowToUseFragment fragment = new ProductDetailHowToUseFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_detail_how_to_use;
    }

    @Override
    protected void getArgumentsData(Bundle args) {
        howTos = args.getStringArrayList(ARG_HOW_TO);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }

    /**
     * Each string becomes one TextWithDotItem with start gravity, in list order, and an empty list
     * yields an adapter with no rows.
     */
    private void setupUI() {
        List<IFlexible> items = new ArrayList<>();

        for (String howTo : howTos) {
            items.add(new TextWithDotItem(null, howTo, true, Gravity.START));
        }
        FlexibleAdapter<IFlexible> adapter = new FlexibleAdapter<>(items);
        rvHowTo.setAdapter(adapter);
    }
}
