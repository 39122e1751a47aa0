/*
 * Shows one list row with a title, an arrow that is either visible or invisible, and, on the
 * right, one of three things: a round-cropped photo, an editable text field or read-only text. The
 * item keeps the row's state in its own fields, and bindViewHolder copies that state into a reused
 * holder, so setters take effect only on the next bind. In edit mode the item registers itself as
 * the field's TextWatcher, so typed text flows back into rightText through afterTextChanged and
 * can be read with getRightText. Once setPhoto has been called, photo mode wins over both text
 * modes.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class EditableTextItem extends AbstractSectionableItem<EditableTextItem.ViewHolder, AbstractHeaderItem> implements TextWatcher {

    private String title;
    private String rightText;
    /**
     * -1 means no type was set; binding then falls back to TYPE_CLASS_TEXT.
     */
    private int inputType = -1;
    private boolean editable;
    /**
     * Only setPhoto sets this, and nothing resets it, so once set the row stays in photo mode.
     */
    private boolean showPhoto;
    private boolean showArrowIcon;
    private SelfiePhoto photo;
    /**
     * When non-empty, this file is shown before photo or gravatarUrl are looked at.
     */
    private String localPhotoPath;
    private String gravatarUrl;

    public EditableTextItem(AbstractHeaderItem header, String title, String text, boolean editable, boolean showArrowIcon) {
        super(header);
        this.title = title;
        this.rightText = text;
        this.editable = editable;
        this.showArrowIcon = showArrowIcon;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public String getRightText() {
        return rightText;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public String getLocalPhotoPath() {
        return localPhotoPath;
    }

    public void setLocalPhotoPath(String localPhotoPath) {
        this.localPhotoPath = localPhotoPath;
    }

    public void setGravatarUrl(String gravatarUrl) {this.gravatarUrl = gravatarUrl;}

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EditableTextItem that = (EditableTextItem) o;

        // title is dereferenced, so it must be non-null. localPhotoPath, gravatarUrl, inputType
        // and showArrowIcon are ignored. Because rightText follows typing, equality changes while
        // the user edits.
        return editable == that.editable && title.equals(that.title) && Objects.equals(rightText, that.rightText)
                && Objects.equals(photo, that.photo);
    }

    @Override
    public EditableTextItem.ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new EditableTextItem.ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, EditableTextItem.ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();
        holder.tvTitle.setText(title);

        if (showPhoto) {
            holder.etText.setVisibility(View.GONE);
            holder.tvRightText.setVisibility(View.GONE);
            holder.ivImage.setVisibility(View.VISIBLE);
            // Half the avatar size gives the corner radius; for example, a dimension of 121 px
            // gives 60.5, which the int cast cuts to 60.
            int radius = (int) (context.getResources().getDimension(R.dimen.user_profile_avatar_size)/2);
            // The image source is chosen in this order: a local file first, then a fixed
            // placeholder when there is neither a photo nor a gravatarUrl, else whatever
            // GeneralHelpers.getProfilePhotoStorageReference returns for them.
            if (!TextUtils.isEmpty(localPhotoPath)) {
                File f = new File(localPhotoPath);
                GlideApp.with(holder.ivImage)
                        .load(f)
                        .defaultPlaceholder(context)
                        .error(R.drawable.placeholder_no_image_default)
                        .fallback(R.drawable.placeholder_no_image_default)
                        .centerCropWithRoundedCorners(radius)
                        .into(holder.ivImage);
            } else if (photo == null && TextUtils.isEmpty(gravatarUrl)) {
                holder.ivImage.setImageResource(R.drawable.placeholder_no_avatar);
            } else {
                GlideApp.with(holder.ivImage)
                        .load(GeneralHelpers.getProfilePhotoStorageReference(photo, gravatarUrl, true))
                        .defaultPlaceholder(context)
                        .error(R.drawable.placeholder_no_image_default)
                        .fallback(R.drawable.placeholder_no_image_default)
                        .centerCropWithRoundedCorners(radius)
                        .into(holder.ivImage);
            }
        } else {
            holder.ivImage.setVisibility(View.GONE);
            if (editable) {
                holder.etText.setVisibility(View.VISIBLE);
                holder.tvRightText.setVisibility(View.GONE);
                // Holders are reused across items, so the watcher of the item bound last is
                // removed before setText. Otherwise that call would write this row's text into the
                // other item's rightText.
                holder.etText.removeTextChangedListener(holder.watcher);
                holder.etText.setText(rightText);
                holder.etText.setInputType(inputType != -1 ? inputType : InputType.TYPE_CLASS_TEXT);
                // The touch is forwarded to the field, and then the cursor is moved to the end of
                // the text; returning true consumes the event.
                holder.etText.setOnTouchListener((v, event) -> {
                    holder.etText.onTouchEvent(event);
                    holder.etText.setSelection(holder.etText.getText().length());
                    return true;
                });
                // Done hides the keyboard and drops focus; any other action returns false and
                // keeps its default handling.
                holder.etText.setOnEditorActionListener((v, actionId, event) -> {
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        UIHelpers.dismissKeyboard(v.getContext(), (EditText) v);
                        holder.etText.clearFocus();
                        return true;
                    } else {
                        return false;
                    }
                });
                // Stored so that the next bind of this holder can remove it in the step above.
                holder.watcher = this;
                holder.etText.addTextChangedListener(this);
            } else {
                holder.etText.setVisibility(View.GONE);
                holder.tvRightText.setVisibility(View.VISIBLE);
                holder.tvRightText.setText(rightText);
            }
        }

        // INVISIBLE keeps the arrow's space, so rows with and without the arrow line up.
        holder.ivArrow.setVisibility(showArrowIcon ? View.VISIBLE : View.INVISIBLE);
    }


    @Override
    public int getLayoutRes() {
        return R.layout.item_editable_text;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // This is the only watcher callback that does anything; it copies every edit into
        // rightText.
        rightText = s.toString();
    }

    /**
     * Also switches the row to photo mode. A null photo still counts, and then localPhotoPath,
     * gravatarUrl or the placeholder decides the image.
     */
    public void setPhoto(SelfiePhoto photo) {
        this.photo = photo;
        this.showPhoto = true;
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_editable_text_tvTitle)
        TextView tvTitle;

        @BindView(R.id.item_editable_text_etText)
        EditText etText;

        @BindView(R.id.item_editable_text_tvRightText)
        TextView tvRightText;

        @BindView(R.id.item_editable_text_ivImage)
        ImageView ivImage;

        @BindView(R.id.item_editable_text_ivArrow)
        ImageView ivArrow;

        /**
         * The item currently attached as etText's watcher, or null before the first edit-mode
         * bind.
         */
        TextWatcher watcher;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }
}
