/*
 * Provider of AccountMigrator backed by AppModule.provideAccountValidator. get() passes the stored
 * module to the static provideNavigator, which can also be called directly and throws a
 * NullPointerException with the message if the module returns null.
 */
package app.di.factories;

import app.account.AccountMigrator;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideNavigatorFactory implements Provider<AccountMigrator> {
    private final AppModule module;

    public ProvideNavigatorFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideNavigatorFactory create(AppModule module) {
        return new ProvideNavigatorFactory(module);
    }

    public static AccountMigrator provideNavigator(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideAccountValidator(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountMigrator get() {
        return provideNavigator(module);
    }
}
