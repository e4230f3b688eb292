/*
 * Drives the video detail screen. videoxq opens a dialog and loads the VideoPlayerBean for one
 * video id into the view's model. pinglun posts a comment with its target member and type, then
 * calls videoxq again on success so the page shows the new comment. comment sends the member and
 * video ids to the collect endpoint and shows the message string the server returns. Every request
 * carries the session values and the member id.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.VideoPlayerBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.EntityView;

import java.util.HashMap;

/**
 * The video player: the video with its uploader, comments and whether the member collected it;
 * commenting (type 1) or replying to memberIds (type 2), then reloading; collect and uncollect.
 */
public class VideoPlayerPresenter extends BasePresenter<EntityView<VideoPlayerBean>> {

    public void videoxq(View rootView, String videoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("videoId", videoId);
        view.showDialog();
        HttpUtils.videoxq(new SubscriberRes<VideoPlayerBean>(rootView) {
            @Override
            public void onSuccess(VideoPlayerBean data) {
                view.model(data);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    /**
     * rootView and videoId are final because the success callback reuses them to reload the video.
     */
    public void pinglun(final View rootView, final String videoId, int memberIds, int type, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("videoId", videoId);
        map.put("memberIds", memberIds);
        map.put("type", type);
        map.put("content", content);
        view.showDialog();
        HttpUtils.pinglun(new SubscriberRes<Object>(rootView) {
            @Override
            public void onSuccess(Object data) {
                view.snb("评论成功！");
                // The reload opens its own dialog in videoxq, while this request's completeDialog
                // closes the dialog opened above.
                videoxq(rootView, videoId);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    /** Collects the video, or uncollects it when it is already collected. */
    public void comment(View rootView, String videoId) {
        // No dialog is opened before this request, yet completeDialog dismisses one. The result
        // arrives only as text, so the view is not reloaded and keeps its earlier collected state
        // until videoxq runs again.
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("videoId", videoId);
        HttpUtils.collect(new SubscriberRes<String>(rootView) {
            @Override
            public void onSuccess(String message) {
                // The server's message is shown unchanged; it is the only sign of whether the
                // video was collected or uncollected.
                view.snb(message);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }
}
