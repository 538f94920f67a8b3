/*
 * Draw outcome: an int success flag, the list of WinResultEntity results and a win count, all
 * read-only.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class RewardResultEntity implements Serializable {

    private int isSuccess;
    private List<WinResultEntity> list;
    private int winCount;

    public int getIsSuccess() {
        return isSuccess;
    }

    public List<WinResultEntity> getList() {
        return list;
    }

    public int getWinCount() {
        return winCount;
    }
}
