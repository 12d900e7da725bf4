// Stand-in for the app's other modules' screens that this module opens by route: shows the path and the extras it got.
package com.soldenia.stub.host;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.soldenia.common.past.AppManager;

public class HostScreenActivity extends Activity {

    public static final String PATH = "route_path";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        text.setText(describe(getIntent().getExtras()));
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    public String getPath() {
        return getIntent().getStringExtra(PATH);
    }

    static String describe(Bundle extras) {
        StringBuilder text = new StringBuilder(extras == null ? "" : String.valueOf(extras.get(PATH)));
        if (extras != null) {
            for (String key : extras.keySet()) {
                if (!PATH.equals(key)) text.append('\n').append(key).append(" = ").append(extras.get(key));
            }
        }
        return text.toString();
    }
}
