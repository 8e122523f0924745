package lv.tele2.app.menu.services;

import java.util.List;

import lv.tele2.app.menu.services.servicelist.PolicyEntity;

import app.language.ErrorMessageMapper;
import app.mvp.ValueHolder;

public class ServicePresenter extends ValueHolder<ServiceView> {

    private final PolicyListModel policyModel;
    private final InsuranceDataHolder dataHolder;

    public ServicePresenter(ErrorMessageMapper defErrorMsg,
                     InsuranceDataHolder dataHolder,
                     PolicyListModel policyListModel) {
        super(defErrorMsg);
        this.policyModel = policyListModel;
        this.dataHolder = dataHolder;

        // Set once, before any loadPolicies call.
        policyListModel.setUseCache(false);

    }

    private void onRequestStarted(fh.b_2 disposable) throws Exception {
        getValue().showProgress();
    }

    private void onRequestFinished() throws Exception {
        getValue().hideProgress();
    }

    private void onPoliciesLoaded(List<PolicyEntity> response) throws Exception {
        // The list is stored before the screen is chosen, so the policy screen finds it in the
        // holder.
        dataHolder.setPolicyEntityList(response);

        // At least one policy opens the policy screen. An empty list opens the intro.
        if (response.size() > 0){
            getValue().showPolicyScreen();
        } else{
            getValue().showIntroScreen();
        }
    }

    private void onPoliciesError(Throwable throwable) throws Exception {
        getValue().showErrorMessage(throwable, errorMapper.map(throwable).getMessage());
    }

    public String getErrorMessage(Throwable error){
        return errorMapper.map(error).getMessage();
    }

    public void loadPolicies(){
        // Progress shows on subscribe and hides when the request finishes. Every callback needs an
        // attached view.
        disposables.b(policyModel.fetchData()
                .u(this::onRequestStarted)
                .v(this::onRequestFinished)
                .a0(this::onPoliciesLoaded, this::onPoliciesError));

    }

    public void onViewCountChanged(int viewCount) {

        // Only an empty stack loads. Returning with screens already open does not refetch.
        switch (viewCount) {
            case 0:
                loadPolicies();
                break;
            default:
                break;
        }
    }
}
