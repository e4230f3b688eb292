/*
 * Submits a feedback form and opens the picture chooser for it. opinion first checks that both
 * texts are filled and then opens a dialog. It builds the request from the session values, the
 * member id, the title, the content and one File for each picked photo path. On success it reports
 * success and closes the screen. config opens the image selector with the given loader and caps
 * the selection at max.
 */
package com.ixvafen.renrengou.presenter;

import android.app.Activity;
import android.view.View;

import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.beans.MyPhotoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.view.StateView;
import com.yancy.imageselector.ImageConfig;
import com.yancy.imageselector.ImageLoader;
import com.yancy.imageselector.ImageSelector;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Feedback: sends the title, the content and the picked pictures (as files), and opens the image
 * selector, whose result comes back to the activity as request 1002.
 */
public class OpintionPresenter extends BasePresenter<StateView> {

    public void opinion(View rootView, String title, String content, List<MyPhotoBean> list) {
        // If StringUtil.isEmpty reports either text as empty, the method stops here with a message
        // before any dialog opens, so nothing needs dismissing.
        if (StringUtil.isEmpty(title) || StringUtil.isEmpty(content)) {
            view.snb("标题或内容不能为空");
            return;
        }
        view.showDialog();
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        map.put("title", title);
        map.put("content", content);
        // Each picked photo becomes a File built from its imagepath. This code does not check that
        // the file exists.
        ArrayList<File> images = new ArrayList<>();
        for (MyPhotoBean photo : list) {
            images.add(new File(photo.imagepath));
        }
        // When no photo was picked, the map gets no images entry at all, rather than an empty
        // list.
        if (!images.isEmpty()) {
            map.put("images", images);
        }
        HttpUtils.opinion(new SubscriberRes<ArrayList<String>>(rootView) {
            @Override
            public void onSuccess(ArrayList<String> data) {
                // The steps run in this order: dismiss the dialog, report success to the view,
                // then finish the activity that owns the view.
                view.dismissDialog();
                view.success();
                view.finishActivity();
            }

            @Override
            public void completeDialog() {
                view.dismissDialog();
            }
        }, map);
    }

    /**
     * 打开图片选择器，最多选 max 张
     */
    public void config(Activity activity, ImageLoader loader, int max) {
        ImageSelector.open(activity, new ImageConfig.Builder(loader).mutiSelectMaxSize(max).build());
    }
}
