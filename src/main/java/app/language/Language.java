/*
 * Supported app languages, each tied to a display-name string resource, with helpers that derive
 * locale codes from the constant name and parse a name back to a constant.
 */
package app.language;

import com.npdconcept.android.tele2.postpaid.R;

import java.util.Locale;

public enum  Language {
    LV(R.string.latvian),
    EN(R.string.english),
    RU(R.string.russian);

    public final int langResId;

    Language(int langResId) {
        this.langResId = langResId;
    }

    public String getLongName() {
        String lowerName = name().toLowerCase(Locale.ROOT);
        // Repeats the code in both cases, so LV gives "lv-LV".
        return String.format("%s-%s", lowerName, lowerName.toUpperCase(Locale.ROOT));
    }

    public String getShortName() {
        return name().toLowerCase();
    }

    public Locale getLocale() {
        return new Locale(name().toLowerCase(Locale.ROOT));
    }

    public static Language fromName(String name) {
        if (name.equalsIgnoreCase(LV.name())) {
            return LV;
        } else if (name.equalsIgnoreCase(EN.name())) {
            return EN;
        } else if (name.equalsIgnoreCase(RU.name())) {
            return RU;
        }
        // Unknown names give null; a null name throws from equalsIgnoreCase.
        return null;
    }
}
