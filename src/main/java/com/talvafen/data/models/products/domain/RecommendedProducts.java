/*
 * Groups recommended catalogue products into five lists: cleansers, moisturizers, sunscreens,
 * treatments and toners.
 */
package com.talvafen.data.models.products.domain;

import java.util.List;

public class RecommendedProducts {

    public List<SkinCareProduct> cleansers;
    public List<SkinCareProduct> moisturizers;
    public List<SkinCareProduct> sunScreens;
    public List<SkinCareProduct> treatments;
    public List<SkinCareProduct> toners;
}
