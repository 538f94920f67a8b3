/*
 * Carries bank-card details as six strings: bank name, card id, card number, ID card, mobile and
 * real name. It is a mutable serializable bean. The getters return values exactly as set, with no
 * masking or formatting, so any display that hides part of cardNo, idCard or mobile has to do that
 * itself.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class UnbindBankEntity implements Serializable {
    /**
     * bankName	String	bank name
     cardId	String	card id
     cardNo	String	cardNo
     idCard	String	ID card
     mobile	String	mobile
     realName	String	real name
     */
    private String bankName;
    /**
     * cardId and cardNo are separate fields, and nothing here links or checks them against each
     * other.
     */
    private String cardId;
    private String cardNo;
    private String idCard;
    private String mobile;
    private String realName;

    public String getBankName() {
        return bankName;
    }

    public String getCardId() {
        return cardId;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getMobile() {
        return mobile;
    }

    public String getRealName() {
        return realName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
