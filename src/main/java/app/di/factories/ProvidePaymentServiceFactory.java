/*
 * Adapts ServiceModule.createPaymentService into a Provider of ConsentsRepository. Construction
 * stores a CustomerServiceApi provider and an AccountStore provider. get() pulls one of each and
 * routes them through the static providePaymentService, which forwards them unchanged and throws a
 * NullPointerException with the message if the module returns null.
 */
package app.di.factories;

import api.CustomerServiceApi;
import app.account.AccountStore;
import app.repository.ConsentsRepository;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvidePaymentServiceFactory implements Provider<ConsentsRepository> {
    private final ServiceModule serviceModule;

    private final Provider<CustomerServiceApi> customerServiceApiProvider;

    private final Provider<AccountStore> accountStoreProvider;

    public ProvidePaymentServiceFactory(ServiceModule serviceModule,
                                        Provider<CustomerServiceApi> customerServiceApiProvider,
                                        Provider<AccountStore> accountStoreProvider) {
        this.serviceModule = serviceModule;
        this.customerServiceApiProvider = customerServiceApiProvider;
        this.accountStoreProvider = accountStoreProvider;
    }

    public static ProvidePaymentServiceFactory create(ServiceModule serviceModule,
                                                      Provider<CustomerServiceApi> customerServiceApiProvider,
                                                      Provider<AccountStore> accountStoreProvider) {
        return new ProvidePaymentServiceFactory(serviceModule, customerServiceApiProvider, accountStoreProvider);
    }

    /**
     * Direct entry point for callers that already hold both values.
     */
    public static ConsentsRepository providePaymentService(ServiceModule instance,
                                                     CustomerServiceApi api, AccountStore accountStore) {
        return Preconditions.checkNotNull(instance.createPaymentService(api, accountStore), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The CustomerServiceApi is fetched before the AccountStore. With ServiceModule's own method,
     * each call returns a new ConsentsRepository.
     */
    @Override
    public ConsentsRepository get() {
        return providePaymentService(serviceModule, customerServiceApiProvider.get(), accountStoreProvider.get());
    }
}
