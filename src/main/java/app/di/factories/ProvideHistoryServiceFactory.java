package app.di.factories;

import api.ApiService;
import app.rx.AppSchedulers;
import app.repair.RepairRepository;
import dagger.internal.Preconditions;

/**
 * A static helper only. createHistoryService builds a new RepairRepository per call, so the check
 * does not trip with ServiceModule as written.
 */
public final class ProvideHistoryServiceFactory {

    public static RepairRepository provideHistoryService(ServiceModule instance,
                                      ApiService apiService, AppSchedulers threads) {
        return Preconditions.checkNotNull(instance.createHistoryService(apiService, threads), "Cannot return null from a non-@Nullable @Provides method");
    }
}
