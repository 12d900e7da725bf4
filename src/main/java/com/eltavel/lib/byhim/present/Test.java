/*
 * Subclasses the io.rong.imkit conversation list fragment without changing it, since onCreate only
 * delegates.
 */
package com.eltavel.lib.byhim.present;

import android.os.Bundle;

import io.rong.imkit.fragment.ConversationListFragment;

public class Test extends ConversationListFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
