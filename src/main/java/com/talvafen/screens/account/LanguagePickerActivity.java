package com.talvafen.screens.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.listitems.SelectionOptionWithCheckMarkItem;
import com.talvafen.utils.GeneralHelpers;
import com.yariksoffice.lingver.Lingver;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.common.FlexibleItemDecoration;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lets user pick the app language. The current app language is listed first.
 * Selecting a language applies it to the app, syncs it to the user's profile and reloads the app.
 */
public class LanguagePickerActivity extends BaseActivity {
    private FlexibleAdapter<AbstractFlexibleItem> adapter;
    private String currentLanguageCode;
    @BindView(R.id.general_picker_rvList)
    RecyclerView rvList;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_general_picker;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupUI();
    }

    private void setupUI() {
        setHeaderBarTitle(getString(R.string.language_picker_title));
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);
        setHeaderBarRightIcon(0, View.GONE);

        currentLanguageCode = Lingver.getInstance().getLocale().getLanguage();

        List<AbstractFlexibleItem> items = getItems();
        adapter = new FlexibleAdapter<>(items);
        adapter.setMode(FlexibleAdapter.Mode.SINGLE);
        adapter.addListener((FlexibleAdapter.OnItemClickListener)
                (view, position) -> {
                    if (!adapter.isSelected(position)) {
                        adapter.toggleSelection(position);
                        adapter.notifyDataSetChanged();

                        // The subtitle holds the language code, as set up in getItems.
                        SelectionOptionWithCheckMarkItem selectedItem = (SelectionOptionWithCheckMarkItem)
                                adapter.getItem(position);
                        updateAppLanguage(selectedItem.getSubtitle());
                    }
                    return true;
                });
        // getItems puts the current language at index 0, so that row starts selected if it is offered.
        if (!items.isEmpty() && currentLanguageCode.equals(
                ((SelectionOptionWithCheckMarkItem) items.get(0)).getSubtitle())) {
            adapter.addSelection(0);
        }

        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new FlexibleItemDecoration(this)
                .withDivider(R.drawable.shape_divider_padding_horizontal));
    }

    /**
     * The profile sync sends the new language to the server and refetches the content that
     * depends on it; the app is then reloaded so every screen shows the new language. It is marked
     * as not synced on open, so the splash opens home again while the earlier screens still close.
     */
    private void updateAppLanguage(String selectedLanguageCode) {
        Lingver.getInstance().setLocale(this, selectedLanguageCode);
        TroveApp.getInstance().setDataSyncedOnAppOpen(false);
        TroveApp.getInstance().getUserProfileAndSyncDataIfNeeded();
        Navigator.showSplashScreen(this, true);
    }

    private List<AbstractFlexibleItem> getItems() {
        List<AbstractFlexibleItem> items = new ArrayList<>();
        SelectionOptionWithCheckMarkItem currentLanguageItem = null;

        // Two-letter ISO 639 language codes, one per language. Only languages that the profile can
        // name (a lang_<ISO3 code> string) are offered.
        for (String languageCode : Locale.getISOLanguages()) {
            Locale locale = new Locale(languageCode);
            // The name is shown in the language itself, e.g. "Deutsch" for de.
            String languageName = locale.getDisplayLanguage(locale);
            if (TextUtils.isEmpty(languageName) || languageName.equals(languageCode)
                    || GeneralHelpers.getStringResourceByName(this, "lang_" + locale.getISO3Language()) == null) {
                continue;
            }
            SelectionOptionWithCheckMarkItem item = new SelectionOptionWithCheckMarkItem(null,
                    languageName.substring(0, 1).toUpperCase(locale) + languageName.substring(1),
                    languageCode, R.drawable.ic_checked_circle);
            items.add(item);

            if (languageCode.equals(currentLanguageCode)) {
                currentLanguageItem = item;
            }
        }

        // Move the current app language to top.
        if (currentLanguageItem != null) {
            items.remove(currentLanguageItem);
            items.add(0, currentLanguageItem);
        }
        return items;
    }

    @OnClick(R.id.baseHeaderBar_ivLeftIcon)
    public void onBackClick() {
        finish();
    }
}
