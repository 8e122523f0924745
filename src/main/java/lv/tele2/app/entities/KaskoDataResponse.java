/*
 * Reply that wraps a KaskoSpData object under sp_data alongside a status text; spData also has a
 * setter, so it can be replaced after the reply is read.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class KaskoDataResponse implements Serializable {

    @SerializedName("sp_data")
    private KaskoSpData spData;

    @SerializedName("status_text")
    private String statusText;

    public KaskoDataResponse() {}

    public KaskoSpData getSpData() {
        return this.spData;
    }

    public String getStatusText() {
        return this.statusText;
    }

    public void setSpData(KaskoSpData spData) {
        this.spData = spData;
    }
}
