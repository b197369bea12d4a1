/*
 * Carries one boolean, set by the constructor and replaceable through setAlbum, which isAlbum
 * returns exactly as stored.
 */
package com.draledor.gas.check.bean;

public class MessageEvent {
    private boolean isAlbum;

    public MessageEvent(boolean isAlbum) {
        super();
        this.isAlbum = isAlbum;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public void setAlbum(boolean album) {
        isAlbum = album;
    }
}
