/*
 * A text view whose text tracks the current language and which reports error-state changes to a
 * listener. Text comes either from a string resource id, read from XML together with an all-caps
 * flag, or from a key string translated through the injected LanguageManager. When applyTextRes
 * reapplies the text, a resource id above zero wins over the key. While the view is attached, a
 * subscription from EventSubscriptions.subscribeToSelect calls applyTextRes, which then notifies
 * the language change listener; detaching disposes it. Text containing "http", or marked as HTML,
 * is parsed as HTML with clickable links.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.npdconcept.android.tele2.postpaid.R;

import app.events2.EventSubscriptions;

import app.language.LanguageManager;

import app.mvp.BooleanCallback;
import app.mvp.VoidCallback;

import io.reactivex.disposables.Disposable;

import lv.tele2.app.Tele2App;
import lv.tele2.app.utils.DisposableUtils;

import timber.log.Timber;

public class Tele2TextView extends AppCompatTextView {
    private VoidCallback languageChangeListener;
    private BooleanCallback errorStateListener;
    /**
     * The last error state sent to errorStateListener, which lets setHasError skip repeated
     * notifications.
     */
    private boolean hasError;
    private String textString;
    private int textResId;
    private boolean allCapsEnabled;
    private Disposable disposable;
    LanguageManager translator;

    public Tele2TextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tele2TextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            Tele2App.getAppComponent(getContext()).inject(this);
        }
        loadAttributes(attrs);
    }

    private void loadAttributes(AttributeSet attrs) {
        if (attrs == null) return;

        TypedArray a = getContext().getTheme().obtainStyledAttributes(
                attrs, R.styleable.TELE2_TEXT_VIEW, 0, 0);

        try {
            // Index 0 is the text resource (-1 when absent), and index 1 is the all-caps flag,
            // false by default.
            textResId = a.getResourceId(0, -1);
            allCapsEnabled = a.getBoolean(1, false);
        } finally {
            a.recycle();
        }
    }

    private void applyTextRes() {
        if (textResId > 0) {
            // All caps is only ever turned on, and only while resource text is reapplied; string
            // text never enables it.
            if (allCapsEnabled) {
                setAllCaps(true);
            }
            setTextRes(textResId);
        } else if (textString != null) {
            setTextRes(textString);
        }
        // Runs after every reapply, even when neither source is set.
        if (languageChangeListener != null) languageChangeListener.onComplete();
    }

    private void notifyErrorState(boolean hasError) {
        if (errorStateListener != null) errorStateListener.onResult(hasError);
    }

    private void setHasError(boolean hasError) {
        // Notifies only on transitions: two different errors in a row send a single true, and
        // clearing sends a single false.
        if (this.hasError != hasError) {
            this.hasError = hasError;
            notifyErrorState(hasError);
        }
    }

    public boolean hasErrorState() {
        // Reads the framework error, not the cached hasError field.
        return getError() != null;
    }

    public void setTextWithHtml(String text, Boolean isHtml) {

        // Text containing "http" is parsed as HTML even when isHtml is false. isHtml is unboxed
        // only when text is non-null and lacks "http", so null is accepted only in the other
        // cases.
        if (text != null && (text.contains("http") || isHtml)) {
            super.setText(Html.fromHtml(text));
            // LinkMovementMethod makes the parsed links clickable, and it stays set when plain
            // text comes later.
            setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            super.setText(text);
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            // Skipped in edit mode, matching the constructor, which injects nothing there.
            disposable = EventSubscriptions.subscribeToSelect(this::applyTextRes);
        }

        // Resource text is refreshed on each attach; String text is refreshed only through the
        // subscription.
        if (textResId > 0) {
            setTextRes(textResId);
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DisposableUtils.dispose(disposable);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // If the XML gave no text resource, -1 is just stored.
        setTextRes(textResId);
    }

    @Override public void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);
        // hasErrorState reflects the error just set, so a null error sends false if an error was
        // showing.
        setHasError(hasErrorState());
    }

    public void setErrorStateListener(BooleanCallback listener) {
        this.errorStateListener = listener;
    }

    public void setLanguageChangeListener(VoidCallback listener) {
        this.languageChangeListener = listener;
    }

    public void setText(String text) {
        // Calls with a String argument resolve to this overload rather than the CharSequence one,
        // so such text still becomes HTML when it contains "http".
        setTextWithHtml(text, false);
    }

    public void setTextRes(int textResId) {
        // Stored before the guard, so an id <= 0 lets applyTextRes fall back to the string key.
        this.textResId = textResId;

        if (textResId <= 0) return;

        if (isInEditMode()) {
            setText(textResId);
        } else {
            try {
                String translation = getContext().getString(textResId);
                if (translation.contains("http")) {
                    // Same "http" rule as setTextWithHtml, but with no flag: resource strings
                    // become HTML only when they contain it.
                    setText(Html.fromHtml(translation));
                    setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    setText(translation);
                }
            } catch (Resources.NotFoundException e) {
                // A missing resource keeps the current text and only logs.
                Timber.w("translation not found");
            }
        }
    }

    public void setTextRes(String text) {
        // Null is stored too, so applyTextRes stops reusing an older key; textResId is left as it
        // is and still wins if above zero.
        this.textString = text;

        if (text == null) return;

        if (isInEditMode()) {
            setText(text);
        } else {
            String translation = translator.getTranslation(text, text);
            // Goes through setText(String), so a translation containing "http" is rendered as
            // HTML.
            setText(translation);
        }
    }
}
