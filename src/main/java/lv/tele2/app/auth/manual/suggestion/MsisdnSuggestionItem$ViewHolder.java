/*
 * Row holder for the suggestion list, extending FlexibleAdapter's FlexibleViewHolder with null
 * arguments.
 */
package lv.tele2.app.auth.manual.suggestion;

import eu.davidea.viewholders.FlexibleViewHolder;

class MsisdnSuggestionItem$ViewHolder extends FlexibleViewHolder {
  protected MsisdnSuggestionItem$ViewHolder() {
    super(null, null);
  }
}
