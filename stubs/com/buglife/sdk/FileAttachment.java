// Stand-in for the Buglife SDK (com.buglife.sdk:buglife-android, not served by Maven Central).
// A file to attach to a bug report, with its MIME type.
package com.buglife.sdk;

import java.io.File;

public class FileAttachment {
    private final File file;
    private final String mimeType;
    private final boolean deleteAfterSending;

    public FileAttachment(File file, String mimeType, boolean deleteAfterSending) {
        this.file = file;
        this.mimeType = mimeType;
        this.deleteAfterSending = deleteAfterSending;
    }
}
