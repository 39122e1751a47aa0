/*
 * Shows the signed-in user's profile screen: a header with avatar, name, email and skin type, a
 * subscription panel, and a list of settings sections built from nested enums. Two LiveData
 * observers feed user and daily-reminder data into shared fields. Each non-null user emission and
 * every reminder emission re-runs updateUI, which draws nothing until a user has arrived and then
 * rebuilds the whole section list. Row positions come from enum ordinals: the list holds one row
 * per ProfileSection in declaration order, and each row holds one entry per constant of its
 * section enum. The scroll target and the click handler therefore map indices straight back to
 * constants. Taps on rows, header buttons and account actions are handed to Navigator, dialogs or
 * the user repository.
 */
package com.talvafen.screens.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.base.TroveApp;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.DatabaseModel;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.reminders.domain.DailyReminder;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.quiz.QuizActivity;
import com.talvafen.screens.quiz.QuizDataHolder;
import com.talvafen.screens.quiz.QuizFragment;
import com.talvafen.ui.listitems.SettingsSectionItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Implements SettingsSectionItem.Listener so that every section row built in updateSettingsUI
 * reports taps on its entries back to onSectionSettingItemClick.
 */
public class UserProfileActivity extends BaseActivity implements SettingsSectionItem.Listener {

    /**
     * Log tag, used when deleting the account fails.
     */
    private static final String TAG = UserProfileActivity.class.getSimpleName();

    /**
     * Intent extra holding a ProfileSection ordinal; the screen scrolls to that section once the
     * list has been laid out.
     */
    public static final String EXTRA_SCROLL_TO_SECTION = "EXTRA_SCROLL_TO_SECTION";

    @BindView(R.id.user_profile_scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.user_profile_rvList)
    RecyclerView rvList;

    @BindView(R.id.user_profile_ivAvatar)
    ImageView ivAvatar;

    @BindView(R.id.user_profile_tvName)
    TextView tvName;

    @BindView(R.id.user_profile_tvEmail)
    TextView tvEmail;

    @BindView(R.id.user_profile_tvSkinType)
    TextView tvSkinType;

    @BindView(R.id.user_profile_tvPremiumMember)
    TextView tvPremiumUser;

    @BindView(R.id.user_profile_unlockOption)
    ViewGroup unlockOption;

    @BindView(R.id.user_profile_ivBlurCircle)
    ImageView ivBlurCircle;

    @BindView(R.id.user_profile_tvSubscriptionOptionTitle)
    TextView tvSubscriptionOptionTitle;

    @BindView(R.id.user_profile_ivSubscriptionOptionArrow)
    ImageView ivSubscriptionOptionArrow;

    @BindView(R.id.user_profile_tvClearDb)
    TextView tvClearDb;

    /**
     * Holds one SettingsSectionItem per ProfileSection and is cleared and refilled on every
     * updateSettingsUI call, so an adapter position equals a ProfileSection ordinal.
     */
    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    /**
     * Latest user from the repository, null until the first non-null emission; the drawing helpers
     * and click handlers depend on it being set.
     */
    private User user;
    /**
     * Latest non-empty reminder list; a null or empty emission keeps the previous value, so this
     * is null only until reminders first arrive.
     */
    private List<DailyReminder> dailyReminders;
    /**
     * Initially read in onCreate and re-read on each user emission; it picks the subscription
     * panel style and decides what the subscription buttons open.
     */
    private boolean isSubscribed;

    /**
     * Section to bring into view, taken from the intent extra and set back to null once the scroll
     * has happened.
     */
    private ProfileSection scrollToSection;

    /**
     * Top-level sections in display order; each constant's ordinal is both its adapter position
     * and the sectionNumber passed to onSectionSettingItemClick, so reordering constants moves
     * rows and click handling together.
     */
    public enum ProfileSection {
        MY_SKIN,
        MY_SAVED_ITEMS,
        NOTIFICATIONS,
        SETTINGS,
        LEGAL
    }

    @Override
    protected void getIntentData(Bundle b) {
        // -1 is the default for a missing key and means no scroll target; any other value must be
        // a valid ordinal, because values()[n] throws for an index outside 0 to 4.
        int sectionOrdinal = b.getInt(EXTRA_SCROLL_TO_SECTION, -1);
        if (sectionOrdinal != -1) {
            this.scrollToSection = ProfileSection.values()[sectionOrdinal];
        }
    }

    /**
     * Entries of the My skin section in display order; the click handler resolves itemNumber with
     * values()[itemNumber], so this order decides both the label and the action of each entry.
     */
    public enum SectionMySkin {
        SKIN_GOALS(R.string.skin_goals),
        SKIN_TYPE(R.string.skin_type),
        SKIN_TYPE_QUIZ(R.string.do_skin_type_quiz),
        SKIN_CONCERNS(R.string.skin_concerns);

        private int titleResId;

        SectionMySkin(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Single entry for the saved items section; tapping it opens the saved insights screen.
     */
    public enum SectionSavedContent {
        SAVED_CONTENT(R.string.text_saved_content);

        private int titleResId;

        SectionSavedContent(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Each constant maps to one ReminderType in both updateSettingsUI and the click handler
     * (morning, evening, selfie); the two switches have to stay in step.
     */
    public enum SectionNotifications {
        DAILY_MORNING_LOG(R.string.daily_reminder_morning_log_title),
        DAILY_EVENING_LOG(R.string.daily_reminder_evening_log_title),
        DAILY_SELFIE_LOG(R.string.daily_reminder_selfie_log_title);

        private int titleResId;

        SectionNotifications(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Settings entries in display order; only LANGUAGE, REGION and LIKE_US are given subtitles,
     * the others show their title with a null subtitle.
     */
    public enum SectionSettings {
        LANGUAGE(R.string.language),
        REGION(R.string.region),
        LIKE_US(R.string.like_us),
        FAQS(R.string.faqs),
        CONTACT_US(R.string.contact_us);

        private int titleResId;

        SectionSettings(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    /**
     * Legal entries; each one opens a fixed page in the in-app browser.
     */
    public enum SectionLegal {
        PRIVACY_POLICY(R.string.privacy_policy),
        TERMS_OF_SERVICE(R.string.terms_of_service);

        private int titleResId;

        SectionLegal(int titleResId) {
            this.titleResId = titleResId;
        }

        public int getTitleResId() {
            return titleResId;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_user_profile;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initial value only; the user observer re-reads it before every redraw.
        isSubscribed = TroveApp.getInstance().isSubscribed();
        setupUI();
    }

    private void setupUI() {
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);
        setHeaderBarRightIcon(0, View.GONE);
        // Starts with no items; rows are added only by updateSettingsUI once a user is known.
        adapter = new FlexibleAdapter<>(null);
        // The adapter-level listener does nothing but return true; taps on entries inside a
        // section reach onSectionSettingItemClick through the listener set on each
        // SettingsSectionItem.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position)
                -> true);
        rvList.setAdapter(adapter);

        // Observer tied to this activity's lifecycle; a null emission is ignored, so a user
        // already on screen stays there.
        Repositories.getInstance().userRepository.getLiveDataCurrentUser().observe(this, resDBUser -> {
            if (resDBUser != null) {

                // Re-reading subscription state here lets a change show up with the next user
                // update.
                isSubscribed = TroveApp.getInstance().isSubscribed();
                this.user = resDBUser.toDomainModel();
                updateUI();
            }
        });

        // Reminders can arrive before the user; they are stored here and drawn once updateUI finds
        // a user. updateUI is called even for an empty emission, so the list is still refreshed.
        Repositories.getInstance().dailyReminderRepository.getLiveDataUserDailyReminders().observe(this, resUserDailyReminders -> {
            if (resUserDailyReminders != null && resUserDailyReminders.size() > 0) {
                this.dailyReminders = DatabaseModel.toDomainModels(resUserDailyReminders);
            }
            updateUI();
        });

        // Scroll to the requested section once the list has been laid out
        if (scrollToSection != null) {
            // The listener runs on every layout pass until a view holder exists at the target
            // position, which is the section's ordinal because each ProfileSection yields exactly
            // one row. While no user has loaded the list is empty, so it keeps waiting.
            rvList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    RecyclerView.ViewHolder viewHolder = rvList.findViewHolderForAdapterPosition(scrollToSection.ordinal());
                    if (viewHolder != null) {
                        View targetView = viewHolder.itemView;
                        int x = (int) targetView.getX();
                        // Scrolls to the bottom edge of the target row: a row at y 400 with height
                        // 300 gives scrollTo(x, 700).
                        int y = (int) (targetView.getY() + targetView.getHeight());
                        scrollView.scrollTo(x, y);
                        // Clearing the target and removing the listener make the scroll happen
                        // once; later layout passes caused by list rebuilds leave the scroll
                        // position alone.
                        scrollToSection = null;
                        rvList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
        }
    }

    private void updateUI() {
        // Both observers call this; nothing is drawn until the user is known, which is what lets
        // the helpers below dereference user without their own checks.
        if (this.user == null) {
            return;
        }
        updateUserInfo();
        updateSubscriptionInfoUI();
        updateSettingsUI();
    }

    private void updateUserInfo() {
        // A remote image is loaded only when the user has a stored photo or a non-empty gravatar
        // URL; otherwise the no-avatar placeholder is set directly.
        if (user != null && (user.profilePhoto != null || !TextUtils.isEmpty(user.gravatarUrl))) {
            // Corner radius is half the avatar dimension, which cuts a square image to a circle: a
            // 96 px avatar gets radius 48.
            int size = (int) (getResources().getDimension(R.dimen.user_profile_avatar_size) / 2);
            GlideApp.with(this)
                    .load(GeneralHelpers.getProfilePhotoStorageReference(user.profilePhoto, user.gravatarUrl, true))
                    .defaultPlaceholder(this)
                    .error(R.drawable.placeholder_no_image_default)
                    .fallback(R.drawable.placeholder_no_image_default)
                    .centerCropWithRoundedCorners(size)
                    .into(ivAvatar);
        } else {
            ivAvatar.setImageResource(R.drawable.placeholder_no_avatar);
        }

        // Each header text is hidden when its value is empty, so the header collapses instead of
        // showing blank lines.
        if (!TextUtils.isEmpty(user.name)) {
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(user.name);
        } else {
            tvName.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(user.email)) {
            tvEmail.setVisibility(View.VISIBLE);
            tvEmail.setText(user.email);
        } else {
            tvEmail.setVisibility(View.GONE);
        }

        if (user.skinType != null) {
            tvSkinType.setVisibility(View.VISIBLE);
            tvSkinType.setText(user.skinType.getDisplayTextResId());
        } else {
            tvSkinType.setVisibility(View.GONE);
        }
    }

    private void updateSubscriptionInfoUI() {
        if (user == null) {
            return;
        }

        // Subscribed users get a white panel with the subscription title and no lock icon;
        // everyone else gets the primary-colored unlock panel with a lock drawable, the blur
        // circle and white text.
        if (isSubscribed) {
            tvPremiumUser.setVisibility(View.VISIBLE);
            unlockOption.setBackgroundResource(R.color.white);
            ivBlurCircle.setVisibility(View.GONE);
            UIHelpers.setTextAppearance(tvSubscriptionOptionTitle, R.style.UI_Text_Heading3);
            tvSubscriptionOptionTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            tvSubscriptionOptionTitle.setTextColor(getResources().getColor(R.color.mainDark));
            tvSubscriptionOptionTitle.setText(R.string.subscription);
            UIHelpers.setImageTintResource(ivSubscriptionOptionArrow, R.color.secondary);
        } else {
            tvPremiumUser.setVisibility(View.GONE);
            unlockOption.setBackgroundResource(R.color.primary);
            ivBlurCircle.setVisibility(View.VISIBLE);
            UIHelpers.setTextAppearance(tvSubscriptionOptionTitle, R.style.UI_Text_Text2);
            tvSubscriptionOptionTitle.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_lock, 0, 0, 0);
            tvSubscriptionOptionTitle.setTextColor(getResources().getColor(R.color.white));
            // The two unlock strings are joined with a newline so the title spans two lines.
            tvSubscriptionOptionTitle.setText(String.format("%s\n%s",
                    getString(R.string.unlock_troveskin),
                    getString(R.string.unlock_troveskin_2)));
            UIHelpers.setImageTintResource(ivSubscriptionOptionArrow, R.color.white);
        }
    }

    private void updateSettingsUI() {
        // The list is rebuilt from scratch on each call; clearing first keeps one row per section
        // instead of appending duplicates on every emission.
        adapter.clear();

        List<AbstractFlexibleItem> items = new ArrayList<>();
        // Each of the five constants sets sectionItem below, so the list gets exactly one row per
        // ProfileSection in declaration order, keeping positions equal to ordinals.
        for (ProfileSection profileSection : ProfileSection.values()) {

            SettingsSectionItem sectionItem = null;

            switch (profileSection) {
                case MY_SKIN:
                    // Entries are title/subtitle pairs; the goals and concerns subtitles come from
                    // the join helpers further down and are null when nothing is set.
                    List<Pair<String, String>> mySkinItems = new ArrayList<>();
                    for (SectionMySkin section : SectionMySkin.values()) {
                        String skinSubtitle;
                        switch (section) {
                            case SKIN_GOALS:
                                skinSubtitle = getUserSkinGoals();
                                mySkinItems.add(Pair.create(getString(section.getTitleResId()), skinSubtitle));
                                break;
                            case SKIN_TYPE:
                                skinSubtitle = user.skinType != null ? getString(user.skinType.getDisplayTextResId()) : null;
                                mySkinItems.add(Pair.create(getString(section.getTitleResId()), skinSubtitle));
                                break;
                            case SKIN_CONCERNS:
                                skinSubtitle = getUserSkinConcerns();
                                mySkinItems.add(Pair.create(getString(section.getTitleResId()), skinSubtitle));
                                break;
                            // The quiz entry has no subtitle; tapping it opens the skin type quiz
                            // rather than an editor.
                            case SKIN_TYPE_QUIZ:
                            default:
                                mySkinItems.add(Pair.create(getString(section.getTitleResId()), null));
                                break;
                        }
                    }
                    sectionItem = new SettingsSectionItem(null, getString(R.string.my_skin), mySkinItems);
                    break;

                case MY_SAVED_ITEMS:
                    List<Pair<String, String>> savedContentItems = new ArrayList<>();
                    for (SectionSavedContent section : SectionSavedContent.values()) {
                        String skinSubtitle;
                        switch (section) {
                            case SAVED_CONTENT:
                            default:
                                // Saved content uses an empty string as its subtitle rather than
                                // null.
                                skinSubtitle = "";
                                savedContentItems.add(Pair.create(getString(section.getTitleResId()), skinSubtitle));
                                break;
                        }
                    }
                    sectionItem = new SettingsSectionItem(null, "My saved items", savedContentItems);
                    // Saved items and reminders set their entry subtitles to the bottom display
                    // position; the other sections keep the item's default.
                    sectionItem.setItemSubtitleDisplayPosition(SettingsSectionItem.ItemSubtitleDisplayPosition.BOTTOM);
                    break;

                case NOTIFICATIONS:
                    List<Pair<String, String>> notificationItems = new ArrayList<>();
                    for (SectionNotifications section : SectionNotifications.values()) {
                        // Same section-to-type mapping as in onSectionSettingItemClick; any other
                        // constant falls back to the morning routine.
                        ReminderType type = null;
                        switch (section) {
                            case DAILY_EVENING_LOG:
                                type = ReminderType.EVENING_ROUTINE;
                                break;
                            case DAILY_SELFIE_LOG:
                                type = ReminderType.SELFIE_LOG;
                                break;
                            case DAILY_MORNING_LOG:
                            default:
                                type = ReminderType.MORNING_ROUTINE;
                                break;
                        }

                        String reminderSubtitle = null;
                        // Only an active reminder of the matching type gives a subtitle, and the
                        // first match in list order wins; inactive or missing reminders leave the
                        // subtitle null.
                        if (dailyReminders != null && dailyReminders.size() > 0) {
                            for (DailyReminder reminder : dailyReminders) {
                                if (reminder.isActive && reminder.type == type) {
                                    reminderSubtitle = reminder.triggerTime;
                                    break;
                                }
                            }
                        }

                        // A non-empty trigger time is passed through GeneralHelpers.getTimeOfDay
                        // and prefixed with the reminder subtitle string, joined by a space.
                        if (!TextUtils.isEmpty(reminderSubtitle)) {
                            reminderSubtitle = String.format(Locale.getDefault(), "%s %s",
                                    getString(R.string.profile_reminder_notification_subtitle),
                                    GeneralHelpers.getTimeOfDay(reminderSubtitle));
                        }

                        notificationItems.add(Pair.create(getString(section.getTitleResId()), reminderSubtitle));
                    }
                    sectionItem = new SettingsSectionItem(null, getString(R.string.profile_reminders), notificationItems);
                    sectionItem.setItemSubtitleDisplayPosition(SettingsSectionItem.ItemSubtitleDisplayPosition.BOTTOM);
                    break;

                case SETTINGS:
                    List<Pair<String, String>> settingsItems = new ArrayList<>();
                    for (SectionSettings section : SectionSettings.values()) {
                        String stringResource;
                        String subtitle;
                        switch (section) {
                            case LANGUAGE:
                                // Builds a resource name from the user's language code, for
                                // example lang fr gives lang_fr (a null code gives lang_null), and
                                // looks it up by name; if none is found the generic unknown text
                                // is shown.
                                String placeholderLanguage = String.format(Locale.US, "lang_%s", user.lang);
                                stringResource = GeneralHelpers.getStringResourceByName(this, placeholderLanguage);
                                subtitle = stringResource != null ? stringResource : getString(R.string.text_unknown);
                                settingsItems.add(Pair.create(getString(section.getTitleResId()), subtitle));
                                break;

                            case REGION:
                                // Region subtitle is the display name GeneralHelpers returns for
                                // the stored country code.
                                subtitle = GeneralHelpers.getCountryDisplayName(user.country);
                                settingsItems.add(Pair.create(getString(section.getTitleResId()), subtitle));
                                break;

                            case LIKE_US:
                                subtitle = getString(R.string.rate_us);
                                settingsItems.add(Pair.create(getString(section.getTitleResId()), subtitle));
                                break;

                            case CONTACT_US:
                            case FAQS:
                            default:
                                settingsItems.add(Pair.create(getString(section.getTitleResId()), null));
                                break;
                        }
                    }
                    sectionItem = new SettingsSectionItem(null, getString(R.string.settings), settingsItems);
                    break;

                case LEGAL:
                    List<Pair<String, String>> legalItems = new ArrayList<>();
                    for (SectionLegal section : SectionLegal.values()) {
                        legalItems.add(Pair.create(getString(section.getTitleResId()), null));
                    }
                    sectionItem = new SettingsSectionItem(null, getString(R.string.legal), legalItems);
                    break;

                default:
                    break;
            }

            if (sectionItem != null) {
                sectionItem.setListener(this);
                items.add(sectionItem);
            }
        }
        // Items are inserted as one block at position 0 into the just-cleared adapter, then the
        // whole list is redrawn.
        adapter.addItems(0, items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSectionSettingItemClick(SettingsSectionItem sectionSettingItem, int sectionNumber, int itemNumber) {
        // sectionNumber and itemNumber index the enums directly, relying on updateSettingsUI
        // having built rows and entries in enum order; rows exist only after a user has loaded, so
        // user is non-null here.
        switch (ProfileSection.values()[sectionNumber]) {
            case MY_SKIN:
                QuizActivity.SubmissionType submissionType = null;
                List<QuizDataHolder> quizDataHolders = new ArrayList<>();
                // Each editor branch builds one quiz page and sets submissionType; the quiz screen
                // opens below only when a type was set.
                switch (SectionMySkin.values()[itemNumber]) {
                    case SKIN_GOALS:
                        List<String> skinGoalsOptions = getSkinGoalsOptions();
                        QuizDataHolder skinGoalsDataHolder = new QuizDataHolder(getString(R.string.skin_goals_question_title),
                                getString(R.string.select_more_than_one),
                                skinGoalsOptions, 2,
                                QuizFragment.QuizItemType.CHIP, true);
                        skinGoalsDataHolder.othersHint = getString(R.string.skin_goals_hint);

                        // Pre-selects the goals the user already has; indices must match the order
                        // of getSkinGoalsOptions, with 6 meaning Others and carrying the free
                        // text.
                        Pair<List<Integer>, String> skinGoalsInitialSelectionData = getUserSkinGoalsAsInitialSelectedOptions();
                        if (skinGoalsInitialSelectionData.first != null) {
                            skinGoalsDataHolder.initialSelectedOptions = skinGoalsInitialSelectionData.first;
                        }
                        if (skinGoalsInitialSelectionData.second != null) {
                            skinGoalsDataHolder.initialOthersText = skinGoalsInitialSelectionData.second;
                        }
                        quizDataHolders.add(skinGoalsDataHolder);
                        submissionType = QuizActivity.SubmissionType.SKIN_GOALS;
                        break;

                    case SKIN_TYPE:
                        List<String> skinTypeOptions = getSkinTypeOptions();
                        QuizDataHolder skinTypeDataHolder = new QuizDataHolder(getString(R.string.skin_type_question_title),
                                null,
                                skinTypeOptions, 1,
                                QuizFragment.QuizItemType.CHIP, false,
                                R.string.skin_type_quiz_cta_title,
                                R.string.skin_type_quiz_cta_subtitle);

                        // Pre-selects the SkinType ordinal, which lines up with getSkinTypeOptions
                        // because both follow SkinType.values() order; null when no type is set.
                        List<Integer> initialSelectionData = getUserSkinTypeAsInitialSelectedOptions();
                        if (initialSelectionData != null) {
                            skinTypeDataHolder.initialSelectedOptions = initialSelectionData;
                        }
                        quizDataHolders.add(skinTypeDataHolder);
                        submissionType = QuizActivity.SubmissionType.SKIN_TYPE;
                        break;

                    case SKIN_CONCERNS:
                        List<String> skinConcernsOptions = getSkinConcernsOptions();
                        QuizDataHolder skinConcernsDataHolder = new QuizDataHolder(getString(R.string.skin_type_quiz_2_title),
                                getString(R.string.select_more_than_one),
                                skinConcernsOptions, 2,
                                QuizFragment.QuizItemType.CHIP, true);
                        skinConcernsDataHolder.othersHint = getString(R.string.skin_concerns_hint);

                        // Same pre-selection as for goals, with indices following
                        // getSkinConcernsOptions and 12 meaning Others.
                        Pair<List<Integer>, String> skinConcernsInitialSelectionData = getUserSkinConcernsAsInitialSelectedOptions();
                        if (skinConcernsInitialSelectionData.first != null) {
                            skinConcernsDataHolder.initialSelectedOptions = skinConcernsInitialSelectionData.first;
                        }
                        if (skinConcernsInitialSelectionData.second != null) {
                            skinConcernsDataHolder.initialOthersText = skinConcernsInitialSelectionData.second;
                        }
                        quizDataHolders.add(skinConcernsDataHolder);
                        submissionType = QuizActivity.SubmissionType.SKIN_CONCERNS;
                        break;

                    case SKIN_TYPE_QUIZ:
                        // Opens the full skin type quiz and leaves submissionType null, so no
                        // editor screen follows.
                        Navigator.showSkinTypeQuizScreen(this);
                        break;
                }

                if (submissionType != null) {
                    String primaryButtonText = getString(R.string.text_save);
                    // All three editors open the quiz screen with the Save label, the single
                    // prepared page and the submission type of the edited field.
                    Navigator.showQuizScreen(this, primaryButtonText, quizDataHolders, submissionType);
                }

                break;

            case MY_SAVED_ITEMS:
                switch (SectionSavedContent.values()[itemNumber]) {
                    case SAVED_CONTENT:
                    default:
                        Navigator.openSavedInsightsScreen(this);
                        break;
                }
                break;

            case NOTIFICATIONS:
                // Maps the entry to a ReminderType the same way the list does.
                ReminderType type = null;
                switch (SectionNotifications.values()[itemNumber]) {
                    case DAILY_EVENING_LOG:
                        type = ReminderType.EVENING_ROUTINE;
                        break;
                    case DAILY_SELFIE_LOG:
                        type = ReminderType.SELFIE_LOG;
                        break;
                    case DAILY_MORNING_LOG:
                    default:
                        type = ReminderType.MORNING_ROUTINE;
                        break;
                }
                DailyReminder reminderObj = null;
                // Unlike the subtitle lookup, this takes the first reminder of the type whether it
                // is active or not; an existing reminder is opened by id, otherwise the reminder
                // screen is opened with the type alone.
                if (dailyReminders != null && dailyReminders.size() > 0) {
                    for (DailyReminder reminder : dailyReminders) {
                        if (type == reminder.type) {
                            reminderObj = reminder;
                            break;
                        }
                    }
                }
                if (reminderObj != null) {
                    Navigator.showReminderScreen(this, reminderObj.id);
                } else {
                    Navigator.showReminderScreen(this, type);
                }
                break;

            case SETTINGS:
                switch (SectionSettings.values()[itemNumber]) {
                    case LANGUAGE:
                        Navigator.showLanguagePickerScreen(this);
                        break;

                    case REGION:
                        // Passes the user's current country code to the picker.
                        Navigator.showCountryPickerScreen(this, user.country);
                        break;

                    case FAQS:
                        Navigator.showInAppBrowser(this, "https://www.company.example");
                        break;

                    case CONTACT_US:
                        Navigator.showContactUsEmailForm(this);
                        break;

                    case LIKE_US:
                        Navigator.openPlayStoreAppLandingPage(this);
                        break;
                }
                break;

            case LEGAL:
                switch (SectionLegal.values()[itemNumber]) {
                    case PRIVACY_POLICY:
                        Navigator.showInAppBrowser(this, "https://www.company.example/privacy-policy");
                        break;

                    case TERMS_OF_SERVICE:
                        Navigator.showInAppBrowser(this, "https://www.company.example/terms-of-use");
                        break;
                }
                break;
        }
    }

    /**
     * Header back icon closes the screen.
     */
    @OnClick(R.id.ui_header_bar_ivLeft)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.user_profile_btnEditProfile)
    public void onEditProfileClick() {
        Navigator.showEditProfileScreen(this);
    }

    @OnClick(R.id.user_profile_unlockOption)
    public void onUnlockClick() {
        // The details dialog opens only when a loaded user has a subscription record and the app
        // reports an active subscription; any other combination leads to the subscription screen.
        if (user != null && user.subscription != null && isSubscribed) {
            UIHelpers.showSubscriptionDetailsDialog(this, user.subscription);
        } else {
            Navigator.showSubscriptionScreen(this);
        }
    }

    @OnClick(R.id.user_profile_btnManageSubscription)
    public void onManageSubscriptionClick() {
        // The product id is passed under the same three conditions as the details dialog,
        // otherwise null.
        Navigator.openPlayStoreAccountSubscriptions(this, user != null
                && user.subscription != null
                && isSubscribed ? user.subscription.productId : null);
    }

    @OnClick(R.id.user_profile_tvLogout)
    public void onLogoutClick() {
        // Two rows matched by index across the three arrays: the confirmation text in dark color
        // with no action, then the logout row in dark red that signs out.
        UIHelpers.showBottomSheet(this,
                new String[]{getString(R.string.log_out_confirmation), getString(R.string.logout)},
                new int[]{R.color.mainDark, R.color.redDark},
                new View.OnClickListener[]{null, (view) -> {
                    TroveApp.getInstance().signOut();
                }});
    }

    @OnClick(R.id.user_profile_tvDeleteAccount)
    public void onDeleteAccountClick() {
        // Cancel has no background and no action; only the Delete button, drawn with a red stroke,
        // runs deleteUserAccount.
        UIHelpers.showTwoButtonsDialog(this, R.string.delete_account_prompt_title, R.string.delete_account_prompt_message,
                R.string.text_cancel, 0, null,
                R.string.text_delete, R.drawable.ripple_button_background_stroke_red,
                (view) -> {
                    deleteUserAccount();
                });
    }

    @OnClick(R.id.user_profile_tvClearDb)
    public void onClearDbClick() {
        // Clears all local data and reloads the app through the application singleton, with no
        // confirmation step.
        TroveApp.getInstance().clearAllDataAndReloadApp();
    }

    private void deleteUserAccount() {
        // The loading indicator is hidden in doOnTerminate, which runs on both completion and
        // error, so it is removed whether the delete succeeds or fails.
        showLoading(R.string.text_deleting);
        // The subscription is added to the inherited compositeDisposable. Sign-out happens only
        // after the delete completes; a failure is logged and the user stays signed in.
        compositeDisposable.add(Repositories.getInstance().userRepository.deleteCurrentUser()
                .doOnTerminate(() -> {
                    hideLoading();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    TroveApp.getInstance().signOut();
                }, throwable -> {
                    Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                }));
    }

    /**
     * Joins the labels of each set goal flag in fixed order, then any free text, with commas:
     * lessenAcne and evenSkinTone set plus others "dry lips" gives the acne label, the tone label,
     * then dry lips. Returns null when there is no goal record or nothing is set.
     */
    private String getUserSkinGoals() {
        if (user.skinGoal != null) {
            List<String> resultStrings = new ArrayList<>();
            if (user.skinGoal.lessenAcne) {
                resultStrings.add(getString(R.string.skin_goal_lessen_acne));
            }
            if (user.skinGoal.lessWrinkles) {
                resultStrings.add(getString(R.string.skin_goal_less_wrinkles));
            }
            if (user.skinGoal.reduceSpots) {
                resultStrings.add(getString(R.string.skin_goal_reduce_spots));
            }
            if (user.skinGoal.minimisePores) {
                resultStrings.add(getString(R.string.skin_goal_minimise_pores));
            }
            if (user.skinGoal.firmerSkin) {
                resultStrings.add(getString(R.string.skin_goal_firmer_skin));
            }
            if (user.skinGoal.evenSkinTone) {
                resultStrings.add(getString(R.string.skin_goal_even_skin_tone));
            }
            if (!TextUtils.isEmpty(user.skinGoal.others)) {
                resultStrings.add(user.skinGoal.others);
            }
            if (resultStrings.size() > 0) {
                return TextUtils.join(", ", resultStrings);
            }
        }
        return null;
    }

    /**
     * Same scheme over the twelve concern flags, using quiz option strings 1 to 12 in that order,
     * followed by the free text.
     */
    private String getUserSkinConcerns() {
        if (user.skinConcern != null) {
            List<String> resultStrings = new ArrayList<>();
            if (user.skinConcern.darkSpotsPigmentation) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_1));
            }
            if (user.skinConcern.drySkin) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_2));
            }
            if (user.skinConcern.acnePimples) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_3));
            }
            if (user.skinConcern.roughTexture) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_4));
            }
            if (user.skinConcern.fineLinesWrinkles) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_5));
            }
            if (user.skinConcern.rosacea) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_6));
            }
            if (user.skinConcern.eczema) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_7));
            }
            if (user.skinConcern.blackWhiteHead) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_8));
            }
            if (user.skinConcern.dehydratedSkin) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_9));
            }
            if (user.skinConcern.enlargedPores) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_10));
            }
            if (user.skinConcern.redness) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_11));
            }
            if (user.skinConcern.psoriasis) {
                resultStrings.add(getString(R.string.skin_type_quiz_2_option_12));
            }
            if (!TextUtils.isEmpty(user.skinConcern.others)) {
                resultStrings.add(user.skinConcern.others);
            }
            if (resultStrings.size() > 0) {
                return TextUtils.join(", ", resultStrings);
            }
        }
        return null;
    }

    /**
     * Returns option indices matching getSkinGoalsOptions plus the Others text. first is null when
     * there is no goal record and an empty list when no flag is set; for example reduceSpots with
     * others "x" gives ([2, 6], "x").
     */
    private Pair<List<Integer>, String> getUserSkinGoalsAsInitialSelectedOptions() {
        List<Integer> initialSelectedOptions = null;
        String initialOthersText = null;
        if (user.skinGoal != null) {
            initialSelectedOptions = new ArrayList<>();
            if (user.skinGoal.lessenAcne) {
                initialSelectedOptions.add(0);
            }
            if (user.skinGoal.lessWrinkles) {
                initialSelectedOptions.add(1);
            }
            if (user.skinGoal.reduceSpots) {
                initialSelectedOptions.add(2);
            }
            if (user.skinGoal.minimisePores) {
                initialSelectedOptions.add(3);
            }
            if (user.skinGoal.firmerSkin) {
                initialSelectedOptions.add(4);
            }
            if (user.skinGoal.evenSkinTone) {
                initialSelectedOptions.add(5);
            }
            // Index 6 is the Others option; it is selected whenever free text exists, and the text
            // is returned with it.
            if (!TextUtils.isEmpty(user.skinGoal.others)) {
                initialSelectedOptions.add(6);
                initialOthersText = user.skinGoal.others;
            }
        }
        return Pair.create(initialSelectedOptions, initialOthersText);
    }

    /**
     * Single-element list holding the skin type ordinal, or null when no type is set.
     */
    private List<Integer> getUserSkinTypeAsInitialSelectedOptions() {
        List<Integer> initialSelectedOptions = null;
        if (user.skinType != null) {
            initialSelectedOptions = new ArrayList<>();
            initialSelectedOptions.add(user.skinType.ordinal());
        }
        return initialSelectedOptions;
    }

    /**
     * Indices 0 to 11 follow the concern flags in the order of getSkinConcernsOptions; 12 is
     * Others, returned together with its text.
     */
    private Pair<List<Integer>, String> getUserSkinConcernsAsInitialSelectedOptions() {
        List<Integer> initialSelectedOptions = null;
        String initialOthersText = null;
        if (user.skinConcern != null) {
            initialSelectedOptions = new ArrayList<>();
            if (user.skinConcern.darkSpotsPigmentation) {
                initialSelectedOptions.add(0);
            }
            if (user.skinConcern.drySkin) {
                initialSelectedOptions.add(1);
            }
            if (user.skinConcern.acnePimples) {
                initialSelectedOptions.add(2);
            }
            if (user.skinConcern.roughTexture) {
                initialSelectedOptions.add(3);
            }
            if (user.skinConcern.fineLinesWrinkles) {
                initialSelectedOptions.add(4);
            }
            if (user.skinConcern.rosacea) {
                initialSelectedOptions.add(5);
            }
            if (user.skinConcern.eczema) {
                initialSelectedOptions.add(6);
            }
            if (user.skinConcern.blackWhiteHead) {
                initialSelectedOptions.add(7);
            }
            if (user.skinConcern.dehydratedSkin) {
                initialSelectedOptions.add(8);
            }
            if (user.skinConcern.enlargedPores) {
                initialSelectedOptions.add(9);
            }
            if (user.skinConcern.redness) {
                initialSelectedOptions.add(10);
            }
            if (user.skinConcern.psoriasis) {
                initialSelectedOptions.add(11);
            }
            if (!TextUtils.isEmpty(user.skinConcern.others)) {
                initialSelectedOptions.add(12);
                initialOthersText = user.skinConcern.others;
            }
        }
        return Pair.create(initialSelectedOptions, initialOthersText);
    }

    /**
     * Option order here defines the indices used by getUserSkinGoalsAsInitialSelectedOptions;
     * Others comes last, at index 6.
     */
    private List<String> getSkinGoalsOptions() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.skin_goal_lessen_acne));
        items.add(getString(R.string.skin_goal_less_wrinkles));
        items.add(getString(R.string.skin_goal_reduce_spots));
        items.add(getString(R.string.skin_goal_minimise_pores));
        items.add(getString(R.string.skin_goal_firmer_skin));
        items.add(getString(R.string.skin_goal_even_skin_tone));
        items.add(getString(R.string.others));
        return items;
    }

    /**
     * Twelve concern options then Others at index 12, in the same order as
     * getUserSkinConcernsAsInitialSelectedOptions and getUserSkinConcerns.
     */
    private List<String> getSkinConcernsOptions() {
        List<String> items = new ArrayList<>();
        items.add(getString(R.string.skin_type_quiz_2_option_1));
        items.add(getString(R.string.skin_type_quiz_2_option_2));
        items.add(getString(R.string.skin_type_quiz_2_option_3));
        items.add(getString(R.string.skin_type_quiz_2_option_4));
        items.add(getString(R.string.skin_type_quiz_2_option_5));
        items.add(getString(R.string.skin_type_quiz_2_option_6));
        items.add(getString(R.string.skin_type_quiz_2_option_7));
        items.add(getString(R.string.skin_type_quiz_2_option_8));
        items.add(getString(R.string.skin_type_quiz_2_option_9));
        items.add(getString(R.string.skin_type_quiz_2_option_10));
        items.add(getString(R.string.skin_type_quiz_2_option_11));
        items.add(getString(R.string.skin_type_quiz_2_option_12));
        items.add(getString(R.string.others));
        return items;
    }

    /**
     * One option per SkinType in declaration order, so a position equals the ordinal used for
     * pre-selection.
     */
    private List<String> getSkinTypeOptions() {
        List<String> items = new ArrayList<>();
        for (SkinType skinType : SkinType.values()) {
            items.add(getString(skinType.getDisplayTextResId()));
        }
        return items;
    }
}
