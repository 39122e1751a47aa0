/*
 * Dagger members injector that fills six fields of a ProductDetailsActivity from the providers
 * handed to the constructor or to create. Each call to injectMembers asks every provider for a
 * value with get() and passes it to a static setter. The settings manager and navigator go through
 * the base activity's injector. The other four go through the setters in this class, which can
 * also be called on their own to set a single field.
 */
package com.talvafen.activities;

import com.talvafen.activities.base.TroveBaseActivity_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.ProductsRepository;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

public final class ProductDetailsActivity_MembersInjector implements MembersInjector<ProductDetailsActivity> {
  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Utils> utilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  public ProductDetailsActivity_MembersInjector(Provider<SettingsManager> settingsManagerProvider,
      Provider<Navigator> navigatorProvider, Provider<Utils> utilsProvider,
      Provider<TroveApiFacade> troveApiFacadeProvider, Provider<Realm> realmProvider,
      Provider<ProductsRepository> productsRepositoryProvider) {
    this.settingsManagerProvider = settingsManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.utilsProvider = utilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.realmProvider = realmProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
  }

  /**
   * Static factory that does the same as the constructor; callers that only need the
   * MembersInjector interface can use it.
   */
  public static MembersInjector<ProductDetailsActivity> create(
      Provider<SettingsManager> settingsManagerProvider, Provider<Navigator> navigatorProvider,
      Provider<Utils> utilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<Realm> realmProvider, Provider<ProductsRepository> productsRepositoryProvider) {
    return new ProductDetailsActivity_MembersInjector(settingsManagerProvider, navigatorProvider,
        utilsProvider, troveApiFacadeProvider, realmProvider, productsRepositoryProvider);
  }

  /**
   * Base-class fields are set before this activity's own fields. Each provider's get() is called
   * once per call, so injecting the same instance twice asks every provider again.
   */
  @Override
  public void injectMembers(ProductDetailsActivity instance) {
    TroveBaseActivity_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseActivity_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    injectUtils(instance, utilsProvider.get());
    injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    injectRealm(instance, realmProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
  }

  /**
   * Each static setter writes the package-visible field directly, with no null check, so a null
   * from a provider leaves that field null.
   */
  public static void injectUtils(ProductDetailsActivity instance, Utils utils) {
    instance.utils = utils;
  }

  public static void injectTroveApiFacade(ProductDetailsActivity instance,
      TroveApiFacade troveApiFacade) {
    instance.troveApiFacade = troveApiFacade;
  }

  public static void injectRealm(ProductDetailsActivity instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectProductsRepository(ProductDetailsActivity instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }
}
