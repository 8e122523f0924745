/*
 * An edit text whose hint follows the current language and whose text color switches to an error
 * color while an error is shown. The hint comes either from a string resource id, read from XML or
 * set by setHintRes(int), or from a key string translated through the injected LanguageManager.
 * When applyHintRes reapplies the hint, a resource id above zero wins over the string. While the
 * view is attached, a subscription from EventSubscriptions.subscribeToSelect calls applyHintRes,
 * and detaching disposes it.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.npdconcept.android.tele2.postpaid.R;


import app.events2.EventSubscriptions;
import app.events2.TextChangeListener;

import app.language.LanguageManager;

import io.reactivex.disposables.Disposable;

import lv.tele2.app.Tele2App;
import lv.tele2.app.utils.DisposableUtils;

import timber.log.Timber;

public class Tele2EditText extends AppCompatEditText {
    /**
     * Used only to look up the error entry of the text color list; the view's own drawable state
     * is not changed.
     */
    private static final int[] ERROR_STATE_SET = { R.attr.state_error };
    private final int errorTextColor;
    private final ColorStateList defaultTextColors;
    private int hintResId;
    private String hintText;
    private TextChangeListener textChangeListener;
    private Disposable translationSubscription;
    LanguageManager translator;

    public Tele2EditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Tele2EditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            Tele2App.getAppComponent(getContext()).inject(this);
        }

        // Captured once so the full color state list can be restored after a single error color
        // has replaced it.
        defaultTextColors = getTextColors();
        // -1 is the fallback when no error-state entry matches, and setTextErrorState reads it as
        // "no error color".
        errorTextColor = getTextColors().getColorForState(ERROR_STATE_SET, -1);
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TELE2_EDIT_TEXT, 0, 0);
        // Index 0 of the styleable is the hint resource; -1 means none, and every hint path treats
        // values <= 0 as no resource.
        hintResId = a.getResourceId(0, -1);
        a.recycle();
    }

    /**
     * Prefers the resource id and falls back to the key; for example, hintResId -1 with hintText
     * "key" translates "key" again.
     */
    private void applyHintRes() {
        if (hintResId > 0) {
            setHintRes(hintResId);
        } else if (hintText != null) {
            setHintRes(hintText);
        }
    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (!isInEditMode()) {
            // Skipped in edit mode, matching the constructor, which injects nothing there.
            translationSubscription = EventSubscriptions.subscribeToSelect(this::applyHintRes);
        }

        // Re-reads a resource hint on every attach; a String hint is refreshed only by the
        // subscription.
        if (hintResId > 0) {
            setHintRes(hintResId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DisposableUtils.dispose(translationSubscription);
    }

    @Override protected void onFinishInflate() {
        super.onFinishInflate();
        // If the XML gave no hint, -1 is just stored and the hint is left alone.
        setHintRes(hintResId);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // Called on every text change, including ones made by setText; the listener gets no
        // arguments, so it must read the text itself.
        if (textChangeListener != null) {
            textChangeListener.onChanged();
        }
    }

    @Override public void setError(CharSequence error, Drawable icon) {
        super.setError(error, icon);
        // Follows whether an error is now shown, so a null error restores the default colors.
        setTextErrorState(getError() != null);
    }

    public void setHintRes(int hintResId) {
        // Stored before the guard, so an id <= 0 lets applyHintRes fall back to hintText.
        this.hintResId = hintResId;

        if (hintResId <= 0) return;

        if (isInEditMode()) {
            // In the layout editor the resource is set as text, not as the hint.
            setText(hintResId);
        } else {
            try {
                setHint(getContext().getString(hintResId));
            } catch (Resources.NotFoundException e) {
                // A missing resource only logs, and the previous hint stays.
                Timber.w("translation was not found");
            }
        }
    }

    public void setOnTextChangeListener(TextChangeListener textChangeListener) {
        this.textChangeListener = textChangeListener;
    }

    public void setTextErrorState(boolean hasError) {
        // With an error color defined and hasError true, that single color is painted; otherwise
        // the captured list with its per-state colors is restored.
        if (hasError && errorTextColor != -1) {
            setTextColor(errorTextColor);
        } else {
            setTextColor(defaultTextColors);
        }
    }

    public void setHintRes(String hintText) {
        // Null is stored too, so applyHintRes stops reusing an older key; hintResId is not
        // cleared, so an earlier id above zero still wins on the next reapply.
        this.hintText = hintText;

        if (hintText == null) return;

        if (isInEditMode()) {
            setHint(hintText);
        } else {
            String translation = translator.getTranslation(hintText, hintText);
            setHint(translation);
        }
    }
}
