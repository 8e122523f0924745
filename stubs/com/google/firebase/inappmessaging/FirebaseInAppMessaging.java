// Stand-in for Firebase In-App Messaging (com.google.firebase:firebase-inappmessaging), which
// Maven Central does not serve. Events only trigger campaigns held by Firebase's service, which
// is not here, so triggerEvent does nothing.
package com.google.firebase.inappmessaging;

public final class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private FirebaseInAppMessaging() {
    }

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
    }
}
