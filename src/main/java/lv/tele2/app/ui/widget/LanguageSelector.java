/*
 * Small toggle that shows the current app language and switches between LV and RU on tap. After
 * inflating view_language and binding it, init injects the language manager and preferences from
 * the app component, except in the layout editor. Each tap writes the new language, logs an
 * analytics event labelled with the screen passed to setScreen, and refreshes the label.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.npdconcept.android.tele2.postpaid.R;

import app.language.Language;
import app.language.LanguageManager;
import app.prefs2.AppPreferences;

import lv.tele2.app.Tele2App;
import lv.tele2.app.utils.AnalyticsTracker;

public class LanguageSelector extends FrameLayout {

    @BindView(R.id.languageView)
    TextView languageView;

    /**
     * This field and languageProvider are filled by field injection from Tele2App's component.
     * Both stay null in edit mode and before init runs.
     */
    LanguageManager languageStorage;

    AppPreferences languageProvider;

    private String screen;

    public LanguageSelector(Context context) {
        this(context, null);
    }

    public LanguageSelector(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void trackLanguageChange(String newLang) {
        AnalyticsTracker.logEventWithLabel(
                getContext().getString(R.string.analytics_change_language),
                screen,
                newLang
        );
    }

    public void init() {
        inflate(getContext(), R.layout.view_language, this);
        ButterKnife.bind(this, this);
        // Must follow ButterKnife.bind, because setTheme writes to languageView. It gives the
        // light look as the default.
        setTheme(Theme.LIGHT);

        if (!isInEditMode()) {
            Tele2App.getAppComponent(getContext()).injectLanguageSelector(this);
        }
    }

    public void updateLanguageLabel() {
        String langName = languageProvider.getLanguage().name();
        languageView.setText(langName.toUpperCase());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // In the layout editor nothing was injected, so languageProvider is null here.
        if (isInEditMode()) return;

        updateLanguageLabel();
    }

    @OnClick(R.id.languageContainer)
    public void onLanguageClick(View view) {
        Language current = languageProvider.getLanguage();
        // Only LV maps to RU; RU or any other language maps to LV. The analytics label is the
        // lower-case enum name, for example "ru", and screen is null if setScreen was never
        // called.
        Language newLang = current == Language.LV ? Language.RU : Language.LV;
        languageStorage.setLanguage(newLang);
        trackLanguageChange(newLang.name().toLowerCase());
        updateLanguageLabel();
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setTheme(Theme theme) {
        switch (theme) {
            case LIGHT: {
                setBackgroundResource(R.drawable.border_language_white);
                languageView.setTextColor(getContext().getResources().getColor(R.color.textColorMenuItem));
            } break;
            case DARK: {
                setBackgroundResource(R.drawable.border_language_black);
                languageView.setTextColor(getContext().getResources().getColor(R.color.White));
            } break;
        }
    }

    public enum Theme {
        DARK, LIGHT
    }
}
