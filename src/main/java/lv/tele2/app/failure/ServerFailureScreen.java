/*
 * Shows the server-failure view and makes its next button open a web page in a browser. createView
 * injects errorMapper and localeProvider before it inflates the view, so both are set before any
 * click. If no app can open the link, the exception is mapped to a message and shown through the
 * inherited showError.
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

import app.language.ErrorMessageMapper;
import app.language.Language;
import lv.tele2.app.Tele2App;
import lv.tele2.app.ui.widget.Tele2Button;
import app.prefs2.AppPreferences;

public class ServerFailureScreen  extends BaseController {
    ErrorMessageMapper errorMapper;
    AppPreferences localeProvider;

    @BindView(R.id.next)
    Tele2Button nextButton;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        Tele2App.getAppComponent(getActivity())
                .inject(this);
        return inflater.inflate(R.layout.view_failure_server, container, false);
    }


    @Override
    protected void onViewBound(View view) {
        super.onViewBound(view);
        nextButton.setOnClickListener(this::openOffers);
    }

    private Uri buildOffersUri() {
        // The stored language is read at click time. Only LV gets the first address; EN, RU and
        // any other value get the /ru/ address.
        return Uri.parse(localeProvider.getLanguage() ==  Language.LV
                ? "https://www.tele2.lv/ipasi-piedavajumi/"
                : "https://www.tele2.lv/ru/ipasi-piedavajumi/");
    }

    private void openOffers(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    buildOffersUri());
            getActivity().startActivity(intent);

        } catch (ActivityNotFoundException e) {
            // Only ActivityNotFoundException is caught. The mapper turns it into a message object,
            // and its text is shown next to the exception.
            showError(e, errorMapper.toErrorMessage(e).getMessage());
        }
    }
}
