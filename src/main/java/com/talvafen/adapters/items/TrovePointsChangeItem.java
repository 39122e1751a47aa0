/*
 * Shows one entry of a points history as a list row. bindViewHolder reads the wrapped change's
 * type, points, name and creation time. From these it fills a sign icon, a signed and coloured
 * amount, the name and a formatted date. Rows compare equal when their wrapped changes are equal,
 * and the divider is hidden on the adapter's last row.
 */
package com.talvafen.adapters.items;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.models.TrovePointsChange;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;

public class TrovePointsChangeItem extends AbstractFlexibleItem<TrovePointsChangeItem.ViewHolder> {

    private TrovePointsChange change;

    public TrovePointsChangeItem(TrovePointsChange change) {
        this.change = change;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is delegated to the model's equals on the wrapped change.
        return o instanceof TrovePointsChangeItem
                && change.equals(((TrovePointsChangeItem) o).change);
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter adapter, ViewHolder holder, int position,
                               List payloads) {
        final Context context = holder.itemView.getContext();

        String strPoints;
        int resImageSign;
        int resColorPoints;
        // Only EARNED gets the plus sign, icon and positive colour; every other type takes the
        // minus branch, so 50 spent points read "-50".
        if (change.getType() == TrovePointsChange.Type.EARNED) {
            strPoints = "+" + String.valueOf(change.getPoints());
            resImageSign = R.drawable.trove_points_history_plus;
            resColorPoints = R.color.trove_points_positive_text_color;
        } else {
            strPoints = "-" + String.valueOf(change.getPoints());
            resImageSign = R.drawable.trove_points_history_minus;
            resColorPoints = R.color.trove_points_negative_text_color;
        }

        // Set image icon
        holder.imageSign.setImageDrawable(ContextCompat.getDrawable(context, resImageSign));

        // Set points text and color
        holder.textPoints.setText(strPoints);
        holder.textPoints.setTextColor(ContextCompat.getColor(context, resColorPoints));

        // Set name
        holder.textName.setText(change.getName());

        // Set created at date
        DateTime dateCreatedAt = new DateTime(change.getCreatedAt(), DateTimeZone.getDefault());
        // The time is shifted to the device's default zone. The month is spelled out, and the hour
        // uses a 12-hour clock with an AM/PM marker. Month and marker text follow the default
        // locale.
        holder.textDate.setText(dateCreatedAt.toString(DateTimeFormat.forPattern("dd MMMM yyyy, hh:mm a")));

        // Show/Hide divider
        holder.viewDivider.setVisibility((position != adapter.getItemCount() - 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_trove_points_change;
    }

    /**
     * Inner class whose constructor is private; only the enclosing item creates it, in
     * createViewHolder.
     */
    class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.image_sign)
        ImageView imageSign;

        @BindView(R.id.text_points)
        TextView textPoints;

        @BindView(R.id.text_name)
        TextView textName;

        @BindView(R.id.text_date)
        TextView textDate;

        @BindView(R.id.view_divider)
        View viewDivider;

        private ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }

}
