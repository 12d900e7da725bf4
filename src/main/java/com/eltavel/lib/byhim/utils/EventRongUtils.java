/*
 * Wraps an integer mark in an EventRongObject and posts it on the shared event bus through
 * EventBusUtils.
 */
package com.eltavel.lib.byhim.utils;

import com.soldenia.common.util.EventBusUtils;

/**
 * 事件操作工具
 *
 */
public class EventRongUtils {


  public static final int RONG_EVENT_ONE = 1 ;

  public static void post(int mark){
    EventRongObject chatObject=new EventRongObject();
    chatObject.setMark(mark);
    EventBusUtils.post(chatObject);
  }

}
