/*
 * Serializable generic wrapper for one bag entry: an item of type T with its item id, quantity and
 * expiry time, plus a check flag that is the only field with a setter.
 */
package com.dornera.app.entity;

import java.io.Serializable;

/**
 * Natural order: the item that expires first comes first.
 */
public class BagItem<T> implements Serializable, Comparable<BagItem<T>> {

    private boolean _check;
    private long expireTime;
    private T item;
    private String itemId;
    private long quantity;

    public long getExpireTime() {
        return expireTime;
    }

    public T getItem() {
        return item;
    }

    public String getItemId() {
        return itemId;
    }

    public long getQuantity() {
        return quantity;
    }

    public boolean is_check() {
        return _check;
    }

    public void set_check(boolean _check) {
        this._check = _check;
    }

    @Override
    public int compareTo(BagItem<T> other) {
        // Long.compare avoids the overflow that subtracting two long times could cause; with
        // expiry 100 against 200 it yields -1, so a sort puts the earlier expiry first.
        return Long.compare(expireTime, other.expireTime);
    }

}
