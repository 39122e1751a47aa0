/*
 * Connects a SliderQuestionItem.ViewHolder to the title, subtitle and SeekBar of an inflated
 * item_slider_question row, and releases those references on unbind.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvafen.R;

public class SliderQuestionItem$ViewHolder_ViewBinding implements Unbinder {
    private SliderQuestionItem.ViewHolder target;

    public SliderQuestionItem$ViewHolder_ViewBinding(SliderQuestionItem.ViewHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.item_slider_question_tvTitle, "field 'tvTitle'", TextView.class);
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.item_slider_question_tvSubtitle, "field 'tvSubtitle'", TextView.class);
        // The slider is looked up as a SeekBar. A layout that puts another widget type under this
        // id fails when the holder is bound.
        target.slider = Utils.findRequiredViewAsType(source, R.id.item_slider_question_sliderView, "field 'slider'", SeekBar.class);
    }

    @Override
    public void unbind() {
        SliderQuestionItem.ViewHolder target = this.target;
        // Only one unbind is allowed. A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSubtitle = null;
        target.slider = null;
    }
}
