package com.soldenia.common.byh.global;

public class ByConstant {
    // chat order type of an ordinary group chat (2 private, 3/4/6 order chats)
    public static final int NORMAL_GROUP_CHAT = 1;
}
