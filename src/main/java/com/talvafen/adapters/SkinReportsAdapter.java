/*
 * Binds a list of ReportRealm entries to a RecyclerView in which month rows act as headers between
 * report rows, and adds a long-press selection mode. onBindViewHolder fills month rows with a
 * month-year label. It fills report rows with a circular image loaded through Glide, a date, a
 * score-direction icon and a checkbox. A long press sets longPressed and rebinds every row so the
 * checkboxes appear. Checking and unchecking then edits listOfSelectedIds and each report's
 * selected flag, and clearing the last selection ends the mode and calls onCancel.
 * getCorrectPosition and getCorrectPositionForGraph convert between list indexes and counts of
 * report rows, skipping month rows.
 */
package com.talvafen.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.talvafen.ApplicationTrove;
import com.talvafen.GlideApp;
import com.talvafen.R;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.utils.AliyunUtils;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.TroveUtils;
import com.talvafen.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SkinReportsAdapter extends RecyclerView.Adapter<SkinReportsAdapter.ViewHolder> {

    /**
     * View type for month rows. Report rows use super.getItemViewType, which returns 0 by default,
     * so the two types stay distinct.
     */
    private static final int INDICATOR_VIEW = 1;

    /**
     * Both fields are filled by the inject call in the constructor, and utils is read right after
     * it there, so injection has to come first.
     */
    @Inject
    public DateUtils dateUtils;
    @Inject
    public Utils utils;

    private LayoutInflater inflater;
    private List<ReportRealm> reports;
    private View.OnClickListener onClickListener;

    /**
     * Report ids of checked rows, stored as strings built from getReportId. The checkbox listener
     * edits it, finishLongClickState clears it, and getListOfSelectedIds hands it out as is.
     */
    private List<String> listOfSelectedIds = new ArrayList<String>();
    Typeface boldFont;
    /**
     * True while selection mode is on; each bind reads it to show or hide that row's checkbox.
     */
    private boolean longPressed = false;

    private SkinReportsAdapterItemLongClickedListener mListener;
    /**
     * Shared no-op listener that the constructor installs, so mListener is not null before a real
     * listener is set.
     */
    private static SkinReportsAdapterItemLongClickedListener tempListener = new SkinReportsAdapterItemLongClickedListener() {
        @Override
        public void onLongClick() {

        }

        @Override
        public void onCancel() {


        }
    };

    /**
     * Told when a long press starts selection mode (onLongClick) and when unchecking the last
     * checked row ends it (onCancel).
     */
    public interface SkinReportsAdapterItemLongClickedListener {
        void onLongClick();
        void onCancel();
    }

    public void setSkinReportsAdapterItemLongClickedListener(SkinReportsAdapterItemLongClickedListener skinReportsAdapterItemLongClickedListener) {
        this.mListener = skinReportsAdapterItemLongClickedListener;
    }

    private Point screenSize;

    private Context mContext;

    /**
     * The context has to be an Activity, because it is cast for getScreenSize and any other
     * Context throws ClassCastException there.
     */
    public SkinReportsAdapter(Context context) {
        ApplicationTrove.getAppComponent().inject(this);
        mListener = tempListener;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        boldFont = Typeface.createFromAsset(context.getAssets(),"fonts/Roboto-Bold.ttf");
        mContext = context;
        screenSize = utils.getScreenSize((Activity) context);
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Keeps the caller's list itself and sends no change notification, so the caller has to notify
     * the adapter after setting data.
     */
    public void setData(List<ReportRealm> reports) {
        this.reports = reports;
    }

    /**
     * Month rows return INDICATOR_VIEW, so onCreateViewHolder inflates the month layout for them.
     */
    @Override
    public int getItemViewType(int position) {
        ReportRealm report = reports.get(position);
        final boolean isMonth = report.isMonth();

        if (isMonth == true) {
            return INDICATOR_VIEW;
        } else {
            return super.getItemViewType(position);
        }

    }

    /**
     * Both layouts share one ViewHolder class. For month rows, bind touches only dateValue and
     * divider.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == INDICATOR_VIEW) {
            view = inflater.inflate(R.layout.item_skin_report_month, parent, false);
        } else {
            view = inflater.inflate(R.layout.item_report, parent, false);
        }

        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final ReportRealm report = reports.get(position);
        final boolean isMonth = report.isMonth();
        // Size value passed to getScaleByDimensionUrl when the image URL is built.
        final int MAX_SIZE = 150;

        if (isMonth == true) {
            holder.dateValue.setText(dateUtils.getMonthYear(report.getReportData().getCreatedAt()));
        } else {
            String imageUrl = AliyunUtils.getScaleByDimensionUrl(report.getReportData().getLocationOfUpdatedFileCorrectImg(), true, MAX_SIZE);
            // Shows the spinner and hides the image until Glide reports success or failure, so a
            // recycled row does not show a stale image; both callbacks below swap them back.
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.reportImage.setVisibility(View.GONE);

            GlideApp.with(mContext)
                    .load(imageUrl)
                    .error(R.drawable.placeholder_no_avatar)
                    .centerCrop()
                    .transform(new CircleCrop())
                    .listener(new RequestListener<Drawable>() {
                        // Returning false lets Glide still put the error drawable into
                        // reportImage.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.reportImage.setVisibility(View.VISIBLE);
                            return false;
                        }

                        // Returning false lets Glide set the loaded drawable into the target
                        // itself.
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            holder.progressBar.setVisibility(View.GONE);
                            holder.reportImage.setVisibility(View.VISIBLE);
                            return false;
                        }
                    })
                    .into(holder.reportImage);

            holder.dateValue.setText(dateUtils.getDate(report.getReportData().getCreatedAt()));

            // Starts from the decreased icon, so any report for which isSkinAnalysisScoreIncreased
            // returns false shows it.
            int icDirection = R.drawable.home_score_decreased;
            if (TroveUtils.isSkinAnalysisScoreIncreased(report)) {
                icDirection = R.drawable.home_score_increased;
            }
            holder.ivScoreDirection.setImageDrawable(ContextCompat.getDrawable(holder.itemView.getContext(), icDirection));

            // The same shared listener goes on every report row, and only when setOnClickListener
            // was called before binding.
            if (onClickListener != null)
                holder.background.setOnClickListener(onClickListener);

            // A new listener is installed on each bind so that it captures this row's report. The
            // id it records comes from the background tag.
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // A null tag means this holder is being bound, so the setChecked call
                    // further down does not touch the selection.
                    if (holder.background.getTag() == null)
                        return;

                    if(((CheckBox)buttonView).isChecked()){
                        report.setSelected(true);
                        listOfSelectedIds.add("" + ((ReportRealm)holder.background.getTag()).getReportId());
                        Log.d("SkinReportsAdapter","Adding"+((ReportRealm)holder.background.getTag()).getReportId());
                    }else{
                        report.setSelected(false);
                        boolean isDeleted = listOfSelectedIds.remove("" + ((ReportRealm)holder.background.getTag()).getReportId());
                        Log.d("SkinReportsAdapter","Deleted: " + isDeleted + " * "+((ReportRealm)holder.background.getTag()).getReportId());
                    }


                    Log.d("SkinReportsAdapter","Size of List: " + listOfSelectedIds.size() + " isEmpty: " + listOfSelectedIds.isEmpty());

                    // Unchecking the last row resets every report's flag and leaves selection mode
                    // through finishLongClickState, then tells mListener.
                    if(listOfSelectedIds.isEmpty()) {
                        finishLongClickState();
                        mListener.onCancel();
                    }

                }
            });

            // Turns on selection mode and rebinds every row so all checkboxes become visible.
            // Returning false leaves the long click unconsumed.
            holder.background.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    mListener.onLongClick();
                    longPressed = true;
                    notifyDataSetChanged();
                    return false;
                }
            });

            // The order below matters: the tag is cleared, the checkbox is restored from
            // report.isSelected, then the tag is set to the report, which the listener later reads
            // for the id.
            holder.checkBox.setVisibility(longPressed ? View.VISIBLE : View.GONE);
            holder.background.setTag(null);
            holder.checkBox.setChecked(report.isSelected());
            holder.background.setTag(report);
        }

        // Every row except the last shows its divider. INVISIBLE rather than GONE keeps the last
        // row's layout the same size.
        holder.divider.setVisibility(position < reports.size()-1 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Clears the selection list and every report's selected flag, then ends the mode, and does
     * nothing when the mode is already off. It does not rebind rows, so the checkboxes stay on
     * screen until the list is refreshed.
     */
    public void finishLongClickState() {
        if(longPressed) {
            listOfSelectedIds.clear();

            for (ReportRealm report : reports) {
                report.setSelected(false);
            }
            longPressed = false;
        }
    }

    @Override
    public int getItemCount() {
        return this.reports == null ? 0 : this.reports.size();
    }

    /**
     * Returns the list index of the position-th report row, counting report rows from 1 and
     * skipping month rows; position 0 returns 0 at once. Example with rows [month, report, report,
     * month, report]: position 2 returns 2 and position 3 returns 4. Position 5, past the last
     * report, falls through the loop and returns the report count, 3.
     */
    public int getCorrectPosition(int position){

        int adjustedPosition = 0;
        int countOfActualReports = 0;

        if(position == 0)
            return adjustedPosition;

        for(int i = 0; i < reports.size() ; i++ ) {
            ReportRealm report = reports.get(i);
            final boolean isMonth = report.isMonth();

            if(!isMonth){
                countOfActualReports++;
            } else{
                continue;
            }

            if(countOfActualReports == position) {
                return i;
            }
        }

        // not found: fall back to the number of actual reports
        return countOfActualReports;
    }

    /**
     * Counts the report rows that come before the given list index. With rows [month, report,
     * report, month, report], index 4 gives 2 and index 0 gives 0. An index at or past the list
     * size gives the total report count.
     */
    public int getCorrectPositionForGraph(int position){
        int adjustedPosition = 0;

        // count the non-month items before the given position
        for(int i = 0; i < reports.size() ; i++ ) {
            ReportRealm report = reports.get(i);

            if(i == position) {
                break;
            }

            final boolean isMonth = report.isMonth();
            if(!isMonth){
                adjustedPosition++;
            }
        }

        return adjustedPosition;
    }

    public boolean getActionModeState(){
         return longPressed;
    }

    /**
     * Returns the field itself, so callers see later changes and can alter the selection through
     * it.
     */
    public List<String> getListOfSelectedIds(){
        return listOfSelectedIds;
    }


    /**
     * Ids are just positions, so an item's id changes whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds views from either layout. background is the row root, which carries the click
     * listeners, the long-press listener and the report tag.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        View background;
        ProgressBar progressBar;
        ImageView reportImage;
        TextView dateValue;
        Typeface boldFont;
        View divider;
        CheckBox checkBox;
        ImageView ivScoreDirection;

        ViewHolder(View view) {
            super(view);
            reportImage = view.findViewById(R.id.reportImageView);
            progressBar = view.findViewById(R.id.progress);
            dateValue = view.findViewById(R.id.dateTime);
            divider = view.findViewById(R.id.divider);
            checkBox = view.findViewById(R.id.checkBoxReportItem);
            ivScoreDirection = view.findViewById(R.id.image_score_direction);
            background = view;
        }
    }
}
