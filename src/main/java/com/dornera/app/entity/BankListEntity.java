/*
 * Serializable holder of bank cards: a masked ID card number and a masked real name alongside a
 * list of card rows.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class BankListEntity implements Serializable {

    private String idCardMask;
    /**
     * Element type is the nested ListBean; the field is null if never set.
     */
    private List<BankListEntity.ListBean> list;
    private String realNameMask;

    public String getIdCardMask() {
        return idCardMask;
    }

    public List<BankListEntity.ListBean> getList() {
        return list;
    }

    public String getRealNameMask() {
        return realNameMask;
    }

    /**
     * One card row holding logo, bank name, background colour, card id and type, and masked card
     * and mobile numbers; the select flag is the only field with a setter.
     */
    public static class ListBean implements Serializable {
        private String backgroundColor;
        private String bankLogo;
        private String bankName;
        private String cardId;
        private String cardNoMask;
        private String cardType;
        private String mobileMask;
        /**
         * Primitive boolean, so a row starts unselected until setSelect is called.
         */
        private boolean select;

        public String getBackgroundColor() {
            return backgroundColor;
        }

        public String getBankLogo() {
            return bankLogo;
        }

        public String getBankName() {
            return bankName;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCardNoMask() {
            return cardNoMask;
        }

        public String getCardType() {
            return cardType;
        }

        public String getMobileMask() {
            return mobileMask;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
