// Stand-in for the New Relic agent's OkHttp3Instrumentation (com.newrelic.agent:android-agent, not
// served by Maven Central). The agent tags the request for monitoring; here it is only built.
package com.newrelic.agent.android.instrumentation.okhttp3;

import okhttp3.Request;

public final class OkHttp3Instrumentation {
    private OkHttp3Instrumentation() {
    }

    public static Request build(Request.Builder builder) {
        return builder.build();
    }
}
