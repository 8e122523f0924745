/*
 * A checked exception with no message or fields, so only its type carries meaning.
 */
package lv.tele2.app.language;

public class TranslationsSyncException extends Exception {
}
