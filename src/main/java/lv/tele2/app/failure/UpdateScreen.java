/*
 * Force-update screen whose button opens this app's store listing, built from the running app's
 * package name. Back presses are always used here and close every activity in the task through
 * finishAffinity. As a result the user cannot go back past this screen into the app.
 */
package lv.tele2.app.failure;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.base.BaseController;

import butterknife.BindView;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.Tele2App;
import lv.tele2.app.ui.widget.Tele2Button;

import timber.log.Timber;

public class UpdateScreen extends BaseController {

    @BindView(R.id.next)
    Tele2Button nextButton;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        Tele2App.getAppComponent(getActivity())
                .inject(this);
        return inflater.inflate(R.layout.view_update, container, false);
    }


    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        nextButton.setOnClickListener(this::onNextClick);
    }

    @Override
    public boolean handleBack() {
        getActivity().finishAffinity();
        return true;
    }

    private void onNextClick(View view) {
        openStore();
    }

    private void openStore() {
        final String appPackageName = getActivity().getPackageName();
        try {
            // The market scheme is tried first. When no installed app handles it, the exception is
            // logged and the same package id is opened as a web address.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            Timber.w(anfe);
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
