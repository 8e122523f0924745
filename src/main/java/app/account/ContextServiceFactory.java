/*
 * Dagger factory that builds a new UserAgentInterceptor on every get() call, using the Context its
 * provider returns at that moment.
 */
package app.account;

import android.content.Context;

import dagger.internal.Factory;

public final class ContextServiceFactory implements Factory {
    private final Factory<Context> contextProvider;

    public ContextServiceFactory(Factory<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextServiceFactory create(Factory<Context> contextProvider) {
        return new ContextServiceFactory(contextProvider);
    }

    @Override
    public UserAgentInterceptor get() {
        return new UserAgentInterceptor(this.contextProvider.get());
    }
}
