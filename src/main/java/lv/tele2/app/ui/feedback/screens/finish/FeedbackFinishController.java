/*
 * Shows the final thank-you screen. While attached, it registers itself with a
 * TimedFinishPresenter and asks it to schedule finishing; the navigation button finishes right
 * away. Finishing closes the host activity, and detaching clears the presenter's view reference.
 */
package lv.tele2.app.ui.feedback.screens.finish;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import app.base.BaseController;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.Tele2App;

import app.finishtimer.TimedFinishPresenter;
import app.finishtimer.FinishView;

public class FeedbackFinishController extends BaseController implements FinishView {

    @BindView(R.id.navigationButton) ImageView navigationButton;

    TimedFinishPresenter presenter;

    private void onNavigationClicked(View v) {
        finish();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        Tele2App.getAppComponent(getActivity()).inject(this);
        return inflater.inflate(R.layout.controller_feedback_finish, container, false);
    }

    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        navigationButton.setOnClickListener(this::onNavigationClicked);
    }

    @Override
    protected void onAttach(View view) {
        super.onAttach(view);
        presenter.setValue(this);
        // This runs on every attach, so coming back to this screen schedules finishing again.
        presenter.scheduleFinish();
    }

    @Override
    public void finish() {
        // Ends the whole activity rather than just popping this controller.
        getActivity().finish();
    }

    @Override
    protected void onDetach(View view) {
        super.onDetach(view);
        presenter.setValue(null);
    }
}
