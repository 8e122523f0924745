package lv.tele2.app.auth.manual.suggestion;

import adapter.BaseViewHolder;

/**
 * Holder whose constructor passes null for both BaseViewHolder arguments.
 */
class MsisdnSuggestionItem$ViewHolder extends BaseViewHolder {
  protected MsisdnSuggestionItem$ViewHolder() {
    super(null, null);
  }
}
