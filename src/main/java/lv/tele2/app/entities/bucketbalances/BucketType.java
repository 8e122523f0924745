package lv.tele2.app.entities.bucketbalances;

import com.google.gson.annotations.SerializedName;

/**
 * The constant names differ from their SerializedName values: MIN is "Minutes" and DATA is "KB".
 */
public enum BucketType {
    @SerializedName("SMS") SMS,
    @SerializedName("Minutes") MIN,
    @SerializedName("KB") DATA
}
