package lv.tele2.app.entities.enums;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public enum GrandType {
    @SerializedName("session_auth") SESSION_AUTH,
    @SerializedName("client_credentials") CLIENT_CREDENTIALS;

    /**
     * Returns the SerializedName value, e.g. SESSION_AUTH -> "session_auth", and falls back to name() if no
     * such annotation exists. Enum constants are public fields, so getField always finds them.
     */
    @Override
    public String toString() {
        try {
            Field field = GrandType.class.getField(name());
            Annotation[] annotations = field.getAnnotations();

            for (Annotation annotation : annotations) {
                if (annotation.annotationType() == SerializedName.class) {
                    return ((SerializedName) annotation).value();
                }
            }
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }

        return super.toString();
    }
}
