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

    // The SDK's own names and listener types for the calls below are not known here; the app
    // hands over its reports address, privacy text, token provider and reporter, which this
    // stand-in has no service to use with.
    public static void setApiUrl(String url) {
    }

    public static void setPrivacyPolicyText(String text) {
    }

    public static void setTokenProvider(Object tokenProvider) {
    }

    public static void setBugReporter(Object reporter) {
    }
}
