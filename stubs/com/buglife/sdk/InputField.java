// Stand-in for the Buglife SDK (com.buglife.sdk:buglife-android, not served by Maven Central).
// A field of the bug report form.
package com.buglife.sdk;

public abstract class InputField {
}
