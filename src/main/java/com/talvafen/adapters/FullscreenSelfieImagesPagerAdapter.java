/*
 * Feeds a ViewPager with one PhotoView per URL, kept in the adapter's own list. updateData copies
 * the list and notifies the pager. Because getItemPosition answers POSITION_NONE, the pager then
 * drops every page and calls instantiateItem again. That builds a fresh full-size PhotoView, adds
 * it to the container and starts a Glide load of the URL. destroyItem removes the view, and
 * isViewFromObject matches by identity because the page object is the view itself.
 */
package com.talvafen.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.github.chrisbanes.photoview.PhotoView;
import com.talvafen.GlideApp;
import com.talvafen.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of selfies shown full screen, one zoomable photo a page.
 */
public class FullscreenSelfieImagesPagerAdapter extends PagerAdapter {

    private final Context context;
    /**
     * This is the adapter's own copy, so later changes to the caller's list do not reach the pager
     * until updateData runs again.
     */
    private final List<String> urls = new ArrayList<>();

    public FullscreenSelfieImagesPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the photos and redraws the pages; a null list leaves none.
     */
    public void updateData(List<String> urls) {
        this.urls.clear();
        if (urls != null) {
            this.urls.addAll(urls);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView photoView = new PhotoView(context);
        container.addView(photoView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        GlideApp.with(context)
                .load(urls.get(position))
                .error(R.drawable.placeholder_no_image_default)
                .into(photoView);
        return photoView;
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
