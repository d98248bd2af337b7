/*
 * Robolectric tests of the about screen's actions. setUp starts the launcher, taps the about tab
 * and waits for the fragment to show. Each test then taps a view and checks either the Intent the
 * activity started or the dialog it opened. Started intents are taken one at a time from the
 * shadow activity's queue, so a test reads them in the order its taps produced them.
 */
package com.mediskyapps.bodytemperature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.mediskyapps.bodytemperature.activities.TabbedMainNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutFragmentTest {

    TabbedMainNewActivity activity;

    @Before
    public void setUp() {
        // setupActivity drives the activity through create, start and resume, so the tab views
        // exist and can be clicked.
        activity = Robolectric.setupActivity(TabbedMainNewActivity.class);
        activity.findViewById(R.id.tab_about).performClick();
        TabbedMainNewActivityTest.shown(activity);
    }

    Intent click(int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs work the click posted before the started-activity queue is
        // read. getNextStartedActivity also removes the intent it returns, so the next click reads
        // a fresh one.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareSendsTheAppLink() {
        Intent intent = click(R.id.view_share);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("text/plain", intent.getType());
        // Only the end of the shared text is pinned: it must finish with the store query for this
        // app's own package.
        assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
    }

    @Test
    public void privacyAndMoreAppsOpenTheirPages() {
        Intent policy = click(R.id.view_policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals("https://examplestudio.example/p/privacy-policy.html", policy.getDataString());
        Intent apps = click(R.id.view_playapps);
        assertEquals(Intent.ACTION_VIEW, apps.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", apps.getDataString());
    }

    @Test
    public void feedbackNeedsAMessageThenStartsTheEmailChooser() {
        activity.findViewById(R.id.view_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.text_view_send).performClick();
        assertEquals("Feedback must not be empty.", ShadowToast.getTextOfLatestToast());
        // The second attempt below reuses this same dialog, so refusing an empty message must
        // leave it showing.
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ((EditText) dialog.findViewById(R.id.edit_text_message)).setText("Works well");
        dialog.findViewById(R.id.text_view_send).performClick();
        assertFalse(dialog.isShowing());
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real email intent under EXTRA_INTENT, so the type and text are
        // read from that inner intent.
        Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", email.getType());
        assertEquals("Works well", email.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackCancelClosesTheDialog() {
        activity.findViewById(R.id.view_feedback).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.text_view_cancel).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateOpensTheStoreListingWhenTheReviewRequestFails() throws InterruptedException {
        // The host: the Play Store's review service cannot be bound.
        shadowOf(activity.getApplication()).declareActionUnbindable("com.google.android.finsky.BIND_IN_APP_REVIEW_SERVICE");
        activity.findViewById(R.id.view_rate).performClick();
        // Play Core binds on its own thread, then answers on the main thread.
        Intent intent = null;
        // Polls up to 100 times with 50 ms pauses, about five seconds in all. Each pass idles the
        // main looper so the failure callback can run and start the store page.
        for (int i = 0; i < 100 && intent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), intent.getDataString());
    }
}
