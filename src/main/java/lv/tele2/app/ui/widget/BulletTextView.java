/*
 * A row widget that inflates a title, an optional hint, a bullet image and an info bubble, and
 * configures them once from attributes in the constructor. The bubble can open a URL through an
 * ACTION_VIEW intent or build an info dialog from a text resource. The dialog attribute is read
 * second, so when both are set its listener replaces the URL one. Texts go through the injected
 * translator, or through plain resources in the layout editor. Any dialog reference is dismissed
 * and cleared when the view detaches.
 */
package lv.tele2.app.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;


import app.language.StringResources;

import lv.tele2.app.Tele2App;
import lv.tele2.app.common.Tele2Dialog;

import timber.log.Timber;

public class BulletTextView extends LinearLayout
{

  @BindView(R.id.title)
  Tele2TextView titleView;

  @BindView(R.id.hint)
  Tele2TextView hintView;

  @BindView(R.id.bullet)
  ImageView bulletView;

  @BindView(R.id.info_bubble)
  ImageView infoBubbleView;

  /**
   * Null in edit mode; resolveText avoids it there.
   */
  StringResources translator;

  /**
   * At most one dialog is held; showInfoDialog dismisses the previous one first.
   */
  private Tele2Dialog infoDialog;

  public BulletTextView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }

  public BulletTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    inflate(getContext(), R.layout.widget_icon_text_view, this);
    // Binding must come before applyAttributes, which writes to the bound child views.
    ButterKnife.bind(this, this);

    if (!isInEditMode())
    {
      Tele2App.getAppComponent(getContext()).inject(this);
    }

    applyAttributes(attrs);
  }

  /**
   * Used for both the URL and the dialog strings so that the editor preview does not touch the
   * null translator.
   */
  private String resolveText(int textId) {
    if (isInEditMode())
      return getResources().getString(textId);
    return translator.getString(textId);
  }

  private void applyAttributes(AttributeSet attrs)
  {
    if (attrs == null)
      return;

    TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BulletTextView, 0, 0);
    try {
      // Index 5 is a title resource; when it is absent, the literal string at index 4 is passed
      // instead, which may be null.
      int titleRes = a.getResourceId(5, 0);
      if (titleRes > 0)
        titleView.setTextRes(titleRes);
      else
        titleView.setTextRes(a.getString(4));

      final int infoUrlResId = a.getResourceId(2, 0);
      if (infoUrlResId > 0) {
        try {
          String url = resolveText(infoUrlResId);
          // A null or empty URL leaves the bubble without a URL listener and without changing its
          // visibility.
          if (!TextUtils.isEmpty(url)) {
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));

            infoBubbleView.setOnClickListener(v -> launchIntent(intent, v));
            infoBubbleView.setVisibility(VISIBLE);
          }
        } catch (NullPointerException | ActivityNotFoundException e) {
          Timber.d(e);
        }
      }

      // Applied after the URL block, so if both attributes exist, a click goes to the dialog.
      final int infoDialogRes = a.getResourceId(3, 0);
      if (infoDialogRes > 0) {
        infoBubbleView.setOnClickListener((v) -> onInfoBubbleClicked(infoDialogRes, v));
        infoBubbleView.setVisibility(VISIBLE);
      }

      // Without a hint resource the hint is GONE, so it takes no space in the row.
      int hintRes = a.getResourceId(0, 0);
      if (hintRes > 0) {
        hintView.setTextRes(hintRes);
        hintView.setVisibility(VISIBLE);
      } else {
        hintView.setVisibility(GONE);
      }

      int bulletRes = a.getResourceId(1, 0);
      // Without this resource the bullet keeps the image from the inflated layout.
      if (bulletRes > 0)
        bulletView.setImageResource(bulletRes);
    }
    finally {
      a.recycle();
    }
  }

  private void launchIntent(Intent intent, View anchorView)
  {
    try {
      // A missing handler for the URL is logged and the click has no other effect.
      getContext().startActivity(intent);
    } catch (ActivityNotFoundException e) {
      Timber.d(e);
    }
  }

  private void onInfoBubbleClicked(final int infoTextRes, View anchorView)
  {
    showInfoDialog(infoTextRes);
  }

  public void dismissInfoDialog()
  {
    if (infoDialog != null) {
      infoDialog.dismiss();
      infoDialog = null;
    }
  }

  @Override
  protected void onDetachedFromWindow()
  {
    super.onDetachedFromWindow();
    // Prevents the dialog reference from outliving the view's window.
    dismissInfoDialog();
  }

  private void onInfoDialogDismissed(Tele2Dialog dialog)
  {
    // The positive button goes through dismissInfoDialog so that the held reference is cleared
    // too.
    dismissInfoDialog();
  }

  private void showInfoDialog(final int infoTextRes)
  {
    // Dismisses any earlier dialog first, so repeated bubble clicks never leave an older one open.
    dismissInfoDialog();
    infoDialog = new Tele2Dialog.Builder(getContext()).setMessage(resolveText(infoTextRes))
        .setPositiveButton(resolveText(R.string.close), this::onInfoDialogDismissed)
        .create();
  }
}
