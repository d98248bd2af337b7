/*
 * Keeps one BloodPressureDatabase and one reading for the whole screen. onCreate fills the three
 * fields from that reading, and the Save handler changes the same object and passes it to
 * updateReading. Columns this screen does not show, such as the date and mood, are written back as
 * they were loaded.
 */
package com.mediskyapps.bodytemperature.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mediskyapps.bodytemperature.R;

import app.bloodpressure2.BloodPressureDatabase;
import model.BloodPressureReading;

/**
 * Edits one saved reading, opened from the readings list with its id as the String extra "id".
 * Save stores the changed °F, °C and notes and closes; an empty °F or °C is refused.
 */
public class AdddataNewLay extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adddata);
        final BloodPressureDatabase store = new BloodPressureDatabase(this);
        // The id travels as text and is parsed here, so the caller must put a decimal integer
        // string under "id". A missing or non-numeric extra makes parseInt throw.
        final BloodPressureReading reading = store.getReading(Integer.parseInt(getIntent().getStringExtra("id")));
        final EditText fahrenheit = findViewById(R.id.edit_fahrenheit);
        final EditText celsius = findViewById(R.id.edit_celsius);
        final EditText notes = findViewById(R.id.edit_notes);
        fahrenheit.setText(reading.getSystolic());
        celsius.setText(reading.getDiastolic());
        notes.setText(reading.getNotes());
        findViewById(R.id.btn_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String valueF = fahrenheit.getText().toString().trim();
                String valueC = celsius.getText().toString().trim();
                // The trimmed values are both checked and stored, so a field holding only spaces
                // counts as empty. Notes are saved untrimmed and may be empty.
                if (valueF.isEmpty() || valueC.isEmpty()) {
                    Toast.makeText(AdddataNewLay.this, "Enter both °F and °C.", Toast.LENGTH_SHORT).show();
                    return;
                }
                reading.setSystolic(valueF);
                reading.setDiastolic(valueC);
                reading.setNotes(notes.getText().toString());
                store.updateReading(reading);
                finish();
            }
        });
    }
}
