/*
 * Holds client configuration as a tree of serializable objects. At the top level it has page URLs
 * and ids, a ChannelConfig, a list of Forbidden options, a raw liveRates element and a
 * PriceConfig. ChannelConfig in turn holds stream rates, several LiveCategory lists, login, audit
 * and contact settings. All fields in ConfigInfo and its nested classes are exposed only through
 * getters, and no class here sets them, so each value keeps its Java default until filled from
 * outside. The nested classes are static, so they can be built and serialized without an enclosing
 * ConfigInfo.
 */
package com.dornera.app.entity;

import com.google.gson.JsonElement;
import java.io.Serializable;
import java.util.List;

public class ConfigInfo implements Serializable {

    private String activityRuleUrl;
    /**
     * channelConfig and priceConfig may be null, since nothing here creates defaults; callers
     * reading nested values check these first.
     */
    private ConfigInfo.ChannelConfig channelConfig;
    /**
     * The list may be null, or empty when no options are present; nothing here substitutes an
     * empty list.
     */
    private List<ConfigInfo.Forbidden> forbiddenWordOptions;
    private String giftRankUrl;
    private String giftWallUrl;
    /**
     * liveRates is kept as a raw Gson JsonElement instead of a typed class, so callers must check
     * its shape (object, array, primitive or JsonNull) before reading values from it.
     */
    private JsonElement liveRates;
    private String loveValueRankUrl;
    private String musicUrl;
    private String nobilityCustomerId;
    private ConfigInfo.PriceConfig priceConfig;
    private String productDetailsUrl;
    private String productOrdersUrl;
    private String rtcHlRankUrl;
    private String rtcRankUrl;
    private String rtcRoomStreamUrl;
    private String shippingAddressUrl;
    private String transDiamondUrl;
    private String watchRankUrl;

    public String getActivityRuleUrl() {
        return activityRuleUrl;
    }

    public ConfigInfo.ChannelConfig getChannelConfig() {
        return channelConfig;
    }

    public List<ConfigInfo.Forbidden> getForbiddenWordOptions() {
        return forbiddenWordOptions;
    }

    public String getGiftRankUrl() {
        return giftRankUrl;
    }

    public String getGiftWallUrl() {
        return giftWallUrl;
    }

    public JsonElement getLiveRates() {
        return liveRates;
    }

    public String getLoveValueRankUrl() {
        return loveValueRankUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public String getNobilityCustomerId() {
        return nobilityCustomerId;
    }

    public ConfigInfo.PriceConfig getPriceConfig() {
        return priceConfig;
    }

    public String getProductDetailsUrl() {
        return productDetailsUrl;
    }

    public String getProductOrdersUrl() {
        return productOrdersUrl;
    }

    public String getRtcHlRankUrl() {
        return rtcHlRankUrl;
    }

    public String getRtcRankUrl() {
        return rtcRankUrl;
    }

    public String getRtcRoomStreamUrl() {
        return rtcRoomStreamUrl;
    }

    public String getShippingAddressUrl() {
        return shippingAddressUrl;
    }

    public String getTransDiamondUrl() {
        return transDiamondUrl;
    }

    public String getWatchRankUrl() {
        return watchRankUrl;
    }

    /**
     * ChannelConfig holds stream rates, category lists, login and audit settings, and service
     * URLs; every getter returns its field as stored.
     */
    public static class ChannelConfig implements Serializable {
        private ConfigInfo.ChannelConfig.AuditInfo auditInfo;
        private String coinName;
        /**
         * The connectMicro rates are doubles while liveFps and liveKbps are ints, so moving a
         * value between the two pairs needs a cast or rounding.
         */
        private double connectMicroFps;
        private double connectMicroKbps;
        private String customerUserId;
        /**
         * Four separate LiveCategory lists are held. Each getter returns the stored list reference
         * itself, so changes made through a returned list are seen by every other reader of this
         * config.
         */
        private List<LiveCategory> liveCategories;
        private int liveFps;
        private int liveKbps;
        private String liveMsgServer;
        private String liveTips;
        private int marketStatus;
        /**
         * oauths holds one Oauth entry per appId and type code; finding the entry for a given type
         * requires a scan of the list.
         */
        private List<ConfigInfo.ChannelConfig.Oauth> oauths;
        private ConfigInfo.ChannelConfig.OneKeyLogin oneKeyLogin;
        private String rankAddress;
        private List<LiveCategory> rtcRoomCategories;
        private SmAuthInfo shumei;
        private List<LiveCategory> singleChatCategories;
        private List<LiveCategory> singleRtcRoomCategories;
        private String urlChatTimeWallet;
        private String urlCoinShop;
        private String urlLevel;
        private String urlNiceNo;
        private String urlNoble;
        private String urlRechargeRewards;
        private String urlVip;
        private String urlVirtualCoin;
        private String wxAppService;
        private String wxSalesService;

        public ConfigInfo.ChannelConfig.AuditInfo getAuditInfo() {
            return auditInfo;
        }

        public String getCoinName() {
            return coinName;
        }

        public double getConnectMicroFps() {
            return connectMicroFps;
        }

        public double getConnectMicroKbps() {
            return connectMicroKbps;
        }

        public String getCustomerUserId() {
            return customerUserId;
        }

        public List<LiveCategory> getLiveCategories() {
            return liveCategories;
        }

        public int getLiveFps() {
            return liveFps;
        }

        public int getLiveKbps() {
            return liveKbps;
        }

        public String getLiveMsgServer() {
            return liveMsgServer;
        }

        public String getLiveTips() {
            return liveTips;
        }

        public int getMarketStatus() {
            return marketStatus;
        }

        public List<ConfigInfo.ChannelConfig.Oauth> getOauths() {
            return oauths;
        }

        public ConfigInfo.ChannelConfig.OneKeyLogin getOneKeyLogin() {
            return oneKeyLogin;
        }

        public String getRankAddress() {
            return rankAddress;
        }

        public List<LiveCategory> getRtcRoomCategories() {
            return rtcRoomCategories;
        }

        public SmAuthInfo getShumei() {
            return shumei;
        }

        public List<LiveCategory> getSingleChatCategories() {
            return singleChatCategories;
        }

        public List<LiveCategory> getSingleRtcRoomCategories() {
            return singleRtcRoomCategories;
        }

        public String getUrlChatTimeWallet() {
            return urlChatTimeWallet;
        }

        public String getUrlCoinShop() {
            return urlCoinShop;
        }

        public String getUrlLevel() {
            return urlLevel;
        }

        public String getUrlNiceNo() {
            return urlNiceNo;
        }

        public String getUrlNoble() {
            return urlNoble;
        }

        public String getUrlRechargeRewards() {
            return urlRechargeRewards;
        }

        public String getUrlVip() {
            return urlVip;
        }

        public String getUrlVirtualCoin() {
            return urlVirtualCoin;
        }

        public String getWxAppService() {
            return wxAppService;
        }

        public String getWxSalesService() {
            return wxSalesService;
        }

        /**
         * AuditInfo groups level limits for speaking and private chat together with an int switch
         * code.
         */
        public static class AuditInfo implements Serializable {
            /**
             * This limit is a String while the others are ints, so any parsing of it is left to
             * the caller.
             */
            private String privateChatUserIdsLimit;
            private int privateSpeakLevelLimit;
            private int privateSpeakReceiveLevelLimit;
            private int roomSpeakLevelLimit;
            private int switchStatus;

            public String getPrivateChatUserIdsLimit() {
                return privateChatUserIdsLimit;
            }

            public int getPrivateSpeakLevelLimit() {
                return privateSpeakLevelLimit;
            }

            public int getPrivateSpeakReceiveLevelLimit() {
                return privateSpeakReceiveLevelLimit;
            }

            public int getRoomSpeakLevelLimit() {
                return roomSpeakLevelLimit;
            }

            public int getSwitchStatus() {
                return switchStatus;
            }
        }

        /**
         * Oauth pairs an appId with an int type code; nothing here maps the code to a provider.
         */
        public static class Oauth implements Serializable {
            private String appId;
            private int type;

            public String getAppId() {
                return appId;
            }

            public int getType() {
                return type;
            }
        }

        /**
         * OneKeyLogin carries a single appId.
         */
        public static class OneKeyLogin implements Serializable {
            private String appId;

            public String getAppId() {
                return appId;
            }
        }
    }

    /**
     * Forbidden pairs an option name with its duration, both kept as Strings, so any numeric use
     * of the duration needs parsing.
     */
    public static class Forbidden implements Serializable {
        private String optionDuration;
        private String optionName;

        public String getOptionDuration() {
            return optionDuration;
        }

        public String getOptionName() {
            return optionName;
        }

        /** Option lists show the name. */
        @Override
        public String toString() {
            // The duration is left out of the text, so two options with the same name print
            // identically.
            return optionName;
        }
    }

    /**
     * PriceConfig holds one price, fansTeamPrice, as a String.
     */
    public static class PriceConfig implements Serializable {
        private String fansTeamPrice;

        public String getFansTeamPrice() {
            return fansTeamPrice;
        }
    }
}
