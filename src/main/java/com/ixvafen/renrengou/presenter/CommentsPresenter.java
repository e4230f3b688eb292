/*
 * Loads the member's comments into a list view and posts replies to them. getList ignores page and
 * count and fetches everything for the member. reply builds one request body and one subscriber,
 * and the comment's photoId decides which endpoint receives them.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.beans.CommentsBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.view.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists comments for the current member, and replies (type 2) to a comment's writer.
 */
public class CommentsPresenter extends ListPresenter<ArrayView<CommentsBean>> {
    @Override
    public void getList(View rootView, int page, int count) {
        view.showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        HttpUtils.Comments(new SubscriberRes<ArrayList<CommentsBean>>(rootView) {
            @Override
            public void onSuccess(ArrayList<CommentsBean> list) {
                view.hideProgress();
                view.dismissDialog();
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
     * Replies under the comment's album when it has a photoId, else under its video, then says so.
     * An empty reply is not sent; the return tells whether it was.
     */
    public boolean reply(View rootView, CommentsBean comment, String text) {
        if (StringUtil.isEmpty(text)) {
            view.snb("请输入评论内容！");
            return false;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        // memberIds carries the comment writer's id, next to memberId for the member who is
        // replying.
        map.put("memberIds", comment.memberId);
        map.put("type", 2);
        // For example, userName "A" and text "ok" give the content " 回复：A ok", with a leading
        // space.
        map.put("content", " 回复：" + comment.userName + " " + text);
        // Only completeDialog dismisses the dialog, and the list is not reloaded after a reply.
        SubscriberRes<Object> sent = new SubscriberRes<Object>(rootView) {
            @Override
            public void onSuccess(Object data) {
                view.snb("评论成功！");
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        };
        view.showDialog();
        // photoId must not be null. An empty string sends the reply to the video endpoint with
        // videoId instead.
        if (!comment.photoId.equals("")) {
            map.put("photoId", comment.photoId);
            HttpUtils.imgPinglun(sent, map);
        } else {
            map.put("videoId", comment.videoId);
            HttpUtils.pinglun(sent, map);
        }
        // true means the request was sent, not that it succeeded; the outcome is shown only by the
        // snackbar.
        return true;
    }
}
