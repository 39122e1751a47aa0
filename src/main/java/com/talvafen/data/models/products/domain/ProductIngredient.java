/*
 * Ingredient entry of a product, with its order value, risk level, related benefits, ewgLowScore
 * and ewgHighScore, and per-skin-type flags.
 */
package com.talvafen.data.models.products.domain;

import com.talvafen.data.enums.RiskLevelType;

import java.util.List;

public class ProductIngredient {

    public Integer id;
    public String name;
    public Integer order;
    public RiskLevelType riskLevel;
    public List<ProductBenefit> benefits;
    public Integer ewgLowScore;
    public Integer ewgHighScore;
    public SkinTypeProperty skinTypeProperties;
}
