package com.hannesdorfmann.fragmentargs;

import com.talvafen.dialogs.DeleteWellBeingDialog;
import com.talvafen.dialogs.DeleteWellBeingDialogBuilder;
import com.talvafen.dialogs.DialogConfirmation;
import com.talvafen.dialogs.DialogConfirmationBuilder;
import com.talvafen.dialogs.DialogFilter;
import com.talvafen.dialogs.DialogFilterBuilder;
import com.talvafen.dialogs.DialogOk;
import com.talvafen.dialogs.DialogOkBuilder;
import com.talvafen.dialogs.DialogRejoinStreak;
import com.talvafen.dialogs.DialogRejoinStreakBuilder;
import com.talvafen.dialogs.DialogSortBy;
import com.talvafen.dialogs.DialogSortByBuilder;
import com.talvafen.dialogs.DialogThirdPartyRedirect;
import com.talvafen.dialogs.DialogThirdPartyRedirectBuilder;
import com.talvafen.dialogs.FriendReferralDialog;
import com.talvafen.dialogs.FriendReferralDialogBuilder;
import com.talvafen.dialogs.GrantPermissionDialog;
import com.talvafen.dialogs.GrantPermissionDialogBuilder;
import com.talvafen.dialogs.RedeemConfirmationDialog;
import com.talvafen.dialogs.RedeemConfirmationDialogBuilder;
import com.talvafen.dialogs.RedeemResultDialog;
import com.talvafen.dialogs.RedeemResultDialogBuilder;
import com.talvafen.dialogs.ReferralRewardDialog;
import com.talvafen.dialogs.ReferralRewardDialogBuilder;
import com.talvafen.dialogs.SaveUserProductFailedDialog;
import com.talvafen.dialogs.SaveUserProductFailedDialogBuilder;
import com.talvafen.dialogs.SkinIssueDetailDialog;
import com.talvafen.dialogs.SkinIssueDetailDialogBuilder;
import com.talvafen.dialogs.StreakDetailsDialog;
import com.talvafen.dialogs.StreakDetailsDialogBuilder;
import com.talvafen.dialogs.StreakResultDialog;
import com.talvafen.dialogs.StreakResultDialogBuilder;
import com.talvafen.dialogs.SurveyTakenDialog;
import com.talvafen.dialogs.SurveyTakenDialogBuilder;
import com.talvafen.dialogs.TermsAndConditionsDialog;
import com.talvafen.dialogs.TermsAndConditionsDialogBuilder;

/**
 * Hands each fragment with arguments to its builder, which fills its argument fields from the
 * bundle. FragmentArgs.inject finds this class by name; fragments without arguments pass through.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

  @Override
  public void inject(Object target) {
    String targetName = target.getClass().getName();
    if (DeleteWellBeingDialog.class.getName().equals(targetName)) {
      DeleteWellBeingDialogBuilder.injectArguments((DeleteWellBeingDialog) target);
      return;
    }
    if (DialogConfirmation.class.getName().equals(targetName)) {
      DialogConfirmationBuilder.injectArguments((DialogConfirmation) target);
      return;
    }
    if (DialogFilter.class.getName().equals(targetName)) {
      DialogFilterBuilder.injectArguments((DialogFilter) target);
      return;
    }
    if (DialogOk.class.getName().equals(targetName)) {
      DialogOkBuilder.injectArguments((DialogOk) target);
      return;
    }
    if (DialogRejoinStreak.class.getName().equals(targetName)) {
      DialogRejoinStreakBuilder.injectArguments((DialogRejoinStreak) target);
      return;
    }
    if (DialogSortBy.class.getName().equals(targetName)) {
      DialogSortByBuilder.injectArguments((DialogSortBy) target);
      return;
    }
    if (DialogThirdPartyRedirect.class.getName().equals(targetName)) {
      DialogThirdPartyRedirectBuilder.injectArguments((DialogThirdPartyRedirect) target);
      return;
    }
    if (FriendReferralDialog.class.getName().equals(targetName)) {
      FriendReferralDialogBuilder.injectArguments((FriendReferralDialog) target);
      return;
    }
    if (GrantPermissionDialog.class.getName().equals(targetName)) {
      GrantPermissionDialogBuilder.injectArguments((GrantPermissionDialog) target);
      return;
    }
    if (RedeemConfirmationDialog.class.getName().equals(targetName)) {
      RedeemConfirmationDialogBuilder.injectArguments((RedeemConfirmationDialog) target);
      return;
    }
    if (RedeemResultDialog.class.getName().equals(targetName)) {
      RedeemResultDialogBuilder.injectArguments((RedeemResultDialog) target);
      return;
    }
    if (ReferralRewardDialog.class.getName().equals(targetName)) {
      ReferralRewardDialogBuilder.injectArguments((ReferralRewardDialog) target);
      return;
    }
    if (SaveUserProductFailedDialog.class.getName().equals(targetName)) {
      SaveUserProductFailedDialogBuilder.injectArguments((SaveUserProductFailedDialog) target);
      return;
    }
    if (SkinIssueDetailDialog.class.getName().equals(targetName)) {
      SkinIssueDetailDialogBuilder.injectArguments((SkinIssueDetailDialog) target);
      return;
    }
    if (StreakDetailsDialog.class.getName().equals(targetName)) {
      StreakDetailsDialogBuilder.injectArguments((StreakDetailsDialog) target);
      return;
    }
    if (StreakResultDialog.class.getName().equals(targetName)) {
      StreakResultDialogBuilder.injectArguments((StreakResultDialog) target);
      return;
    }
    if (SurveyTakenDialog.class.getName().equals(targetName)) {
      SurveyTakenDialogBuilder.injectArguments((SurveyTakenDialog) target);
      return;
    }
    if (TermsAndConditionsDialog.class.getName().equals(targetName)) {
      TermsAndConditionsDialogBuilder.injectArguments((TermsAndConditionsDialog) target);
      return;
    }
  }
}
