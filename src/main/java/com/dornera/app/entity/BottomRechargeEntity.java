/*
 * Holds an action, an image, an order and a path with plain accessors; unlike the other beans here
 * it is not Serializable.
 */
package com.dornera.app.entity;

public class BottomRechargeEntity {

    /**
     * action and order are boxed Integers that stay null until set, and unboxing a null one to int
     * throws.
     */
    private Integer action;
    private String img;
    private Integer order;
    private String path;

    public Integer getAction() {
        return action;
    }

    public String getImg() {
        return img;
    }

    public Integer getOrder() {
        return order;
    }

    public String getPath() {
        return path;
    }

    public void setAction(Integer action) {
        this.action = action;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
