// Stand-in for the Buglife SDK (com.buglife.sdk:buglife-android, not served by Maven Central).
// Buglife only sends bug reports to its service, which is not here, so these calls do nothing.
package com.buglife.sdk;

import android.app.Application;

public final class Buglife {
    private Buglife() {
    }

    public static void initWithApiKey(Application application, String apiKey) {
    }

    public static void setInvocationMethod(InvocationMethod invocationMethod) {
    }

    public static void setUserIdentifier(String identifier) {
    }

    public static void setInputFields(InputField... inputFields) {
    }

    public static void addAttachment(FileAttachment attachment) {
    }
}
