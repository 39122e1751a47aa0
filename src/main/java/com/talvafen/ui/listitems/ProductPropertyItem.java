/*
 * Shows one editable text property row in a sectioned list: a title, a required star or an
 * "optional" label, an optional hint line and a content field. The item keeps the entered text so
 * that recycled view holders can be refilled on rebind. bindViewHolder applies the view mode and
 * input type, fills the field, and attaches a new watcher that stores trimmed text back into the
 * item and reports to the listener. Configuration setters such as setHint, setInputType and
 * setInViewMode only take effect at the next bind.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.screens.products.AddProductFragment;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ProductPropertyItem extends AbstractSectionableItem<ProductPropertyItem.ViewHolder, AbstractHeaderItem> {

    private String title;
    private String placeholder;
    private String content;
    private boolean required;
    private boolean isInViewMode;
    private Listener listener;
    /**
     * A boxed Integer so that null can mean no custom type, which makes bind fall back to plain
     * text.
     */
    private Integer inputType;
    private String hint;
    private AddProductFragment.CommonProperty property;

    public ProductPropertyItem(AbstractHeaderItem header, String title, String placeholder, boolean required, String content) {
        super(header);
        this.title = title;
        this.placeholder = placeholder;
        this.required = required;
        this.content = content;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    /**
     * Optional rows are always valid. Required rows need some non-whitespace text: null, "" and "
     * " fail, while " a" passes.
     */
    public boolean contentValid() {
        return !required || !TextUtils.isEmpty(content) && content.trim().length() > 0;
    }

    /**
     * Equality compares titles only, ignoring content and the other settings.
     */
    @Override
    public boolean equals(Object object) {
        if (object instanceof ProductPropertyItem) {
            ProductPropertyItem inItem = (ProductPropertyItem) object;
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

        // An empty or null hint hides the line completely with GONE, so it takes no space.
        if (TextUtils.isEmpty(hint))
            holder.tvHint.setVisibility(View.GONE);
        else {
            holder.tvHint.setVisibility(View.VISIBLE);
            holder.tvHint.setText(hint);
        }

        holder.etContent.setEnabled(!isInViewMode);
        // The old watcher must be detached before setText below, or filling in stored content
        // would report an edit and could write into another item that used this holder.
        holder.etContent.removeTextChangedListener(holder.getTextWatcher());

        // View mode uses TYPE_NULL and clears the key listener so the field takes no typing.
        // Otherwise the custom inputType is used if one was set, else plain text.
        if (isInViewMode) {
            holder.etContent.setInputType(InputType.TYPE_NULL);
            holder.etContent.setKeyListener(null);
        } else if (inputType != null)
            holder.etContent.setInputType(inputType);
        else
            holder.etContent.setInputType(InputType.TYPE_CLASS_TEXT);

        holder.etContent.setHint(placeholder);
        holder.etContent.setText(content);

        holder.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Text is trimmed before it is compared or stored, so input of only spaces counts
                // as empty.
                String latestContent = editable.toString().trim();
                // The comparison is against the current content, so only transitions report a
                // state change. Starting empty, typing "a" reports true, then "ab" reports
                // nothing. Clearing "ab" reports false.
                if (TextUtils.isEmpty(content) && !TextUtils.isEmpty(latestContent)) {
                    if (listener != null)
                        listener.onProductPropertyTextStateChanged(ProductPropertyItem.this, true);
                } else if (!TextUtils.isEmpty(content) && TextUtils.isEmpty(latestContent)) {
                    if (listener != null)
                        listener.onProductPropertyTextStateChanged(ProductPropertyItem.this, false);
                }
                // The stored content is trimmed, while the field itself keeps any leading or
                // trailing spaces the user typed.
                content = latestContent;
                if (listener != null)
                    listener.afterProductPropertyTextChanged(ProductPropertyItem.this, content);
            }
        });
        holder.etContent.addTextChangedListener(holder.getTextWatcher());
    }

    public String getContent() {
        return content;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product_property;
    }

    public AddProductFragment.CommonProperty getProperty() {
        return property;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setInViewMode(boolean inViewMode) {
        this.isInViewMode = inViewMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setProperty(AddProductFragment.CommonProperty property) {
        this.property = property;
    }

    /**
     * The watcher field remembers which listener is attached to etContent, so that the next bind
     * removes that exact instance.
     */
    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_product_property_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_product_property_tvRequired)
        TextView tvRequired;
        @BindView(R.id.item_product_property_tvHint)
        TextView tvHint;
        @BindView(R.id.item_product_property_etContent)
        EditText etContent;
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
     * afterProductPropertyTextChanged receives every edit as trimmed text, and
     * onProductPropertyTextStateChanged receives only empty and non-empty transitions.
     */
    public interface Listener {
        void afterProductPropertyTextChanged(ProductPropertyItem item, String updatedText);

        void onProductPropertyTextStateChanged(ProductPropertyItem item, boolean isValid);
    }

}
