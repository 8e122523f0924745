/*
 * Tele2Dialog subclass whose constructor passes null to its parent.
 */
package lv.tele2.app.common;

public class Tele2WebDialog extends Tele2Dialog {

    protected Tele2WebDialog() {
        super(null);
    }

}
