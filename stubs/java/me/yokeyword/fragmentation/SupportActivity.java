// Stand-in for Fragmentation's (androidx port) SupportActivity: loads a root fragment into a container; back goes to onBackPressedSupport.
package me.yokeyword.fragmentation;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

public class SupportActivity extends AppCompatActivity {

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, (Fragment) toFragment).commitAllowingStateLoss();
    }

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    // no fragment back stack is kept (only root fragments), so back closes the activity
    public void onBackPressedSupport() {
        ActivityCompat.finishAfterTransition(this);
    }
}
