/*
 * Holds the size measurements and photo paths for one re-checked item, all as strings. hasData
 * reports whether any measurement, photo path or count has been filled in, so a caller can tell a
 * filled record from a blank one.
 */
package com.selderix.yunda_express.model;

/**
 * <p>抓快复检规格实体模型</p>
 */
public class SnapCheckSpecModel {

    String Id;
    // 电子运单号
    String ship_id;

    String code;

    // 长宽高
    String length;
    String width;
    String height;

    // 图片路径
    String filepathL;
    String filepathW;
    String filepathH;
    String count;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getShip_id() {
        return ship_id;
    }

    public void setShip_id(String ship_id) {
        this.ship_id = ship_id;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getFilepathL() {
        return filepathL;
    }

    public void setFilepathL(String filepathL) {
        this.filepathL = filepathL;
    }

    public String getFilepathW() {
        return filepathW;
    }

    public void setFilepathW(String filepathW) {
        this.filepathW = filepathW;
    }

    public String getFilepathH() {
        return filepathH;
    }

    public void setFilepathH(String filepathH) {
        this.filepathH = filepathH;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    /**
     * Checks length, width, height, the three photo paths and count in turn, and returns true at
     * the first non-empty one; Id, ship_id and code are not looked at. For example, an object with
     * only ship_id and code set returns false, while one whose width is " " returns true, because
     * isEmpty counts a single space as content.
     */
    public boolean hasData() {
        if (this.length != null && !this.length.isEmpty()) {
            return true;
        }
        if (this.width != null && !this.width.isEmpty()) {
            return true;
        }
        if (this.height != null && !this.height.isEmpty()) {
            return true;
        }
        if (this.filepathL != null && !this.filepathL.isEmpty()) {
            return true;
        }
        if (this.filepathW != null && !this.filepathW.isEmpty()) {
            return true;
        }
        if (this.filepathH != null && !this.filepathH.isEmpty()) {
            return true;
        }
        if (this.count != null && !this.count.isEmpty()) {
            return true;
        }

        return false;
    }
}
