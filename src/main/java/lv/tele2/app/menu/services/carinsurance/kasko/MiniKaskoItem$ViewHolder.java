/*
 * FlexibleViewHolder subclass with one protected constructor passing null view and adapter.
 */
package lv.tele2.app.menu.services.carinsurance.kasko;

import eu.davidea.viewholders.FlexibleViewHolder;

class MiniKaskoItem$ViewHolder extends FlexibleViewHolder {

    protected MiniKaskoItem$ViewHolder() {
        super(null, null);
    }
}
