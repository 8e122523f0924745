/*
 * Injection contract for the service screens, with a module that supplies the insurance data
 * holder and prefers the copy saved in the activity's instance state.
 */
package lv.tele2.app.menu.services;

import android.os.Bundle;

import org.parceler.Parcels;

import lv.tele2.app.menu.services.carinsurance.policy.PolicyView;
import lv.tele2.app.menu.services.carinsurance.terminate.TerminateDatePickerView;

public interface ServiceComponent {
    void injectPolicyView(PolicyView policyView);
    void injectServiceActivity(ServiceActivity serviceActivity);

    void injectTerminateDatePicker(TerminateDatePickerView terminateDatePickerView);


    class ServiceModule {

        private final ServiceActivity activity;
        private final Bundle savedState;

        ServiceModule(ServiceActivity serviceActivity, Bundle bundle) {
            this.activity = serviceActivity;
            this.savedState = bundle;
        }

        public InsuranceDataHolder provideDataHolder(){
            InsuranceDataHolder insuranceDataHolder = null;

            // Restores the holder the activity wrote in onSaveInstanceState; on a first start the
            // bundle is null and this step is skipped.
            if (savedState != null && savedState.containsKey("key_insurance_data_holder")) {
                insuranceDataHolder = (InsuranceDataHolder) Parcels.unwrap(savedState.getParcelable("key_insurance_data_holder"));
            }
            // Also covers a stored entry that unwraps to null, so the method never returns null.
            if (insuranceDataHolder == null){
                insuranceDataHolder = new InsuranceDataHolder(activity);
            }
            return insuranceDataHolder;
        }
    }
}
