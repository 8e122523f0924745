/*
 * Adapts ServiceModule.createCheckoutService into a Provider of BrandtierAuthRepository. The
 * constructor stores three dependency providers. get() pulls an ApiService, AppSchedulers and
 * BrandtierApi, in that order, and passes them through the static provideOrderService, which
 * throws a NullPointerException with the message on a null result.
 */
package app.di.factories;

import api.ApiService;
import api.BrandtierApi;
import app.repository.BrandtierAuthRepository;
import app.rx.AppSchedulers;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideOrderServiceFactory implements Provider<BrandtierAuthRepository> {
    private final ServiceModule serviceModule;
    private final Provider<ApiService> apiServiceProvider;
    private final Provider<AppSchedulers> schedulersProvider;
    private final Provider<BrandtierApi> brandtierApiProvider;

    /**
     * The parameter mockApiServiceProvider fills apiServiceProvider, and brandtierApi fills
     * brandtierApiProvider; after construction only the field names are used.
     */
    public ProvideOrderServiceFactory(ServiceModule serviceModule,
                                      Provider<ApiService> mockApiServiceProvider,
                                      Provider<AppSchedulers> schedulersProvider,
                                      Provider<BrandtierApi> brandtierApi) {
        this.serviceModule = serviceModule;
        this.apiServiceProvider = mockApiServiceProvider;
        this.schedulersProvider = schedulersProvider;
        this.brandtierApiProvider = brandtierApi;
    }

    public static ProvideOrderServiceFactory create(ServiceModule serviceModule,
                                                    Provider<ApiService> mockApiServiceProvider,
                                                    Provider<AppSchedulers> schedulersProvider,
                                                    Provider<BrandtierApi> brandtierApiProvider) {
        return new ProvideOrderServiceFactory(serviceModule, mockApiServiceProvider, schedulersProvider, brandtierApiProvider);
    }

    public static BrandtierAuthRepository provideOrderService(ServiceModule instance,
                                                  ApiService apiService, AppSchedulers threads, BrandtierApi brandtierApi) {
        return Preconditions.checkNotNull(instance.createCheckoutService(apiService, threads, brandtierApi), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * ServiceModule's own createCheckoutService uses new, so with it each call yields a separate
     * BrandtierAuthRepository built from one get() of each provider.
     */
    @Override
    public BrandtierAuthRepository get() {
        return provideOrderService(serviceModule, apiServiceProvider.get(), schedulersProvider.get(), brandtierApiProvider.get());
    }
}
