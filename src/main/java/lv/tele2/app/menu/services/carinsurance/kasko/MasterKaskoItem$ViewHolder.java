/*
 * FlexibleViewHolder subclass with one protected constructor passing null view and adapter.
 */
package lv.tele2.app.menu.services.carinsurance.kasko;

import eu.davidea.viewholders.FlexibleViewHolder;

class MasterKaskoItem$ViewHolder extends FlexibleViewHolder {

    protected MasterKaskoItem$ViewHolder() {
        super(null, null);
    }
}
