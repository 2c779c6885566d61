/*
 * Describes one team-table row: the team, the group, an employee's name and code, and two flags
 * stored as the strings in IS_TRUE and IS_FALSE. The flag getters return an empty string when the
 * flag is unset. The name and code getters may return null.
 */
package com.selderix.yunda_express.model;

/**
 * 班组表
 */
public class TeamDbModel {


    /**
     * The flags are strings, so compare them with equals against these constants. An unset flag
     * reads as an empty string and matches neither.
     */
    public static final String IS_TRUE = "1";
    public static final String IS_FALSE = "0";

    /**
     * 班组名称
     */
    private String team;
    /**
     * 分组名称
     */
    private String group;
    /**
     * 员工名称
     */
    private String grouperName;
    /**
     * 员工工号
     */
    private String grouperCode;
    /**
     *  是否选中该班组
     */
    private String isCheck;

    /**
     *  是否是组长
     */
    private String isLeader;

    public String getIsCheck() {
        return isCheck==null?"":isCheck;
    }

    public void setIsCheck(String isCheck) {
        this.isCheck = isCheck;
    }

    public String getTeam() {
        return team;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGrouperName() {
        return grouperName;
    }

    public void setGrouperName(String grouperName) {
        this.grouperName = grouperName;
    }

    public String getGrouperCode() {
        return grouperCode;
    }

    public void setGrouperCode(String grouperCode) {
        this.grouperCode = grouperCode;
    }

    public String getIsLeader() {
        return isLeader==null?"":isLeader;
    }

    public void setIsLeader(String isLeader) {
        this.isLeader = isLeader;
    }
}
