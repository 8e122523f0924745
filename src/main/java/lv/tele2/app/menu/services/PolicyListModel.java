/*
 * Cached data source for the insurance policy list. A network fetch requests the policies, applies
 * the scheduler transformer, passes the response through onlyValid, turns each remaining response
 * object into a PolicyEntity and emits the list that saveToCache returns, stored under the key
 * PolicyModel.
 */
package lv.tele2.app.menu.services;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lv.tele2.app.entities.InsuranceVasResponceObject;
import lv.tele2.app.entities.InsuranceVasResponseObjectUtils;
import lv.tele2.app.menu.services.servicelist.PolicyEntity;

import api.ApiService;

import app.mvp.CachedDataSource;

import app.rx.AppSchedulers;

import app.prefs2.ObjectCache;

public class PolicyListModel extends CachedDataSource<List<PolicyEntity>> {

    public PolicyListModel(ApiService apiService, ObjectCache objectCache, AppSchedulers schedulers) {
        super(apiService, objectCache, schedulers);
    }

    private ObservableSource<List<PolicyEntity>> buildPolicyResult(List<InsuranceVasResponceObject> response) throws Exception {
        List<PolicyEntity> policyEntities = new ArrayList<>();
        for (InsuranceVasResponceObject responceObject : response) {
            policyEntities.add(new PolicyEntity(responceObject));
        }
        // fetchFromNetwork emits this through flatMap, so subscribers receive whatever saveToCache
        // emits after storing the list.
        return saveToCache(policyEntities);
    }

    @Override
    protected String getCacheKey() {
        return "PolicyModel";
    }

    @Override
    protected long getCacheExpiry() {
        // Cache lifetime of one minute, which TimeUnit converts to 60000 ms.
        return TimeUnit.MINUTES.toMillis(1);
    }

    @Override
    protected Observable<List<PolicyEntity>> fetchFromNetwork() {
        return api.getInsurancePolicies().compose(schedulerProvider.<List<InsuranceVasResponceObject>>observableTransformer())
                .map(InsuranceVasResponseObjectUtils::onlyValid)
                .flatMap(this::buildPolicyResult);
    }

}
