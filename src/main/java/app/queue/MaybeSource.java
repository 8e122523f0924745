/*
 * Exposes an Observable of T to callers through a single getter.
 */
package app.queue;

import reactive.Observable;

public interface MaybeSource<T> {

    Observable<T> getMaybe();

}
