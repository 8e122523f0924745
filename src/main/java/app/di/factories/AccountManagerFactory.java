package app.di.factories;

import android.content.Context;

import app.account.AccountMigrator;
import app.account.AccountStore;
import app.crypto.TextCipher;

import fi.a_2;

/**
 * Each get resolves context, cipher and migrator from their providers, then builds a new
 * AccountStore from them.
 */
public final class AccountManagerFactory implements a_2 {
    private final AppModule module;
    private final a_2<Context> contextProvider;
    private final a_2<TextCipher> dataProvider;
    /**
     * dataProvider supplies the TextCipher and callbackProvider supplies the AccountMigrator, in
     * that constructor order.
     */
    private final a_2<AccountMigrator> callbackProvider;

    public AccountManagerFactory(AppModule module, a_2<Context> contextProvider, a_2<TextCipher> dataProvider, a_2<AccountMigrator> callbackProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.dataProvider = dataProvider;
        this.callbackProvider = callbackProvider;
    }

    public static AccountManagerFactory create(AppModule module, a_2<Context> contextProvider, a_2<TextCipher> dataProvider, a_2<AccountMigrator> callbackProvider) {
        return new AccountManagerFactory(module, contextProvider, dataProvider, callbackProvider);
    }

    public static AccountStore provideAccountManager(AppModule module, Context context, TextCipher cipherData, AccountMigrator accountMigrator) {
        return sf.c_2.c(module.provideAccountManager(context, cipherData, accountMigrator), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public AccountStore get() {
        return provideAccountManager(this.module, this.contextProvider.get(), this.dataProvider.get(), this.callbackProvider.get());
    }
}
