/*
 * Lists stored blood pressure readings and lets the user open one for editing or delete it after
 * confirming. onCreate opens the database and loads every reading. onCreateView inflates the list,
 * binds an adapter and switches between the list and an empty placeholder. onResume reloads from
 * the store and rebuilds the adapter so changes made in the add activity show up. The entries,
 * adapter, listView and emptyView fields are shared by these lifecycle methods and the click
 * listeners, which read them at click time.
 */
package app.bloodpressure;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import adapters.EntryAdapter;
import model.BloodPressureReading;
import app.bloodpressure2.BloodPressureDatabase;

import com.mediskyapps.bodytemperature.R;
import com.mediskyapps.bodytemperature.activities.AdddataNewLay;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class EntryListFragment extends Fragment {
  public List<BloodPressureReading> entries = new ArrayList<>();
  /**
   * Created in onCreate, which runs before onCreateView and onResume, so both can query it.
   */
  BloodPressureDatabase store;
  public EntryAdapter adapter;
  public ListView listView;
  LinearLayout emptyView;
  SharedPreferences prefs;

  public EntryListFragment() {
    // blank Public Constructor
  }

  @Override
  public void onResume() {
    super.onResume();

    // Reloads from the store on every onResume so edits made in the add activity show once the fragment
    // is shown again.
    this.entries = this.store.getAllReadings();
    // entries now refers to a new list object, and the previous adapter would still hold the old
    // one, so a fresh adapter is built around the reloaded list.
    this.adapter = new EntryAdapter(getActivity(), this.entries);
    this.adapter.notifyDataSetChanged();

    this.listView.setAdapter(this.adapter);

    // With zero readings the placeholder replaces the list; otherwise the list is shown and the
    // placeholder hidden.
    if (this.entries.isEmpty()) {
      this.emptyView.setVisibility(View.VISIBLE);
      this.listView.setVisibility(View.GONE);
    } else {
      this.emptyView.setVisibility(View.GONE);
      this.listView.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.store = new BloodPressureDatabase(getContext());
    this.entries = this.store.getAllReadings();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.list_layout, container, false);
    this.prefs = Objects.requireNonNull(getContext()).getSharedPreferences("mediskyapps",
        Context.MODE_PRIVATE);
    this.adapter = new EntryAdapter(getActivity(), this.entries);
    this.adapter.notifyDataSetChanged();
    this.listView = (ListView) v.findViewById(R.id.listView);

    this.listView.setAdapter(this.adapter);
    this.emptyView = (LinearLayout) v.findViewById(R.id.emptyView);

    // Same empty-or-list toggle as in onResume; emptyView must be found before this runs.
    if (this.entries.isEmpty()) {
      this.emptyView.setVisibility(View.VISIBLE);
      this.listView.setVisibility(View.GONE);
    } else {
      this.emptyView.setVisibility(View.GONE);
      this.listView.setVisibility(View.VISIBLE);
    }

    // Returning true consumes the long press, so the regular item click below does not also fire
    // and open the entry.
    this.listView.setOnItemLongClickListener(new ListView.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(AdapterView parent, View itemView, final int position, long id) {
        // ask the user if they want to delete the selected entry
        Context context = Objects.requireNonNull(getActivity());
        new AlertDialog.Builder(context)
            .setTitle("Delete entry")
            .setMessage("Are you sure you want to delete this entry?")
            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                // remove the selected entry
                store.deleteReading(entries.get(position));
                adapter.notifyDataSetChanged();
                // The in-memory list is trimmed directly, so the screen updates without reloading
                // from the store.
                entries.remove(position);
                adapter = new EntryAdapter(getActivity(), entries);

                listView.setAdapter(adapter);
                // Only the transition to empty toggles visibility; with readings left, the list
                // simply stays visible.
                if (entries.isEmpty()) {
                  emptyView.setVisibility(View.VISIBLE);
                  listView.setVisibility(View.GONE);
                }
              }
            })
            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
              }
            })
            .setIcon(android.R.drawable.ic_dialog_alert)
            .show();
        return true;
      }
    });

    this.listView.setOnItemClickListener(new ListView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView parent, View view, int position, long id) {
        // open the selected entry in the add activity
        final BloodPressureReading reading = entries.get(position);
        final Intent adddata = new Intent(getActivity(), AdddataNewLay.class);
        adddata.putExtra("id", String.valueOf(reading.getId()));
        startActivity(adddata);
      }
    });

    this.listView.invalidate();
    return v;
  }

}
