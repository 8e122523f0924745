/*
 * Provider that builds a new StringResources around the Context its provider returns, doing so on
 * every get call rather than reusing one.
 */
package app.language;

import android.content.Context;

import javax.inject.Provider;

public final class StringResourcesFactory implements Provider {
    private final Provider<Context> contextProvider;

    public StringResourcesFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public StringResources get() {
        return new StringResources(
                contextProvider.get()
        );
    }

    /**
     * Static factory mirroring the constructor.
     */
    public static StringResourcesFactory create(Provider<Context> contextProvider) {
        return new StringResourcesFactory(contextProvider);
    }
}
