package com.soldenia.common.byh.event;

/**
 * A new message arrived on the online-consultation IM.
 */
public class HXIMMsgEvent {
}
