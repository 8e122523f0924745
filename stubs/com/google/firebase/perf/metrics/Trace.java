// Stand-in for Firebase Performance Monitoring's Trace (com.google.firebase:firebase-perf, not
// served by Maven Central). It keeps its name; timing is only reported to Firebase, so start and
// stop do nothing.
package com.google.firebase.perf.metrics;

public class Trace {
    private final String name;

    public Trace(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void start() {
    }

    public void stop() {
    }
}
