/*
 * Renders one date field of a product form as a FlexibleAdapter row: a title, a required marker or
 * optional label, an optional hint, the chosen date and an expiry warning. Setters fill the item's
 * state before binding. bindViewHolder copies that state onto the recycled holder and, unless the
 * item is in view mode, makes the date text open a date picker. Picking a date updates
 * selectedDate, refreshes the date and expiry views, reports the date to the Listener and moves
 * focus to the next focusable view in the list.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talvafen.R;
import com.talvafen.screens.products.AddProductFragment;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

public class ProductDateTimeItem extends AbstractSectionableItem<ProductDateTimeItem.ViewHolder, AbstractHeaderItem> {
    /**
     * Value the caller attaches and reads back through getProperty; nothing in this class reads
     * it.
     */
    private AddProductFragment.CommonProperty property;

    private String title;
    private String placeholder;

    private boolean required;
    /**
     * When false, the expiry warning view stays hidden whatever date is selected.
     */
    private boolean showExpiryStatus;
    private String hint;
    /**
     * In view mode the date text is disabled and has no click handler, so no picker can open.
     */
    private boolean isInViewMode;

    /**
     * Date the picker opens on when nothing is selected yet. minDate and maxDate are passed on to
     * the picker as its bounds.
     */
    private DateTime initialDate;
    private DateTime minDate;
    private DateTime maxDate;
    private DateTime selectedDate;

    public interface Listener {
        /**
         * Called only after the user picks a date in the picker, with this item and the new date.
         * setSelectedDate does not trigger it.
         */
        void onProductDateSelected(ProductDateTimeItem item, DateTime dateSelected);
    }

    private Listener listener;


    public ProductDateTimeItem(@Nullable AbstractHeaderItem header, String title, String placeholder,
                               boolean required, boolean showExpiryStatus) {
        super(header);
        this.title = title;
        this.placeholder = placeholder;
        this.required = required;
        this.showExpiryStatus = showExpiryStatus;
    }


    /*
     * Properties
     */

    public AddProductFragment.CommonProperty getProperty() {
        return property;
    }

    public void setProperty(AddProductFragment.CommonProperty property) {
        this.property = property;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public DateTime getSelectedDate() {
        return selectedDate;
    }

    /**
     * Sets initialDate too, so a later picker opens on this date. It does not notify the listener
     * or refresh a bound holder until the next bind.
     */
    public void setSelectedDate(DateTime selectedDate) {
        this.selectedDate = selectedDate;
        this.initialDate = selectedDate;
    }

    public void setInitialDate(DateTime initialDate) {
        this.initialDate = initialDate;
    }

    public void setMinDate(DateTime minDate) {
        this.minDate = minDate;
    }

    public void setMaxDate(DateTime maxDate) {
        this.maxDate = maxDate;
    }

    public void setInViewMode(boolean inViewMode) {
        isInViewMode = inViewMode;
    }

    /*
     * Implementation
     */

    @Override
    public boolean equals(Object o) {
        // Two rows count as equal when their titles match, regardless of dates or flags. Objects
        // of other types are never equal.
        if (o instanceof ProductDateTimeItem) {
            ProductDateTimeItem inItem = (ProductDateTimeItem) o;
            return this.title.equals(inItem.title);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_product_datetime;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        holder.tvTitle.setText(title);

        // A required field shows a red asterisk. An optional one shows the optional label in the
        // secondary colour.
        if (required) {
            holder.tvRequired.setText("*");
            holder.tvRequired.setTextColor(Color.RED);
        } else {
            holder.tvRequired.setTextColor(context.getResources().getColor(R.color.secondary));
            holder.tvRequired.setText(R.string.optional);
        }

        // The hint row is collapsed when hint is null or empty.
        if (TextUtils.isEmpty(hint)) {
            holder.tvHint.setVisibility(View.GONE);
        } else {
            holder.tvHint.setVisibility(View.VISIBLE);
            holder.tvHint.setText(hint);
        }

        // Focus landing on the container, for example through the forward focus search in the
        // picker callback, clicks the date text. In view mode that text has no click listener, so
        // nothing opens.
        holder.containerView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                holder.tvDate.performClick();
            }
        });

        holder.tvDate.setHint(placeholder);

        // A recycled holder may still show another row's date, so the text is cleared explicitly
        // when nothing is selected.
        if (selectedDate != null) {
            updateDate(holder, selectedDate);
        } else {
            holder.tvDate.setText(null);
        }

        holder.tvDate.setEnabled(!isInViewMode);
        if (isInViewMode) {
            holder.tvDate.setOnClickListener(null);
        } else {
            holder.tvDate.setOnClickListener((v) -> {
                if (context instanceof AppCompatActivity) {
                    AppCompatActivity currentActivity = (AppCompatActivity) context;
                    // The picker opens on the selected date if there is one, otherwise on
                    // initialDate.
                    UIHelpers.showDatePickerDialog(currentActivity, title, selectedDate == null ? initialDate : selectedDate, minDate, maxDate, (view, year, month, dayOfMonth) -> {
                        // The picker's year, month and dayOfMonth go straight to
                        // GeneralHelpers.dateTimeFrom, which builds the stored DateTime.
                        selectedDate = GeneralHelpers.dateTimeFrom(year, month, dayOfMonth);

                        updateDate(holder, selectedDate);

                        updateExpiryStatus(holder, selectedDate);

                        if (listener != null) {
                            // The listener is told after the row already shows the new date and
                            // warning.
                            listener.onProductDateSelected(this, selectedDate);
                        }

                        try {
                            // Finds the next view in forward focus order after this row's
                            // container and gives it focus, so the user moves on to the next
                            // field. Any failure here is only logged.
                            View nextFocus = adapter.getRecyclerView().focusSearch(holder.containerView, View.FOCUS_FORWARD);
                            if (nextFocus != null) {
                                nextFocus.requestFocus();
                            }
                        } catch (Exception e) {
                            FirebaseCrashlytics.getInstance().log(Objects.requireNonNull(e.getLocalizedMessage()));
                        }
                    });
                }
            });
        }

        // Runs on every bind, also with a null selectedDate, so the warning matches the current
        // date and showExpiryStatus.
        updateExpiryStatus(holder, selectedDate);
    }

    private void updateDate(ViewHolder holder, DateTime date) {
        // The pattern gives the day without a leading zero, the short month name in Joda's default
        // locale and a four-digit year.
        holder.tvDate.setText(date.toString("d MMM yyyy"));
    }

    /**
     * Shows the warning only when showExpiryStatus is set and GeneralHelpers returns a positive
     * value. That value is used as a string resource id; zero or below hides the view.
     */
    private void updateExpiryStatus(ViewHolder holder, DateTime date) {
        if (showExpiryStatus) {
            int expiryWarning = GeneralHelpers.getExpiryDateWarning(date);
            if (expiryWarning > 0) {
                holder.tvExpired.setVisibility(View.VISIBLE);
                holder.tvExpired.setText(expiryWarning);
            } else {
                holder.tvExpired.setVisibility(View.GONE);
            }
        } else {
            holder.tvExpired.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the row's views. ButterKnife.bind fills the annotated package-private fields from the
     * inflated layout.
     */
    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_product_datetime_containerView)
        ViewGroup containerView;
        @BindView(R.id.item_product_datetime_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_product_datetime_tvRequired)
        TextView tvRequired;
        @BindView(R.id.item_product_datetime_tvHint)
        TextView tvHint;
        @BindView(R.id.item_product_datetime_tvDate)
        TextView tvDate;
        @BindView(R.id.item_product_datetime_tvExpired)
        TextView tvExpired;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);

            ButterKnife.bind(this, view);
        }
    }
}
