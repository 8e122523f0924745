/*
 * Activity hosting the insurance service screens in a view stack. injectDependencies builds a
 * sub-component from the app component and injects the presenter, the data holder and the result
 * dispatcher. onStart attaches the activity to the presenter and reports the stack size; with an
 * empty stack the presenter loads the policies and answers by opening the policy screen or the
 * intro screen. The data holder is saved in the instance state bundle, where the module reads it
 * back on re-creation, and activity results are forwarded to the dispatcher.
 */
package lv.tele2.app.menu.services;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.npdconcept.android.tele2.postpaid.R;

import org.parceler.Parcels;

import lv.tele2.app.Tele2App;
import lv.tele2.app.common.DialogPresenter;
import lv.tele2.app.common.Tele2Dialog;
import lv.tele2.app.utils.WindowUtils;
import lv.tele2.app.menu.services.carinsurance.error.ErrorView;
import lv.tele2.app.utils.ViewStackHelper;

import app.binding.ActivityServicesBinding;
import mvp.BaseActivity;
import app.mvp.BaseFrameView;
import app.mvp.BaseView;
import app.transition.SlideChangeHandler;

public class ServiceActivity extends BaseActivity implements ServiceView {
    private ActivityServicesBinding binding;
    private ServiceComponent component;
    ActivityResultDispatcher activityResultDispatcher;
    InsuranceDataHolder insuranceDataHolder;
    ServicePresenter presenter;
    private Bundle savedState;
    private DialogPresenter tele2Dialogs;

    public static Intent createIntent(Context context) {
        return new Intent(context, ServiceActivity.class);
    }

    @Override
    public void showError(BaseView baseView, Throwable throwable, String message) {
        // Errors the base activity handles globally stop here; all others get an error screen.
        if (!super.handleGlobalError(throwable)) {
            Bundle bundle = new Bundle();
            // Error screen arguments: 0, the notice title resource, the caller's message and the
            // presenter's mapped text for the throwable; unlike handleErrorWithView, this opens
            // the screen instead of pushing it.
            bundle.putParcelable("key_error_view_data_holder", Parcels.wrap(new ErrorView.DataHolder(0, R.string.error_notice, message, this.presenter.getErrorMessage(throwable))));
            ViewStackHelper.openScreenWithArgs(this.binding.stackView, R.layout.screen_error, bundle);
        }
    }

    @Override
    public void showIntroScreen() {
        hideLoading();
        ViewStackHelper.openScreen(this.binding.stackView, R.layout.screen_car_insurance_intro);
    }

    @Override
    protected void injectDependencies() {
        // savedState lets the module restore the holder that onSaveInstanceState wrote.
        ServiceComponent.ServiceModule serviceModule = new ServiceComponent.ServiceModule(this, this.savedState);
        ServiceComponent serviceComponent = Tele2App.getAppComponent(this).plus(serviceModule);
        this.component = serviceComponent;
        // Fills the package-private injected fields that onStart, onActivityResult and
        // onSaveInstanceState then use.
        serviceComponent.injectServiceActivity(this);
    }

    @Override
    public void showPolicyScreen() {
        ViewStackHelper.openScreen(this.binding.stackView, R.layout.screen_policy);
    }

    public ServiceComponent getComponent() {
        return this.component;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Each result is also offered to the dispatcher, which keeps it until a listener for that
        // request code is present.
        this.activityResultDispatcher.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {
        View topView = this.binding.stackView.getTopView();
        // When the top frame view reports isStackReady, the back press is swallowed and
        // super.onBackPressed is skipped.
        if ((topView instanceof BaseFrameView) && ((BaseFrameView) topView).isStackReady()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Assigned before super.onCreate so savedState is already set whenever injectDependencies() builds the
        // module.
        this.savedState = bundle;
        super.onCreate(bundle);
        tele2Dialogs = new DialogPresenter(this);
        ActivityServicesBinding inflate = ActivityServicesBinding.inflate(LayoutInflater.from(this));
        this.binding = inflate;
        setContentView(inflate.getRoot());
        this.binding.stackView.setChangeHandler(new SlideChangeHandler());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropped after super.onDestroy so the activity holds no binding or stack view reference
        // once destroyed.
        this.binding = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Also hands the results to EasyPermissions with this activity as the receiver.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Written before super so the holder is stored under key_insurance_data_holder, the key
        // ServiceModule reads back on re-creation.
        bundle.putParcelable("key_insurance_data_holder", Parcels.wrap(this.insuranceDataHolder));
        super.onSaveInstanceState(bundle);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Attach first: the view count report may start a load whose callbacks call getValue().
        this.presenter.setValue(this);
        // A count of 0 makes the presenter load the policies; any other count starts nothing.
        this.presenter.onViewCountChanged(this.binding.stackView.getViewCount());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Detaching leaves the presenter with no reference to this activity while it is stopped.
        this.presenter.setValue(null);
    }

    @Override
    public DialogPresenter getTele2Dialogs() {
        return tele2Dialogs;
    }

    @Override
    public void setDialog(Tele2Dialog dialog) {
        tele2Dialogs.setDialog(dialog);
    }

    @Override
    public void dismissDialogs() {
        tele2Dialogs.dismissDialog();
    }

    @Override
    public void clearDialogs() {
        super.clearDialogs();
        tele2Dialogs.dismissAll();
    }

    @Override
    public void showMessage(String message) {
        tele2Dialogs.showMessage(message);
    }

    @Override
    public void onFatalError(Throwable throwable, String message) {
        showError(this, throwable, message);
    }

    @Override
    public void setupWindow() {
        WindowUtils.setupWindow(getWindow());
    }

    /**
     * A screen that hides itself while it works shows the loading indicator meanwhile.
     */
    @Override
    public void onHide() {
        showLoading();
    }

    @Override
    public void onShow() {
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean handleErrorWithView(BaseView baseView, Throwable throwable, String message) {
        if (!super.handleGlobalError(throwable)) {
            Bundle bundle = new Bundle();
            bundle.putParcelable("key_error_view_data_holder", Parcels.wrap(new ErrorView.DataHolder(0, R.string.error_notice, message, this.presenter.getErrorMessage(throwable))));
            ViewStackHelper.pushScreenWithArgs(this.binding.stackView, R.layout.screen_error, bundle);
        }
        // Always reports the error as handled, whether or not the global handler took it.
        return true;
    }
}
