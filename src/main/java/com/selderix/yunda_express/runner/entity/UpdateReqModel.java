/*
 * Builds the parameters for a request whose operation defaults to "gettask". The constructor
 * stores the user, the MD5 digest of the password, the device id and model from PdaHelper, and a
 * fixed type of "7". The company code is read from SPUtil when the object is created. toMap
 * exposes the eight fields by name, and toString turns that same map into an upper-case MD5
 * signature. Both therefore depend on the fields' state at the moment they are called.
 */
package com.selderix.yunda_express.runner.entity;

import android.text.TextUtils;

import com.selderix.yunda_express.util.EncryptionUtil;
import com.selderix.yunda_express.util.PdaHelper;
import com.selderix.yunda_express.util.SPUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class UpdateReqModel {
    
	/*
	 * operation
	 */
    private String op = "gettask";
    private String ver = "V1.0";
    /**
     * Field initializers run once per instance, so a later change to the stored site code does not
     * reach an object that already exists.
     */
    private String company = SPUtil.getSiteCode();
    private String user;
    private String pass;
    private String dev1;
    private String type;
    private String model;
    
    /**
     * The password is kept only as the digest EncryptionUtil returns, so getPass never gives back
     * the plain text passed here.
     */
    public UpdateReqModel(String user, String pass) {
        this.user = user;
        this.pass = EncryptionUtil.getMD5Str(pass);
        this.dev1 = PdaHelper.getDeviceId();
        this.type = "7";
        this.model = PdaHelper.getModelValue();
    }
    
    /**
     * Keys equal the field names, and values go in raw. A null field therefore yields a null map
     * value, whereas the getters would give an empty string.
     */
    public Map<String, String> toMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("op", this.op);
        map.put("ver", this.ver);
        map.put("company", this.company);
        map.put("user", this.user);
        map.put("pass", this.pass);
        map.put("dev1", this.dev1);
        map.put("type", this.type);
        map.put("model", this.model);
        return map;
    }
    
    /**
     * Returns a signature, not readable text. Sorted keys run company, dev1, model, op, pass,
     * type, user, ver. Each key is followed by its value, with "null" appended for a null value,
     * and the whole string is wrapped in the literal appSecret at both ends. The result is hashed
     * with MD5 and upper-cased.
     */
    public String toString() {
        Map<String, String> map = toMap();
        Set<String> keys = map.keySet();
        List<String> keyList = new ArrayList<String>(keys);
        // Sorting fixes the order regardless of HashMap iteration, so equal fields always give the
        // same signature.
        Collections.sort(keyList);
        StringBuilder sb = new StringBuilder();
        sb.append("appSecret");
        for (int i = 0; i < keyList.size(); i++) {
            String key = keyList.get(i);
            sb.append(key);
            sb.append(map.get(key));
        }
        sb.append("appSecret");
        String source = sb.toString();
        if (TextUtils.isEmpty(source)) {
            return "";
        } else {
            return EncryptionUtil.getMD5Str(sb.toString()).toUpperCase();
        }
    }
 
    public String getOp() {
        return op == null ? "" : op;
    }
    
    public void setOp(String op) {
        this.op = op;
    }
    
    public String getVer() {
        return ver == null ? "" : ver;
    }
    
    public void setVer(String ver) {
        this.ver = ver;
    }
    
    public String getCompany() {
        return company == null ? "" : company;
    }
    
    public void setCompany(String company) {
        this.company = company;
    }
    
    public String getUser() {
        return user == null ? "" : user;
    }
    
    public void setUser(String user) {
        this.user = user;
    }
    
    public String getPass() {
        return pass == null ? "" : pass;
    }
    
    /**
     * Hashes its argument as the constructor does. Passing a value that is already a digest hashes
     * it a second time.
     */
    public void setPass(String pass) {
        this.pass = EncryptionUtil.getMD5Str(pass);
    }
    
    public String getDev1() {
        return dev1 == null ? "" : dev1;
    }
    
    public void setDev1(String dev1) {
        this.dev1 = dev1;
    }
    
    public String getType() {
        return type == null ? "" : type;
    }
    
    public void setType(String type) {
        this.type = type;
    }
    
    public String getModel() {
        return model == null ? "" : model;
    }
    
    public void setModel(String model) {
        this.model = model;
    }
    
}
