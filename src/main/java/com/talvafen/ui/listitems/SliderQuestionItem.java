/*
 * Renders a question that is answered with a stepped slider and reports the chosen position as a
 * NetworkSelectedAnswer. The constructor seeds the progress from a saved answer or from the
 * question's default. bindViewHolder shows the label of the nearest step. Unless view mode is on,
 * it also installs a listener that snaps the thumb to a step on release and tells the Listener.
 * The step helpers map progress, assumed to run from 0 to 100, onto indexes of
 * question.stepLabels.
 */
package com.talvafen.ui.listitems;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.data.base.IQuestionItem;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class SliderQuestionItem extends AbstractSectionableItem<SliderQuestionItem.ViewHolder, AbstractHeaderItem> implements IQuestionItem {

    private final Question question;
    /**
     * Holds progress in the slider's scale. After a drag ends it is a step-snapped value, and
     * getSelectedAnswer reports it.
     */
    private int currentProgress;
    private boolean isInViewMode = false;
    private SliderQuestionItem.Listener listener;

    public SliderQuestionItem(AbstractHeaderItem header, Question question) {
        super(header);
        this.question = question;

        if (question.selectedAnswer != null) {
            // A saved answer takes priority over the default, and its double value is truncated to
            // an int.
            this.currentProgress = question.selectedAnswer.value.intValue();
        } else {
            this.currentProgress = question.defaultValue;
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_slider_question;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof SliderQuestionItem) {
            SliderQuestionItem item = (SliderQuestionItem) o;
            return question.equals(item.question);
        }
        return false;
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(question.title);
        holder.tvSubtitle.setText(getStepLabel(currentProgress));
        // The old listener is removed before setProgress. Otherwise setProgress would run a
        // listener left from an earlier bind, and that listener would compute the label with
        // another item's steps.
        holder.slider.setOnSeekBarChangeListener(null);
        holder.slider.setProgress(currentProgress);


        // In view mode the slider is disabled and no listener is attached, so the answer cannot
        // change.
        if (isInViewMode) {
            holder.slider.setEnabled(false);
        } else {

            holder.slider.setEnabled(true);
            holder.slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While the user drags, only the label follows the nearest step.
                    // currentProgress is not updated until the touch ends.
                    int progressReal = roundupProgressWithSteps(progress);

                    holder.tvSubtitle.setText(getStepLabel(progressReal));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progressReal = seekBar.getProgress();
                    // Snaps the release point to a step. For example, with 5 labels a release at
                    // 60 gives step round(0.04*60)=2, so progress becomes 2*100/4=50, and the
                    // thumb then moves to 50.
                    currentProgress = roundupProgressWithSteps(progressReal);
                    holder.slider.setProgress(currentProgress);

                    if (listener != null) {
                        listener.afterSliderProgressChanged(SliderQuestionItem.this, currentProgress);
                    }
                }
            });
        }
    }

    /**
     * Converts a progress value to the progress of its nearest step. Integer division rounds down,
     * so with 4 labels step 1 gives 33.
     */
    private int roundupProgressWithSteps(int progress) {
        int step = getStepByProgress(progress);
        return step * 100 / (question.stepLabels.size() - 1);
    }

    /**
     * Returns the index of the nearest label. It scales the progress onto the range 0 to size-1
     * and rounds halves up.
     */
    private int getStepByProgress(int progress) {
        return Math.round((question.stepLabels.size() - 1) / 100f * progress);
    }

    private String getStepLabel(int progress) {
        int step = getStepByProgress(progress);
        return question.stepLabels.get(step);
    }

    @Override
    public boolean isOptional() {
        return question.isOptional;
    }

    @Override
    public NetworkSelectedAnswer getSelectedAnswer() {
        // Builds a new answer on each call. Its value is the current progress, not the step index.
        NetworkSelectedAnswer answer = new NetworkSelectedAnswer();
        answer.questionId = question.id;
        answer.value = (double) currentProgress;
        return answer;
    }

    @Override
    public Question getQuestion() {
        return question;
    }

    @Override
    public boolean isInViewMode() {
        return isInViewMode;
    }

    @Override
    public void setInViewMode(boolean isInViewMode) {
        this.isInViewMode = isInViewMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void afterSliderProgressChanged(SliderQuestionItem item, int progress);
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_slider_question_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_slider_question_tvSubtitle)
        TextView tvSubtitle;
        @BindView(R.id.item_slider_question_sliderView)
        SeekBar slider;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

    }
}
