/*
 * Checked exception with no fields, recognised only by its type.
 */
package lv.tele2.app.main.bills.bank.banklist;

public class WrongPaymentAmount extends Exception {
}
