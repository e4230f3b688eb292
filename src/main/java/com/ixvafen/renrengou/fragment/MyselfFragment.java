/*
 * Shows the signed-in user's profile header and a menu of entries that open other screens.
 * onResume asks MyselfPresenter for the profile. model, the EntityView callback, fills the name,
 * counts, percentages, sex icon and round avatar from an EditInfoBean, and also copies the name
 * into the shared BaseApp model. Every click bound by the ViewBinder reaches button, which
 * switches on the view id. Two entries check the member type first and may show tishikuang's
 * dialog instead, whose listener can open OpenActivity.
 */
package com.ixvafen.renrengou.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.activity.AboutUsActivity;
import com.ixvafen.renrengou.activity.BlackActivity;
import com.ixvafen.renrengou.activity.CollectActivity;
import com.ixvafen.renrengou.activity.EditInfoActivity;
import com.ixvafen.renrengou.activity.FocusActivity;
import com.ixvafen.renrengou.activity.LoginActivity;
import com.ixvafen.renrengou.activity.MyGuanZhuActivity;
import com.ixvafen.renrengou.activity.MyNeedInfoActivity;
import com.ixvafen.renrengou.activity.MyOrderActivity;
import com.ixvafen.renrengou.activity.MyPhotoActivity;
import com.ixvafen.renrengou.activity.MyRentalInfoActivity;
import com.ixvafen.renrengou.activity.MyVideoActivity;
import com.ixvafen.renrengou.activity.MyWalletActivity;
import com.ixvafen.renrengou.activity.OpenActivity;
import com.ixvafen.renrengou.activity.OpintionActivity;
import com.ixvafen.renrengou.activity.RegisterThreeActivity;
import com.ixvafen.renrengou.activity.VipActivity;
import com.ixvafen.renrengou.adapter.FocusAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.ToolBarFragment;
import com.ixvafen.renrengou.beans.EditInfoBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.presenter.MyselfPresenter;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.EntityView;

public class MyselfFragment extends ToolBarFragment<MyselfPresenter> implements EntityView<EditInfoBean> {

    /**
     * These fields stay package-visible because MyselfFragment$$ViewBinder, in the same package,
     * assigns them directly; making them private would break that binder.
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;
    @Bind(R.id.iv_user)
    ImageView iv_user;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_order_count)
    TextView tv_order_count;
    @Bind(R.id.tv_reputation)
    TextView tv_reputation;
    @Bind(R.id.tv_evaluate)
    TextView tv_evaluate;
    @Bind(R.id.tv_count)
    TextView tv_count;
    @Bind(R.id.ll_smrz)
    LinearLayout ll_smrz;
    @Bind(R.id.tv_line)
    TextView tv_line;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_self;
    }

    @Override
    protected String provideTitle() {
        return "个人中心";
    }

    @Override
    public MyselfPresenter createPresenter() {
        return new MyselfPresenter();
    }

    /**
     * The id list must match the listeners set up in the ViewBinder. Each id must exist in the
     * layout, or binding throws.
     */
    @OnClick({R.id.iv_user, R.id.ll_my_info, R.id.ll_smrz, R.id.ll_rent_info, R.id.ll_need_info, R.id.ll_my_order, R.id.ll_my_vip, R.id.ll_photo, R.id.ll_video, R.id.ll_wallet, R.id.ll_share, R.id.ll_opintion, R.id.ll_about_us, R.id.ll_attention, R.id.ll_guanzhu, R.id.ll_fans, R.id.ll_heimingdan, R.id.ll_exit})
    protected void button(View view) {
        // Ids not listed in the switch do nothing. iv_user and ll_my_info open the same editing
        // screen.
        switch (view.getId()) {
            case R.id.iv_user:              //头像
                startActivity(EditInfoActivity.class);
                break;
            case R.id.ll_my_info:     //个人信息
                startActivity(EditInfoActivity.class);
                break;
            case R.id.ll_smrz:     //实名认证
                startActivity(RegisterThreeActivity.class);
                break;
            case R.id.ll_rent_info:     //出租信息
                // A member type of exactly 1 shows the dialog instead of the screen; any other
                // value, including 0, opens MyRentalInfoActivity. The type is read from BaseApp on
                // each click, so a change to the stored type takes effect at once.
                if (BaseApp.getModel().getMemberType()==1){
                    tishikuang("您还不是会员，只有会员才能发布出租信息！");
                }else {
                    startActivity(MyRentalInfoActivity.class);
                }

                break;
            case R.id.ll_need_info:            //需求信息
                if (BaseApp.getModel().getMemberType()==1){
                    tishikuang("您还不是会员，只有会员才能发布需求信息！");
                }else {
                    startActivity(MyNeedInfoActivity.class);
                }
                break;
            case R.id.ll_my_order:            //我的订单
                startActivity(MyOrderActivity.class);
                break;
            case R.id.ll_my_vip:            //我的会员
                startActivity(VipActivity.class);
                break;
            case R.id.ll_photo:            //相册
                // Unlike the other entries, this one passes the current user's own id as the
                // memberId extra.
                startActivity(new Intent(getContext(), MyPhotoActivity.class).putExtra("memberId", BaseApp.getModel().getId()));
                break;
            case R.id.ll_video:            //视频
                startActivity(MyVideoActivity.class);
                break;
            case R.id.ll_wallet:            //我的钱包
                startActivity(MyWalletActivity.class);
                break;
            case R.id.ll_share:            //分享给朋友
                // The share content is a fixed title, link and text, plus an image path appended
                // to Const.HOST, all handed to ToolsUtils.showShare with the fragment's context.
                String title = "《人人租》";
                String titleurl = "https://www.pgyer.com/PryK";
                String text = "美女帅哥出租啦！本平台是将自己的优点、技能出租出去与他人分享，在赚得佣金的同时，还能享受生活中的美好时光！";
                String imageurl = Const.HOST + "renrenzu/public/image/logo.png";
                ToolsUtils.showShare(getContext(),  title, titleurl, text, imageurl);
                break;
            case R.id.ll_opintion:            //意见反馈
                startActivity(OpintionActivity.class);
                break;
            case R.id.ll_about_us:            //关于我们
                startActivity(AboutUsActivity.class);
                break;
            case R.id.ll_attention:            //我的收藏
                startActivity(CollectActivity.class);
                break;
            case R.id.ll_guanzhu:            //我的关注
                // FocusAdapter.zhuangtai is static, so it is set before the next screen starts: 2
                // for this entry and 1 for the fans entry. The value persists until another entry
                // overwrites it.
                FocusAdapter.zhuangtai = 2;
                startActivity(MyGuanZhuActivity.class);
                break;
            case R.id.ll_fans:            //我的粉丝
                FocusAdapter.zhuangtai = 1;
                startActivity(FocusActivity.class);
                break;
            case R.id.ll_heimingdan:            //我的黑名单
                startActivity(BlackActivity.class);
                break;
            case R.id.ll_exit:            //退出登录
                // Logout runs in a fixed order: first finish the host through the base class, then
                // clear the stored login information, then open LoginActivity.
                finishActivity();
                BaseApp.getModel().clear();  //清除用户存储的登录信息
                startActivity(LoginActivity.class);
                break;
        }
    }


    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // INVISIBLE rather than GONE keeps the back icon's space in the layout while hiding it.
        iv_back.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including when returning from any screen opened by button, so the
        // header is requested again each time.
        presenter.mySelf(rootView);
    }

    @Override
    public void model(EditInfoBean data) {
        // Text fields go through TextUtil.setText, while tv_count is set directly below.
        // reputation and evaluate get a percent sign appended, so 95 shows as 95%.
        TextUtil.setText(tv_name, data.userName);
        TextUtil.setText(tv_order_count, data.order_count);
        TextUtil.setText(tv_reputation, data.reputation + "%");
        TextUtil.setText(tv_evaluate, data.evaluate + "%");
        // Stores the user name as the real name in the shared BaseApp model, overwriting it on
        // every refresh.
        BaseApp.getModel().setRealName(data.userName);
        // The badge is hidden at 0, shows the exact count below 99, and is capped at 99. For
        // example, 5 shows 5, while both 99 and 150 show 99. A negative count also takes the
        // middle branch and is shown as is.
        if (data.order_notice == 0) {
            tv_count.setVisibility(View.GONE);
        } else if (data.order_notice < 99) {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText(data.order_notice + "");
        } else {
            tv_count.setVisibility(View.VISIBLE);
            tv_count.setText("99");
        }
        // Only sex 1 selects R.mipmap.nan; every other value, including 0, gets R.mipmap.nv.
        if (data.sex == 1) {
            iv_sex.setImageResource(R.mipmap.nan);
        } else {
            iv_sex.setImageResource(R.mipmap.nv);
        }
        // The avatar URL is Const.HOST, then a fixed path segment, then the bean's image_head.
        String url = Const.HOST + "renrenzu/" + data.image_head;
        // with(this) ties the request to this fragment's lifecycle. The request shows
        // touxiangtianjia while loading and draws the result through GlideCircle.
        Glide.with(this)
                .load(url)
                .centerCrop()
                .placeholder(R.mipmap.touxiangtianjia)
                .crossFade()
                .transform(new BitmapTransformation[]{new GlideCircle(getContext())})
                .into(iv_user);

    }

    /**
     * Builds a new AlertDialog on each call with the given message. setButton fills the
     * BUTTON_POSITIVE slot and setButton2 fills the BUTTON_NEGATIVE slot, both routed to listener.
     */
    public void tishikuang(String message){
        AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.setTitle("系统提示");
        dialog.setMessage(message);
        // 按钮
        dialog.setButton("开通会员", listener);
        dialog.setButton2("我知道了", listener);
        dialog.show();
    }
    /**
     * One listener instance, created with the fragment, serves every dialog from tishikuang and
     * tells the buttons apart only by the which argument.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener(){
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which){
                case AlertDialog.BUTTON_POSITIVE:// "开通会员"按钮跳转开通页面
                    startActivity(OpenActivity.class);
                    break;
                case AlertDialog.BUTTON_NEGATIVE:// "我知道了"按钮只关闭对话框
                    break;
                default:
                    break;
            }
        }
    };
}
