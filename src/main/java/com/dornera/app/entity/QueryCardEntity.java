/*
 * Read-only card lookup result with bank name, card type, and masked id-card number and real name.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class QueryCardEntity implements Serializable {

    private String bankName;
    private String cardType;
    /**
     * Stored as already masked strings; the class does no masking itself.
     */
    private String idCardMask;
    private String realNameMask;

    public String getBankName() {
        return bankName;
    }

    public String getCardType() {
        return cardType;
    }

    public String getIdCardMask() {
        return idCardMask;
    }

    public String getRealNameMask() {
        return realNameMask;
    }
}
