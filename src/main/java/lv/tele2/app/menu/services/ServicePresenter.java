/*
 * Presenter that loads the policy list for the service activity: it shows loading while the
 * request runs, stores the result in the data holder and picks the next screen from the list size,
 * while errors are mapped to messages and shown.
 */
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

        // Disables the model's cache use before any load runs.
        policyListModel.setUseCache(false);

    }

    private void onRequestStarted(io.reactivex.disposables.Disposable disposable) throws Exception {
        getValue().showLoading();
    }

    private void onRequestFinished() throws Exception {
        getValue().hideLoading();
    }

    private void onPoliciesLoaded(List<PolicyEntity> response) throws Exception {
        dataHolder.setPolicyEntityList(response);

        // For example, three policies open the policy screen, while an empty list opens the intro
        // screen.
        if (response.size() > 0){
            getValue().showPolicyScreen();
        } else{
            getValue().showIntroScreen();
        }
    }

    private void onPoliciesError(Throwable throwable) throws Exception {
        getValue().showError(throwable, handler.toErrorMessage(throwable).getMessage());
    }

    public String getErrorMessage(Throwable error){
        return handler.toErrorMessage(error).getMessage();
    }

    public void loadPolicies(){
        // doFinally hides loading after success, error or disposal alike; the subscription joins
        // disposables.
        disposables.add(policyModel.fetchData()
                .doOnSubscribe(this::onRequestStarted)
                .doFinally(this::onRequestFinished)
                .subscribe(this::onPoliciesLoaded, this::onPoliciesError));

    }

    public void onViewCountChanged(int viewCount) {

        // Only an empty view stack (count 0) triggers a load; every other count does nothing.
        switch (viewCount) {
            case 0:
                loadPolicies();
                break;
            default:
                break;
        }
    }
}
