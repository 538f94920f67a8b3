/*
 * Read-only room ranking summary: name, rank, status, myselfScore and topScore as strings, plus a
 * nested ConfigBean of color strings. ConfigBean groups the footer, rank, rate, rate base, text
 * and title colors; neither class has setters.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class RoomRankDetail implements Serializable {

    /**
     * Null when no config was supplied; check it before reading colors.
     */
    private RoomRankDetail.ConfigBean config;
    private String myselfScore;
    private String name;
    private int rank;
    private int status;
    private String topScore;

    public RoomRankDetail.ConfigBean getConfig() {
        return config;
    }

    public String getMyselfScore() {
        return myselfScore;
    }

    public String getName() {
        return name;
    }

    public int getRank() {
        return rank;
    }

    public int getStatus() {
        return status;
    }

    public String getTopScore() {
        return topScore;
    }

    /**
     * Static nested, so it can exist without a RoomRankDetail; colors stay plain strings and are
     * not parsed here.
     */
    public static class ConfigBean implements Serializable {
        private String footerColor;
        private String rankColor;
        private String rateBaseColor;
        private String rateColor;
        private String textColor;
        private String titleColor;

        public String getFooterColor() {
            return footerColor;
        }

        public String getRankColor() {
            return rankColor;
        }

        public String getRateBaseColor() {
            return rateBaseColor;
        }

        public String getRateColor() {
            return rateColor;
        }

        public String getTextColor() {
            return textColor;
        }

        public String getTitleColor() {
            return titleColor;
        }
    }
}
