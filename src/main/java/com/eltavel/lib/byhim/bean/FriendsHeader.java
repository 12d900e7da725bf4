/*
 * Holds a header entry made of an image resource id and a name, with a flag for whether images are
 * shown; the no-argument constructor leaves imgDrawable at 0.
 */
package com.eltavel.lib.byhim.bean;

public class FriendsHeader {
    private int imgDrawable;
    private String name;

    /**
     * 是否显示图片若有 注意直接加id号即可显示图片
     */
    private boolean isShowImgs;

    public FriendsHeader() {
    }

    /**
     * Leaves isShowImgs at false.
     */
    public FriendsHeader(int imgDrawable, String name) {
        this.imgDrawable = imgDrawable;
        this.name = name;
    }

    public FriendsHeader(int imgDrawable, String name, boolean isShowImgs) {
        this.imgDrawable = imgDrawable;
        this.name = name;
        this.isShowImgs = isShowImgs;
    }

    public boolean isShowImgs() {
        return isShowImgs;
    }

    public void setShowImgs(boolean showImgs) {
        isShowImgs = showImgs;
    }

    public int getImgDrawable() {
        return imgDrawable;
    }

    public void setImgDrawable(int imgDrawable) {
        this.imgDrawable = imgDrawable;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
