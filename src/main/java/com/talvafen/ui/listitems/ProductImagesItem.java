/*
 * Shows a product's photos as one row in a FlexibleAdapter list. With no images it shows an
 * add-photo prompt whose guide view reports clicks to the Listener. With images it shows a nested
 * list, built by updateListPhotos, of one PhotoUploaderItem per photo plus an empty slot while
 * there are fewer than three. The same Listener, which extends PhotoUploaderItem.Listener, is
 * handed to every photo item, so one object handles both adding and per-photo events.
 */
package com.talvafen.ui.listitems;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.ui.listitems.PhotoUploaderItem.PhotoData;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ProductImagesItem extends AbstractSectionableItem<ProductImagesItem.ViewHolder, AbstractHeaderItem> {
    private boolean isInViewMode;

    private List<PhotoData> images;
    /**
     * Nested adapter for the photo list, created once per item and reused on every bind; its
     * contents are rebuilt each time.
     */
    private FlexibleAdapter<AbstractFlexibleItem> imagesAdapter = new FlexibleAdapter<>(null);


    public interface Listener extends PhotoUploaderItem.Listener {

        void onProductImagesAddPhotoClick(ProductImagesItem item);
    }

    private Listener listener;


    public ProductImagesItem(@Nullable AbstractHeaderItem header) {
        super(header);
    }


    /*
     * Properties
     */

    public void setImages(List<PhotoData> images) {
        // Keeps the given list itself. Changes to it show up only after the row is bound again.
        this.images = images;
    }

    public void setInViewMode(boolean inViewMode) {
        isInViewMode = inViewMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /*
     * Implementation
     */

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ProductImagesItem that = (ProductImagesItem) o;
        // Rows are equal when their image lists are equal, and only for the exact same class.
        return Objects.equals(images, that.images);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product_images;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // A null list and an empty list both take the add-photo branch.
        if (images != null && images.size() > 0) {
            holder.groupAddPhoto.setVisibility(View.GONE);

            holder.rvList.setVisibility(View.VISIBLE);
            holder.rvList.setAdapter(imagesAdapter);
            updateListPhotos();
        } else {
            holder.groupAddPhoto.setVisibility(View.VISIBLE);
            holder.rvList.setVisibility(View.GONE);

            holder.guideView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onProductImagesAddPhotoClick(this);
                }
            });
        }
        // Applies in both branches, so the add-photo tap area is disabled in view mode.
        holder.guideView.setEnabled(!isInViewMode);
    }

    private void updateListPhotos() {
        // Clearing first keeps a rebind from stacking a second set of photo items.
        imagesAdapter.clear();

        List<AbstractFlexibleItem> photoItems = new ArrayList<>();
        for (PhotoData imageData : images) {
            PhotoUploaderItem photoUploaderItem = new PhotoUploaderItem(null, imageData);
            // Photos can be deleted only outside view mode.
            photoUploaderItem.setDeletable(!isInViewMode);
            photoUploaderItem.setListener(listener);
            photoItems.add(photoUploaderItem);
        }
        // Append an empty slot for adding another photo, up to three in total
        if (photoItems.size() < 3) {
            // The empty slot carries null photo data and is added in view mode too. With two
            // photos the list ends with three items; with three or more, no slot is added.
            PhotoUploaderItem photoUploaderItem = new PhotoUploaderItem(null, null);
            photoUploaderItem.setDeletable(!isInViewMode);
            photoUploaderItem.setListener(listener);
            photoItems.add(photoUploaderItem);
        }
        // Inserts all items at the start of the cleared adapter, then forces a full redraw.
        imagesAdapter.addItems(0, photoItems);
        imagesAdapter.notifyDataSetChanged();
    }

    /**
     * Holds the prompt group, guide view and nested list, filled by ButterKnife.bind.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_product_images_groupAddPhoto)
        Group groupAddPhoto;
        @BindView(R.id.item_product_images_guideView)
        View guideView;
        @BindView(R.id.item_product_images_rvList)
        RecyclerView rvList;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            ButterKnife.bind(this, view);
        }
    }
}
