/*
 * Filter screen that collects area, age range, sex, service items and, in one mode, a rent/need
 * choice. It passes them on through static fields of presenter and activity classes. The "from"
 * intent extra picks the mode: initAllMembersView hides the rows that mode does not use. The
 * confirm branch of button then applies the matching checks and chooses which presenter's statics
 * to fill, and whether to start an activity or send a local broadcast. Service items sit in a
 * five-column grid whose beans carry the selected flags read on confirm, and the free-text extra
 * item is edited through dialog.
 */
package com.ixvafen.renrengou.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.SearchAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.RecycleViewActivity;
import com.ixvafen.renrengou.beans.XiangMuBean;
import com.ixvafen.renrengou.presenter.NearPresenter;
import com.ixvafen.renrengou.presenter.NeedInfoPresenter;
import com.ixvafen.renrengou.presenter.RentalInfoPresenter;
import com.ixvafen.renrengou.presenter.SearchPresenter;
import com.ixvafen.renrengou.presenter.SearchResultPresenter;
import com.ixvafen.renrengou.presenter.VideoPresenter;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.wheel.AddressInitTask;
import com.ixvafen.renrengou.wheel.NeedPicker;
import com.ixvafen.renrengou.wheel.NumberPicker;
import com.ixvafen.renrengou.wheel.OptionPicker;
import com.ixvafen.renrengou.wheel.SexPicker;
import com.ixvafen.renrengou.widget.MyDialog;

import java.util.ArrayList;

public class SearchActivity extends RecycleViewActivity<SearchPresenter, SearchAdapter,
        XiangMuBean> {

    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_sex)
    TextView tv_sex;
    @Bind(R.id.tv_start)
    TextView tv_start;
    @Bind(R.id.tv_end)
    TextView tv_end;
    @Bind(R.id.tv_need)
    TextView tv_need;
    @Bind(R.id.ll_need)
    LinearLayout ll_need;
    @Bind(R.id.ll_area)
    LinearLayout ll_area;
    @Bind(R.id.ll_xiangmu)
    LinearLayout ll_xiangmu;
    @Bind(R.id.tv_xian)
    TextView tv_xian;
    @Bind(R.id.tv_qita)
    TextView tv_qita;

    /**
     * Mode string read from the launching intent. The code calls equals on it in many places, so
     * every launcher must supply it.
     */
    public String from;
    /**
     * Rebuilt on each confirm tap as a comma-prefixed list of selected items, e.g. ",吃饭,唱歌". The
     * leading comma is cut off with substring(1) before use.
     */
    StringBuilder typeBuilder;
    /**
     * Holds one bean per entry of list, in the same order, all starting unselected. It is handed
     * to the adapter as its data.
     */
    public ArrayList<XiangMuBean> lists = new ArrayList<>();
    public ArrayList<String> list = new ArrayList<>();

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_search;
    }

    @Override
    protected String provideTitle() {
        return "筛选";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // With five columns, the 27 service items fill five full rows plus two cells of a sixth.
        return new GridLayoutManager(getContext(), 5);
    }

    /**
     * Grid taps do nothing here. The confirm branch reads each bean's selected flag from
     * adapter.mData instead.
     */
    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    protected SearchAdapter provideAdapter() {
        return new SearchAdapter(getContext());
    }

    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        list.add("吃饭");
        list.add("车模");
        list.add("唱歌");
        list.add("平模");
        list.add("聊天");
        list.add("主持");
        list.add("电影");
        list.add("导游");
        list.add("模特");
        list.add("舞伴");
        list.add("散心");
        list.add("运动");
        list.add("打球");
        list.add("伴郎");
        list.add("伴娘");
        list.add("游泳");
        list.add("旅游");
        list.add("度假");
        list.add("化妆师");
        list.add("配装师");
        list.add("形象师");
        list.add("摄影师");
        list.add("商务接待");
        list.add("商务公关");
        list.add("商务活动");
        list.add("司机助理");
        list.add("文艺表演");
        // Wraps each name in an unselected bean; index order keeps the grid order equal to the
        // list order.
        for (int i = 0; i < list.size(); i++) {
            XiangMuBean xm = new XiangMuBean();
            xm.selected = false;
            xm.xiangmu = list.get(i);
            lists.add(xm);
        }
        adapter.addDatas(lists, 0);
        // getStringExtra returns null when the extra is missing, and the equals calls below would
        // then throw.
        from = getIntent().getStringExtra("from");
        // Each mode hides the rows it ignores. need and rent lose the rent/need row. video also
        // loses ll_xiangmu and tv_xian. near loses those plus the area row. Any other value, such
        // as search, shows everything.
        if (from.equals("need") || from.equals("rent")) {
            ll_need.setVisibility(View.GONE);
        } else if (from.equals("video")) {
            ll_need.setVisibility(View.GONE);
            ll_xiangmu.setVisibility(View.GONE);
            tv_xian.setVisibility(View.GONE);
        } else if (from.equals("near")) {
            ll_need.setVisibility(View.GONE);
            ll_xiangmu.setVisibility(View.GONE);
            tv_xian.setVisibility(View.GONE);
            ll_area.setVisibility(View.GONE);
        }
    }

    /**
     * Single handler for the seven clickable views, branching on the clicked view's id. The
     * pickers only write their chosen text into the matching TextView, and tv_sure reads those
     * texts back.
     */
    @OnClick({R.id.ll_sex, R.id.ll_area, R.id.tv_sure, R.id.tv_start, R.id.tv_end, R.id.ll_need,
            R.id.tv_qita})
    protected void button(View view) {
        switch (view.getId()) {
            case R.id.ll_sex:
                SexPicker picker = new SexPicker(this);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {
                        tv_sex.setText(option);
                    }
                });
                picker.show();
                break;
            case R.id.ll_area:
                // The current location from the app model seeds the address picker.
                String province = BaseApp.getModel().getProvince();
                String city = BaseApp.getModel().getLocatedCity();
                String area = BaseApp.getModel().getCounty();
                // Search mode passes province, city and county. Every other mode uses the
                // constructor with true and passes only province and city.
                if (from.equals("search")) {
                    AddressInitTask task = new AddressInitTask(this, tv_area);
                    task.execute(province, city, area);
                } else {
                    AddressInitTask task = new AddressInitTask(this, true, tv_area);
                    task.execute(province, city);
                }
                break;
            case R.id.tv_sure:
                // Rebuilt from scratch on each tap, so items from an earlier, rejected attempt are
                // not carried over.
                typeBuilder = new StringBuilder();
                for (XiangMuBean xm : adapter.mData) {
                    if (xm.selected) {
                        typeBuilder.append("," + xm.xiangmu);
                    }
                }
                // The shared checks run in order and stop at the first failure: snb shows a
                // message, and break leaves the switch without moving on. Area is required except
                // in near mode, both ages except in video mode, and sex always.
                if (StringUtil.isEmpty(tv_area.getText().toString())) {
                    if (!from.equals("near")) {
                        snb("请选择地区");
                        break;
                    }
                }
                // An age field still showing the 请选择 placeholder means no value was picked.
                if (tv_start.getText().toString().equals("请选择") && !from.equals("video")) {
                    snb("请选择年龄段");
                    break;
                }
                if (tv_end.getText().toString().equals("请选择") && !from.equals("video")) {
                    snb("请选择年龄段");
                    break;
                }
                if (StringUtil.isEmpty(tv_sex.getText().toString())) {
                    snb("请选择性别");
                    break;
                }
                // Service items are required except in video and near modes. This keeps
                // typeBuilder non-empty in the need, rent and default branches, where substring(1)
                // would otherwise fail on an empty string.
                if (typeBuilder.length() == 0) {
                    if (!from.equals("video")) {
                        if (!from.equals("near")) {
                            snb("请选择服务项目");
                            break;
                        }
                    }
                }
                if (from.equals("need")) {
                    NeedInfoPresenter.area = tv_area.getText().toString();
                    NeedInfoPresenter.age = tv_start.getText().toString() + "," + tv_end
                            .getText().toString();
                    // Sex maps to 1 for 男 and to 2 for any other text; an empty value was already
                    // rejected above.
                    if (tv_sex.getText().toString().equals("男")) {
                        NeedInfoPresenter.sex = 1;
                    } else {
                        NeedInfoPresenter.sex = 2;
                    }
                    // If tv_qita still reads 其他, no custom item was entered and only the grid
                    // items go out. Otherwise the custom text is appended, so 吃饭 plus custom text
                    // X gives "吃饭,X".
                    if (tv_qita.getText().toString().equals("其他")) {
                        NeedInfoPresenter.types =typeBuilder.toString().substring(1);
                    } else {
                        NeedInfoPresenter.types = typeBuilder.toString().substring(1) + "," + tv_qita.getText().toString();
                    }
                    // Sets the static marker on NeedInfoActivity before starting it. finish then
                    // removes this screen, so going back skips the filter.
                    NeedInfoActivity.need = "need";
                    startActivity(NeedInfoActivity.class);
                    finish();
                } else if (from.equals("rent")) {
                    RentalInfoPresenter.area = tv_area.getText().toString();
                    RentalInfoPresenter.age = tv_start.getText().toString() + "," + tv_end
                            .getText().toString();
                    if (tv_sex.getText().toString().equals("男")) {
                        RentalInfoPresenter.sex = 1;
                    } else {
                        RentalInfoPresenter.sex = 2;
                    }
                    if (tv_qita.getText().toString().equals("其他")) {
                        RentalInfoPresenter.types =typeBuilder.toString().substring(1);
                    } else {
                        RentalInfoPresenter.types = typeBuilder.toString().substring(1) + "," + tv_qita.getText().toString();
                    }
                    RentalInfoActivity.rent = "rent";
                    startActivity(RentalInfoActivity.class);
                    finish();
                } else if (from.equals("video")) {
                    // Video mode runs its own checks with separate messages, including the two
                    // ages that the shared checks let through for this mode.
                    if (StringUtil.isEmpty(tv_area.getText().toString())){
                        snb("请选择地区！");
                        break;
                    }
                    if (tv_start.getText().toString().equals("请选择")) {
                        snb("请选择起始年龄！");
                        break;
                    }
                    if (tv_end.getText().toString().equals("请选择")) {
                        snb("请选择结束年龄！");
                        break;
                    }
                    if (StringUtil.isEmpty(tv_sex.getText().toString())) {
                        snb("请选择性别！");
                        break;
                    }
                    VideoPresenter.area = tv_area.getText().toString();
                    VideoPresenter.age = tv_start.getText().toString() + "," + tv_end.getText().toString();
                    if (tv_sex.getText().toString().equals("男")) {
                        VideoPresenter.sex = 1;
                    } else {
                        VideoPresenter.sex = 2;
                    }
                    // Video and near start no activity. They fill the presenter statics, notify a
                    // local receiver by action string, and close.
                    Intent intent2 = new Intent("android.intent.action.VIDEO");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent2);
                    finish();
                } else if (from.equals("near")) {
                    // Near mode never requires area, so only ages and sex are checked again.
                    // Neither area nor service items are passed to NearPresenter.
                    if (tv_start.getText().toString().equals("请选择")) {
                        snb("请选择起始年龄！");
                        break;
                    }
                    if (tv_end.getText().toString().equals("请选择")) {
                        snb("请选择结束年龄！");
                        break;
                    }
                    if (StringUtil.isEmpty(tv_sex.getText().toString())) {
                        snb("请选择性别！");
                        break;
                    }
                    NearPresenter.age = tv_start.getText().toString() + "," + tv_end.getText().toString();
                    if (tv_sex.getText().toString().equals("男")) {
                        NearPresenter.sex = 1;
                    } else {
                        NearPresenter.sex = 2;
                    }
                    Intent intent2 = new Intent("android.intent.action.NEAR");
                    LocalBroadcastManager.getInstance(getContext()).sendBroadcast(intent2);
                    finish();
                } else {
                    // Any other mode, including search, fills SearchResultPresenter and starts
                    // SearchResultActivity.
                    SearchResultPresenter.area = tv_area.getText().toString();
                    SearchResultPresenter.age = tv_start.getText().toString() + "," + tv_end.getText().toString();
                    if (tv_sex.getText().toString().equals("男")) {
                        SearchResultPresenter.sex = 1;
                    } else {
                        SearchResultPresenter.sex = 2;
                    }
                    // check_type is set only for 出租 (1) or 需求 (2). Any other text leaves the value
                    // the static already held.
                    if (tv_need.getText().toString().equals("出租")) {
                        SearchResultPresenter.check_type = 1;
                    } else if (tv_need.getText().toString().equals("需求")) {
                        SearchResultPresenter.check_type = 2;
                    }
                    if (tv_qita.getText().toString().equals("其他")) {
                        SearchResultPresenter.types =typeBuilder.toString().substring(1);
                    } else {
                        SearchResultPresenter.types = typeBuilder.toString().substring(1) + "," + tv_qita.getText().toString();
                    }
                    SearchResultActivity.shaixuan="shaixuan";
                    Intent intent2 = new Intent(getContext(), SearchResultActivity.class);
                    startActivity(intent2);
                    finish();
                }
                break;
            case R.id.tv_qita:
                dialog(tv_qita);
                break;
            case R.id.tv_start:
                NumberPicker startPicker = new NumberPicker(this);
                startPicker.setOffset(2);
                // Both age pickers cover 10 to 100 with 20 preselected, and the chosen option text
                // goes straight into the field.
                startPicker.setRange(10, 100);
                startPicker.setSelectedItem(20);
                startPicker.setLabel("");
                startPicker.setOnOptionPickListener(new OptionPicker
                        .OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {
                        tv_start.setText(option);
                    }
                });
                startPicker.show();
                break;
            case R.id.tv_end:
                NumberPicker endPicker = new NumberPicker(this);
                endPicker.setOffset(2);
                endPicker.setRange(10, 100);
                endPicker.setSelectedItem(20);
                endPicker.setLabel("");
                endPicker.setOnOptionPickListener(new OptionPicker
                        .OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {
                        tv_end.setText(option);
                    }
                });
                endPicker.show();
                break;
            case R.id.ll_need:
                NeedPicker needPicker = new NeedPicker(this);
                needPicker.setOnOptionPickListener(new OptionPicker
                        .OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(String option) {
                        tv_need.setText(option);
                    }
                });
                needPicker.show();
                break;
        }

    }

    /**
     * Opens an edit dialog prefilled with tv's text. On the right button, an empty entry or the
     * literal 其他 resets the field to 其他 with the plain style, which the confirm branch reads as no
     * custom item. Any other text is written in and gets a colored background with white text.
     */
    public void dialog(final TextView tv) {
        final MyDialog myDialog = new MyDialog(getContext(), new MyDialog.DCListener() {

            @Override
            public void onRightBtnClick(Dialog currentDialog) {
                String string = ((MyDialog) currentDialog).getText(R.id.tv_edit);
                if (StringUtil.isEmpty(string) || string.equals("其他")) {
                    tv.setText("其他");
                    currentDialog.dismiss();
                    tv_qita.setBackgroundResource(R.drawable.radius_text_bg_white);
                    tv_qita.setTextColor(Color.parseColor("#3f2845"));
                    return;
                }
                currentDialog.dismiss();
                tv.setText(string);
                // (int)(Math.random() * 7) picks an index from 0 to 6 in the adapter's color list,
                // so that list needs at least seven entries.
                tv_qita.setBackgroundResource(adapter.colorlist.get((int) (Math.random() * 7)));
                tv_qita.setTextColor(Color.parseColor("#ffffff"));
            }
        });
        myDialog.show();
        // The texts are set after show. The chained call relies on setText returning the dialog.
        myDialog.setText(R.id.tv_edit, tv.getText().toString()).setText(R.id.tv_title, "编辑" +
                "其他");
    }
}
