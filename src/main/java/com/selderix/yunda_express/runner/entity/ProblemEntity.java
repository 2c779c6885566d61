/*
 * A problem-report payload that extends BaseEntity with a list of ProblemExpress entries. Each
 * entry holds one waybill's problem details and a list of Images, each pairing a file name with
 * its image content as a string. Classes nest two levels deep as non-static inner classes, and
 * each level's toString prints the level below, so printing a ProblemEntity renders every entry
 * and image.
 */
package com.selderix.yunda_express.runner.entity;

import java.util.List;

public class ProblemEntity extends BaseEntity{
    /**
     * An unset list prints as null in toString, and an empty list prints as [].
     */
    public List<ProblemExpress> problemExpress;//问题单集合

    @Override
    public String toString() {
        return "ProblemEntity{" +
                "problemExpress=" + problemExpress +
                '}';
    }

    /**
     * A non-static inner class, so each instance needs an enclosing ProblemEntity, for example
     * entity.new ProblemExpress().
     */
    public class ProblemExpress{

        public String deviceCode;
        public String ewbNo;
        public String id;
        public List<Images> images;
        public String lessPiece;
        public String noticeSite;
        public String problemDesc;
        public String problemTime;
        public String problemTypeId;
        public String problemTypeName;
        /**
         * A long, unlike the int scanSourceId in NormalSignEntity.Signs, so each payload type
         * needs a value of its own type.
         */
        public long scanSourceId;

        @Override
        public String toString() {
            // lessPiece, noticeSite and problemTypeId are printed without quotes, while the other
            // strings are quoted, so an empty value in these shows nothing after '='.
            return "ProblemExpress{" +
                    "deviceCode='" + deviceCode + '\'' +
                    ", ewbNo='" + ewbNo + '\'' +
                    ", id='" + id + '\'' +
                    ", images=" + images +
                    ", lessPiece=" + lessPiece +
                    ", noticeSite=" + noticeSite +
                    ", problemDesc='" + problemDesc + '\'' +
                    ", problemTime='" + problemTime + '\'' +
                    ", problemTypeId=" + problemTypeId +
                    ", problemTypeName='" + problemTypeName + '\'' +
                    ", scanSourceId=" + scanSourceId +
                    '}';
        }

        /**
         * Nested inside ProblemExpress as another non-static inner class, so creating one needs a
         * ProblemExpress instance, for example express.new Images().
         */
        public class Images{
            public String fileName;//图片名称
            public String fileString;//图片进行 base64编码

            @Override
            public String toString() {
                // The full fileString is included, so the printed text grows with the size of the
                // image data.
                return "Images{" +
                        "fileName='" + fileName + '\'' +
                        ", fileString='" + fileString + '\'' +
                        '}';
            }
        }
    }
}
