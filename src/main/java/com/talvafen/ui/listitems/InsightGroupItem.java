/*
 * Renders one insight group row (skin health, lifestyle or products used) as a header of dot
 * titles above a horizontal child list with one date item per day. When no day has data it also
 * shows an empty guide with a call-to-action button. Callers set the data maps, dot width, header
 * background and scroll position through the setters before the adapter binds the row.
 * bindViewHolder then rebuilds the header and day items from that state and attaches a scroll
 * listener, which reports user drags through Listener. scrollToPositionWithOffset applies a
 * position from elsewhere without reporting it back. The scroll listener is kept in the child
 * RecyclerView's tag so later binds and scrolls can find and detach it.
 */
package com.talvafen.ui.listitems;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.enums.Gender;
import com.talvafen.data.enums.QuestionnaireCategory;
import com.talvafen.data.models.analysis.domain.SkinAnalysisReport;
import com.talvafen.data.models.questionaires.domain.Questionnaire;
import com.talvafen.data.models.routines.domain.UserRoutineLog;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.insights.InsightsMySkinFragment;
import com.talvafen.ui.custom.ScrollControllableLinearLayoutManager;
import com.talvafen.utils.PrefHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.joda.time.DateTime;

public class InsightGroupItem extends AbstractSectionableItem<InsightGroupItem.ViewHolder, AbstractExpandableHeaderItem> {

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_insight_group_llHeader)
        LinearLayout llHeader;

        @BindView(R.id.item_insight_group_rvList)
        RecyclerView rvList;

        @BindView(R.id.item_insight_group_emptyGuideView)
        ViewGroup emptyGuideView;

        @BindView(R.id.item_empty_guide_groupIcon)
        Group groupIcon;

        @BindView(R.id.item_empty_guide_contentCardView)
        CardView contentCardView;

        @BindView(R.id.item_empty_guide_ivIcon)
        ImageView emptyGuideIvIcon;

        @BindView(R.id.item_empty_guide_tvTitle)
        TextView emptyGuideTvTitle;

        @BindView(R.id.item_empty_guide_tvDesc)
        TextView emptyGuideTvDesc;

        @BindView(R.id.item_empty_guide_btnCTA)
        Button emptyGuideBtnCTA;

        @BindView(R.id.item_empty_guide_groupColorsLegends)
        ViewGroup groupColorsLegends;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Receives the child list's first fully visible position and that child's left edge in pixels
     * after a user-started scroll, so other rows can be aligned to it.
     */
    public interface Listener {
        void onInsightGroupScrolled(InsightGroupItem item, int firstVisiblePosition, int offsetX);
    }

    /**
     * Chooses which data map is read and which empty guide is shown; also the only field compared
     * in equals.
     */
    private InsightsMySkinFragment.InsightGroupType groupType;
    private List<String> dotHeaderTitles;
    /**
     * Anchor day: day item n represents the date n days before this one.
     */
    private DateTime firstDate;
    /**
     * Inclusive upper bound of the day offset, so the list holds this value plus one day items.
     */
    private int daysDiffWithLastDate;

    /**
     * RecyclerView of the most recent bind; stays null until the first bind, and the scroll and
     * dot-view methods do nothing before then.
     */
    private RecyclerView childRecyclerView;
    /**
     * Created once and reused across binds; its items are cleared and rebuilt on every bind.
     */
    private FlexibleAdapter<AbstractFlexibleItem> childAdapter;

    private int dotHeaderTitleBackgroundResId;
    private float dotWidth;

    /**
     * Saved scroll state, restored on every bind and refreshed by user scrolls and
     * scrollToPositionWithOffset.
     */
    private int firstVisiblePosition;
    private int offsetX;

    private Listener listener;

    /**
     * Maps keyed by a day formatted as yyyy-MM-dd; a day with no key simply gets an item without
     * data.
     */
    private LinkedHashMap<String, List<Questionnaire>> questionnairesMap;
    private LinkedHashMap<String, List<UserRoutineLog>> routineLogsMap;
    private LinkedHashMap<String, List<SkinAnalysisReport>> shaReportsMap;

    /**
     * Passed to each day item when the items are rebuilt, so a change only reaches the date items
     * on the next bind.
     */
    private boolean showLockOverInsights = true;

    /**
     * Item 0 is the day at offset 0, i.e. firstDate. Returns null before any bind or when that
     * item is not a date item.
     */
    public View getFirstDateDotView() {
        if (childRecyclerView != null) {
            AbstractFlexibleItem item = childAdapter.getItem(0);
            if (item instanceof InsightDateDataItem) {
                return ((InsightDateDataItem) item).getFirstDotViewAfterAllDotsLaidOut();
            }
        }
        return null;
    }

    /**
     * Only stores the flag and sets the layout manager's scroll switch to true. The date items
     * pick up the new lock state when bindViewHolder rebuilds them.
     */
    public void setLockViewEnabled(boolean enabled) {
        this.showLockOverInsights = enabled;
        updateChildRecyclerViewScrollEnabledState(true);
    }

    /**
     * Stores the position first so a later bind restores it even if the row is not bound now.
     */
    public void scrollToPositionWithOffset(int firstVisiblePosition, int offsetX) {
        this.firstVisiblePosition = firstVisiblePosition;
        this.offsetX = offsetX;
        if (childRecyclerView != null) {
            // Temporarily unhook the scroll listener
            RecyclerView.OnScrollListener scrollListener = (RecyclerView.OnScrollListener) childRecyclerView.getTag();
            // Without detaching, the programmatic scroll could reach onScrolled. A listener that
            // has seen a drag would then report this externally set position back through
            // Listener.
            childRecyclerView.removeOnScrollListener(scrollListener);

            ((LinearLayoutManager) childRecyclerView.getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, offsetX);

            // Re-add the scroll listener once the deferred layout has applied the scroll, unless
            // a later bind has replaced it in the meantime
            final RecyclerView recyclerView = childRecyclerView;
            // The scroll is applied on the next layout pass, so re-attaching is posted to run
            // after it. Removing before adding keeps the listener from being registered twice, and
            // the tag check skips the listener if a newer bind has replaced it.
            recyclerView.post(() -> {
                if (recyclerView.getTag() == scrollListener) {
                    recyclerView.removeOnScrollListener(scrollListener);
                    recyclerView.addOnScrollListener(scrollListener);
                }
            });
        }
    }

    public InsightGroupItem(AbstractExpandableHeaderItem header, InsightsMySkinFragment.InsightGroupType groupType, List<String> dotHeaderTitles, DateTime firstDate, int daysDiffWithLastDate) {
        super(header);
        this.groupType = groupType;
        this.dotHeaderTitles = dotHeaderTitles;
        this.firstDate = firstDate;
        this.daysDiffWithLastDate = daysDiffWithLastDate;

        this.childAdapter = new FlexibleAdapter<>(null);
    }

    @Override
    public boolean equals(Object obj) {
        // Items with the same group type compare equal whatever their data, dates or scroll state.
        if (obj instanceof InsightGroupItem) {
            InsightGroupItem item = (InsightGroupItem) obj;
            return groupType.equals(item.groupType);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        // Header titles and day items are rebuilt before the adapter is attached, so the list
        // shows the fresh items at once.
        updateHeaderTitles(holder);
        updateInsightData(holder);

        childRecyclerView = holder.rvList;

        childRecyclerView.setAdapter(childAdapter);

        // Temporarily unhook the scroll listener
        RecyclerView.OnScrollListener scrollListener = (RecyclerView.OnScrollListener) childRecyclerView.getTag();
        // Detaches the listener left by an earlier bind of this RecyclerView, so restoring the
        // saved position below is not reported and old listeners do not pile up.
        childRecyclerView.removeOnScrollListener(scrollListener);

        ((LinearLayoutManager) childRecyclerView.getLayoutManager()).scrollToPositionWithOffset(firstVisiblePosition, offsetX);

        // A new listener per bind starts with userScrolled false. It reports nothing until a drag
        // begins; after that it stays true for its lifetime, so the fling that follows a drag is
        // reported too.
        scrollListener = new RecyclerView.OnScrollListener() {
            boolean userScrolled = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (userScrolled) {
                    if (listener != null) {
                        LinearLayoutManager layoutManager = ((LinearLayoutManager) childRecyclerView.getLayoutManager());
                        // When no item is fully visible this gives RecyclerView.NO_POSITION,
                        // findViewByPosition returns null and nothing is reported. Example: item 3
                        // fully visible with its left edge at 12 px reports (3, 12), which another
                        // row can replay through scrollToPositionWithOffset.
                        firstVisiblePosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                        View firstVisibleChild = layoutManager.findViewByPosition(firstVisiblePosition);
                        if (firstVisibleChild != null) {
                            offsetX = firstVisibleChild.getLeft();
                            listener.onInsightGroupScrolled(InsightGroupItem.this, firstVisiblePosition, offsetX);
                        }
                    }
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only a finger drag sets the flag; programmatic scrolls never enter the dragging
                // state.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    userScrolled = true;
                }
            }
        };

        childRecyclerView.addOnScrollListener(scrollListener);
        // The tag is how scrollToPositionWithOffset and the next bind find this listener to detach
        // it.
        childRecyclerView.setTag(scrollListener);

        updateChildRecyclerViewScrollEnabledState(true);
    }

    /**
     * Casting assumes the child list uses ScrollControllableLinearLayoutManager, and throws
     * otherwise.
     */
    private void updateChildRecyclerViewScrollEnabledState(boolean enable) {
        if (childRecyclerView == null) return;
        ((ScrollControllableLinearLayoutManager) childRecyclerView.getLayoutManager()).setScrollEnabled(enable);
    }

    /**
     * Rebuilds all day items from the maps for the current group type. It also decides from them
     * whether the empty guide is shown.
     */
    private void updateInsightData(ViewHolder holder) {
        childAdapter.clear();

        boolean hasData = false;
        User user = PrefHelpers.getCurrentUserInfo();
        // Falls back to FEMALE when there is no current user or the user has no gender.
        Gender gender = user != null && user.gender != null ? user.gender : Gender.FEMALE;

        List<AbstractFlexibleItem> listItems = new ArrayList<>();
        switch (groupType) {
            case SKIN_HEALTH:
                // Builds daysDiffWithLastDate plus one items. With 6 that is offsets 0 to 6, each
                // looking up the day that many days before firstDate.
                for (int daysFromLastDate = 0; daysFromLastDate <= daysDiffWithLastDate; daysFromLastDate++) {
                    List<Questionnaire> questionnaires = null;
                    List<SkinAnalysisReport> shaReports = null;
                    if (questionnairesMap != null && questionnairesMap.size() > 0) {
                        String key = firstDate.plusDays(-daysFromLastDate).toString("yyyy-MM-dd");
                        questionnaires = questionnairesMap.get(key);
                    }
                    if (shaReportsMap != null && shaReportsMap.size() > 0) {
                        String key = firstDate.plusDays(-daysFromLastDate).toString("yyyy-MM-dd");
                        shaReports = shaReportsMap.get(key);
                    }
                    InsightDateDataItem item = new InsightDateDataItem(null, daysFromLastDate, groupType, dotWidth);
                    item.setShowLockViewState(showLockOverInsights);

                    if (questionnaires != null && questionnaires.size() > 0) {
                        if (groupType ==  InsightsMySkinFragment.InsightGroupType.SKIN_HEALTH) {
                            for (Questionnaire questionnaire : questionnaires) {
                                // A skin log always counts as data. Any other category is attached
                                // but counts only for FEMALE, so for other genders a day with only
                                // lifestyle logs leaves hasData unchanged.
                                if (questionnaire.category == QuestionnaireCategory.SKINLOG) {
                                    item.setSkinLogQuestionnaire(questionnaire);
                                } else {
                                    item.setLifestyleLogQuestionnaire(questionnaire);
                                    if (gender != Gender.FEMALE) continue;
                                }
                                hasData = true;
                            }
                        } else {
                            for (Questionnaire questionnaire : questionnaires) {
                                if (questionnaire.category == QuestionnaireCategory.LIFESTYLELOG) {
                                    item.setLifestyleLogQuestionnaire(questionnaire);
                                    hasData = true;
                                    break;
                                }
                            }
                        }
                    }
                    if (shaReports != null && shaReports.size() > 0 && groupType ==  InsightsMySkinFragment.InsightGroupType.SKIN_HEALTH) {
                        // Each report is passed to the item in list order, and any non-empty list
                        // marks data.
                        for (SkinAnalysisReport shaReport : shaReports) {
                            item.setShaReport(shaReport);
                            hasData = true;
                        }
                    }
                    // An item is added for every day, even without data, so the strip always spans
                    // the full range.
                    listItems.add(item);
                }
                break;
            case LIFESTYLE:
                for (int daysFromLastDate = 0; daysFromLastDate <= daysDiffWithLastDate; daysFromLastDate++) {
                    List<Questionnaire> questionnaires = null;
                    if (questionnairesMap != null && questionnairesMap.size() > 0) {
                        String key = firstDate.plusDays(-daysFromLastDate).toString("yyyy-MM-dd");
                        questionnaires = questionnairesMap.get(key);
                    }
                    InsightDateDataItem item = new InsightDateDataItem(null, daysFromLastDate, groupType, dotWidth);
                    item.setShowLockViewState(showLockOverInsights);

                    if (questionnaires != null && questionnaires.size() > 0) {
                        if (groupType ==  InsightsMySkinFragment.InsightGroupType.SKIN_HEALTH) {
                            for (Questionnaire questionnaire : questionnaires) {
                                if (questionnaire.category == QuestionnaireCategory.SKINLOG) {
                                    item.setSkinLogQuestionnaire(questionnaire);
                                } else {
                                    item.setLifestyleLogQuestionnaire(questionnaire);
                                    if (gender != Gender.FEMALE) continue;
                                }
                                hasData = true;
                            }
                        } else {
                            // In the lifestyle group both skin and lifestyle logs are attached,
                            // and either one counts as data.
                            for (Questionnaire questionnaire : questionnaires) {
                                if (questionnaire.category == QuestionnaireCategory.SKINLOG) {
                                    item.setSkinLogQuestionnaire(questionnaire);
                                    hasData = true;
                                }
                                if (questionnaire.category == QuestionnaireCategory.LIFESTYLELOG) {
                                    item.setLifestyleLogQuestionnaire(questionnaire);
                                    hasData = true;
                                }
                            }
                        }
                    }
                    listItems.add(item);
                }
                break;
            case PRODUCTS_USED:
                for (int daysFromLastDate = 0; daysFromLastDate <= daysDiffWithLastDate; daysFromLastDate++) {
                    List<UserRoutineLog> routineLogs = null;
                    if (routineLogsMap != null && routineLogsMap.size() > 0) {
                        String key = firstDate.plusDays(-daysFromLastDate).toString("yyyy-MM-dd");
                        routineLogs = routineLogsMap.get(key);
                    }
                    InsightDateDataItem item = new InsightDateDataItem(null, daysFromLastDate, groupType, dotWidth);
                    item.setShowLockViewState(showLockOverInsights);

                    if (routineLogs != null && routineLogs.size() > 0) {
                        // The whole day's list goes to the item; one non-empty list is enough to
                        // count as data.
                        item.setRoutineLogs(routineLogs);
                        hasData = true;
                    }
                    listItems.add(item);
                }
                break;
        }
        // The adapter was cleared at the start, so inserting at 0 leaves exactly the new day
        // items.
        childAdapter.addItems(0, listItems);
        childAdapter.notifyDataSetChanged();

        // hasData is true if any single day had data; only a group with no data at all shows the
        // guide.
        if (hasData) {
            holder.emptyGuideView.setVisibility(View.GONE);
        } else {
            holder.emptyGuideView.setVisibility(View.VISIBLE);

            // Sets the content card's layout height to 0 each time the guide is shown.
            holder.contentCardView.getLayoutParams().height = 0;

            switch (groupType) {
                case SKIN_HEALTH:
                    holder.groupIcon.setVisibility(View.VISIBLE);
                    holder.groupColorsLegends.setVisibility(View.GONE);

                    holder.emptyGuideIvIcon.setImageResource(R.drawable.ic_skin_triggers);
                    holder.emptyGuideTvTitle.setText(R.string.insight_empty_guide_skin_triggers_title);
                    holder.emptyGuideTvDesc.setText(R.string.insight_empty_guide_skin_triggers_desc);
                    holder.emptyGuideBtnCTA.setText(R.string.do_morning_log);
                    // The click handler casts the item view's context to Activity, so the row must
                    // be inflated from an Activity context.
                    holder.emptyGuideBtnCTA.setOnClickListener(v -> Navigator.showQuestionnaireScreen((Activity) holder.itemView.getContext(), QuestionnaireCategory.SKINLOG, null, false));
                    break;
                case LIFESTYLE:
                    // The icon group is hidden here, so no guide icon is set and the colour
                    // legends show instead.
                    holder.groupIcon.setVisibility(View.GONE);
                    holder.groupColorsLegends.setVisibility(View.VISIBLE);

                    holder.emptyGuideTvTitle.setText(R.string.insight_empty_guide_lifestyle_title);
                    holder.emptyGuideTvDesc.setText(R.string.insight_empty_guide_lifestyle_desc);
                    holder.emptyGuideBtnCTA.setText(R.string.do_evening_log);
                    holder.emptyGuideBtnCTA.setOnClickListener(v -> Navigator.showQuestionnaireScreen((Activity) holder.itemView.getContext(), QuestionnaireCategory.LIFESTYLELOG, null, false));
                    break;
                case PRODUCTS_USED:
                    holder.groupIcon.setVisibility(View.VISIBLE);
                    holder.groupColorsLegends.setVisibility(View.GONE);

                    holder.emptyGuideIvIcon.setImageResource(R.drawable.ic_product);
                    holder.emptyGuideTvTitle.setText(R.string.insight_empty_guide_skincare_routines_title);
                    holder.emptyGuideTvDesc.setText(R.string.insight_empty_guide_skincare_routines_desc);
                    holder.emptyGuideBtnCTA.setText(R.string.create_routines);
                    holder.emptyGuideBtnCTA.setOnClickListener(v -> Navigator.showRoutineScreen((Activity) holder.itemView.getContext(), null));
                    break;
            }
        }
    }

    /**
     * Replaces all header title views with one inflated view per title, in list order.
     */
    private void updateHeaderTitles(ViewHolder holder) {
        Context context = holder.itemView.getContext();

        // Dimensions are truncated to whole pixels for setPadding.
        int paddingSmall = (int) context.getResources().getDimension(R.dimen.space_small);
        int paddingTiny = (int) context.getResources().getDimension(R.dimen.space_tiny);
        holder.llHeader.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(context);

        for (String dotHeaderTitle : dotHeaderTitles) {
            // Inflated with attachToRoot false so the parent's layout params apply; the view is
            // added explicitly below.
            View titleView = inflater.inflate(R.layout.layout_insight_dot_header, holder.llHeader, false);

            TextView tvTitle = titleView.findViewById(R.id.layout_insight_dot_header_tvTitle);
            tvTitle.setText(dotHeaderTitle);
            tvTitle.setBackgroundResource(dotHeaderTitleBackgroundResId);
            // With no background resource (0) the titles get no padding; otherwise they get small
            // horizontal and tiny vertical padding.
            int horizontalPadding = dotHeaderTitleBackgroundResId == 0 ? 0 : paddingSmall;
            int verticalPadding = dotHeaderTitleBackgroundResId == 0 ? 0 : paddingTiny;
            tvTitle.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);

            holder.llHeader.addView(titleView);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_insight_group;
    }

    /**
     * Read only when the header is built, so set it before the row is bound.
     */
    public void setDotHeaderTitleBackgroundResId(int dotHeaderTitleBackgroundResId) {
        this.dotHeaderTitleBackgroundResId = dotHeaderTitleBackgroundResId;
    }

    /**
     * Passed to every day item when the items are rebuilt; changes take effect on the next bind.
     */
    public void setDotWidth(float dotWidth) {
        this.dotWidth = dotWidth;
    }

    /**
     * Unlike scrollToPositionWithOffset, these setters only store the value; the list moves on the
     * next bind.
     */
    public void setFirstVisiblePosition(int firstVisiblePosition) {
        this.firstVisiblePosition = firstVisiblePosition;
    }

    /**
     * Called from the scroll listener only after a user drag; null disables reporting.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    /**
     * Read by the skin health and lifestyle groups; the routine and report maps are read only by
     * products used and skin health respectively.
     */
    public void setQuestionnairesMap(LinkedHashMap<String, List<Questionnaire>> questionnairesMap) {
        this.questionnairesMap = questionnairesMap;
    }

    public void setRoutineLogsMap(LinkedHashMap<String, List<UserRoutineLog>> routineLogsMap) {
        this.routineLogsMap = routineLogsMap;
    }

    public void setShaReportsMap(LinkedHashMap<String, List<SkinAnalysisReport>> shaReportsMap) {
        this.shaReportsMap = shaReportsMap;
    }
}
