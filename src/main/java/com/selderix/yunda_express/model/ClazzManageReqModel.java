/*
 * Carries team data plus source, site and token values as Strings, each with a getter and setter.
 * All getters except getSort_men return an empty string for null, so this object never hands null
 * for those fields to callers such as the ClazzDbModel constructor, which copies its team fields.
 * The creator and modifier code and date fields, along with pda_src, siteID and accToken, are not
 * read by that constructor.
 */
package com.selderix.yunda_express.model;

/**
 * 班次信息数据
 */
public class ClazzManageReqModel {
	
	/**
	 * 来源
	 */
	private String pda_src;
	
	/**
	 * 网点id
	 */
	private String siteID;
	
	/**
	 * Holds the access token text; like the other fields it has no checks, and getAccToken gives
	 * an empty string when it is unset.
	 */
	private String accToken;
	
	/**
	 * 班次名称
	 */
	private String team_name;
	
	/**
	 * 班次id
	 */
	private String team_cd;
	
	/**
	 * 班长
	 */
	private String team_man;
	
	/**
	 * 班长id
	 */
	private String team_man_cd;
	
	/**
	 * 班次人数
	 */
	private String team_count;
	
	/**
	 * 班次成员
	 */
	private String team_mem;
	
	/**
	 * 创建人
	 */
	private String pub_person;
	
	/**
	 * 创建人id
	 */
	private String pub_cd;
	
	/**
	 * 创建日期
	 */
	private String pub_dt;
	
	/**
	 * 修改人
	 */
	private String upd_person;
	
	/**
	 * 修改人id
	 */
	private String upd_cd;
	
	/**
	 * 修改日期
	 */
	private String upd_dt;

	//上级班次
	private String super_cd;

	//班次人员排序
	private String sort_men;

	/**
	 * Returns an empty string when no parent team code is set, which ClazzDbModel then stores as
	 * its super_cd.
	 */
	public String getSuper_cd() {
		return super_cd==null?"":super_cd;
	}

	public void setSuper_cd(String super_cd) {
		this.super_cd = super_cd;
	}

	public String getPda_src() {
		return pda_src==null?"":pda_src;
	}

	public void setPda_src(String pda_src) {
		this.pda_src = pda_src;
	}

	public String getSiteID() {
		return siteID==null?"":siteID;
	}

	public void setSiteID(String siteID) {
		this.siteID = siteID;
	}

	public String getAccToken() {
		return accToken==null?"":accToken;
	}

	public void setAccToken(String accToken) {
		this.accToken = accToken;
	}

	public String getTeam_name() {
		return team_name==null?"":team_name;
	}

	public void setTeam_name(String team_name) {
		this.team_name = team_name;
	}

	public String getTeam_cd() {
		return team_cd==null?"":team_cd;
	}

	public void setTeam_cd(String team_cd) {
		this.team_cd = team_cd;
	}

	public String getTeam_man_cd() {
		return team_man_cd==null?"":team_man_cd;
	}

	public void setTeam_man_cd(String team_man_cd) {
		this.team_man_cd = team_man_cd;
	}

	public String getTeam_man() {
		return team_man==null?"":team_man;
	}

	public void setTeam_man(String team_man) {
		this.team_man = team_man;
	}

	public String getTeam_count() {
		return team_count==null?"":team_count;
	}

	public void setTeam_count(String team_count) {
		this.team_count = team_count;
	}

	public String getTeam_mem() {
		return team_mem==null?"":team_mem;
	}

	public void setTeam_mem(String team_mem) {
		this.team_mem = team_mem;
	}

	public String getPub_person() {
		return pub_person==null?"":pub_person;
	}

	public void setPub_person(String pub_person) {
		this.pub_person = pub_person;
	}

	public String getPub_cd() {
		return pub_cd==null?"":pub_cd;
	}

	public void setPub_cd(String pub_cd) {
		this.pub_cd = pub_cd;
	}

	/**
	 * Dates are held as text with no format enforced; getPub_dt and getUpd_dt return an empty
	 * string when unset.
	 */
	public String getPub_dt() {
		return pub_dt==null?"":pub_dt;
	}

	public void setPub_dt(String pub_dt) {
		this.pub_dt = pub_dt;
	}

	public String getUpd_person() {
		return upd_person==null?"":upd_person;
	}

	public void setUpd_person(String upd_person) {
		this.upd_person = upd_person;
	}

	public String getUpd_cd() {
		return upd_cd==null?"":upd_cd;
	}

	public void setUpd_cd(String upd_cd) {
		this.upd_cd = upd_cd;
	}

	public String getUpd_dt() {
		return upd_dt==null?"":upd_dt;
	}

	public void setUpd_dt(String upd_dt) {
		this.upd_dt = upd_dt;
	}

    /**
     * Returns the value as stored, so it may be null; ClazzDbModel copies this result into
     * pl_team_mem, which therefore can be null too.
     */
    public String getSort_men() {
        return sort_men;
    }

    public void setSort_men(String sort_men) {
        this.sort_men = sort_men;
    }


}
