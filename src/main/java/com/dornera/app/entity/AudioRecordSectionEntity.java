/*
 * Row model for a sectioned list of audio records, holding either a header string or one audio
 * item. The header constructor sets the header flag and text, and the item constructor leaves the
 * flag false and the header null.
 */
package com.dornera.app.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.JSectionEntity;

public class AudioRecordSectionEntity extends JSectionEntity {

    private boolean isHeader;

    private AudioItemEntity audioItemEntity;

    private String header;

    public AudioRecordSectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    /**
     * Item rows keep isHeader false and header null, so getHeader returns "" for them.
     */
    public AudioRecordSectionEntity(AudioItemEntity audioItemEntity) {
        this.audioItemEntity = audioItemEntity;
    }

    public AudioItemEntity getAudioItemEntity() {
        return audioItemEntity;
    }

    /**
     * Turns a null or empty header into "", so callers never receive null.
     */
    public String getHeader() {
        return TextUtils.isEmpty(header) ? "" : header;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    public void setAudioItemEntity(AudioItemEntity audioItemEntity) {
        this.audioItemEntity = audioItemEntity;
    }

    public void setHeader(String header) {
        this.header = header;
    }
}
