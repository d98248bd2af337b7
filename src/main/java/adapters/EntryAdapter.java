/*
 * Binds each saved reading to one entry_row. getView reuses the row the list passes in, or
 * inflates a new one, then fills the date and the two temperature fields from the reading at that
 * position.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mediskyapps.bodytemperature.R;

import java.util.List;

import model.BloodPressureReading;

/** Rows of the saved readings list: date and time, °F (systolic) and °C (diastolic). */
public class EntryAdapter extends ArrayAdapter<BloodPressureReading> {

    public EntryAdapter(Context context, List<BloodPressureReading> readings) {
        super(context, R.layout.entry_row, readings);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reusing convertView means a row may still show the previous reading, so all three
        // setText calls below must run on every bind to overwrite it.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.entry_row, parent, false);
        BloodPressureReading reading = getItem(position);
        ((TextView) row.findViewById(R.id.entry_date)).setText(reading.getDateTime());
        ((TextView) row.findViewById(R.id.entry_fahrenheit)).setText(reading.getSystolic() + " °F");
        ((TextView) row.findViewById(R.id.entry_celsius)).setText(reading.getDiastolic() + " °C");
        return row;
    }
}
