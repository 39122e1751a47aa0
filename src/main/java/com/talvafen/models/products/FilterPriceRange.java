/*
 * A price band in one currency, bounded by min and max, that Parceler can parcel and that renders
 * a display label. A min of 0 stands for an open lower end, and a max of Float.MAX_VALUE for an
 * open upper end.
 */
package com.talvafen.models.products;

import com.talvafen.utils.TroveUtils;

import java.util.Locale;

import org.parceler.Parcel;

@Parcel(analyze = FilterPriceRange.class)
public class FilterPriceRange {

  static final String CURRENCY_THB = "฿",
      CURRENCY_IDR = "Rp";

  private String currency;
  private float min;
  private float max;

  public FilterPriceRange() {
  }

  public FilterPriceRange(String currency, float min, float max) {
    this.currency = currency;
    this.min = min;
    this.max = max;
  }

  public float getMin() {
    return min;
  }

  public float getMax() {
    return max;
  }

  public void setMin(float min) {
    this.min = min;
  }

  public void setMax(float max) {
    this.max = max;
  }

  public String getCurrency() {
    return currency;
  }

  public String getName() {
    // min is checked first, so a band from 0 up to Float.MAX_VALUE gets the "<" label. For a baht
    // band from 0 to 100, the label is "< ฿ " followed by TroveUtils' formatting of 100.
    if (min == 0) {
      return String.format(Locale.getDefault(), "< %s %s", currency, TroveUtils.formatCurrency(max));
    } else if (max == Float.MAX_VALUE) {
      return String.format(Locale.getDefault(), "> %s %s", currency, TroveUtils.formatCurrency(min));
    } else {
      return String.format(Locale.getDefault(), "%s %s - %s %s", currency, TroveUtils.formatCurrency(min),
          currency, TroveUtils.formatCurrency(max));
    }
  }
}
