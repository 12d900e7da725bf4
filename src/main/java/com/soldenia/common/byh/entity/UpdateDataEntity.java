package com.soldenia.common.byh.entity;

/**
 * Sticky signal: the push store changed, queries run again.
 */
public class UpdateDataEntity {
}
