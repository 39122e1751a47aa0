/*
 * FlexibleAdapter over AbstractFlexibleItem entries that also holds an ActionListener. Callers
 * fetch the listener through getActionListener to report an action at a position.
 */
package com.talvafen.adapters;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public class TroveChallengesAdapter extends FlexibleAdapter<AbstractFlexibleItem> {

    private ActionListener actionListener;

    public TroveChallengesAdapter(List<AbstractFlexibleItem> items, ActionListener actionListener) {
        super(items);
        this.actionListener = actionListener;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public interface ActionListener {
        void onAction(int position);
    }
}
