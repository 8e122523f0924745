/*
 * Holds the referral codes payload as a plain list of items.
 */
package lv.tele2.app.entities.referral

class ReferralCodesResponse : ArrayList<ReferralCodesResponseItem>()
