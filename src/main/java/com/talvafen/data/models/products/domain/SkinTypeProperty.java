/*
 * Six flags marking whether something is good or bad for dry, oily and sensitive skin.
 */
package com.talvafen.data.models.products.domain;

public class SkinTypeProperty {

    public boolean dryBad;
    public boolean dryGood;
    public boolean oilyBad;
    public boolean oilyGood;
    public boolean sensitiveBad;
    public boolean sensitiveGood;
}
