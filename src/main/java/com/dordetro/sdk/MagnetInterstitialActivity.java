/*
 * Shows one step of an ad impression full screen. onCreate reads the impression id and step key
 * from the launching intent and looks the step up through ImpressionManager. It requests a screen
 * orientation to match the step, then builds a FrameLayout tree that holds a loading indicator,
 * the ad view made by AdViewFactory, a close button, a logo and, for an HTML step that follows a
 * video step, a replay button. A windowed HTML first step is instead wrapped in a centred, sized
 * container. Events from the ad view pass through handleStepEvent. The close button stays hidden
 * and the back key does nothing until showCloseButton clears closeLocked; every close path ends in
 * finishAd, which ends the session before finishing.
 */
package com.dordetro.sdk;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

public class MagnetInterstitialActivity extends Activity {

    FrameLayout container;
    /**
     * Starts true, so neither the close button nor the back key closes the activity; only
     * showCloseButton sets it to false.
     */
    boolean closeLocked = true;
    View rootLayout;
    ImpressionDetail impression;
    String impressionId;
    String adStepKey;
    /**
     * Set to true by fadeInLogo and back to false by fadeOutLogo.
     */
    boolean logoFaded = false;
    ImageView logo;
    Button closeButton;
    MagnetStepType stepType;
    View adView;
    /**
     * Read from the step in onCreate before any view is built; createLogo, finishAd,
     * cancelRewardAd and the replay click all branch on it.
     */
    MagnetFormats format;
    Button replayButton;
    LoadingIndicatorView loadingView;
    /**
     * Set to this activity in onCreate, so it is non-null only from then on.
     */
    Context context;

    /**
     * Builds the button once and caches it in closeButton, so later calls return the same instance
     * whatever arguments they pass. It starts invisible.
     */
    private Button createCloseButton(Context context, boolean small_button) {
        if (closeButton == null) {
            closeButton = new Button(context);

            closeButton.setVisibility(View.INVISIBLE);

            // The size is 32 by 31 dp converted with the screen density; for example, density 2
            // gives 64 by 62 pixels.
            FrameLayout.LayoutParams closeButtonLayoutParams = new FrameLayout.LayoutParams(
                    (int) (32 * context.getResources().getDisplayMetrics().density), (int) (31 * context.getResources().getDisplayMetrics().density)
            );
            closeButtonLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            // The full-screen layout offsets the button 20 raw pixels (not dp) from the top-left
            // corner; inside the windowed container it sits flush with the corner.
            if (small_button)
                closeButtonLayoutParams.setMargins(20, 20, 0, 0);
            closeButton.setLayoutParams(closeButtonLayoutParams);

            StateListDrawable buttonDrawable = new StateListDrawable();

            File file = null;
            // If the resource directory lookup throws, file stays null and the drawn fallback
            // below is used.
            try {
                file = new File(AppFileManager.getResourceDir(getApplicationContext()).toString() + File.separator + "close");
            } catch (Exception e) {
            }

            // A downloaded "close" image serves every state. Otherwise the button is a grey ring
            // with a bold X, and its ring stroke grows from 5 to 8 pixels while pressed.
            if (file != null && file.exists()) {
                Drawable imageDrawable = Drawable.createFromPath(file.toString());
                buttonDrawable.addState(new int[]{android.R.attr.state_pressed}, imageDrawable);
                buttonDrawable.addState(new int[]{android.R.attr.state_focused}, imageDrawable);
                // The empty state set matches any state, and StateListDrawable takes the first
                // match, so this entry must come after the pressed and focused ones.
                buttonDrawable.addState(new int[]{}, imageDrawable);
            } else {
                GradientDrawable shapeDrawable = new GradientDrawable();
                shapeDrawable.setShape(GradientDrawable.OVAL);
                shapeDrawable.mutate();
                shapeDrawable.setStroke(5, Color.argb(255, 70, 70, 70));

                GradientDrawable shapeDrawable2 = new GradientDrawable();
                shapeDrawable2.setShape(GradientDrawable.OVAL);
                shapeDrawable2.mutate();
                shapeDrawable2.setStroke(8, Color.argb(255, 70, 70, 70));

                closeButton.setText("X");
                closeButton.setTypeface(null, Typeface.BOLD);
                closeButton.setTextColor(Color.argb(255, 70, 70, 70));
                buttonDrawable.addState(new int[]{android.R.attr.state_pressed}, shapeDrawable2);
                buttonDrawable.addState(new int[]{android.R.attr.state_focused}, shapeDrawable);
                buttonDrawable.addState(new int[]{}, shapeDrawable);
            }

            // setBackground exists from API 16; older versions need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                closeButton.setBackground(buttonDrawable);
            } else {
                closeButton.setBackgroundDrawable(buttonDrawable);
            }

            closeButton.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Clicks are ignored until showCloseButton runs. After that, an
                            // unfinished video reward is cancelled before the ad closes.
                            if (!closeLocked) {
                                cancelRewardAd();
                                finishAd();
                            }
                        }
                    }
            );
        }
        return closeButton;
    }

    /**
     * Builds the centred box for a windowed HTML first step, once. Its size is the media's Width
     * and Height in dp times the density, plus a margin.
     */
    private FrameLayout createContainer(Context context, AdStep adStep) {
        if (container == null) {
            container = new FrameLayout(context);

            int banner_container_width = (int) (((MediaAdStep) adStep).getMedia().Size.Width * this.context.getResources().getDisplayMetrics().density);
            int banner_container_height = (int) (((MediaAdStep) adStep).getMedia().Size.Height * this.context.getResources().getDisplayMetrics().density);
            // Trace: 300 by 250 media at density 2 gives 600 by 500; on a 1080 by 1920 screen the
            // margin stays 51, so the box is 651 by 551 with a shadow. On a 620-pixel-wide screen
            // the margin becomes 20 and the shadow is dropped.
            int margin = 51;
            boolean isShadow = true;

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            if (banner_container_width + margin > displayMetrics.widthPixels) {
                margin = displayMetrics.widthPixels - banner_container_width;
                isShadow = false;
            }
            // This check uses the margin the width check may already have lowered. If the media is
            // larger than the screen, the margin goes negative and the box ends up smaller than
            // the media.
            if (banner_container_height + margin > displayMetrics.heightPixels) {
                margin = displayMetrics.heightPixels - banner_container_height;
                isShadow = false;
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(banner_container_width + margin, banner_container_height + margin);
            params.gravity = Gravity.CENTER;

            container.setLayoutParams(params);

            // The shadow file is loaded as a plain bitmap, so the stretch markers in its one-pixel
            // border must be read by findDivs and turned into a chunk by buildChunk. Any exception
            // leaves the container without a background.
            if (isShadow) {
                try {
                    String shadow = AppFileManager.getResourceDir(getApplicationContext()).toString() + File.separator + "shadow.9.png";
                    Bitmap bitmap = BitmapUtils.loadBitmap(new File(shadow));
                    NinePatchDrawable ninePatchDrawable;
                    if (bitmap == null) {
                        ninePatchDrawable = null;
                    } else {
                        Resources resources = this.context.getResources();
                        BitmapUtils.Divs divs = BitmapUtils.findDivs(bitmap);
                        // cut off the one-pixel nine-patch border
                        Bitmap content = Bitmap.createBitmap(bitmap, 1, 1, bitmap.getWidth() - 2, bitmap.getHeight() - 2);
                        ByteBuffer chunk = BitmapUtils.buildChunk(divs.xDivs, divs.yDivs);
                        // The empty Rect gives the drawable zero padding.
                        ninePatchDrawable = new NinePatchDrawable(resources, content, chunk.array(), new Rect(), null);
                    }
                    if (ninePatchDrawable != null) {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            container.setBackgroundDrawable(ninePatchDrawable);
                        } else {
                            container.setBackground(ninePatchDrawable);
                        }
                    }
                } catch (Exception ex) {
                }
            }

            // The order of adding sets the drawing order: the loading indicator is at the bottom,
            // the ad is above it, and the close button and logo are on top.
            container.addView(createLoadingView(context));   //添加加载指示器层到界面，用于展示正在加载动画

            container.addView(adView);                       //添加广告到界面

            container.addView(createCloseButton(this.context, false));    //添加关闭按钮到界面

            // The logo offset follows the margin; for example, margin 51 gives 51 / 2 + 8 = 33
            // pixels from the top and right edges.
            container.addView(createLogo(this.context, margin / 2 + 8));       //添加logo到界面

            // Fades the container in over 500 ms; fillAfter keeps it at full opacity afterwards.
            AlphaAnimation alpha = new AlphaAnimation(0, 1);
            alpha.setDuration(500);
            alpha.setFillAfter(true); //true:图片停在动画结束位置
            container.startAnimation(alpha);
        }
        return container;
    }

    /**
     * Cached like the close button. The logo is 32 by 31 dp, placed top-right with the given pixel
     * margin on the top and right, and hidden (GONE) when no "magnetLogo" file exists.
     */
    private ImageView createLogo(Context context, int margin) {
        if (logo == null) {
            logo = new ImageView(context);
            logo.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(
                    (int) (32 * context.getResources().getDisplayMetrics().density), (int) (31 * context.getResources().getDisplayMetrics().density)
            );
            logoLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
            logoLayoutParams.setMargins(0, margin, margin, 0);
            logo.setLayoutParams(logoLayoutParams);

            File file = null;
            try {
                file = new File(AppFileManager.getResourceDir(getApplicationContext()).toString() + File.separator + "magnetLogo");
            } catch (Exception e) {
            }

            if (file != null && file.exists()) {
                Drawable drawable = Drawable.createFromPath(file.toString());
                logo.setImageDrawable(drawable);
            } else {
                logo.setVisibility(View.GONE);
            }

            // For video steps, a zero-length animation with fillAfter holds the logo at 20%
            // opacity; fadeInLogo and fadeOutLogo later move it between 0.2 and 1.
            if (format.equals(MagnetFormats.Video)) {
                AlphaAnimation alpha = new AlphaAnimation(0.2f, 0.2f);
                alpha.setDuration(0);
                alpha.setFillAfter(true); //true:图片停在动画结束位置
                logo.startAnimation(alpha);
            }
        }
        return logo;
    }

    /**
     * Cached; a 90 by 90 dp indicator centred in its parent. The Handler binds to the calling
     * thread's looper, which is the main thread when called from onCreate.
     */
    private LoadingIndicatorView createLoadingView(Context context) {
        if (loadingView == null) {
            loadingView = new LoadingIndicatorView(context);

            FrameLayout.LayoutParams loadingLayoutParams = new FrameLayout.LayoutParams(
                    (int) (90 * this.context.getResources().getDisplayMetrics().density), (int) (90 * this.context.getResources().getDisplayMetrics().density)
            );
            loadingLayoutParams.gravity = Gravity.CENTER;  //屏幕正中间
            loadingView.setLayoutParams(loadingLayoutParams);

            Handler handler = new Handler();
            // After 500 ms the indicator grows from zero to full size over 300 ms. It is then
            // marked active and invalidated so it redraws with its new state.
            handler.postDelayed(new Runnable() {
                public void run() {
                    // ObjectAnimator and the scaleX and scaleY properties arrive in API 11. Older
                    // devices skip the scaling but still activate the indicator.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        ObjectAnimator scaleX = ObjectAnimator.ofFloat(loadingView, "scaleX", 0.0f, 1.0f);
                        ObjectAnimator scaleY = ObjectAnimator.ofFloat(loadingView, "scaleY", 0.0f, 1.0f);
                        scaleX.setDuration(300);
                        scaleX.setInterpolator(new LinearInterpolator());
                        scaleY.setDuration(300);
                        scaleY.setInterpolator(new LinearInterpolator());
                        AnimatorSet animatorSet = new AnimatorSet();
                        animatorSet.playTogether(scaleX, scaleY);
                        animatorSet.start();
                    }
                    loadingView.active = true;
                    loadingView.invalidate();
                }
            }, 500);
        }
        return loadingView;
    }

    /**
     * Needs createCloseButton to have run first, because closeButton is null until then.
     */
    final void showCloseButton() {
        closeLocked = false;
        closeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Because && binds tighter than ||, the step is reported when the event is the step's report
     * event, or when a video step sends OnView. The event time is stored in whole seconds since
     * the epoch.
     */
    private void handleStepEvent(ImpressionDetail impression, StepEvents events) {
        AdStep step = impression.getStep(adStepKey);
        if (step.getReportEvent().equals(events) || step.getFormat().equals(MagnetFormats.Video) && events.equals(StepEvents.OnView)) {
            step.setEventTime(System.currentTimeMillis() / 1000L);
            ImpressionManager.INSTANCE.reportStepEvent(impression, adStepKey, getApplicationContext());
        }
        switch (events) {
            case OnView:
                // An OnView event ends a video step right after it is reported.
                if (step.getFormat().equals(MagnetFormats.Video)) {
                    finishAd();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Cached; a 32 by 32 dp button next to the close button. Its left margin is 32 dp in pixels
     * plus 40; for example, density 2 gives 104 pixels. The top margin is 17 pixels.
     */
    private Button createReplayButton(Context context) {
        if (replayButton == null) {
            replayButton = new Button(context);
            replayButton.setVisibility(View.VISIBLE);

            FrameLayout.LayoutParams replayButtonLayoutParams = new FrameLayout.LayoutParams(
                    (int) (32 * context.getResources().getDisplayMetrics().density), (int) (32 * context.getResources().getDisplayMetrics().density)
            );
            replayButtonLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            replayButtonLayoutParams.setMargins((int) (32 * context.getResources().getDisplayMetrics().density) + 40, 17, 0, 0);
            replayButton.setLayoutParams(replayButtonLayoutParams);

            StateListDrawable buttonDrawable = new StateListDrawable();

            File file = null;
            try {
                file = new File(AppFileManager.getResourceDir(getApplicationContext()).toString() + File.separator + "replay");
            } catch (Exception e) {
            }

            // Without a "replay" file the StateListDrawable stays empty, so the button has no
            // visible background.
            if (file != null && file.exists()) {
                Drawable imageDrawable = Drawable.createFromPath(file.toString());
                buttonDrawable.addState(new int[]{android.R.attr.state_pressed}, imageDrawable);
                buttonDrawable.addState(new int[]{android.R.attr.state_focused}, imageDrawable);
                buttonDrawable.addState(new int[]{}, imageDrawable);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                replayButton.setBackground(buttonDrawable);
            } else {
                replayButton.setBackgroundDrawable(buttonDrawable);
            }

            replayButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SessionManager.endSession();

                            // onCreate adds this button only for HTML steps. The click re-shows
                            // the previous step, so key "2" shows "1"; the key must be numeric or
                            // parseInt throws NumberFormatException.
                            if (format.equals(MagnetFormats.Html)) {
                                ImpressionManager.INSTANCE.showStep(null, null, impression, String.valueOf(Integer.parseInt(adStepKey) - 1), context);
                            }
                            finish();
                        }
                    }
            );
        }
        return replayButton;
    }

    /**
     * The close path shared by the close button, the back key and a video step's OnView event.
     * Only video steps are also closed through ImpressionManager.
     */
    final void finishAd() {

        SessionManager.endSession();

        if (format.equals(MagnetFormats.Video)) {
            ImpressionManager.INSTANCE.closeStep(impression, adStepKey, context);
        }

        finish();
    }

    /**
     * Raises the logo from 0.2 to full opacity over 200 ms, then posts a fade back to 0.2 after 3
     * seconds. Each call posts its own delayed fade-out.
     */
    private void fadeInLogo() {
        AlphaAnimation alpha = new AlphaAnimation(0.2f, 1f);
        alpha.setDuration(200);
        alpha.setFillAfter(true);
        logo.startAnimation(alpha);
        logoFaded = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fadeOutLogo();
            }
        }, 3000);
    }

    private void fadeOutLogo() {
        AlphaAnimation alpha = new AlphaAnimation(1f, 0.2f);
        alpha.setDuration(1000);
        alpha.setFillAfter(true);
        logo.startAnimation(alpha);
        logoFaded = false;
    }

    /**
     * Runs only for a video step that is not completed and only when a reward ad is current. It
     * dispatches a single error, code 1, to that reward ad.
     */
    private void cancelRewardAd() {
        if (format.equals(MagnetFormats.Video) && !impression.getStep(adStepKey).isCompleted()) {
            MagnetRewardAd myReward = MagnetRewardAd.getCurrent();
            if (myReward != null) {
                List<Errors> l = new ArrayList<>();
                l.add(new Errors(1, "User closes the reward ad"));
                MagnetErrors e = new MagnetErrors();
                e.setErrors(l);
                myReward.dispatchErrors(e);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The back key does nothing while closeLocked is set. Once unlocked, the presenter is
        // destroyed and the references dropped before the ad is finished.
        if (!closeLocked) {
            if (adView instanceof AdPresenter) {
                ((AdPresenter) adView).destroy();
            }
            adView = null;
            rootLayout = null;
            cancelRewardAd();
            finishAd();
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature must come before setContentView, which runs at the end of this
        // method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);                            //构造无标题的Window
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,              //设置窗口全屏
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        this.context = MagnetInterstitialActivity.this;

        impressionId = getIntent().getStringExtra("EXTRA_IMPRESSION_ID");    //曝光记录Id

        impression = ImpressionManager.INSTANCE.getImpression(impressionId);      //拿到曝光记录

        adStepKey = getIntent().getStringExtra("EXTRA_ADSTEP_KEY");

        stepType = impression.getStep(adStepKey).getStepType();

        format = impression.getStep(adStepKey).getFormat();

        // Assumes the step is a MediaAdStep; any other step type throws ClassCastException here.
        MagnetOrientation magnetOrientation = ((MediaAdStep) impression.getStep(adStepKey)).getOrientation();

        // The current rotation decides between normal and reverse: a Portrait step on a display
        // turned 180 degrees asks for reverse portrait, and a Landscape step at 270 degrees asks
        // for reverse landscape. Any other orientation value requests nothing.
        int rotation = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();   //拿设备旋转的角度

        switch (magnetOrientation) {
            case Portrait:
                if (rotation == Surface.ROTATION_180) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case Landscape:
                if (rotation == Surface.ROTATION_270) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }

        FrameLayout rootView = new FrameLayout(this.context);
        rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));

        rootView.removeAllViews();

        // The background colour depends on whether the step is full screen or windowed.
        if (((MediaAdStep) impression.getStep(adStepKey)).isFullScreen()) {
            rootView.setBackgroundColor(Color.parseColor(ThemeColors.fullScreenBackground));
        } else {
            rootView.setBackgroundColor(Color.parseColor(ThemeColors.windowedBackground));
        }

        adView = AdViewFactory.createView(null, impression, adStepKey, context);
        // The listener is attached before the null check; instanceof is false for null, so a
        // missing view skips this safely.
        if (adView instanceof AdPresenter)
            ((AdPresenter) adView).setEventListener(new AdEventListener() {                //如果我们的adview是一个广告显现，将其adevent注册
                @Override
                public void onEvent(StepEvents events) {
                    handleStepEvent(impression, events);
                }
            });

        // If no view can be built, the activity closes at once; no close button or logo is
        // created.
        if (adView == null) {
            finish();
            return;
        }

        // The short-circuit && below runs the cast only when the current key is "0", so adStep is
        // the current step there.
        AdStep adStep = impression.getStep("0");

        if (format.equals(MagnetFormats.Html) && adStepKey.equals("0") && !((MediaAdStep) adStep).isFullScreen()) {
            rootView.addView(createContainer(context, adStep));
        } else {
            // The full-screen layout uses the small close button and a logo 20 pixels from the
            // corner.
            rootView.addView(createLoadingView(context));
            rootView.addView(adView);
            rootView.addView(createCloseButton(this.context, true));
            rootView.addView(createLogo(this.context, 20));
        }

        // Applies only to an HTML step after the first whose previous step is a video; for
        // example, key "3" checks step "2".
        if (format.equals(MagnetFormats.Html) && !adStepKey.equals("0") && impression.getStep(String.valueOf(Integer.parseInt(adStepKey) - 1)).getFormat().equals(MagnetFormats.Video)) {
            rootView.addView(createReplayButton(this.context));
        }

        rootView.setVisibility(View.VISIBLE);
        rootView.setClickable(true);
        // A tap on the root view re-shows the current step through ImpressionManager. For
        // presenters, a callback clears the view references; the buttons consume their own clicks,
        // so those taps never arrive here.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override

            public void onClick(View v) {
                if (adView instanceof AdPresenter) {
                    ImpressionManager.INSTANCE.showStep(null, new AdCallback() {
                        @Override
                        public void callback() {
                            adView = null;
                            rootLayout = null;
                        }
                    }, impression, adStepKey, context);
                } else {

                    ImpressionManager.INSTANCE.showStep(null, null, impression, adStepKey, context);
                }
            }
        });
        rootLayout = rootView;
        setContentView(rootLayout);

        // An already completed step unlocks closing right away; otherwise the button stays hidden
        // until showCloseButton is called.
        if (impression.getStep(adStepKey).isCompleted()) {
            showCloseButton();
        }
    }

    @Override
    protected void onDestroy() {
        // Destroys the presenter and drops the view references when the activity is torn down.
        if (adView instanceof AdPresenter) ((AdPresenter) adView).destroy();
        adView = null;
        rootLayout = null;
        super.onDestroy();
    }

}
