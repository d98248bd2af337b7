/*
 * Reads one KnowledgeItem from the intent as a Serializable and sets the icon image and the title
 * and description text straight from its resource ids. The caller must put the item under that
 * exact key before starting the screen.
 */
package com.mediskyapps.bodytemperature.activities;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mediskyapps.bodytemperature.R;

import models.KnowledgeItem;

/** One knowledge page, opened with its item as the extra "Knowledge": icon, title and description. */
public class KnowledgeDetailNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_knowledge_detail);
        KnowledgeItem item = (KnowledgeItem) getIntent().getSerializableExtra("Knowledge");
        ((ImageView) findViewById(R.id.knowledge_icon)).setImageResource(item.iconRes);
        ((TextView) findViewById(R.id.knowledge_title)).setText(item.titleRes);
        ((TextView) findViewById(R.id.knowledge_description)).setText(item.descriptionRes);
    }
}
