/*
 * Builds the repositories and the interactor that the ServiceModule-based factories hand out. Each
 * method passes its arguments, in the order given, to one constructor and returns the new object.
 * Because new never yields null, the null checks in those factories cannot fail for this class
 * itself. Each call also returns a distinct instance, so nothing is shared between callers unless
 * a caller keeps the result.
 */
package app.di.factories;

import api.ApiService;
import api.BrandtierApi;
import api.CustomerServiceApi;
import app.account.AccountStore;
import app.databucket.DataBucketsModel;
import app.rx.AppSchedulers;
import app.repository.BrandtierAuthRepository;
import app.repository.ConsentsRepository;
import app.repository.DataBucketsRepository;
import app.repository.FcmTokenRepository;
import app.repair.RepairRepository;
import app.sim.PrepareSimInteractor;

public class ServiceModule {

    public BrandtierAuthRepository createCheckoutService(ApiService api,
                                                         AppSchedulers threads, BrandtierApi brandtierApi) {
        return new BrandtierAuthRepository(api, threads, brandtierApi);
    }

    public ConsentsRepository createPaymentService(CustomerServiceApi api, AccountStore accountStore) {
        return new ConsentsRepository(api, accountStore);
    }

    /**
     * Takes the most inputs of any method here, five, and forwards them in the same order to
     * DataBucketsRepository.
     */
    public DataBucketsRepository createCatalogService(ApiService apiService, AppSchedulers threads,
                                                      CustomerServiceApi customerServiceApi, DataBucketsModel dataBucketsModel, AccountStore accountStore) {
        return new DataBucketsRepository(apiService, threads, customerServiceApi, dataBucketsModel, accountStore);
    }

    public PrepareSimInteractor createTracker(ApiService apiService, AccountStore accountStore, AppSchedulers schedulers) {
        return new PrepareSimInteractor(apiService, accountStore, schedulers);
    }

    public FcmTokenRepository createSync(ApiService apiService, AccountStore accountStore) {
        return new FcmTokenRepository(apiService, accountStore);
    }

    public RepairRepository createHistoryService(ApiService apiService, AppSchedulers threads) {
        return new RepairRepository(apiService, threads);
    }
}
