/*
 * Shows how a product's ingredients fit the current user's skin type and skin goals, as two
 * expandable ingredient lists plus a match icon and title. newInstance stores the skin-match map
 * and ingredient list as JSON arguments, and getArgumentsData parses them back before the view
 * exists. onViewCreated runs updateUI, which reads the stored user, fills fresh adapters and picks
 * the match level; the user LiveData observer reruns updateUI for every non-null user. The
 * skin-type path fills the good/bad name sets, which the match title then reads; the skin-goal
 * path fills, sorts and then renders benefit groups. The buttons open a quiz or the profile screen
 * to fill in missing data.
 */
package com.talvafen.screens.products.detail.overview;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.data.Repositories;
import com.talvafen.data.base.Parser;
import com.talvafen.data.enums.ProductBenefitType;
import com.talvafen.data.enums.SkinMatchType;
import com.talvafen.data.enums.SkinType;
import com.talvafen.data.models.products.domain.ProductBenefit;
import com.talvafen.data.models.products.domain.ProductIngredient;
import com.talvafen.data.models.products.domain.SkinTypeProperty;
import com.talvafen.data.models.users.domain.SkinGoal;
import com.talvafen.data.models.users.domain.User;
import com.talvafen.navigation.Navigator;
import com.talvafen.screens.account.UserProfileActivity;
import com.talvafen.screens.quiz.QuizActivity;
import com.talvafen.screens.quiz.QuizDataHolder;
import com.talvafen.screens.quiz.QuizFragment;
import com.talvafen.ui.headeritems.ExpandableIngredientHeaderItem;
import com.talvafen.ui.listitems.ProductBenefitItem;
import com.talvafen.utils.GeneralHelpers;
import com.talvafen.utils.PrefHelpers;
import com.talvafen.utils.UIHelpers;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProductSkinMatchFragment extends BaseFragment {

    private static final String ARG_PRODUCT_SKIN_MATCH = "ARG_PRODUCT_SKIN_MATCH";
    private static final String ARG_PRODUCT_INGREDIENTS = "ARG_PRODUCT_INGREDIENTS";

    @BindView(R.id.product_skin_match_ivMatch)
    ImageView ivSkinMatch;
    @BindView(R.id.product_skin_match_tvSkinTypeSuggest)
    TextView tvSkinTypeSuggest;
    @BindView(R.id.product_skin_match_tvMatch)
    TextView tvSkinMatchTitle;
    @BindView(R.id.product_skin_match_tvSkinType)
    TextView tvSkinType;
    @BindView(R.id.product_skin_match_tvProductBenefitTitle)
    TextView tvProductBenefit;
    @BindView(R.id.product_skin_match_tvProductBenefitSubTitle)
    TextView tvProductBenefitSubtitle;
    @BindView(R.id.product_skin_match_rvGoodBadMatch)
    RecyclerView rvGoodAndBad;
    @BindView(R.id.product_skin_match_rvProductBenefits)
    RecyclerView rvProductBenefits;
    @BindView(R.id.product_skin_match_noSkinTypeView)
    View viewNoSkinType;
    @BindView(R.id.product_skin_match_noSkinGoalView)
    View viewNoSkinGoal;
    @BindView(R.id.layout_no_skin_type_data_btnSetSkinType)
    TextView btnSetSkinType;
    @BindView(R.id.layout_no_skin_type_data_tvTitle)
    TextView tvNoSkinSetAndGoalsTitle;
    @BindView(R.id.layout_no_skin_type_data_tvSubtitle)
    TextView tvNoSkinSetAndGoalsSubtitle;

    @BindView(R.id.product_skin_match_groupSkinTypeMatch)
    Group groupSkinTypeMatch;

    @BindView(R.id.product_skin_match_groupProductBenefitsMatch)
    Group groupProductBenefitsMatch;

    private FlexibleAdapter<AbstractFlexibleItem> adapterGoodAndBad;
    private FlexibleAdapter<AbstractFlexibleItem> adapterProductBenefit;

    /**
     * Map of product benefit as key, and set of ingredients as value.
     */
    private HashMap<ProductBenefitType, Set<String>> productMatchSkinGoal = new HashMap<>();

    /**
     * Map of product benefit as key, sorted by number of matching ingredients, descending
     */
    private HashMap<ProductBenefitType, Set<String>> sortedProductMatchSkinGoal =
            new LinkedHashMap<>();

    /**
     * Set of name of good ingredients that match user's skin type
     */
    private Set<String> userSkinMatchGood = new HashSet<>();

    /**
     * Set of name of bad ingredients that match user's skin type
     */
    private Set<String> userSkinMatchBad = new HashSet<>();

    /**
     * Map of skin match with key (good/bad) and value (ingredients)
     */
    private HashMap<SkinMatchType, Set<String>> productSkinMatch;

    /**
     * Info of all ingredients of a product.
     */
    private List<ProductIngredient> productIngredients;

    /**
     * Both flags are refreshed by setSkinType from the stored user; they decide which sections
     * initMatchSkinTypeView shows and what the skin-type button opens.
     */
    private boolean isAlreadySetSkinType;
    private boolean isAlreadySetSkinGoal;

    private SkinType userSkinType;
    private SkinGoal userSkinGoal;

    /**
     * Holds the subtitle text first found in the layout, so it can be restored after the no-match
     * text has replaced it.
     */
    private CharSequence defaultProductBenefitSubtitle;


    /**
     * Both values go through the shared Parser as JSON strings, so they survive fragment
     * re-creation, when the system rebuilds the fragment from its arguments.
     */
    public static ProductSkinMatchFragment newInstance(
            HashMap<SkinMatchType, Set<String>> productSkinMatch,
            List<ProductIngredient> productIngredients) {
        Bundle args = new Bundle();
        args.putString(ARG_PRODUCT_SKIN_MATCH, Parser.getInstance().toJson(productSkinMatch));
        args.putString(ARG_PRODUCT_INGREDIENTS, Parser.getInstance().toJson(productIngredients));

        ProductSkinMatchFragment fragment = new ProductSkinMatchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getArgumentsData(Bundle arg) {
        super.getArgumentsData(arg);

        // A missing or empty argument leaves the field null; the ingredient loops later read
        // productIngredients without a null check, so the ingredient list must be supplied.
        String productSkinMatchJson = arg.getString(ARG_PRODUCT_SKIN_MATCH, null);
        if (!TextUtils.isEmpty(productSkinMatchJson)) {
            productSkinMatch = Parser.getInstance().parseProductSkinMatch(productSkinMatchJson);
        }

        String productIngredientsJson = arg.getString(ARG_PRODUCT_INGREDIENTS, null);
        if (!TextUtils.isEmpty(productIngredientsJson)) {
            productIngredients = Parser.getInstance()
                    .parseProductIngredients(productIngredientsJson);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_product_skin_match;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // updateUI runs before the observer is attached, so the view is filled at once from stored
        // data and again whenever the current user changes.
        super.onViewCreated(view, savedInstanceState);
        updateUI();
        setupObserver();
    }

    @OnClick(R.id.product_skin_match_ivQuestion)
    public void onClickQuestion() {
        UIHelpers.showSkinMatchDialog(getContext());
    }

    @OnClick(R.id.layout_no_skin_type_data_btnSetSkinGoal)
    public void onClickSetSkinGoal() {
        // Builds a chip quiz seeded with the user's current goals; the Pair carries selected
        // options in first and free "others" text in second, and a null part keeps the holder's
        // default.
        List<String> skinGoals = GeneralHelpers.getSkinGoalsOptions(requireContext());
        QuizDataHolder quizDataHolder = new QuizDataHolder(
                getString(R.string.skin_goals_question_title),
                getString(R.string.select_more_than_one),
                skinGoals,
                2,
                QuizFragment.QuizItemType.CHIP,
                true
        );
        quizDataHolder.othersHint = getString(R.string.skin_goals_hint);
        Pair initialSelections =
                GeneralHelpers.getUserSkinGoalsAsInitialSelectedOptions();
        if (initialSelections.first != null) {
            quizDataHolder.initialSelectedOptions = (List) initialSelections.first;
        }
        if (initialSelections.second != null) {
            quizDataHolder.initialOthersText = (String) initialSelections.second;
        }
        Navigator.showQuizScreen(getActivity(), getString(R.string.text_save),
                Collections.singletonList(quizDataHolder), QuizActivity.SubmissionType.SKIN_GOALS);
    }

    @OnClick(R.id.layout_no_skin_type_data_btnSetSkinType)
    public void onClickSetSkinType() {
        // When neither skin type nor goal is set, initMatchSkinTypeView has relabelled this button
        // with the missing-information text, and a tap opens the profile's skin section instead of
        // the skin-type quiz.
        if (isAlreadySetSkinType || isAlreadySetSkinGoal) {
            List<String> skinTypes =
                    GeneralHelpers.getSkinTypeOptions(requireContext());
            QuizDataHolder quizDataHolder = new QuizDataHolder(
                    getString(R.string.skin_type_question_title),
                    null,
                    skinTypes,
                    1,
                    QuizFragment.QuizItemType.CHIP,
                    false,
                    R.string.skin_type_quiz_cta_title,
                    R.string.skin_type_quiz_cta_subtitle
            );

            // A null selection list leaves the quiz with no option preselected.
            List<Integer> initialSelections =
                    GeneralHelpers.getUserSkinTypeAsInitialSelectedOptions();
            if (initialSelections != null) {
                quizDataHolder.initialSelectedOptions = initialSelections;
            }
            Navigator.showQuizScreen(getActivity(), getString(R.string.text_save),
                    Collections.singletonList(quizDataHolder),
                    QuizActivity.SubmissionType.SKIN_TYPE);
        } else {
            Navigator.showUserProfileScreen(getBaseActivity(),
                    UserProfileActivity.ProfileSection.MY_SKIN);
        }
    }


    /**
     * Each call builds new adapters, so the addItems calls below start from empty lists rather
     * than adding to earlier results. setSkinType must run first because every later step reads
     * the flags and user values it sets.
     */
    private void updateUI() {
        setSkinType();
        //Set up recycler view.
        adapterGoodAndBad = new FlexibleAdapter<>(null);
        rvGoodAndBad.setAdapter(adapterGoodAndBad);
        rvGoodAndBad.setItemAnimator(null);

        adapterProductBenefit = new FlexibleAdapter<>(null);
        rvProductBenefits.setAdapter(adapterProductBenefit);
        rvProductBenefits.setItemAnimator(null);

        // A tap on a row only rebinds that row and returns true, so the item redraws in its
        // current state.
        adapterProductBenefit.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            adapterProductBenefit.notifyItemChanged(position);
            return true;
        });
        adapterGoodAndBad.addListener((FlexibleAdapter.OnItemClickListener) (view, position) -> {
            adapterGoodAndBad.notifyItemChanged(position);
            return true;
        });
        // The match view must run before the title, because setProductBenefitFromSkinType fills
        // the good/bad sets that initUserMatchLevelTitle counts.
        initMatchSkinTypeView();
        initUserMatchLevelTitle();
    }

    private void setupObserver() {
        Repositories.getInstance()
                .userRepository
                .getLiveDataCurrentUser()
                .observe(getViewLifecycleOwner(), user -> {
                    // A null user is ignored, so the screen keeps its last contents instead of
                    // being cleared.
                    if (user != null) {
                        updateUI();
                    }
                });
    }

    /**
     * Display current skin type of user
     */
    private void setSkinType() {
        // With no stored user nothing here runs, and the flags and skin values keep whatever an
        // earlier call set.
        User user = PrefHelpers.getCurrentUserInfo();
        if (user != null) {
            if (user.skinType != null) {
                tvSkinType.setText(user.skinType.getDisplayTextResId());
            }
            isAlreadySetSkinType = user.skinType != null;
            isAlreadySetSkinGoal = user.skinGoal != null;
            userSkinGoal = user.skinGoal;
            userSkinType = user.skinType;
        }
    }

    /**
     * Display good/bad match of skin type and matching benefits of skin goal of user
     */
    private void initMatchSkinTypeView() {

        // The no-skin-type view doubles as the prompt for a missing skin type when only a goal is
        // set, and as the combined prompt when neither is set.
        if (isAlreadySetSkinType || isAlreadySetSkinGoal) {
            viewNoSkinType.setVisibility(View.GONE);
            if (isAlreadySetSkinType) {
                setProductBenefitFromSkinType();
                updateMatchSkinTypeIngredients();
                groupSkinTypeMatch.setVisibility(View.VISIBLE);
                viewNoSkinType.setVisibility(View.GONE);
            } else {
                groupSkinTypeMatch.setVisibility(View.GONE);
                viewNoSkinType.setVisibility(View.VISIBLE);
            }

            if (isAlreadySetSkinGoal) {
                setProductBenefitFromSkinGoal();
                sortMapProductBenefits();
                updateProductBenefits();
                groupProductBenefitsMatch.setVisibility(View.VISIBLE);
                viewNoSkinGoal.setVisibility(View.GONE);
            } else {
                groupProductBenefitsMatch.setVisibility(View.GONE);
                viewNoSkinGoal.setVisibility(View.VISIBLE);
            }
        } else {
            // With neither value set, the good/bad sets are not refilled, so the match title is
            // worked out from whatever the sets already hold.
            groupSkinTypeMatch.setVisibility(View.GONE);
            groupProductBenefitsMatch.setVisibility(View.GONE);
            viewNoSkinType.setVisibility(View.VISIBLE);
            tvNoSkinSetAndGoalsTitle.setText(R.string.msg_missing_skin_information_title);
            tvNoSkinSetAndGoalsSubtitle.setText(R.string.msg_missing_skin_information_subtitle);
            btnSetSkinType.setText(R.string.msg_missing_skin_information_button);
        }

    }

    /**
     * Populate good/bad ingredient sets from user's skin type
     */
    private void setProductBenefitFromSkinType() {
        // The sets are cleared first because this runs on every refresh; without it names from an
        // earlier skin type would remain.
        userSkinMatchGood.clear();
        userSkinMatchBad.clear();
        for (ProductIngredient productIngredient : productIngredients) {
            SkinTypeProperty skinTypeProperty = productIngredient.skinTypeProperties;
            // The three checks are independent, so a mixed type runs several categories.
            // COMBINATION_SENSITIVE runs oily, sensitive and dry; one ingredient that is oily-good
            // and sensitive-bad then lands in both the good and the bad set.
            if (isUserSkinTypeOily(userSkinType)) {
                setSkinMatchIngredient(
                        skinTypeProperty.oilyGood,
                        skinTypeProperty.oilyBad,
                        productIngredient.name);
            }
            if (isUserSkinTypeSensitive(userSkinType)) {
                setSkinMatchIngredient(
                        skinTypeProperty.sensitiveGood,
                        skinTypeProperty.sensitiveBad,
                        productIngredient.name);
            }
            if (isUserSkinTypeDry(userSkinType)) {
                setSkinMatchIngredient(
                        skinTypeProperty.dryGood,
                        skinTypeProperty.dryBad,
                        productIngredient.name);
            }
        }
    }

    /**
     * Within one category an ingredient flagged both good and bad counts only as bad, and one
     * flagged neither is left out. Across categories the sets are filled independently.
     */
    private void setSkinMatchIngredient(boolean good, boolean bad, String ingredientName) {
        if (good && bad) {
            //Favor bad with higher priority
            userSkinMatchBad.add(ingredientName);
        } else if (bad) {
            userSkinMatchBad.add(ingredientName);
        } else if (good) {
            userSkinMatchGood.add(ingredientName);
        }
    }

    /**
     * Each of the three helpers maps skin types to one property category; COMBINATION counts as
     * both oily and dry, and a null type matches none.
     */
    private boolean isUserSkinTypeOily(SkinType skinType) {
        return skinType == SkinType.OILY
                || skinType == SkinType.OILY_SENSITIVE
                || skinType == SkinType.COMBINATION
                || skinType == SkinType.COMBINATION_SENSITIVE;

    }

    private boolean isUserSkinTypeSensitive(SkinType skinType) {
        return skinType == SkinType.SENSITIVE
                || skinType == SkinType.OILY_SENSITIVE
                || skinType == SkinType.DRY_SENSITIVE
                || skinType == SkinType.COMBINATION_SENSITIVE;
    }

    private boolean isUserSkinTypeDry(SkinType skinType) {
        return skinType == SkinType.DRY
                || skinType == SkinType.COMBINATION_SENSITIVE
                || skinType == SkinType.DRY_SENSITIVE
                || skinType == SkinType.COMBINATION;
    }

    /**
     * Show ingredient match for user skin type (good/bad)
     */
    private void updateMatchSkinTypeIngredients() {
        // Both headers are always added, even with zero ingredients, so the good and bad sections
        // keep a fixed order. Sub-items follow HashSet order, which is not sorted.
        List<AbstractFlexibleItem> skinMatch = new ArrayList<>();

        ExpandableIngredientHeaderItem goodHeaderItem
                = new ExpandableIngredientHeaderItem(ProductBenefitType.GOOD_CATEGORY,
                userSkinMatchGood.size());

        for (String ingredient : userSkinMatchGood) {
            goodHeaderItem.addSubItem(new ProductBenefitItem(goodHeaderItem, 0, ingredient));
        }
        skinMatch.add(goodHeaderItem);

        ExpandableIngredientHeaderItem badHeaderItem
                = new ExpandableIngredientHeaderItem(ProductBenefitType.BAD_CATEGORY,
                userSkinMatchBad.size());
        for (String ingredient : userSkinMatchBad) {
            badHeaderItem.addSubItem(new ProductBenefitItem(badHeaderItem, 0, ingredient));
        }
        skinMatch.add(badHeaderItem);

        // Items go in at position 0 of a freshly created adapter, so the list holds only this
        // refresh's two headers.
        adapterGoodAndBad.addItems(0, skinMatch);
        adapterGoodAndBad.notifyDataSetChanged();
    }

    private void setProductBenefitFromSkinGoal() {
        // Clearing first keeps tags from an earlier goal out of this refresh; userSkinGoal must be
        // non-null here, which initMatchSkinTypeView ensures by checking the goal flag.
        productMatchSkinGoal.clear();
        for (ProductIngredient productIngredient : productIngredients) {
            // Every branch of the chain makes the same call with the benefit's own tag, so a
            // benefit is recorded once if any active goal accepts its tag. For example ANTI_AGING
            // is kept when either lessWrinkles or firmerSkin is set, and SOOTHING when lessenAcne,
            // minimisePores or a non-empty others list is set.
            for (ProductBenefit productBenefit : productIngredient.benefits) {
                //Populate map from user's skin goal
                if (userSkinGoal.lessenAcne
                        && (productBenefit.tag == ProductBenefitType.ACNE_CARE
                        || productBenefit.tag == ProductBenefitType.SOOTHING)) {
                    setMapProductBenefit(productBenefit.tag, productIngredient.name);
                } else if (userSkinGoal.lessWrinkles
                        && (productBenefit.tag == ProductBenefitType.ANTI_AGING
                        || productBenefit.tag == ProductBenefitType.UV_PROTECTION)) {
                    setMapProductBenefit(productBenefit.tag, productIngredient.name);
                } else if (userSkinGoal.reduceSpots
                        && (productBenefit.tag == ProductBenefitType.HYPERPIGMENTATION
                        || productBenefit.tag == ProductBenefitType.BRIGHTENING)) {
                    setMapProductBenefit(productBenefit.tag, productIngredient.name);
                } else if (userSkinGoal.minimisePores
                        && (productBenefit.tag == ProductBenefitType.PORE_CARE
                        || productBenefit.tag == ProductBenefitType.SOOTHING)) {
                    setMapProductBenefit(productBenefit.tag, productIngredient.name);
                } else if (userSkinGoal.firmerSkin
                        && (productBenefit.tag == ProductBenefitType.ANTI_AGING
                        || productBenefit.tag == ProductBenefitType.UV_PROTECTION)) {
                    setMapProductBenefit(productBenefit.tag, productIngredient.name);
                } else if (userSkinGoal.evenSkinTone
                        && (productBenefit.tag == ProductBenefitType.BRIGHTENING
                        || productBenefit.tag == ProductBenefitType.UV_PROTECTION)) {
                    setMapProductBenefit(productBenefit.tag, productIngredient.name);
                } else if (userSkinGoal.others != null && !userSkinGoal.others.isEmpty()
                        && (productBenefit.tag == ProductBenefitType.UV_PROTECTION
                        || productBenefit.tag == ProductBenefitType.SOOTHING)) {
                    setMapProductBenefit(productBenefit.tag, productIngredient.name);
                }
            }
        }
    }

    /**
     * Fetches or creates the set for the tag, adds the name and stores it back; because the value
     * is a set, two ingredients with the same name count once.
     */
    private void setMapProductBenefit(ProductBenefitType benefitTag,
                                      String productIngredient) {
        Set<String> temp = productMatchSkinGoal.get(benefitTag);
        if (temp == null) {
            temp = new HashSet<>();
        }
        temp.add(productIngredient);
        productMatchSkinGoal.put(benefitTag, temp);
    }

    /**
     * Sorting matching (ingredient/benefit tag) of product and user's skin goal
     */
    private void sortMapProductBenefits() {
        sortedProductMatchSkinGoal.clear();
        // Entries are copied into a list because the HashMap has no order to sort. The comparator
        // negates the size comparison to get descending order: SOOTHING with 3 names comes before
        // ACNE_CARE with 1. Collections.sort is stable, so tags with equal counts keep the
        // HashMap's iteration order.
        List<Map.Entry<ProductBenefitType, Set<String>>> list =
                new LinkedList<>(productMatchSkinGoal.entrySet());
        Collections.sort(list, (o1, o2) ->
                (Integer.valueOf(o1.getValue().size())).compareTo(o2.getValue().size()) * -1);

        for (Map.Entry<ProductBenefitType, Set<String>> entry : list) {
            sortedProductMatchSkinGoal.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * Show product benefits that match user's skin goal
     */
    private void updateProductBenefits() {
        // Captured only once, on the first call, so later calls can restore the layout text even
        // after the no-match text has been shown.
        if (defaultProductBenefitSubtitle == null) {
            defaultProductBenefitSubtitle = tvProductBenefitSubtitle.getText();
        }
        // An empty map means no ingredient benefit matched any chosen goal; the list is hidden and
        // the subtitle says so.
        if (sortedProductMatchSkinGoal.isEmpty()) {
            rvProductBenefits.setVisibility(View.GONE);
            tvProductBenefitSubtitle.setText(R.string.subtitle_product_benefits_no_match_with_skin);
        } else {
            rvProductBenefits.setVisibility(View.VISIBLE);
            tvProductBenefitSubtitle.setText(defaultProductBenefitSubtitle);
            List<AbstractFlexibleItem> productBenefits = new ArrayList<>();
            for (Map.Entry<ProductBenefitType, Set<String>> entry : sortedProductMatchSkinGoal
                    .entrySet()) {
                // One expandable header per tag, in the sorted order, with its ingredient count
                // and one sub-item per ingredient name.
                ExpandableIngredientHeaderItem headerItem
                        = new ExpandableIngredientHeaderItem(entry.getKey(), entry.getValue().size());
                for (String ingredient : entry.getValue()) {
                    headerItem.addSubItem(new ProductBenefitItem(headerItem, 0, ingredient));
                }

                productBenefits.add(headerItem);
            }
            // As with the good/bad list, the adapter is new on each updateUI call, so inserting at
            // 0 replaces earlier results rather than adding to them.
            adapterProductBenefit.addItems(0, productBenefits);
            adapterProductBenefit.notifyDataSetChanged();
        }
    }

    /**
     * Set match level icon and title from good/bad ingredient match of user's skin type
     */
    private void initUserMatchLevelTitle() {
        // Any good match with no bad one gives the green level; otherwise good at least equal to
        // bad gives yellow, and more bad than good gives red. For example good 3 and bad 0 is
        // green, 2 and 2 is yellow, 1 and 3 is red, and two empty sets (0 >= 0) are yellow.
        if (userSkinMatchGood.size() > 0 && userSkinMatchBad.size() == 0) {
            ivSkinMatch.setImageResource(R.drawable.ic_skin_match_good);
            tvSkinMatchTitle.setText(R.string.title_holy_grail);
            tvSkinMatchTitle.setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.insight_green));
        } else if (userSkinMatchGood.size() >= userSkinMatchBad.size()) {
            ivSkinMatch.setImageResource(R.drawable.ic_emoticon_normal);
            tvSkinMatchTitle.setText(R.string.title_worth_a_title);
            tvSkinMatchTitle.setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.insight_yellow));
        } else {
            ivSkinMatch.setImageResource(R.drawable.ic_skin_match_bad);
            tvSkinMatchTitle.setText(R.string.title_find_a_better_one);
            tvSkinMatchTitle.setTextColor(ContextCompat.getColor(requireContext(),
                    R.color.insight_red));
        }
    }
}
