/*
 * Shows one selectable questionnaire answer, built from either a Choice or an OtherChoice, as a
 * title plus one of three looks. The look is an emoticon, a remote image loaded through Glide, or
 * a rounded background when neither exists. Each bind first restores the holder's original state
 * from values captured at inflation, then picks the look and styles it by the row's activated
 * state. setImageSize and setShowSelectionOverlay tune only the image case and take effect on the
 * next bind.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.base.glide.GlideRequest;
import com.talvafen.data.models.questionaires.domain.Choice;
import com.talvafen.data.models.questionaires.domain.OtherChoice;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class TextWithImageChoiceItem extends AbstractFlexibleItem<TextWithImageChoiceItem.ViewHolder> {

    /**
     * Each constructor sets one of these two fields. bindViewHolder reads otherChoice whenever
     * choice is null.
     */
    private Choice choice;
    private OtherChoice otherChoice;
    /**
     * Image side in pixels. A value of 0 or less uses the choice_image_min_size dimension for the
     * view and skips Glide's size override.
     */
    private int imageSize;
    /**
     * When true, selection shows the overlay image. When false, a selected image is instead
     * cropped to a circle with a border.
     */
    private boolean showSelectionOverlay;

    public TextWithImageChoiceItem(Choice choice) {
        this.choice = choice;
        // Marks the item selectable so the adapter can track selection for it.
        setSelectable(true);
    }

    public TextWithImageChoiceItem(OtherChoice otherChoice) {
        this.otherChoice = otherChoice;
        setSelectable(true);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof TextWithImageChoiceItem) {
            TextWithImageChoiceItem item = (TextWithImageChoiceItem) o;
            // Two Choice-backed items compare by their Choice. Otherwise equality needs both items
            // to hold an OtherChoice, so any two OtherChoice items match, and a Choice item never
            // matches an OtherChoice one.
            if (choice != null && item.choice != null) {
                return choice.equals(item.choice);
            } else {
                return otherChoice != null && item.otherChoice != null;
            }
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter,
            ViewHolder holder, int position, List<Object> payloads) {
        // Holders are recycled, so this runs first. Without it a row could keep the previous row's
        // image, overlay, emoticon, background, padding or dimmed alpha.
        resetViewStates(holder);

        Context context = holder.itemView.getContext();

        // The emoticon wins over the URL. When both are non-empty, the emoticon branch runs and
        // the URL is ignored. Empty strings count as absent, so the text-only branch runs.
        String text = null, imageUrl = null, emoticon = null;
        if (choice != null) {
            text = choice.text;
            if (choice.image != null) {
                if (!TextUtils.isEmpty(choice.image.emoticon)) {
                    emoticon = choice.image.emoticon;
                } else if (!TextUtils.isEmpty(choice.image.url)) {
                    imageUrl = choice.image.url;
                }
            }
        } else {
            text = otherChoice.title;
            if (otherChoice.image != null) {
                if (!TextUtils.isEmpty(otherChoice.image.emoticon)) {
                    emoticon = otherChoice.image.emoticon;
                } else if (!TextUtils.isEmpty(otherChoice.image.url)) {
                    imageUrl = otherChoice.image.url;
                }
            }
        }
        holder.tvTitle.setText(text);

        // The activated state is set on the item view outside this method. It drives the emoticon
        // dimming, the overlay and the image border.
        boolean isSelected = holder.itemView.isActivated();
        if (emoticon != null) {
            holder.rootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.tvImage.setVisibility(View.VISIBLE);
            holder.tvImage.setText(emoticon);
            // An unselected emoticon row draws the emoticon and the title at half opacity, 0.5,
            // and a selected one at 1.
            setEmoticonAlpha(holder, isSelected ? 1 : 0.5f);
        } else if (imageUrl != null) {
            holder.rootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.ivImage.setVisibility(View.VISIBLE);
            GlideRequest<Drawable> glideRequest = GlideApp
                    .with(holder.ivImage)
                    .load(imageUrl)
                    .defaultPlaceholderAndFallback(context);
            // For example, imageSize 120 asks Glide for a 120 by 120 pixel image and sizes the
            // ImageView to match. A value of 0 sizes only the view, from the dimension resource.
            if (imageSize > 0) {
                glideRequest = glideRequest.override(imageSize);
                holder.ivImage.getLayoutParams().width = imageSize;
                holder.ivImage.getLayoutParams().height = imageSize;
            } else {
                // getDimension returns pixels as a float; the cast drops the fraction, so 47.9
                // becomes 47.
                int minImageSizeInPixels = (int) context.getResources().getDimension(R.dimen.choice_image_min_size);
                holder.ivImage.getLayoutParams().width = minImageSizeInPixels;
                holder.ivImage.getLayoutParams().height = minImageSizeInPixels;
            }
            if (showSelectionOverlay) {
                holder.ivSelectedOverlay.setVisibility(isSelected ? View.VISIBLE : View.GONE);
            } else {
                // A selected image without the overlay option is cropped to a circle with a
                // choice_image_border_width border in the primary colour. Unselected images load
                // uncropped.
                if (isSelected) {
                    int width = (int) context.getResources().getDimension(R.dimen.choice_image_border_width);
                    // getColor returns the resolved colour value, and the border step takes that
                    // value, not a resource id.
                    int colorResId = context.getResources().getColor(R.color.primary);
                    glideRequest = glideRequest.cropCircleWithBorder(width, colorResId);
                }
            }
            // into starts the load, so every option must be added to glideRequest before this
            // call.
            glideRequest.into(holder.ivImage);
        } else {
            // A text-only row gets the rounded selector background with padding of two margins at
            // start and end and one at top and bottom. For example, a 16 px margin gives 32, 16,
            // 32 and 16.
            holder.rootView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            int margin = (int) context.getResources().getDimension(R.dimen.activity_horizontal_margin);
            holder.tvTitle.setBackgroundResource(R.drawable.selector_rounded_background_purple);
            holder.tvTitle.setPaddingRelative(margin * 2, margin, margin * 2, margin);
        }
    }

    /**
     * Restores the background and padding captured at inflation, undoing the text-only branch. It
     * also hides all three optional views and resets the alpha to 1.
     */
    private void resetViewStates(ViewHolder holder) {
        holder.ivImage.setVisibility(View.GONE);
        holder.ivSelectedOverlay.setVisibility(View.GONE);
        holder.tvImage.setVisibility(View.GONE);
        holder.tvTitle.setBackground(holder.titleBackground);
        holder.tvTitle.setPaddingRelative(holder.titlePaddingStart, holder.titlePaddingTop,
                holder.titlePaddingEnd, holder.titlePaddingBottom);
        setEmoticonAlpha(holder, 1);
    }

    /**
     * The title's alpha moves with the emoticon's, so an unselected emoticon row dims as a whole.
     */
    private void setEmoticonAlpha(ViewHolder holder, float alpha) {
        holder.tvImage.setAlpha(alpha);
        holder.tvTitle.setAlpha(alpha);
    }

    public Choice getChoice() {
        return choice;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_text_with_image;
    }

    public OtherChoice getOtherChoice() {
        return otherChoice;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public void setShowSelectionOverlay(boolean showSelectionOverlay) {
        this.showSelectionOverlay = showSelectionOverlay;
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_text_with_image_clRootView)
        ViewGroup rootView;
        @BindView(R.id.item_text_with_image_ivImage)
        ImageView ivImage;
        @BindView(R.id.item_text_with_image_ivSelectedOverlay)
        ImageView ivSelectedOverlay;
        @BindView(R.id.item_text_with_image_tvImage)
        TextView tvImage;
        @BindView(R.id.item_text_with_image_tvTitle)
        TextView tvTitle;

        /**
         * Captured once, right after binding and before any bind changes tvTitle, so
         * resetViewStates can bring back the layout's original look.
         */
        final Drawable titleBackground;
        final int titlePaddingStart, titlePaddingTop, titlePaddingEnd, titlePaddingBottom;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
            titleBackground = tvTitle.getBackground();
            titlePaddingStart = tvTitle.getPaddingStart();
            titlePaddingTop = tvTitle.getPaddingTop();
            titlePaddingEnd = tvTitle.getPaddingEnd();
            titlePaddingBottom = tvTitle.getPaddingBottom();
        }
    }
}
