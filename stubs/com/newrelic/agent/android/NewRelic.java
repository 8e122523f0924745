// Stand-in for the New Relic Android agent (com.newrelic.agent:android-agent), which Maven
// Central does not serve. The agent only reports to New Relic's service, so start() does nothing.
package com.newrelic.agent.android;

import android.content.Context;

public final class NewRelic {
    private NewRelic() {
    }

    public static NewRelic withApplicationToken(String applicationToken) {
        return new NewRelic();
    }

    /** Would start monitoring and reporting; there is no service here, so nothing starts. */
    public void start(Context context) {
    }
}
