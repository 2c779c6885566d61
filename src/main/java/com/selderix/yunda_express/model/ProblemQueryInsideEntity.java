/*
 * Holds one problem record in public fields with no accessors or logic, so any code that fills it
 * writes the fields directly; ProblemQueryModel lists these records in its paged results. Each
 * timestamp is a separate inner object that keeps time and date as two strings.
 */
package com.selderix.yunda_express.model;

import java.util.List;

public class ProblemQueryInsideEntity {
    public int problemMainId;
    public CreatedTime createdTime;
    public ModifiedTime modifiedTime;
    public String modifiedBy;
    public String createdBy;
    public int siteId;
    public int rdStatus;
    public String siteName;
    public EndTime endTime;
    public int problemTypeId;
    public String problemTypeName;
    public int problemStatus;
    public String problemText;
    public int scanSourceId;
    public ReplyTime replyTime;
    public int replyCount;
    public String problemTitle;
    public String deviceCode;
    public List<String> ewbList;
    public List<Integer> informSiteList;
    public List<String> urlList;
    public int blAttachment;

    /**
     * Each of these inner classes is non-static, so an instance can only be created against an
     * enclosing ProblemQueryInsideEntity. The four time classes share the same shape but are
     * distinct types and cannot be assigned to one another.
     */
    public class ModifiedTime {
        public String time;
        public String date;
    }

    public class ReplyTime {
        public String time;
        public String date;
    }

    public class CreatedTime {
        public String time;
        public String date;
    }

    public class EndTime {
        public String time;
        public String date;
    }
}
