/*
 * Builds an Intent for each app screen and starts it from the given Context. Some methods add task
 * flags, extras, a data Uri or an analytics event first.
 */
package app.formfields;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.npdconcept.android.tele2.postpaid.R;

import lv.tele2.app.auth.LoginActivity;
import lv.tele2.app.launcher.LauncherActivity;
import lv.tele2.app.main.MainActivity;
import lv.tele2.app.menu.services.ServiceActivity;
import lv.tele2.app.onboarding.OnboardingActivity;
import lv.tele2.app.ui.elrovik.ElroVikActivity;
import lv.tele2.app.ui.pin.BioAuthActivity;
import lv.tele2.app.utils.AnalyticsTracker;

/**
 * Starts app screens from a Context. Most methods do nothing when context is null, but
 * openElroVikWithAnalytics and openLauncher need a non-null context.
 */
public class ActivityNavigator {

    /**
     * The analytics event is logged before the screen starts. FLAG_ACTIVITY_NEW_TASK lets this be
     * started from a Context that is not an Activity.
     */
    public void openElroVikWithAnalytics(Context context) {
        AnalyticsTracker.logEvent(context.getString(R.string.analytics_help_on_road_deep_link), context.getString(R.string.analytics_category_help_on_road));

        Intent intent = ElroVikActivity.Companion.createIntent(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        context.startActivity(intent);
    }

    public void openBioAuth(@Nullable Context context) {
        if (context == null) return;
        context.startActivity(new Intent(context, BioAuthActivity.class));
    }

    /**
     * Starts the same screen as openElroVikWithAnalytics, but with no new-task flag and no
     * analytics event.
     */
    public void openElroVikIfAvailable(@Nullable Context context) {
        if (context == null) return;
        context.startActivity(ElroVikActivity.Companion.createIntent(context));
    }

    /**
     * Starts the launcher with a plain Intent and no extra flags.
     */
    public void openLauncher(Context context) {
        context.startActivity(new Intent(context, LauncherActivity.class));
    }

    public void openLoginWithUri(@Nullable Context context, @Nullable Uri data) {
        if (context == null) {
            return;
        }
        Intent intent = LoginActivity.createIntent(context);
        // The Uri is set as given, so a null data leaves the Intent without a data Uri.
        intent.setData(data);
        context.startActivity(intent);
    }

    public void openLoginWithExtras(@Nullable Context context, @Nullable Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = LoginActivity.createIntent(context);
        // Extras are merged only when present; a null Bundle starts login with no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public void openLoginAutoLogin(@Nullable Context context, boolean autologin) {
        if (context == null) {
            return;
        }
        Intent intent = LoginActivity.createIntent(context);
        // The flag is always sent under the "auto_login" key, false included.
        intent.putExtra("auto_login", autologin);
        context.startActivity(intent);
    }

    public void openMainActivity(@Nullable Context context, @Nullable Bundle extras) {
        if (context == null) {
            return;
        }
        Intent intent = MainActivity.createIntent(context);
        // CLEAR_TOP with NEW_TASK finishes any activities above an existing MainActivity in its
        // task instead of stacking a second copy on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    public void openOnboarding(@Nullable Context context) {
        if (context == null) {
            return;
        }
        context.startActivity(OnboardingActivity.createIntent(context));
    }

    public void openServices(@Nullable Context context) {
        if (context == null) {
            return;
        }

        context.startActivity(ServiceActivity.createIntent(context));
    }

}
