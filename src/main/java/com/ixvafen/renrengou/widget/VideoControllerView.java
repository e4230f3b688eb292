/*
 * Builds a video player box by stacking child views in one FrameLayout: the resizing PlayerView, a
 * centre-cropped placeholder image over it, a hidden spinner, and two 40dp buttons in the bottom
 * corners. setonPreparedListener copies the video size into PlayerView before the caller's
 * callback runs, and setVideoPath shows the spinner. hiddenProgress and hiddImage are the only
 * places that hide the spinner and the placeholder again. The play button toggles between pause
 * and start, with showPlaying keeping its icon and description in step. Playback completion resets
 * the icon, and the full-screen button flips the host Activity's requested orientation.
 */
package com.ixvafen.renrengou.widget;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

/**
 * The video player box: the framework's VideoView, a placeholder picture over it until the
 * video shows (iv_zhanwei), a loading spinner, a play/pause button and a full-screen button.
 */
public class VideoControllerView extends FrameLayout {

    public interface OnPreparedListener {
        void onPrepared();
    }

    /** A VideoView that remembers the video size and lays itself out by a layout mode. */
    public static class PlayerView extends VideoView {
        public static final int VIDEO_LAYOUT_ORIGIN = 0;
        public static final int VIDEO_LAYOUT_STRETCH = 2;
        /**
         * Set only in the prepared callback below; while both are 0 and no aspectRatio is given,
         * onMeasure defers to VideoView's own measuring.
         */
        private int videoWidth;
        private int videoHeight;
        /**
         * The default of 4 is neither ORIGIN nor STRETCH, so onMeasure treats it as
         * fit-inside-keeping-ratio.
         */
        private int layoutMode = 4;
        private float aspectRatio;

        public PlayerView(Context context) {
            super(context);
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        /**
         * mode 0 keeps the video's own size, 2 stretches it over the box, any other mode fits it
         * into the box keeping the aspect ratio (aspectRatio, or the video's own when 0).
         */
        public void setVideoLayout(int mode, float aspectRatio) {
            layoutMode = mode;
            this.aspectRatio = aspectRatio;
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthSpec, int heightSpec) {
            // An explicit aspectRatio wins; otherwise width over height, e.g. 1280x720 gives
            // 1.777…; with neither known the ratio is 0.
            float ratio = aspectRatio > 0 ? aspectRatio : (videoHeight > 0 ? (float) videoWidth / videoHeight : 0);
            if (ratio <= 0) {
                super.onMeasure(widthSpec, heightSpec);
                return;
            }
            // Only the spec sizes are used, not their modes, so the offered box size is the
            // starting point for every layout mode.
            int w = MeasureSpec.getSize(widthSpec);
            int h = MeasureSpec.getSize(heightSpec);
            // ORIGIN clamps each side separately to the video's pixels, so 1280x720 in a 1080x1920
            // box measures 1080x720; if only aspectRatio is set and the size is still 0, both
            // sides become 0.
            if (layoutMode == VIDEO_LAYOUT_ORIGIN) {
                w = Math.min(w, videoWidth);
                h = Math.min(h, videoHeight);
            } else if (layoutMode != VIDEO_LAYOUT_STRETCH) {
                // Fit: a box wider than the ratio allows loses width, otherwise height shrinks;
                // e.g. 1080x1920 at 1.777… fails the test, so h = (int)(1080/1.777…) = 607.
                if (w > h * ratio) {
                    w = (int) (h * ratio);
                } else {
                    h = (int) (w / ratio);
                }
            }
            setMeasuredDimension(w, h);
        }
    }

    public ImageView iv_zhanwei;
    public PlayerView mVideoView;
    public View btnFullScreen;
    private final ImageView btnPlay;
    private final ProgressBar progress;

    public VideoControllerView(Context context) {
        this(context, null);
    }

    public VideoControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mVideoView = new PlayerView(context);
        // Children draw in the order they are added, so the placeholder added next covers the
        // video, and the spinner and buttons sit above both.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        iv_zhanwei = new ImageView(context);
        iv_zhanwei.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(iv_zhanwei, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progress = new ProgressBar(context);
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // 40dp converted to pixels, e.g. a density of 3.0 gives 120px per button.
        int buttonSize = (int) (40 * getResources().getDisplayMetrics().density);
        btnPlay = new ImageView(context);
        btnPlay.setImageResource(android.R.drawable.ic_media_play);
        btnPlay.setContentDescription("播放");
        addView(btnPlay, new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.LEFT));
        btnPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles on the VideoView's own playing state; start() also sets the
                // pause icon, so both branches keep the icon in step.
                if (mVideoView.isPlaying()) {
                    mVideoView.pause();
                    showPlaying(false);
                } else {
                    start();
                }
            }
        });
        ImageView full = new ImageView(context);
        full.setImageResource(android.R.drawable.ic_menu_crop);
        full.setContentDescription("全屏");
        addView(full, new LayoutParams(buttonSize, buttonSize, Gravity.BOTTOM | Gravity.RIGHT));
        full.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity context can change orientation; elsewhere the tap does nothing.
                // Any requested orientation other than landscape, including unspecified, switches
                // to landscape.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    boolean landscape = activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                    activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                            : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        btnFullScreen = full;
        // Resets the button to the play icon so the next tap restarts instead of pausing.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                showPlaying(false);
            }
        });
    }

    private void showPlaying(boolean playing) {
        btnPlay.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        btnPlay.setContentDescription(playing ? "暂停" : "播放");
    }

    public PlayerView getVideoView() {
        return mVideoView;
    }

    /** Called once the video is ready, after its size is known. */
    public void setonPreparedListener(final OnPreparedListener listener) {
        // Replaces any earlier prepared listener. The size is stored before the caller runs so
        // that onMeasure can use it, but no layout is requested here, so it applies from the next
        // layout pass, for example one that setVideoLayout triggers.
        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mVideoView.videoWidth = mp.getVideoWidth();
                mVideoView.videoHeight = mp.getVideoHeight();
                listener.onPrepared();
            }
        });
    }

    /** Starts loading the video; the spinner shows until hiddenProgress. */
    public void setVideoPath(String path) {
        // The spinner stays up until hiddenProgress is called; nothing in this class hides it on
        // prepare or on error.
        progress.setVisibility(VISIBLE);
        mVideoView.setVideoPath(path);
    }

    public void start() {
        mVideoView.start();
        showPlaying(true);
    }

    public void hiddenProgress() {
        progress.setVisibility(GONE);
    }

    public void hiddImage() {
        iv_zhanwei.setVisibility(GONE);
    }

    public void release() {
        // Stops the VideoView and resets the button, so a later tap on it calls start() again.
        mVideoView.stopPlayback();
        showPlaying(false);
    }
}
