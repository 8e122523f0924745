package lv.tele2.app.entities.enums;

import ce.c_2;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public enum GrandType {
    @c_2("session_auth") SESSION_AUTH,
    @c_2("client_credentials") CLIENT_CREDENTIALS;

    /**
     * Returns the c_2 value, e.g. SESSION_AUTH -> "session_auth", and falls back to name() if no
     * such annotation exists. Enum constants are public fields, so getField always finds them.
     */
    @Override
    public String toString() {
        try {
            Field field = GrandType.class.getField(name());
            Annotation[] annotations = field.getAnnotations();

            for (Annotation annotation : annotations) {
                if (annotation.annotationType() == c_2.class) {
                    return ((c_2) annotation).value();
                }
            }
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }

        return super.toString();
    }
}
