package com.talvafen.custom;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a horizontal list page by page, one page a fling, like a ViewPager.
 */
public class ExtendedPagerSnapHelper extends PagerSnapHelper {
}
