// Stand-in for the app's other modules' fragments that this module loads by route: shows the path and its arguments.
package com.soldenia.stub.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import me.yokeyword.fragmentation.SupportFragment;

public class HostScreenFragment extends SupportFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(inflater.getContext());
        text.setPadding(32, 32, 32, 32);
        text.setText(HostScreenActivity.describe(getArguments()));
        return text;
    }
}
