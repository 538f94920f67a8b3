/*
 * Pairs a ranked list of PavRankEntity rows with a single MyRankInfoEntity. Both stay null until
 * set, and the setters keep the caller's references as given.
 */
package com.dornera.app.entity;

import java.util.List;

public class GiftRankEntity {
    private List<PavRankEntity> rankList;
    private MyRankInfoEntity myRankInfo;

    public MyRankInfoEntity getMyRankInfo() {
        return myRankInfo;
    }

    public List<PavRankEntity> getRankList() {
        return rankList;
    }

    public void setMyRankInfo(MyRankInfoEntity myRankInfo) {
        this.myRankInfo = myRankInfo;
    }

    public void setRankList(List<PavRankEntity> rankList) {
        this.rankList = rankList;
    }
}
