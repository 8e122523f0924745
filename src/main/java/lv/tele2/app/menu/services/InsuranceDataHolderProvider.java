/*
 * Provider that obtains the insurance data holder from the service module on each get().
 */
package lv.tele2.app.menu.services;

public final class InsuranceDataHolderProvider implements javax.inject.Provider<InsuranceDataHolder> {
    private final ServiceComponent.ServiceModule module;

    public InsuranceDataHolderProvider(ServiceComponent.ServiceModule serviceModule) {
        this.module = serviceModule;
    }

    public static InsuranceDataHolderProvider create(ServiceComponent.ServiceModule serviceModule) {
        return new InsuranceDataHolderProvider(serviceModule);
    }

    public static InsuranceDataHolder provideInsuranceDataHolder(ServiceComponent.ServiceModule serviceModule) {
        // provideDataHolder falls back to a new holder when none is restored, so this check passes
        // with the shown module; a null result would throw NullPointerException with this message.
        return dagger.internal.Preconditions.checkNotNull(serviceModule.provideDataHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InsuranceDataHolder get() {
        return provideInsuranceDataHolder(this.module);
    }
}
