/*
 * Static helper only: it passes the given Context to AppModule.provideContentResolver and throws a
 * NullPointerException with the message if that returns null.
 */
package app.di.factories;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Preconditions;

public final class ProvideContentResolverFactory {
    public static ContentResolver provideContentResolver(AppModule instance,
                                                  Context context) {
        return Preconditions.checkNotNull(instance.provideContentResolver(context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
