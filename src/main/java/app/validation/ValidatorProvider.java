/*
 * Creates a new Validators on each get() call from whatever the wrapped provider's get() returns
 * at that moment, so nothing is cached between calls.
 */
package app.validation;

import app.language.StringResources;

public final class ValidatorProvider implements fi.a_2 {
    private final fi.a_2<StringResources> provider;

    public ValidatorProvider(fi.a_2<StringResources> provider) {
        this.provider = provider;
    }

    public static ValidatorProvider of(fi.a_2<StringResources> provider) {
        return new ValidatorProvider(provider);
    }

    @Override
    public Validators get() {
        return new Validators(this.provider.get());
    }
}
