/*
 * Pairs a subscription id with its purchase receipt data, both held as strings through plain
 * accessors.
 */
package com.obtezo.model;

public class ReceiptPurchaseDataObject {
    String subScribeId;
    String receiptData;

    public String getSubScribeId() {
        return subScribeId;
    }

    public void setSubScribeId(String subScribeId) {
        this.subScribeId = subScribeId;
    }

    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }
}
