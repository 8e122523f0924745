/*
 * A checkbox that takes its label from an injected string translator rather than straight from
 * resources. The constructor only records the android:text resource id. onFinishInflate applies
 * it, and each select event received while the view is attached applies it again, so the label
 * follows the translator's current strings. Labels containing "http" are rendered as HTML with
 * clickable links. In the layout editor injection is skipped and the plain resource is used.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.language.StringResources;

import lv.tele2.app.Tele2App;
import lv.tele2.app.utils.DisposableUtils;

import timber.log.Timber;

import app.events2.EventSubscriptions;

/**
 * Extension of a standard {@link android.widget.CheckBox}.
 */
public class AppCheckBox extends AppCompatCheckBox
{

  /**
   * Currently set text resource ID.
   */
  private int textResId;

  /**
   * Injected in the constructor except in edit mode, where it stays null.
   */
  StringResources translator;

  /**
   * Exists only between attach and detach; a detached view ignores select events.
   */
  private io.reactivex.disposables.Disposable textSubscription;

  public AppCheckBox(Context context, AttributeSet attrs)
  {
    this(context, attrs, android.R.attr.checkboxStyle);
  }

  public AppCheckBox(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    // The editor preview has no app component, so injection is skipped and setTextRes falls back
    // to the resource itself.
    if (!isInEditMode()) {
      Tele2App.getAppComponent(getContext()).inject(this);
    }
    readTextResId(attrs);
  }

  /**
   * Reads the {@code @android:attr/text} resource ID but does not
   * set the text to prevent calling {@link #setText(CharSequence)}.
   */
  private void readTextResId(AttributeSet attrs)
  {
    if (attrs == null)
      return;
    TypedArray ta = null;
    try {
      ta = getContext().obtainStyledAttributes(attrs, ATTRS);
      // Yields -1 when android:text is absent or is a literal string rather than a resource
      // reference; setTextRes then records it and does nothing.
      textResId = ta.getResourceId(ATTR_TEXT, -1);
    } finally {
      if (ta != null) {
        ta.recycle();
      }
    }
  }

  private void applyTextRes() {
    if (textResId > 0)
      setTextRes(textResId);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!isInEditMode()) {
      // Each select event reruns applyTextRes with the stored id, so a text set directly through
      // setText is overwritten on the next event.
      textSubscription = EventSubscriptions.subscribeToSelect(this::applyTextRes);
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    DisposableUtils.dispose(textSubscription);
  }

  @Override
  protected void onFinishInflate()
  {
    super.onFinishInflate();
    setTextRes(textResId);
  }

  /**
   * Looks up resource with the given ID
   * and injects looked up value into text View.
   * @param textResId target resource ID
   */
  public void setTextRes(int textResId)
  {
    this.textResId = textResId;
    // The id is stored before this check, so a zero or negative id also stops later select events
    // from reapplying text.
    if (textResId <= 0)
      return;
    if (isInEditMode()) {
      setText(textResId);
      return;
    }
    String text = translator.getString(textResId);
    if (text != null) {
      // Any translated text containing "http" is parsed as HTML and made clickable; text without
      // it is set as plain text.
      if (text.contains("http")) {
        setText(Html.fromHtml(text));
        setMovementMethod(LinkMovementMethod.getInstance());
        return;
      }

      setText(text);
    } else {
      // Leaves the previously shown text in place.
      Timber.w("translation was not found");
    }
  }

  private static final int ATTR_TEXT = 0;

  /**
   * Holds only android:text, so ATTR_TEXT is index 0 of this array.
   */
  private static final int[] ATTRS = {android.R.attr.text};

}
