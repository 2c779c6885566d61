/*
 * Holds the nodes, vehicle and return area for an AGV request as strings. The trailing comments
 * show sample values.
 */
package com.selderix.yunda_express.runner.entity;

public class SortAGVJLReqEntiy {

    /**
     * Node ids such as "229343" stay as text, so they pass through without numeric parsing.
     */
    private String subTargetNode;//"229343"
    public String getSubTargetNode() {
        return subTargetNode;
    }
    public void setSubTargetNode(String subTargetNode) {
        this.subTargetNode = subTargetNode;
    }
    private String targetNode;//"240672"
    public String getTargetNode() {
        return targetNode;
    }
    public void setTargetNode(String targetNode) {
        this.targetNode = targetNode;
    }

    /**
     * The sample value "AGV01" shows the vehicle is identified by a text code, not a number.
     */
    private String agvNumber;//"AGV01"
    public String getAgvNumber() {
        return agvNumber;
    }
    public void setAgvNumber(String agvNumber) {
        this.agvNumber = agvNumber;
    }
    private String returnArea;//"49290"
    public String getReturnArea() {
        return returnArea;
    }
    public void setReturnArea(String returnArea) {
        this.returnArea = returnArea;
    }
}
