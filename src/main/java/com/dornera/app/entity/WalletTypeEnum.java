package com.dornera.app.entity;

/**
 * Wallet (currency) types. The value is the walletType / priceType number the API uses; the name
 * is the currency's display name from Constants.
 */
public enum WalletTypeEnum {
    /** 星币 */
    STAR_COIN(11),
    /** 钻石 */
    STAR_DIAMOND(12),
    /** 星元 */
    STAR_YUAN(13),
    /** 星辰 */
    STAR_CHEN(14),
    /** 粉钻 */
    PINK_DIAMOND(15),
    /** 冻结粉钻 */
    PINK_DIAMOND_FREEZE(16),
    /** 冻结金币 */
    GOLD_COINS_FREEZE(17);

    private final int value;

    WalletTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        switch (this) {
            case STAR_DIAMOND:
            case PINK_DIAMOND:
            case PINK_DIAMOND_FREEZE:
                return Constants.COIN_NAME_INCOME;
            case STAR_YUAN:
                return Constants.COIN_NAME_YUAN;
            case STAR_CHEN:
                return Constants.COIN_NAME_CHEN;
            case GOLD_COINS_FREEZE:
                return Constants.COIN_NAME_GOLD;
            default:
                return Constants.COIN_NAME;
        }
    }

    /**
     * The type with this value; an unknown value is taken as STAR_COIN, the app's main currency.
     */
    public static WalletTypeEnum toEnum(int value) {
        for (WalletTypeEnum type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return STAR_COIN;
    }
}
