/*
 * Pairs a number with an alias and a local enabled flag, and equality and hashing depend on msisdn
 * alone.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LorraNexEntity implements Serializable {
    @SerializedName("Msisdn")
    String msisdn;

    @SerializedName("Alias")
    String alias;

    /**
     * Starts false and takes no part in equals or hashCode.
     */
    public boolean enabled = false;

    public LorraNexEntity(String msisdn, String alias){
        this.msisdn = msisdn;
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        // Alias and enabled are ignored; two separate instances whose msisdn is null are never
        // equal.
        if( obj instanceof LorraNexEntity){
            return this.msisdn != null
                && this.msisdn.equals(((LorraNexEntity) obj).msisdn);
        }else{
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Agrees with equals: equal msisdn values give equal hashes, and a null msisdn hashes to
        // 0.
        return msisdn != null ? msisdn.hashCode() : 0;
    }

    public String getMsisdn() {
        return msisdn;
    }
}
