/*
 * Read-only serializable emoji record holding an id, a display name and an icon reference, all as
 * Strings.
 */
package com.dornera.app.entity;

import java.io.Serializable;

public class EmojiEntity implements Serializable {

    private String expIcon;
    private String expId;
    private String expName;

    public String getExpIcon() {
        return expIcon;
    }

    public String getExpId() {
        return expId;
    }

    public String getExpName() {
        return expName;
    }
}
