/*
 * Shows a single routine that arrives as JSON in the intent extras. The screen has a header
 * colored and iconed by the routine's time of day, a step count, and the steps sorted by their
 * order. Tapping a product in a step opens that product's detail screen. getIntentData parses the
 * routine, then onCreate builds the header and adapter before filling the list, so the extra must
 * be present for the screen to render.
 */
package com.talvafen.screens.account.detail;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.base.Parser;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.OtherUserRoutineDetailItem;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class UserProfileDetailRoutineDetailActivity extends BaseActivity implements OtherUserRoutineDetailItem.Listener {

    public final static String EXTRA_USER_ROUTINE = "EXTRA_USER_ROUTINE";

    @BindView(R.id.header_bar_card_view)
    CardView cardView;

    @BindView(R.id.header_bar_ivBlurCircle)
    ImageView ivBlurCircle;

    @BindView(R.id.header_bar_ivTimeOfDay)
    ImageView ivTimeOfDay;

    @BindView(R.id.header_bar_ivLeftButton)
    ImageView ivBack;

    @BindView(R.id.header_bar_btnRightButton)
    Button btnHeaderRightCTA;

    @BindView(R.id.user_profile_detail_routine_detail_tvStepsCount)
    TextView tvStepsCount;

    @BindView(R.id.user_profile_detail_routine_detail_rvSteps)
    RecyclerView rvSteps;

    private UserRoutine userRoutine;

    private FlexibleAdapter<AbstractFlexibleItem> stepsAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_profile_detail_routine_detail;
    }

    @Override
    protected void getIntentData(Bundle extras) {
        // A missing extra leaves userRoutine null, and updateRoutineStepsUI and updateHeaderUI
        // both dereference it without a check.
        String routineJson = extras.getString(EXTRA_USER_ROUTINE);
        if (routineJson != null) {
            userRoutine = Parser.getInstance().parseUserRoutine(routineJson);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
        updateRoutineStepsUI();
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onClickProduct(SkinCareProduct product) {
        Navigator.showProductDetailScreen(this, product.id);
    }

    private void setupUI() {
        // White is used for both header title colors so the text stands out over the card, which
        // updateHeaderUI colors by time of day.
        int colorWhite = getResources().getColor(R.color.white);
        setHeaderBarTitlesColors(colorWhite, colorWhite);
        setHeaderBarRightIcon(0, View.GONE);
        ivBack.setImageResource(R.drawable.ripple_ic_back);
        ivBack.setVisibility(View.VISIBLE);

        stepsAdapter = new FlexibleAdapter<>(null);

        rvSteps.setAdapter(stepsAdapter);
        // Drag handles are enabled on the steps list.
        stepsAdapter.setHandleDragEnabled(true);
    }

    private void updateRoutineStepsUI() {
        updateHeaderUI(userRoutine);
        stepsAdapter.clear();
        // Null steps count as 0, so the label still renders.
        int stepsCount = userRoutine.steps != null ? userRoutine.steps.size() : 0;
        // Only counts above 1 take the plural string, so 0 and 1 both use text_step; 3 steps
        // formats as "3 " followed by text_steps.
        tvStepsCount.setText(String.format(Locale.getDefault(), "%d %s",
                stepsCount,
                getString(stepsCount > 1 ? R.string.text_steps : R.string.text_step)));
        if (userRoutine.steps != null && userRoutine.steps.size() > 0) {
            // Sorts the routine's own list in place by ascending order, so values 3, 1, 2 become
            // 1, 2, 3. Collections.sort is stable, so steps with equal order keep their relative
            // positions.
            Collections.sort(userRoutine.steps, (routine1, routine2) -> {
                if (routine1.order < routine2.order) {
                    return -1;
                } else if (routine1.order > routine2.order) {
                    return 1;
                }
                return 0;
            });
            List<AbstractFlexibleItem> stepItems = new ArrayList<>();
            for (RoutineStep step : userRoutine.steps) {
                OtherUserRoutineDetailItem stepItem = new OtherUserRoutineDetailItem(null, step);
                // Every item gets this activity as its listener, so product taps reach
                // onClickProduct.
                stepItem.setListener(this);
                stepItems.add(stepItem);
            }
            stepsAdapter.addItems(0, stepItems);
        }
        stepsAdapter.notifyDataSetChanged();
    }

    private void updateHeaderUI(UserRoutine userRoutine) {
        setHeaderBarTitle(userRoutine.name);
        // timeOfDay supplies the background color, blur circle and icon, so it must be non-null.
        // The same color goes to the status bar to match the card.
        int colorBg = getResources().getColor(userRoutine.timeOfDay.getBgColorResId());
        cardView.setCardBackgroundColor(colorBg);
        ivBlurCircle.setImageResource(userRoutine.timeOfDay.getBlurCircleResId());
        ivTimeOfDay.setImageResource(userRoutine.timeOfDay.getIconResId());
        UIHelpers.setStatusBarColor(this, colorBg);
    }
}
