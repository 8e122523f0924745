/*
 * Provider of InvoiceFileStore that defers to AppModule.provideMediaStore on each get(). It does
 * so via the static provideCrypto, which throws a NullPointerException with the message if the
 * module returns null.
 */
package app.di.factories;

import javax.inject.Provider;
import invoice.InvoiceFileStore;
import dagger.internal.Preconditions;

public final class ProvideCryptoFactory implements Provider<InvoiceFileStore> {
    private final AppModule module;

    public ProvideCryptoFactory(AppModule module) {
        this.module = module;
    }

    public static ProvideCryptoFactory create(AppModule module) {
        return new ProvideCryptoFactory(module);
    }

    public static InvoiceFileStore provideCrypto(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideMediaStore(), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Holds no state but the module, so the result depends wholly on provideMediaStore.
     */
    @Override
    public InvoiceFileStore get() {
        return provideCrypto(module);
    }
}
