package com.mediskyapps.bodytemperature.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.mediskyapps.bodytemperature.R;

import app.bloodpressure.AboutFragment;
import app.bloodpressure.BloodPressureFragment;
import app.bloodpressure.EntryListFragment;
import app.bloodpressure.KnowledgeFragment;
import app.bloodpressure.ScanFragment;

/**
 * The launcher: one container that shows one fragment at a time, a tab for each of the five
 * screens, and a loading view over the content. It opens on the scan screen.
 */
public class TabbedMainNewActivity extends AppCompatActivity {

    /**
     * The two arrays run in parallel: the tab at index i opens the fragment at index i. Both must
     * keep the same length and order.
     */
    static final int[] tabIds = {R.id.tab_scan, R.id.tab_readings, R.id.tab_statistics, R.id.tab_knowledge,
            R.id.tab_about};
    static final Class<?>[] tabFragments = {ScanFragment.class, EntryListFragment.class,
            BloodPressureFragment.class, KnowledgeFragment.class, AboutFragment.class};

    private View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tabbed_main);
        loadingView = findViewById(R.id.loading_view);
        for (int i = 0; i < tabIds.length; i++) {
            // asSubclass throws ClassCastException for an entry that is not a Fragment. Each
            // listener holds its own final class.
            final Class<? extends Fragment> fragment = tabFragments[i].asSubclass(Fragment.class);
            findViewById(tabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showFragment(fragment);
                }
            });
        }
        // On recreation the fragment manager brings back the shown fragment, so the scan screen is
        // added only on a first start.
        if (savedInstanceState == null) {
            showFragment(ScanFragment.class);
        }
    }

    /** Shows a new instance of the given fragment in the container. */
    public void showFragment(Class<? extends Fragment> fragment) {
        // Every tap builds a fresh instance, even of the screen already shown. Nothing goes on the
        // back stack, and commit runs later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, null).commit();
    }

    public void showLoadingAnimation() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingAnimation() {
        loadingView.setVisibility(View.GONE);
    }
}
