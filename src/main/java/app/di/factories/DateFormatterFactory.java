/*
 * Supplies the Gson built by the module with its fixed date pattern, rejecting a null result; the
 * module builds a fresh Gson on every get, so callers do not share one.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class DateFormatterFactory implements Factory {
    private final AppModule module;

    public DateFormatterFactory(AppModule module) {
        this.module = module;
    }

    public static DateFormatterFactory create(AppModule module) {
        return new DateFormatterFactory(module);
    }

    public static com.google.gson.Gson provideDateFormatter(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideDateFormatter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public com.google.gson.Gson get() {
        return provideDateFormatter(this.module);
    }
}
