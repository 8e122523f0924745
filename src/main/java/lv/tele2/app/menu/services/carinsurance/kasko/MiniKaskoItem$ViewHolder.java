package lv.tele2.app.menu.services.carinsurance.kasko;

import holders.ItemViewHolder;

class MiniKaskoItem$ViewHolder extends ItemViewHolder {

    /**
     * Holder built with a null view and a null adapter; it has no bound fields.
     */
    protected MiniKaskoItem$ViewHolder() {
        super(null, null);
    }
}
