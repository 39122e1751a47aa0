/*
 * Drives one editable notes row in a sectioned list, showing a title, a required or optional
 * marker, and a text field whose text is kept in content. Each bind detaches the watcher stored on
 * the holder, sets the text, then attaches a new watcher. Because of this order, filling the field
 * does not fire callbacks, and a recycled holder never updates a previous item. The watcher
 * reports edits to an optional Listener, which is read at the moment each edit happens.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class ProductNotesItem extends AbstractSectionableItem<ProductNotesItem.ViewHolder, AbstractHeaderItem> {
    /**
     * Snapshot of the text given at construction; the watcher compares each edit against this
     * snapshot, not against the latest content.
     */
    private final String initialContent;
    private String placeholder;
    private boolean required;
    private String content;
    private Listener listener;
    private boolean isBadNotes;
    private String title;
    private boolean isInViewMode;

    public ProductNotesItem(AbstractHeaderItem headerItem, String title, String placeholder, boolean required, String content) {
        super(headerItem);
        this.title = title;
        this.placeholder = placeholder;
        this.required = required;
        this.content = content;
        this.initialContent = content;
    }

    /**
     * Items match by title alone, so two notes rows with the same title count as one adapter item;
     * a null title on this item throws here.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof ProductNotesItem) {
            ProductNotesItem inputItem = (ProductNotesItem) o;
            return this.title.equals(inputItem.title);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();
        holder.tvTitle.setText(title);
        holder.etNotes.setTextIsSelectable(true);
        if (required) {
            holder.tvRequired.setText("*");
            holder.tvRequired.setTextColor(Color.RED);
        } else {
            holder.tvRequired.setTextColor(context.getResources().getColor(R.color.secondary));
            holder.tvRequired.setText(R.string.optional);
        }

        // In view mode the field is disabled and takes no edits.
        holder.etNotes.setEnabled(!isInViewMode);
        // Removing the old watcher before setText keeps the text set by code from reaching the
        // listener as if the user had typed it.
        holder.etNotes.removeTextChangedListener(holder.getTextWatcher());
        holder.etNotes.setHint(placeholder);
        holder.etNotes.setText(content);

        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String string = s.toString();
                // hasText is judged against the initial text: true when the item started empty and
                // now has text, false when it started with text and is now empty. With an initial
                // "", typing "a" reports true, and typing "b" reports true again, because the test
                // ignores the previous edit.
                if (TextUtils.isEmpty(initialContent) && !TextUtils.isEmpty(string)) {
                    if (listener != null) {
                        listener.onProductNotesTextStateChanged(ProductNotesItem.this, true);
                    }
                } else if (!TextUtils.isEmpty(initialContent) && TextUtils.isEmpty(string)) {
                    if (listener != null) {
                        listener.onProductNotesTextStateChanged(ProductNotesItem.this, false);
                    }
                }
                // content is updated before afterProductNotesTextChanged runs, so the listener
                // already gets the new text through getContent.
                content = string;

                if (listener != null) {
                    listener.afterProductNotesTextChanged(ProductNotesItem.this, string);
                }
            }
        };

        holder.setTextWatcher(textWatcher);

        holder.etNotes.addTextChangedListener(holder.getTextWatcher());


        // Without this, a scrolling parent could intercept drags meant for the notes field;
        // returning false still lets the EditText handle the event itself.
        holder.etNotes.setOnTouchListener((v, event) -> {

            // Disallow the touch request for parent scroll on touch of child view
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product_notes;
    }

    public boolean isBadNotes() {
        return isBadNotes;
    }

    public void setBadNotes(boolean dropShadow) {
        this.isBadNotes = dropShadow;
    }

    public void setInViewMode(boolean inViewMode) {
        this.isInViewMode = inViewMode;
    }

    public void setListener(final Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void afterProductNotesTextChanged(ProductNotesItem item, String text);

        void onProductNotesTextStateChanged(ProductNotesItem item, boolean hasText);
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_product_notes_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_product_notes_tvRequired)
        TextView tvRequired;
        @BindView(R.id.item_product_notes_etNotes)
        EditText etNotes;
        /**
         * The watcher currently attached to etNotes, kept so that the next bind can detach it.
         */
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
}
