package lv.tele2.app.entities;

import ce.c_2;

/**
 * Write-only holder with setters and no getters. Both fields start null.
 */
public class InsuranceRequestObject {
    @c_2("cstm_fields")
    CstmObject cstmObject;

    @c_2("product_id")
    Long productId;

    public InsuranceRequestObject() {}

    public void setCstmObject(CstmObject cstmObject) {
        this.cstmObject = cstmObject;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }
}
