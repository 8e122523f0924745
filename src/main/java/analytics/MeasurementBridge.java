/*
 * Thin wrapper that forwards every analytics call to one injected measurement object, passing each
 * argument through unchanged and returning its result as is. It keeps no state of its own, so call
 * order and threading rules are those of the wrapped object.
 */
package analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.w2_2;

import measurement.EventListener;

import java.util.List;
import java.util.Map;

public class MeasurementBridge {

    private final w2_2 measurement;

    public MeasurementBridge(w2_2 measurement) {
        this.measurement = measurement;
    }

    public void logEvent(
            String origin,
            String event,
            Bundle bundle) {
        measurement.F(origin, event, bundle);
    }

    public List<Bundle> getConditionalUserProperties(
            String origin,
            String pattern) {
        return measurement.z(origin, pattern);
    }

    public int getMaxUserProperties(String appId) {
        return measurement.o(appId);
    }

    public Map<String, Object> getUserProperties(
            String origin,
            String pattern,
            boolean includeInternalProperties) {
        return measurement.A(origin, pattern, includeInternalProperties);
    }

    public void clearConditionalUserProperty(
            String origin,
            String name,
            Bundle bundle) {
        measurement.I(origin, name, bundle);
    }

    public void registerEventListener(AnalyticsEventListener listener) {
        measurement.b(listener);
    }

    public void setConditionalUserProperty(Bundle bundle) {
        measurement.c(bundle);
    }

    public void setUserProperty(
            String origin,
            String name,
            Object value) {
        // The wrapped call takes a fourth flag that this bridge always sets to true; callers
        // cannot choose another value.
        measurement.g(origin, name, value, true);
    }

    public final void setDataCollectionEnabled(boolean enabled) {
        measurement.e(enabled);
    }

    /**
     * Marker interface with no members of its own, so listeners registered through
     * registerEventListener are plain EventListener implementations under a local type name.
     */
    public interface AnalyticsEventListener extends EventListener {
    }
}
