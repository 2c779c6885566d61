/*
 * Carries two site codes as request parameters and offers them as a query string, a map, or
 * null-safe getters.
 */
package com.selderix.yunda_express.model;

import java.util.HashMap;
import java.util.Map;

public class LoadStoreReqModel {
    private String SCAN_SITE_CODE;
    private String NEXT_SITE_CODE;

    public LoadStoreReqModel(String SCAN_SITE_CODE, String NEXT_SITE_CODE) {
        this.SCAN_SITE_CODE = SCAN_SITE_CODE;
        this.NEXT_SITE_CODE = NEXT_SITE_CODE;
    }

    /**
     * Despite its name, joins the raw values as form text. Codes 100 and 200 give
     * SCAN_SITE_CODE=100&NEXT_SITE_CODE=200; nulls appear as null, and nothing is URL-encoded.
     */
    public String toJson(){
        String jsonStr="SCAN_SITE_CODE="+SCAN_SITE_CODE+"&"+"NEXT_SITE_CODE="+NEXT_SITE_CODE;
        return jsonStr;
    }
    /**
     * Puts the raw fields, so a null code becomes a null map value, unlike the getters, which
     * return "".
     */
    public Map<String, String> toMap(){
        Map<String, String> map = new HashMap<>();
        map.put("SCAN_SITE_CODE",SCAN_SITE_CODE);
        map.put("NEXT_SITE_CODE",NEXT_SITE_CODE);
        return map;
    }

    public String getSCAN_SITE_CODE() {
        return SCAN_SITE_CODE==null?"":SCAN_SITE_CODE;
    }

    public void setSCAN_SITE_CODE(String SCAN_SITE_CODE) {
        this.SCAN_SITE_CODE = SCAN_SITE_CODE;
    }

    public String getNEXT_SITE_CODE() {
        return NEXT_SITE_CODE==null?"":NEXT_SITE_CODE;
    }

    public void setNEXT_SITE_CODE(String NEXT_SITE_CODE) {
        this.NEXT_SITE_CODE = NEXT_SITE_CODE;
    }
}
