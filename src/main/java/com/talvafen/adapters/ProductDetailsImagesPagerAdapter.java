/*
 * Feeds a ViewPager with one ImageView per product photo URL. setURLs copies the list but does not
 * notify, so the caller calls notifyDataSetChanged before the pager reads getCount again.
 * instantiateItem makes a full-size view scaled to fit, adds it to the container and starts a
 * Glide load. The no-image drawable shows while the photo loads and if the load fails. destroyItem
 * removes the view, which is itself the page key.
 */
package com.talvafen.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.talvafen.GlideApp;
import com.talvafen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a product's photos, one image a page, fitted inside the page.
 */
public class ProductDetailsImagesPagerAdapter extends PagerAdapter {

    private final Context context;
    private final List<String> urls = new ArrayList<>();

    public ProductDetailsImagesPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the photos; a null list leaves none. The caller notifies the change.
     */
    public void setURLs(List<String> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
    }

    /**
     * getItemPosition keeps its default, so pages already built stay as they are after a notified
     * change. Only the count and newly built pages follow the new list.
     */
    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        container.addView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GlideApp.with(context)
                .load(urls.get(position))
                .placeholder(R.drawable.placeholder_product_no_image)
                .error(R.drawable.placeholder_product_no_image)
                .into(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
