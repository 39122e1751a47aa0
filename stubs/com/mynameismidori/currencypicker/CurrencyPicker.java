// Stand-in for currencypicker's CurrencyPicker: a dialog listing the currencies java.util.Currency
// knows, sorted by code, that reports the one tapped (without a flag image), for running the app
// off-device.
package com.mynameismidori.currencypicker;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

public class CurrencyPicker extends DialogFragment {
    private static final String ARG_TITLE = "dialogTitle";

    private CurrencyPickerListener listener;

    public static CurrencyPicker newInstance(String dialogTitle) {
        CurrencyPicker picker = new CurrencyPicker();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, dialogTitle);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CurrencyPickerListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Currency> currencies = new ArrayList<>(Currency.getAvailableCurrencies());
        Collections.sort(currencies, (a, b) -> a.getCurrencyCode().compareTo(b.getCurrencyCode()));
        String[] labels = new String[currencies.size()];
        for (int i = 0; i < labels.length; i++) {
            Currency currency = currencies.get(i);
            labels[i] = currency.getCurrencyCode() + "  " + currency.getDisplayName();
        }
        // The dialog has no search field, unlike the library's picker, which filters the list of
        // currencies as the user types.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
                .setItems(labels, (dialog, which) -> {
                    Currency currency = currencies.get(which);
                    if (listener != null) {
                        listener.onSelectCurrency(currency.getDisplayName(), currency.getCurrencyCode(),
                                currency.getSymbol(), 0);
                    }
                });
        String title = getArguments() != null ? getArguments().getString(ARG_TITLE) : null;
        if (title != null) {
            builder.setTitle(title);
        }
        return builder.create();
    }
}
