/*
 * Shows a scrolling list of reference entries and opens a detail screen for the tapped one. Each
 * entry takes its title, description and icon resource from the same index of three parallel
 * static tables. onCreateView rebuilds the item list, sets up a RecyclerView with a vertical
 * linear layout, and registers a click callback on the adapter. That callback passes the chosen
 * KnowledgeItem to the detail activity under the extra name "Knowledge".
 */
package app.bloodpressure;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.KnowledgeAdapter;
import models.KnowledgeItem;

import com.mediskyapps.bodytemperature.R;
import com.mediskyapps.bodytemperature.activities.KnowledgeDetailNewActivity;

import java.util.ArrayList;
import java.util.List;

public class KnowledgeFragment extends Fragment {

    /**
     * Matched by position: entry i uses titleIds[i], descriptionIds[i] and iconIds[i]. All three
     * tables must keep the same order, and the title and description tables need at least as many
     * elements as iconIds, whose length drives the loop.
     */
    public static final Integer[] titleIds = new Integer[]{2131689549,
            2131689557, 2131689558, 2131689559,
            2131689560, 2131689561, 2131689562,
            2131689563, 2131689564, 2131689550, 2131689551,
            2131689552, 2131689553, 2131689554, 2131689555,
            2131689556};

    public static final Integer[] descriptionIds = new Integer[]{
            2131689533, 2131689541,
            2131689542, 2131689543,
            2131689544, 2131689545,
            2131689546, 2131689547,
            2131689548, 2131689534,
            2131689535, 2131689536,
            2131689537, 2131689538,
            2131689539, 2131689540};

    public static final Integer[] iconIds = new Integer[]{2131165318,
            2131165319, 2131165320, 2131165321,
            2131165322, 2131165323, 2131165324,
            2131165325, 2131165326, 2131165327,
            2131165328, 2131165329, 2131165330,
            2131165331, 2131165332,
            2131165333,};

    public static final Integer[] tints = new Integer[]{R.color.white, R.color.white, R.color.white, R.color.white,
            R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white,
            R.color.white, R.color.white, R.color.white, R.color.white, R.color.white, R.color.white};

    KnowledgeAdapter adapter;
    List<KnowledgeItem> items = new ArrayList<>();

    public KnowledgeFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.list_layout_knowledge, container, false);

        // The list is built anew for each view, so a view made again on this instance lists each
        // entry once.
        this.items.clear();
        for (int i = 0; i < iconIds.length; i++) {
            KnowledgeItem item = new KnowledgeItem();
            item.titleRes = titleIds[i];
            item.iconRes = iconIds[i];
            item.descriptionRes = descriptionIds[i];
            // Every item gets the same primary-color tint, whatever its index.
            item.tintColor = R.color.colorPrimary;
            this.items.add(item);
        }

        RecyclerView recycler = v.findViewById(R.id.recycler_view);
        recycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
        // Tells the RecyclerView that adapter changes never resize it, which lets it skip a layout
        // pass when items change.
        recycler.setHasFixedSize(true);
        // Keeps up to 20 off-screen item views bound before handing them back to the recycle pool.
        recycler.setItemViewCacheSize(20);
        recycler.setDrawingCacheEnabled(true);
        recycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Turns nested scrolling off, so this list does not report nested scroll events to a
        // scrolling parent.
        recycler.setNestedScrollingEnabled(false);
        this.adapter = new KnowledgeAdapter(this.getContext(), this.items);
        this.adapter.setOnClickListener(new KnowledgeAdapter.KnowledgeClickListener() {
            @Override
            public void onClick(View view, int position) {

                // position indexes the same list object given to the adapter, so it picks the
                // entry that was tapped.
                KnowledgeItem knowledgeItem = KnowledgeFragment.this.items.get(position);

                Intent intent = new Intent(getActivity(), KnowledgeDetailNewActivity.class);
                // This putExtra overload compiles only for Serializable or Parcelable values, so
                // KnowledgeItem must remain one of those to travel to the detail screen.
                intent.putExtra("Knowledge", knowledgeItem);
                startActivity(intent);
            }
        });
        recycler.setAdapter(this.adapter);
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
