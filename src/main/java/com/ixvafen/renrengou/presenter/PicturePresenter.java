/*
 * Loads an album and posts comments on it. getImage sends the session values, the member id and
 * the photo id, and passes the PictureBean to the view's model. pinglun posts a comment with its
 * target member, type and text, then on success shows a message and calls getImage again. That
 * reload rebuilds the view from the server's current data.
 */
package com.ixvafen.renrengou.presenter;

import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.PictureBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.view.EntityView;

import java.util.HashMap;

/**
 * One album: its pictures and comments; commenting (type 1) or replying to memberIds (type 2),
 * then reloading.
 */
public class PicturePresenter extends BasePresenter<EntityView<PictureBean>> {

    /**
     * getImage opens no dialog itself, yet its completeDialog dismisses one, so any dialog the
     * caller opened before this call is closed when the request ends.
     */
    public void getImage(View rootView, int photoId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("photoId", photoId);
        HttpUtils.getImage(new SubscriberRes<PictureBean>(rootView) {
            @Override
            public void onSuccess(PictureBean data) {
                view.model(data);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    /**
     * rootView and photoId are final because the success callback reuses them for the reload.
     */
    public void pinglun(final View rootView, final int photoId, int memberIds, int type, String content) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("photoId", photoId);
        map.put("memberIds", memberIds);
        map.put("type", type);
        map.put("content", content);
        view.showDialog();
        HttpUtils.imgPinglun(new SubscriberRes<Object>(rootView) {
            @Override
            public void onSuccess(Object data) {
                view.snb("评论成功！");
                // The whole album is reloaded instead of the comment being inserted locally, so
                // the view shows what the server stored.
                getImage(rootView, photoId);
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }
}
