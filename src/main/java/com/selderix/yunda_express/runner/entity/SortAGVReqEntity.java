/*
 * Request body for an AGV task, holding a template id, robot id, start positions, lock flag,
 * mission, device id and token. Two getters turn null into an empty string; the other getters
 * return fields as stored.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class SortAGVReqEntity {

    /**
     * login_zoneStartTemplate
     */
    private int template_id;

    /**
     * AGV的小车编号
     * */
    private String robot_id;
    /**
     * 起点，多个起点对应多辆车
     * */
    private List<String> positions;
    /**
     * 是否锁定小车
     * */
    private Boolean lock_robot;

    private String main_mission;

    /**
     * 设备id
     */
    private String pda_id;

    /**
     * 设备token, 动态注册后获取
     */
    private String token;

    public String getPda_id() {
        return pda_id;
    }

    public void setPda_id(String pda_id) {
        this.pda_id = pda_id;
    }

    /**
     * Returns "" rather than null, so before setToken is called getToken() yields "" and callers
     * never need a null check here.
     */
    public String getToken() {
        return token==null?"":token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * A primitive int, so it is 0 when never set.
     */
    public int getTemplate_id() {
        return template_id;
    }

    public void setTemplate_id(int template_id) {
        this.template_id = template_id;
    }

    /**
     * Like getToken, this maps a null robot id to "".
     */
    public String getRobot_id() {
        return robot_id==null?"":robot_id;
    }

    public void setRobot_id(String robot_id) {
        this.robot_id = robot_id;
    }

    /**
     * Returns the stored list reference, which is null if setPositions was never called.
     */
    public List<String> getPositions() {
        return positions;
    }

    public void setPositions(List<String> positions) {
        this.positions = positions;
    }

    /**
     * Boxed Boolean, so it can be null; assigning it to a boolean while null throws
     * NullPointerException.
     */
    public Boolean getLock_robot() {
        return lock_robot;
    }

    public void setLock_robot(Boolean lock_robot) {
        this.lock_robot = lock_robot;
    }

    public String getMain_mission() {
        return main_mission;
    }

    public void setMain_mission(String main_mission) {
        this.main_mission = main_mission;
    }
}
