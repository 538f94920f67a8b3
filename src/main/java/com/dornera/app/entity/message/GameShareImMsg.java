/*
 * Shared game card holding a title, body, game name and icon, and a params string.
 */
package com.dornera.app.entity.message;

public class GameShareImMsg extends BaseImMsg {

    private String body;
    private String gameIcon;
    private String gameName;
    /**
     * params stays a raw string; this class does not parse it.
     */
    private String params;
    private String title;

    public String getBody() {
        return body;
    }

    public String getGameIcon() {
        return gameIcon;
    }

    public String getGameName() {
        return gameName;
    }

    public String getParams() {
        return params;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return "game:share";
    }
}
