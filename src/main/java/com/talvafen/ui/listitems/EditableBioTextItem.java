/*
 * Holds a user's bio as an editable row in a sectioned list, with a live character counter. The
 * item keeps both the starting bio and the latest typed text. bindViewHolder fills the field from
 * the typed text if there is any, otherwise from the starting bio, then installs a TextWatcher
 * that updates the counter on each change and saves the text afterwards. getCurrentBio returns the
 * edited text, or null if nothing has been typed since the item was built.
 */
package com.talvafen.ui.listitems;

import android.text.Editable;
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

public class EditableBioTextItem extends AbstractSectionableItem<EditableBioTextItem.ViewHolder, AbstractHeaderItem> {

    private String previousBio;
    /**
     * Stays null until the first edit. After that it survives rebinds, so a recycled row shows the
     * edited text rather than previousBio.
     */
    private String currentBio;

    public EditableBioTextItem(AbstractHeaderItem header, String previousBio) {
        super(header);

        this.previousBio = previousBio;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditableBioTextItem inItem = (EditableBioTextItem) o;
        // Only the starting bio counts, so edits held in currentBio do not affect equality.
        return this.previousBio.equals(inItem.previousBio);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // The old watcher is removed from a reused holder first. Otherwise the setText calls below
        // would fire the previous item's watcher and write this text into that item's currentBio,
        // and watchers from past binds would pile up.
        if (holder.textWatcher != null) {
            holder.etText.removeTextChangedListener(holder.textWatcher);
        }
        // The counter starts at the shown text's length, so a bio of "Hello" shows 5. previousBio must
        // be non-null for isEmpty.
        String shownBio = currentBio != null ? currentBio : previousBio;
        if (!shownBio.isEmpty()) {
            holder.tvCounter.setText(holder.itemView.getContext().getString(R.string.msg_counter, shownBio.length()));
            holder.etText.setText(shownBio);
        } else {
            holder.tvCounter.setText(holder.itemView.getContext().getString(R.string.msg_counter, 0));
            holder.etText.setText("");
        }

        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Counts the whole text, not just the change: typing "!" after "Hello" shows 6.
                holder.tvCounter.setText(holder.itemView.getContext().getString(R.string.msg_counter, charSequence.length()));
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Saved after every change, so getCurrentBio reflects the last keystroke.
                currentBio = editable.toString();
            }
        };
        holder.etText.addTextChangedListener(holder.textWatcher);
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_edit_profile_bio_etText)
        EditText etText;
        @BindView(R.id.item_edit_profile_bio_tvCounter)
        TextView tvCounter;
        /**
         * Kept on the holder so the next bind can detach it.
         */
        TextWatcher textWatcher;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_edit_profile_bio;
    }

    public String getCurrentBio() {
        return currentBio;
    }
}
