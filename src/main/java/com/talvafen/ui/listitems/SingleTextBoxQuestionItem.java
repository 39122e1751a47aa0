/*
 * Shows one free-text question as a list row with a title and an edit box whose hint is the
 * question's placeholder. The item is itself the TextWatcher on the box. Its text starts from the
 * saved answer, each edit stores the new text and calls Listener, and getSelectedAnswer turns the
 * stored text into a NetworkSelectedAnswer. bindViewHolder swaps the watcher on a recycled holder,
 * so edits reach only the item currently bound.
 */
package com.talvafen.ui.listitems;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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

public class SingleTextBoxQuestionItem extends AbstractSectionableItem<SingleTextBoxQuestionItem.ViewHolder, AbstractHeaderItem>
        implements IQuestionItem, TextWatcher {
    private final Question question;
    private Listener listener;
    /**
     * Raw text as typed, kept untrimmed; it is null when there is no saved answer and nothing has
     * been typed.
     */
    private String text;
    private boolean isInViewMode;

    public SingleTextBoxQuestionItem(AbstractHeaderItem header, Question question) {
        super(header);
        this.question = question;
        if (question.selectedAnswer != null) {
            text = question.selectedAnswer.text;
        }
    }

    @Override
    public boolean equals(Object o) {
        // Items compare equal by question alone; the typed text is not compared.
        if(o instanceof SingleTextBoxQuestionItem) {
            SingleTextBoxQuestionItem inItem = (SingleTextBoxQuestionItem)o;
            return this.question.equals(inItem.question);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_single_text_box_question;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(question.title);
        holder.etText.setHint(question.placeholder);
        // Detaching the previous item's watcher before setText keeps this item's text out of that
        // item. The holder then records this item as its watcher for the next bind.
        if (holder.boundWatcher != null) {
            holder.etText.removeTextChangedListener(holder.boundWatcher);
        }
        // Enabled state follows view mode at bind time, so a later setInViewMode takes effect only
        // on the next bind.
        holder.etText.setEnabled(!isInViewMode);
        holder.etText.setTextIsSelectable(true);
        holder.etText.setText(text);
        // This item's watcher is attached only after setText, so restoring the saved text does not
        // call the listener.
        holder.etText.addTextChangedListener(this);
        holder.boundWatcher = this;
        // The listener stops the parent from intercepting scroll touches, and returning false lets
        // the edit box still handle the touch.
        holder.etText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });
    }

    @Override
    public boolean isOptional() {
        return question.isOptional;
    }

    @Override
    public Question getQuestion() {
        return question;
    }

    /**
     * This accessor trims the text, while getSelectedAnswer sends it untrimmed.
     */
    public String getText() {
        return text != null ? text.trim() : null;
    }

    @Override
    public NetworkSelectedAnswer getSelectedAnswer() {
        // Null or empty text gives no answer. Whitespace-only text such as "  " is not empty, so
        // it still yields an answer carrying the untrimmed text.
        if (TextUtils.isEmpty(text)) {
            return null;
        }

        NetworkSelectedAnswer selectedAnswer = new NetworkSelectedAnswer();
        selectedAnswer.questionId = question.id;
        selectedAnswer.text = text;
        return selectedAnswer;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isInViewMode() {
        return isInViewMode;
    }

    @Override
    public void setInViewMode(boolean isInViewMode) {
        this.isInViewMode = isInViewMode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every change is stored, including clearing to "", and is reported to the listener when
        // one is set.
        text = s.toString();
        if (listener != null) {
            listener.onSingleTextBoxTextChanged(this, text);
        }
    }

    public interface Listener {
        void onSingleTextBoxTextChanged(SingleTextBoxQuestionItem item, String text);
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_single_text_box_question_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_single_text_box_question_etText)
        EditText etText;
        /**
         * The watcher last attached to etText, so the next bind can remove it.
         */
        TextWatcher boundWatcher;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }


    }
}
