/*
 * Serializable wrapper pairing one marriage relation object with a list of MarryRingEntity
 * entries. Both are read-only here and may be null, since nothing initialises them.
 */
package com.dornera.app.entity;

import java.io.Serializable;
import java.util.List;

public class CoupleHomeEntity implements Serializable {

    private CoupleHomeUserMarryRelationEntity coupleHomeUserMarryRelationVO;
    private List<MarryRingEntity> marryWearedRingLogVOList;

    public CoupleHomeUserMarryRelationEntity getCoupleHomeUserMarryRelationVO() {
        return coupleHomeUserMarryRelationVO;
    }

    public List<MarryRingEntity> getMarryWearedRingLogVOList() {
        return marryWearedRingLogVOList;
    }
}
