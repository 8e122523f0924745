/*
 * Parceler-serialized state for the service screens, holding the loaded policy list and the
 * selected policy; the fields are package-private so the parcel adapter can assign them directly.
 */
package lv.tele2.app.menu.services;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lv.tele2.app.menu.services.servicelist.PolicyEntity;

import org.parceler.Parcel;

@Parcel
public class InsuranceDataHolder {

    List<PolicyEntity> policyEntityList = new ArrayList<>();

    public InsuranceDataHolder() {
    }

    /**
     * The context argument is not used; the holder starts with an empty list, as with the
     * no-argument constructor.
     */
    public InsuranceDataHolder(Context context) {
    }

    public void addPolicy(PolicyEntity policyEntity) {
        policyEntityList.add(policyEntity);
    }

    PolicyEntity selectedPolicy;

    public void remove(PolicyEntity policyEntity) {
        // Removes the first element that equals the argument, by List.remove(Object).
        this.policyEntityList.remove(policyEntity);
    }

    public List<PolicyEntity> getPolicyEntityList() {
        return policyEntityList;
    }

    public void setPolicyEntityList(List<PolicyEntity> policyEntityList) {
        this.policyEntityList = policyEntityList;
    }

    public PolicyEntity getSelectedPolicy() {
        return selectedPolicy;
    }

    public void setSelectedPolicy(PolicyEntity selectedPolicy) {
        this.selectedPolicy = selectedPolicy;
    }
}
