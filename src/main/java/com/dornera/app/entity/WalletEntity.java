/*
 * Wraps the list of wallet balances, one Item per walletType.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class WalletEntity implements Serializable {

    private List<WalletEntity.Item> walletItems;

    public List<WalletEntity.Item> getWalletItems() {
        return walletItems;
    }

    /**
     * walletType is the number that WalletTypeEnum.toEnum maps to a currency, and unknown numbers
     * fall back to STAR_COIN. balance is a whole-number long.
     */
    public static class Item implements Serializable {
        private long balance;
        private int walletType;

        public long getBalance() {
            return balance;
        }

        public int getWalletType() {
            return walletType;
        }
    }
}
