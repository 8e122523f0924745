// Stand-in for the Buglife SDK (com.buglife.sdk:buglife-android, not served by Maven Central).
// How the user opens the bug reporter.
package com.buglife.sdk;

public enum InvocationMethod {
    NONE, SHAKE, SCREENSHOT
}
