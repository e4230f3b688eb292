/*
 * Shows a refreshable list of rental listings on top of SwipeRefreshActivity, which gets its
 * layout manager, adapter, layout, title and presenter from the provide methods below.
 * createPresenter shows a dialog and sets isGDMap. initAllMembersView then asks for the current
 * location, copies a successful result into the shared BaseApp model, and runs the base
 * initialization. onResume reloads the list when the static rent flag has been set. Taps on the
 * search and publish buttons, and on list items, open other screens, except for member type 1,
 * which gets a dialog offering membership instead.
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
import com.ixvafen.renrengou.presenter.RentalInfoPresenter;
import com.ixvafen.renrengou.utils.GDLocationUtil;

public class RentalInfoActivity extends SwipeRefreshActivity<RentalInfoPresenter, NeedInfoAdapter,NeedInfoBean>  {


    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected NeedInfoAdapter provideAdapter() {
        return new NeedInfoAdapter(getContext(), 1);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_fragment_video;
    }

    @Override
    protected String provideTitle() {
        return "出租信息";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public RentalInfoPresenter createPresenter() {
        // isGDMap must be true by the time initAllMembersView runs, otherwise neither the location
        // request nor the base initialization happens.
        showDialog();
        isGDMap = true;
        return new RentalInfoPresenter();
    }

    @Override
    protected void initAllMembersView() {
        if (isGDMap) {
            GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
                @Override
                public void result(AMapLocation amapLocation) {
                    // Only a non-null result with error code 0 is used; if the lookup fails, the
                    // model keeps its previous location values.
                    if (null != amapLocation && amapLocation.getErrorCode() == 0) {
                        //解析定位结果
                        int locationType = amapLocation.getLocationType();
                        // Coordinates are stored as strings built by concatenation, so a latitude
                        // of 39.9 is stored as "39.9".
                        String latitude=""+amapLocation.getLatitude();
                        String longitude=""+amapLocation.getLongitude();
                        double accuracy = amapLocation.getAccuracy();
                        String address = amapLocation.getAddress();
                        String country = amapLocation.getCountry();
                        String province = amapLocation.getProvince();
                        String city = amapLocation.getCity();
                        String district = amapLocation.getDistrict();
                        String street = amapLocation.getStreet();
                        BaseApp.getModel().setLatitude(latitude);
                        BaseApp.getModel().setLongitude(longitude);
                        BaseApp.getModel().setLocatedCity(amapLocation.getCity());
                        // Province and city are joined with no separator, so province "A" and city
                        // "B" give "AB".
                        BaseApp.getModel().setCity(amapLocation.getProvince()+amapLocation.getCity());
                        BaseApp.getModel().setProvince(amapLocation.getProvince());
                        BaseApp.getModel().setCounty(amapLocation.getDistrict());

                        Log.e("TAG", "纬度：" + BaseApp.getModel().getLatitude());
                        Log.e("TAG", "经度：" + BaseApp.getModel().getLongitude());
                        Log.e("TAG", "省：" + amapLocation.getProvince());
                        Log.e("TAG", "市：" + amapLocation.getCity());
                        Log.e("TAG", "县：" + amapLocation.getDistrict());
                        Log.e("TAG", "1：" +amapLocation.getSpeed());
                    }
                }
            });
            // The base initialization sits inside the isGDMap branch and is skipped when isGDMap
            // is false; it runs once the location request call returns, whether or not a result
            // has been delivered yet.
            super.initAllMembersView();
        }
    }
    /**
     * A static flag shared by every instance: any non-null value makes the next onResume reload
     * the list once, and that onResume sets it back to null.
     */
    public static String rent=null;
    @Override
    protected void onResume() {
        super.onResume();
        if (rent!=null) {
            rent=null;
            // The rows are emptied and redrawn before presenter.getList is called with 1 and 20,
            // so no stale rows stay visible while the reload is pending.
            adapter.mData.clear();
            adapter.notifyDataSetChanged();
            presenter.getList(rootView, 1, 20);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears isGDMap on teardown; createPresenter sets it to true again for the next instance.
        isGDMap = false;
    }

    @OnClick({R.id.iv_col,R.id.iv_tianjia})
    protected void button(View v) {
        switch (v.getId()) {
            case R.id.iv_col://搜索
                 // The search screen is told which list it was opened from through the extra
                 // from=rent.
                 startActivity(new Intent(this, SearchActivity.class).putExtra("from","rent"));
                break;
            case R.id.iv_tianjia://发布
                // Member type 1 is refused and shown the membership dialog; every other value
                // opens MyRentalInfoActivity.
                if (BaseApp.getModel().getMemberType() == 1) {
                    tishikuang("您还不是会员，只有会员才能发布出租信息！");
                } else {
                    startActivity(MyRentalInfoActivity.class);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Details open only for member types other than 1; the item at the tapped position
        // supplies the rent id, member id, user name and head image passed to the web page.
        if (BaseApp.getModel().getMemberType() != 1) {
            NeedInfoBean item = adapter.mData.get(position);
            startActivity(new Intent(getContext(), WebUrlActivity.class)
                    .putExtra("title", "出租详情")
                    .putExtra("Id", item.rentId)
                    .putExtra("type", "0")
                    .putExtra("pro", "rentId/")
                    .putExtra("memberId",item.memberId)
                    .putExtra("name",item.userName)
                    .putExtra("image",item.image_head)
            );
        } else {
            tishikuang("您还不是会员，只有会员才能查看出租信息！");
        }
    }

    /**
     * One listener serves both dialog buttons, so the which argument decides the action.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                // The positive button is "开通会员". "我知道了" is the negative button and only closes
                // the dialog.
                case DialogInterface.BUTTON_POSITIVE:
                    startActivity(OpenActivity.class);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Each call builds and shows a new dialog; setButton registers the positive button and
     * setButton2 the negative one, and listener's switch relies on that mapping.
     */
    public void tishikuang(String text) {
        AlertDialog isExit = new AlertDialog.Builder(this).create();
        isExit.setTitle("系统提示");
        isExit.setMessage(text);
        isExit.setButton("开通会员", listener);
        isExit.setButton2("我知道了", listener);
        isExit.show();
    }
}
