/*
 * Shows search results as a swipe-refresh list of SearchBean rows whose first row is a search
 * header. provideAdapter inflates that header and keeps its input field and button, and
 * initAllMembersView uses them to send queries to the presenter. The filter icon opens
 * SearchActivity, and onResume reloads the list when the static shaixuan flag is non-null. Tapping
 * a result opens NeedXQActivity for that member, or shows a membership prompt when the member type
 * is 1.
 */
package com.ixvafen.renrengou.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.SearchResultAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.SwipeRefreshActivityTwo;
import com.ixvafen.renrengou.beans.SearchBean;
import com.ixvafen.renrengou.presenter.SearchResultPresenter;
import com.ixvafen.renrengou.utils.StringUtil;

public class SearchResultActivity extends SwipeRefreshActivityTwo<SearchResultPresenter, SearchResultAdapter, SearchBean> {

    /**
     * Static, so every instance shares it; any non-null value makes the next onResume reset it to
     * null and reload the list.
     */
    public static String shaixuan = null;

    public EditText et_search;
    public ImageView iv_search;

    @Bind(R.id.iv_shaixuan)
    ImageView iv_shaixuan;

  private View header;
    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(SearchResultActivity.this);
    }

    @Override
    protected SearchResultAdapter provideAdapter() {
        // The header is inflated with no parent so the adapter can place it as a row. et_search
        // and iv_search are looked up here because initAllMembersView uses them, so they must be
        // set before it runs.
        header = getLayoutInflater().inflate(R.layout.ui_head_search, null);
        et_search = (EditText) header.findViewById(R.id.et_search);
        iv_search = (ImageView) header.findViewById(R.id.iv_search);
        return new SearchResultAdapter(getContext(), header);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_public;
    }

    @Override
    protected String provideTitle() {
        return "搜索";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public SearchResultPresenter createPresenter() {
        return new SearchResultPresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        iv_shaixuan.setVisibility(View.VISIBLE);

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The old results are cleared before the input is checked, so an empty query also
                // leaves an empty list.
                adapter.mData.clear();
                adapter.notifyDataSetChanged();

                String word = et_search.getText().toString();
                if (StringUtil.isEmpty(word)){
                    snb("请输入搜索内容！");
                }else {
                    // Numeric input is searched with mode 1 and any other text with mode 2; for
                    // example, "12345" is sent as 1 and "shoes" as 2.
                    if (StringUtil.isNumeric(word)){
                        presenter.search(rootView,1,word);

                    }else {
                        presenter.search(rootView,2,word);

                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 筛选
        if (shaixuan != null){
            shaixuan = null;
            // Clearing first keeps the reloaded rows from being added after stale ones.
            adapter.mData.clear();
            adapter.notifyDataSetChanged();
            presenter.getList(rootView,1,20);
        }


    }

    @OnClick(R.id.iv_shaixuan)
    protected void button(View v) {
        switch (v.getId()) {

            case R.id.iv_shaixuan:
                startActivity(new Intent(SearchResultActivity.this, SearchActivity.class).putExtra("from","search"));
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position is shifted by one because adapter row 0 is the search header, so tapping
        // position 1 reads mData.get(0).
        SearchBean item = adapter.mData.get(position-1);
        if (BaseApp.getModel().getMemberType() == 1) {
            tishikuang("您还不是会员，只有会员才能查看用户信息！");
        }else {
            startActivity(new Intent(getContext(), NeedXQActivity.class).putExtra("memberId", item.memberId));
        }
    }

    /**
     * Both dialog buttons share this listener: the positive button opens OpenActivity, and the
     * negative button only closes the dialog.
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case AlertDialog.BUTTON_POSITIVE:
                    startActivity(OpenActivity.class);
                    break;
                case AlertDialog.BUTTON_NEGATIVE:
                    break;
            }
        }
    };

    public void tishikuang(String message) {
        AlertDialog isExit = new AlertDialog.Builder(this).create();
        isExit.setTitle("系统提示");
        isExit.setMessage(message);
        // setButton and setButton2 are the older positive and negative setters, so these two
        // labels reach listener as BUTTON_POSITIVE and BUTTON_NEGATIVE.
        isExit.setButton("开通会员", listener);
        isExit.setButton2("我知道了", listener);
        isExit.show();
    }

}
