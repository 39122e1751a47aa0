package com.talvafen.di.component;

/**
 * Supplies the application's Dagger component.
 */
public interface ComponentProvider {

    AppComponent provideAppComponent();

}
