/*
 * Edits the member's demand post on the same form layout and tag grid as the rental form.
 * getNeedData returns the stored post through model, which fills the form with
 * MyRentalInfoActivity.fill. The checkbox shows or hides the post with changeStatus type 2. Submit
 * joins the selected tags and sends the trimmed fields to the presenter's submits call.
 */
package com.ixvafen.renrengou.activity;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.MyRentalInfoAdapter;
import com.ixvafen.renrengou.base.RecycleViewActivityTwo;
import com.ixvafen.renrengou.beans.InfoBean;
import com.ixvafen.renrengou.presenter.MyNeedInfoPresenter;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.view.EntityView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的需求信息: the member's demand post, loaded, published or edited, shown or hidden in the
 * demand list (changeStatus type 2).
 */
public class MyNeedInfoActivity extends RecycleViewActivityTwo<MyNeedInfoPresenter, MyRentalInfoAdapter, String>
        implements EntityView<InfoBean> {
    /**
     * Stays null until a stored post is loaded; submit passes it on unchanged.
     */
    public String needId;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        // Four tags per row.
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
        return "需求信息";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public MyNeedInfoPresenter createPresenter() {
        showDialog();
        return new MyNeedInfoPresenter();
    }

    @Override
    public void onItemClick(View view, int position) {
        // A tap beside the tag toggles it like a tap on the tag.
        view.findViewById(R.id.tv_xiangmu).performClick();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The rental form's tag list is reused as the demand tags, added as page 1.
        adapter.addDatas(new ArrayList<>(Arrays.asList(MyRentalInfoActivity.XIANGMU)), 1);
        final CheckBox cb_show = (CheckBox) findViewById(R.id.cb_show);
        cb_show.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Status 1 shows the post and 2 hides it; type 2 selects the demand post, where
                // the rental form uses 1.
                presenter.changeStatus(rootView, 2, cb_show.isChecked() ? 1 : 2);
            }
        });
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftMethod(v);
                submit();
            }
        });
        presenter.getNeedData(rootView);
    }

    @Override
    public void model(InfoBean data) {
        // A null needId means there is no stored post, so the form stays empty.
        if (data.needId != null) {
            needId = data.needId;
            MyRentalInfoActivity.fill(this, data.need_type, data);
        }
    }

    private String text(int id) {
        return ((EditText) findViewById(id)).getText().toString().trim();
    }

    private void submit() {
        if (adapter.selected.isEmpty()) {
            snb("请至少选择一个需求项目！");
            return;
        }
        StringBuilder types = new StringBuilder();
        for (String type : adapter.selected) {
            // Selected tags 吃饭 and 唱歌 give ",吃饭,唱歌", and substring(1) sends "吃饭,唱歌". The empty
            // check above ensures the leading comma exists.
            types.append(",").append(type);
        }
        // An empty hours field sends 0.
        int longTime = StringUtil.isEmpty(text(R.id.et_long_time)) ? 0 : Integer.parseInt(text(R.id.et_long_time));
        presenter.submits(rootView, needId, text(R.id.et_time), text(R.id.et_address), text(R.id.et_instructions),
                types.substring(1), text(R.id.et_price), longTime);
    }
}
