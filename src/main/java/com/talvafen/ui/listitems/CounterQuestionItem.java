/*
 * Lets the user pick a whole number for a questionnaire question with decrease and increase icons,
 * and reports it as the answer. The constructor seeds currentNumber from a saved answer or the
 * question's default. Outside view mode, bindViewHolder draws the row and wires both icons to one
 * click handler; that handler steps the number within the question's range, redraws it and
 * notifies the listener. getSelectedAnswer turns the current number into a network answer.
 * setInViewMode takes effect only at the next bind, because the mode is read only in
 * bindViewHolder.
 */
package com.talvafen.ui.listitems;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talvafen.R;
import com.talvafen.base.glide.GlideApp;
import com.talvafen.data.base.IQuestionItem;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;
import com.talvafen.utils.GeneralHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.List;

public class CounterQuestionItem extends AbstractSectionableItem<CounterQuestionItem.ViewHolder, AbstractHeaderItem> implements IQuestionItem {
    private Question question;
    private boolean isInViewMode = false;

    /**
     * The value shown and submitted; it lives on the item rather than the holder, so it survives
     * recycling of the row.
     */
    private int currentNumber;

    private Listener listener;

    public CounterQuestionItem(AbstractHeaderItem header, Question question) {
        super(header);
        this.question = question;
        // A saved answer wins over the default; its value is read through intValue, so any
        // fractional part is dropped.
        if (question.selectedAnswer != null) {
            currentNumber = question.selectedAnswer.value.intValue();
        } else {
            currentNumber = question.defaultValue;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof CounterQuestionItem) {
            CounterQuestionItem item = (CounterQuestionItem) o;
            // Equality is delegated to the question, so the current number and the mode do not
            // affect it.
            return question.equals(item.question);
        }
        return false;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        Context context = holder.itemView.getContext();

        // In view mode the icons are hidden and their listeners removed, so a recycled holder
        // keeps no click handler from an editable item.
        if (isInViewMode) {
            holder.ivLeftIcon.setVisibility(View.GONE);
            holder.ivRightIcon.setVisibility(View.GONE);
            holder.ivLeftIcon.setOnClickListener(null);
            holder.ivRightIcon.setOnClickListener(null);
        } else {
            holder.ivLeftIcon.setVisibility(View.VISIBLE);
            holder.ivRightIcon.setVisibility(View.VISIBLE);

            // Icon images come from the question's subImage and addImage URLs through Glide, each
            // request tied to its own icon view.
            GlideApp.with(holder.ivLeftIcon)
                    .load(question.subImage.url)
                    .defaultPlaceholderAndFallback(context)
                    .into(holder.ivLeftIcon);
            GlideApp.with(holder.ivRightIcon)
                    .load(question.addImage.url)
                    .defaultPlaceholderAndFallback(context)
                    .into(holder.ivRightIcon);

            // One handler serves both icons and tells them apart by view id: the left icon
            // decrements and any other view increments.
            View.OnClickListener listener = v -> {
                if (v.getId() == R.id.item_counter_question_ivLeftIcon) {
                    // Clamped to startsAt..endsAt. With startsAt 0 and currentNumber 0, a left
                    // click leaves 0. With endsAt 10 and currentNumber 9, a right click gives 10,
                    // and further right clicks stay at 10.
                    currentNumber = currentNumber > question.startsAt ? currentNumber - 1 : currentNumber;
                } else {
                    currentNumber = currentNumber < question.endsAt ? currentNumber + 1 : currentNumber;
                }
                // Only the number and the description are refreshed, directly on the holder,
                // rather than rebinding the whole row.
                holder.tvNumber.setText(String.valueOf(currentNumber));
                updateDescription(holder);

                // The listener field is read when the click happens, so a listener set after
                // binding is still notified, even when clamping left the number unchanged.
                if (this.listener != null)
                    this.listener.onCounterNumberChanged(this, currentNumber);
            };

            holder.ivLeftIcon.setOnClickListener(listener);
            holder.ivRightIcon.setOnClickListener(listener);
        }
        holder.tvTitle.setText(question.title);
        // Runs in both modes, so after any bind the number and description reflect currentNumber.
        holder.tvNumber.setText(String.valueOf(currentNumber));
        updateDescription(holder);
    }

    /**
     * When the question title partially matches a localized keyword, the description gets a second
     * line with an approximate fluid amount derived from currentNumber and the fluid unit, giving
     * the label, a newline and then "≈ N unit"; otherwise the description is just the label.
     */
    private void updateDescription(ViewHolder holder) {
        String keyword = holder.itemView.getContext().getString(R.string.insight_lifestyle_criteria_keyword_2);
        if (GeneralHelpers.partiallyMatchText(question.title, keyword)) {
            holder.tvDesc.setText(String.format("%s\n≈ %d %s",
                    question.label,
                    GeneralHelpers.getFluidUnitsFromCups(currentNumber),
                    GeneralHelpers.getFluidUnit()));
        } else {
            holder.tvDesc.setText(question.label);
        }
    }

    @Override
    public boolean isOptional() {
        return question.isOptional;
    }

    /**
     * Builds a fresh answer on each call from the question id and currentNumber widened to double,
     * so it carries whatever the counter shows now.
     */
    @Override
    public NetworkSelectedAnswer getSelectedAnswer() {
        NetworkSelectedAnswer selectedAnswer = new NetworkSelectedAnswer();
        selectedAnswer.questionId = question.id;
        selectedAnswer.value = (double) currentNumber;
        return selectedAnswer;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_counter_question;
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
    public void setInViewMode(boolean inViewMode) {
        isInViewMode = inViewMode;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onCounterNumberChanged(CounterQuestionItem item, int number);
    }

    static class ViewHolder extends FlexibleViewHolder {

        @BindView(R.id.item_counter_question_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_counter_question_tvNumber)
        TextView tvNumber;
        @BindView(R.id.item_counter_question_tvDesc)
        TextView tvDesc;
        @BindView(R.id.item_counter_question_ivLeftIcon)
        ImageView ivLeftIcon;
        @BindView(R.id.item_counter_question_ivRightIcon)
        ImageView ivRightIcon;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }
    }
}
