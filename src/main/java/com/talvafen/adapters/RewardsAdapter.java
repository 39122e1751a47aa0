package com.talvafen.adapters;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

/**
 * Adapter of the voucher and product rewards. Keeps the listener the reward rows call when their
 * redeem button is tapped; the adapter itself never calls it.
 */
public class RewardsAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    private final RedeemListener redeemListener;

    public RewardsAdapter(List<AbstractFlexibleItem> items, RedeemListener redeemListener) {
        super(items);
        this.redeemListener = redeemListener;
    }

    public RedeemListener getRedeemListener() {
        return redeemListener;
    }

    public interface RedeemListener {
        void onRedeem(int position);

        void onRedeemProduct(int position);
    }
}
