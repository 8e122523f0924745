/*
 * Supplies a CountryNameResolver by calling the module with no inputs and rejecting a null result;
 * since the module constructs a LocaleCountryNameResolver each time, every get returns a new
 * instance.
 */
package app.di.factories;

import lv.tele2.app.utils.CountryNameResolver;

import dagger.internal.Factory;

public final class CommonUtilsFactory implements Factory {
    private final AppModule module;

    public CommonUtilsFactory(AppModule module) {
        this.module = module;
    }

    public static CommonUtilsFactory create(AppModule module) {
        return new CommonUtilsFactory(module);
    }

    public static CountryNameResolver provideCommonUtils(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideCommonUtils(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public CountryNameResolver get() {
        return provideCommonUtils(this.module);
    }
}
