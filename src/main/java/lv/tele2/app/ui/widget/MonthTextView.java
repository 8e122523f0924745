/*
 * Text view that shows a count of months in the current app language and rewrites itself when the
 * language changes. setMonthsCount stores the count and renders it at once. While the view is
 * attached, a language-selection subscription re-renders with the stored count, and the
 * subscription is disposed on detach.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.npdconcept.android.tele2.postpaid.R;

import app.events2.EventSubscriptions;
import app.language.Language;
import app.prefs2.AppPreferences;

import lv.tele2.app.Tele2App;
import lv.tele2.app.utils.DisposableUtils;

/**
 * Кастом для текста с месяцами (для того, чтобы менялся в зависимости от языка)
 */
public class MonthTextView extends AppCompatTextView {

    AppPreferences languageProvider;

    private io.reactivex.disposables.Disposable subscription;

    /**
     * Stays 0 until setMonthsCount is called, so a language event before that renders a count of
     * zero.
     */
    private int monthsCount = 0;

    public MonthTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MonthTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            Tele2App.getAppComponent(getContext()).injectMonthTextView(this);
        }
    }

    private void refreshText() {
        setTextForLanguage(languageProvider.getLanguage());
    }

    private void setTextForLanguage(Language language) {
        switch (language) {
            case LV:
                setText(getContext().getString(R.string.count_months_format_lv, monthsCount));
                break;
            // default sits above case RU, so every language other than LV falls through to the RU
            // format. For example, a count of 3 with LV formats count_months_format_lv with 3.
            default:
            case RU:
                setText(getContext().getString(R.string.count_months_format_ru, monthsCount));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            subscription = EventSubscriptions.subscribeToSelect(this::refreshText);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DisposableUtils.dispose(subscription);
    }

    public void setMonthsCount(int monthsCount) {
        this.monthsCount = monthsCount;
        setTextForLanguage(languageProvider.getLanguage());
    }
}
