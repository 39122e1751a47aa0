/*
 * Shows one skin-care routine and lets the user create it, edit it, delete it, or mark it
 * completed for a date, saving changes through the routine repository with RxJava and redrawing on
 * the main thread. Intent extras read in getIntentData choose where the routine comes from (a
 * stored id loaded asynchronously, a passed log, a template, or fresh defaults), and flags choose
 * which layout variant updateUI draws. Edits go to a deep clone held in routine while
 * originalRoutine keeps the loaded copy, so leaving edit mode can restore it. The step list, day
 * picker and time-of-day picker are FlexibleAdapters whose click listeners write straight into
 * routine, and checkAndEnableUI recomputes whether the header button may be pressed after each
 * change. Choosing a product for a step is a round trip through another screen: the tapped
 * position is kept in searchProductStep and filled in onActivityResult.
 */
package com.talvafen.screens.routines;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.analytics.Analytics;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.converters.TimeOfDayConverter;
import com.talvafen.data.enums.StashProductType;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.products.domain.SkinCareProduct;
import com.talvafen.data.models.routines.domain.RoutineAlarm;
import com.talvafen.data.models.routines.domain.RoutineStep;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.eventbus.ShowInsightEvent;
import com.talvafen.eventbus.ShowRoutinesEvent;
import com.talvafen.eventbus.UserLogEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.today.TodayFragment;
import com.talvafen.ui.listitems.DayOfWeekItem;
import com.talvafen.ui.listitems.RoutineStepItem;
import com.talvafen.ui.listitems.TimeOfDayItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.DateTime;

public class RoutineActivity extends BaseActivity implements RoutineStepItem.Listener, CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "RoutineActivity";
    public static final String EXTRA_ROUTINE_ID = "EXTRA_ROUTINE_ID";
    public static final String EXTRA_EDITABLE = "EXTRA_EDITABLE";
    public static final String EXTRA_VIEW_ONLY = "EXTRA_VIEW_ONLY";
    public static final String EXTRA_ROUTINE_LOG = "EXTRA_ROUTINE_LOG";
    public static final String EXTRA_ROUTINE_TEMPLATE = "EXTRA_ROUTINE_TEMPLATE";
    public static final String EXTRA_VALUE_DATE = "EXTRA_VALUE_DATE";
    public static final String EXTRA_OPEN_FROM_STORY = "EXTRA_OPEN_FROM_STORY";
    public static final String EXTRA_OPEN_FROM_DIARY = "EXTRA_OPEN_FROM_DIARY";

    /**
     * String resources used as default step names for a new routine; array position i becomes step
     * order i + 1, so this list yields steps ordered 1 to 5.
     */
    public static final int[] TEMPLATE_ROUTINE_STEPS_MORNING = new int[]{
            R.string.cleanser,
            R.string.toner,
            R.string.treatment,
            R.string.moisturizer,
            R.string.face_sunscreen};

    /**
     * Night counterpart of the default step names, sharing the first four entries of the morning
     * list.
     */
    public static final int[] TEMPLATE_ROUTINE_STEPS_NIGHT = new int[]{
            R.string.cleanser,
            R.string.toner,
            R.string.treatment,
            R.string.moisturizer};

    /**
     * Id of a stored routine to load; any value above zero makes onCreate fetch it, and 0 is the
     * default when the extra is absent.
     */
    private int routineId;
    /**
     * Together with isViewOnly this selects the screen variant: editable opens an existing routine
     * whose header button reads Edit, and neither flag means creating a new routine.
     * toggleEditMode rewrites both flags while editing.
     */
    private boolean editable;
    private boolean isViewOnly;
    /**
     * Log passed in the intent; when set, updateUI shows the read-only logged summary and the
     * delete button removes this log instead of the routine.
     */
    private UserRoutineLog routineLog;
    /**
     * Log of this routine for valueDate, found in loadData or created by the completion checkbox;
     * non-null means the routine counts as completed and drives the checkbox state.
     */
    private UserRoutineLog routineLogByDate;
    private UserRoutine routineTemplate;
    /**
     * Working copy edited by the UI and written by the saves; it is built as a deepClone of
     * originalRoutine or from defaults, so edits stay off originalRoutine until a save replaces
     * it.
     */
    private UserRoutine routine;
    /**
     * Unedited copy that is cloned back into routine when the user backs out of edit mode.
     */
    private UserRoutine originalRoutine;
    /**
     * True only between toggleEditMode(true) and toggleEditMode(false); it turns the header button
     * into Save and takes step items out of view mode.
     */
    private boolean isInEditMode;
    /**
     * Date string from the intent, parsed with Joda in loadData and stored on new logs. When it is
     * null, onRoutineCompleted goes on to post its insight event.
     */
    private String valueDate;
    /**
     * When set, a successful create posts a sticky ShowRoutinesEvent as the screen closes.
     */
    private boolean openFromStory;
    private boolean openFromDiary;

    private FlexibleAdapter<AbstractFlexibleItem> stepsAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> activeDaysOfWeekAdapter;
    private FlexibleAdapter<AbstractFlexibleItem> timeOfDayAdapter;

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

    @BindView(R.id.routine_scrollView)
    NestedScrollView scrollView;

    @BindView(R.id.routine_ckbComplete)
    CheckBox ckbComplete;

    @BindView(R.id.routine_tvStepsCount)
    TextView tvStepsCount;

    @BindView(R.id.routine_etName)
    EditText etName;

    @BindView(R.id.routine_cardAddNewSteps)
    CardView cardAddNewStep;

    @BindView(R.id.routine_rvSteps)
    RecyclerView rvSteps;

    @BindView(R.id.routine_groupActiveDaysOfWeek)
    Group groupActiveDaysOfWeek;

    @BindView(R.id.routine_groupActiveDaysOfWeek2)
    Group groupActiveDaysOfWeek2;

    @BindView(R.id.routine_rvActiveDaysOfWeek)
    RecyclerView rvActiveDaysOfWeek;

    @BindView(R.id.routine_tvActiveDaysOfWeek)
    TextView tvActiveDaysOfWeek;

    @BindView(R.id.routine_groupTimeOfDay)
    Group groupTimeOfDay;

    @BindView(R.id.routine_rvTimeOfDay)
    RecyclerView rvTimeOfDay;

    @BindView(R.id.routine_groupAlarm)
    Group groupAlarm;

    @BindView(R.id.routine_groupAlarm2)
    Group groupAlarm2;

    @BindView(R.id.routine_swAlarm)
    SwitchCompat swAlarm;

    @BindView(R.id.routine_tvTriggerTime)
    TextView tvTriggerTime;

    @BindView(R.id.routine_tvTriggerTime2)
    TextView tvTriggerTime2;

    @BindView(R.id.routine_ctaDelete)
    Button ctaDelete;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_routine;
    }

    @Override
    protected void getIntentData(Bundle bundle) {
        // Missing extras fall back to 0, false or null, so an empty bundle leads to the
        // create-new-routine path in onCreate.
        routineId = bundle.getInt(EXTRA_ROUTINE_ID, 0);
        editable = bundle.getBoolean(EXTRA_EDITABLE, false);
        isViewOnly = bundle.getBoolean(EXTRA_VIEW_ONLY, false);

        // JSON extras are parsed only when present and non-empty; otherwise routineLog and
        // routineTemplate stay null and onCreate skips their branches.
        String routineLogJson = bundle.getString(EXTRA_ROUTINE_LOG, null);
        if (!TextUtils.isEmpty(routineLogJson)) {
            routineLog = Parser.getInstance().parseRoutineLog(routineLogJson);
        }

        String routineTemplateJson = bundle.getString(EXTRA_ROUTINE_TEMPLATE, null);
        if (!TextUtils.isEmpty(routineTemplateJson)) {
            routineTemplate = Parser.getInstance().parseUserRoutine(routineTemplateJson);
        }

        valueDate = bundle.getString(EXTRA_VALUE_DATE, null);
        openFromStory = bundle.getBoolean(EXTRA_OPEN_FROM_STORY, false);
        openFromDiary = bundle.getBoolean(EXTRA_OPEN_FROM_DIARY, false);
    }

    @Override
    protected boolean shouldCheckForDateChangedAndRecreate() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setupUI must run before any data path, because updateUI and the loadData callback fill
        // the adapters it creates.
        setupUI();

        // Picks the routine source in priority order: stored id, passed log, template, then new
        // defaults. A view-only screen with none of these draws nothing, since routine stays null
        // and updateUI is not called.
        if (routineId > 0) {
            loadData();
        } else {
            if (routineLog != null) {
                originalRoutine = routineLog.skinCareRoutine;
                if (originalRoutine != null) {
                    // The log's routine is cloned so edits stay separate from originalRoutine; if
                    // the log carries no routine, updateUI returns early on the null routine.
                    routine = originalRoutine.deepClone();
                }
                updateUI();
            } else if (routineTemplate != null) {
                originalRoutine = routineTemplate;
                routine = originalRoutine.deepClone();
                updateUI();
            } else if (!isViewOnly) {
                initializeNewRoutineData();
                updateUI();
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent with extras relaunches the activity in a new task and closes this one, so
        // onCreate rebuilds all state from the new extras instead of merging them into the current
        // screen.
        if (intent.getExtras() != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Default new routine: morning, active on all seven days stored as 1 to 7, with one step per
     * morning template entry, named from its string resource and with no product attached yet.
     */
    private void initializeNewRoutineData() {
        routine = new UserRoutine();
        routine.timeOfDay = TimeOfDay.MORNING;
        routine.activeDaysOfWeek = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            routine.activeDaysOfWeek.add(i + 1);
        }

        int[] routineSteps = TEMPLATE_ROUTINE_STEPS_MORNING;
        routine.steps = new ArrayList<>();
        for (int i = 0; i < routineSteps.length; i++) {
            String stepName = getString(routineSteps[i]);
            RoutineStep routineStep = new RoutineStep();
            routineStep.name = stepName;
            routineStep.order = i + 1;
            routine.steps.add(routineStep);
        }
    }

    /**
     * Loads the routine by id and all logs for valueDate, and zip waits for both before pairing
     * them. The combiner records the first log whose routine id equals the loaded routine's id,
     * which later checks the completion box; the routine itself passes through unchanged to the
     * main-thread subscriber.
     */
    private void loadData() {
        ObservableSource<UserRoutine> o1 = Repositories.getInstance().routineRepository.getUserRoutineById(routineId).toObservable();
        // Joda treats a null instant as the current time, so a missing date looks up today's logs.
        DateTime dateTime = new DateTime(valueDate);
        ObservableSource<List<UserRoutineLog>> o2 = Repositories.getInstance().routineRepository.getUserRoutineLogsByDate(dateTime);
        compositeDisposable.add(Observable.zip(o1, o2, (userRoutine, routineLogs) -> {
            if (userRoutine != null && routineLogs != null && routineLogs.size() > 0) {
                for (UserRoutineLog log : routineLogs) {
                    if (log.skinCareRoutine != null && log.skinCareRoutine.id.equals(userRoutine.id)) {
                        routineLogByDate = log;
                        break;
                    }
                }
            }

            return userRoutine;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userRoutine -> {
                    // Store the loaded routine and a clone, then draw; a null routine leaves the
                    // screen empty because updateUI returns early.
                    originalRoutine = userRoutine;

                    if (originalRoutine != null) {
                        routine = originalRoutine.deepClone();
                    }
                    updateUI();
                }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    /**
     * Builds the three adapters and the header styling once. Input listeners for name, days, time
     * of day, alarm and trigger time are attached only when the screen is not view-only at setup,
     * while the step click listener is attached in every case.
     */
    private void setupUI() {
        int white = getResources().getColor(R.color.white);
        setHeaderBarTitlesColors(white, white);

        setHeaderBarRightIcon(0, View.GONE);
        ivBack.setImageResource(R.drawable.ripple_ic_back);
        ivBack.setVisibility(View.VISIBLE);

        // Steps can be dragged by their handle; onHeaderRightButtonClick numbers the saved steps
        // by their current adapter order.
        stepsAdapter = new FlexibleAdapter<>(null);
        rvSteps.setAdapter(stepsAdapter);
        stepsAdapter.setHandleDragEnabled(true);

        activeDaysOfWeekAdapter = new FlexibleAdapter<>(null);
        activeDaysOfWeekAdapter.setMode(2); // multi selection
        rvActiveDaysOfWeek.setAdapter(activeDaysOfWeekAdapter);

        timeOfDayAdapter = new FlexibleAdapter<>(null);
        timeOfDayAdapter.setMode(1); // single selection
        rvTimeOfDay.setAdapter(timeOfDayAdapter);

        // A view-only screen hides the header button but styles it as Save, ready for when
        // toggleEditMode(true) shows it.
        if (isViewOnly) {
            btnHeaderRightCTA.setVisibility(View.GONE);
            btnHeaderRightCTA.setText(R.string.text_save);
            btnHeaderRightCTA.setGravity(Gravity.CENTER);
            btnHeaderRightCTA.setBackgroundResource(R.drawable.selector_cta_button_background_purple_dark);
            UIHelpers.setTextAppearance(btnHeaderRightCTA, R.style.UI_Text_Text2);
            btnHeaderRightCTA.setTextColor(Color.WHITE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) btnHeaderRightCTA.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.button_small_height);
            params.setMarginEnd((int) getResources().getDimension(R.dimen.activity_horizontal_margin));
        } else {
            btnHeaderRightCTA.setVisibility(View.VISIBLE);

            // Existing routines start with a plain text Edit button; the create flow gets a filled
            // Create button and a create-routine title.
            if (editable) {
                btnHeaderRightCTA.setText(R.string.text_edit);
                btnHeaderRightCTA.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                btnHeaderRightCTA.setBackgroundResource(0);
                UIHelpers.setTextAppearance(btnHeaderRightCTA, R.style.UI_Text_Heading3);
            } else {
                setHeaderBarTitle(getString(R.string.create_routine));
                btnHeaderRightCTA.setText(R.string.create);
                btnHeaderRightCTA.setGravity(Gravity.CENTER);
                btnHeaderRightCTA.setBackgroundResource(R.drawable.selector_cta_button_background_purple_dark);
                UIHelpers.setTextAppearance(btnHeaderRightCTA, R.style.UI_Text_Text2);
            }

            btnHeaderRightCTA.setTextColor(Color.WHITE);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) btnHeaderRightCTA.getLayoutParams();
            params.height = (int) getResources().getDimension(R.dimen.button_small_height);
            params.setMarginEnd((int) getResources().getDimension(R.dimen.activity_horizontal_margin));

            // Re-evaluates whether the header button is enabled after each change to the name.
            UIHelpers.afterTextChange(etName)
                    .subscribe(e -> checkAndEnableUI(),
                            error -> Log.e(TAG, error.getLocalizedMessage(), error));

            // The day list is rebuilt from every selected position after each toggle rather than
            // adding or removing one day, so it mirrors the adapter and cannot gather duplicates.
            // Selecting positions 0 and 2 stores [1, 3].
            activeDaysOfWeekAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
                activeDaysOfWeekAdapter.toggleSelection(position);
                activeDaysOfWeekAdapter.notifyDataSetChanged();

                if (routine.activeDaysOfWeek == null) {
                    routine.activeDaysOfWeek = new ArrayList<>();
                } else {
                    routine.activeDaysOfWeek.clear(); // Reset the active days of week list then add all checked positions.
                }

                List<Integer> selected = activeDaysOfWeekAdapter.getSelectedPositions();
                for (int day: selected)
                    routine.activeDaysOfWeek.add(day + 1); // Days of week are stored starting at 1

                return true;
            });

            // Position maps to a TimeOfDay by ordinal, which holds because updateTimeOfDayUI adds
            // one item per TimeOfDay.values() in order. The header recolors at once; the alarm row
            // is refreshed only while the switch is off, so a trigger time already shown is left
            // as it is.
            timeOfDayAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
                timeOfDayAdapter.toggleSelection(position);
                timeOfDayAdapter.notifyDataSetChanged();

                routine.timeOfDay = TimeOfDay.values()[position];
                updateHeaderUI();
                if (!swAlarm.isChecked()) {
                    updateAlarmUI();
                }

                return true;
            });

            swAlarm.setOnCheckedChangeListener(this);
            // Opens a time picker seeded with the shown time, or the current HH:mm when none is
            // shown; the pick is written back zero-padded, e.g. 7 h 5 min becomes 07:05, which
            // saving extends to 07:05:00.
            tvTriggerTime.setOnClickListener(view -> {
                String timeStr = tvTriggerTime.getText().toString();
                String initialTime = TextUtils.isEmpty(timeStr) ? DateTime.now().toString("HH:mm") : timeStr;
                UIHelpers.showTimePickerDialog(this, getString(R.string.routine_alarm_title), initialTime,
                        (dialog, hourOfDay, minute, second) -> {
                            String selectedTime = String.format("%02d:%02d", hourOfDay, minute);
                            tvTriggerTime.setText(selectedTime);
                        });
            });
        }

        // A step tap can do up to three independent things: in create or edit mode, outside
        // view-only, it remembers the position and opens product search; on a view-only,
        // non-editable screen without a stored id, a non-manual product opens its detail page; and
        // outside view-only, an item in view mode with a product that is not deleted opens the
        // stash product editor.
        stepsAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            RoutineStepItem item = (RoutineStepItem) stepsAdapter.getItem(position);
            if ((!editable || isInEditMode) && !isViewOnly) {
                searchProductStep = position;
                Navigator.showSkincareProductsSearchScreen(this, true);
            }
            if (item != null) {
                if (isViewOnly && !editable && (routineId == 0) && !item.isManualProduct()) {
                    // open product details
                    Navigator.showProductDetailScreen(this, item.getProductId());
                }
                if (!isViewOnly && item.isInViewMode() && !item.isProductDeleted()) {
                    Navigator.showEditUserStashProductScreen(this, item.getProduct(), false);
                }
            }
            return true;
        });
    }

    /**
     * Adapter position of the step waiting for a product from the search screen, or -1 when none;
     * set by the step click listener and consumed in onActivityResult.
     */
    private int searchProductStep = -1;

    /**
     * Decides whether the header button can be pressed. In display mode it is the Edit button and
     * stays enabled. Otherwise it needs a non-blank name, at least one step with a stash product
     * or a request, and a non-empty name on every such step; steps without a product are ignored,
     * matching what the save keeps. Example: name "AM" with a named cleanser that has a product
     * and a toner without one enables; clearing the cleanser's name disables.
     */
    private void checkAndEnableUI() {
        if (editable && !isInEditMode) {
            btnHeaderRightCTA.setEnabled(true);
            return;
        }

        // Check To Create Or To Update
        String routineName = etName.getText().toString().trim();
        boolean enable = true;
        boolean atLeastOne = false;

        if (TextUtils.isEmpty(routineName)) {
            enable = false;
        } else if (stepsAdapter.getItemCount() == 0) {
            enable = false;
        } else {
            // Each current item is cast to RoutineStepItem, relying on the step adapter holding
            // only those items.
            for (AbstractFlexibleItem item : stepsAdapter.getCurrentItems()) {
                RoutineStepItem routineStepItem = (RoutineStepItem) item;
                RoutineStep step = routineStepItem.getRoutineStep();
                if (step.userSkinCareProductStashItem != null || step.userSkinCareProductRequest != null) {
                    atLeastOne = true;
                    if (TextUtils.isEmpty(step.name)) {
                        enable = false;
                        break;
                    }
                }
            }
        }

        if (!atLeastOne) {
            enable = false;
        }

        btnHeaderRightCTA.setEnabled(enable);
    }

    /**
     * Redraws everything from routine in one of three variants: a passed log shows a read-only
     * summary with a delete-log button; the create flow (neither editable nor view-only) fills the
     * input fields; otherwise an existing routine shows either the edit form or a summary with the
     * completion checkbox. It ends by re-checking the header button.
     */
    private void updateUI() {
        if (routine == null)
            return;

        // updateHeaderUI and updateAlarmUI dereference timeOfDay, so a missing value is defaulted
        // before they run.
        if (routine.timeOfDay == null) {
            routine.timeOfDay = TimeOfDay.MORNING; // Default to morning
        }

        updateHeaderUI();
        updateRoutineStepsUI();

        if (routineLog != null) {
            String alarmClock = null;
            if (routine.alarm != null && !TextUtils.isEmpty(routine.alarm.triggerTime)) {
                String time = GeneralHelpers.getTimeOfDay(routine.alarm.triggerTime);
                tvTriggerTime2.setText(time);
                alarmClock = getString(R.string.alarm_clock_pattern, time);
            } else {
                tvTriggerTime2.setText(R.string.dont_remind);
            }
            setHeaderBarTitles(routine.name, alarmClock);

            ckbComplete.setVisibility(View.GONE);
            ckbComplete.setOnCheckedChangeListener(null);
            tvStepsCount.setVisibility(View.VISIBLE);
            // Plural label above one step, singular label otherwise, so both 0 and 1 use the
            // singular label.
            tvStepsCount.setText(String.format(Locale.getDefault(), "%d %s", routine.steps.size(), ( (routine.steps.size() > 1) ? getString(R.string.text_steps) : getString(R.string.text_step) )));

            etName.setVisibility(View.GONE);
            cardAddNewStep.setVisibility(View.GONE);
            groupActiveDaysOfWeek.setVisibility(View.GONE);
            groupTimeOfDay.setVisibility(View.GONE);
            groupAlarm.setVisibility(View.GONE);
            groupActiveDaysOfWeek2.setVisibility(View.VISIBLE);
            groupAlarm2.setVisibility(View.VISIBLE);

            // Day summary: empty for no days, the everyday label for exactly seven, otherwise
            // short names joined by ", " in stored order, e.g. [1, 3, 5] gives three names.
            if (routine.activeDaysOfWeek == null || routine.activeDaysOfWeek.size() <= 0) {
                tvActiveDaysOfWeek.setText(null);
            } else if (routine.activeDaysOfWeek.size() == 7) {
                tvActiveDaysOfWeek.setText(R.string.text_everyday);
            } else {
                List<String> activeDays = new ArrayList<>();
                for (int i = 0; i < routine.activeDaysOfWeek.size(); i++) {
                    activeDays.add(GeneralHelpers.getDayOfWeekShortName(routine.activeDaysOfWeek.get(i)));
                }
                tvActiveDaysOfWeek.setText(TextUtils.join(", ", activeDays));
            }

            ctaDelete.setVisibility(View.VISIBLE);
            ctaDelete.setText(R.string.delete_routine_log);
        } else if (!editable && !isViewOnly) {
            etName.setText(routine.name);
            updateActiveDaysOfWeekUI();
            updateTimeOfDayUI();

            // The listener is detached while setting the switch so updateAlarmUI does not
            // overwrite the stored trigger time with the time-of-day default.
            if (routine.alarm != null && !TextUtils.isEmpty(routine.alarm.triggerTime)) {
                swAlarm.setOnCheckedChangeListener(null);
                swAlarm.setChecked(true);
                swAlarm.setOnCheckedChangeListener(this);
                String triggerTime = GeneralHelpers.getHourMinuteOnly(routine.alarm.triggerTime);
                tvTriggerTime.setVisibility(View.VISIBLE);
                tvTriggerTime.setText(triggerTime);
            }
        } else {
            // Edit form: inputs and pickers visible, summary rows hidden, and the alarm switch and
            // trigger time matching the stored alarm.
            if (isInEditMode) {
                setHeaderBarTitles(getString(R.string.edit_routine), null);
                btnHeaderRightCTA.setText(R.string.text_save);
                btnHeaderRightCTA.setGravity(Gravity.CENTER);
                btnHeaderRightCTA.setBackgroundResource(R.drawable.selector_cta_button_background_purple_dark);
                UIHelpers.setTextAppearance(btnHeaderRightCTA, R.style.UI_Text_Text2);
                btnHeaderRightCTA.setTextColor(Color.WHITE);

                ckbComplete.setVisibility(View.GONE);
                ckbComplete.setOnCheckedChangeListener(null);
                tvStepsCount.setVisibility(View.GONE);
                etName.setVisibility(View.VISIBLE);
                etName.setText(routine.name);
                cardAddNewStep.setVisibility(View.VISIBLE);
                groupActiveDaysOfWeek.setVisibility(View.VISIBLE);
                groupTimeOfDay.setVisibility(View.VISIBLE);
                groupAlarm.setVisibility(View.VISIBLE);
                groupActiveDaysOfWeek2.setVisibility(View.GONE);
                groupAlarm2.setVisibility(View.GONE);

                updateActiveDaysOfWeekUI();
                updateTimeOfDayUI();

                if (routine.alarm != null && !TextUtils.isEmpty(routine.alarm.triggerTime)) {
                    swAlarm.setOnCheckedChangeListener(null);
                    swAlarm.setChecked(true);
                    swAlarm.setOnCheckedChangeListener(this);
                    String triggerTime = GeneralHelpers.getHourMinuteOnly(routine.alarm.triggerTime);
                    tvTriggerTime.setVisibility(View.VISIBLE);
                    tvTriggerTime.setText(triggerTime);
                } else {
                    swAlarm.setOnCheckedChangeListener(null);
                    swAlarm.setChecked(false);
                    swAlarm.setOnCheckedChangeListener(this);
                    // INVISIBLE, unlike GONE, keeps the view's space in the layout.
                    tvTriggerTime.setVisibility(View.INVISIBLE);
                }
            } else {
                btnHeaderRightCTA.setText(R.string.text_edit);
                btnHeaderRightCTA.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
                btnHeaderRightCTA.setBackgroundResource(0);
                UIHelpers.setTextAppearance(btnHeaderRightCTA, R.style.UI_Text_Heading3);
                btnHeaderRightCTA.setTextColor(Color.WHITE);

                String alarmClock = null;
                if (routine.alarm != null && !TextUtils.isEmpty(routine.alarm.triggerTime)) {
                    String time = GeneralHelpers.getTimeOfDay(routine.alarm.triggerTime);
                    tvTriggerTime2.setText(time);
                    alarmClock = getString(R.string.alarm_clock_pattern, time);
                } else {
                    tvTriggerTime2.setText(R.string.dont_remind);
                }
                setHeaderBarTitles(routine.name, alarmClock);

                ckbComplete.setVisibility(View.VISIBLE);
                ckbComplete.setOnCheckedChangeListener(this);
                tvStepsCount.setVisibility(View.VISIBLE);
                tvStepsCount.setText(String.format(Locale.getDefault(), "%d %s", routine.steps.size(), ((routine.steps.size() > 1) ? getString(R.string.text_steps) : getString(R.string.text_step))));

                etName.setVisibility(View.GONE);
                // Sets the checkbox without starting a save or delete, since
                // toggleRoutineLogCompletedState detaches the listener first.
                toggleRoutineLogCompletedState(routineLogByDate != null);

                cardAddNewStep.setVisibility(View.GONE);
                groupActiveDaysOfWeek.setVisibility(View.GONE);
                groupTimeOfDay.setVisibility(View.GONE);
                groupAlarm.setVisibility(View.GONE);
                groupActiveDaysOfWeek2.setVisibility(View.VISIBLE);
                groupAlarm2.setVisibility(View.VISIBLE);

                if (routine.activeDaysOfWeek == null || routine.activeDaysOfWeek.size() <= 0) {
                    tvActiveDaysOfWeek.setText(null);
                } else if (routine.activeDaysOfWeek.size() == 7) {
                    tvActiveDaysOfWeek.setText(R.string.text_everyday);
                } else {
                    List<String> activeDays = new ArrayList<>();
                    for (int i = 0; i < routine.activeDaysOfWeek.size(); i++) {
                        activeDays.add(GeneralHelpers.getDayOfWeekShortName(routine.activeDaysOfWeek.get(i)));
                    }
                    tvActiveDaysOfWeek.setText(TextUtils.join(", ", activeDays));
                }
            }

            // The delete button shows in both the edit form and the summary of an existing
            // routine.
            ctaDelete.setVisibility(View.VISIBLE);
        }

        checkAndEnableUI();
    }

    /**
     * With the switch on it shows the time of day's default trigger time, or the current HH:mm if
     * that default is empty; with it off the row is hidden. Turning the switch on therefore
     * replaces any time picked earlier.
     */
    private void updateAlarmUI() {
        if (routine == null)
            return;

        if (swAlarm.isChecked()) {
            String triggerTime = routine.timeOfDay.getTriggerTime();
            if (TextUtils.isEmpty(triggerTime)) {
                triggerTime = DateTime.now().toString("HH:mm");
            }
            tvTriggerTime.setVisibility(View.VISIBLE);
            tvTriggerTime.setText(triggerTime);
        } else {
            tvTriggerTime.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Colors the header card and status bar and swaps the header images for routine.timeOfDay,
     * which callers must have made non-null.
     */
    private void updateHeaderUI() {
        int resourceId = routine.timeOfDay.getBgColorResId();
        int bgColor = getResources().getColor(resourceId);
        cardView.setCardBackgroundColor(bgColor);

        ivBlurCircle.setImageResource(routine.timeOfDay.getBlurCircleResId());
        ivTimeOfDay.setImageResource(routine.timeOfDay.getIconResId());

        UIHelpers.setStatusBarColor(this, bgColor);
    }

    /**
     * Rebuilds the step items from routine.steps sorted ascending by order, so stored steps appear
     * 1, 2, 3 whatever their list order; the sort changes routine.steps in place. Items are in
     * view mode on view-only screens and on existing routines outside edit mode.
     */
    private void updateRoutineStepsUI() {
        stepsAdapter.clear();
        if (routine.steps != null && routine.steps.size() > 0) {
            // Sort steps by order
            Collections.sort(routine.steps, (s1, s2) -> {
                if (s1.order < s2.order)
                    return -1;
                if (s1.order > s2.order)
                    return 1;
                return 0;
            });

            List<AbstractFlexibleItem> items = new ArrayList<>();
            for (RoutineStep step : routine.steps) {
                // && binds tighter than ||, so this reads isViewOnly || (editable &&
                // !isInEditMode).
                boolean viewMode = isViewOnly || editable && !isInEditMode;
                RoutineStepItem item = new RoutineStepItem(null, step, viewMode, isViewOnly);
                item.setListener(this);
                items.add(item);
            }
            stepsAdapter.addItems(0, items);
        }
        stepsAdapter.notifyDataSetChanged();
    }

    /**
     * Rebuilds the seven day chips and reselects those whose 1-based day number is in
     * routine.activeDaysOfWeek; position i stands for day i + 1.
     */
    private void updateActiveDaysOfWeekUI() {
        activeDaysOfWeekAdapter.clear();
        activeDaysOfWeekAdapter.clearSelection(); // Reset the active days of week selections.
        for (int i = 0; i < 7; i++) {
            String dayOfWeekName = GeneralHelpers.getDayOfWeekShortName(i + 1);
            DayOfWeekItem dayOfWeekItem = new DayOfWeekItem(null, dayOfWeekName);
            activeDaysOfWeekAdapter.addItem(dayOfWeekItem);
            if (routine.activeDaysOfWeek != null && routine.activeDaysOfWeek.contains(i + 1)) {
                activeDaysOfWeekAdapter.addSelection(i);
            }
        }
        activeDaysOfWeekAdapter.notifyDataSetChanged();
    }

    /**
     * Adds one item per TimeOfDay in declaration order and selects by ordinal, keeping adapter
     * positions equal to ordinals for the click listener.
     */
    private void updateTimeOfDayUI() {
        timeOfDayAdapter.clear();
        timeOfDayAdapter.clearSelection(); // Reset the time of day selections.
        TimeOfDay[] timeOfDays = TimeOfDay.values();
        for (TimeOfDay timeOfDay : timeOfDays) {
            TimeOfDayItem timeOfDayItem = new TimeOfDayItem(null, timeOfDay);
            timeOfDayAdapter.addItem(timeOfDayItem);
            if (routine.timeOfDay == timeOfDay) {
                timeOfDayAdapter.addSelection(timeOfDay.ordinal());
            }
        }
        timeOfDayAdapter.notifyDataSetChanged();
    }

    /**
     * While editing, the back control discards changes by recloning originalRoutine and returns to
     * the summary at the top; otherwise it closes the screen.
     */
    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackButtonClick() {
        if (isInEditMode) {
            if (originalRoutine != null) {
                routine = originalRoutine.deepClone();
            }
            toggleEditMode(false);
            scrollView.scrollTo(0, 0);
        } else {
            finish();
        }
    }

    /**
     * System back follows the same path, so it too discards unsaved edits instead of closing.
     */
    @Override
    public void onBackPressed() {
         onBackButtonClick();
    }

    /**
     * Switches straight into edit mode.
     */
    @OnClick(2131296783)
    public void onEditButtonClick() {
        toggleEditMode(true);
    }

    /**
     * Entering edit mode forces editable and clears view-only so the form and Save button appear.
     * Leaving it reloads the view-only flag from the intent extras and, if set, hides the header
     * button again; editable otherwise stays true. Both paths redraw through updateUI.
     */
    private void toggleEditMode(boolean editMode) {
        isInEditMode = editMode;

        if (editMode) {
            setHeaderBarLeftIcon(R.drawable.ripple_ic_close, 0);
            isViewOnly = false;
            editable = true;
            btnHeaderRightCTA.setVisibility(View.VISIBLE);
        } else {
            // Restore the view-only state passed in the intent
            Intent intent = getIntent();
            if (intent != null && intent.getExtras() != null) {
                Bundle bundle = intent.getExtras();
                isViewOnly = bundle.getBoolean(EXTRA_VIEW_ONLY, false);
                if (isViewOnly) {
                    editable = false;
                    btnHeaderRightCTA.setVisibility(View.GONE);
                }
            }
            setHeaderBarLeftIcon(R.drawable.ripple_ic_back, 0);
            UIHelpers.dismissKeyboard(this);
        }

        updateUI();
        checkAndEnableUI();
    }

    /**
     * Asks for confirmation, then deletes the passed log if there is one, otherwise the routine
     * itself; success shows a dialog that closes the screen, and a failure is only logged.
     */
    @OnClick(R.id.routine_ctaDelete)
    public void onDeleteButtonClick() {
        UIHelpers.showTwoButtonsDialog(this, routineLog != null ? R.string.delete_routine_log : R.string.delete_routine_title, 0,
                R.string.text_delete,
                v -> {
                    showLoading(R.string.text_deleting);

                    Completable observable = routineLog != null ?
                            Repositories.getInstance().routineRepository.deleteUserRoutineLogs(Collections.singletonList(routineLog)) :
                            Repositories.getInstance().routineRepository.removeAll(Collections.singletonList(routine));

                    compositeDisposable.add(observable
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate(this::hideLoading)
                            .subscribe(() -> UIHelpers.showNoButtonDialog(this, R.drawable.ic_trash, R.string.text_deleted, (d) -> finish()),
                                    e -> Log.e(TAG, e.getLocalizedMessage(), e)));
                },
                R.string.text_cancel, null);
    }

    /**
     * Acts as Edit while the routine is shown but not being edited; otherwise gathers the form
     * into routine and saves it, updating an existing routine or creating a new one.
     */
    @OnClick(R.id.header_bar_btnRightButton)
    public void onHeaderRightButtonClick() {
        if (editable && !isInEditMode) {
            toggleEditMode(true);
            return;
        }

        // Save data to database
        routine.name = etName.getText().toString().trim();

        // Keeps only steps with a name and a product, renumbering them from 1 in adapter order.
        // Example: items [A with product, B without, C with product] store A as order 1 and C as
        // order 2.
        List<RoutineStep> steps = new ArrayList<>();
        for (AbstractFlexibleItem item : stepsAdapter.getCurrentItems()) {
            RoutineStepItem routineStepItem = (RoutineStepItem) item;
            RoutineStep step = routineStepItem.getRoutineStep();
            if (!TextUtils.isEmpty(step.name) && (step.userSkinCareProductStashItem != null || step.userSkinCareProductRequest != null)) {
                step.order = steps.size() + 1;
                steps.add(step);
            }
        }
        routine.steps = steps;

        if (swAlarm.isChecked()) {
            routine.alarm = new RoutineAlarm();
            routine.alarm.triggerTime = String.format("%s:00", tvTriggerTime.getText().toString()); // EX: 21:00:00
        } else {
            routine.alarm = null;
        }

        showLoading(R.string.text_saving);

        // An empty day list is stored as null.
        if (routine.activeDaysOfWeek != null && routine.activeDaysOfWeek.size() == 0) {
            routine.activeDaysOfWeek = null;
        }

        // Update path: the returned routine becomes the new originalRoutine and a fresh clone, so
        // a later back press in edit mode restores the saved values; the success dialog leaves
        // edit mode.
        if (editable) {
            List<UserRoutine> items = Collections.singletonList(routine);
            compositeDisposable.add(Repositories.getInstance().routineRepository.updateAll(items)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(this::hideLoading)
                    .subscribe(routines -> {
                        originalRoutine = routines.get(0);
                        routine = originalRoutine.deepClone();
                        UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.text_saved, dialog -> toggleEditMode(false));
                    }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
        } else {
            // Create path: strips the template label from an unchanged template name, saves, logs
            // a routine_created analytics event, and after the success dialog closes the screen.
            checkAndReplaceRoutineTemplateNameIfNeeded(routine);
            List<UserRoutine> items = Collections.singletonList(routine);
            compositeDisposable.add(Repositories.getInstance().routineRepository.saveAll(items)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(this::hideLoading)
                    .subscribe(routines -> {
                        UserRoutine item = routines.get(0);
                        Analytics.logEvent(
                                "General", "action_completed",
                                Analytics.newPropertyBuilder()
                                        .setProperty("action", "routine_created")
                                        .setProperty("routine_id", String.valueOf(item.id))
                                        .setProperty("routine_time_of_day", TimeOfDayConverter.fromEnumToString(item.timeOfDay))
                                        .setProperty("edited_template", String.valueOf(routineTemplate != null))
                                        .build()
                        );

                        UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid, R.string.routine_added_success, (dialog) -> {
                            finish();
                            if (openFromStory) {
                                EventBus.getDefault().postSticky(new ShowRoutinesEvent());
                            }
                        });
                    }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
        }
    }

    /**
     * Only when the name still equals the template's name, every occurrence of the template short
     * title is removed and the result trimmed; a renamed routine keeps its name.
     */
    private void checkAndReplaceRoutineTemplateNameIfNeeded(UserRoutine routine) {
        if (routineTemplate != null && routine != null && routineTemplate.name.equals(routine.name)) {
            routine.name = routine.name.replace(getString(R.string.routine_template_short_title), "").trim();
        }
    }

    /**
     * Detaches the listener while setting the checked state so this call does not start a save or
     * delete, then reattaches it; the label ends with "!" when completed and "?" otherwise.
     */
    private void toggleRoutineLogCompletedState(boolean completed) {
        ckbComplete.setOnCheckedChangeListener(null);
        ckbComplete.setChecked(completed);
        ckbComplete.setText(String.format("%s%s", getString(R.string.routine_completed_title), (completed ? "!" : "?")));
        ckbComplete.setOnCheckedChangeListener(this);
    }

    /**
     * Appends an empty step numbered item count + 1; it is dropped at save unless it gets a name
     * and a product.
     */
    @OnClick(R.id.routine_cardAddNewSteps)
    public void onAddNewStepsClick() {
        RoutineStep step = new RoutineStep();
        step.order = stepsAdapter.getItemCount() + 1;
        RoutineStepItem item = new RoutineStepItem(null, step, editable && !isInEditMode, false);
        item.setListener(this);
        stepsAdapter.addItem(item);
    }

    @Override
    public void afterRoutineStepNameChanged(RoutineStepItem item, String newName) {
    }

    /**
     * A step name gaining or losing text can change whether Save is allowed.
     */
    @Override
    public void onRoutineStepNameStateChanged(RoutineStepItem item, boolean hasText) {
        checkAndEnableUI();
    }

    /**
     * The list keeps at least one step. In edit mode removal asks for confirmation first; outside
     * edit mode it is immediate.
     */
    @Override
    public void onRoutineStepDeleteClick(RoutineStepItem item, int position) {
        if (stepsAdapter.getItemCount() == 1)
            return; // always has 1 step

        if (isInEditMode) {
            UIHelpers.showTwoButtonsDialog(this, R.string.delete_step_title, 0, R.string.text_delete,
                    v -> {
                        stepsAdapter.removeItem(position);
                        checkAndEnableUI();
                    },
                    R.string.text_cancel, null);
        } else {
            stepsAdapter.removeItem(position);
            checkAndEnableUI();
        }
    }

    /**
     * Changing a step's product enters edit mode, then scrolls to that step's row if it is laid
     * out.
     */
    @Override
    public void onRoutineStepChangeProductClick(RoutineStepItem item, int position) {
        toggleEditMode(true);

        RecyclerView.ViewHolder holder = rvSteps.findViewHolderForLayoutPosition(position);
        if (holder != null) {
            View view = holder.itemView;
            scrollView.smoothScrollTo((int) view.getX(), (int) view.getY());
        }
    }

    /**
     * For the checkbox, the action depends on whether a log for valueDate exists, not on
     * isChecked: with no log it creates one from routine and shows it checked; with one it deletes
     * it and shows it unchecked. Each path reverts the checkbox on failure, and the box stays
     * disabled until the request ends so taps cannot start overlapping requests.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.routine_ckbComplete:
                if (routine == null) return;

                ckbComplete.setEnabled(false);
                if (routineLogByDate == null) {
                    if (isChecked) {
                        showLoading(R.string.text_saving);
                    }

                    toggleRoutineLogCompletedState(true);

                    UserRoutineLog routineLog = UserRoutineLog.fromUserRoutine(routine);
                    routineLog.valueDate = valueDate;
                    List<UserRoutineLog> items = Collections.singletonList(routineLog);
                    compositeDisposable.add(Repositories.getInstance().routineRepository.saveUserRoutineLogs(items)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate(() -> {
                                hideLoading();
                                ckbComplete.setEnabled(true);
                            })
                            .subscribe(routineLogs -> {
                                        // The saved log is kept so a later uncheck deletes it;
                                        // success also posts a UserLogEvent, may post the insight
                                        // event, logs analytics and closes the screen after the
                                        // dialog.
                                        routineLogByDate = routineLogs.get(0);
                                        EventBus.getDefault().post(new UserLogEvent(null));
                                        onRoutineCompleted();

                                        Analytics.logEvent(
                                                "General", "action_completed",
                                                Analytics.newPropertyBuilder()
                                                        .setProperty("action", "routine_logged")
                                                        .setProperty("routine_id", String.valueOf(routine.id))
                                                        .setProperty("routine_time_of_day", TimeOfDayConverter.fromEnumToString(routine.timeOfDay))
                                                        .build()
                                        );

                                        UIHelpers.showNoButtonDialog(this, R.drawable.ic_valid,
                                                getString(R.string.routine_log_completed, routine.name),
                                                (dialog) -> {
                                                    finish();

                                                    Log.d("USER_LOGS", "routine log submitted");
                                                });
                                    },
                                    error -> {
                                        Log.e(TAG, error.getLocalizedMessage(), error);
                                        toggleRoutineLogCompletedState(false);
                                    }));
                } else {
                    // Shown unchecked before the delete finishes and set back to checked if it
                    // fails.
                    toggleRoutineLogCompletedState(false);

                    List<UserRoutineLog> items = Collections.singletonList(routineLogByDate);
                    compositeDisposable.add(Repositories.getInstance().routineRepository.deleteUserRoutineLogs(items)
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnTerminate(() -> {
                                hideLoading();
                                ckbComplete.setEnabled(true);
                            })
                            .subscribe(() -> {
                                        routineLogByDate = null;
                                    },
                                    error -> {
                                        Log.e(TAG, error.getLocalizedMessage(), error);
                                        toggleRoutineLogCompletedState(true);
                                    }));
                }
                break;
            // The alarm switch only shows or hides the trigger time; the alarm itself is built at
            // save.
            case R.id.routine_swAlarm:
                updateAlarmUI();
                break;
        }
    }

    /**
     * Runs only when no valueDate was passed; once the log count arrives it posts a sticky
     * ShowInsightEvent for the selfie log task.
     */
    private void onRoutineCompleted() {
        if (valueDate != null) {
            return;
        }

        compositeDisposable.add(Repositories.getInstance().routineRepository.countUserRoutineLogs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> {
                    ShowInsightEvent event = new ShowInsightEvent(TodayFragment.DailyTask.SELFIE_LOG, true);
                    EventBus.getDefault().postSticky(event);
                }, e -> Log.e(TAG, e.getLocalizedMessage(), e)));
    }

    /**
     * Handles the result for request code 1008: the product JSON and product type index arrive as
     * extras, and the step recorded in searchProductStep receives the product.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1008 && resultCode == RESULT_OK) {
            if (data != null) {
                String json = data.getStringExtra("EXTRA_SKIN_CARE_PRODUCT");
                SkinCareProduct skinCareProduct = Parser.getInstance().parseSkinCareProduct(json);
                if (skinCareProduct != null && searchProductStep != -1) {
                    int productTypeIndex = data.getIntExtra("EXTRA_RESULT_PRODUCT_TYPE", 0);
                    // The type index maps by ordinal; a missing extra defaults to index 0.
                    StashProductType productType = StashProductType.values()[productTypeIndex];

                    AbstractFlexibleItem item = stepsAdapter.getItem(searchProductStep);
                    if (item instanceof RoutineStepItem) {
                        RoutineStepItem routineItem = (RoutineStepItem) item;
                        // Exactly one of the two product fields ends up set: a SKIN_CARE_PRODUCT
                        // becomes the stash item, any other type becomes the request, and the
                        // other field is cleared.
                        if (productType == StashProductType.SKIN_CARE_PRODUCT) {
                            routineItem.getRoutineStep().userSkinCareProductStashItem = skinCareProduct.toStashProduct(productType);
                            routineItem.getRoutineStep().userSkinCareProductRequest = null;
                        } else {
                            routineItem.getRoutineStep().userSkinCareProductStashItem = null;
                            routineItem.getRoutineStep().userSkinCareProductRequest = skinCareProduct.toStashProduct(productType);
                        }

                        stepsAdapter.notifyDataSetChanged();
                    }

                    // The pending position resets only when a product parsed and a step was
                    // pending, so a later result cannot land on the same step again.
                    searchProductStep = -1;
                    checkAndEnableUI();
                }
            }
        }
    }
}
