/*
 * Holds one string map per language, and Gson fills the fields from the JSON keys "lv", "en" and
 * "ru". Callers either read one map directly or pass a Language to getTranslations, which picks
 * the map for that language. The class is Serializable, so an instance can also be stored or
 * passed through Java serialization. Any map whose key is missing from the JSON stays null.
 */
package lv.tele2.app.entities.translations;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;

import app.language.Language;

public class Translations implements Serializable {

    @SerializedName("lv")
    private HashMap<String, String> lvTranslations;

    @SerializedName("en")
    private HashMap<String, String> enTranslations;

    @SerializedName("ru")
    private HashMap<String, String> ruTranslations;

    public HashMap<String, String> getEnTranslations() {
        return enTranslations;
    }

    public HashMap<String, String> getLvTranslations() {
        return lvTranslations;
    }

    public HashMap<String, String> getRuTranslations() {
        return ruTranslations;
    }

    /**
     * RU picks the Russian map and EN the English one. Every other language gets the Latvian map.
     */
    public HashMap<String, String> getTranslations(Language language) {
        // A null map for the chosen language is returned as it is, with no fallback to the Latvian
        // map. A null language makes this switch throw NullPointerException.
        switch (language) {
            case RU:
                return ruTranslations;
            case EN:
                return enTranslations;
            default:
                return lvTranslations;
        }
    }

    public void setEnTranslations(HashMap<String, String> enTranslations) {
        this.enTranslations = enTranslations;
    }

    public void setLvTranslations(HashMap<String, String> lvTranslations) {
        this.lvTranslations = lvTranslations;
    }

    public void setRuTranslations(HashMap<String, String> ruTranslations) {
        this.ruTranslations = ruTranslations;
    }

    @Override
    public String toString() {
        return "Translations{" +
                "lvTranslations=" + lvTranslations +
                ", enTranslations=" + enTranslations +
                ", ruTranslations=" + ruTranslations +
                '}';
    }
}
