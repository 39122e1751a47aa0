/*
 * Shows every ISO country in a single-select list, each row using the display name as its title
 * and the upper-case code as its subtitle. setupUI relies on initialSelectedCountryCode already
 * being read from the extras, because getItems uses it to choose which country moves to the top. A
 * click on an unselected row snapshots the current selection, checks the row and sends its code to
 * the user profile through the repository. The snapshot lets the error path restore the old check.
 */
package com.talvafen.screens.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.models.users.network.UpdateUserProfileRequest;
import com.talvafen.ui.listitems.SelectionOptionWithCheckMarkItem;
import com.talvafen.utils.DeviceInfoHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lets user pick his own region/country. The initial or device country is listed first.
 * Selecting a country immediately updates the user's region on his profile.
 */

public class CountryPickerActivity extends BaseActivity {
    /**
     * Optional extra holding a country code in any case. It decides the top row and, when it
     * matches, the pre-checked row.
     */
    public static final String EXTRA_INITIAL_SELECTED_COUNTRY_CODE = "EXTRA_INITIAL_SELECTED_COUNTRY_CODE";
    private static final String TAG = "CountryPickerActivity";
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private String initialSelectedCountryCode;
    /**
     * Holds the positions that were checked before the latest click, and the error handler
     * reselects them. It starts empty, so a failed first pick with no preselection leaves nothing
     * checked.
     */
    private List<Integer> previousSelectedPositions = new ArrayList<>();
    @BindView(R.id.general_picker_rvList)
    RecyclerView rvList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_general_picker;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // Null when the extra is absent, in which case getItems falls back to the device country.
        initialSelectedCountryCode = bundle.getString(EXTRA_INITIAL_SELECTED_COUNTRY_CODE, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
    }

    private void setupUI() {
        setHeaderBarTitle(getString(R.string.region_picker_title));
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);
        setHeaderBarRightIcon(0, View.GONE);

        List<AbstractFlexibleItem> items = getItems();

        adapter = new FlexibleAdapter<>(items);
        adapter.setMode(1); // Single selection.
        adapter.addListener((FlexibleAdapter.OnItemClickListener)
                (view, position) -> {
                    // Clicking the row that is already checked does nothing, so no duplicate
                    // profile update is sent.
                    if (!adapter.isSelected(position)) {
                        // Copied before toggling so that the error handler can put back the
                        // earlier check.
                        previousSelectedPositions = new ArrayList<>(adapter.getSelectedPositions());
                        adapter.toggleSelection(position);
                        adapter.notifyDataSetChanged();

                        // Update user profile.
                        SelectionOptionWithCheckMarkItem selectedItem = (SelectionOptionWithCheckMarkItem)
                                adapter.getItem(position);
                        // The subtitle holds the upper-case ISO code, which becomes the profile
                        // country value.
                        updateUserCountry(selectedItem.getSubtitle());
                    }
                    return true;
                });
        // Example: the extra "de" makes getItems put DE first, "DE" then equals item 0's subtitle,
        // and row 0 is checked. With no extra, the device country moves up but stays unchecked,
        // and a code missing from the list checks nothing.
        if (!TextUtils.isEmpty(initialSelectedCountryCode) && !items.isEmpty()
                && initialSelectedCountryCode.toUpperCase(Locale.US).equals(
                ((SelectionOptionWithCheckMarkItem) items.get(0)).getSubtitle())) {
            adapter.addSelection(0);
        }

        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new FlexibleItemDecoration(this)
                .withDivider(R.drawable.shape_divider_padding_horizontal));
    }

    /**
     * Called only after the click listener has already checked the row, so the list changes before
     * the server confirms.
     */
    private void updateUserCountry(String selectedCountryCode) {
        showLoading(R.string.text_saving);
        UpdateUserProfileRequest request = new UpdateUserProfileRequest();
        request.country = selectedCountryCode;

        // hideLoading runs on both success and error. The activity closes only after the saved
        // dialog is dismissed; on error, a log entry is written, the previous selection is
        // restored and the picker stays open.
        compositeDisposable.add(Repositories.getInstance().userRepository.updateUserProfile(request)
                .doOnTerminate(this::hideLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid,
                        R.string.text_saved, dialogInterface -> finish()),
                        error -> {
                            Log.e(TAG, error.getLocalizedMessage(), error);
                            adapter.clearSelection();
                            for (Integer p : previousSelectedPositions) {
                                adapter.addSelection(p);
                            }
                            adapter.notifyDataSetChanged();
                        }));
    }

    /**
     * Builds one item per code in Locale.getISOCountries order, then moves the user's country to
     * index 0.
     */
    private List<AbstractFlexibleItem> getItems() {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        String[] countries = Locale.getISOCountries();

        // The extra takes priority over the device country. Either may be lower case, which is why
        // the match compares upper-case forms.
        String userCountry = !TextUtils.isEmpty(initialSelectedCountryCode) ?
                initialSelectedCountryCode : DeviceInfoHelpers.getUserCountry(this);
        SelectionOptionWithCheckMarkItem userLocaleRelatedItem = null;

        // With an empty country array the list stays empty, and setupUI's isEmpty check then skips
        // preselection.
        if (countries.length > 0) {
            for (String countryCode : countries) {
                // Normalised so that the subtitle and the match both use upper case.
                countryCode = countryCode.toUpperCase(Locale.US);
                Locale locale = new Locale("", countryCode);
                String countryName = locale.getDisplayCountry();
                SelectionOptionWithCheckMarkItem item = new SelectionOptionWithCheckMarkItem(null,
                        countryName, countryCode, R.drawable.ic_checked_circle);
                items.add(item); // Add to bottom of list always.

                // Find out the region the user is using.
                if (userCountry != null
                        && userCountry.toUpperCase(Locale.US).equals(countryCode)) {
                    userLocaleRelatedItem = item;
                }
            }

            // Move the country that the user is in to top, for easier finding.
            if (userLocaleRelatedItem != null) {
                // Moving the item instead of adding it again keeps each country listed once.
                items.remove(userLocaleRelatedItem);
                items.add(0, userLocaleRelatedItem);
            }
        }
        return items;
    }

    @OnClick(R.id.baseHeaderBar_ivLeftIcon)
    public void onBackClick() {
        finish();
    }
}
