/*
 * Shows a Public/Private switch for a profile, highlighting the active button and keeping the
 * choice in currentVisibility for getUserVisibility. bindViewHolder shows the stored value and
 * wires both buttons. Private is applied at once, while public first asks for confirmation in a
 * two-button dialog when the row was bound as private. Each button press only changes this item's
 * state and the button backgrounds.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.enums.ProfileVisbility;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class EditableVisibilityItem extends AbstractSectionableItem<EditableVisibilityItem.EditableVisibilityViewHolder, AbstractHeaderItem> {

    private ProfileVisbility currentVisibility;
    /**
     * True when the last bind showed private. Clicks do not change it, so after a confirmed switch
     * to public, pressing Public again still asks for confirmation.
     */
    private boolean isFromPrivate = false;


    public EditableVisibilityItem(AbstractHeaderItem header, ProfileVisbility currentVisibility) {
        super(header);
        this.currentVisibility = currentVisibility;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EditableVisibilityItem that = (EditableVisibilityItem) o;
        // currentVisibility follows the buttons, so equality changes with each choice.
        return currentVisibility == that.currentVisibility;
    }

    @Override
    public EditableVisibilityItem.EditableVisibilityViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new EditableVisibilityItem.EditableVisibilityViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, EditableVisibilityItem.EditableVisibilityViewHolder holder, int position, List<Object> payloads) {
        // Any other value, including null, is shown and stored as PRIVATE through
        // setPrivateActive.
        if (currentVisibility == ProfileVisbility.PUBLIC) {
            setVisibilityToPublic(holder);
            isFromPrivate = false;
        } else {
            setPrivateActive(holder);
            isFromPrivate = true;
        }
        // Set on every bind, replacing listeners left on this holder by an earlier item.
        holder.btnPublic.setOnClickListener(view -> setPublicActive(holder));
        holder.btnPrivate.setOnClickListener(view -> setPrivateActive(holder));
    }

    private void setPublicActive(EditableVisibilityViewHolder holder) {
        Context context = holder.itemView.getContext();
        if (isFromPrivate) {
            // Cancel has no listener, so the buttons and currentVisibility stay as they were; only
            // Confirm applies public.
            UIHelpers.showTwoButtonsDialog(context, R.string.title_make_profile_public, R.string.msg_make_profile_public, R.string.text_cancel, null,
                R.string.text_confirm, view -> setVisibilityToPublic(holder));
        } else {
            setVisibilityToPublic(holder);
        }
    }

    /**
     * Applies public with no dialog; it is used at bind and after confirmation.
     */
    private void setVisibilityToPublic(EditableVisibilityViewHolder holder) {
        holder.btnPublic.setBackgroundResource(R.drawable.shape_rounded_background_purple_active);
        holder.btnPrivate.setBackgroundResource(R.drawable.shape_rounded_background_purple);
        currentVisibility = ProfileVisbility.PUBLIC;
    }

    private void setPrivateActive(EditableVisibilityViewHolder holder) {
        holder.btnPublic.setBackgroundResource(R.drawable.shape_rounded_background_purple);
        holder.btnPrivate.setBackgroundResource(R.drawable.shape_rounded_background_purple_active);
        currentVisibility = ProfileVisbility.PRIVATE;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_edit_profile_visibility;
    }

    /**
     * Before the first bind this is the constructor value; after that it is the last applied
     * choice.
     */
    public ProfileVisbility getUserVisibility() {
        return currentVisibility;
    }

    static class EditableVisibilityViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_edit_profile_visibility_btnPublic)
        Button btnPublic;
        @BindView(R.id.item_edit_profile_visibility_btnPrivate)
        Button btnPrivate;

        public EditableVisibilityViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }

}
