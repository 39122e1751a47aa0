package com.talvafen.screens.subscription;

import com.android.billingclient.api.ProductDetails;

import java.time.Period;
import java.util.List;

/**
 * Every getter reads the first offer and that offer's first pricing phase, except getPrice, which
 * reads its last phase: the price that recurs after any free trial. A product with no offers or
 * no phases throws IndexOutOfBoundsException.
 */
public class SubscriptionObject {
    public ProductDetails skuDetails;
    public String saving;
    public SubscriptionObject(ProductDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    /**
     * Only the first offer tag is checked, and it must equal "freetrial" exactly.
     */
    public boolean isTrialEnable() {
        if(!skuDetails.getSubscriptionOfferDetails().get(0).getOfferTags().isEmpty()){
            return skuDetails.getSubscriptionOfferDetails().get(0).getOfferTags().get(0).equals("freetrial");
        }
        return false;
    }
    public String getTrialPeriod() {
        // Reports only the largest non-zero unit. "P1Y" gives "1 Year", "P1W" parses to 7 days and
        // gives "7 Day", and a zero period gives "". Malformed text throws DateTimeParseException.
        Period period = Period.parse(skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod());
        if(period.getYears() != 0){
            return period.getYears() + " " + "Year";
        }
            if(period.getMonths() != 0){
                return period.getMonths() + " " + "Month";
            }
                if(period.getDays() != 0){
                    return period.getDays() + " " + "Day";
                }
        return "";
    }
    public String getPrice() {
        List<ProductDetails.PricingPhase> phases = skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList();
        return phases.get(phases.size() - 1).getFormattedPrice();
    }
    public String getSubscriptionPeriod(){
        return skuDetails.getSubscriptionOfferDetails().get(0).getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
    }
    public void setSaving(String saving) {
        this.saving = saving;
    }
}
