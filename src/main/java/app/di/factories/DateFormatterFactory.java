package app.di.factories;

import dagger.internal.Factory;

/**
 * Each get asks the module again, and the module builds a new formatter every time.
 */
public final class DateFormatterFactory implements Factory {
    private final AppModule module;

    public DateFormatterFactory(AppModule module) {
        this.module = module;
    }

    public static DateFormatterFactory create(AppModule module) {
        return new DateFormatterFactory(module);
    }

    public static be.e_2 provideDateFormatter(AppModule module) {
        return sf.c_2.c(module.provideDateFormatter(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public be.e_2 get() {
        return provideDateFormatter(this.module);
    }
}
