/*
 * Shows one album: a header grid of its photos above a list of comments, and a box for posting a
 * comment or reply. On start it registers a local broadcast receiver, loads the current user's
 * avatar and asks PicturePresenter for the album. The presenter answers through model(), which
 * fills the grid and hands the comments to the adapter. Tapping a comment row makes the next post
 * a reply to its author. The publish button picks a plain comment or a reply by looking at the
 * reply label, and clears that label after each post. The receiver is removed in onDestroy().
 */
package com.ixvafen.renrengou.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.CommonAdapter;
import com.ixvafen.renrengou.adapter.PictureAdapter;
import com.ixvafen.renrengou.adapter.ViewHolder;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.RecycleViewActivityTwo;
import com.ixvafen.renrengou.beans.PictureBean;
import com.ixvafen.renrengou.beans.PictureImageBean;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.presenter.PicturePresenter;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.GlideRound;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.EntityView;

import java.util.ArrayList;

public class PictureActivity extends RecycleViewActivityTwo<PicturePresenter, PictureAdapter, PictureBean> implements EntityView<PictureBean> {

    @Bind(R.id.img_head)
    ImageView img_head;
    @Bind(R.id.tv_huifu)
    TextView tv_huifu;
    @Bind(R.id.edt_comment)
    EditText edt_comment;
    @Bind(R.id.btn_publish)
    Button btn_publish;
    /**
     * Created in createLocalBroadcastManager() and needed again in onDestroy() to unregister the
     * same receiver.
     */
    public LocalBroadcastManager broadcastManager;
    public BroadcastReceiver mItemViewListClickReceiver;
    private View header;
    public GridView gv_picture;
    /**
     * Starts from the intent extra, is then replaced by the album id from model(), and is used for
     * posting comments.
     */
    private int photoId;
    public String content = null;
    /**
     * The author id for a reply, set by onItemClick(). It keeps its last value after a post;
     * whether it is sent depends only on the reply label.
     */
    private int memberIds = 0;

    /**
     * Filled by model(), then overwritten by each received broadcast before it is forwarded to
     * NeedXQActivity.
     */
    public int memberId;
    /**
     * Kept from model() so a grid tap can send the whole list to PicsActivity.
     */
    public ArrayList<PictureImageBean> piclist;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected PictureAdapter provideAdapter() {
        // The header is inflated without a parent and given to PictureAdapter, and gv_picture is
        // taken from it here because model() fills that grid later.
        header = getLayoutInflater().inflate(R.layout.ui_head_picture, null);
        gv_picture = (GridView) header.findViewById(R.id.gv_picture);
        return new PictureAdapter(getContext(), header);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.ui_activity_picture;
    }

    @Override
    protected String provideTitle() {
        return "相册详情";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public PicturePresenter createPresenter() {
        showDialog();
        return new PicturePresenter();
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Registering first means broadcasts sent while the album is still loading are already
        // received.
        createLocalBroadcastManager();
        // The extra named "memberId" is read into photoId and used as the album id for the request
        // below.
        photoId = getIntent().getIntExtra("memberId", 0);
        // The avatar shown here belongs to the signed-in user from BaseApp, not to the album
        // owner.
        String url = Const.HOST + "app/" + BaseApp.getModel().getImagePath();
        Glide.with(this).load(url).centerCrop()
                .placeholder(R.mipmap.touxiangtianjia).crossFade()
                .transform(new GlideCircle(getContext())).into(img_head);

        // Auto-measure lets the LinearLayoutManager size the list from its items, and turning off
        // nested scrolling stops the list from passing scroll events to its parents.
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);

        // The reply arrives asynchronously in model().
        presenter.getImage(rootView, photoId);
        btn_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The posted text includes the reply prefix, so a reply begins with " 回复：name ".
                // Only the typed text counts as content: the prefix alone is not a comment.
                content = tv_huifu.getText().toString() + edt_comment.getText().toString();

                if (StringUtil.isEmpty(edt_comment.getText().toString())) {
                    snb("请输入评论内容！");
                } else {
                    // The label is empty after clearing, or holds " 回复：" plus a name, which is
                    // always longer than 2 characters; " 回复：A " has 6 characters, so it posts as
                    // type 2 with memberIds.
                    if (tv_huifu.getText().toString().length() > 2) {
                        presenter.pinglun(rootView, photoId, memberIds, 2, content);
                        // Clearing the label puts the box back into plain-comment mode, so the
                        // next post takes the else branch unless a row is tapped again.
                        tv_huifu.setText("");
                        edt_comment.setHint(" 我也说两句");
                        edt_comment.setText("");
                    } else {
                        // A top-level comment is sent as type 1 with target id 0.
                        presenter.pinglun(rootView, photoId, 0, 1, content);
                        tv_huifu.setText("");
                        edt_comment.setHint(" 我也说两句");
                        edt_comment.setText("");
                    }

                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onItemClick(View view, int position) {
        // Adapter positions include the header at position 0, so position 3 maps to mData index 2.
        tv_huifu.setText(" 回复：" + adapter.mData.get(position - 1).userName + " ");
        edt_comment.setHint(" 回复：" + adapter.mData.get(position - 1).userName + " ");
        memberIds = adapter.mData.get(position - 1).memberId;
    }

    @Override
    public void model(PictureBean data) {
        // photoId is replaced by the server's album id, so later posts use the id the server
        // returned.
        piclist = data.images;
        photoId = data.photoId;
        memberId = data.memberId;
        gv_picture.setAdapter(new CommonAdapter<PictureImageBean>(getContext(), R.layout.ui_item_photo, data.images) {
            @Override
            public void convert(ViewHolder holder, PictureImageBean o) {
                ImageView iv_photo = (ImageView) holder.getView(R.id.iv_photo);
                // Each cell is a square a quarter of the screen width wide, so a 1080-pixel screen
                // gives 270 by 270.
                holder.getView(R.id.fl_image).getLayoutParams().width = ToolsUtils.M_SCREEN_WIDTH / 4;
                holder.getView(R.id.fl_image).getLayoutParams().height = ToolsUtils.M_SCREEN_WIDTH / 4;
                holder.getView(R.id.iv_xuanzhong).setVisibility(View.GONE);
                String url = Const.HOST + "app/" + o.imagepath;
                // DiskCacheStrategy.ALL stores both the downloaded image and the transformed
                // result, so scrolling the grid back does not download the image again.
                Glide.with(PictureActivity.this.getContext()).load(url)
                        .placeholder(R.mipmap.zhanwei_2)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .transform(new GlideRound(PictureActivity.this.getContext(), 4))
                        .into(iv_photo);
            }
        });

        gv_picture.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // No "t" extra is sent, so PicsActivity uses pathType = 0: paths starting with "public"
                // load from the server, and others load as local files.
                startActivity(new Intent(getContext(), PicsActivity.class)
                        .putExtra("pos",position)
                        .putExtra("pics",new Gson().toJson(piclist)));
            }
        });
        adapter.addDatas(data.discuss, 0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The receiver and its manager are set together in createLocalBroadcastManager(), so
        // checking the receiver is enough before unregistering.
        if (mItemViewListClickReceiver != null)
        {
            Log.e("TAG", "在onDestroy中广播已被杀死");
            broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
        }
    }

    /**
     * 提示对话框监听
     */
    DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

        // setButton() registers the BUTTON_POSITIVE button and setButton2() the negative one, so
        // only "开通会员" opens OpenActivity and the other button just closes the dialog.
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {

                case AlertDialog.BUTTON_POSITIVE:
                    startActivity(OpenActivity.class);
                    break;

                default:
                    break;
            }
        }
    };

    // 注册广播
    public void createLocalBroadcastManager() {
        broadcastManager = LocalBroadcastManager.getInstance(getContext());
        IntentFilter intentFilter = new IntentFilter();
        // This same action string must be used by whatever sends the broadcast, since the filter
        // matches it exactly.
        intentFilter.addAction("android.intent.action.POCTURESS");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without a memberId extra leaves memberId at 0, which is then
                // forwarded as is.
                memberId = intent.getIntExtra("memberId", 0);
                String action = intent.getAction();
                switch (action) {
                    case "android.intent.action.POCTURESS":
                        // Member types other than 1 open NeedXQActivity for that member and close
                        // this screen; type 1 gets the prompt dialog instead.
                        if (BaseApp.getModel().getMemberType() != 1) {
                            startActivity(new Intent(getContext(), NeedXQActivity.class).putExtra("memberId", memberId));
                            finishActivity();
                        } else {
                            tishikuang("您还不是会员，只有会员才能查看用户信息");
                        }
                        break;
                }
            }
        };
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);
    }
    /**
     * 提示框
     *
     * @param content
     */
    public void tishikuang(String content) {
        // A new dialog is built on each call, and both of its buttons share the listener above.
        AlertDialog isExit = new AlertDialog.Builder(this).create();
        isExit.setTitle("系统提示");
        isExit.setMessage(content);
        isExit.setButton("开通会员", listener);
        isExit.setButton2("我知道了", listener);
        isExit.show();
    }
}
