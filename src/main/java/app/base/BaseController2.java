/*
 * Conductor controller base that has subclasses build their view in createView, then binds
 * ButterKnife fields to that view and calls onViewBound before returning it; the binding is
 * released again when the view is destroyed.
 */
package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bluelinelabs.conductor.Controller;

public abstract class BaseController2 extends Controller {
    private Unbinder unbinder;

    protected BaseController2() {
    }

    protected BaseController2(Bundle args) {
        super(args);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup container);

    protected void onViewBound(View rootView) {
    }

    protected View inflateAndBind(LayoutInflater inflater, ViewGroup container) {
        View view = createView(inflater, container);
        unbinder = ButterKnife.bind(this, view);
        onViewBound(view);
        return view;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndBind(inflater, container);
    }

    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Unbinding and clearing here drops the view references held by bound fields once the view
        // is gone; the next onCreateView makes a new binding.
        unbinder.unbind();
        unbinder = null;
    }
}
