/*
 * Builds a feedback message to send as JSON with lower-case keys. The constructor fixes the
 * version and platform strings, so callers supply only the text.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feedback {

    /**
     * Expose only filters fields when the Gson instance is built with
     * excludeFieldsWithoutExposeAnnotation; all three fields carry it, so each is written either
     * way.
     */
    @Expose
    @SerializedName("feedback")
    String feedback;

    @Expose
    @SerializedName("version")
    String version;

    @Expose
    @SerializedName("platform")
    String platform;


    public Feedback(String feedback) {
        this.feedback = feedback;
        this.version = "2.30.0";
        this.platform = "android";
    }

    public String getFeedback() {
        return feedback;
    }

    public String getPlatform() {
        return platform;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Feedback{");
        sb.append("feedback='").append(feedback).append('\'');
        sb.append(", version='").append(version).append('\'');
        sb.append(", platform='").append(platform).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
