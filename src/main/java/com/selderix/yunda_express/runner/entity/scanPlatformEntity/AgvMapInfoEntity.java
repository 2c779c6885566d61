/*
 * Holds one lane-mark record of a map, and the Javadoc above gives a sample of its values. Fields
 * that are null in that sample, together with mID, are typed Object, so they keep whatever value
 * is set. The other fields are plain strings and ints with simple accessors.
 */
package com.selderix.yunda_express.runner.entity.scanPlatformEntity;

public class AgvMapInfoEntity {

    /**
     * mID : 1
     * mIdentificationPointID : null
     * mLaneMarkDescript : 描述trssss
     * mLaneMarkID : 1
     * mLaneMarkName : trssss
     * mLaneMarkType : 1
     * mLaneMarkXYZW : null
     * mLockKeyPointID : null
     * mMapName : sssss
     * mPrepointID : null
     * mTaskListName : sss
     */

    private Object mID;
    /**
     * Typed Object like mID, mLaneMarkXYZW, mLockKeyPointID and mPrepointID. The getter returns
     * exactly what was set, possibly null, so a caller needs an instanceof check or a cast before
     * using the value as a number or a string.
     */
    private Object mIdentificationPointID;
    private String mLaneMarkDescript;
    /**
     * int fields default to 0, so an unset mLaneMarkID or mLaneMarkType cannot be told apart from
     * a real value of 0.
     */
    private int mLaneMarkID;
    private String mLaneMarkName;
    private int mLaneMarkType;
    private Object mLaneMarkXYZW;
    private Object mLockKeyPointID;
    private String mMapName;
    private Object mPrepointID;
    private String mTaskListName;

    /**
     * Accessor names append the field name as it stands, m prefix included, after get or set. For
     * example, mLaneMarkName is read through getmLaneMarkName.
     */
    public Object getmID() {
        return mID;
    }

    public void setmID(Object mID) {
        this.mID = mID;
    }

    public Object getmIdentificationPointID() {
        return mIdentificationPointID;
    }

    public void setmIdentificationPointID(Object mIdentificationPointID) {
        this.mIdentificationPointID = mIdentificationPointID;
    }

    public String getmLaneMarkDescript() {
        return mLaneMarkDescript;
    }

    public void setmLaneMarkDescript(String mLaneMarkDescript) {
        this.mLaneMarkDescript = mLaneMarkDescript;
    }

    public int getmLaneMarkID() {
        return mLaneMarkID;
    }

    public void setmLaneMarkID(int mLaneMarkID) {
        this.mLaneMarkID = mLaneMarkID;
    }

    public String getmLaneMarkName() {
        return mLaneMarkName;
    }

    public void setmLaneMarkName(String mLaneMarkName) {
        this.mLaneMarkName = mLaneMarkName;
    }

    public int getmLaneMarkType() {
        return mLaneMarkType;
    }

    public void setmLaneMarkType(int mLaneMarkType) {
        this.mLaneMarkType = mLaneMarkType;
    }

    public Object getmLaneMarkXYZW() {
        return mLaneMarkXYZW;
    }

    public void setmLaneMarkXYZW(Object mLaneMarkXYZW) {
        this.mLaneMarkXYZW = mLaneMarkXYZW;
    }

    public Object getmLockKeyPointID() {
        return mLockKeyPointID;
    }

    public void setmLockKeyPointID(Object mLockKeyPointID) {
        this.mLockKeyPointID = mLockKeyPointID;
    }

    public String getmMapName() {
        return mMapName;
    }

    public void setmMapName(String mMapName) {
        this.mMapName = mMapName;
    }

    public Object getmPrepointID() {
        return mPrepointID;
    }

    public void setmPrepointID(Object mPrepointID) {
        this.mPrepointID = mPrepointID;
    }

    public String getmTaskListName() {
        return mTaskListName;
    }

    public void setmTaskListName(String mTaskListName) {
        this.mTaskListName = mTaskListName;
    }
}
