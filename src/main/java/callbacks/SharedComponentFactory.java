/*
 * Builds a ResultCallback whose inject method gives a GoogleMapView its presenter, made from the
 * AppModule handed to the builder. The builder only records the module. build captures it, and
 * each inject call runs the provider factories again over that module.
 */
package callbacks;

import app.callbacks.ResultCallback;
import app.di.factories.AppModule;
import app.di.factories.UserStorageFactory;
import app.di.factories.ProvideAnalyticsFactory;
import app.di.factories.ProvideContextFactory;
import app.di.factories.ProvideLocalStorageFactory;
import map.GoogleMapView;

/**
 * Builds the shared component: a small graph of its own over an AppModule, for the views that are
 * built outside the activities' graph (the map view).
 */
public final class SharedComponentFactory {

    private SharedComponentFactory() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private AppModule appModule;

        private Builder() {
        }

        public Builder appModule(AppModule appModule) {
            this.appModule = appModule;
            return this;
        }

        public ResultCallback build() {
            // The module is captured when build runs, so setting appModule later does not change
            // callbacks already built. If appModule was never called, the captured module is null.
            final AppModule module = appModule;
            return new ResultCallback() {
                @Override
                public void inject(GoogleMapView mapView) {
                    // The create calls run right away, but each ::get reference defers that
                    // provider's get until UserStorageFactory asks for its value. The outer get
                    // then yields the object set as the presenter.
                    mapView.setPresenter(UserStorageFactory.create(module,
                            ProvideContextFactory.create(module)::get,
                            ProvideAnalyticsFactory.create(module)::get,
                            ProvideLocalStorageFactory.create(module)::get).get());
                }
            };
        }
    }
}
