/*
 * Lists three kasko kinds with no serialized names or data.
 */
package lv.tele2.app.entities.enums;

public enum KaskoType {
    STANDARD,
    MINI,
    MASTER
}
