package lv.tele2.app.entities;

import ce.c_2;

import java.io.Serializable;

/**
 * Getters only. Both values stay null until set.
 */
public class TermsAndConditionEntity implements Serializable {

    @c_2("Content")
    String content;

    @c_2("Title")
    String title;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
