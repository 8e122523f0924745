package app.onboarding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.ui.widget.Tele2TextView;

/**
 * View creator for onboarding pages
 */
public class OnboardingViewFactory {
    public static View createOnboardingPage(Context context, int titleRes, int descRes) {

        // Inflated with no parent, so the view stays detached until the adapter adds it.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflate a new layout from our resources
        View view = inflater.inflate(R.layout.view_onboarding, null);

        // Save a reference to the text views inside the layout
        Tele2TextView tvTitle = (Tele2TextView) view.findViewById(R.id.titleView);
        // The casts assume both ids exist in the layout as Tele2TextView instances.
        Tele2TextView tvDescription = (Tele2TextView) view.findViewById(R.id.descriptionView);

        tvTitle.setTextRes(titleRes);
        tvDescription.setTextRes(descRes);

        return view;
    }
}
