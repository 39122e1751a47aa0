/*
 * Dagger MembersInjector that fills a ProductsFragment's injected fields from nine providers.
 * injectMembers first sets the six base-class fields through TroveBaseFragment_MembersInjector's
 * static methods. It then sets the fragment's own Realm, ProductsRepository and EventBus through
 * the static inject methods below. Every call to injectMembers calls get() on each provider, so
 * whether instances are shared between fragments depends on how those providers are scoped. create
 * is a static factory that takes the same nine providers as the constructor.
 */
package com.talvafen.fragments.discover;

import com.talvafen.fragments.base.TroveBaseFragment_MembersInjector;
import com.talvafen.managers.SettingsManager;
import com.talvafen.navigation.Navigator;
import com.talvafen.network.facade.TroveApiFacade;
import com.talvafen.repository.ProductsRepository;
import com.talvafen.utils.DateUtils;
import com.talvafen.utils.RegExUtils;
import com.talvafen.utils.Utils;

import dagger.MembersInjector;

import io.realm.Realm;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

public final class ProductsFragment_MembersInjector implements MembersInjector<ProductsFragment> {
  /**
   * Providers are stored rather than values, so each get() is deferred until injectMembers runs.
   */
  private final Provider<Utils> utilsProvider;

  private final Provider<RegExUtils> regExUtilsProvider;

  private final Provider<TroveApiFacade> troveApiFacadeProvider;

  private final Provider<SettingsManager> settingsManagerProvider;

  private final Provider<DateUtils> dateUtilsProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<Realm> realmProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<EventBus> eventBusProvider;

  public ProductsFragment_MembersInjector(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider, Provider<ProductsRepository> productsRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    this.utilsProvider = utilsProvider;
    this.regExUtilsProvider = regExUtilsProvider;
    this.troveApiFacadeProvider = troveApiFacadeProvider;
    this.settingsManagerProvider = settingsManagerProvider;
    this.dateUtilsProvider = dateUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.realmProvider = realmProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.eventBusProvider = eventBusProvider;
  }

  /**
   * Takes the same providers, in the same order, as the constructor it delegates to.
   */
  public static MembersInjector<ProductsFragment> create(Provider<Utils> utilsProvider,
      Provider<RegExUtils> regExUtilsProvider, Provider<TroveApiFacade> troveApiFacadeProvider,
      Provider<SettingsManager> settingsManagerProvider,
      Provider<DateUtils> dateUtilsProvider, Provider<Navigator> navigatorProvider,
      Provider<Realm> realmProvider, Provider<ProductsRepository> productsRepositoryProvider,
      Provider<EventBus> eventBusProvider) {
    return new ProductsFragment_MembersInjector(utilsProvider, regExUtilsProvider, troveApiFacadeProvider, settingsManagerProvider, dateUtilsProvider, navigatorProvider, realmProvider, productsRepositoryProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(ProductsFragment instance) {
    // Base-class fields are filled before the fragment's own, in the order the provider fields are
    // declared.
    TroveBaseFragment_MembersInjector.injectUtils(instance, utilsProvider.get());
    TroveBaseFragment_MembersInjector.injectRegExUtils(instance, regExUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectTroveApiFacade(instance, troveApiFacadeProvider.get());
    TroveBaseFragment_MembersInjector.injectSettingsManager(instance, settingsManagerProvider.get());
    TroveBaseFragment_MembersInjector.injectDateUtils(instance, dateUtilsProvider.get());
    TroveBaseFragment_MembersInjector.injectNavigator(instance, navigatorProvider.get());
    // The fragment-specific fields come last. These three are the ones ProductsFragment declares
    // with @Inject.
    injectRealm(instance, realmProvider.get());
    injectProductsRepository(instance, productsRepositoryProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  /**
   * These static setters write package-visible fields directly. That is why ProductsFragment's
   * injected fields are not private and why this class shares its package.
   */
  public static void injectRealm(ProductsFragment instance, Realm realm) {
    instance.realm = realm;
  }

  public static void injectProductsRepository(ProductsFragment instance,
      ProductsRepository productsRepository) {
    instance.productsRepository = productsRepository;
  }

  public static void injectEventBus(ProductsFragment instance, EventBus eventBus) {
    instance.eventBus = eventBus;
  }
}
