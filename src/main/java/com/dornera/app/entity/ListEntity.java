/*
 * Generic page wrapper holding a list of T, a page size, a total count and two cursors: a Long
 * sequence and a string last id.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class ListEntity<T> implements Serializable {

    /**
     * A boxed Long, so it is null when absent; unboxing it then throws NullPointerException.
     */
    private Long curSeq;
    private String lastId;
    private List<T> list;
    private int pageSize;
    private int total;

    public Long getCurSeq() {
        return curSeq;
    }

    public String getLastId() {
        return lastId;
    }

    public List<T> getList() {
        return list;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotal() {
        return total;
    }
}
