/*
 * Wraps one list of AgvMapInfoEntity under mLaneMarks; the setter stores the caller's list
 * reference and the getter returns that same reference, possibly null.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.runner.entity.scanPlatformEntity.AgvMapInfoEntity;

import java.util.List;

//子实体类
public class MLaneMarksEntity {

    private List<AgvMapInfoEntity> mLaneMarks;

    public List<AgvMapInfoEntity> getmLaneMarks() {
        return mLaneMarks;
    }

    public void setmLaneMarks(List<AgvMapInfoEntity> mLaneMarks) {
        this.mLaneMarks = mLaneMarks;
    }

}
