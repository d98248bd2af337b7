/*
 * Runs a press-and-hold scan screen. Holding a finger on the scan area starts a beam animation, a
 * 40 ms tick loop that counts up on two text views and a vertical bar, and sound and vibration
 * cues. Lifting the finger or sliding off cancels all of it. Once the beam has repeated five times
 * without interruption, a temperature pair is picked at random from two parallel tables and shown,
 * and a result button appears that opens a dialog able to save the reading and switch to the entry
 * list. A full-screen ad is requested after each completed scan, with the scan area disabled until
 * the ad closes or fails.
 */
package app.bloodpressure;

import ads.AdDisplayCallback;
import ads.AdLoadError;
import ads.AdRequestConfig;
import ads.AdShowError;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.mediskyapps.bodytemperature.R;
import com.mediskyapps.bodytemperature.activities.TabbedMainNewActivity;
import com.mediskyapps.bodytemperature.util.MagicTextView;
import com.mediskyapps.bodytemperature.util.VertBar;

import app.bloodpressure2.BloodPressureDatabase;
import interstitial.FullScreenAd;
import interstitial.FullScreenAdLoadCallback;
import model.BloodPressureReading;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

public class ScanFragment extends Fragment {

    /**
     * Set in onCreate and refreshed in onResume; onCreateView reads preferences and assets through
     * it, which works because onCreate runs first.
     */
    TabbedMainNewActivity activity;

    /**
     * Counts beam repeats since the animation last started; onAnimationEnd treats a count of 5 as
     * a finished scan.
     */
    public int repeatCount;

    /**
     * Index into both value tables, chosen on success; showResultDialog reads it, so it stays 0
     * until the first full scan.
     */
    int valueIndex;
    public TextView statusText, valueText2;
    private TextView titleText;
    private TextView labelA, labelB;
    /**
     * Set false on each press and true only when the beam finishes all repeats; the release
     * handlers skip the failure message when it is true.
     */
    public boolean scanComplete;
    /**
     * scanning is cleared when the beam animation ends and pressed when the finger lifts or
     * leaves; the tick loop continues only while both are true.
     */
    private boolean scanning, pressed;

    public Handler handler;

    /**
     * Milliseconds between ticks; 25 ticks take about one second.
     */
    public long tickDelay = 40;
    private int counter;
    /**
     * Direction of the glow pulse: true raises alpha, false lowers it.
     */
    boolean fadeIn;

    public Runnable tickRunnable;

    public ImageView beam;
    public ImageView scanIcon;
    public ImageView pulseView;
    public ImageView soundToggle, vibrateToggle;
    public ImageView glow;

    public SharedPreferences prefs;
    final String prefsName = "temPrefs";

    /**
     * Parallel with celsiusValues: the same index gives the pair shown together, e.g. index 5
     * gives 99.50 and 37.50.
     */
    public double[] fahrenheitValues = {
            98.6, 98.78, 98.96, 99.14, 99.32, 99.50
    };

    public double[] celsiusValues = {
            37.0, 37.10, 37.20, 37.30, 37.40, 37.50
    };

    public TextView valueText;
    public TranslateAnimation scanAnimation;
    AnimationDrawable pulseAnimation;
    /**
     * Bounds of the scan area in its parent's coordinates, captured on each press and tested on
     * each move.
     */
    public Rect touchBounds;
    ImageView resultButton;
    ImageView tempIcon;
    VertBar progressBar;
    private FrameLayout scanArea;
    /**
     * Holds the ad delivered by loadAd until it is dismissed or fails to show.
     */
    FullScreenAd interstitialAd;

    @Override
    public void onResume() {
        super.onResume();
        this.activity = ((TabbedMainNewActivity) getActivity());
    }

    /**
     * Called from the ad callbacks once an ad flow ends, so scanning can resume.
     */
    void enableScanArea() {
        activity.hideLoadingAnimation();
        scanArea.setEnabled(true);
    }

    /**
     * Paired with enableScanArea: loadAd calls this first, and only an ad callback turns the area
     * back on.
     */
    void disableScanArea() {
        scanArea.setEnabled(false);
        activity.showLoadingAnimation();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = ((TabbedMainNewActivity) getActivity());

    }

    /**
     * Called after each successful scan to request and show a fresh full-screen ad.
     */
    public void reloadAd() {
        loadAd();
    }

    /**
     * One step of the loop that tickRunnable drives; it re-posts itself while both flags hold, and
     * once either drops, the next step resets the counter and stops the loop.
     */
    public void tickCounter() {
        if (pressed && scanning) {
            counter++;

                    // Progress starts at the baseline 10 set in onCreateView and gains 1 per tick,
                    // e.g. 35 after 25 ticks; both texts show the counter zero-padded to three
                    // digits, such as "025".
                    progressBar.setProgress(10 + counter);
                    valueText.setText(String.format(Locale.US, "%03d", new Object[]{Integer.valueOf(counter)}));
                    valueText2.setText(String.format(Locale.US, "%03d", new Object[]{Integer.valueOf(counter)}));
                    handler.postDelayed(tickRunnable, tickDelay);
                    // Glow alpha moves in 0.15 steps, turning down once it reaches 0.99 and up
                    // once it falls to 0.31, so it pulses while the finger is held.
                    if (fadeIn) {
                        glow.setAlpha(glow.getAlpha() + 0.15F);
                        if (glow.getAlpha() >= 0.99f) fadeIn = false;
                    } else {
                        glow.setAlpha(glow.getAlpha() - 0.15F);
                        if (glow.getAlpha() <= 0.31f) fadeIn = true;
                    }
        }
        else {
            // Reached on the first tick after release or after the animation ends; removing
            // pending posts keeps the loop from running again.
            counter = 0;
            handler.removeCallbacks(tickRunnable);
        }
    }

    /**
     * Disables the scan area before requesting, so a new scan can't start while an ad is pending;
     * load failure, show failure and dismissal each re-enable it.
     */
    public void loadAd() {
        disableScanArea();
        final AdRequestConfig adRequest = new AdRequestConfig.Builder().build();
        FullScreenAd.load(activity, getResources().getString(R.string.interstitial_ad_unit_id), adRequest, new FullScreenAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(AdLoadError loadAdError) {
                enableScanArea();
            }

            @Override
            public void onAdLoaded(FullScreenAd interstitialAd) {
                // Kept so the display callback can clear it; the ad is shown as soon as it loads.
                ScanFragment.this.interstitialAd = interstitialAd;
                Log.i("Simulation", "onAdLoaded");
                interstitialAd.setDisplayCallback(new AdDisplayCallback() {
                    @Override
                    public void onAdDismissed() {
                        ScanFragment.this.interstitialAd = null;
                        enableScanArea();
                        Log.i("Simulation", "The ad was dismissed.");
                    }

                    @Override
                    public void onAdFailedToShow(AdShowError adError) {
                        enableScanArea();
                        ScanFragment.this.interstitialAd = null;
                        Log.i("Simulation", "The ad failed to show.");
                    }

                    @Override
                    public void onAdShown() {
                        Log.i("Simulation", "The ad was shown.");
                    }
                });
                interstitialAd.show(activity);
            }
        });
    }

    /**
     * Each call creates its own player and releases it on completion, so overlapping cues share no
     * state; nothing plays when the "sound" preference, which defaults to true, is off.
     */
    public void playSound(int resource) {
        if (prefs.getBoolean("sound", true)) {
            final MediaPlayer mp = MediaPlayer.create(activity.getBaseContext(), resource);
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mp.setLooping(false);
            mp.setVolume(1.0f, 1.0f);
            mp.start();
        }
    }

    /**
     * Moves target vertically from 90 px down to half the scan area's height minus 30 up, e.g. a
     * height of 600 gives -270. Each pass lasts 800 ms and reverses on each repeat, so five
     * repeats make six passes, about 4.8 seconds.
     */
    public void startScanAnimation(final ImageView target) {
        final Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        scanAnimation = new TranslateAnimation(0.0f, 0.0f, 90.0f, (float) (-(scanArea.getHeight() / 2) + 30));
        scanAnimation.setDuration(800);
        scanAnimation.setRepeatMode(Animation.REVERSE);
        scanAnimation.setRepeatCount(5);
        // Vibrator pattern: wait 10 ms, buzz 500, pause 100, buzz 500; the -1 passed with it plays
        // it once without repeating.
        final long[] pattern = {10, 500, 100, 500};
        scanAnimation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation animation) {
                target.setVisibility(View.GONE);
                scanIcon.setVisibility(View.VISIBLE);
                // Fewer than five counted repeats means the beam stopped early, so only a click
                // plays; otherwise the scan counts as finished.
                if (repeatCount < 5) {
                    playSound(R.raw.scan_click);
                } else {
                    // Any index from 0 to 5 of the parallel tables; both texts use one decimal,
                    // e.g. index 1 shows "98.8" and "37.1".
                    Random random = new Random();
                    int hindex = random.nextInt(fahrenheitValues.length);
                    valueIndex = hindex;
                    valueText.setText(String.format(Locale.US, "%.1f", new Object[]{Double.valueOf(fahrenheitValues[valueIndex])}));
                    valueText2.setText(String.format(Locale.US, "%.1f", new Object[]{Double.valueOf(celsiusValues[valueIndex])}));
                    scanComplete = true;
                    statusText.setText("Scan Successful ...!");
                    glow.setAlpha(1.0f);
                    progressBar.setProgress(100);
                    resultButton.setVisibility(View.VISIBLE);
                    playSound(R.raw.scan_success);
                    // Comes after the result is shown, so the ad appears over the finished scan.
                    reloadAd();
                    pulseAnimation.stop();
                    pulseView.setBackgroundResource(R.drawable.pulse_background);
                }
                // Clearing this makes the next tick stop the counter loop.
                scanning = false;
            }

            // Each reversal buzzes, counts a repeat and plays a sound; repeatCount reaches 5 only
            // after all repeats.
            public void onAnimationRepeat(Animation animation) {
                if (prefs.getBoolean("vibrate", true)) {
                    v.vibrate(pattern, -1);
                }
                repeatCount++;
                playSound(R.raw.scan_reverse);
            }

            public void onAnimationStart(Animation animation) {
                if (prefs.getBoolean("vibrate", true)) {
                    v.vibrate(pattern, -1);
                }
                playSound(R.raw.scan_start);
                scanIcon.setVisibility(View.VISIBLE);
                // Reset here rather than on press, so each animation run counts from zero.
                repeatCount = 0;
            }
        });
        target.startAnimation(scanAnimation);
    }

    void showResultDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.result_dialog_b);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView tvOk = (TextView) dialog.findViewById(R.id.btnOk);
        TextView btnCancel = (TextView) dialog.findViewById(R.id.btnCancel);
        TextView tvDate = (TextView) dialog.findViewById(R.id.tvDate);
        tvDate.setTextSize(12);
        TextView tvTime = (TextView) dialog.findViewById(R.id.tvTime);
        tvTime.setTextSize(12);
        TextView tvTemp = (TextView) dialog.findViewById(R.id.tvTemp);
        TextView tvUnit = (TextView) dialog.findViewById(R.id.tvUnit);
        TextView tvNote = (TextView) dialog.findViewById(R.id.tvNote);
        TextView tvStatus = (TextView) dialog.findViewById(R.id.tvStatus);
        // Minute-precision format, shared with the save handler below.
        final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("dd/MM/yyyy hh:mm aa", Locale.US);
        SimpleDateFormat date = new SimpleDateFormat("EEEE, dd MMM yyyy", Locale.US);
        SimpleDateFormat time = new SimpleDateFormat("hh:mm aa", Locale.US);
        try {
            // Formatting and then parsing drops the seconds, so date and time show the same minute
            // that is stored; on a parse failure both texts keep their layout values.
            Date currentTimeStamp = dateTimeFormat.parse(dateTimeFormat.format(new Date()));
            tvDate.setText(date.format(currentTimeStamp));
            tvTime.setText(time.format(currentTimeStamp));
        } catch (ParseException e4) {
            e4.printStackTrace();
        }
        // Uses the double's default text, so 98.78 shows "98.78 °F" while the saved value is
        // rounded to "98.8".
        tvTemp.setText(fahrenheitValues[valueIndex]+" °F");
        tvUnit.setText(celsiusValues[valueIndex]+" °C");
        tvNote.setText("-");
        // Bands in °F: up to 95 is LOW, 97.7 through 99.5 NORMAL, 99.6 to 100.9 BORDER LINE, 101
        // and up HIGH; a value between bands leaves the status text unchanged. Every table entry
        // lands in NORMAL, e.g. 99.50 is not above 99.5.
        if (fahrenheitValues[valueIndex] <= 95.0d) {
            tvStatus.setText("LOW");
        } else if (fahrenheitValues[valueIndex] < 97.7d || fahrenheitValues[valueIndex] > 99.5d) {
            if (fahrenheitValues[valueIndex] >= 99.6d && fahrenheitValues[valueIndex] <= 100.9d) {
                tvStatus.setText("BORDER LINE");
            } else if (fahrenheitValues[valueIndex] >= 101.0d) {
                tvStatus.setText("HIGH");
            }
        } else {
            tvStatus.setText("NORMAL");
        }

        // Saves the shown pair as one-decimal strings with the current minute, then switches the
        // activity to the entry list.
        tvOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Context context = getContext();
                 BloodPressureDatabase dbManager = new BloodPressureDatabase(context);
                dialog.dismiss();
                String Fahrenhite = String.format(Locale.US, "%.1f", new Object[]{fahrenheitValues[valueIndex]});
                String Celsius = String.format(Locale.US, "%.1f", new Object[]{celsiusValues[valueIndex]});
                String DateReading = dateTimeFormat.format(new Date());
                dbManager.addReading(new BloodPressureReading("0", Fahrenhite, Celsius, DateReading, "0.0", "cm", "", "00", "3", "", ""));
                dialog.dismiss();
                activity.showFragment(EntryListFragment.class);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scan_fragment_layout, container, false);
        resultButton = (ImageView) view.findViewById(R.id.result_icon);
        resultButton.setVisibility(View.INVISIBLE);
        resultButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                showResultDialog();
            }
        });
        pulseView = (ImageView) view.findViewById(R.id.pulse_effect);
        tempIcon = (ImageView) view.findViewById(R.id.temp_image);
        // Mode 0 is private mode; this relies on activity having been set in onCreate.
        prefs = activity.getSharedPreferences(prefsName, 0);
        scanArea = (FrameLayout) view.findViewById(R.id.scan_area);
        beam = (ImageView) view.findViewById(R.id.beam_effect);
        scanIcon = (ImageView) view.findViewById(R.id.scan_temp);
        progressBar = (VertBar) view.findViewById(R.id.counter_bar);
        glow = (ImageView) view.findViewById(R.id.glow_bg);
        // Baseline that tickCounter adds the counter to.
        progressBar.setProgress(10);
        // Drives the scan: a press starts everything, and a release, a cancel, or sliding outside
        // the pressed bounds stops it.
        scanArea.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(final View v, MotionEvent event) {
                // On a press, the hit rectangle is captured in parent coordinates so
                // later moves can be tested against it.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    scanComplete = false;
                    touchBounds = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
                    pulseView.setBackgroundResource(R.drawable.pulse);
                    pulseAnimation = (AnimationDrawable) pulseView.getBackground();
                    pulseAnimation.start();
                    statusText.setText(getString(R.string.msg_scanning));
                    resultButton.setVisibility(View.INVISIBLE);
                    pressed = true;
                    beam.setVisibility( View.VISIBLE);
                    startScanAnimation(beam);
                    counter = 0;
                    scanning = true;
                    // First tick; tickCounter re-posts it from here on. Returning true keeps the
                    // rest of this gesture coming to this listener.
                    handler.postDelayed(tickRunnable, tickDelay);
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancel, sent when a parent takes the gesture, ends the scan like a release.
                    pulseAnimation.stop();
                    pulseView.setBackgroundResource(R.drawable.pulse_background);
                    pressed = false;
                    beam.clearAnimation();
                    scanAnimation.cancel();
                    // A finished scan keeps its result; otherwise both value texts are reset to
                    // "00".
                    if (!scanComplete) {
                        statusText.setText(getString(R.string.msg_scan_fail));
                        valueText.setText(String.format(Locale.US, "%02d", new Object[] {0}));
                        valueText2.setText(String.format(Locale.US, "%02d", new Object[] {0}));
                    }
                    return true;
                } else if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    return false;
                } else {
                    // Event coordinates are relative to the view, so adding its left and top puts
                    // them in the same parent coordinates as touchBounds; a move still inside is
                    // ignored.
                    if (touchBounds.contains(v.getLeft() + ((int) event.getX() ), v.getTop() + ((int) event.getY()  ))) {
                        return false;
                    }
                    // Leaving the bounds ends the scan the same way a release does.
                    pulseAnimation.stop();
                    pulseView.setBackgroundResource(R.drawable.pulse_background);
                    pressed = false;
                    beam.clearAnimation();
                    scanAnimation.cancel();
                    if (!scanComplete) {
                        statusText.setText(getString(R.string.msg_scan_fail));
                        valueText.setText(String.format(Locale.US, "%02d", new Object[] {0}));
                        valueText2.setText(String.format(Locale.US, "%02d", new Object[] {0}));
                    }
                    return true;
                }
            }
        });

        // The first face styles the values and labels, the second the status and title.
        Typeface RobotoBold = Typeface.createFromAsset(activity.getAssets(), "t2.ttf");
        Typeface RobotoLight = Typeface.createFromAsset(activity.getAssets(), "t1.ttf");
        valueText = (MagicTextView) view.findViewById(R.id.valueText);
        valueText.setTypeface(RobotoBold);
        valueText2 = (TextView) view.findViewById(R.id.valueText2);
        valueText2.setTypeface(RobotoBold);
        labelA = (TextView) view.findViewById(R.id.labelA);
        labelA.setTypeface(RobotoBold);
        labelB = (TextView) view.findViewById(R.id.labelB);
        labelB.setTypeface(RobotoBold);
        statusText = (TextView) view.findViewById(R.id.statusText);
        statusText.setTypeface(RobotoLight);
        titleText = (TextView) view.findViewById(R.id.titleText);
        titleText.setTypeface(RobotoLight);
        // Created here and tied to the thread running onCreateView; tickRunnable posts to it, so
        // both must exist before the first press.
        handler = new Handler();
        tickRunnable = new Runnable() {
            public void run() {
                tickCounter();
            }
        };

        soundToggle = (ImageView) view.findViewById(R.id.sound_toggle);
        vibrateToggle = (ImageView) view.findViewById(R.id.vibrate_toggle);

        ImageView sl1 = (ImageView) view.findViewById(R.id.sound_left_1);
        ImageView sl2 = (ImageView) view.findViewById(R.id.sound_left_2);
        ImageView vl1 = (ImageView) view.findViewById(R.id.vibrate_left_1);
        ImageView vl2 = (ImageView) view.findViewById(R.id.vibrate_left_2);
        // Flips the stored flag and updates the switch and both sound icons to match; commit
        // writes at once, so playSound sees the new value on its next call.
        soundToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getBoolean("sound", true)) {
                    soundToggle.setImageResource(R.drawable.toggle_off);
                    sl1.setImageResource(R.drawable.sound_off); sl2.setImageResource(R.drawable.sound_off);
                    prefs.edit().putBoolean("sound", false).commit();

                } else {
                    soundToggle.setImageResource(R.drawable.toggle_on);
                    prefs.edit().putBoolean("sound", true).commit();
                    sl1.setImageResource(R.drawable.sound_on); sl2.setImageResource(R.drawable.sound_on);
                }
            }
        });

        // Same pattern for vibration, which the cues in startScanAnimation read on each start and
        // repeat.
        vibrateToggle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (prefs.getBoolean("vibrate", true)) {
                    vibrateToggle.setImageResource(R.drawable.toggle_off);
                    vl1.setImageResource(R.drawable.vibrate_off); vl2.setImageResource(R.drawable.vibrate_off);
                    prefs.edit().putBoolean("vibrate", false).commit();

                } else {
                    vibrateToggle.setImageResource(R.drawable.toggle_on);
                    prefs.edit().putBoolean("vibrate", true).commit();
                    vl1.setImageResource(R.drawable.vibrate_on); vl2.setImageResource(R.drawable.vibrate_on);
                }
            }
        });

        // Initialize the ON/OFF
        if (prefs.getBoolean("sound", true)) {
            soundToggle.setImageResource(R.drawable.toggle_on);
            sl1.setImageResource(R.drawable.sound_on);
            sl2.setImageResource(R.drawable.sound_on);
        } else {
            soundToggle.setImageResource(R.drawable.toggle_off);
            sl1.setImageResource(R.drawable.sound_off);
            sl2.setImageResource(R.drawable.sound_off);
        }

        // Both switches show as on when the preference has never been written, matching the true
        // default used everywhere else.
        if (prefs.getBoolean("vibrate", true)) {
            vibrateToggle.setImageResource(R.drawable.toggle_on);
            vl1.setImageResource(R.drawable.vibrate_on);
            vl2.setImageResource(R.drawable.vibrate_on);
        } else {
            vibrateToggle.setImageResource(R.drawable.toggle_off);
            vl1.setImageResource(R.drawable.vibrate_off);
            vl2.setImageResource(R.drawable.vibrate_off);
        }

        return view;
    }
}
