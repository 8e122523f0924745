package app.account;

import android.content.Context;

import fi.a_2;

/**
 * Each get() builds a new UserAgentInterceptor from whatever Context the provider supplies.
 */
public final class ContextServiceFactory implements a_2 {
    private final a_2<Context> contextProvider;

    public ContextServiceFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextServiceFactory create(a_2<Context> contextProvider) {
        return new ContextServiceFactory(contextProvider);
    }

    @Override
    public UserAgentInterceptor get() {
        return new UserAgentInterceptor(this.contextProvider.get());
    }
}
