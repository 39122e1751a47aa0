/*
 * Shows one step of a routine as an editable or read-only row and reports user actions through its
 * Listener. bindViewHolder switches the delete button, drag handle and change-product link by view
 * mode and by whether the row sits in a routine log. It also loads the step name into the edit
 * field, writes edits straight back into the shared RoutineStep, and shows the step's product or
 * an add placeholder. The product getters pick the stash item first and fall back to the product
 * request, the same order bindViewHolder uses. Clicks and name edits are reported only after
 * setListener has supplied a listener.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talvafen.R;
import com.talvafen.data.base.IEditableItem;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.models.products.domain.UserStashProduct;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class RoutineStepItem extends AbstractSectionableItem<RoutineStepItem.ViewHolder, AbstractHeaderItem> implements IEditableItem {

    /**
     * The step is shared with whoever built the item: name edits are written into it directly, and
     * getProduct may change its request's type.
     */
    private RoutineStep step;
    /**
     * May be null; every callback site checks for null first.
     */
    private Listener listener;
    /**
     * True makes the row read-only. setInViewMode can change it, and the change takes effect on
     * the next bind.
     */
    private boolean isInViewMode;
    /**
     * Read only in view mode, where true keeps the change-product link from being set up.
     */
    private boolean isInRoutineLog;

    public RoutineStepItem(AbstractHeaderItem header, RoutineStep step, boolean isInViewMode, boolean isInRoutineLog) {
        super(header);
        this.step = step;
        this.isInViewMode = isInViewMode;
        this.isInRoutineLog = isInRoutineLog;
    }

    /**
     * Two items are equal when their steps are equal; any other type gives false.
     */
    @Override
    public boolean equals(Object inObject) {
        if (inObject instanceof RoutineStepItem) {
            RoutineStepItem item = (RoutineStepItem) inObject;
            return this.step.equals(item.step);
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

        // View mode hides the delete and drag controls. The click lambdas call getAdapterPosition
        // only when clicked, so they report the row's position at that moment even after rows have
        // moved.
        if (isInViewMode) {
            holder.ivDelete.setVisibility(View.GONE);
            holder.ivOrder.setVisibility(View.GONE);
            if (!isInRoutineLog) {
                holder.tvChangeProduct.setVisibility(View.VISIBLE);
                holder.tvChangeProduct.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRoutineStepChangeProductClick(this, holder.getAdapterPosition());
                    }
                });
            }
        } else {
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onRoutineStepDeleteClick(this, holder.getAdapterPosition());
                }
            });
            holder.ivOrder.setVisibility(View.VISIBLE);
            holder.tvChangeProduct.setVisibility(View.GONE);
        }

        // The watcher from the previous bind must be removed before setText. Otherwise loading
        // this step's name would fire the old watcher, which would write the name into the
        // previously bound step.
        holder.etName.removeTextChangedListener(holder.getTextWatcher());
        // change step name
        if (isInViewMode) {
            // TYPE_NULL together with a null key listener stops keyboard input while in view mode.
            holder.etName.setInputType(InputType.TYPE_NULL);
            holder.etName.setKeyListener(null);
        } else {
            holder.etName.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        // The text is set before the new watcher is attached, so loading the name is not reported
        // as an edit.
        holder.etName.setText(step.name);
        holder.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override
            public void afterTextChanged(Editable s) {
                // The old name is read before it is overwritten so that empty and non-empty
                // transitions can be detected. Typing the first letter into an empty name reports
                // true, erasing the last letter reports false, and other edits report no state
                // change. afterRoutineStepNameChanged is sent on every edit.
                String oldName = step.name;
                String newName = s.toString();

                step.name = newName;

                if (TextUtils.isEmpty(oldName) && !TextUtils.isEmpty(newName)) {
                    if (listener != null) {
                        listener.onRoutineStepNameStateChanged(RoutineStepItem.this, true);
                    }
                } else if (!TextUtils.isEmpty(oldName) && TextUtils.isEmpty(newName)) {
                    if (listener != null) {
                        listener.onRoutineStepNameStateChanged(RoutineStepItem.this, false);
                    }
                }
                if (listener != null) {
                    listener.afterRoutineStepNameChanged(RoutineStepItem.this, s.toString());
                }
            }
        });
        holder.etName.addTextChangedListener(holder.getTextWatcher());

        // update background and icons
        holder.inputName.setEndIconVisible(false);
        holder.inputName.setEnabled(!isInViewMode);
        // The space_tiny dimension, in pixels, is applied as padding only around a product image,
        // so the image sits inside the stroked background.
        int sizeInPixels = (int) context.getResources().getDimension(R.dimen.space_tiny);

        // The stash item wins over the product request. When neither is set, the row shows the add
        // icon and the add-product title.
        UserStashProduct userProduct = step.userSkinCareProductStashItem != null ? step.userSkinCareProductStashItem : step.userSkinCareProductRequest;

        if (userProduct != null) {
            // The helper is given ivImage and the product. The code takes index 0 of its result as
            // the brand name and index 1 as the product name.
            String[] data = UIHelpers.loadStashProductImageAndExtractData(holder.ivImage, userProduct);
            String brandName = data[0];
            String productName = data[1];

            holder.ivImage.setBackgroundResource(R.drawable.shape_rounded_background_stroke);
            holder.ivImage.setPadding(sizeInPixels, sizeInPixels, sizeInPixels, sizeInPixels);
            holder.tvBrandName.setVisibility(View.VISIBLE);
            holder.tvBrandName.setText(brandName);
            holder.tvProductName.setText(productName);

        } else {
            // Every visual set in the other branch is reset here. Background 0 removes the frame
            // and the padding is zeroed, so a recycled row keeps no previous product's frame.
            holder.ivImage.setImageResource(R.drawable.ic_add_square);
            holder.ivImage.setBackgroundResource(0);
            holder.ivImage.setPadding(0,0,0,0);
            holder.tvBrandName.setVisibility(View.GONE);
            holder.tvProductName.setText(R.string.add_routine_step_product_title);
        }
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_routine_step_ivDelete) ImageView ivDelete;
        @BindView(R.id.item_routine_step_ivImage) ImageView ivImage;
        @BindView(R.id.item_routine_step_inputName) TextInputLayout inputName;
        @BindView(R.id.item_routine_step_tvChangeProduct) TextView tvChangeProduct;
        @BindView(R.id.item_routine_step_etName) TextInputEditText etName;
        @BindView(R.id.item_routine_step_tvBrandName) TextView tvBrandName;
        @BindView(R.id.item_routine_step_tvProductName) TextView tvProductName;
        @BindView(R.id.item_routine_step_ivOrder) ImageView ivOrder;

        /**
         * The watcher currently attached to etName, kept so the next bind can detach it.
         */
        private TextWatcher textWatcher;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
            // ivOrder is the drag handle, so rows are reordered by dragging that icon;
            // bindViewHolder hides it in view mode.
            setDragHandleView(ivOrder);
        }

        public TextWatcher getTextWatcher() {
            return textWatcher;
        }

        public void setTextWatcher(TextWatcher textWatcher) {
            this.textWatcher = textWatcher;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_routine_step;
    }

    /**
     * Uses the same stash-first choice of product. Returns 0 when the chosen product has no
     * skinCareProduct or that product's id is null, so callers get 0 rather than null.
     */
    public Integer getProductId() {
        UserStashProduct userProduct = step.userSkinCareProductStashItem != null ? step.userSkinCareProductStashItem : step.userSkinCareProductRequest;

        if (userProduct.skinCareProduct == null) {
            return 0;
        }
        return userProduct.skinCareProduct.id == null ? 0 : userProduct.skinCareProduct.id;
    }

    /**
     * Without a stash item, the product request is returned and its type is set to MANUAL on that
     * object, so the call changes the step's own data.
     */
    public UserStashProduct getProduct() {
        UserStashProduct userProduct;
        if (step.userSkinCareProductStashItem != null) {
            userProduct = step.userSkinCareProductStashItem;
        } else {
            userProduct = step.userSkinCareProductRequest;
            userProduct.type = StashProductType.MANUAL;
        }
        return userProduct;
    }

    public RoutineStep getRoutineStep() {
        return step;
    }

    /**
     * Negates isNotDeleted on the product chosen in stash-first order.
     */
    public boolean isProductDeleted() {
        UserStashProduct userProduct = step.userSkinCareProductStashItem != null ? step.userSkinCareProductStashItem : step.userSkinCareProductRequest;
        return !userProduct.isNotDeleted();
    }

    /**
     * A step counts as manual when it has no product at all, or when its chosen product has no
     * skinCareProduct.
     */
    public boolean isManualProduct() {
        UserStashProduct userProduct = step.userSkinCareProductStashItem != null ? step.userSkinCareProductStashItem : step.userSkinCareProductRequest;
        return userProduct == null || userProduct.skinCareProduct == null;
    }

    @Override
    public boolean isInViewMode() {
        return isInViewMode;
    }

    /**
     * Only the stored flag changes; the row shows the new mode once the adapter binds it again.
     */
    @Override
    public void setInViewMode(boolean inViewMode) {
        isInViewMode = inViewMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Every callback receives this item. The click callbacks also pass the holder's adapter
     * position at click time. onRoutineStepNameStateChanged gets true when the name becomes
     * non-empty and false when it becomes empty.
     */
    public interface Listener {
        void onRoutineStepDeleteClick(RoutineStepItem item, int position);
        void onRoutineStepChangeProductClick(RoutineStepItem item, int position);
        void afterRoutineStepNameChanged(RoutineStepItem item, String name);
        void onRoutineStepNameStateChanged(RoutineStepItem item, boolean on);
    }
}
