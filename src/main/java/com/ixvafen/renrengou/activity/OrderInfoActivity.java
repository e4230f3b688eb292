/*
 * Shows the details of one order. initAllMembersView() reads the order id and a type from the
 * launching intent and asks OrderInfoPresenter to load the order. The presenter then delivers a
 * MyOrderBean to model(), which writes each value into the views the generated binder assigned and
 * loads the round avatar with Glide. The views are only usable after binding, so model() relies on
 * the base class having bound them before the presenter answers.
 */
package com.ixvafen.renrengou.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.base.ToolBarActivity;
import com.ixvafen.renrengou.beans.MyOrderBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.presenter.OrderInfoPresenter;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.view.EntityView;

/**
 * 描述:
 * 订单详情
 */
public class OrderInfoActivity extends ToolBarActivity<OrderInfoPresenter> implements EntityView<MyOrderBean> {

    /**
     * Each bound field stays non-private so OrderInfoActivity$$ViewBinder can assign it directly.
     */
    @Bind(R.id.tv_progress)
    TextView tv_progress;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.shuoming)
    TextView shuoming;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_hhaddress)
    TextView tv_hhaddress;
    @Bind(R.id.tv_fvaddress)
    TextView tv_fvaddress;
    @Bind(R.id.iv_touxiang)
    ImageView iv_touxiang;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_age)
    TextView tv_age;
    @Bind(R.id.tv_xiangmu)
    TextView tv_xiangmu;

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_orderinfo;
    }

    @Override
    protected String provideTitle() {
        return "订单详情";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public OrderInfoPresenter createPresenter() {
        return new OrderInfoPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // A missing "orderId" extra gives null, and that null is passed on to the presenter
        // unchanged.
        String orderId = getIntent().getStringExtra("orderId");
        // The "type" extra defaults to 1 when the caller does not send it.
        int type = getIntent().getIntExtra("type", 1);
        // The request is asynchronous from this screen's view; its result comes back through
        // model().
        presenter.orderinfo(rootView, orderId, type);
    }

    @Override
    public void model(MyOrderBean data) {
        TextUtil.setText(tv_name, data.userName);
        TextUtil.setText(tv_age, data.age);
        TextUtil.setText(tv_area, data.area);
        TextUtil.setText(tv_fvaddress, data.server_address);
        TextUtil.setText(tv_hhaddress, data.converge_address);
        TextUtil.setText(tv_price, data.price);
        TextUtil.setText(tv_time, data.server_time);
        TextUtil.setText(tv_xiangmu, data.order_type);
        // The progress is shown as a percentage string, so a progress of 40 becomes "40%".
        TextUtil.setText(tv_progress, data.progress + "%");
        TextUtil.setText(shuoming, data.instructions);

        // Only sex == 1 picks R.mipmap.nan; every other value, including 0, picks R.mipmap.nv.
        if (data.sex == 1) {
            iv_sex.setImageResource(R.mipmap.nan);
        } else {
            iv_sex.setImageResource(R.mipmap.nv);
        }
        // image_head is a relative path joined to the server address. The placeholder stays
        // visible until the load finishes or if it fails.
        String url = Const.HOST + "app/" + data.image_head;
        Glide.with(this).load(url).centerCrop()
                .placeholder(R.mipmap.touxiangtianjia).crossFade()
                .transform(new GlideCircle(getContext())).into(iv_touxiang);

    }
}
