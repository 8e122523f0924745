/*
 * A banner layout that shows an error message, given either as a string resource id or as plain
 * text, and hides itself when given no message. Showing makes it visible and can slide it down.
 * Hiding slides it up and sets GONE when that animation ends, or sets GONE at once when the banner
 * is not visible or no animation is asked for. XML attributes supply an initial message, an icon
 * and the close button visibility, all applied without animation. A touch released over the close
 * button calls the optional close listener and then hides the banner.
 */
package lv.tele2.app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.npdconcept.android.tele2.postpaid.R;


public class TopNotification extends LinearLayout {
    @BindView(R.id.text) Tele2TextView textView;
    @BindView(R.id.close) View closeButton;
    @BindView(R.id.notification_container) View container;
    private OnClickListener closeClickListener;
    /**
     * Loaded once and reused; the slide-up animation's listener does the actual hiding.
     */
    private final Animation slideDownAnimation, slideUpAnimation;

    public TopNotification(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopNotification(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        inflate(getContext(), R.layout.view_top_notification, this);
        // Must follow the inflate so that the text, close and container views exist before
        // setAttrs uses them.
        ButterKnife.bind(this, this);

        // translationZ is in pixels, so this lifts the banner 10 px above siblings with a lower Z.
        setTranslationZ(10.0F);

        slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_down);
        slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_up);

        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) {
            }

            @Override public void onAnimationEnd(Animation animation) {
                // Hiding waits for the slide-up to finish, so the banner stays visible while it
                // plays.
                setVisibility(GONE);
            }

            @Override public void onAnimationRepeat(Animation animation) {
            }
        });

        setAttrs(attrs);

        // Set after the attributes are applied; setNotificationBackgroundColor can replace it
        // later.
        setBackgroundColor(getContext().getResources().getColor(R.color.CoralRed));
    }

    private void hideOrAnimateOut(boolean withAnimation) {
        // A banner that is already hidden skips the animation, so hiding twice does not replay it.
        if (withAnimation && getVisibility() == VISIBLE) {
            this.startAnimation(slideUpAnimation);
        } else {
            setVisibility(GONE);
        }
    }

    private void setErrorRes(Integer errorId, boolean withAnimation) {
        // Both null and 0 mean no message; setAttrs passes 0 when the XML attribute is missing,
        // which hides the banner at creation.
        if (errorId == null || errorId == 0) {
            hideOrAnimateOut(withAnimation);
        } else {
            // The Integer is unboxed into Tele2TextView's resource-id overload.
            textView.setTextRes(errorId);
            show(withAnimation);
        }
    }

    private void setErrorText(String error, boolean withAnimation) {
        if (error == null) {
            hideOrAnimateOut(withAnimation);
        } else {
            // Goes through Tele2TextView.setText(String), so text containing "http" becomes HTML.
            textView.setText(error);
            show(withAnimation);
        }
    }

    private void show(boolean withAnimation) {
        setVisibility(VISIBLE);
        // Slide-down replays even when the banner is already visible.
        if (withAnimation) startAnimation(slideDownAnimation);
    }

    private void setAttrs(AttributeSet attrs) {
        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TOP_NOTIFICATION, 0, 0);
        try {
            // Index 0 is the initial message, index 1 the icon drawable, and index 2 the close
            // button visibility, visible by default.
            setErrorRes(a.getResourceId(0, 0), false);
            int bgId = a.getResourceId(1, 0);
            if (bgId != 0) setNotificationIcon(bgId);
            setCloseButtonVisibility((a.getBoolean(2, true)) ? VISIBLE : GONE);
        } finally {
            a.recycle();
        }
    }

    // Releasing a touch inside the close button's bounds dismisses the notification
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Built from the close button's position in its parent and compared with the event's
        // coordinates in this view.
        Rect clickedBounds = new Rect(closeButton.getLeft(), closeButton.getTop(), closeButton.getRight(), closeButton.getBottom());
        // Only the release point is checked, so a touch that starts elsewhere and ends on the
        // button still closes the banner.
        if (ev.getAction() == MotionEvent.ACTION_UP && clickedBounds.contains((int) ev.getX(), (int) ev.getY())) {
            if (closeClickListener != null) closeClickListener.onClick(this);
            // The listener runs before hiding; a null message slides the banner out if it is
            // visible.
            setError((String) null);
        }
        // The event is still dispatched to the children, so the close button receives it as well.
        return super.dispatchTouchEvent(ev);
    }

    public View getContainer() {
        return container;
    }

    public void setCloseButtonVisibility(int visibility) {
        closeButton.setVisibility(visibility);
    }

    /**
     * Both public setError overloads animate; only setAttrs uses the path without animation.
     */
    public void setError(Integer errorId) {
        setErrorRes(errorId, true);
    }

    public void setError(String error) {
        setErrorText(error, true);
    }

    public void setNotificationBackgroundColor(int colorId) {
        // The value goes straight to setBackgroundColor, so it must be a color int, not a resource
        // id.
        setBackgroundColor(colorId);
    }

    public void setNotificationIcon(int iconId) {
        // Places the icon at the text's start at its intrinsic size; passing 0 removes it, and the
        // other three sides stay empty.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(iconId, 0, 0, 0);
    }

    public void setOnCloseClick(OnClickListener clickListener) {
        closeClickListener = clickListener;
    }
}
