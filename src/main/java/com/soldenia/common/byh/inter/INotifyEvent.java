package com.soldenia.common.byh.inter;

/**
 * Marker: receives notify / update events.
 */
public interface INotifyEvent {
}
