package com.soldenia.common.byh.entity.response;

/**
 * Index-bar entity.
 */
public interface IndexableEntity extends me.yokeyword.indexablerv.IndexableEntity {
}
