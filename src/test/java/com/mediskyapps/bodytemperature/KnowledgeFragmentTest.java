/*
 * Robolectric tests for the knowledge tab. The list and the detail screen are driven by three
 * index-aligned arrays on `KnowledgeFragment`: `titleIds`, `descriptionIds` and `iconIds`. The
 * tests check that each of the 16 rows shows its title, that a tap passes a serialized
 * `KnowledgeItem` with the matching resource ids to the detail activity, that recreating the
 * fragment's view does not duplicate rows, and that the ids resolve to the expected resource
 * entries.
 */
package com.mediskyapps.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.mediskyapps.bodytemperature.activities.KnowledgeDetailNewActivity;
import com.mediskyapps.bodytemperature.activities.TabbedMainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.bloodpressure.KnowledgeFragment;
import models.KnowledgeItem;

@RunWith(RobolectricTestRunner.class)
public class KnowledgeFragmentTest {

    @Test
    public void listsSixteenPagesAndATapOpensThatPage() {
        TabbedMainNewActivity activity = Robolectric.setupActivity(TabbedMainNewActivity.class);
        activity.findViewById(R.id.tab_knowledge).performClick();
        TabbedMainNewActivityTest.shown(activity);
        RecyclerView recycler = activity.findViewById(R.id.recycler_view);
        // A 5000 px height is tall enough for all 16 rows to be laid out at once, which the child
        // count of 16 relies on.
        TabbedMainNewActivityTest.layOut(recycler, 5000);
        assertEquals(16, recycler.getAdapter().getItemCount());
        assertEquals(16, recycler.getChildCount());
        for (int i = 0; i < 16; i++) {
            TextView title = recycler.getChildAt(i).findViewById(R.id.knowledge_title);
            assertEquals(activity.getString(KnowledgeFragment.titleIds[i]), title.getText().toString());
        }

        // Row 9 is tapped. The item sent under the "Knowledge" extra must carry index 9 of all
        // three arrays, so the arrays have to stay in the same order.
        recycler.getChildAt(9).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(KnowledgeDetailNewActivity.class.getName(), intent.getComponent().getClassName());
        KnowledgeItem item = (KnowledgeItem) intent.getSerializableExtra("Knowledge");
        // The `(int)` casts make both arguments primitive, so the numeric overload of
        // `assertEquals` is chosen.
        assertEquals((int) KnowledgeFragment.titleIds[9], item.titleRes);
        assertEquals((int) KnowledgeFragment.descriptionIds[9], item.descriptionRes);
        assertEquals((int) KnowledgeFragment.iconIds[9], item.iconRes);

        // Builds the detail screen from the captured intent and checks that it shows the title and
        // description strings for index 9.
        KnowledgeDetailNewActivity detail = Robolectric.buildActivity(KnowledgeDetailNewActivity.class, intent)
                .setup().get();
        assertEquals(activity.getString(KnowledgeFragment.titleIds[9]),
                ((TextView) detail.findViewById(R.id.knowledge_title)).getText().toString());
        assertEquals(activity.getString(KnowledgeFragment.descriptionIds[9]),
                ((TextView) detail.findViewById(R.id.knowledge_description)).getText().toString());
    }

    @Test
    public void aViewMadeAgainListsEachPageOnce() {
        TabbedMainNewActivity activity = Robolectric.setupActivity(TabbedMainNewActivity.class);
        activity.findViewById(R.id.tab_knowledge).performClick();
        Fragment fragment = TabbedMainNewActivityTest.shown(activity);
        // Detaching and reattaching destroys and recreates the fragment's view but keeps the
        // fragment instance. If the rows were appended to a list kept across view creations, the
        // count would reach 32 instead of 16.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        RecyclerView recycler = fragment.getView().findViewById(R.id.recycler_view);
        assertEquals(16, recycler.getAdapter().getItemCount());
    }

    @Test
    public void theFixedIdsNameTheKnowledgeTexts() {
        TabbedMainNewActivity activity = Robolectric.setupActivity(TabbedMainNewActivity.class);
        for (int i = 0; i < 16; i++) {
            // Resource names are 1-based, so index 0 must be `knowledge_title1` and
            // `knowledge_desc1`, up to index 15 as `knowledge_title16` and `knowledge_desc16`.
            // Icons are only checked to be drawables.
            assertEquals("knowledge_title" + (i + 1), activity.getResources().getResourceEntryName(KnowledgeFragment.titleIds[i]));
            assertEquals("knowledge_desc" + (i + 1), activity.getResources().getResourceEntryName(KnowledgeFragment.descriptionIds[i]));
            assertEquals("drawable", activity.getResources().getResourceTypeName(KnowledgeFragment.iconIds[i]));
        }
    }
}
