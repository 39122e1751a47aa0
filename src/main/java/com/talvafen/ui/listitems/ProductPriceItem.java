/*
 * Shows one editable price row in a sectioned list: a title, a red star or an "optional" label, a
 * price field and a currency button. The item, not the recycled view holder, keeps the price text
 * and the currency. bindViewHolder copies that state into the views, then attaches a fresh text
 * watcher and click handler that write back into the item and notify the listener. setInViewMode
 * takes effect at the next bind, while the listener field is read each time a callback fires, so
 * it can be set at any point.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.utils.DeviceInfoHelpers;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.Currency;
import java.util.List;
import java.util.Locale;

public class ProductPriceItem extends AbstractSectionableItem<ProductPriceItem.ViewHolder, AbstractHeaderItem> {

    private String title;
    private String placeholder;
    private String content;
    private Currency currency;
    private boolean required;
    private boolean isInViewMode;
    private Listener listener;

    /**
     * Baseline for validity events; unlike content, it never changes after construction.
     */
    private final String initialContent;

    public ProductPriceItem(Context context, AbstractHeaderItem header, String title, String placeholder, boolean required, Double content, String currencyCode) {
        super(header);
        this.title = title;
        this.placeholder = placeholder;
        this.required = required;
        // The price is formatted once, and the same string serves as both the live content and the
        // fixed initialContent.
        this.initialContent = this.content = GeneralHelpers.prettyFormatDouble(content);

        // Uses currencyCode when it is non-empty, otherwise the device helper. If either path
        // throws IllegalArgumentException, such as an unknown ISO code passed to
        // Currency.getInstance, the item falls back to the US dollar.
        try {
            if (!TextUtils.isEmpty(currencyCode))
                this.currency = Currency.getInstance(currencyCode);
            else
                currency = DeviceInfoHelpers.getUserCurrency(context);
        } catch (IllegalArgumentException ex) {
            currency = Currency.getInstance(Locale.US);
        }
    }

    public String getCurrencyCode() {
        return currency.getCurrencyCode();
    }

    /**
     * Equality rests only on the title, so two rows with the same title but different prices or
     * currencies count as equal.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof ProductPriceItem) {
            ProductPriceItem inItem = (ProductPriceItem) object;
            return this.title.equals(inItem.title);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, final ViewHolder holder, final int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        holder.tvTitle.setText(title);
        if (required) {
            holder.tvRequired.setText("*");
            holder.tvRequired.setTextColor(Color.RED);
        } else {
            holder.tvRequired.setTextColor(context.getResources().getColor(R.color.secondary));
            holder.tvRequired.setText(R.string.optional);
        }

        holder.etPrice.setEnabled(!isInViewMode);
        // The previous watcher must come off before setText. Otherwise filling in the stored
        // content would fire the old callback, report an edit nobody typed, and could write into
        // whichever item last used this holder.
        holder.etPrice.removeTextChangedListener(holder.getTextWatcher());
        holder.etPrice.setHint(placeholder);
        holder.etPrice.setText(content);

        // Kept on the holder so the next bind of this same holder can detach exactly this watcher.
        holder.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String latestContent = editable.toString();
                // Validity is judged against initialContent, not the previous keystroke. With an
                // empty start, every edit that leaves text reports true, so typing "5" and then
                // "50" reports true twice. With a start of "12", every edit that empties the field
                // reports false. All other edits report no state change.
                if (TextUtils.isEmpty(initialContent) && !TextUtils.isEmpty(latestContent)) {
                    if (listener != null)
                        listener.onProductPriceTextStateChanged(ProductPriceItem.this, true);
                } else if (!TextUtils.isEmpty(initialContent) && TextUtils.isEmpty(latestContent)) {
                    if (listener != null)
                        listener.onProductPriceTextStateChanged(ProductPriceItem.this, false);
                }
                // Written back to the item so that a later rebind restores what the user typed.
                content = latestContent;
                if (listener != null)
                    listener.afterProductPriceTextChanged(ProductPriceItem.this, content);
            }
        });
        holder.etPrice.addTextChangedListener(holder.getTextWatcher());

        updateCurrency(holder, currency);

        holder.btnCurrency.setEnabled(!isInViewMode);
        // In view mode the click handler is removed, so a recycled holder cannot keep opening the
        // picker from an earlier editable bind.
        if (isInViewMode)
            holder.btnCurrency.setOnClickListener(null);
        else
            holder.btnCurrency.setOnClickListener(v -> {
                // The picker needs an AppCompatActivity; with any other context the tap does
                // nothing.
                if (context instanceof AppCompatActivity) {
                    UIHelpers.showCurrencyPicker(((AppCompatActivity) context), (name, code, symbol, flagDrawableResID) -> {
                        // Choosing the current code again is ignored. Otherwise the item's
                        // currency is replaced, the button is relabelled through the captured
                        // holder, and the listener is told.
                        if (!currency.getCurrencyCode().equals(code)) {
                            updateCurrency(holder, (currency = Currency.getInstance(code)));
                            if (listener != null)
                                listener.onCurrencyChanged(ProductPriceItem.this, currency);
                        }
                    });
                }
            });
    }

    /**
     * The button shows the ISO code, such as "EUR", not a symbol.
     */
    private void updateCurrency(ViewHolder holder, Currency currency) {
        holder.btnCurrency.setText(currency.getCurrencyCode());
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product_price;
    }

    public void setInViewMode(boolean inViewMode) {
        this.isInViewMode = inViewMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Holds the row widgets, which the matching binding class fills in, plus the watcher currently
     * attached to etPrice.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_product_price_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_product_price_tvRequired)
        TextView tvRequired;
        @BindView(R.id.item_product_price_etPrice)
        EditText etPrice;
        @BindView(R.id.item_product_price_btnCurrency)
        Button btnCurrency;
        private TextWatcher textWatcher;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        public TextWatcher getTextWatcher() {
            return textWatcher;
        }

        public void setTextWatcher(TextWatcher textWatcher) {
            this.textWatcher = textWatcher;
        }

    }

    /**
     * afterProductPriceTextChanged receives every edit, onProductPriceTextStateChanged receives
     * only the emptiness checks against the initial value, and onCurrencyChanged receives only
     * actual currency switches.
     */
    public interface Listener {
        void afterProductPriceTextChanged(ProductPriceItem item, String updatedText);

        void onProductPriceTextStateChanged(ProductPriceItem item, boolean isValid);

        void onCurrencyChanged(ProductPriceItem item, Currency updatedCurrency);
    }

}
