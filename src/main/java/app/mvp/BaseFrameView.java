/*
 * Base screen view that passes most dialog, loading, error and lifecycle calls on to the Context
 * hosting it. That Context must implement ViewContract. While the view is attached to a window, it
 * listens on the default event bus and hands each CodeEvent's code to onEventCode for subclasses.
 * Strings come from the injected StringResources, or from Android resources in the layout editor.
 * Saved state goes through ViewStateHelper both ways.
 */
package app.mvp;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solera.defrag.ViewStack;

import app.events.CodeEvent;
import app.events2.PopupDialog;
import app.events2.ProgressDialog;
import app.language.StringResources;

import io.reactivex.disposables.Disposable;

import lv.tele2.app.common.DialogPresenter;
import lv.tele2.app.common.Tele2Dialog;
import lv.tele2.app.main.overview.credit.WheelSpinnerDialog;
import lv.tele2.app.utils.DisposableUtils;
import lv.tele2.app.utils.DefaultEventBus;

import state.ViewStateHelper;

import timber.log.Timber;

/**
 * UI container and view controller
 */
public abstract class BaseFrameView extends FrameLayout implements BaseView {

    protected Disposable subscription;
    /**
     * The cast runs while the view is being constructed, so a Context that doesn't implement
     * ViewContract throws ClassCastException there.
     */
    private final ViewContract host = (ViewContract) getContext();
    /**
     * Set by ResourceInjector.setResourceProvider; getString reads it outside edit mode, so it
     * must be set before the first such call.
     */
    public StringResources resourceProvider;

    public BaseFrameView(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public BaseFrameView(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    public boolean isStackReady() {
        // An IllegalStateException from the stack is logged and reported as not ready; a parent
        // that isn't a ViewStack still throws from the cast in getViewStack.
        try {
            return getViewStack().isReady();
        } catch (IllegalStateException e) {
            Timber.d(e);
            return false;
        }
    }

    private void handleEvent(final Object event) throws Exception {
        // Events other than CodeEvent are ignored.
        if (event instanceof CodeEvent) {
            final int code = ((CodeEvent) event).getCode();
            onEventCode(code);
        }
    }

    /**
     * Empty hook, called with the code of each CodeEvent received while the view is attached.
     */
    protected void onEventCode(final int code) {

    }

    @Override
    public boolean showError(final Throwable throwable,
                             final String stringMessage) {
        // Goes to the host's handleErrorWithView with this view and returns the host's answer.
        return host.handleErrorWithView(this, throwable, stringMessage);
    }

    @Override
    public String getString(final int id) {
        // In the layout editor the string comes from the Context's resources, so resourceProvider
        // need not be set there.
        if (isInEditMode()) {
            return getContext().getResources().getString(id);
        }
        return resourceProvider.getString(id);
    }

    public ProgressDialog getTele2ProgressDialog() {
        return null;
    }

    public ViewStack getViewStack() {
        return (ViewStack) getParent();
    }

    @Override
    public void onFatalError(final Throwable throwable, final String stringMessage) {
        host.showError(this, throwable, stringMessage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new subscription is made on each attach and disposed on detach, so reattaching doesn't
        // leave a second listener running.
        subscription = DefaultEventBus.getInstance()
                .subscribe(event -> handleEvent(event));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching pauses the host before the bus subscription is dropped.
        host.onPause();
        DisposableUtils.dispose(subscription);
    }

    @Override
    public void onRestoreInstanceState(final Parcelable state) {
        // The incoming state passes through ViewStateHelper.restoreState, and FrameLayout restores
        // from its result, mirroring saveState below.
        super.onRestoreInstanceState(ViewStateHelper.restoreState(this, state));
    }

    @Override
    public Parcelable onSaveInstanceState() {
        return ViewStateHelper.saveState(this, super.onSaveInstanceState());
    }

    /**
     * From here down, each method forwards to the method of the same name on the host Context.
     */
    @Override
    public void onPause() {
        host.onPause();
    }

    @Override
    public void onResume() {
        host.onResume();
    }

    @Override
    public void setDialog(Tele2Dialog dialog) {
        host.setDialog(dialog);
    }

    @Override
    public void setDialog(PopupDialog confirmationDialog) {
        host.setDialog(confirmationDialog);
    }

    @Override
    public void setDialog(WheelSpinnerDialog creditTypeQuestionDialog) {
        host.setDialog(creditTypeQuestionDialog);
    }

    @Override
    public void onShow() {
        host.onShow();
    }

    @Override
    public void onHide() {
        host.onHide();
    }

    @Override
    public void showMessage(final String message) {
        host.showMessage(message);
    }

    @Override
    public DialogPresenter getTele2Dialogs() {
        return host.getTele2Dialogs();
    }

    @Override
    public void setupWindow() {
        host.setupWindow();
    }

    @Override
    public void clearDialogs() {
        host.clearDialogs();
    }

    @Override
    public void dismissDialogs() {
        host.dismissDialogs();
    }

    @Override
    public void showLoading() {
        host.showLoading();
    }

    @Override
    public void hideLoading() {
        host.hideLoading();
    }

    @Override
    public boolean handleErrorWithView(final BaseView view, final Throwable throwable, final String message) {
        return host.handleErrorWithView(view, throwable, message);
    }

    @Override
    public void showError(final BaseView view, final Throwable throwable, final String message) {
        host.showError(view, throwable, message);
    }
}
