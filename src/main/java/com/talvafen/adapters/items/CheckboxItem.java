/*
 * Models one checkable row placed under an ExpandableSectionItem header in a FlexibleAdapter list.
 * The item, not the view, owns the checked state. createViewHolder and bindViewHolder register the
 * item itself as the checkbox listener. onCheckedChanged copies each toggle into the checked field
 * and then passes it on to an optional outside listener. The next bind pushes that stored state
 * back onto whichever checkbox is showing the row.
 */
package com.talvafen.adapters.items;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IHeader;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class CheckboxItem extends AbstractSectionableItem<CheckboxItem.ViewHolder, IHeader> implements CompoundButton.OnCheckedChangeListener {

    private String title;
    private boolean checked;
    private CompoundButton.OnCheckedChangeListener listener;

    /**
     * The header is typed as ExpandableSectionItem here, and equals relies on this when it casts
     * getHeader() to that type.
     */
    public CheckboxItem(ExpandableSectionItem header,
                        String title,
                        boolean checked) {
        super(header);
        this.title = title;
        this.checked = checked;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean equals(Object o) {
        // Two rows match when their titles are equal. If the other row's header is an
        // ExpandableSectionItem, both headers must also carry the same title, so rows with equal
        // titles under different sections count as distinct.
        if (o instanceof CheckboxItem) {
            CheckboxItem item = (CheckboxItem) o;

            if (item.getHeader() instanceof ExpandableSectionItem) {
                String headerTitle = ((ExpandableSectionItem) item.getHeader()).getTitle();
                if (!((ExpandableSectionItem) getHeader()).getTitle().equals(headerTitle)) {
                    return false;
                }
            }

            return item.title.equals(title);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        ViewHolder viewHolder = new ViewHolder(view, adapter);
        viewHolder.checkBoxOption.setOnCheckedChangeListener(this);
        return viewHolder;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position, List payloads) {
        holder.checkBoxOption.setText(title);
        // Detach the listener while binding so setChecked doesn't report a change.
        holder.checkBoxOption.setOnCheckedChangeListener(null);
        holder.checkBoxOption.setChecked(checked);
        // A recycled holder may have been created by a different CheckboxItem, so re-attaching
        // this item here routes later toggles to the row now on screen.
        holder.checkBoxOption.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeping the state in the item lets a later bind restore it after the view has been
        // recycled.
        this.checked = isChecked;
        if (listener != null) {
            listener.onCheckedChanged(buttonView, isChecked);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_checkbox;
    }

    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.checkbox_option)
        CheckBox checkBoxOption;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
