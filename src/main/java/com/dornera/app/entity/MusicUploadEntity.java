/*
 * Wraps one ListEntity of MusicEntity, which gives paged track data along with its cursors.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class MusicUploadEntity implements Serializable {

    private ListEntity<MusicEntity> record;

    public ListEntity<MusicEntity> getRecord() {
        return record;
    }
}
