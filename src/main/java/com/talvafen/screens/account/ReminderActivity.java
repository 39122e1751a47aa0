/*
 * Edits one daily reminder (whether it is active, which days of the week it fires on and its
 * trigger time) and writes it to the daily reminder repository. onCreate builds the views and
 * listeners first. It then either loads the stored reminder by id or builds a new one with all
 * seven days, and in both cases updateUI copies that reminder into the switch, the day list and
 * the time button. The reminder field is the model the handlers share: day clicks rewrite its
 * triggerDays at once, while isActive and triggerTime are read from the views only on save.
 * Switching off a stored reminder that is still active saves that change at once, without the save
 * button.
 */
package com.talvafen.screens.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseActivity;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.ReminderType;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.reminders.domain.DailyReminder;
import com.talvafen.ui.custom.CTAButton;
import com.talvafen.ui.listitems.DayOfWeekItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Collections;

import org.joda.time.DateTime;

/**
 * Listens to its own active switch through onCheckedChanged; updateReminderUI detaches that
 * listener while it syncs the switch from the model.
 */
public class ReminderActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener {
    private static final String TAG = "ReminderActivity";

    /**
     * Intent extra keys: the reminder id, where 0 or a missing value means a new reminder, and the
     * ordinal of the ReminderType.
     */
    public static final String EXTRA_REMINDER_ID = "EXTRA_REMINDER_ID";
    public static final String EXTRA_REMINDER_TYPE = "EXTRA_REMINDER_TYPE";

    /**
     * Stays 0 for a new reminder; onCreate, updateReminderUI, onCheckedChanged and onSaveClick
     * branch on it to choose between create and edit behaviour.
     */
    private int reminderId;
    private ReminderType reminderType;
    /**
     * Set by initializeNewReminder, or replaced by the loaded reminder in loadData.
     */
    private DailyReminder reminder;

    @BindView(R.id.reminder_swActive)
    SwitchCompat swActive;
    @BindView(R.id.reminder_rvActiveDaysOfWeek)
    RecyclerView rvActiveDaysOfWeek;
    @BindView(R.id.reminder_tvTriggerTime)
    Button tvTriggerTime;
    @BindView(R.id.reminder_btnSave)
    CTAButton btnSave;
    @BindView(R.id.reminder_groupReminder)
    Group groupReminder;
    @BindView(R.id.disable_view)
    View disableView;

    /**
     * Holds the seven day items; selected positions 0 to 6 stand for trigger days 1 to 7.
     */
    private FlexibleAdapter<AbstractFlexibleItem> activeDaysOfWeekAdapter;


    /*------------------------------------------------------------------------------------------------------
                                    Override Lifecycle Methods
    ------------------------------------------------------------------------------------------------------*/
    @Override
    protected void getIntentData(Bundle intentExtras) {
        // A missing id falls back to 0, which selects the new-reminder path.
        this.reminderId = intentExtras.getInt(EXTRA_REMINDER_ID, 0);
        // The extra is an ordinal into ReminderType.values(): a missing value picks the first
        // constant, and a value outside the range throws ArrayIndexOutOfBoundsException.
        this.reminderType = ReminderType.values()[intentExtras.getInt(EXTRA_REMINDER_TYPE, 0)];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before updateUI, because it creates the adapter and the listeners that updateUI
        // and the load then fill in.
        setupUI();
        if (this.reminderId > 0) {
            // The UI is filled only when the load emits. On error it is logged and the screen
            // closes.
            loadData();
        } else {
            // A new reminder is built synchronously, so the UI can be filled straight away.
            initializeNewReminder();
            updateUI();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_reminder;
    }


    /*------------------------------------------------------------------------------------------------------
                                    Initialize Data & UI
    ------------------------------------------------------------------------------------------------------*/
    private void initializeNewReminder() {
        reminder = new DailyReminder();
        // The type comes from the intent extra; updateUI uses it for the header title and the
        // default trigger time.
        reminder.type = reminderType;
        reminder.triggerDays = new ArrayList<>();
        // triggerDays numbers days 1 to 7. The pre-increment makes the loop add 1, 2, and so on up
        // to 7, so a new reminder starts with every day selected.
        for (int day = 0; day < 7; ) {
            reminder.triggerDays.add(++day);
        }
    }

    private void setupUI() {
        setHeaderBarRightIcon(0, View.GONE);
        setHeaderBarLeftIcon(R.drawable.ripple_ic_back, View.VISIBLE);

        swActive.setOnCheckedChangeListener(this);

        // Opens a time picker seeded with the button's current text, or with the current time as
        // HH:mm if the text is empty. The chosen time is only written to the button and is read
        // back on save.
        tvTriggerTime.setOnClickListener(v -> {
            String oldTime = tvTriggerTime.getText().toString();
            String defaultTime = TextUtils.isEmpty(oldTime)
                    ? DateTime.now().toString("HH:mm")
                    : oldTime;

            UIHelpers.showTimePickerDialog(this,
                    getString(R.string.reminder_trigger_time_title),
                    defaultTime,
                    (view, hourOfDay, minute, second) -> {
                        // Both fields get two digits, so 7 and 5 give 07:05; onSaveClick later
                        // appends :00.
                        String dialogTime = String.format("%02d:%02d", hourOfDay, minute);
                        tvTriggerTime.setText(dialogTime);
                    });
        });


        // Starts with no items; updateActiveDaysOfWeekUI adds the seven days.
        activeDaysOfWeekAdapter = new FlexibleAdapter<>(null);
        // Multi-selection mode
        activeDaysOfWeekAdapter.setMode(2);

        rvActiveDaysOfWeek.setAdapter(activeDaysOfWeekAdapter);

        // Each click toggles that position and then rebuilds triggerDays from the whole selection,
        // rather than adding or removing a single day.
        activeDaysOfWeekAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, pos) -> {
            activeDaysOfWeekAdapter.toggleSelection(pos);
            activeDaysOfWeekAdapter.notifyDataSetChanged();

            // A loaded reminder may have no day list, so one is created here.
            if (reminder.triggerDays == null) {
                reminder.triggerDays = new ArrayList<>();
            } else {
                reminder.triggerDays.clear();
            }

            // Positions are 0-based and days are 1-based, so selected positions 0 and 2 give
            // triggerDays [1, 3].
            for (Integer day : activeDaysOfWeekAdapter.getSelectedPositions()) {
                reminder.triggerDays.add(day  + 1);
            }

            // Saving is blocked while no day is selected; this is the only place the button's
            // enabled state changes.
            btnSave.setEnabled(reminder.triggerDays.size() > 0);
            // Returning true marks the click as handled.
            return true;
        });
    }


    /*------------------------------------------------------------------------------------------------------
                                    Load Data From DB
    ------------------------------------------------------------------------------------------------------*/
    private void loadData() {
        // Results are delivered on the main thread because the callbacks touch views and the
        // reminder field.
        Disposable disposable = Repositories.getInstance().dailyReminderRepository
                .getUserDailyReminderById(reminderId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reminder -> {
                    this.reminder = reminder;
                    updateUI();
                }, e -> {
                    Log.e(TAG, e.getLocalizedMessage(), e);
                    finish();
                });
        // Added to the inherited compositeDisposable so this subscription is tracked with the
        // activity's others.
        compositeDisposable.add(disposable);
    }


    /*------------------------------------------------------------------------------------------------------
                                    Update UI With Fresh Data
    ------------------------------------------------------------------------------------------------------*/
    private void updateUI() {
        // reminder.type must be set here, whether it came from the intent or from the stored
        // reminder.
        setHeaderBarTitle(getString(reminder.type.getTitleResId()));

        updateActiveDaysOfWeekUI();
        updateReminderUI();
    }

    private void updateActiveDaysOfWeekUI() {
        // Items and selection are cleared first, so repeated calls rebuild the list instead of
        // appending another seven days.
        activeDaysOfWeekAdapter.clear();
        activeDaysOfWeekAdapter.clearSelection();

        for (int day = 0; day < 7; ) {
            // After the increment, day runs from 1 to 7, the same numbering that triggerDays uses.
            String dayOfWeekShortName = GeneralHelpers.getDayOfWeekShortName(++day);
            DayOfWeekItem dayOfWeek = new DayOfWeekItem(null, dayOfWeekShortName);
            activeDaysOfWeekAdapter.addItem(dayOfWeek);

            if (reminder.triggerDays != null && reminder.triggerDays.contains(day)) {
                // Selection positions are 0-based, so day 3 selects position 2.
                activeDaysOfWeekAdapter.addSelection(day - 1);
            }
        }
        activeDaysOfWeekAdapter.notifyDataSetChanged();
    }

    private void updateReminderUI() {
        // The listener is removed while the switch is set from the model, so this sync never runs
        // onCheckedChanged, which can save a disable.
        swActive.setOnCheckedChangeListener(null);
        swActive.setChecked(reminder.isActive);
        swActive.setOnCheckedChangeListener(this);

        // The time and day controls in groupReminder are shown only while the switch is on.
        if (swActive.isChecked()) {
            groupReminder.setVisibility(View.VISIBLE);
        } else {
            groupReminder.setVisibility(View.GONE);
        }

        String triggerTimeStr = null;
        // A stored reminder shows its saved time cut to hours and minutes. A new one takes a
        // TimeOfDay default for the two routine types and otherwise stays null.
        if (reminderId > 0) {
            triggerTimeStr = GeneralHelpers.getHourMinuteOnly(reminder.triggerTime);
        } else {
            // If add new reminder for Morning/Evening routine,
            // get Default Timestamp for Morning/Evening
            switch (reminder.type) {
                case MORNING_ROUTINE:
                    triggerTimeStr = TimeOfDay.MORNING.getTriggerTime();
                    break;
                case EVENING_ROUTINE:
                    triggerTimeStr = TimeOfDay.NIGHT.getTriggerTime();
                    break;
            }
        }

        // Any value still empty, such as a new reminder of another type, falls back to the current
        // time.
        if (TextUtils.isEmpty(triggerTimeStr)) {
            triggerTimeStr = DateTime.now().toString("HH:mm");
        }
        tvTriggerTime.setText(triggerTimeStr);
    }


    /*------------------------------------------------------------------------------------------------------
                                    Action on UI
    ------------------------------------------------------------------------------------------------------*/
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            groupReminder.setVisibility(View.VISIBLE);
        } else {
            groupReminder.setVisibility(View.GONE);
            // Only turning off a stored reminder that is still active saves at once; a new
            // reminder, or one already inactive, just hides its controls until Save.
            if (reminderId > 0 && reminder.isActive) {
                disableReminder();
            }
        }
    }

    @OnClick(R.id.header_bar_ivLeftButton)
    public void onBackClick() {
        finish();
    }

    @OnClick(R.id.reminder_btnSave)
    public void onSaveClick() {
        // The loading indicator and disableView stay up until doOnTerminate runs, after either
        // success or error.
        btnSave.toggleLoadingIndicator(true);
        disableView.setVisibility(View.VISIBLE);

        // isActive is always read from the switch, but triggerTime only while the switch is on, so
        // an inactive reminder keeps its previous time.
        reminder.isActive = swActive.isChecked();
        if (swActive.isChecked()) {
            // Button text HH:mm becomes HH:mm:ss, so 07:05 becomes 07:05:00.
            reminder.triggerTime = String.format("%s:00", tvTriggerTime.getText().toString());
        }

        // Id 0 means the reminder has no stored row yet, so it is inserted with saveAll; any other
        // id goes through updateAll. Both branches handle the result the same way.
        if (reminderId == 0) {
            Disposable disposable = Repositories.getInstance().dailyReminderRepository
                    .saveAll(Collections.singletonList(reminder))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> {
                        btnSave.toggleLoadingIndicator(false);
                        disableView.setVisibility(View.GONE);
                    })
                    .subscribe(result -> {
                        // On success a confirmation dialog is shown whose callback closes the
                        // screen. On error the screen stays open, so the user can try again.
                        UIHelpers.showNoButtonDialog(this,
                                R.drawable.ic_valid,
                                R.string.text_saved,
                                dialog -> finish());
                    }, throwable -> {
                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        UIHelpers.showUnknownErrorDialog(this, null);
                    });
            compositeDisposable.add(disposable);
        } else {
            Disposable disposable = Repositories.getInstance().dailyReminderRepository
                    .updateAll(Collections.singletonList(reminder))
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnTerminate(() -> {
                        btnSave.toggleLoadingIndicator(false);
                        disableView.setVisibility(View.GONE);
                    })
                    .subscribe(result -> {
                        UIHelpers.showNoButtonDialog(this,
                                R.drawable.ic_valid,
                                R.string.text_saved,
                                dialog -> finish());
                    }, throwable -> {
                        Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                        UIHelpers.showUnknownErrorDialog(this, null);
                    });
            compositeDisposable.add(disposable);
        }
    }


    /*------------------------------------------------------------------------------------------------------
                                    Internal Methods
    ------------------------------------------------------------------------------------------------------*/
    private void disableReminder() {
        // Uses the base activity's loading display instead of the save button's indicator;
        // hideLoading runs on termination either way.
        showLoading(R.string.text_saving);
        // The previous value is kept so a failed update can restore both the model and the switch.
        boolean oldIsActive = reminder.isActive;
        reminder.isActive = false;

        Disposable disposable = Repositories.getInstance().dailyReminderRepository
                .updateAll(Collections.singletonList(reminder))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideLoading)
                .subscribe(result -> {
                    // Unlike onSaveClick, success here leaves the screen open.
                    UIHelpers.showNoButtonDialog(this,
                            R.drawable.ic_valid,
                            R.string.text_saved, null);
                }, throwable -> {
                    Log.e(TAG, throwable.getLocalizedMessage(), throwable);
                    UIHelpers.showUnknownErrorDialog(this, null);

                    reminder.isActive = oldIsActive;
                    // The listener is attached at this point, so restoring true calls
                    // onCheckedChanged(true), which shows groupReminder again without saving
                    // again.
                    swActive.setChecked(oldIsActive);
                });
        compositeDisposable.add(disposable);
    }
}
