/*
 * Shows the about screen, whose five tappable rows each lead out of the app. One row rates the app
 * through the in-app review flow and falls back to the store page, and one shares a store link as
 * plain text. Two more open the publisher page or the privacy policy in a viewer, and the last
 * opens a feedback dialog that hands the message to an email app. onCreateView wires every row,
 * and requestReview and showFeedbackDialog carry the two multi-step paths. openStoreListing is
 * reached only when the review request fails.
 */
package app.bloodpressure;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;
import com.mediskyapps.bodytemperature.R;

import java.util.Objects;

public class AboutFragment extends Fragment
{
    public final int pageType = 1;

    public AboutFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState)
    {
        // Creating view from xml to render in UI
        View view = inflater.inflate(R.layout.fragment_about, container, false);
       // Each of these ids must exist in fragment_about; a missing one leaves null here, and the
       // setOnClickListener call below then throws.
       View Feedback = view.findViewById(R.id.view_feedback);
       View Policy = view.findViewById(R.id.view_policy);
       View playapps=view.findViewById(R.id.view_playapps);
       View share=view.findViewById(R.id.view_share);
       View rate=view.findViewById(R.id.view_rate);

        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReview(); }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Implicit ACTION_SEND with no chooser wrapper. The link ends in id= plus the
                // running package name, so it always points at the store page of whatever package
                // this build is installed as.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out this awesome app at: https://play.google.com/store/apps/details?id=" +
                        getActivity().getApplicationContext().getPackageName());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });


       playapps.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               Intent intent = new Intent(Intent.ACTION_VIEW,
                       Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"));
               startActivity(intent);
           }
       });
        Policy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://examplestudio.example/p/privacy-policy.html"));
                startActivity(intent);
            }
        });

        Feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFeedbackDialog();
            }
        });

        return view;
    }

    /**
     * Two asynchronous steps: requestReviewFlow first obtains a ReviewInfo, and launchReviewFlow
     * runs only if that request succeeded. A failed request opens the store listing instead. The
     * launch's completion listener is empty, so nothing follows the review step whether or not a
     * dialog actually appeared.
     */
    public void requestReview() {
        final ReviewManager reviewManager = ReviewManagerFactory.create(this.getContext());
        Task<ReviewInfo> request = reviewManager.requestReviewFlow();
        request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
            @Override
            public void onComplete(Task<ReviewInfo> task) {
                if (task.isSuccessful()) {
                    // Result received so can launch review flow
                    final ReviewInfo reviewInfo = task.getResult();

                    // The review UI needs an activity to attach to, so the host activity is passed
                    // rather than the context used to create the manager.
                    Task<Void> flow = reviewManager.launchReviewFlow(getActivity(), reviewInfo);
                    flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {

                        }
                    });

                } else {
                    // Otherwise open the store listing
                    openStoreListing();
                }
            }
        });
    }

    /**
     * Opens the store details page for the current package with ACTION_VIEW; it is only reached
     * from the failure branch of requestReview.
     */
    private void openStoreListing() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getApplicationContext().getPackageName()));
        startActivity(intent);
    }

    /**
     * Builds a plain Dialog from dialog_feedback, pulses its icon and wires Send and Cancel. Send
     * checks that the message is not empty, then offers an email chooser. The dialog closes only
     * after a successful launch or on Cancel, so an empty message or a missing email app leaves it
     * open with a toast.
     */
    public void showFeedbackDialog() {
        final Dialog dialog = new Dialog(this.getActivity());
        // Color value 0 is fully transparent, so only the layout's own background is drawn.
        // requireNonNull fails at once if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.dialog_feedback);
        final EditText messageEditText = dialog.findViewById(R.id.edit_text_message);
        ImageView icon = dialog.findViewById(R.id.img_icon);
        Animation pulse = AnimationUtils.loadAnimation(this.getActivity(), R.anim.pulse);
        icon.startAnimation(pulse);

        TextView send = dialog.findViewById(R.id.text_view_send);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                emailIntent.setType("text/plain");
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@examplestudio.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Studio Body Temperature Feedback");
                emailIntent.putExtra(Intent.EXTRA_TEXT, messageEditText.getText().toString());
                // This second setType replaces the text/plain set above, so the intent goes out as
                // message/rfc822, the type email apps register for.
                emailIntent.setType("message/rfc822");

                try {
                    // The text is read again here, after the intent was filled. isEmpty does not
                    // trim, so a message of only spaces still passes and is sent.
                    if (!messageEditText.getText().toString().isEmpty()) {
                        final Intent intent = Intent.createChooser(emailIntent,
                                "Send email using...");
                        startActivity(intent);
                        // Dismissal follows startActivity, so if no handler exists the exception
                        // skips this line and the dialog stays open for another try.
                        dialog.dismiss();
                    } else {
                        Toast.makeText(getActivity(), "Feedback must not be empty.", Toast.LENGTH_SHORT).show();
                    }
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getActivity(), "No email clients installed.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        View cancel = dialog.findViewById(R.id.text_view_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
