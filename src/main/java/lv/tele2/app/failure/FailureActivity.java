/*
 * Hosts a full-screen failure flow. newIntent stores an UpdateCause under the "failure_type"
 * extra, and onCreate reads it back to pick the root screen: FORCE_UPDATE gets UpdateScreen and
 * SERVER gets ServerFailureScreen. A Conductor router attached to the changeHandler layout holds
 * these screens. Back presses go to the router first, so the active screen can take them over.
 */
package lv.tele2.app.failure;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.base.BaseController;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.bluelinelabs.conductor.RouterTransaction;
import com.npdconcept.android.tele2.postpaid.R;

import app.di.factories.FailureActivityHolder;
import lv.tele2.app.Tele2App;
import mvp.BaseActivity;
import app.update.UpdateCause;

public class FailureActivity extends BaseActivity {

    public static Intent newIntent(Context context, UpdateCause cause) {
        Intent i = new Intent(context, FailureActivity.class);
        i.putExtra("failure_type", cause);
        return i;
    }

    @BindView(R.id.changeHandler)
    ChangeHandlerFrameLayout changeHandler;

    private Router router;

    @Override
    protected void injectDependencies() {
        // The holder wraps this activity and is passed to plus, which builds the child component
        // that then injects this activity.
        FailureActivityHolder holder = new FailureActivityHolder(this);

        Tele2App.getAppComponent(this)
                .plus(holder)
                .inject(this);
    }

    @Override
    public void onBackPressed() {
        // The inherited back handling runs only when no screen in the router used the press.
        // UpdateScreen always uses it.
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isActive = true;
        setContentView(R.layout.activity_failure);
        // Binding must come before attachRouter, because changeHandler stays null until
        // ButterKnife fills it.
        ButterKnife.bind(this);
        UpdateCause cause = (UpdateCause) getIntent().getExtras().getSerializable("failure_type");
        // attachRouter restores a saved back stack when savedInstanceState is present. The root is
        // therefore set only on a fresh start, and a recreated activity does not get a second
        // screen stacked on the restored one.
        router = Conductor.attachRouter(this, changeHandler, savedInstanceState);
        if(!router.hasRootController()) {
            BaseController controller;
            switch (cause) {
                case FORCE_UPDATE:
                    controller = new UpdateScreen();
                    break;
                case SERVER:
                    controller = new ServerFailureScreen();
                    break;
                default:
                    // Any other cause fails fast here. A missing extra leaves cause null, and the
                    // switch then throws NullPointerException instead.
                    throw new IllegalArgumentException("type is not implemented: " + cause.name());
            }
            router.setRoot(RouterTransaction.with(controller));
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        isActive = false;
    }
}
