/*
 * Wraps a transport mode reply: an int result code, a server code string and a list of transport
 * modes. It also builds a debug string from all three.
 */
package com.selderix.yunda_express.runner.entity;

import com.selderix.yunda_express.model.TransportModeEntity;

import java.util.List;

public class TransportModeResponseEntity {

    /**
     * A primitive int that reads 0 when never set.
     */
    private int result;

    private String servercode;

    private List<TransportModeEntity> pdatransport;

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

    public List<TransportModeEntity> getPdatransport() {
        return pdatransport;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show here.
     */
    public void setPdatransport(List<TransportModeEntity> pdatransport) {
        this.pdatransport = pdatransport;
    }

    /**
     * The list prints through its own toString, which relies on TransportModeEntity's toString for
     * each element.
     */
    @Override
    public String toString() {
        return "TransportModeResponseEntity{" +
                "result=" + result +
                ", servercode='" + servercode + '\'' +
                ", pdatransport=" + pdatransport +
                '}';
    }
}
