/*
 * Holds one team record as flat Strings, built either empty or from a ClazzManageReqModel whose
 * team fields it copies. Every getter except getPl_team_mem turns null into an empty string.
 * toString prints the raw fields instead, so unset values show there as null.
 */
package com.selderix.yunda_express.model;

public class ClazzDbModel {
	private String date;
	private String valid_flag;
	private String team_name;
	private String team_cd;
	private String team_man;
	private String team_man_cd;
	private String team_count;
	private String team_mem;
	private String pub_person;
	private String source_id;
	private String isChecked;
	private String super_cd;
	private String pl_team_mem;

		public ClazzDbModel() {
		}

		/**
		 * Copies the team fields through the request's getters, which already map null to an empty
		 * string, so these copies are never null. pl_team_mem is the exception, because
		 * getSort_men returns its value as stored. source_id and isChecked are set to the fixed
		 * texts "002" and "1" whatever the request holds. date and valid_flag are not touched, so
		 * they stay null until their setters run. For example, a request with only team_name set
		 * to "A" yields team_name "A", team_cd "", source_id "002" and isChecked "1".
		 */
		public ClazzDbModel(ClazzManageReqModel model){
				team_name = model.getTeam_name();
				team_cd = model.getTeam_cd();
				team_man = model.getTeam_man();
				team_man_cd = model.getTeam_man_cd();
				team_count = model.getTeam_count();
				team_mem = model.getTeam_mem();
				pub_person = model.getPub_person();
				source_id = "002";
				isChecked = "1";
				super_cd = model.getSuper_cd();
				pl_team_mem = model.getSort_men();
		}

		public String getSuper_cd() {
			return super_cd==null?"":super_cd;
		}

		public void setSuper_cd(String super_cd) {
			this.super_cd = super_cd;
		}

		public String getValid_flag() {
			return valid_flag==null?"":valid_flag;
		}

		public void setValid_flag(String valid_flag) {
			this.valid_flag = valid_flag;
		}

		public String getDate() {
			return date==null?"":date;
		}

		public void setDate(String date) {
			this.date = date;
		}

	public String getIsChecked() {
			return isChecked==null?"":isChecked;
		}

		public void setIsChecked(String isChecked) {
			this.isChecked = isChecked;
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

		public String getTeam_man() {
			return team_man==null?"":team_man;
		}
	
		public void setTeam_man(String team_man) {
			this.team_man = team_man;
		}

		public String getTeam_man_cd() {
			return team_man_cd==null?"":team_man_cd;
		}

		public void setTeam_man_cd(String team_man_cd) {
			this.team_man_cd = team_man_cd;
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

		public String getSource_id() {
			return source_id==null?"":source_id;
		}

		public void setSource_id(String source_id) {
			this.source_id = source_id;
		}

	    /**
	     * Returns the stored value as is, so it can be null, unlike the other getters.
	     */
	    public String getPl_team_mem() {
	        return pl_team_mem;
	    }

	    public void setPl_team_mem(String pl_team_mem) {
	        this.pl_team_mem = pl_team_mem;
	    }

	@Override
	public String toString() {
		// Lists twelve fields and leaves out pl_team_mem; values are concatenated directly, so a
		// null field prints as the word null.
		return "ClazzDbModel{" +
				"team_name='" + team_name + '\'' +
				", team_cd='" + team_cd + '\'' +
				", team_man='" + team_man + '\'' +
				", team_man_cd='" + team_man_cd + '\'' +
				", team_count='" + team_count + '\'' +
				", team_mem='" + team_mem + '\'' +
				", pub_person='" + pub_person + '\'' +
				", source_id='" + source_id + '\'' +
				", isChecked='" + isChecked + '\'' +
				", valid_flag='" + valid_flag + '\'' +
				", date='" + date + '\'' +
				", super_cd='" + super_cd + '\'' +
				'}';
	}
}
