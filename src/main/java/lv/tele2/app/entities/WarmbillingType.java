/*
 * Defines usage categories read from JSON through Gson's SerializedName values, each paired with a
 * string resource id for its label. getStringId supplies that label, and getDefaultType folds
 * related categories onto one shared constant, so the data, video, MMS and voice variants can be
 * grouped together.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import com.npdconcept.android.tele2.postpaid.R;

public enum WarmbillingType {
    @SerializedName("DateDomestic") DATE_DOMESTIC(R.string.data_domestic),
    @SerializedName("DataDomestic") DATA_DOMESTIC(R.string.data_domestic),
    @SerializedName("DataRoaming") DATA_ROAMING(R.string.data_roaming),
    @SerializedName("MMSOnnet") MMS_ONNET(R.string.mms_onnet),
    @SerializedName("MMSOffnet") MMS_OFFNET(R.string.mms_offnet),
    @SerializedName("Premiumcalls") PREMIUM_CALLS(R.string.premium_calls),
    @SerializedName("SMSInternational") SMS_INTERNATIONAL(R.string.sms_international),
    @SerializedName("SMSOffnet") SMS_OFFNET(R.string.sms_offnet),
    @SerializedName("SMSOnnet") SMS_ONNET(R.string.sms_onnet),
    @SerializedName("SMSPremium") SMS_PREMIUM(R.string.sms_premium),
    @SerializedName("SMSRoaming") SMS_ROAMING(R.string.sms_roaming),
    @SerializedName("VideoOnnet") VIDEO_ONNET(R.string.video_offnet),
    @SerializedName("VideoOffnet") VIDEO_OFFNET(R.string.video_offnet),
    @SerializedName("VideoInternational") VIDEO_INTERNATIONAL(R.string.video_offnet),
    @SerializedName("VoiceFree") VOICE_FREE(R.string.voice_offnet),
    @SerializedName("VoiceInternational") VOICE_INTERNATIONAL(R.string.voice_international),
    @SerializedName("VoiceOffnet") VOICE_OFFNET(R.string.voice_offnet),
    @SerializedName("VoiceOffnetBig") VOICE_OFFNET_BIG(R.string.voice_offnet_big),
    @SerializedName("VoiceOnnet") VOICE_ONNET(R.string.voice_onnet),
    @SerializedName("VoiceRoamingMOC") VOICE_ROAMING_MOC(R.string.voice_roaming_moc),
    @SerializedName("VoiceRoamingMTC") VOICE_ROAMING_MTC(R.string.voice_roaming_mtc),
    @SerializedName("InternalCalls") VOICE_INTERNAL_CALLS(R.string.voice_internal_calls),
    @SerializedName("ZZRefill") ZZ_REFILL(R.string.zz_refill),
    @SerializedName("DatausageinEEAEU") DATA_USAGE_IN_EEA_EU(R.string.data_usage_in_eea_eu),
    /**
     * Has no SerializedName value. getDefaultType() returns it unchanged.
     */
    UNKNOWN(R.string.unknown);

    /**
     * Android string resource id for the label. Several constants share one: VIDEO_ONNET,
     * VIDEO_OFFNET and VIDEO_INTERNATIONAL all use video_offnet. Compare constants, not ids, to
     * tell categories apart.
     */
    private final int stringId;

    WarmbillingType(int stringId) {
        this.stringId = stringId;
    }

    /**
     * Returns the group representative for this constant. DATE_DOMESTIC and DATA_USAGE_IN_EEA_EU
     * give DATA_DOMESTIC, the two other video kinds give VIDEO_OFFNET, MMS_ONNET gives MMS_OFFNET,
     * and VOICE_OFFNET_BIG, VOICE_FREE and VOICE_ONNET give VOICE_OFFNET.
     */
    public WarmbillingType getDefaultType() {
        switch (this) {
            case DATE_DOMESTIC:
            case DATA_USAGE_IN_EEA_EU:
                return DATA_DOMESTIC;
            case VIDEO_INTERNATIONAL:
            case VIDEO_ONNET:
                return VIDEO_OFFNET;
            case MMS_ONNET:
                return MMS_OFFNET;
            // SMS_OFFNET and SMS_ONNET are listed yet map to themselves, the same result the
            // default branch gives, so the two SMS kinds stay separate, unlike the MMS pair.
            case SMS_OFFNET:
                return SMS_OFFNET;
            case SMS_ONNET:
                return SMS_ONNET;
            case VOICE_OFFNET_BIG:
            case VOICE_FREE:
            case VOICE_ONNET:
                return VOICE_OFFNET;
            // Example: VOICE_ROAMING_MOC matches no case and returns itself, so roaming voice is
            // never merged into VOICE_OFFNET.
            default:
                return this;
        }
    }

    public int getStringId() {
        return stringId;
    }
}
