/*
 * Static helper only, with no provider state: it gets the eight-digit validator from the module
 * and rejects null.
 */
package app.di.factories;

import app.validation.RegexValidator;

import dagger.internal.Factory;

public final class MsisdnValidatorFactory {
    public static RegexValidator provideMsisdnValidator(AppModule module) {
        return dagger.internal.Preconditions.checkNotNull(module.provideMsisdnValidator(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
