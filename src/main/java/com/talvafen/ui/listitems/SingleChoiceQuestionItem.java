/*
 * Shows one single-choice question as a list row: a title, an optional subtitle, a grid of choice
 * cells and, when the question allows a free-text "other" answer, an edit box with up to three
 * suggestion chips that add text to it. The constructor turns the question's choices into
 * TextWithImageChoiceItem cells, appends the other cell last, restores any saved answer into
 * selectedPosition and fills an inner single-selection FlexibleAdapter. bindViewHolder attaches
 * that inner adapter to the row's RecyclerView. Outside view mode it also attaches a click
 * listener that keeps selectedPosition, the adapter selection and the edit box visibility in step
 * and reports changes through Listener. getSelectedAnswer turns selectedPosition and otherText
 * back into a NetworkSelectedAnswer.
 */
package com.talvafen.ui.listitems;

import android.app.Activity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.chip.Chip;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.talvafen.R;
import com.talvafen.data.base.IParentQuestionItem;
import com.talvafen.data.base.IQuestionItem;
import com.talvafen.data.models.questionaires.domain.Choice;
import com.talvafen.data.models.questionaires.domain.Question;
import com.talvafen.data.models.questionaires.network.NetworkSelectedAnswer;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;
import eu.davidea.flexibleadapter.items.AbstractHeaderItem;
import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IExpandable;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceQuestionItem extends AbstractSectionableItem<SingleChoiceQuestionItem.ViewHolder, AbstractHeaderItem>
        implements IQuestionItem, IParentQuestionItem, IExpandable<SingleChoiceQuestionItem.ViewHolder, AbstractFlexibleItem> {
    private Question question;
    private final FlexibleAdapter<TextWithImageChoiceItem> choicesAdapter;
    private final List<TextWithImageChoiceItem> choiceItems;
    private String placeholder;
    /**
     * Raw text of the other box as last typed, kept untrimmed; getOtherText trims it. It stays
     * null until a saved answer or a text change sets it.
     */
    private String otherText;
    private boolean isInViewMode = false;
    private Listener listener;
    /**
     * Index into the full choiceItems list (other cell last) of the chosen cell, or -1 when
     * nothing is chosen; getSelectedAnswer maps it back to an answer.
     */
    private int selectedPosition = -1;
    /**
     * Decides at the end of bindViewHolder whether the suggestion chips and the other box are
     * shown.
     */
    private boolean isOtherChoiceSelected;

    /**
     * bindViewHolder calls isEmpty and size on this list, so setSuggestions must not pass null;
     * only sizes 1 to 3 fill the chips.
     */
    private List<String> suggestions = new ArrayList<>();

    private Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }


    /**
     * Expansion state and sub-items kept for IExpandable; the shown code only stores and returns
     * them.
     */
    private boolean isExpanded = false;
    private List<AbstractFlexibleItem> subItems;

    @Override
    public int getExpansionLevel() {
        return 0;
    }

    @Override
    public List<AbstractFlexibleItem> getSubItems() {
        return subItems;
    }

    @Override
    public void setSubItems(List<AbstractFlexibleItem> subItems) {
        this.subItems = subItems;
    }

    @Override
    public boolean isExpanded() {
        return isExpanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }

    public SingleChoiceQuestionItem(AbstractHeaderItem header, Question question, int maxImageSize, boolean isInViewMode) {
        super(header);
        this.question = question;
        this.isInViewMode = isInViewMode;

        // build list of choices for GridRecyclerView
        choiceItems = new ArrayList<>();
        // choiceItems keeps the order of question.answers.choices, so index i is choice i and the
        // other cell, when added, sits at index choices.size().
        for (Choice choice : question.answers.choices) {
            TextWithImageChoiceItem choiceItem = new TextWithImageChoiceItem(choice);
            choiceItem.setShowSelectionOverlay(false);
            choiceItems.add(choiceItem);
        }

        // set placeholder text, and add "other" option if required
        if (question.answers.other != null) {
            placeholder = question.answers.other.placeholder;
            TextWithImageChoiceItem choiceItem = new TextWithImageChoiceItem(question.answers.other);
            choiceItem.setShowSelectionOverlay(false);
            choiceItems.add(choiceItem);
        }

        // set pre-selected answer, if it exists
        if (question.selectedAnswer != null) {
            otherText = question.selectedAnswer.other;

            // The saved choice is matched by id; if no choice has that id, selectedPosition stays
            // -1 and nothing is preselected. Example: choices with ids 7, 9 and 12 and a saved
            // choice of 9 give selectedPosition 1.
            if (question.selectedAnswer.choice != null) {
                // loop through options and match up the selected one
                List<Choice> choices = question.answers.choices;
                for (int i = 0; i < choices.size(); i++) {
                    final Choice choice = choices.get(i);
                    if (choice.id == question.selectedAnswer.choice.intValue()) {
                        selectedPosition = i;
                        break;
                    }
                }
            } else if (question.selectedAnswer.other != null) {
                isOtherChoiceSelected = true;
                selectedPosition = choiceItems.size() - 1;
            }
        }

        choicesAdapter = new FlexibleAdapter<>(null);
        // single selection mode
        choicesAdapter.setMode(1);

        // In view mode the inner adapter holds only the cells that match the saved answer, and
        // toggleSelection(0) highlights the first of them. selectedPosition still indexes the full
        // choiceItems list, which getSelectedAnswer relies on.
        if (isInViewMode) {
            // A regular cell matches when its choice id equals the saved choice id; the other cell
            // matches whenever the saved answer has other text.
            Predicate<TextWithImageChoiceItem> predicate = choiceItem -> {
                if (choiceItem != null && question.selectedAnswer != null) {
                    if (choiceItem.getChoice() != null && question.selectedAnswer.choice != null) {
                        return question.selectedAnswer.choice.intValue() == choiceItem.getChoice().id;
                    } else if (choiceItem.getOtherChoice() != null && question.selectedAnswer.other != null) {
                        return true;
                    }
                }
                return false;
            };

            choicesAdapter.addItems(0, new ArrayList<>(Collections2.filter(choiceItems, predicate)));
            choicesAdapter.toggleSelection(0);
        } else {
            // Edit mode shows every cell, so adapter positions equal choiceItems indexes and
            // selectedPosition can be toggled directly.
            choicesAdapter.addItems(0, choiceItems);
            if (selectedPosition != -1) {
                choicesAdapter.toggleSelection(selectedPosition);
            }
        }
    }

    /**
     * Positions come from the inner adapter, so in view mode they are positions in the filtered
     * list, not in choiceItems.
     */
    public List<Integer> getSelectedPositions() {
        return choicesAdapter.getSelectedPositions();
    }

    public String getOtherText() {
        return otherText != null ? otherText.trim() : null;
    }

    /**
     * Example: four choices plus an other option make 4 the only position for which this returns
     * true.
     */
    public boolean isOtherChoiceSelected(int position) {
        return question.answers.other != null && position == choiceItems.size() - 1;
    }

    @Override
    public boolean equals(Object o) {
        // Items compare equal by question alone; the selection and the typed text are not
        // compared.
        if(o instanceof SingleChoiceQuestionItem) {
            SingleChoiceQuestionItem inItem = (SingleChoiceQuestionItem)o;
            return this.question.equals(inItem.question);
        }
        return false;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_single_choice_question;
    }

    @Override
    public ViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new ViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, ViewHolder holder, int position, List<Object> payloads) {
        holder.tvTitle.setText(question.title);
        if (!TextUtils.isEmpty(question.subtitle)) {
            holder.tvSubtitle.setVisibility(View.VISIBLE);
            holder.tvSubtitle.setText(question.subtitle);
        } else {
            holder.tvSubtitle.setVisibility(View.GONE);
        }
        // The chips take the suggestions in order. Unused chips become INVISIBLE rather than GONE,
        // so they keep their space. With two suggestions, chips one and two show them and chip
        // three is hidden.
        if (!getSuggestions().isEmpty()) {
            if (getSuggestions().size() == 3) {
                holder.chipSuggestion1.setVisibility(View.VISIBLE);
                holder.chipSuggestion2.setVisibility(View.VISIBLE);
                holder.chipSuggestion3.setVisibility(View.VISIBLE);
                holder.chipSuggestion1.setText(getSuggestions().get(0));
                holder.chipSuggestion2.setText(getSuggestions().get(1));
                holder.chipSuggestion3.setText(getSuggestions().get(2));
            }
            if (getSuggestions().size() == 2) {
                holder.chipSuggestion1.setVisibility(View.VISIBLE);
                holder.chipSuggestion2.setVisibility(View.VISIBLE);
                holder.chipSuggestion3.setVisibility(View.INVISIBLE);
                holder.chipSuggestion1.setText(getSuggestions().get(0));
                holder.chipSuggestion2.setText(getSuggestions().get(1));
            }
            if (getSuggestions().size() == 1) {
                holder.chipSuggestion1.setVisibility(View.VISIBLE);
                holder.chipSuggestion2.setVisibility(View.INVISIBLE);
                holder.chipSuggestion3.setVisibility(View.INVISIBLE);
                holder.chipSuggestion1.setText(getSuggestions().get(0));
            }
            // The chip listeners are replaced on every bind, so on a recycled holder they only act
            // for the item last bound.
            holder.chipSuggestion1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateETOtherText((Chip) v, holder);
                }
            });
            holder.chipSuggestion2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateETOtherText((Chip) v, holder);
                }
            });
            holder.chipSuggestion3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    updateETOtherText((Chip) v, holder);
                }
            });
        } else {
            holder.chipSuggestion1.setVisibility(View.INVISIBLE);
            holder.chipSuggestion2.setVisibility(View.INVISIBLE);
            holder.chipSuggestion3.setVisibility(View.INVISIBLE);
        }
        // choicesAdapter belongs to this item and survives rebinding, so the old click listener is
        // removed first; otherwise each bind would add another, and one click would run the toggle
        // logic several times.
        choicesAdapter.removeListener(FlexibleAdapter.OnItemClickListener.class);

        // The cast expects the layout to give rvChoices a GridLayoutManager. View mode lists the
        // filtered cells in one column; edit mode uses the question's column count.
        GridLayoutManager layoutManager = (GridLayoutManager)holder.rvChoices.getLayoutManager();

        if (isInViewMode) {
            layoutManager.setSpanCount(1);
            holder.etOther.setOnTouchListener(null);
        } else {
            layoutManager.setSpanCount(question.columns);
            // Returning false still leaves the touch to the edit box after the parent list is
            // stopped from taking it for scrolling.
            holder.etOther.setOnTouchListener((v, event) -> {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            });

            // Example: with cell 2 selected, clicking 4 reports (2, false) then (4, true) and
            // redraws 2 and 4. Clicking 2 again instead reports (2, false), sets selectedPosition
            // to -1 and redraws 2, so a second click on the selected cell clears the choice.
            choicesAdapter.addListener((FlexibleAdapter.OnItemClickListener) (view, clickedPosition) -> {
                choicesAdapter.clearSelection();

                int oldSelectedPosition = selectedPosition;
                if (oldSelectedPosition != -1 && listener != null) {
                    listener.onSingleChoiceSelected(SingleChoiceQuestionItem.this, oldSelectedPosition, false);
                }

                if (selectedPosition != clickedPosition) {
                    selectedPosition = clickedPosition;
                    choicesAdapter.toggleSelection(clickedPosition);
                    if (listener != null) {
                        listener.onSingleChoiceSelected(SingleChoiceQuestionItem.this, selectedPosition, true);
                    }
                } else {
                    selectedPosition = -1;
                }

                if (oldSelectedPosition != -1) {
                    choicesAdapter.notifyItemChanged(oldSelectedPosition);
                }
                if (selectedPosition != -1 && selectedPosition != oldSelectedPosition) {
                    choicesAdapter.notifyItemChanged(selectedPosition);
                }

                // The other cell is the adapter's last item. Its selection after the toggle
                // decides whether the chips and the edit box show, and hiding them also closes the
                // keyboard.
                if (question.answers.other != null) {
                    int otherOptionPosition = choicesAdapter.getItemCount() - 1;
                    isOtherChoiceSelected = choicesAdapter.isSelected(otherOptionPosition);
                    if (isOtherChoiceSelected) {
                        holder.containerChipGroupSuggestions.setVisibility(View.VISIBLE);
                        holder.etOther.setVisibility(View.VISIBLE);
                    } else {
                        holder.containerChipGroupSuggestions.setVisibility(View.GONE);
                        holder.etOther.setVisibility(View.GONE);
                        UIHelpers.dismissKeyboard(holder.etOther.getContext(), holder.etOther);
                    }
                }
                return true;
            });
        }

        holder.rvChoices.setAdapter(choicesAdapter);
        // Without an item animator, the notifyItemChanged calls in the click listener redraw cells
        // with no change animation.
        holder.rvChoices.setItemAnimator(null);

        holder.etOther.setHint(placeholder);
        // The previous bind's watcher is detached before setText so that restoring this item's
        // text does not run it. If it ran, it would write that text into the otherText of the item
        // it belongs to and call that item's listener.
        holder.etOther.removeTextChangedListener(holder.getTextWatcher());

        if (otherText != null) {
            holder.containerChipGroupSuggestions.setVisibility(View.VISIBLE);
            holder.etOther.setVisibility(View.VISIBLE);
            holder.etOther.setText(otherText);
            // TYPE_NULL in view mode stops keyboard input. The visibility set in this branch is
            // overridden by the isOtherChoiceSelected check at the end of the method.
            holder.etOther.setInputType(isInViewMode ? InputType.TYPE_NULL : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        } else {
            holder.etOther.setText("");
            holder.etOther.setInputType(isInViewMode ? InputType.TYPE_NULL : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        }

        holder.setTextWatcher(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // Comparing against the previous otherText makes the state callback fire only on a
                // change between empty and non-empty: typing "a" then "ab" reports true once, and
                // clearing to "" reports false. The text callback below fires on every change.
                if (TextUtils.isEmpty(otherText) && !TextUtils.isEmpty(text)) {
                    if (listener != null) {
                        listener.onSingleChoiceOtherTextStateChanged(SingleChoiceQuestionItem.this, true);
                    }
                } else if (!TextUtils.isEmpty(otherText) && TextUtils.isEmpty(text)) {
                    if (listener != null) {
                        listener.onSingleChoiceOtherTextStateChanged(SingleChoiceQuestionItem.this, false);
                    }
                }

                otherText = text;

                if (listener != null) {
                    listener.afterSingleChoiceOtherTextChanged(SingleChoiceQuestionItem.this, otherText);
                }
            }
        });

        // The new watcher is attached only after setText has run, and it is stored on the holder
        // so that the next bind can remove it.
        holder.etOther.addTextChangedListener(holder.getTextWatcher());

        if (isOtherChoiceSelected) {
            holder.containerChipGroupSuggestions.setVisibility(View.VISIBLE);
            holder.etOther.setVisibility(View.VISIBLE);
        } else {
            holder.containerChipGroupSuggestions.setVisibility(View.GONE);
            holder.etOther.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the chip label, or appends it after ", " when the box already has text: "Red" followed
     * by chip "Blue" gives "Red, Blue". Because setText runs the attached watcher, otherText and
     * the listener are updated too.
     */
    private void updateETOtherText(Chip chip, ViewHolder holder) {
        if (isInViewMode) {
            return;
        }
        if (holder.etOther.getText().toString().isEmpty()) {
            holder.etOther.setText(chip.getText());
        } else {
            holder.etOther.setText(holder.etOther.getText() + ", " + chip.getText());
        }
    }

    @Override
    public boolean isOptional() {
        return question.isOptional;
    }

    @Override
    public Question getQuestion() {
        return question;
    }

    @Override
    public NetworkSelectedAnswer getSelectedAnswer() {
        if (selectedPosition != -1) {
            NetworkSelectedAnswer selectedAnswer = new NetworkSelectedAnswer();

            // The other cell sits at index choices.size(). That position gives an answer carrying
            // only the other text, sent untrimmed and left unset when empty; any other position
            // gives the choice id at that index.
            if (question.answers.other != null && selectedPosition == question.answers.choices.size()) {
                if (!TextUtils.isEmpty(otherText)) {
                    selectedAnswer.other = otherText;
                }
            } else {
                selectedAnswer.choice = question.answers.choices.get(selectedPosition).id;
            }
            selectedAnswer.questionId = question.id;
            return selectedAnswer;
        }
        return null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isInViewMode() {
        return isInViewMode;
    }

    /**
     * This only changes the flag read by bindViewHolder; the cells in the inner adapter were
     * already fixed by the view-mode value passed to the constructor.
     */
    @Override
    public void setInViewMode(boolean isInViewMode) {
        this.isInViewMode = isInViewMode;
    }

    /**
     * Called from bindViewHolder's click listener and text watcher; the position given to
     * onSingleChoiceSelected is an inner adapter position.
     */
    public interface Listener {
        void onSingleChoiceSelected(SingleChoiceQuestionItem item, int position, boolean selected);
        void onSingleChoiceOtherTextStateChanged(SingleChoiceQuestionItem item, boolean hasText);
        void afterSingleChoiceOtherTextChanged(SingleChoiceQuestionItem item, String text);
    }

    static class ViewHolder extends ExpandableViewHolder {
        @BindView(R.id.item_single_choice_question_tvTitle)
        TextView tvTitle;
        @BindView(R.id.item_single_choice_question_tvSubtitle)
        TextView tvSubtitle;
        @BindView(R.id.item_single_choice_question_rvChoices)
        RecyclerView rvChoices;
        @BindView(R.id.item_single_choice_question_etOther)
        EditText etOther;

        /**
         * The watcher currently attached to etOther, kept so the next bind can detach it before
         * reusing the holder.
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

        @BindView(R.id.item_single_choice_suggestions_chip_container) LinearLayout containerChipGroupSuggestions;
        @BindView(R.id.item_single_choice_chip_suggestion_1)
        Chip chipSuggestion1;
        @BindView(R.id.item_single_choice_chip_suggestion_2)
        Chip chipSuggestion2;
        @BindView(R.id.item_single_choice_chip_suggestion_3)
        Chip chipSuggestion3;
    }

}
