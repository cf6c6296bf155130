/*
 * Read-only pop-up reply with a show flag and an image string, set only by field-level parsing.
 */
package com.selvora.game.sdk.net.model;

public class ShowPopImgResultBean {
    private int show;
    private String img;

    public int getShow() {
        return show;
    }

    public String getImg() {
        return img;
    }
}
