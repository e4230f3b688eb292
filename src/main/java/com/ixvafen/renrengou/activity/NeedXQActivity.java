/*
 * Shows one member's profile screen: initAllMembersView finds the views and asks NeedXQPresenter
 * for the member named by the memberId extra, and the presenter hands the result back through
 * model, which fills the texts and images. The rental text, the demand text and the album block
 * are filled only when the server sent those parts. The video strip is rebuilt from scratch on
 * each call. Tapping the album opens PictureActivity, and each video thumbnail opens
 * VideoPlayerActivity with that video's id and cover path.
 */
package com.ixvafen.renrengou.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.NeedXQBean;
import com.ixvafen.renrengou.beans.VideosBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.presenter.NeedXQPresenter;
import com.ixvafen.renrengou.utils.GlideRound;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.EntityView;

/**
 * A person's profile (extra memberId): details, rental offer, demand, album (opens
 * PictureActivity) and videos (open VideoPlayerActivity).
 */
public class NeedXQActivity extends ToolBarActivity<NeedXQPresenter> implements EntityView<NeedXQBean> {
    ImageView iv_touxiang;
    ImageView iv_xingbie;
    ImageView iv_photo;
    TextView tv_name;
    TextView tv_age;
    TextView tv_tel;
    TextView tv_area;
    TextView tv_info;
    TextView tv_rent;
    TextView tv_need;
    TextView tv_photo;
    LinearLayout ll_photo;
    LinearLayout ll_video;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_needxq;
    }

    @Override
    protected String provideTitle() {
        return "个人资料";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public NeedXQPresenter createPresenter() {
        return new NeedXQPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        iv_touxiang = (ImageView) findViewById(R.id.iv_touxiang);
        iv_xingbie = (ImageView) findViewById(R.id.iv_xingbie);
        iv_photo = (ImageView) findViewById(R.id.iv_photo);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_age = (TextView) findViewById(R.id.tv_age);
        tv_tel = (TextView) findViewById(R.id.tv_tel);
        tv_area = (TextView) findViewById(R.id.tv_area);
        tv_info = (TextView) findViewById(R.id.tv_info);
        tv_rent = (TextView) findViewById(R.id.tv_rent);
        tv_need = (TextView) findViewById(R.id.tv_need);
        tv_photo = (TextView) findViewById(R.id.tv_photo);
        ll_photo = (LinearLayout) findViewById(R.id.ll_photo);
        ll_video = (LinearLayout) findViewById(R.id.ll_video);
        // The request goes out only after every view above is found, since model writes into them;
        // with no memberId extra the id sent is 0.
        presenter.getInfo(rootView, getIntent().getIntExtra("memberId", 0));
    }

    @Override
    public void model(final NeedXQBean data) {
        // Fields go straight into the text, e.g. age 25 and memberId 1032 show as "25岁" and
        // "ID:1032".
        TextUtil.setText(tv_name, data.userName);
        TextUtil.setText(tv_age, data.age + "岁");
        TextUtil.setText(tv_tel, "ID:" + data.memberId);
        TextUtil.setText(tv_area, data.area);
        // Sex 1 picks the nan icon; any other value, 0 included, picks nv.
        iv_xingbie.setImageResource(data.sex == 1 ? R.mipmap.nan : R.mipmap.nv);
        // The avatar path is relative and is joined to Const.HOST plus "renrenzu/"; the
        // placeholder shows until the load ends, and the image is cached on disk.
        Glide.with(this).load(Const.HOST + "renrenzu/" + data.image_head).placeholder(R.mipmap.zhanwei)
                .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop()
                .transform(new GlideRound(this, 4)).into(iv_touxiang);
        // One multi-line block with full-width spaces between paired fields; because it is built
        // by string concatenation, a null field shows as "null".
        TextUtil.setText(tv_info, "星座：" + data.star + "　血型：" + data.blood + "\n身高：" + data.height
                + "cm　体重：" + data.weight + "kg\n职业：" + data.job + "　学历：" + data.education
                + "\n兴趣：" + data.interest + "\n生日：" + data.birthday);
        // A null rentId means no rental offer, so tv_rent is not touched; rent_type items are
        // joined by single spaces, e.g. [a, b] gives "a b".
        if (data.rentId != null) {
            TextUtil.setText(tv_rent, "出租项目：" + TextUtils.join(" ", data.rent_type) + "\n价格：" + data.price
                    + "\n时间：" + data.server_time + "\n地点：" + data.address + "\n说明：" + data.instructions);
        }
        if (data.needId != null) {
            TextUtil.setText(tv_need, "需求项目：" + TextUtils.join(" ", data.need_type));
        }
        // The listener is set only here, so without an album the row gets no click listener from
        // this method.
        if (data.photo != null) {
            TextUtil.setText(tv_photo, "共" + data.photo.count + "张　评论" + data.photo.discuss);
            Glide.with(this).load(Const.HOST + "renrenzu/" + data.photo.photo_path).placeholder(R.mipmap.zhanwei_2)
                    .centerCrop().into(iv_photo);
            ll_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // photoId arrives as a string and is parsed only at tap time; a non-numeric
                    // value throws NumberFormatException then, not while binding.
                    startActivity(new Intent(getContext(), PictureActivity.class)
                            .putExtra("memberId", Integer.parseInt(data.photo.photoId)));
                }
            });
        }
        // Clearing first keeps repeated model calls from stacking duplicate thumbnails.
        ll_video.removeAllViews();
        if (data.video != null) {
            // 96 scaled by screen density into pixels, e.g. density 2.0 gives 192 px per square
            // thumbnail; the padding below is 4 raw pixels, not scaled.
            int size = (int) (getResources().getDisplayMetrics().density * 96);
            for (final VideosBean vb : data.video) {
                ImageView iv = new ImageView(this);
                iv.setContentDescription("视频");
                iv.setPadding(4, 4, 4, 4);
                ll_video.addView(iv, new LinearLayout.LayoutParams(size, size));
                Glide.with(this).load(Const.HOST + "renrenzu/" + vb.video_img).placeholder(R.mipmap.zhanwei_2)
                        .centerCrop().into(iv);
                // vb is final for each loop pass, so each thumbnail opens its own video.
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), VideoPlayerActivity.class)
                                .putExtra("videoId", vb.videoId).putExtra("videoImg", vb.video_img));
                    }
                });
            }
        }
    }
}
