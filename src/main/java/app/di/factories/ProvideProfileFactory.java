/*
 * Provider of FeatureSwitch built from AppModule.provideEnvironmentFlags and a BuildConfigData
 * provider; ProvideLocalStorageFactory is one Provider of that type. get() reads one
 * BuildConfigData per call and passes it through the static provideProfile, which rejects a null
 * FeatureSwitch with a NullPointerException.
 */
package app.di.factories;

import app.mvp.BuildConfigData;
import app.mvp.FeatureSwitch;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProvideProfileFactory implements Provider<FeatureSwitch> {
    private final AppModule module;

    private final Provider<BuildConfigData> buildConfigDataProvider;

    public ProvideProfileFactory(AppModule module,
                                 Provider<BuildConfigData> buildConfigDataProvider) {
        this.module = module;
        this.buildConfigDataProvider = buildConfigDataProvider;
    }

    public static ProvideProfileFactory create(AppModule module,
                                               Provider<BuildConfigData> buildConfigDataProvider) {
        return new ProvideProfileFactory(module, buildConfigDataProvider);
    }

    public static FeatureSwitch provideProfile(AppModule instance,
                                        BuildConfigData buildConfigData) {
        return Preconditions.checkNotNull(instance.provideEnvironmentFlags(buildConfigData), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Calls buildConfigDataProvider.get() each time, so the flags follow whatever BuildConfigData
     * that provider returns at that moment.
     */
    @Override
    public FeatureSwitch get() {
        return provideProfile(module, buildConfigDataProvider.get());
    }
}
