package com.soldenia.common.byh.inter;

/**
 * Marker: receives push events.
 */
public interface IPushEvent {
}
