// Stand-in for currencypicker's CurrencyPickerListener: told which currency was picked, for running
// the app off-device.
package com.mynameismidori.currencypicker;

public interface CurrencyPickerListener {
    void onSelectCurrency(String name, String code, String symbol, int flagDrawableResID);
}
