/*
 * Every put writes straight into the Bundle given to the constructor and returns the same builder,
 * so calls chain. build and getBundle both return that very Bundle, so later puts still change
 * what callers already hold.
 */
package lv.tele2.app.utils;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Fills a Bundle in one chain, for controller arguments.
 */
public class BundleBuilder {

    private final Bundle bundle;

    /**
     * The caller's Bundle is filled in place; with a null bundle the first put throws a
     * NullPointerException.
     */
    public BundleBuilder(Bundle bundle) {
        this.bundle = bundle;
    }

    public BundleBuilder putSerializable(String key, Serializable value) {
        bundle.putSerializable(key, value);
        return this;
    }

    public BundleBuilder putParcelable(String key, Parcelable value) {
        bundle.putParcelable(key, value);
        return this;
    }

    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putInt(String key, int value) {
        bundle.putInt(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }

    public Bundle build() {
        return bundle;
    }

    public Bundle getBundle() {
        return bundle;
    }
}
