/*
 * Shows one quiz question and reports each answer change to the host through the Interactor
 * interface. newInstance stores the question as JSON in the arguments, getArgumentsData parses it
 * back, and setupUI then builds one of three layouts from itemType: a stepped SeekBar, a
 * plus/minus counter, or a RecyclerView of options (full-width rows or chips) with an optional
 * free-text field. Every callback passes quizPosition and the parsed quiz so the host can tell
 * pages apart, and callbacks are skipped when the host interactor does not implement Interactor.
 * The slider setup, and the list setup when preset selections exist, also fire an initial callback
 * so the host sees the starting answer.
 */
package com.talvafen.screens.quiz;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.annotations.SerializedName;
import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.FragmentInteractor;
import com.talvafen.data.base.Parser;
import com.talvafen.ui.listitems.ChipItem;
import com.talvafen.ui.listitems.QuizOptionItem;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.List;

public class QuizFragment extends BaseFragment implements TextWatcher {

    /**
     * Bundle keys written by newInstance and read back in getArgumentsData.
     */
    private static final String ARG_QUIZ_POSITION = "ARG_QUIZ_POSITION";
    private static final String ARG_QUIZ = "ARG_QUIZ";

    /**
     * Layout kind of a question; the SerializedName values are the strings Gson reads from and
     * writes to the quiz JSON.
     */
    public enum QuizItemType {
        @SerializedName("full_width_option")
        FULL_WIDTH_OPTION,
        @SerializedName("chip")
        CHIP,
        @SerializedName("slider")
        SLIDER,
        @SerializedName("counter")
        COUNTER
    }

    /**
     * Callbacks the host implements to receive answers; each passes the page position and the
     * question so one listener can serve every page.
     */
    public interface Interactor extends FragmentInteractor {

        /**
         * Sent with the full current selection after every toggle, and once at setup when preset
         * selections exist.
         */
        void onQuizSelectionChanged(int quizPosition, QuizDataHolder quizData, List<Integer> selectedPositions);

        void onQuizCTAClick(int quizPosition, QuizDataHolder quizData);

        /**
         * progress is the snapped 0-100 value and step its option index, e.g. 50 and 2 for a
         * five-option slider.
         */
        void afterQuizSliderProgressChanged(int quizPosition, QuizDataHolder quizData, int progress, int step);

        void afterQuizOtherTextChanged(int quizPosition, QuizDataHolder quizData, String otherText);

        void onQuizCounterChanged(int quizPosition, QuizDataHolder quizData, int currentValue);

    }

    /**
     * The question travels as a JSON string, so it must round-trip through Parser's toJson and
     * parseQuizData.
     */
    public static QuizFragment newInstance(int quizPosition, QuizDataHolder data) {
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_QUIZ_POSITION, quizPosition);
        bundle.putString(ARG_QUIZ, Parser.getInstance().toJson(data));
        QuizFragment fragment = new QuizFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.fragment_quiz_tvTitle)
    TextView tvTitle;

    @BindView(R.id.fragment_quiz_tvSubtitle)
    TextView tvSubtitle;

    @BindView(R.id.fragment_quiz_rvList)
    RecyclerView rvList;

    @BindView(R.id.fragment_quiz_sliderView)
    SeekBar slider;

    @BindView(R.id.fragment_quiz_tvProgressValue)
    TextView tvProgressValue;

    @BindView(R.id.fragment_quiz_groupSlider)
    Group groupSlider;

    @BindView(R.id.guideView)
    View guideView;

    @BindView(R.id.fragment_quiz_etOther)
    EditText etOther;

    @BindView(R.id.fragment_quiz_ctaSkinTypeQuiz)
    View ctaSkinTypeQuiz;

    @BindView(R.id.item_skin_type_quiz_cta_tvTitle)
    TextView ctaSkinTypeQuizTitle;

    @BindView(R.id.item_skin_type_quiz_cta_tvSubtitle)
    TextView ctaSkinTypeQuizSubtitle;

    @BindView(R.id.fragment_quiz_groupCounter)
    ViewGroup groupCounter;

    @BindView(R.id.layout_counter_tvNumber)
    TextView tvCounterNumber;

    @BindView(R.id.layout_counter_tvDesc)
    TextView tvCounterDesc;

    private QuizDataHolder quiz;
    private int quizPosition;
    /**
     * Current counter value, kept between 0 and quiz.maxCounterValue by onCounterButtonClick;
     * starts at 0.
     */
    private int counterValue;

    /**
     * Last snapped slider value in 0-100; seeded from initialSliderProgress and updated when a
     * drag ends, not while it moves.
     */
    private int currentSliderProgress;
    
    private FlexibleAdapter<AbstractFlexibleItem> adapter;

    public QuizFragment() {
        counterValue = 0;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_quiz;
    }

    @Override
    protected void getArgumentsData(Bundle bundle) {
        quizPosition = bundle.getInt(ARG_QUIZ_POSITION);
        // A missing argument leaves quiz null, and setupUI then draws nothing.
        String quizData = bundle.getString(ARG_QUIZ, null);
        if (quizData != null) {
            quiz = Parser.getInstance().parseQuizData(quizData);
            // Only slider questions take an initial progress; other types leave it at 0.
            if (quiz.itemType == QuizItemType.SLIDER) {
                currentSliderProgress = quiz.initialSliderProgress;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupUI();
    }
    
    private void setupUI() {
        if (quiz == null) {
            return;
        }
        tvTitle.setText(quiz.title);
        if (!TextUtils.isEmpty(quiz.subtitle)) {
            tvSubtitle.setVisibility(View.VISIBLE);
            tvSubtitle.setText(quiz.subtitle);
        } else {
            // INVISIBLE rather than GONE keeps the subtitle's space, so the views below keep their
            // position.
            tvSubtitle.setVisibility(View.INVISIBLE);
        }
        // A zero resource id means no CTA text; the CTA card is shown only when a title resource
        // is set.
        if (quiz.hasOtherOption || quiz.ctaTitleResId != 0 || quiz.ctaSubtitleResId != 0) {
            guideView.setVisibility(View.VISIBLE);
            if (quiz.ctaTitleResId != 0) {
                ctaSkinTypeQuiz.setVisibility(View.VISIBLE);
                ctaSkinTypeQuizTitle.setText(quiz.ctaTitleResId);
                if (quiz.ctaSubtitleResId != 0) {
                    ctaSkinTypeQuizSubtitle.setText(quiz.ctaSubtitleResId);
                }
            }
        } else {
            guideView.setVisibility(View.GONE);
        }
        // The slider runs on 0-100 but answers are option indexes, so progress is snapped to
        // evenly spaced stops, one per option.
        if (quiz.itemType == QuizItemType.SLIDER) {
            rvList.setVisibility(View.GONE);
            groupCounter.setVisibility(View.GONE);
            groupSlider.setVisibility(View.VISIBLE);
            tvProgressValue.setText(getStepLabel(currentSliderProgress));
            slider.setProgress(currentSliderProgress);
            slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // While dragging only the label follows the nearest stop; the thumb is moved
                    // and the host told in onStopTrackingTouch.
                    int roundedProgress = roundupProgressWithSteps(progress);
                    tvProgressValue.setText(getStepLabel(roundedProgress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    int progress = seekBar.getProgress();
                    currentSliderProgress = roundupProgressWithSteps(progress);
                    // Moves the thumb onto the stop, e.g. a release at 60 with five options snaps
                    // to 50.
                    slider.setProgress(currentSliderProgress);
                    if (interactor instanceof Interactor) {
                        ((Interactor)interactor).afterQuizSliderProgressChanged(quizPosition, quiz, currentSliderProgress,
                                getStepByProgress(currentSliderProgress));
                    }
                }
            });
            // Reports the starting value once so the host has an answer even if the user never
            // drags.
            if (interactor instanceof Interactor) {
                ((Interactor)interactor).afterQuizSliderProgressChanged(quizPosition, quiz, currentSliderProgress,
                        getStepByProgress(currentSliderProgress));
            }
        } else if (quiz.itemType == QuizItemType.COUNTER) {
            rvList.setVisibility(View.VISIBLE);
            groupCounter.setVisibility(View.VISIBLE);
            groupSlider.setVisibility(View.GONE);
            
            tvCounterNumber.setText(String.valueOf(counterValue));
            // The first option is the counter's description, so a counter question needs at least
            // one option.
            tvCounterDesc.setText(quiz.options.get(0));
        } else {
            rvList.setVisibility(View.VISIBLE);
            groupCounter.setVisibility(View.GONE);
            groupSlider.setVisibility(View.GONE);

            List<AbstractFlexibleItem> list = new ArrayList<>();
            RecyclerView.LayoutManager layoutManager;
            // Any type other than CHIP, including FULL_WIDTH_OPTION, goes to the vertical list
            // through the default label.
            switch (quiz.itemType) {
                case FULL_WIDTH_OPTION:
                default:
                    layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                    for (String option : quiz.options) {
                        list.add(new QuizOptionItem(null, option));
                    }
                    break;
                case CHIP:
                    layoutManager = new ChipsLayoutManager();
                    for (String option : quiz.options) {
                        list.add(new ChipItem(null, option));
                    }
                    break;
            }
            rvList.setLayoutManager(layoutManager);
            // List positions match indexes in quiz.options, which the preset selections and the
            // other-option check rely on.
            adapter = new FlexibleAdapter<>(list);
            etOther.setHint(quiz.othersHint);
            // Preset selections go straight into the adapter, bypassing the click handler, so the
            // host is told here once for all of them.
            if (quiz.initialSelectedOptions != null) {
                for (int index : quiz.initialSelectedOptions) {
                    adapter.addSelection(index);
                }
                if (interactor instanceof Interactor) {
                    ((Interactor)interactor).onQuizSelectionChanged(quizPosition, quiz, adapter.getSelectedPositions());
                }
                // Preset other text is restored only inside this branch, that is when preset
                // selections are given, and it makes the text field visible.
                if (quiz.initialOthersText != null) {
                    etOther.setVisibility(View.VISIBLE);
                    etOther.setText(quiz.initialOthersText);
                    // The text watcher is attached only at the end of setup, so setText did not
                    // reach the host; this call does.
                    if (interactor instanceof Interactor) {
                        ((Interactor)interactor).afterQuizOtherTextChanged(quizPosition, quiz, etOther.getText().toString());
                    }
                }
            }
            rvList.setAdapter(adapter);
            // selectionMode comes from the question data and sets whether toggleSelection keeps
            // one choice or many.
            adapter.setMode(quiz.selectionMode);

            // Each click toggles the tapped row and sends the whole current selection, not just
            // the change.
            adapter.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
                adapter.toggleSelection(position);
                // With hasOtherOption set, the last option is the other choice, and its selection
                // shows or hides the free-text field.
                if (quiz.hasOtherOption && position == quiz.options.size() - 1) { // last item
                    etOther.setVisibility(adapter.isSelected(position) ? View.VISIBLE : View.GONE);
                }
                if (interactor instanceof Interactor) {
                    ((Interactor)interactor).onQuizSelectionChanged(quizPosition, quiz, adapter.getSelectedPositions());
                }
                return true;
            });

            // From here on each edit of the field reaches afterTextChanged.
            etOther.addTextChangedListener(this);
        }
    }

    /**
     * Snaps a 0-100 progress to the nearest stop: with five options step is 4, so 60 gives stop 2
     * and returns 2 * 100 / 4 = 50; with four options the stops are 0, 33, 66 and 100.
     */
    private int roundupProgressWithSteps(int progress) {
        int step = quiz.options.size() - 1;
        int roundedProgress = getStepByProgress(progress) * 100 / step;
        return roundedProgress;
    }

    /**
     * Maps progress 0-100 to an option index by rounding: with five options 60 gives round(2.4) =
     * 2 and 63 gives round(2.52) = 3.
     */
    private int getStepByProgress(int progress) {
        int step = quiz.options.size() - 1;
        return Math.round(step / 100.0F * progress);
    }

    /**
     * The label for a progress value is the option text at its stop index.
     */
    private String getStepLabel(int progress) {
        int step = getStepByProgress(progress);
        return quiz.options.get(step);
    }

    /**
     * Forwards CTA taps to the host; no answer state changes here.
     */
    @OnClick(R.id.fragment_quiz_ctaSkinTypeQuiz)
    public void onSkinTypeQuizCTAClick() {
        if (interactor instanceof Interactor) {
            ((Interactor)interactor).onQuizCTAClick(quizPosition, quiz);
        }
    }

    /**
     * The left button lowers the counter down to 0 and the right raises it up to
     * quiz.maxCounterValue; a press at a limit leaves the value but still redraws and notifies the
     * host.
     */
    @OnClick({R.id.layout_counter_tvLeftButton, R.id.layout_counter_tvRightButton})
    public void onCounterButtonClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.layout_counter_tvLeftButton:
                if (counterValue > 0) {
                    counterValue--;
                }
                break;
                
            case R.id.layout_counter_tvRightButton:
            // Any other id is treated as the right button.
            default:
                if (counterValue < quiz.maxCounterValue) {
                    counterValue++;
                }
                break;
        }
        tvCounterNumber.setText(String.valueOf(counterValue));
        if (interactor instanceof Interactor) {
            ((Interactor)interactor).onQuizCounterChanged(quizPosition, quiz, counterValue);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Sends the field's full text after each edit, including an empty string when it is cleared.
     */
    @Override
    public void afterTextChanged(Editable s) {
        String other = s.toString();
        if (interactor instanceof Interactor) {
            ((Interactor) interactor).afterQuizOtherTextChanged(quizPosition, quiz, other);
        }
    }

}
