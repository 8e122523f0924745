/*
 * Maps a message's type to a banner action type, returning UNKNOWN for any type other than link
 * click, info or SMS action.
 */
package lv.tele2.app.main.marketing;

import lv.tele2.app.entities.MarketingMessageEntity;
import lv.tele2.app.entities.MarketingMessageType;

public class BannerTypeMapper {

    public BannerType toBannerType(MarketingMessageEntity item) {
        // A message whose type is null throws here.
        if (item.getType().equals(MarketingMessageType.LINK_CLICK)) {
            return BannerType.LINK;
        } else if (item.getType().equals(MarketingMessageType.INFO)) {
            return BannerType.INFO;
        } else if (item.getType().equals(MarketingMessageType.SMS_ACTION)) {
            return BannerType.SMS_ACTION;
        }
        return BannerType.UNKNOWN;
    }

    public enum BannerType {
        UNKNOWN, LINK, INFO, SMS_ACTION
    }
}
