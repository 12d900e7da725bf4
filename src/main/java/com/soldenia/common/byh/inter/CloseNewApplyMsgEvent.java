package com.soldenia.common.byh.inter;

/**
 * Closes the new-application list.
 */
public class CloseNewApplyMsgEvent {
}
