/*
 * Shows a survey question answered by picking any number of choices from a grid, plus an optional
 * free-text "other" choice kept as the final item. The constructor builds the choice items, turns
 * a saved answer's choice ids into positions, and fills a nested multi-selection adapter that the
 * item owns and reattaches on each bind. In edit mode bindViewHolder adds a tap handler and a text
 * watcher that keep selection and other text current and report them to the listener; in view mode
 * only saved choices are shown, preselected and without tap handling. getSelectedAnswer turns the
 * adapter's selection back into ids and text.
 */
package com.talvafen.ui.listitems;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.talvafen.R;
import com.talvafen.data.base.IQuestionItem;
import com.talvafen.data.models.questionaires.domain.Choice;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.FlexibleViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiChoiceQuestionItem extends AbstractSectionableItem<MultiChoiceQuestionItem.ViewHolder, AbstractHeaderItem>
        implements IQuestionItem {

    private Question question;
    /**
     * Decides at construction which items the choices adapter holds; setInViewMode later changes
     * only how bind lays out the grid and whether taps are handled, not the adapter contents.
     */
    private boolean isInViewMode;
    /**
     * Positions into choiceItems, seeded from the saved answer and refreshed from the adapter on
     * every tap in edit mode.
     */
    private List<Integer> selectedPositions;
    private boolean isOtherChoiceSelected;
    private Listener listener;
    /**
     * Raw text of the other field, kept untrimmed as typed; null until a saved answer or typing
     * sets it.
     */
    private String otherText;
    private String placeholder;
    /**
     * Regular choices in question order followed by the other item when present, so the other item
     * sits at index choices.size().
     */
    private final List<TextWithImageChoiceItem> choiceItems;
    private FlexibleAdapter<TextWithImageChoiceItem> choicesAdapter;

    public MultiChoiceQuestionItem(AbstractHeaderItem header, Question question, int maxImageSize,
                                   boolean isInViewMode) {
        super(header);
        this.question = question;
        this.isInViewMode = isInViewMode;

        // Choices
        choiceItems = new ArrayList<>();
        for (Choice c : question.answers.choices) {
            TextWithImageChoiceItem i = new TextWithImageChoiceItem(c);
            i.setImageSize(maxImageSize);
            i.setShowSelectionOverlay(true);
            choiceItems.add(i);
        }

        // The other item's placeholder becomes the hint of the free-text field in bind.
        if (question.answers.other != null) {
            placeholder = question.answers.other.placeholder;
            TextWithImageChoiceItem i = new TextWithImageChoiceItem(question.answers.other);
            i.setImageSize(maxImageSize);
            i.setShowSelectionOverlay(true);
            choiceItems.add(i);
        }

        selectedPositions = new ArrayList<>();
        if (question.selectedAnswer != null) {
            otherText = question.selectedAnswer.other;

            if (question.selectedAnswer.choices != null) {
                // Stored values are choice ids; each selects the position of the choice with that id.
                for (int choice : question.selectedAnswer.choices) {
                    // A saved id that matches no choice adds nothing; an id repeated in the saved
                    // list adds its position again.
                    for (int i = 0; i < question.answers.choices.size(); i++) {
                        if (question.answers.choices.get(i).id == choice) {
                            selectedPositions.add(i);
                        }
                    }
                }
            }

            if (question.selectedAnswer.other != null) {
                // Has other choice that is selected
                isOtherChoiceSelected = true;
                // The other item was appended last above, so its position is choiceItems.size() -
                // 1; with three choices plus other it is 3.
                selectedPositions.add(choiceItems.size() - 1);
            }
        }
        // Initialize choices adapter in multi-selection mode
        choicesAdapter = new FlexibleAdapter<>(null);
        choicesAdapter.setMode(2);

        // Preset answers when in view mode
        if (isInViewMode) {
            // Keeps regular choices whose id is in the saved choice list, and the other item when
            // saved other text exists; anything else, including a null saved answer, is excluded.
            Predicate<TextWithImageChoiceItem> predicate = item -> {
                if (item == null || question == null || question.selectedAnswer == null) {
                    return false;
                }

                if (item.getChoice() != null && question.selectedAnswer.choices != null) {
                    return question.selectedAnswer.choices.contains(item.getChoice().id);
                } else if (item.getOtherChoice() != null && question.selectedAnswer.other != null) {
                    return true;
                }
                return false;
            };

            List<TextWithImageChoiceItem> selectedItems =
                    new ArrayList<>(Collections2.filter(choiceItems, predicate));
            choicesAdapter.addItems(0, selectedItems);

            // In view mode the adapter holds only the saved items, so every position from 0 is
            // selected; two saved choices give positions 0 and 1.
            for (int i = 0; i < selectedItems.size(); i++) {
                choicesAdapter.addSelection(i);
            }

        } else {
            // Preset answers
            choicesAdapter.addItems(0, choiceItems);

            // Select prefilled answer
            for (int selectedPosition : selectedPositions) {
                choicesAdapter.addSelection(selectedPosition);
            }
        }

    }

    public List<Integer> getSelectedPositions() {
        return choicesAdapter.getSelectedPositions();
    }

    public String getOtherText() {
        return otherText != null ? otherText.trim() : null;
    }

    public boolean isOtherChoiceSelected(int selectedPosition) {
        // Other/Text will always be the last choice in the list
        return question.answers.other != null && selectedPosition == choiceItems.size() - 1;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof MultiChoiceQuestionItem) {
            MultiChoiceQuestionItem item = (MultiChoiceQuestionItem) o;
            // Two items are equal when their questions are equal; mode, selection and text are
            // ignored.
            return this.question.equals(item.question);
        } else {
            return false;
        }
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder,
                               int position, List<Object> payloads) {
        holder.tvTitle.setText(question.title);

        if (!TextUtils.isEmpty(question.subtitle)) {
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText(question.subtitle);
        } else {
            holder.tvSubtitle.setVisibility(View.GONE);
        }

        // Clears any click listener left by an earlier bind, so a view-mode bind leaves taps
        // unhandled.
        choicesAdapter.removeListener(FlexibleAdapter.OnItemClickListener.class);
        GridLayoutManager layoutManager = (GridLayoutManager) holder.rvChoices.getLayoutManager();

        if (isInViewMode) {
            // View mode sizes the grid to the saved selection: with columns 3, two selected items
            // give span 2 and wrap-content width, while four give span 3 and full width.
            int selectedCount = choicesAdapter.getSelectedPositions().size();

            if (selectedCount >= question.columns) {
                // A columns value of 0 or less always lands in this branch, since selectedCount is
                // never negative, and is replaced by a span of 1.
                layoutManager.setSpanCount(question.columns > 0 ? question.columns : 1);
                holder.rvChoices.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            } else {
                layoutManager.setSpanCount(selectedCount <= 0 ? 1 : selectedCount);
                holder.rvChoices.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
            }

            holder.etOther.setOnTouchListener(null);
        } else {
            holder.rvChoices.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutManager.setSpanCount(question.columns);
            // Asks the parent not to intercept touches so the multi-line field can scroll inside
            // the list; returning false lets the EditText still handle the event.
            holder.etOther.setOnTouchListener((view, motionEvent) -> {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });

            choicesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position1) -> {
                choicesAdapter.toggleSelection(position1);
                choicesAdapter.notifyItemChanged(position1);

                selectedPositions = choicesAdapter.getSelectedPositions();

                // "Others/Text" box will always be the last one
                int lastItemPosition = choicesAdapter.getItemCount() - 1;

                // Outside view mode the adapter holds all of choiceItems, so the last position is
                // the other item only when the question has one.
                isOtherChoiceSelected = question.answers.other != null
                        && choicesAdapter.isSelected(lastItemPosition);

                if (isOtherChoiceSelected) {
                    // Show edittext box immediately
                    holder.etOther.setVisibility(View.VISIBLE);
                } else {
                    holder.etOther.setVisibility(View.GONE);
                }

                if (listener != null) {
                    listener.onMultiChoiceSelected(this, position1, choicesAdapter.isSelected(position1));
                }
                return true;
            });
        }

        holder.rvChoices.setAdapter(choicesAdapter);
        holder.rvChoices.setItemAnimator(null);
        holder.etOther.setHint(placeholder);
        // The watcher from the previous bind is detached before setText below, so filling the
        // field here does not fire its callbacks or write into the item that watcher belongs to.
        holder.etOther.removeTextChangedListener(holder.getTextWatcher());

        if (otherText != null) {
            holder.etOther.setVisibility(View.VISIBLE);
            holder.etOther.setText(otherText);
            // In view mode TYPE_NULL blocks typing; when otherText is null the input type is left
            // as the layout or an earlier bind set it.
            holder.etOther.setInputType(isInViewMode ? InputType.TYPE_NULL :
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else {
            holder.etOther.setText("");
        }

        holder.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String currentText = s.toString();

                // Fires the state callback only on a change between empty and non-empty: going
                // from empty to "a" reports true, "a" to "ab" reports nothing, and "ab" to empty
                // reports false.
                if (TextUtils.isEmpty(otherText) && !TextUtils.isEmpty(currentText)) {
                    if (listener != null) {
                        listener.onMultiChoiceOtherTextStateChanged(MultiChoiceQuestionItem.this, true);
                    }
                } else if (!TextUtils.isEmpty(otherText) && TextUtils.isEmpty(currentText)) {
                    if (listener != null) {
                        listener.onMultiChoiceOtherTextStateChanged(MultiChoiceQuestionItem.this, false);
                    }
                }

                // Stored untrimmed; getOtherText trims on read, while getSelectedAnswer sends this
                // raw value.
                otherText = currentText;
                if (listener != null) {
                    listener.afterMultiChoiceOtherTextChanged(MultiChoiceQuestionItem.this, otherText);
                }
            }
        });
        // Kept on the holder so the next bind of this holder can detach it.
        holder.etOther.addTextChangedListener(holder.getTextWatcher());

        // Runs last and overrides the visibility set above, so saved text stays hidden unless the
        // other choice is selected.
        if (isOtherChoiceSelected) {
            holder.etOther.setVisibility(View.VISIBLE);
        } else {
            holder.etOther.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isOptional() {
        return question.isOptional;
    }

    @Override
    public NetworkSelectedAnswer getSelectedAnswer() {
        // Builds the answer from the adapter's current selection; null when nothing is selected.
        List<Integer> selectedPositions = choicesAdapter.getSelectedPositions();
        if (selectedPositions.size() == 0) {
            return null;
        }

        NetworkSelectedAnswer answer = new NetworkSelectedAnswer();
        for (int position : selectedPositions) {
            // In edit mode, position choices.size() is the other item, which adds the other text
            // only if that text is non-empty.
            if (question.answers.other != null && position == question.answers.choices.size()) {
                if (!TextUtils.isEmpty(otherText)) {
                    answer.other = otherText;
                }
            } else {
                if (answer.choices == null) {
                    answer.choices = new ArrayList<>();
                }
                // Any other position is an index into the regular choices and is sent as that
                // choice's id; with choice ids 10 and 20, position 1 adds 20.
                int choiceId = question.answers.choices.get(position).id;
                answer.choices.add(choiceId);
            }
        }

        // Selecting only the other item with empty text yields no answer, the same as selecting
        // nothing.
        if (answer.choices == null || answer.choices.size() == 0) {
            if (TextUtils.isEmpty(answer.other)) {
                return null;
            }
        }

        answer.questionId = question.id;

        return answer;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_multi_choice_question;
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
        void onMultiChoiceSelected(MultiChoiceQuestionItem item, int position, boolean selected);

        void afterMultiChoiceOtherTextChanged(MultiChoiceQuestionItem item, String otherText);

        void onMultiChoiceOtherTextStateChanged(MultiChoiceQuestionItem item, boolean hasText);
    }

    static class ViewHolder extends FlexibleViewHolder {
        @BindView(R.id.item_multi_choice_question_tvTitle)
        TextView tvTitle;

        @BindView(R.id.item_multi_choice_question_tvSubtitle)
        TextView tvSubtitle;

        @BindView(R.id.item_multi_choice_question_rvChoices)
        RecyclerView rvChoices;

        @BindView(R.id.item_multi_choice_question_etOther)
        EditText etOther;
        /**
         * The watcher currently attached to etOther, so a rebind can remove it before adding a new
         * one.
         */
        TextWatcher textWatcher;

        public ViewHolder(View view, FlexibleAdapter adapter) {
            super(view, adapter);
            ButterKnife.bind(this, view);
        }

        public TextWatcher getTextWatcher() {
            return textWatcher;
        }

        public void setTextWatcher(TextWatcher textWatcher) {
            this.textWatcher = textWatcher;
        }
    }

}
