/*
 * Supplies one page per SkinAnalysisReportActivity.SkinAnalysisImageType value to a ViewPager2,
 * each page a SkinAnalysisImageFragment built from the shared report images and score status. Both
 * values come in through the setters and are read only when a page is created, so they should be
 * set before the pager asks for pages or its data is refreshed.
 */
package com.talvafen.screens.analysis;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.talvafen.data.models.analysis.domain.SkinAnalysisReportImages;

public class SkinAnalysisPagerAdapter extends FragmentStateAdapter
{
    private SkinAnalysisReportImages skinAnalysisReportImages;
    private SkinAnalysisScoreStatus scoreStatus;

    //region Constructor

    public SkinAnalysisPagerAdapter(@NonNull FragmentActivity fragmentActivity)
    {
        super(fragmentActivity);
    }

    //endregion

    //region Overridden methods

    @NonNull
    @Override
    public Fragment createFragment(int position)
    {
        // The page position indexes the image-type enum directly, so page order follows the enum's
        // declaration order.
        SkinAnalysisReportActivity.SkinAnalysisImageType imageType = SkinAnalysisReportActivity.SkinAnalysisImageType.values()[position];
        return SkinAnalysisImageFragment.newInstance(skinAnalysisReportImages, imageType, scoreStatus);
    }

    @Override
    public int getItemCount()
    {
        // Reports zero pages until report images are set, so the pager stays empty instead of
        // building fragments without images.
        return skinAnalysisReportImages != null ? SkinAnalysisReportActivity.SkinAnalysisImageType.values().length : 0;
    }

    //endregion

    //region Public methods

    public void setScoreStatus(SkinAnalysisScoreStatus scoreStatus)
    {
        this.scoreStatus = scoreStatus;
    }

    public void setSkinAnalysisReportImages(SkinAnalysisReportImages skinAnalysisReportImages)
    {
        this.skinAnalysisReportImages = skinAnalysisReportImages;
    }

    //endregion
}
