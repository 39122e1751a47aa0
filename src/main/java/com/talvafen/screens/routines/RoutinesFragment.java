/*
 * Shows the user's routines as a list with two sections: routines with at least one active day go
 * under an "active" header, and the rest go under an "inactive" header. Morning and night template
 * entries and an empty-state guide are added when the user lacks them. The repository's LiveData
 * emits raw user routines, which are observed for the view's lifecycle. Each emission is passed
 * through an Rx transform whose result is stored in `routines`, after which `updateUI()` rebuilds
 * the adapter from scratch. Taps open either an existing routine or a prefilled template. Event
 * bus registration follows the fragment's visibility so that reselecting the tab scrolls the list
 * to the top.
 */
package com.talvafen.screens.routines;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.data.Repositories;
import com.talvafen.data.enums.TimeOfDay;
import com.talvafen.data.models.routines.domain.UserRoutine;
import com.talvafen.eventbus.MainBottomTabReselectedEvent;
import com.talvafen.navigation.Navigator;
import com.talvafen.ui.headeritems.RoutinesHeaderItem;
import com.talvafen.ui.listitems.EmptyGuideItem;
import com.talvafen.ui.listitems.RoutineItem;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.helpers.EmptyViewHelper;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoutinesFragment extends BaseFragment implements RoutinesHeaderItem.Listener {
    private static final String TAG = "RoutinesFragment";

    @BindView(R.id.routines_rvList)
    RecyclerView rvList;
    @BindView(R.id.loading_view)
    View loadingView;

    /**
     * Holds the transform for the latest DB emission, so that a newer emission can cancel an older
     * one still in flight.
     */
    private Disposable routinesDBChangedDisposable;
    /**
     * Null until the first transform completes. `updateUI()` treats null the same as an empty
     * list.
     */
    private List<UserRoutine> routines;

    private EmptyViewHelper viewHelper;
    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_routines;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();

        // The order matters here: `updateUI()` writes into the adapter that `setupUI()` creates,
        // and an emission can be delivered as soon as observation starts.
        observeRoutinesDBChangedAndUpdateUI();
    }

    private void observeRoutinesDBChangedAndUpdateUI() {
        Repositories.getInstance().routineRepository
                .getLiveDataUserRoutines()
                .observe(getViewLifecycleOwner(), userRoutines -> {
                    // `CompositeDisposable.remove` also disposes the pending transform. Without
                    // this step, a slow older result could arrive after a newer one and overwrite
                    // the list with stale data.
                    if (routinesDBChangedDisposable != null) {
                        // if there is already a running subscription on DB change, drop it
                        compositeDisposable.remove(routinesDBChangedDisposable);
                        routinesDBChangedDisposable = null;
                    }

                    // `observeOn(mainThread)` keeps `updateUI()` on the UI thread. On error the
                    // failure is only logged, so `routines` and the list keep their previous
                    // contents.
                    routinesDBChangedDisposable = Repositories.getInstance().routineRepository
                            .transformToBasicRoutines(userRoutines)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(routines -> {
                                this.routines = routines;
                                updateUI();
                            }, e -> Log.e(TAG, e.getLocalizedMessage(), e));
                    compositeDisposable.add(routinesDBChangedDisposable);
                });
    }

    private void setupUI() {
        // setup adapter for a list of routines
        adapter = new FlexibleAdapter<>(null);
        // Makes section headers visible as soon as items are added, rather than only after an
        // explicit request.
        adapter.setDisplayHeadersAtStartUp(true);

        // Only RoutineItem taps do anything; taps on headers or the guide item fall through. The
        // listener always returns true.
        adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            final AbstractFlexibleItem item = adapter.getItem(position);
            if (item instanceof RoutineItem) {
                final RoutineItem routineItem = ((RoutineItem) item);
                final UserRoutine routine = routineItem.getRoutine();
                // A real routine is opened by id. A template is passed as a whole object because
                // it has not been saved yet.
                if (!routineItem.isTemplateItem()) {
                    // Open an existing routine
                    Navigator.showRoutineScreen(getBaseActivity(), routine.id, true, false, null);
                } else {
                    // Open a new routine based on a template
                    switch (routine.timeOfDay) {
                        case MORNING:
                            routine.name = String.format("%s %s", getString(R.string.morning_routine)
                                    , getString(R.string.routine_template_short_title));
                            break;
                        case NIGHT:
                            routine.name = String.format("%s %s", getString(R.string.night_routine)
                                    , getString(R.string.routine_template_short_title));
                            break;
                    }
                    Navigator.showRoutineScreen(getBaseActivity(), routine);
                }
            }
            return true;
        });
        rvList.setAdapter(adapter);

        // No empty view is given, only the loading view, which the helper shows or hides according
        // to the adapter's item count.
        viewHelper = EmptyViewHelper.create(adapter, null, loadingView);
    }

    private void updateUI() {
        // Each DB change triggers a full rebuild instead of a diff, so scroll-stable item identity
        // is not preserved.
        adapter.clear();

        // New header objects are created on each rebuild, and every item is attached to one of
        // them. This attachment is what places items into their section.
        final RoutinesHeaderItem activeRoutinesHeader = new RoutinesHeaderItem(getString(R.string.active_routines));
        activeRoutinesHeader.setListener(this);
        final RoutinesHeaderItem inactiveRoutinesHeader = new RoutinesHeaderItem(getString(R.string.inactive_routines));
        inactiveRoutinesHeader.setListener(this);

        final List<AbstractFlexibleItem> activeRoutines = new ArrayList<>();
        final List<AbstractFlexibleItem> inactiveRoutines = new ArrayList<>();

        boolean hasMorningRoutine = false;
        boolean hasNightRoutine = false;

        // When there are no routines, no sorting happens. The guide item appears only if neither
        // preference flag records that a morning or night routine ever existed.
        if (routines != null && routines.size() > 0) {
            // Step 1: sort routines into active and in-active
            for (final UserRoutine routine : routines) {
                switch (routine.timeOfDay) {
                    case MORNING:
                        hasMorningRoutine = true;
                        break;
                    case NIGHT:
                        hasNightRoutine = true;
                        break;
                }

                // A routine counts as active only if it has at least one active day; a null day
                // list counts as inactive.
                if (routine.activeDaysOfWeek != null && routine.activeDaysOfWeek.size() > 0) {
                    activeRoutines.add(new RoutineItem(activeRoutinesHeader, routine));
                } else {
                    inactiveRoutines.add(new RoutineItem(inactiveRoutinesHeader, routine));
                }
            }
        } else {
            if (!PrefHelpers.isMorningRoutineExisted() && !PrefHelpers.isNightRoutineExisted()) {
                // If the user has no routines yet, show a guide item to help them get started
                activeRoutines.add(new EmptyGuideItem(null
                        , R.drawable.ic_unicorn
                        , R.string.routine_empty_guide_title
                        , R.string.routine_empty_guide_desc));
            }
        }

        // Step 2: add items to the routines list
        if (!hasMorningRoutine || !hasNightRoutine) {
            // active days of week - all of them
            final List<Integer> activeDaysOfWeek = new ArrayList<>();
            for (int i = 1; i <= 7; i += 1) {
                activeDaysOfWeek.add(i);
            }

            // Template items for every user who has not got one yet:
            if (!hasMorningRoutine && !PrefHelpers.isMorningRoutineExisted()) {
                // A template is offered only if the current list has no MORNING routine and the
                // preference says none ever existed. For example, a user with one NIGHT routine
                // and the morning flag unset sees that routine plus a morning template under the
                // active header.
                UserRoutine routine = UserRoutine.createTemplate(getContext(), TimeOfDay.MORNING);
                RoutineItem item = new RoutineItem(activeRoutinesHeader, routine);
                item.setTemplateItem(true);
                activeRoutines.add(item);
            }

            // This mirrors the morning check for NIGHT. If both routines are missing and neither
            // flag is set, both templates are shown after the guide item.
            if (!hasNightRoutine && !PrefHelpers.isNightRoutineExisted()) {
                UserRoutine routine = UserRoutine.createTemplate(getContext(), TimeOfDay.NIGHT);
                RoutineItem item = new RoutineItem(activeRoutinesHeader, routine);
                item.setTemplateItem(true);
                activeRoutines.add(item);
            }
        }

        // The list would be like these:
        // Header(Active Routines)
        // - Morning Routine
        // - Night Routine
        // Header(In-active Routines)
        // - Abandoned Routine
        // - Lunch Routine
        activeRoutines.addAll(inactiveRoutines);
        // Inactive items are appended after active ones and inserted at position 0. Because each
        // item carries its header, every header appears above its first item, giving the layout
        // shown above.
        adapter.addItems(0, activeRoutines);
        // Forces the whole list to redraw after the clear-and-add sequence.
        adapter.notifyDataSetChanged();
    }

    ////////////////////////////////////////////
    ////////// ROUTINES HEADER ITEM    /////////
    ////////////////////////////////////////////
    @Override
    public void onRoutinesHeaderCTAButtonClick() {
        // Open the screen for creating a new routine
        Navigator.showRoutineScreen(getBaseActivity(), 0, false, false, null);
    }

    @Override
    protected void onFragmentVisibilityChanged(boolean isVisible) {
        super.onFragmentVisibilityChanged(isVisible);
        // Events are received only while the fragment is visible, so a tab reselect while it is
        // hidden does not scroll it.
        if (isVisible) {
            safeRegisterToEventBus();
        } else {
            safeUnregisterFromEventBus();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainBottomTabReselectedEvent(MainBottomTabReselectedEvent event) {
        // The event is shared across tabs; only a reselect of the routines tab scrolls this list
        // back to the top.
        if (event.item.getItemId() == R.id.navigation_routines) {
            rvList.smoothScrollToPosition(0);
        }
    }
}
