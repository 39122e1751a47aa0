/*
 * Per-country lists of price bands, built once from ascending thresholds when the enum constants
 * are initialised.
 */
package com.talvafen.models.products;

import java.util.ArrayList;
import java.util.List;

public enum PriceFilter {

  INDONESIA(FilterPriceRange.CURRENCY_IDR, 100000, 250000, 500000),
  THAILAND(FilterPriceRange.CURRENCY_THB, 100, 500, 1000, 2000, 3000);

  private List<FilterPriceRange> priceRanges;

  // Turns the thresholds into ranges: below the first, between neighbours, and above the last.
  PriceFilter(String currency, float... prices) {
    priceRanges = new ArrayList<>();

    if (prices != null) {
      for (int i = 0; i < prices.length; i++) {
        // The first threshold adds two bands and reads prices[i + 1], so each constant needs at
        // least two thresholds. THAILAND's 100, 500, 1000, 2000, 3000 gives six bands: 0–100,
        // 100–500, 500–1000, 1000–2000, 2000–3000 and 3000 upward.
        if (i == 0) {
          priceRanges.add(new FilterPriceRange(currency, 0, prices[i]));
          priceRanges.add(new FilterPriceRange(currency, prices[i], prices[i + 1]));
        } else if (i == (prices.length - 1)) {
          priceRanges.add(new FilterPriceRange(currency, prices[i], Float.MAX_VALUE));
        } else {
          priceRanges.add(new FilterPriceRange(currency, prices[i], prices[i + 1]));
        }
      }
    }
  }

  public List<FilterPriceRange> getPriceRanges() {
    // Returns the constant's own list, so changes a caller makes are seen by every later caller.
    return priceRanges;
  }
}
