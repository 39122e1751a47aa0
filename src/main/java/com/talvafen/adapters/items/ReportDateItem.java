/*
 * Shows one saved skin report as a list row for FlexibleAdapter, with the report's relative and
 * calendar creation date and its overall score as coloured text. The adapter calls
 * createViewHolder to wrap the inflated item_report_date layout, then bindViewHolder to fill it
 * from the stored ReportRealm. Equality is by report id, so two items wrapping the same report
 * count as the same row.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.models.report.ReportRealm;
import com.talvafen.utils.TroveUtils;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class ReportDateItem extends AbstractFlexibleItem<ReportDateItem.ViewHolder> {

    private ReportRealm report;

    public ReportDateItem(ReportRealm report) {
        this.report = report;
    }

    public ReportRealm getReport() {
        return report;
    }

    @Override
    public boolean equals(Object o) {
        boolean sameType = o instanceof ReportDateItem;
        if (sameType) {
            ReportDateItem anotherItem = (ReportDateItem) o;
            return report.getReportId() == anotherItem.report.getReportId();
        }

        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter,
                               ViewHolder holder,
                               int position,
                               List payloads) {
        Context context = holder.itemView.getContext();

        // The divider only separates rows, so the first row (position 0) hides it and every later
        // row shows it.
        holder.viewDivider.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // createdAt must be a string DateTime.parse accepts in ISO form; anything else throws here
        // during binding.
        DateTime dateTime = DateTime.parse(report.getReportData().getCreatedAt());

        // The trailing " - " joins this text to the formatted date shown in the neighbouring view.
        String relativeDate = TroveUtils.getWeeklyRelativeTimeSpan(dateTime.getMillis()) + " - ";
        holder.textRelativeDate.setText(relativeDate);

        // Joda-Time prints the month abbreviation in the default locale.
        String date = dateTime.toString(DateTimeFormat.forPattern("MMM dd, yyyy"));
        holder.textDate.setText(date);

        // The score is truncated to int before one value picks both text and colour, so 72.9 is
        // treated as 72.
        int score = (int) report.getScore().getTgsScore();
        String scoreText = TroveUtils.getTroveskinScoreText(context, score);
        int scoreColor = TroveUtils.getTroveskinScoreColor(context, score);
        holder.textResult.setText(scoreText);
        holder.textResult.setTextColor(scoreColor);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_report_date;
    }

    /**
     * Inner holder created per item instance; its package-visible fields are assigned by the
     * binding class through ButterKnife.bind.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.view_divider) View viewDivider;
        @BindView(R.id.text_relative_date) TextView textRelativeDate;
        @BindView(R.id.text_date) TextView textDate;
        @BindView(R.id.text_result) TextView textResult;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
