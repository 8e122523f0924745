/*
 * Button whose label comes from the app's translation provider rather than straight from Android
 * resources, so it can follow in-app language changes. The constructor injects the provider and
 * reads the text resource id, the all-caps flag and a drawable tint from XML. The text is then set
 * when inflation finishes and on every attach, and while the button is attached a
 * language-selection subscription re-applies it. In the layout editor nothing is injected or read.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.npdconcept.android.tele2.postpaid.R;

import app.events2.EventSubscriptions;
import app.language.StringResources;

import lv.tele2.app.Tele2App;
import lv.tele2.app.utils.DisposableUtils;

import timber.log.Timber;

/**
 * Кастом для нашей кнопки
 */
public class Tele2Button extends androidx.appcompat.widget.AppCompatButton {

    StringResources translationProvider;

    private io.reactivex.disposables.Disposable subscription;

    /**
     * Holds 0 in the layout editor and -1 when android:text is not a resource reference; the > 0
     * guards treat both as no text to translate.
     */
    private int textResId;

    private boolean allCaps;

    public Tele2Button(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    private void readAttributes(AttributeSet attrs) {
        if (isInEditMode()) return;

        Tele2App.getAppComponent(getContext()).injectTele2Button(this);
        if (attrs != null) {
            TypedArray ta = null;
            try {
                int[] attrsToUse = new int[]{
                        android.R.attr.text,
                        android.R.attr.textAllCaps,
                        R.attr.appDrawableTint
                };
                // Values come back in the order of attrsToUse: index 0 is the text, 1 is
                // textAllCaps and 2 is appDrawableTint.
                ta = getContext().obtainStyledAttributes(attrs, attrsToUse);

                textResId = ta.getResourceId(0, -1);
                allCaps = ta.getBoolean(1, false);

                // Only set the drawable tint if a color is specified.
                int drawableTint = ta.getColor(2, Color.TRANSPARENT);
                // Color.TRANSPARENT is 0, so a fully transparent tint also counts as unset. The
                // tint reaches only the compound drawables already present at construction.
                if (drawableTint != 0) {
                    setDrawableTint(drawableTint);
                }
            } finally {
                if (ta != null) {
                    ta.recycle();
                }
            }
        }
    }

    private void applyText() {
        if (textResId > 0) {
            // All caps is only ever switched on here, never back off.
            if (allCaps) {
                setAllCaps(true);
            }
            setTextRes(textResId);
        }
    }

    private void setDrawableTint(int drawableTint) {
        // The relative array holds the start, top, end and bottom drawables in that order; empty
        // slots are null and are skipped.
        Drawable[] drawables = getCompoundDrawablesRelative();
        if (drawables[0] != null)
            drawables[0].setTint(drawableTint);
        if (drawables[1] != null)
            drawables[1].setTint(drawableTint);
        if (drawables[2] != null)
            drawables[2].setTint(drawableTint);
        if (drawables[3] != null)
            drawables[3].setTint(drawableTint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            subscription = EventSubscriptions.subscribeToSelect(this::applyText);
        }

        if (textResId > 0) {
            setTextRes(textResId);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DisposableUtils.dispose(subscription);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setTextRes(textResId);
    }

    public void setTextRes(int resId) {
        // Ids of 0 or below are ignored. When the provider has no string, the current text stays
        // and a warning is logged.
        if (resId > 0) {
            String translation = translationProvider.getString(resId);
            if (translation != null) {
                setText(translation);
            } else {
                Timber.w("translation was not found");
            }
        }
    }
}
