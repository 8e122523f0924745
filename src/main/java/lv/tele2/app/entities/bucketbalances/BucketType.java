package lv.tele2.app.entities.bucketbalances;

import ce.c_2;

/**
 * The constant names differ from their c_2 values: MIN is "Minutes" and DATA is "KB".
 */
public enum BucketType {
    @c_2("SMS") SMS,
    @c_2("Minutes") MIN,
    @c_2("KB") DATA
}
