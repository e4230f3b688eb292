/*
 * Loads the video list and publishes videos. getList sends the session values, the member id, the
 * paging numbers and the static area, age and sex filters, then appends a non-null result through
 * addNews. upLoadVideo turns the given path into a File with the private file helper and stops
 * with a message when that gives no regular file. Otherwise it sends the file with its title and
 * duration, and on success reloads page 1 with 20 items. The static filters are shared by all
 * instances until they are rewritten.
 */
package com.ixvafen.renrengou.presenter;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.VideoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.ArrayView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The video tab: the list, filtered by the place, age range ("from,to") and sex that the filter
 * screen sets (null and 0 mean any), and publishing a video file.
 */
public class VideoPresenter extends ListPresenter<ArrayView<VideoBean>> {
    public static String area;
    public static String age;
    public static int sex;

    @Override
    public void getList(View rootView, int page, int count) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("page", page);
        map.put("count", count);
        map.put("area", area);
        map.put("age", age);
        map.put("sex", sex);
        HttpUtils.video(new SubscriberRes<ArrayList<VideoBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<VideoBean> list) {
                view.hideProgress();
                if (list != null) {
                    view.addNews(list, list.size());
                }
            }

            @Override
            public void completeDialog() {
                view.hideProgress();
                view.dismissDialog();
            }
        }, map);
    }

    /**
     * Uploads the video at filePath (a file path, or a file:// or content:// address) under the
     * given name, then reloads the first page.
     */
    public void upLoadVideo(final View rootView, String name, String filePath, String duration) {
        File file = file(rootView, filePath);
        // isFile rejects directories and paths that do not exist. A content address with no
        // readable path also arrives here as null.
        if (file == null || !file.isFile()) {
            // dismissDialog runs although this method has opened none yet, so any dialog already
            // open is closed on this early exit too.
            view.dismissDialog();
            view.snb("找不到视频文件！");
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("video_title", name);
        map.put("duration", duration);
        map.put("video", file);
        view.showDialog();
        HttpUtils.upLoadVideo(new SubscriberRes<Object>(rootView) {
            @Override
            public void onSuccess(Object data) {
                view.snb("上传成功！");
                // Reloads from page 1 with a fixed count of 20 so the new video appears, whatever
                // page size the list used before.
                getList(rootView, 1, 20);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    /**
     * Turns the three accepted path forms into a File. It returns null only for a null path or a
     * content address that yields no file path.
     */
    private File file(View rootView, String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("content://")) {
            Cursor cursor = rootView.getContext().getContentResolver().query(Uri.parse(path),
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            String data = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    data = cursor.getString(0);
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
            // No row, or a null DATA value, gives null, which upLoadVideo reports as a missing
            // file.
            return data == null ? null : new File(data);
        }
        if (path.startsWith("file://")) {
            return new File(Uri.parse(path).getPath());
        }
        // Anything without either prefix is taken as a plain file path.
        return new File(path);
    }
}
