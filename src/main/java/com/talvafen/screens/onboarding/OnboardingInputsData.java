/*
 * Holds the onboarding name, gender and age; age defaults to -1.
 */
package com.talvafen.screens.onboarding;

import com.talvafen.data.enums.Gender;

public class OnboardingInputsData {
  public String name;
  public Gender gender;
  public int age = -1;
}
