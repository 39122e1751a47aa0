package com.talvafen.screens.analysis;

import static com.talvafen.screens.Screens.held;
import static com.talvafen.screens.Screens.started;
import static com.talvafen.screens.Screens.tap;
import static com.talvafen.screens.Screens.waitUntil;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.R;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.SkinAnalysisReportState;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.analysis.network.SkinAnalysisRequest;
import com.talvafen.data.models.analysis.SkinAnalysisReportRepository;
import com.talvafen.data.models.selfie.domain.SelfiePhoto;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.Screens;
import com.talvafen.ui.listitems.SkinCareProductItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class RecommendedProductsActivityTest {

    @Test
    public void aRecommendedProductIsWishlistedAndUnwishlisted() {
        Screens.signIn("recommended@example.com");
        SkinAnalysisRequest request = new SkinAnalysisRequest();
        request.analysisImage = SelfiePhoto.fromStoragePath("private/me/analysis/1/analysis_image.jpg");
        request.landMarksPoints = Arrays.asList(Arrays.asList(10, 20), Arrays.asList(30, 20));
        SkinAnalysisReportRepository reports = Repositories.getInstance().skinAnalysisReportRepository;
        int id = reports.submitSkinAnalysisRequest(request).blockingFirst().id;
        SkinAnalysisReport[] report = new SkinAnalysisReport[1];
        waitUntil(() -> (report[0] = reports.getSkinAnalysisReportFromNetwork(id).blockingFirst()).state == SkinAnalysisReportState.SUCCESS);

        Activity host = Robolectric.setupActivity(Activity.class);
        Navigator.showRecommendedProductsScreen(host, report[0].recommendedProducts);
        RecommendedProductsActivity products = Robolectric.buildActivity(RecommendedProductsActivity.class, started(host)).setup().get();
        RecyclerView list = products.findViewById(R.id.recommended_products_rvList);
        waitUntil(() -> wishlistButton(list) != null);
        View button = wishlistButton(list);
        RecyclerView.ViewHolder row = list.findContainingViewHolder(button);
        SkinCareProductItem item = (SkinCareProductItem) ((FlexibleAdapter<?>) list.getAdapter()).getItem(row.getAdapterPosition());
        tap(button);
        waitUntil(() -> held("wishList") == 1 && item.getProduct().wishlistProductId != 0);
        tap(button);
        waitUntil(() -> held("wishList") == 0);
    }

    private static View wishlistButton(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View button = list.getChildAt(i).findViewById(R.id.item_skin_care_product_tvWishlist2);
            if (button != null) return button;
        }
        return null;
    }
}
