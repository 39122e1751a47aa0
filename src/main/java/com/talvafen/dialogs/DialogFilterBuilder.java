/*
 * Packs DialogFilter arguments into a Bundle. filterData is stored through the FragmentArgs
 * ParcelerArgsBundler alongside a boolean marker key, and showCategoryFilter is stored as a plain
 * boolean. injectArguments reads both back into the fragment's fields, and build hands this
 * builder's own Bundle to a new DialogFilter.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.talvafen.models.ProductFilterData;

public final class DialogFilterBuilder {

    /**
     * One bundler is shared by every builder and by injectArguments, so put and get use the same
     * encoding.
     */
    private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();
    private final Bundle mArguments = new Bundle();

    public DialogFilterBuilder(ProductFilterData filterData) {
        // The marker key, not the bundler's own entry, is what injectArguments checks to decide
        // whether filterData was supplied.
        mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.filterData", true);
        bundler.put("filterData", filterData, mArguments);
    }

    public static DialogFilter newDialogFilter(ProductFilterData filterData) {
        return new DialogFilterBuilder(filterData).build();
    }

    /**
     * Optional; if never called, injectArguments leaves the field at its false default.
     */
    public DialogFilterBuilder showCategoryFilter(boolean showCategoryFilter) {
        mArguments.putBoolean("showCategoryFilter", showCategoryFilter);
        return this;
    }

    /**
     * Returns a copy of the arguments collected so far.
     */
    public Bundle buildBundle() {
        return new Bundle(mArguments);
    }


    /**
     * Injects the arguments set via {@link DialogFilterBuilder } into the fields of the target.
     *
     * @param dialogFilter The target object the arguments will be injected into
     */
    public static final void injectArguments(DialogFilter dialogFilter) {
        Bundle args = dialogFilter.getArguments();
        if (args == null) {
            throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
        }
        if (args != null && args.containsKey("showCategoryFilter")) {
            dialogFilter.showCategoryFilter = args.getBoolean("showCategoryFilter");
        }
        // Only the marker is checked here; the value itself comes back from the bundler and is
        // cast to ProductFilterData.
        if (!args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.filterData")) {
            throw new IllegalStateException("required argument filterData is not set");
        }
        dialogFilter.filterData = (ProductFilterData) bundler.get("filterData", args);
    }


    /**
     * Unlike buildBundle, the Bundle is not copied, so later setter calls on this builder still
     * reach this fragment.
     */
    public DialogFilter build() {
        DialogFilter fragment = new DialogFilter();
        fragment.setArguments(mArguments);
        return fragment;
    }
}
