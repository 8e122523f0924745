/*
 * Builds the AccountStore from AppModule on demand: get pulls a fresh Context, TextCipher and
 * AccountMigrator from the three providers and hands them to the static provideAccountManager,
 * which calls the module and fails fast if it returns null. Nothing here caches the result, so
 * each get call asks the module again.
 */
package app.di.factories;

import android.content.Context;

import app.account.AccountMigrator;
import app.account.AccountStore;
import app.crypto.TextCipher;

import dagger.internal.Factory;

public final class AccountManagerFactory implements Factory {
    private final AppModule module;
    private final Factory<Context> contextProvider;
    private final Factory<TextCipher> dataProvider;
    private final Factory<AccountMigrator> callbackProvider;

    public AccountManagerFactory(AppModule module, Factory<Context> contextProvider, Factory<TextCipher> dataProvider, Factory<AccountMigrator> callbackProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.callbackProvider = callbackProvider;
    }

    public static AccountManagerFactory create(AppModule module, Factory<Context> contextProvider, Factory<TextCipher> dataProvider, Factory<AccountMigrator> callbackProvider) {
        return new AccountManagerFactory(module, contextProvider, dataProvider, callbackProvider);
    }

    public static AccountStore provideAccountManager(AppModule module, Context context, TextCipher cipherData, AccountMigrator accountMigrator) {
        // checkNotNull throws a NullPointerException with this message if the module method
        // returns null, since the binding is not declared nullable.
        return dagger.internal.Preconditions.checkNotNull(module.provideAccountManager(context, cipherData, accountMigrator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountStore get() {
        return provideAccountManager(this.module, this.contextProvider.get(), this.dataProvider.get(), this.callbackProvider.get());
    }
}
