/*
 * Carries an int status and a list of user IDs as public fields under the fixed type string
 * nobility:new:stranger.
 */
package com.dornera.app.entity.message;

import java.util.List;

/**
 * @description: 新增陌生人消息/更新陌生人消息
 */
public class PolymerizationMsg extends BaseImMsg{

    public int status;

    public List<String> userIds;

    //nobility:new:stranger
    @Override
    public String getType() {
        return "nobility:new:stranger";
    }
}
