/*
 * Base view holder for nudges that binds the indicator placeholder view by id when constructed, so
 * every nudge layout must contain view_indicator_placeholder for binding to succeed.
 */
package com.talvafen.custom.nudges;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.viewholders.FlexibleViewHolder;

public abstract class NudgeViewHolder extends FlexibleViewHolder {

    @BindView(R.id.view_indicator_placeholder)
    public View viewIndicatorPlaceholder;

    protected NudgeViewHolder(View view, FlexibleAdapter adapter) {
        super(view, adapter);
        ButterKnife.bind(this,view);
    }
}
