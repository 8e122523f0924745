/*
 * Top-level request body that wraps a filled CstmObject under cstm_fields next to a product_id;
 * both start null and are set through the setters before Gson serializes it.
 */
package lv.tele2.app.entities;

import com.google.gson.annotations.SerializedName;

public class InsuranceRequestObject {
    @SerializedName("cstm_fields")
    CstmObject cstmObject;

    @SerializedName("product_id")
    Long productId;

    public InsuranceRequestObject() {}

    public void setCstmObject(CstmObject cstmObject) {
        this.cstmObject = cstmObject;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
