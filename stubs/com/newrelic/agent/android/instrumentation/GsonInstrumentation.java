// Stand-in for the New Relic agent's GsonInstrumentation (com.newrelic.agent:android-agent, not
// served by Maven Central). The agent times the Gson calls; here they are made directly.
package com.newrelic.agent.android.instrumentation;

import com.google.gson.Gson;

public final class GsonInstrumentation {
    private GsonInstrumentation() {
    }

    public static String toJson(Gson gson, Object src) {
        return gson.toJson(src);
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }
}
