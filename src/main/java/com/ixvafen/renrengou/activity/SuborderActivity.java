/*
 * Collects an order for one member. The top shows that member's avatar, sex icon and name. Below
 * are a five-column grid of 27 fixed service items, one free-text custom item, start and end times
 * from a date-time wheel, and fields for price, address, meeting place and notes.
 * initAllMembersView fills the grid and asks the presenter for the profile behind the "mTargetId"
 * extra. model shows that profile and copies the same extra into memberIds. button handles every
 * click and ends in presenter.submits once the form passes its checks.
 */
package com.ixvafen.renrengou.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.SuborderAdapter;
import com.ixvafen.renrengou.base.RecycleViewActivityTwo;
import com.ixvafen.renrengou.beans.EditInfoBean;
import com.ixvafen.renrengou.beans.XiangMuBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.presenter.SuborderPresenter;
import com.ixvafen.renrengou.utils.ColorUtils;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.EntityView;
import com.ixvafen.renrengou.wheel.DateTimePicker;
import com.ixvafen.renrengou.widget.MyDialog;

import java.util.ArrayList;
import java.util.Calendar;

public class SuborderActivity extends RecycleViewActivityTwo<SuborderPresenter,SuborderAdapter,XiangMuBean> implements EntityView<EditInfoBean> {
    @Bind(R.id.tv_start)TextView tv_start;
    @Bind(R.id.tv_end)TextView tv_end;
    @Bind(R.id.tv_qita)TextView tv_qita;
    @Bind(R.id.et_intreduce)EditText et_intreduce;
    @Bind(R.id.et_price)EditText et_price;
    @Bind(R.id.et_address)EditText et_address;
    @Bind(R.id.et_place)EditText et_place;
    @Bind(R.id.iv_head)ImageView iv_head;
    @Bind(R.id.iv_sex)ImageView iv_sex;
    @Bind(R.id.tv_name)TextView tv_name;
    public String needId  = "";
    public boolean isSelected = false;
    /**
     * Created once with the activity, so both pickers preselect the moment the screen opened, not
     * the moment of the click.
     */
    private Calendar calendar = Calendar.getInstance();
    /**
     * list holds the labels and lists the beans built from them; addxm appends to both, so each
     * extra call would add the full set again.
     */
    public ArrayList<String> list = new ArrayList<>();
    public ArrayList<XiangMuBean> lists = new ArrayList<>();
    /**
     * Stays null until model runs, so a submit before then passes null as the member id.
     */
    public String memberIds;
    public StringBuilder typeBuilder;
    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_suborder;
    }

    @Override
    protected String provideTitle() {
        return "提交订单";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // With five columns the 27 items fill five full rows and two cells of a sixth.
        return new GridLayoutManager(getContext(),5);
    }

    @Override
    protected SuborderAdapter provideAdapter() {
        return new SuborderAdapter(getContext());
    }

    @Override
    public SuborderPresenter createPresenter() {
        return new SuborderPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
       String targetId = getIntent().getStringExtra("mTargetId");
       presenter.mySelf(rootView,targetId);
        // addxm must run first, or lists is still empty when it is handed to the adapter.
        addxm();
        adapter.addDatas(lists,0);
    }
    @OnClick({R.id.tv_sure,R.id.ll_start,R.id.ll_end,R.id.tv_qita})
    protected void button(View view){
        // Each time-row click gets a new picker with its own listener, so the start and end
        // listeners never replace each other.
        DateTimePicker picker = new DateTimePicker(this, 3);
        switch (view.getId()) {
            case R.id.tv_sure:
                // Joins the selected items (plus the custom "other" item) with leading commas
                typeBuilder = new StringBuilder();
                // Walks adapter.mData in grid order; with the first and third items selected the
                // builder holds ",吃饭,唱歌".
                for (int i = 0; i <  adapter.mData.size(); i++) {
                    if ( adapter.mData.get(i).selected) {
                        typeBuilder.append("," +  adapter.mData.get(i).xiangmu);
                    }
                }
                // "其他" is the placeholder label; any other text was entered through the dialog and
                // is sent as one more type.
                if (!tv_qita.getText().toString().equals("其他")){
                    typeBuilder.append("," + tv_qita.getText().toString());
                }
                String server_time = tv_start.getText().toString()+"~"+tv_end.getText().toString();
                String address = et_address.getText().toString();
                String instructions = et_intreduce.getText().toString();
                String price = et_price.getText().toString();
                String converge = et_place.getText().toString();
                // Every append starts with a comma, so an empty builder means no item was selected
                // and no custom text was entered.
                if (typeBuilder.length()<1){
                    snb("请至少选择一个出租项目！");
                    return;
                }
                // The checks run in this order and the first failure shows its message and stops;
                // address, meeting place and notes are not checked and may be sent empty.
                if (StringUtil.isEmpty(tv_start.getText().toString())){
                   snb("请选择开始时间！");
                    return;
                }
                if (StringUtil.isEmpty(tv_end.getText().toString())){
                  snb("请选择结束时间！");
                    return;
                }
                if (StringUtil.isEmpty(price)){
                   snb("请填写服务金额！");
                    return;
                }
                // Drops the leading comma: ",吃饭,唱歌" becomes "吃饭,唱歌".
                String style = typeBuilder.substring(1);
                presenter.submits(rootView,server_time,address,converge,instructions,style,price,memberIds);
                break;
            case R.id.tv_qita:
                dialog(tv_qita);
                break;
            case R.id.ll_start:
                picker.setRange(2000, 2030);
                // Calendar.MONTH counts from 0, so the +1 passes January as 1.
                picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        // The "year-month-day hour:minute" text built here is what tv_sure later
                        // checks and sends as the start of the server time.
                        TextUtil.setText(tv_start,year + "-" + month + "-" + day+" "+hour+":"+minute);
                        isSelected = false;
                    }
                });
                picker.show();
                break;
            case R.id.ll_end:
                picker.setRange(2000, 2030);
                picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),calendar.get(Calendar.HOUR_OF_DAY),calendar.get(Calendar.MINUTE));
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        TextUtil.setText(tv_end, year + "-" + month + "-" + day+" "+hour+":"+minute);
                        isSelected = false;
                    }
                });
                picker.show();
                break;
        }

    }
    public void dialog(final TextView tv){
        final MyDialog myDialog = new MyDialog(getContext(), new MyDialog.DCListener() {
            @Override
            public void onRightBtnClick(Dialog dialog) {
                String name = ((MyDialog) dialog).getText(R.id.tv_edit);
                // An empty entry or the placeholder itself resets the item to "其他" with the plain
                // white style, which tv_sure then treats as no custom item.
                if (StringUtil.isEmpty(name) || name.equals("其他")) {
                    tv.setText("其他");
                    dialog.dismiss();
                    // The styling targets tv_qita while the text goes to tv; the one caller passes
                    // tv_qita, so both land on the same view.
                    tv_qita.setBackgroundResource(R.drawable.radius_text_bg_white);
                    tv_qita.setTextColor(Color.parseColor("#3f2845"));
                    return;
                } else {
                    dialog.dismiss();
                    tv.setText(name);
                    // Any other text becomes the custom item and takes the highlighted style from
                    // ColorUtils.
                    ColorUtils.setColor(tv_qita,true);
                }
            }
        });
        myDialog.show();
        // Pre-fills the edit field with the current text, so reopening shows the last custom entry
        // or the placeholder.
        myDialog.setText(R.id.tv_edit, tv.getText().toString())
                .setText(R.id.tv_title, "编辑其他");
    }
    @Override
    public void onItemClick(View view, int position) {

    }
    /**
     * Builds the 27 fixed service items in display order, setting only each bean's label.
     */
    public void addxm(){
        list.add("吃饭");list.add("车模");list.add("唱歌");
        list.add("平模");list.add("聊天");list.add("主持");
        list.add("电影");list.add("导游");list.add("模特");
        list.add("舞伴");list.add("散心");list.add("运动");
        list.add("打球");list.add("伴郎");list.add("伴娘");
        list.add("游泳");list.add("旅游");list.add("度假");
        list.add("化妆师");list.add("配装师");list.add("形象师");
        list.add("摄影师"); list.add("商务接待");
        list.add("商务公关");list.add("商务活动");list.add("司机助理");
        list.add("文艺表演");
        for (int i=0;i<list.size();i++){
            XiangMuBean xm = new XiangMuBean();
            xm.xiangmu = list.get(i);
            lists.add(xm);
        }
    }

    @Override
    public void model(EditInfoBean data) {
        // Only 1 selects the nan icon; every other value, 0 included, shows nv.
        if (data.sex == 1){
            iv_sex.setImageResource(R.mipmap.nan);
        }else {
            iv_sex.setImageResource(R.mipmap.nv);
        }
        memberIds = getIntent().getStringExtra("mTargetId");
        // The avatar URL is Const.HOST, then "renrenzu/", then the image_head path.
        String url = Const.HOST + "renrenzu/"+data.image_head;
        // Shows the placeholder until the image loads, then fades in the centre-cropped picture
        // transformed by GlideCircle.
        Glide.with(this).load(url).centerCrop().placeholder(R.mipmap.touxiangtianjia).crossFade().transform(new GlideCircle(getContext())).into(iv_head);
        TextUtil.setText(tv_name,data.userName);
    }
}
