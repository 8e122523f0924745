package app.di.factories;

import fi.a_2;

/**
 * Each get asks the module again, and the module builds a new formatter every time.
 */
public final class DateFormatterFactory implements a_2 {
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
