/*
 * Builds SurveyTakenDialog instances whose arguments hold a Survey, packed through a
 * Parceler-based bundler, plus an optional positive-button title. injectArguments copies both back
 * onto the dialog's fields. The survey is required and injectArguments throws if its flag key is
 * absent, while a missing title just leaves the field unset.
 */
package com.talvafen.dialogs;

import android.os.Bundle;

import com.hannesdorfmann.fragmentargs.bundler.ParcelerArgsBundler;
import com.talvafen.models.Survey;

public final class SurveyTakenDialogBuilder {
  private final Bundle mArguments = new Bundle();

  public SurveyTakenDialogBuilder(Survey survey) {
    // injectArguments checks for this flag key to know the survey was stored.
    mArguments.putBoolean("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.survey", true);
    bundler.put("survey", survey, mArguments);
  }


  private static final ParcelerArgsBundler bundler = new ParcelerArgsBundler();

  public static SurveyTakenDialog newSurveyTakenDialog(Survey survey) {
    return new SurveyTakenDialogBuilder(survey)
          .build();
  }

  /**
   * A null title is ignored, so the key is written only when a value is given, and of several
   * calls the last non-null value wins. It returns this so calls can be chained.
   */
  public SurveyTakenDialogBuilder positiveButtonTitle(String positiveButtonTitle) {
    if (positiveButtonTitle != null) {
      mArguments.putString("positiveButtonTitle", positiveButtonTitle);
    }
    return this;
  }

  public Bundle buildBundle() {
    return new Bundle(mArguments);
  }

  public static final void injectArguments(SurveyTakenDialog target) {
    Bundle args = target.getArguments();
    if (args == null) {
      throw new IllegalStateException("No arguments set. Have you set up this Fragment with the corresponding FragmentArgs Builder? ");
    }
    // args is already known to be non-null here. The title is copied only when its key is present,
    // and otherwise the field keeps its current value.
    if (args != null && args.containsKey("positiveButtonTitle")) {
      target.positiveButtonTitle = (String) args.getString("positiveButtonTitle");
    }
    // Whether a survey was supplied is judged by the flag key, not by the "survey" key.
    if (args.containsKey("com.hannesdorfmann.fragmentargs.custom.bundler.2312A478rand.survey")) {
      target.survey = (Survey) bundler.get("survey", args);
    } else {
      throw new IllegalStateException("required argument survey is not set");
    }
  }

  public SurveyTakenDialog build() {
    SurveyTakenDialog fragment = new SurveyTakenDialog();
    // The fragment shares mArguments, so later builder calls would change the Bundle a built
    // fragment already holds.
    fragment.setArguments(mArguments);
    return fragment;
  }
}
