package com.soldenia.common.byh.inter;

/**
 * The new application was handled.
 */
public class CloseNewApplyEvent {
}
