/*
 * Shows a two-column grid of video items loaded through the presenter, and lets members of type 3
 * add a video by picking one from the gallery or recording one. A picked video is read from its
 * MediaStore row and uploaded as-is, and a recording is uploaded from the output path chosen
 * before the recording page opened. A local PATH broadcast splits the received path into the path
 * and fileName fields and re-encodes the file with ffmpeg. It then uploads the compressed copy, or
 * the original if the command fails or another is still running. A VIDEO broadcast reloads the
 * first page. The receiver is registered and the ffmpeg binary loaded in initAllMembersView, and
 * the receiver is unregistered in onDestroyView.
 */
package com.ixvafen.renrengou.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.duanqu.qupai.android.app.QupaiServiceImpl;
import com.duanqu.qupai.engine.session.MovieExportOptions;
import com.duanqu.qupai.engine.session.VideoSessionCreateInfo;
import com.duanqu.qupai.recorder.EditorCreateInfo;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.activity.OpenActivity;
import com.ixvafen.renrengou.activity.SearchActivity;
import com.ixvafen.renrengou.activity.VideoPlayerActivity;
import com.ixvafen.renrengou.adapter.VideoAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshFragment;
import com.ixvafen.renrengou.beans.VideoBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.presenter.VideoPresenter;
import com.ixvafen.renrengou.utils.FileUtils;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.Contant;

import java.util.ArrayList;

import materialdialogs.DialogAction;
import materialdialogs.MaterialDialog;

/**
 * 视频动态圈
 *
 */
public class VideoFragment extends SwipeRefreshFragment<VideoPresenter, VideoAdapter, VideoBean> {

    private String directory;
    /**
     * Folder part, ending in a slash, of the last broadcast path; set by getForFileName and read
     * by yasuo and execFFmpegBinary together with fileName.
     */
    private String path;
    private String fileName;
    private int beautySkinProgress;
    /**
     * Request code for the recording page; onActivityResult compares against it to tell a
     * recording from a gallery pick, which uses 10010.
     */
    public static int QUPAI_RECORD_REQUEST = 101;
    private final EditorCreateInfo _CreateInfo = new EditorCreateInfo();
    /**
     * Output file chosen in startRecordActivity, uploaded unchanged when the recording returns.
     */
    private String videoPath;
    public BroadcastReceiver mItemViewListClickReceiver;
    public LocalBroadcastManager broadcastManager;
    private String videoUri;
    /**
     * Overwritten by every broadcast from its duration extra, and sent with recorded and
     * compressed uploads.
     */
    public String duration;
    public String[] thumbnail;
    private String videoScreenshot;
    String pic = "";
    /**
     * Overwritten by getVideoScreen with the metadata of the last file it read.
     */
    private String width = "0";
    private String height = "0";
    FFmpeg ffmpeg;
    private String filePath;

    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_tianjia)
    ImageView iv_tianjia;
    @Bind(R.id.iv_col)
    ImageView iv_col;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // Two columns per row.
        return new GridLayoutManager(getContext(), 2);
    }

    @Override
    protected VideoAdapter provideAdapter() {
        return new VideoAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_video;
    }

    @Override
    protected String provideTitle() {
        return "视频动态圈";
    }

    @Override
    public VideoPresenter createPresenter() {
        // The loading dialog opens as soon as the presenter is created.
        showDialog();
        return new VideoPresenter();
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // The receiver registered here is removed in onDestroyView, so it lives only as long as
        // the view.
        createLocalBroadcastManager();
        iv_back.setVisibility(View.INVISIBLE);
        ffmpeg = FFmpeg.getInstance(getContext());
        // A load failure only shows a dialog; nothing in this file stops later compress requests
        // from reaching execute.
        loadFFMpegBinary();
    }

    /**
     * Splits at the last slash: for /sdcard/DCIM/a.mp4, fileName becomes a.mp4 and path becomes
     * /sdcard/DCIM/. With no slash, lastIndexOf gives -1, so fileName is the whole string and path
     * is empty; a null path throws.
     */
    public void getForFileName(String path) {
        fileName = path.substring(path.lastIndexOf("/") + 1);
        this.path = path.substring(0, path.lastIndexOf("/") + 1);

    }

    private void loadFFMpegBinary() {
        try {
            // Failure here and an unsupported device, caught below, lead to the same dialog.
            ffmpeg.loadBinary(new LoadBinaryResponseHandler() {
                @Override
                public void onFailure() {
                    showUnsupportedExceptionDialog();
                }
            });
        } catch (FFmpegNotSupportedException e) {
            showUnsupportedExceptionDialog();
        }
    }

    private void showUnsupportedExceptionDialog() {

        // The dialog cannot be cancelled, so it closes only through its positive button.
        new MaterialDialog.Builder(getContext())

                .title("Device not supported")
                .titleColor(Color.WHITE)
                .contentColor(Color.WHITE)
                .positiveColor(Const.COLOR_YELLOW)
                .negativeColor(Const.COLOR_YELLOW)
                .content("FFmpeg is not supported on your device!")
                .positiveText("Yes")
                .backgroundColor(Const.COLOR_BG)
                .cancelable(false)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Every outcome uploads something. On failure, or while another command is still running, the
     * original file at path + fileName is sent. On success the compressed file at path +
     * "new4temp" + fileName is sent. The fields are read when the command starts, so a later
     * PATH broadcast does not change what this one uploads.
     */
    private void execFFmpegBinary(final String[] command) {
        final String path = this.path, fileName = this.fileName, duration = this.duration;
        try {
            ffmpeg.execute(command, new ExecuteBinaryResponseHandler() {
                @Override
                public void onFailure(String s) {
                    addTextViewToLayout("视频校验失败，开始上传原视频");
                    // Reads the file's metadata so the width and height fields match the file
                    // being uploaded; the returned list is not used here.
                    getVideoScreen(path + fileName);
                    // The original fileName is also the title, so both branches send the same
                    // name.
                    presenter.upLoadVideo(rootView, fileName, path + fileName, duration);

                }

                @Override
                public void onSuccess(String s) {
                    addTextViewToLayout("视频校验成功，开始上传处理后的视频");
                    String compressedPath = path + "new4temp" + fileName;
                    getVideoScreen(compressedPath);
                    presenter.upLoadVideo(rootView, fileName, compressedPath, duration);
                }


                @Override
                public void onProgress(String s) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            });
        } catch (FFmpegCommandAlreadyRunningException e) {
            // No metadata is read in this branch, so width and height keep the values of the
            // previous file.
            addTextViewToLayout("视频压缩中，开始上传原视频");
            presenter.upLoadVideo(rootView, fileName, path + fileName, duration);
        }
    }


    private void addTextViewToLayout(String text) {
        // Long toast with the given text.
        Toast.makeText(getContext(),text,Toast.LENGTH_LONG).show();
    }

    /**
     * Returns [width, height] as strings from the file's metadata and also stores them in the
     * fields; if setDataSource or extraction throws, the error is logged, the fields keep their
     * old values and null is returned. The retriever is released in every case by the finally
     * block.
     */
    private ArrayList<String> getVideoScreen(String mUri) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        ArrayList<String> list = null;
        try {
            if (mUri != null) {
                mmr.setDataSource(mUri);
            }

            mmr.extractMetadata(
                    MediaMetadataRetriever.METADATA_KEY_DURATION); // 播放时长单位为毫秒
            String width = (mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)); // 宽
            String height = mmr
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT); // 高

            // extractMetadata gives null for a key the file lacks, so either field can become
            // null.
            this.width = width;
            this.height = height;


            list = new ArrayList<String>();
            list.add(width);
            list.add(height);

            return list;
        } catch (Exception ex) {
            Log.e("TAG", "MediaMetadataRetriever exception " + ex);
        } finally {
            try {
                mmr.release();
            } catch (java.io.IOException e) {
                Log.e("TAG", "MediaMetadataRetriever release exception " + e);
            }
        }
        return null;
    }

    @OnClick({R.id.iv_tianjia, R.id.iv_col})
    protected void button(View v) {
        switch (v.getId()) {
            case R.id.iv_tianjia:
                // Only member type 3 may publish; other types get the upgrade prompt from
                // tishikuang.
                if (BaseApp.getModel().getMemberType() == 3) {
                    showVideoDialog();
                } else {
                    tishikuang("只有高级会员才能发布视频！");
                }
                break;

            case R.id.iv_col:
                // Opens SearchActivity with the extra from set to video.
                startActivity(new Intent(getContext(), SearchActivity.class).putExtra("from", "video"));
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The same row also supplies the id, image_head and video_img extras passed to the player.
        Log.e("TAG", adapter.mData.get(position).videoId + "");
        // The player receives the server address joined with the item's relative video_path.
        startActivity(new Intent(getContext(), VideoPlayerActivity.class)
                .putExtra("path", Const.HOST + "renrenzu/" + adapter.mData.get(position).video_path)
                .putExtra("videoId", adapter.mData.get(position).videoId)
                .putExtra("image", adapter.mData.get(position).image_head
                )
                .putExtra("videoImg", adapter.mData.get(position).video_img)
        );
    }

    /**
     * Shared by both buttons of tishikuang: only the positive one opens OpenActivity, and any
     * other button just lets the dialog close.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {

                case DialogInterface.BUTTON_POSITIVE:
                    startActivity(OpenActivity.class);
                    break;

                default:
                    break;
            }
        }
    };

    public void showVideoDialog() {
        CharSequence[] items = {"本地选取", "录像"};
        // Avoids showing a dialog on an activity that is already finishing.
        if (!getActivity().isFinishing()) {
            android.app.AlertDialog dlg = new android.app.AlertDialog.Builder(getActivity())
                    .setTitle("选择视频")
                    .setItems(items, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // Item 1 opens the recorder; item 0, or any other index, opens the
                            // gallery picker.
                            if (item == 1) {
                                startRecordActivity();
                            } else {
                                pickVideo();
                            }
                        }
                    })
                    .create();
            dlg.show();
        }
    }

    /**
     * Re-encodes path to this.path + new4temp + fileName as x264 ultrafast at CRF 26 with 128k MP3
     * audio, overwriting an earlier output because of -y. The output folder comes from the path
     * field, so getForFileName must have run on the same path first, as the receiver does.
     */
    public void yasuo(String path, String fileName) {
        showDialog();
        // One argument each, so a path with spaces stays one argument.
        String[] command = {"-threads", "2", "-i", path, "-vcodec", "libx264", "-preset", "ultrafast", "-crf", "26", "-y",
                "-acodec", "libmp3lame", "-ab", "128k", this.path + "new4temp" + fileName}; //压缩命令
        if (command.length != 0) {
            execFFmpegBinary(command);
        } else {
            dismissDialog();
            Toast.makeText(getContext(), "输入空的压缩命令", Toast.LENGTH_LONG).show();
        }

    }

    public void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        // 10010 marks the gallery pick in onActivityResult.
        startActivityForResult(intent, 10010);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results and results without data return early for both request codes.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        // A recording is uploaded from videoPath without compression, titled 视频, with the duration
        // left by the last broadcast; if none has arrived, the string "null" is sent.
        if (requestCode == QUPAI_RECORD_REQUEST) {
            presenter.upLoadVideo(rootView, "视频", videoPath, duration + "");

        } else if (requestCode == 10010 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            ContentResolver cr = getContext().getContentResolver();

            // Looks up the picked URI's MediaStore row; a null cursor ends the method without an
            // upload or a message.
            Cursor cursor = cr.query(uri, null, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    cursor.getInt(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    String title = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    // The DATA column holds the file path that is uploaded.
                    videoUri = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    Log.e("TAG", "videoUri=" + videoUri);
                    int videoDuration = cursor.getInt(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));

                    long size = cursor.getLong(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

                    int imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                    Log.e("TAG", "imageId=" + imageId);

                    // Gets the micro thumbnail stored for the same row id and saves it through
                    // ToolsUtils.
                    Bitmap bitmap1 = MediaStore.Video.Thumbnails.getThumbnail(cr, imageId, MediaStore.Video.Thumbnails.MICRO_KIND, null);
                    String imagePath = ToolsUtils.saveImageToGallery(getContext(), bitmap1);

                    VideoBean vob = new VideoBean();
                    vob.video_path = videoUri;
                    vob.bitmap = bitmap1;
                    vob.video_img = imagePath;

                    // The fourth argument is the duration in milliseconds, as the other uploads send.
                    presenter.upLoadVideo(rootView, title, videoUri, videoDuration + "");

                }
                // Runs whenever the cursor is not null, including when it is empty.
                cursor.close();
            }
        }
    }

    private void startRecordActivity() {
        beautySkinProgress = 100;

        // Export settings come from Contant defaults; the session below pairs them with Contant's
        // duration limits and watermark and with a 400x480 video size.
        MovieExportOptions movie_options = new MovieExportOptions.Builder()
                .setVideoProfile("high")
                .setVideoBitrate(Contant.DEFAULT_BITRATE)
                .setVideoPreset(Contant.DEFAULT_VIDEO_Preset)
                .setVideoRateCRF(Contant.DEFAULT_VIDEO_RATE_CRF)
                .setOutputVideoLevel(Contant.DEFAULT_VIDEO_LEVEL)
                .setOutputVideoTune(Contant.DEFAULT_VIDEO_TUNE)
                .configureMuxer(Contant.DEFAULT_VIDEO_MOV_FLAGS_KEY,
                        Contant.DEFAULT_VIDEO_MOV_FLAGS_VALUE)
                .build();
        VideoSessionCreateInfo create_info = new VideoSessionCreateInfo.Builder()
                .setOutputDurationLimit(Contant.DEFAULT_DURATION_MAX_LIMIT_TWO)
                .setOutputDurationMin(Contant.DEFAULT_DURATION_LIMIT_MIN_TWO)
                .setMovieExportOptions(movie_options)
                .setWaterMarkPath(Contant.WATER_MARK_PATH)
                .setWaterMarkPosition(1)
                .setBeautyProgress(beautySkinProgress)
                .setBeautySkinOn(false)
                .setCameraFacing(0)
                .setVideoSize(400, 480)
                .setCaptureHeight(118.0F)
                .setBeautySkinViewOn(false)
                .setFlashLightOn(true)
                .setTimelineTimeIndicator(true).build();
        // _CreateInfo is a single instance, and each call overwrites its session, thumbnail size
        // and output paths.
        _CreateInfo.setSessionCreateInfo(create_info);
        _CreateInfo.setNextIntent(null);
        _CreateInfo.setOutputThumbnailSize(400, 480);

        // Kept in videoPath so onActivityResult can upload the same file; the thumbnail is written
        // next to it with .png appended, so X becomes X.png.
        videoPath = FileUtils
                .newOutgoingFilePath(getActivity());
        _CreateInfo.setOutputVideoPath(videoPath);
        _CreateInfo.setOutputThumbnailPath(videoPath + ".png");
        QupaiServiceImpl qupaiService = new QupaiServiceImpl.Builder()
                .setEditorCreateInfo(_CreateInfo).build();
        try {
            // The page reports back through onActivityResult with QUPAI_RECORD_REQUEST; any
            // exception while opening it is shown as a camera-permission message.
            qupaiService.showRecordPage(getActivity(), QUPAI_RECORD_REQUEST);
        } catch (Exception e) {
            snb("请开启相机权限！");
        }
    }

    public void tishikuang(String str) {
        // setButton and setButton2 fill the positive and negative slots, which is how listener
        // tells the two apart through which.
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle("系统提示");
        dialog.setMessage(str);
        dialog.setButton("开通会员", listener);
        dialog.setButton2("我知道了", listener);
        dialog.show();
    }

    //创建广播管理器
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.VIDEO");
        intentFilter.addAction("android.intent.action.PATH");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every broadcast overwrites duration, so a VIDEO broadcast without that extra
                // sets it to null.
                String path = intent.getStringExtra("path");
                duration = intent.getStringExtra("duration");
                switch (intent.getAction()) {
                    case "android.intent.action.VIDEO":
                        // Reloads page 1 with 20 items.
                        presenter.getList(rootView, 1, 20);
                        break;
                    case "android.intent.action.PATH":
                        // Must run before yasuo, which reads the path and fileName fields this
                        // sets.
                        getForFileName(path);
                        yasuo(path, fileName);
                        break;
                }
            }
        };
        //绑定交互信息
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in createLocalBroadcastManager so the receiver does not
        // outlive the view.
        broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        super.onDestroyView();
    }
}
