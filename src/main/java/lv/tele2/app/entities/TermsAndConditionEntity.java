/*
 * Read-only title and content text filled by Gson from the Title and Content keys; each is null
 * when its key is missing.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TermsAndConditionEntity implements Serializable {

    @SerializedName("Content")
    String content;

    @SerializedName("Title")
    String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
