package lv.tele2.app.menu.services;

public final class InsuranceDataHolderProvider implements fi.a_2 {
    private final ServiceComponent.ServiceModule module;

    public InsuranceDataHolderProvider(ServiceComponent.ServiceModule serviceModule) {
        this.module = serviceModule;
    }

    public static InsuranceDataHolderProvider create(ServiceComponent.ServiceModule serviceModule) {
        return new InsuranceDataHolderProvider(serviceModule);
    }

    public static InsuranceDataHolder provideInsuranceDataHolder(ServiceComponent.ServiceModule serviceModule) {
        return sf.c_2.c(serviceModule.provideDataHolder(), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public InsuranceDataHolder get() {
        return provideInsuranceDataHolder(this.module);
    }
}
