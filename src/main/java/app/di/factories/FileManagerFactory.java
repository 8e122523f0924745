package app.di.factories;

import app.formfields.ActivityLifecycleDispatcher;

import fi.a_2;

public final class FileManagerFactory implements a_2 {
    private final AppModule module;

    public FileManagerFactory(AppModule module) {
        this.module = module;
    }

    public static FileManagerFactory create(AppModule module) {
        return new FileManagerFactory(module);
    }

    public static ActivityLifecycleDispatcher provideFileManager(AppModule module) {
        return sf.c_2.c(module.provideFileManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ActivityLifecycleDispatcher get() {
        // Each get creates a new dispatcher bound to the module's application.
        return provideFileManager(this.module);
    }
}
