/*
 * Holds the referred-friend rows for a RecyclerView, passing the given item list straight to
 * FlexibleAdapter with no added behaviour.
 */
package com.talvafen.referral.adapters;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class ReferredFriendsListAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    public ReferredFriendsListAdapter(List<AbstractFlexibleItem> items) {
        super(items);
    }
}
