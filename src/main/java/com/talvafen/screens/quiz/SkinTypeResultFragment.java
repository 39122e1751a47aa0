/*
 * Displays the skin type quiz result: an image, a title and a description chosen by the SkinType
 * given to newInstance, under a header title set on the host activity. A retake link forwards its
 * click to the host through Interactor.
 */
package com.talvafen.screens.quiz;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvafen.R;
import com.talvafen.base.BaseFragment;
import com.talvafen.base.FragmentInteractor;
import com.talvafen.data.enums.SkinType;

public class SkinTypeResultFragment extends BaseFragment {

  private static final String ARG_SKIN_TYPE = "ARG_SKIN_TYPE";

  @BindView(R.id.fragment_skin_type_result_ivSkinType) ImageView ivSkinType;
  @BindView(R.id.fragment_skin_type_result_tvTitle) TextView tvTitle;
  @BindView(R.id.fragment_skin_type_result_tvDesc) TextView tvDesc;

  private SkinType skinType;

  public static SkinTypeResultFragment newInstance(SkinType skinType) {
    Bundle args = new Bundle();
    // The type is stored by ordinal, so the order of the SkinType constants must match between
    // saving and restoring arguments.
    args.putInt(ARG_SKIN_TYPE, skinType.ordinal());
    SkinTypeResultFragment fragment = new SkinTypeResultFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void getArgumentsData(Bundle args) {
    // No default is given, so a missing entry reads as 0 and restores the first SkinType constant.
    this.skinType = SkinType.values()[args.getInt(ARG_SKIN_TYPE)];
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupUI();
  }

  private void setupUI() {
    // The header is set before the null check, so it appears even when no skin type is known.
    getBaseActivity().setHeaderBarTitle(getString(R.string.your_skin_type));

    if (skinType == null) {
      return;
    }
    ivSkinType.setImageResource(skinType.getDisplayImageResId());
    // The skin type's display name fills the placeholder in the pattern string.
    tvTitle.setText(getString(R.string.skin_type_display_pattern,
        getString(skinType.getDisplayTextResId())));
    tvDesc.setText(skinType.getDisplayDescResId());
  }

  @OnClick(R.id.fragment_skin_type_result_tvRetakeQuiz)
  public void onRetakeQuizClick() {
    if (interactor instanceof Interactor) {
      ((Interactor) interactor).onRetakeQuizButtonClick();
    }
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_skin_type_result;
  }

  public interface Interactor extends FragmentInteractor {
    void onRetakeQuizButtonClick();
  }
}
