/*
 * Edits the member's rental offer with no presenter: it calls HttpUtils directly with a map
 * holding the session's suiji, qianshi and member id. The load fills the form through fill and
 * keeps rentId. Submit joins the selected tags, adds the fields and rentId when known, and
 * finishes on success. The checkbox sends changeStatus type 1. Both submit and changeStatus mark
 * RentalInfoActivity.rent after success.
 */
package com.ixvafen.renrengou.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.MyRentalInfoAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.BasePresenter;
import com.ixvafen.renrengou.base.RecycleViewActivityTwo;
import com.ixvafen.renrengou.beans.InfoBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.ToolsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * 我的出租信息: the member's rental offer (service tags, price, time, hours, address, notes),
 * loaded from the server, published or edited, shown or hidden in the rental list.
 */
public class MyRentalInfoActivity extends RecycleViewActivityTwo<BasePresenter, MyRentalInfoAdapter, String> {
    /** The service tags to pick from (also used by MyNeedInfoActivity). */
    public static final String[] XIANGMU = {"吃饭", "车模", "唱歌", "平模", "聊天", "主持", "电影", "导游", "模特",
            "舞伴", "散心", "运动", "打球", "伴郎", "伴娘", "游泳", "旅游", "度假", "化妆师", "配装师", "形象师",
            "摄影师", "商务接待", "商务公关", "商务活动", "司机助理", "文艺表演"};
    /**
     * Null until the load finds a stored offer; only then is rentId sent with submit.
     */
    public String rentId;
    private CheckBox cb_show;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new GridLayoutManager(getContext(), 4);
    }

    @Override
    protected MyRentalInfoAdapter provideAdapter() {
        return new MyRentalInfoAdapter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_my_info;
    }

    @Override
    protected String provideTitle() {
        return "出租信息";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * No presenter is created, so every request here goes through HttpUtils.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap beside the tag toggles it like a tap on the tag.
        view.findViewById(R.id.tv_xiangmu).performClick();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The tag grid is filled with XIANGMU as page 1.
        adapter.addDatas(new ArrayList<>(Arrays.asList(XIANGMU)), 1);
        cb_show = (CheckBox) findViewById(R.id.cb_show);
        cb_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checkbox's new state is sent: checked sends 1, unchecked sends 2.
                changeStatus(cb_show.isChecked() ? 1 : 2);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftMethod(v);
                submit();
            }
        });
        showDialog();
        HttpUtils.getRent(new SubscriberRes<InfoBean>(rootView) {
            @Override
            public void onSuccess(InfoBean data) {
                // A null rentId means there is no stored offer, so the form stays empty.
                if (data.rentId != null) {
                    rentId = data.rentId;
                    fill(MyRentalInfoActivity.this, data.rent_type, data);
                }
            }

            @Override
            public void completeDialog() {
                // This dismisses the dialog opened just before the request.
                dismissDialog();
            }
        }, map());
    }

    /**
     * Shows a stored post (tags, fields, shown or hidden) on the form; shared with the demand form.
     */
    static void fill(RecycleViewActivityTwo<?, MyRentalInfoAdapter, String> activity, ArrayList<String> types, InfoBean data) {
        // A null tag list leaves the current selection as it is.
        if (types != null) {
            activity.adapter.selected.clear();
            activity.adapter.selected.addAll(types);
            activity.adapter.notifyDataSetChanged();
        }
        ((EditText) activity.findViewById(R.id.et_price)).setText(data.price);
        ((EditText) activity.findViewById(R.id.et_time)).setText(data.server_time);
        ((EditText) activity.findViewById(R.id.et_long_time)).setText(data.long_time + "");
        ((EditText) activity.findViewById(R.id.et_address)).setText(data.address);
        ((EditText) activity.findViewById(R.id.et_instructions)).setText(data.instructions);
        CheckBox show = (CheckBox) activity.findViewById(R.id.cb_show);
        show.setVisibility(View.VISIBLE);
        // Any status except 2 counts as shown, and the checkbox becomes visible only once a stored
        // post exists.
        show.setChecked(data.status != 2);
    }

    /**
     * Each call builds a new map, so keys added for one request do not carry into the next.
     */
    private HashMap<String, Object> map() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("suiji", BaseApp.getModel().getSuiji());
        map.put("qianshi", BaseApp.getModel().getQianshi());
        map.put("memberId", BaseApp.getModel().getId());
        return map;
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        if (adapter.selected.isEmpty()) {
            snb("请至少选择一个出租项目！");
            return;
        }
        HashMap<String, Object> map = map();
        // Without rentId the request carries no offer id.
        if (rentId != null) {
            map.put("rentId", rentId);
        }
        StringBuilder types = new StringBuilder();
        for (String type : adapter.selected) {
            types.append(",").append(type);
        }
        // The tags are joined as in the demand form: 吃饭 and 唱歌 become "吃饭,唱歌".
        map.put("rent_type", types.substring(1));
        map.put("price", text(R.id.et_price));
        map.put("server_time", text(R.id.et_time));
        // An empty hours field sends 0.
        map.put("long_time", StringUtil.isEmpty(text(R.id.et_long_time)) ? 0 : Integer.parseInt(text(R.id.et_long_time)));
        map.put("address", text(R.id.et_address));
        map.put("instructions", text(R.id.et_instructions));
        showDialog();
        HttpUtils.upRent(new SubscriberRes<ArrayList<String>>(rootView) {
            @Override
            public void onSuccess(ArrayList<String> list) {
                // Sets the static RentalInfoActivity.rent flag; nothing in this file reads it.
                RentalInfoActivity.rent = "rent";
                ToolsUtils.toast(getContext(), "出租信息发布成功");
                finishActivity();
            }

            @Override
            public void completeDialog() {
                dismissDialog();
            }
        }, map);
    }

    private void changeStatus(final int status) {
        HashMap<String, Object> map = map();
        // Type 1 is the rental offer; the demand form sends 2.
        map.put("type", 1);
        map.put("status", status);
        HttpUtils.changeStatus(new SubscriberRes<ArrayList<String>>(rootView) {
            @Override
            public void onSuccess(ArrayList<String> list) {
                RentalInfoActivity.rent = "rent";
                snb(status == 1 ? "出租信息已显示" : "出租信息已隐藏");
            }

            @Override
            public void onError(Throwable throwable) {
                super.onError(throwable);
                // The click has already toggled the box, so a failed request sets it back: a
                // failed show (1) unchecks it and a failed hide (2) checks it.
                cb_show.setChecked(status != 1);
            }

            @Override
            public void completeDialog() {
                // No dialog is opened before this request, but completeDialog still calls
                // dismissDialog.
                dismissDialog();
            }
        }, map);
    }
}
