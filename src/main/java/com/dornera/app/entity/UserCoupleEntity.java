/*
 * Pairs a BaseCoupleHomeUserMarryRelation with a PropsEntity, each held by reference and returned
 * as is, so changes made through a getter's result show up in this entity. The class does not
 * implement Serializable.
 */
package com.dornera.app.entity;

public class UserCoupleEntity {

    private BaseCoupleHomeUserMarryRelation baseCoupleHomeUserMarryRelationVO;

    private PropsEntity propsVO;

    public BaseCoupleHomeUserMarryRelation getBaseCoupleHomeUserMarryRelationVO() {
        return baseCoupleHomeUserMarryRelationVO;
    }

    public PropsEntity getPropsVO() {
        return propsVO;
    }

    public void setBaseCoupleHomeUserMarryRelationVO(BaseCoupleHomeUserMarryRelation baseCoupleHomeUserMarryRelationVO) {
        this.baseCoupleHomeUserMarryRelationVO = baseCoupleHomeUserMarryRelationVO;
    }

    public void setPropsVO(PropsEntity propsVO) {
        this.propsVO = propsVO;
    }
}
