// Stand-in for the New Relic agent's @Instrumented marker (com.newrelic.agent:android-agent, not
// served by Maven Central). It marks classes the agent's build plugin rewrote; it has no effect.
package com.newrelic.agent.android.instrumentation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Instrumented {
}
