/*
 * Shows every SkinCareCategory as a selectable cell in a three-column grid, lets the user pick
 * one, and on Apply hands that category to the navigator as the screen's result. onCreate sets the
 * layout, binds the views, then sets up the toolbar and the grid, which rely on those bound
 * fields. The adapter works in single-selection mode, and each tap toggles a cell and enables
 * Apply only while one cell is selected.
 */
package com.talvafen.activities;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.activities.base.TroveBaseActivity;
import com.talvafen.adapters.items.SkinCareTipsFilterItem;
import com.talvafen.models.products.SkinCareCategory;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.SelectableAdapter;

import java.util.ArrayList;
import java.util.List;

public class SkinCareTipsFilterActivity extends TroveBaseActivity {

    public static final String EXTRA_SELECTED_SKIN_CARE_TIP = "EXTRA_SELECTED_SKIN_CARE_TIP";

    public static final int REQUEST_CODE_SKIN_CARE_TIPS_FILTER = 1001;

    /**
     * Built in setupSkinCareTipsRecycler; onApplyClick reads the chosen position from its
     * selection.
     */
    private FlexibleAdapter<SkinCareTipsFilterItem> skinCareTipsAdapter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.recycler_skin_care_tips)
    RecyclerView recyclerSkinCareTips;

    @BindView(R.id.button_apply)
    Button buttonApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skin_care_tips_filter);

        // Must follow setContentView so the bound views exist, and precede the setup calls that
        // use them.
        ButterKnife.bind(this);

        setupToolbar();
        setupSkinCareTipsRecycler();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.skin_care_tips_filter_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The close menu item behaves like the back button; any other item falls through to
            // the base class.
            case R.id.action_close: {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.button_apply)
    public void onApplyClick() {
        // get(0) needs a non-empty selection; in single mode the list holds at most one position,
        // so index 0 is the chosen cell.
        List<Integer> selectedPositions = skinCareTipsAdapter.getSelectedPositions();
        final int selectedIndex = selectedPositions.get(0);
        final SkinCareTipsFilterItem filterItem = skinCareTipsAdapter.getItem(selectedIndex);

        // A null item leaves the screen open and returns nothing.
        if (filterItem != null) {
            SkinCareCategory selectedSkinCareCategory = filterItem.getType();
            navigator.returnSkinCareTipsFilterResult(this, selectedSkinCareCategory);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();

        if (actionBar != null) {
            // Hides the home, up and title parts, so the toolbar shows just the inflated menu.
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    private void setupSkinCareTipsRecycler() {
        // Three columns, so for example seven categories would lay out as rows of 3, 3 and 1.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);

        recyclerSkinCareTips.setLayoutManager(layoutManager);
        recyclerSkinCareTips.setHasFixedSize(true);
        // With no item animator, the full-range refresh on every tap redraws cells without change
        // animations.
        recyclerSkinCareTips.setItemAnimator(null);

        List<SkinCareTipsFilterItem> filterItems = new ArrayList<>();

        // One item per enum constant in declaration order, so adapter positions follow
        // SkinCareCategory.values().
        for (final SkinCareCategory skinCareCategory : SkinCareCategory.values()) {
            filterItems.add(new SkinCareTipsFilterItem(skinCareCategory));
        }

        skinCareTipsAdapter = new FlexibleAdapter<>(filterItems);
        skinCareTipsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (v, position) -> {
            // In single mode selecting a cell clears the old one, and tapping the selected cell
            // deselects it, which leaves zero selected and disables Apply; refreshing every item
            // redraws both the old and the new cell.
            skinCareTipsAdapter.toggleSelection(position);
            skinCareTipsAdapter.notifyItemRangeChanged(0, skinCareTipsAdapter.getItemCount());
            buttonApply.setEnabled(skinCareTipsAdapter.getSelectedItemCount() > 0);

            return false;
        });
        skinCareTipsAdapter.setMode(SelectableAdapter.Mode.SINGLE);

        recyclerSkinCareTips.setAdapter(skinCareTipsAdapter);
    }
}
