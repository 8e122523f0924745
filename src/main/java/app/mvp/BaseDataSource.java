/*
 * Base for data sources: stores the API service and scheduler provider for subclasses, and sets
 * localSource to null.
 */
package app.mvp;

import api.ApiService;
import api.LocalSource;
import app.rx.AppSchedulers;

public abstract class BaseDataSource<T> {

    protected final ApiService api;
    protected final AppSchedulers schedulerProvider;
    protected final LocalSource localSource;

    public BaseDataSource(ApiService api, AppSchedulers dataCache) {
        this.api = api;
        this.localSource = null;
        this.schedulerProvider = dataCache;
    }
}
