/*
 * Receives a row's edited alias, the request built from it, its displayed number and row holder.
 */
package app.numbers;

import lv.tele2.app.entities.ChangeAliasRequest;
import lv.tele2.app.entities.LorraNex;

public interface AliasSaveCallback {
    void onSave(
            LorraNex alias,
            ChangeAliasRequest request,
            String msisdn,
            LorraNexItem.ViewHolder holder);
}
