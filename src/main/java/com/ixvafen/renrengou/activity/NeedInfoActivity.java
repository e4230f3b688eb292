/*
 * Lists demand posts vertically on top of SwipeRefreshActivity. createPresenter calls showDialog
 * and sets isGDMap, and initAllMembersView checks that flag before it starts a location request
 * and runs the base setup. A successful location is copied into BaseApp's model as strings. Users
 * with memberType 1 who tap the add icon or a post get a dialog offering membership, while others
 * open MyNeedInfoActivity or a WebUrlActivity detail page. Setting the static need field to any
 * non-null value makes the next onResume reload the list.
 */
package com.ixvafen.renrengou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.NeedInfoAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshActivity;
import com.ixvafen.renrengou.beans.NeedInfoBean;
import com.ixvafen.renrengou.presenter.NeedInfoPresenter;
import com.ixvafen.renrengou.utils.GDLocationUtil;

public class NeedInfoActivity extends SwipeRefreshActivity<NeedInfoPresenter, NeedInfoAdapter, NeedInfoBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected NeedInfoAdapter provideAdapter() {
        return new NeedInfoAdapter(getContext(),2);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_video;
    }

    @Override
    protected String provideTitle() {
        return "需求信息";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public NeedInfoPresenter createPresenter() {
        showDialog();
        // initAllMembersView does nothing unless isGDMap is already true when it runs, and this is
        // where the flag is set.
        isGDMap = true;
        return new NeedInfoPresenter();
    }

    @Override
    protected void initAllMembersView() {
        // When isGDMap is false, neither the location request nor super.initAllMembersView runs.
        if(isGDMap){
            GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation amapLocation) {
                    // Only a non-null result with error code 0 updates the model. A null result or
                    // any other code leaves the stored location unchanged.
                    if (amapLocation != null) {
                        if (amapLocation.getErrorCode() == 0) {
                            //定位成功回调信息，设置相关消息

                            amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                            amapLocation.getLatitude();//获取纬度
                            amapLocation.getLongitude();//获取经度
                            amapLocation.getAccuracy();//获取精度信息
                            amapLocation.getAddress();//地址，如果option中设置isNeedAddress为false，则没有此结果
                            amapLocation.getCountry();//国家信息
                            amapLocation.getProvince();//省信息
                            amapLocation.getCity();//城市信息
                            amapLocation.getDistrict();//城区信息
                            amapLocation.getStreet();//街道信息

                            // Values are stored on the shared model as strings. City holds
                            // province and city joined with no separator: province "A" and city
                            // "B" give "AB". The plain city goes to locatedCity.
                            BaseApp.getModel().setLatitude(amapLocation.getLatitude()+"");
                            BaseApp.getModel().setLongitude(amapLocation.getLongitude()+"");
                            BaseApp.getModel().setLocatedCity(amapLocation.getCity());
                            BaseApp.getModel().setCity(amapLocation.getProvince()+amapLocation.getCity());
                            BaseApp.getModel().setProvince(amapLocation.getProvince());
                            BaseApp.getModel().setCounty(amapLocation.getDistrict());

                            // These logs read the latitude and longitude back from the model as
                            // strings, along with the raw province, city, district and speed of
                            // the result.
                            Log.e("TAG", "纬度："+BaseApp.getModel().getLatitude());
                            Log.e("TAG", "经度："+BaseApp.getModel().getLongitude());
                            Log.e("TAG", "省："+ amapLocation.getProvince());
                            Log.e("TAG", "市："+amapLocation.getCity());
                            Log.e("TAG", "县："+amapLocation.getDistrict());
                            Log.e("TAG", "1："+amapLocation.getSpeed());
                        }
                    }
                }
            });
            // Runs right after getCurrentLocation returns, inside the isGDMap branch. Whether the
            // location result has arrived by then depends on GDLocationUtil.
            super.initAllMembersView();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // need works as a one-shot flag. Any non-null value triggers getList(rootView, 1, 20), and
        // because it is cleared first, later resumes skip the reload until something sets it
        // again.
        if (need != null){
            need = null;
            presenter.getList(rootView, 1, 20);
        }
    }

    /**
     * Being static, it is shared by every instance and can be set from elsewhere before this
     * screen resumes.
     */
    public static String need = null;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag means a later initAllMembersView on this instance skips the location
        // request and base setup until createPresenter runs again.
        isGDMap = false;
    }

    @OnClick({R.id.iv_tianjia, R.id.iv_col})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.iv_col:
                startActivity(new Intent(this, SearchActivity.class).putExtra("from", "need"));
                break;
            case R.id.iv_tianjia:
                // Both this handler and onItemClick treat memberType 1 as a non-member, showing
                // the membership dialog instead of opening the next screen.
                if (BaseApp.getModel().getMemberType() == 1){
                    tishikuang("您还不是会员，只有会员才能发布需求信息！");
                }else{
                    startActivity(MyNeedInfoActivity.class);
                }
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        if (BaseApp.getModel().getMemberType() != 1){
            // The intent carries the post's needId as "Id", fixed "type" and "pro" values, and the
            // poster's memberId, name and head image.
            NeedInfoBean item = adapter.mData.get(position);
            startActivity(new Intent(getContext(), WebUrlActivity.class)
                    .putExtra("title", "需求详情")
                    .putExtra("Id", item.needId)
                    .putExtra("type","0")
                    .putExtra("pro","needId/")
                    .putExtra("memberId",item.memberId)
                    .putExtra("name",item.userName)
                    .putExtra("image",item.image_head));
        }else {
            tishikuang("您还不是会员，只有会员才能查看需求信息！");
        }
    }
    /**
     * A single listener instance serves every dialog that tishikuang builds.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        public void onClick(DialogInterface dialog,
                            int which) {
            switch (which) {
                // BUTTON_POSITIVE is the button set by setButton. The
                // setButton2 button has no case and only closes the dialog.
                case DialogInterface.BUTTON_POSITIVE:
                    startActivity(OpenActivity.class);
                    break;
            }
        }
    };

    public Intent intent1;

    public void tishikuang(String message) {
        // Each call builds and shows a new dialog with the given message. setButton and setButton2
        // are the older AlertDialog calls for the positive and negative buttons, and both are
        // routed to listener.
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("系统提示");
        alertDialog.setMessage(message);
        alertDialog.setButton("开通会员", listener);
        alertDialog.setButton2("我知道了", listener);
        alertDialog.show();
    }
}
