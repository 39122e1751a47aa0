/*
 * Fills ShareBottomSheetDialog's utils field from a Provider. injectMembers asks the provider for
 * a Utils on each call and assigns it through the static injectUtils, which writes the field
 * directly and so needs it to be non-private.
 */
package com.talvafen.dialogs;

import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShareBottomSheetDialog_MembersInjector implements MembersInjector<ShareBottomSheetDialog> {
  private final Provider<Utils> utilsProvider;

  public ShareBottomSheetDialog_MembersInjector(Provider<Utils> utilsProvider) {
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ShareBottomSheetDialog> create(Provider<Utils> utilsProvider) {
    return new ShareBottomSheetDialog_MembersInjector(utilsProvider);
  }

  @Override
  public void injectMembers(ShareBottomSheetDialog instance) {
    // Calls the provider on each injection; whether the same instance comes back depends on how
    // the provider is scoped.
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectUtils(ShareBottomSheetDialog instance, Utils utils) {
    instance.utils = utils;
  }
}
