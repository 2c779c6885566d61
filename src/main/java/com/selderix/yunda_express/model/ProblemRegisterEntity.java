package com.selderix.yunda_express.model;

/**
 * 问题件登记结果（ProblemRegisterModel.results）。No caller reads any member of it.
 */
public class ProblemRegisterEntity {
}
