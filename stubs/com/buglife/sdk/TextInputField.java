// Stand-in for the Buglife SDK (com.buglife.sdk:buglife-android, not served by Maven Central).
// A text field of the bug report form; summaryInputField() is the report's summary.
package com.buglife.sdk;

public class TextInputField extends InputField {
    private final String attributeName;
    private boolean multiline;

    public TextInputField(String attributeName) {
        this.attributeName = attributeName;
    }

    public static TextInputField summaryInputField() {
        return new TextInputField("com.buglife.summary");
    }

    public void setMultiline(boolean multiline) {
        this.multiline = multiline;
    }
}
