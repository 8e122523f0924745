package lv.tele2.app.entities

import ce.c_2

import java.io.Serializable

/**
 * Tag strings differ from constant names, e.g. "Link" for LINK_CLICK.
 */
enum class MarketingMessageType : Serializable {
    @c_2("Info")
    INFO,

    @c_2("Link")
    LINK_CLICK,

    @c_2("Sms")
    SMS_ACTION
}
