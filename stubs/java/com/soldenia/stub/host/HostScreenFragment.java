// Stand-in for the app's other modules' fragments that this module loads by route: shows the path and its arguments.
package com.soldenia.stub.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.yokeyword.fragmentation.SupportFragment;

public class HostScreenFragment extends SupportFragment {

    // ARouter 1.5.2 hands a route's extras only to android.app / support fragments: the path comes from RoutePathPretreatment
    static String routedPath;
    private final String path = routedPath;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setPadding(32, 32, 32, 32);
        Bundle shown = getArguments() == null ? new Bundle() : new Bundle(getArguments());
        shown.putString(HostScreenActivity.PATH, path);
        text.setText(HostScreenActivity.describe(shown));
        return text;
    }
}
