package com.ixvafen.renrengou.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.activity.MainActivity;
import com.ixvafen.renrengou.activity.MyOrderActivity;
import com.ixvafen.renrengou.activity.NeedInfoActivity;
import com.ixvafen.renrengou.activity.OpenActivity;
import com.ixvafen.renrengou.activity.RentalInfoActivity;
import com.ixvafen.renrengou.activity.SearchResultActivity;
import com.ixvafen.renrengou.activity.WebUrlActivity;
import com.ixvafen.renrengou.adapter.HomeAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshFragment;
import com.ixvafen.renrengou.beans.HomeBean;
import com.ixvafen.renrengou.presenter.HomePresenter;
import com.ixvafen.renrengou.utils.ToolsUtils;

public class HomeFragment extends SwipeRefreshFragment<HomePresenter, HomeAdapter, HomeBean> {
    @Bind(R.id.tv_dingwei) TextView tv_dingwei;
    public static MainActivity mainActivity;
    public static HomeFragment newInstance(MainActivity activity) {
        mainActivity=activity;
        return new HomeFragment();
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(),2);
    }

    @Override
    protected HomeAdapter provideAdapter() {
        return new HomeAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_first;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    public HomePresenter createPresenter() {
        showDialog();
        return new HomePresenter();
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        if (BaseApp.getModel().getLocatedCity()!=null){
            tv_dingwei.setText(BaseApp.getModel().getLocatedCity().substring(0,BaseApp.getModel().getLocatedCity().length()-1));
        }
        PgyUpdateManager.register(getActivity(), new UpdateManagerListener() {
            @Override
            public void onUpdateAvailable(final String result) {
                final AppBean appBean = getAppBeanFromString(result);
                new AlertDialog.Builder(getContext())
                        .setTitle("更新")
                        .setMessage("发现新版本，请更新后继续使用！")
                        .setCancelable(false)
                        .setNegativeButton(
                                "立即更新",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        startDownloadTask(
                                                getActivity(),
                                                appBean.getDownloadURL());
                                    }
                                }).show();
            }

            @Override
            public void onNoUpdateAvailable() {
            }
        });
    }

    @OnClick({R.id.rl_chuzu, R.id.rl_xuqiu, R.id.dingdan,R.id.ll_search,R.id.iv_col})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.rl_chuzu://出租信息
                startActivity(RentalInfoActivity.class);
                break;
            case R.id.rl_xuqiu://求租信息
                startActivity(NeedInfoActivity.class);
                break;
            case R.id.dingdan://我的订单
                startActivity(MyOrderActivity.class);
                break;
            case R.id.ll_search:
                startActivity(SearchResultActivity.class);
                break;
            case R.id.iv_col:
                String title="《人人租App》";
                String titleurl="https://www.pgyer.com/APP_SHORTCUT";
                String text="美女帅哥出租啦！本平台是将自己的优点、技能出租出去与他人分享，在赚得佣金的同时，还能享受生活中的美好时光！";
                String imageurl=Const.HOST + "app/public/image/logo.png";
                ToolsUtils.showShare(getContext(),title,titleurl,text,imageurl);
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Log.e("TAG", "rentId="+adapter.mData.get(position).rentId );
        if (BaseApp.getModel().getMemberType() == 1) {
            tishikuang("您还不是会员，只有会员才能查看用户信息！");
        } else {
            HomeBean hb=adapter.mData.get(position);
            startActivity(new Intent(getContext(),WebUrlActivity.class).putExtra("title","出租详情").putExtra("Id",hb.rentId).
                    putExtra("type","0").putExtra("pro","rentId/").putExtra("memberId",hb.memberId).putExtra("name",hb.userName).
                    putExtra("image",hb.imagepath));
        }
    }
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {

            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    startActivity(OpenActivity.class);
                    break;
            }
        }
    };
    public void tishikuang(String message) {
        android.app.AlertDialog dialog = new android.app.AlertDialog.Builder(getContext()).create();
        dialog.setTitle("系统提示");
        dialog.setMessage(message);
        dialog.setButton("开通会员", listener);
        dialog.setButton2("我知道了", listener);
        dialog.show();
    }

    @Override
    public void onDestroyView() {
        PgyUpdateManager.unregister();
        super.onDestroyView();
    }
}
