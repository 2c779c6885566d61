/*
 * Wraps a paged result block on top of BaseJsonEntity: the block carries the page index, page
 * count, page size, total records and a list of ProblemQueryInsideEntity. Both toString methods
 * nest, so printing the model prints the block, which prints the list through the list's own
 * toString.
 */
package com.selderix.yunda_express.model;

import com.selderix.yunda_express.runner.entity.BaseJsonEntity;

import java.util.List;

public class ProblemQueryModel extends BaseJsonEntity {

    public ProblemQueryYResults results;

    @Override
    public String toString() {
        return "ProblemQueryEModel{" +
                "results=" + results +
                '}';
    }

    /**
     * The class is non-static, so it is created against an enclosing ProblemQueryModel, and
     * results stays null until assigned.
     */
    public class ProblemQueryYResults {
        public int pageIndex;
        public int pageCount;
        public int pageSize;
        public int recordCount;
        public List<ProblemQueryInsideEntity> result;

        @Override
        public String toString() {
            return "ProblemQueryYResults{" +
                    "pageIndex=" + pageIndex +
                    ", pageCount=" + pageCount +
                    ", pageSize=" + pageSize +
                    ", recordCount=" + recordCount +
                    ", result=" + result +
                    '}';
        }
    }

}
