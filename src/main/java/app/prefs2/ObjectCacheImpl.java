/*
 * Implements ObjectCache by forwarding each call to the shared ObjectsRepository.
 * ObjectsRepository.init must have run before construction, or the field initializer throws
 * IllegalStateException.
 */
package app.prefs2;

import io.reactivex.Observable;

public class ObjectCacheImpl implements ObjectCache {

    private final ObjectsRepository repository = ObjectsRepository.getInstance();

    /**
     * Registers keys whose files clearCacheExcept and clearCache(true) keep; registerKey skips
     * duplicates, so repeated construction adds nothing.
     */
    public ObjectCacheImpl() {
        repository.registerKey("msisdn_suggestion_entities");
        repository.registerKey("ActiveAccountModel");
        repository.registerKey("PendingAddOnIdModel");
        repository.registerKey("PendingSpendingLimitModel");
    }

    @Override
    public Observable<Boolean> deleteObject(String key) {
        return repository.deleteObject(key);
    }

    @Override
    public <T> Observable<T> loadObject(String key, long maxAgeMillis) {
        return repository.observeObject(key, maxAgeMillis);
    }

    @Override
    public <T> Observable<T> saveObject(String key, T object) {
        return repository.putObject(key, object);
    }
}
