/*
 * Wraps a site download reply: an int result code, a server code string and a list of site models.
 * It also builds a debug string from all three.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.model.SiteInformModle;

import java.util.List;

public class SiteDownloadResponseEntity {

    /**
     * A primitive int, so it reads 0 when the value was never set.
     */
    private int result;

    private String servercode;

    private List<SiteInformModle> pdasite;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getServercode() {
        return servercode;
    }

    public void setServercode(String servercode) {
        this.servercode = servercode;
    }

    public List<SiteInformModle> getPdasite() {
        return pdasite;
    }

    public void setPdasite(List<SiteInformModle> pdasite) {
        this.pdasite = pdasite;
    }

    /**
     * The list part prints through the list's own toString, which calls toString on each
     * SiteInformModle; a null list prints as "null".
     */
    @Override
    public String toString() {
        return "SiteDownloadResponseEntity{" +
                "result=" + result +
                ", servercode='" + servercode + '\'' +
                ", pdasite=" + pdasite +
                '}';
    }
}
