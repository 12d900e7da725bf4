package com.soldenia.common.byh.inter;

/**
 * Extra controls of the embedded conversation fragment: the chat input bar.
 */
public interface IConverExFragment {
    void showChatMainBar();

    void hideChatMainBar();
}
