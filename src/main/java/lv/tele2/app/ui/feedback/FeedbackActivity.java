/*
 * Hosts the feedback flow in one activity whose layout holds a container view. A Conductor router
 * fills that container with controller screens, starting with the start controller. Back presses
 * go to the router first. Any call to finish reports RESULT_OK with an empty intent, so a caller
 * that used start receives that result under request code 10001.
 */
package lv.tele2.app.ui.feedback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.conductor.ChangeHandlerFrameLayout;
import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Router;
import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.Tele2App;
import lv.tele2.app.ui.feedback.screens.start.FeedbackStartController;
import lv.tele2.app.utils.RouterFactory;

import mvp.BaseActivity;

public class FeedbackActivity extends BaseActivity {

    /**
     * Launching for a result means the given activity gets onActivityResult with request code
     * 10001 once this activity finishes.
     */
    public static void start(Activity activity) {
        Intent starter = new Intent(activity, FeedbackActivity.class);
        activity.startActivityForResult(starter, 10001);
    }

    private Router router;

    @BindView(R.id.changeHandler) ChangeHandlerFrameLayout changeHandler;

    @Override
    protected void injectDependencies() {
        Tele2App.getAppComponent(this).inject(this);
    }


    @Override
    public void finish() {
        // Controllers that call getActivity().finish() end up here too, so they all report
        // RESULT_OK; the empty intent carries no extras.
        setResult(Activity.RESULT_OK, new Intent());
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only when router.handleBack() returns false.
        if (!router.handleBack()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectDependencies();
        setContentView(R.layout.activity_content);
        ButterKnife.bind(this);
        // This must follow ButterKnife.bind, because changeHandler is null until binding; passing
        // savedInstanceState lets the router restore its controllers after recreation.
        router = Conductor.attachRouter(this, changeHandler, savedInstanceState);
        // The start screen is installed only when router.hasRootController() returns false.
        if (!router.hasRootController()) {
            // Skipping this when a root already exists keeps the controllers the router restored
            // instead of resetting the flow to the start screen.
            router.setRoot(RouterFactory.createRouterWithTransitions(new FeedbackStartController()));
        }
    }
}
