/*
 * Shows subscription plans as selectable rows in a RecyclerView and tracks which row is picked.
 * onBindViewHolder builds each row's title from the price and product description, or a free-trial
 * title when the plan has a trial. Yearly plans get an extra per-month price line, and a savings
 * label appears when one is set. Tapping a row moves selectedPos and redraws every row;
 * getSelectedItem then returns the plan at that index, which starts as the first row.
 */
package com.talvafen.screens.subscription;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.billingclient.api.ProductDetails;
import com.talvafen.R;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Locale;

public class SubscriptionAdapter extends RecyclerView.Adapter<SubscriptionAdapter.ViewHolder> {

    /**
     * The match is greedy, from the first "(" to the last ")". So "$4.99/Pro plan (monthly)"
     * becomes "$4.99/Pro plan ", and "a (b) c (d)" loses everything from "(b" to "d)".
     */
    private final static String REGEX_SKU_TITLE_TO_REMOVE = "\\(.*\\)";

    private Activity activity;
    /**
     * Starts at 0, so the first plan is selected before any tap. With an empty list,
     * getSelectedItem throws.
     */
    private int selectedPos = 0;
    /**
     * The caller's list is stored as given, not copied; getSkuDetailsList hands back this same
     * instance.
     */
    private ArrayList<SubscriptionObject> mSkuDetails;

    public SubscriptionAdapter(Activity activity, ArrayList<SubscriptionObject> skuDetails) {
        mSkuDetails = skuDetails;
        this.activity = activity;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View convertView = activity.getLayoutInflater().inflate(R.layout.item_subscription_plan, parent, false);
        return new ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        SubscriptionObject skuDetails = mSkuDetails.get(position);
        ProductDetails productDetails = mSkuDetails.get(position).skuDetails;
        String title = "", desc = "";
        String rawTitle = skuDetails.getPrice() + "/" + productDetails.getDescription();
        title = rawTitle.replaceAll(REGEX_SKU_TITLE_TO_REMOVE, "").trim();
        // Only a "P1Y" period gets a monthly line. Other periods leave desc empty, which hides
        // tvDesc below.
        if(skuDetails.getSubscriptionPeriod().equals("P1Y")){
            desc = getMonthlyPriceFromYearForNonTrial(skuDetails);
        }
        // A trial overrides both the title and desc set above, whatever the billing period.
        if (skuDetails.isTrialEnable()) {
            // The period text comes from getTrialPeriod, for example "7 Day", followed by the
            // free-trial string resource.
            title = skuDetails.getTrialPeriod() + " " + holder.itemView.getContext().getString(R.string.text_free_trial);
            desc = getMonthlyPriceFromYearForTrial(skuDetails);
        }
        holder.tvTitle.setText(title);
        if (desc.isEmpty()) {
            holder.tvDesc.setVisibility(View.GONE);
        } else {
            holder.tvDesc.setVisibility(View.VISIBLE);
            holder.tvDesc.setText(desc);
        }

        if (TextUtils.isEmpty(skuDetails.saving)) {
            holder.tvSaving.setVisibility(View.GONE);
        } else {
            holder.tvSaving.setVisibility(View.VISIBLE);
            holder.tvSaving.setText(skuDetails.saving);
        }
        // Both branches set the background and the check icon, because a recycled holder may still
        // show another row's state.
        if (selectedPos == position) {
            holder.itemPlanView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.paywall_shape_bg_btn_selected));
            holder.ivCheckView.setImageResource(R.drawable.ic_checked_circle_purple);
        } else {
            holder.itemPlanView.setBackground(ContextCompat.getDrawable(holder.itemView.getContext(), R.drawable.paywall_shape_bg_btn_unselected));
            holder.ivCheckView.setImageResource(R.drawable.ic_uncheck_circle_stroke);
        }
        // The listener captures the position at bind time. notifyDataSetChanged rebinds every row,
        // so both the listeners and the highlight are refreshed after each tap.
        holder.itemPlanView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPos = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Worked example: "$59.99" gives the prefix "$" and the digits "5999", read as cents: 59.99 /
     * 12 = 4.999, which formats as "$5.00". The number is formatted with the default locale. On
     * ParseException the result is "".
     */
    private String getMonthlyPriceFromYearlyPrice(SubscriptionObject skuDetails) {
        String localCurrency = skuDetails.getPrice();
        // Removing digits, commas and dots leaves the currency text, spaces included: "US$ 59.99"
        // gives "US$ ".
        String replacedCurrency = localCurrency.replaceAll("\\d", "");
        replacedCurrency = replacedCurrency.replaceAll(",", "");
        replacedCurrency = replacedCurrency.replaceAll("\\.", "");

        String monthlyPrice = "";
        // Keeps only digits, so both separators disappear. A price with no digits leaves an empty
        // string, which the parse below rejects.
        String yearlyPrice = skuDetails.getPrice().replaceAll("[^\\d]", "");
        yearlyPrice = yearlyPrice.trim();
        try {
            // the last two digits are the fractional part: the digits count cents
            double price = NumberFormat.getInstance(new Locale("en","US")).parse(yearlyPrice).doubleValue() / 100;
            double monthlyFloat = price / 12;
            monthlyPrice = String.format("%.2f",monthlyFloat);
            monthlyPrice = replacedCurrency + monthlyPrice;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return monthlyPrice;
    }

    private String getMonthlyPriceFromYearForTrial(SubscriptionObject skuDetails) {
        // For "$59.99" this reads "Then $59.99/year (only $5.00/month)". If the monthly
        // calculation failed, the parentheses hold "/month" with no amount.
        return "Then " + skuDetails.getPrice() + "/year" + " (only " + getMonthlyPriceFromYearlyPrice(skuDetails) + "/month)";
    }

    private String getMonthlyPriceFromYearForNonTrial(SubscriptionObject skuDetails) {
        // For "$59.99" this reads "Only $5.00/month".
        return "Only " + getMonthlyPriceFromYearlyPrice(skuDetails) + "/month";
    }

    @Override
    public int getItemCount() {
        return mSkuDetails.size();
    }

    public SubscriptionObject getSelectedItem() {
        return mSkuDetails.get(selectedPos);
    }

    public ArrayList<SubscriptionObject> getSkuDetailsList() {
        return mSkuDetails;
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter. Its fields are
     * filled by ButterKnife.bind in the constructor.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.itemViewPlan)
        RelativeLayout itemPlanView;
        @BindView(R.id.item_subscription_plan_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_subscription_check_iv)
        ImageView ivCheckView;
        @BindView(R.id.item_subscription_plan_tvDesc)
        TextView tvDesc;
        @BindView(R.id.item_subscription_plan_tvSaving)
        TextView tvSaving;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
