/*
 * Shows a single video with its uploader's profile, a comment box and a payment panel above a list
 * of the video's comments. provideAdapter inflates the header, and initAllMembersView then
 * searches that header for its widgets, so provideAdapter must run first. initAllMembersView asks
 * the presenter for the video details using the videoId intent extra, and model receives the
 * resulting VideoPlayerBean to fill the list and the profile and to start playback. img_chahao,
 * wired by ButterKnife, routes a payment by the checked radio button. radioButton_qianbao goes
 * through the password dialog into dashang with pay_method 1. radioButton_zhifubao goes into
 * dashang with pay_method 2 and then the Alipay SDK, whose result comes back through mHandler.
 * radioButton_weixin goes into weixinpay, which hands a signed request to the WeChat SDK.
 */
package com.ixvafen.renrengou.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.VideoPlayerAdapter;
import com.ixvafen.renrengou.base.BaseApp;
import com.ixvafen.renrengou.base.RecycleViewActivityTwo;
import com.ixvafen.renrengou.beans.VideoPlayerBean;
import com.ixvafen.renrengou.beans.WinXinBean;
import com.ixvafen.renrengou.network.HttpUtils;
import com.ixvafen.renrengou.network.Const;
import com.ixvafen.renrengou.network.SubscriberRes;
import com.ixvafen.renrengou.presenter.VideoPlayerPresenter;
import com.ixvafen.renrengou.utils.AuthResult;
import com.ixvafen.renrengou.utils.GlideCircle;
import com.ixvafen.renrengou.utils.PayResult;
import com.ixvafen.renrengou.utils.StringUtil;
import com.ixvafen.renrengou.utils.TextUtil;
import com.ixvafen.renrengou.utils.ToolsUtils;
import com.ixvafen.renrengou.view.EntityView;
import com.ixvafen.renrengou.view.FlowRadioGroup;
import com.ixvafen.renrengou.widget.MyDialog;
import com.ixvafen.renrengou.widget.VideoControllerView;

import io.vov.vitamio.LibsChecker;

import java.util.HashMap;
import java.util.Map;

public class VideoPlayerActivity extends RecycleViewActivityTwo<VideoPlayerPresenter, VideoPlayerAdapter, VideoPlayerBean> implements EntityView<VideoPlayerBean>{

	public LocalBroadcastManager broadcastManager;
	public BroadcastReceiver mItemViewListClickReceiver;

	private VideoPlayerBean _Video;
	/**
	 * Member id of the commenter being replied to; onItemClick sets it, and btn_publish sends it
	 * with comment type 2. The type-1 branch sends a literal 0 instead.
	 */
	private int memberIds = 0;
	private int id;
	@Bind(R.id.iv_pinglun)
	ImageView iv_pinglun;

	public String image;
	private ImageView img_avatar_2;
	private TextView tv_huifu;
	private EditText edt_comment;
	private Button btn_publish;
	private ImageView iv_touxiang;
	private ImageView iv_xingbie;
	private TextView tv_name;
	private TextView tv_age;
	private TextView tv_id;
	private TextView tv_area;
	private View header;
	@Override
	protected RecyclerView.LayoutManager provideLayoutManager() {
		return new LinearLayoutManager(this);
	}

	@Override
	protected int provideContentViewId() {
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		return R.layout.activity_myorder;
	}

	@Override
	protected String provideTitle() {
		return "视频";
	}

	@Override
	protected String provideButton() {
		return null;
	}

	@Override
	protected VideoPlayerAdapter provideAdapter() {
		// Inflated without a parent and kept in header because initAllMembersView later looks up
		// every header widget through it. If that method ran first, header would still be null.
		header = getLayoutInflater().inflate(R.layout.ui_activity_videoplayer, null);
		return new VideoPlayerAdapter(getContext(), header);
	}

	@Override
	public VideoPlayerPresenter createPresenter() {
		return new VideoPlayerPresenter();
	}
	LinearLayout havehide;

	@Override
	protected void initAllMembersView() {
		super.initAllMembersView();
		LibsChecker.checkVitamioLibs(VideoPlayerActivity.this);
		// Registers the member receiver. onDestroy unregisters it through the broadcastManager
		// field, so that field must be set before the activity can be destroyed.
		createLocalBroadcastManager();
		havehide = (LinearLayout) header.findViewById(R.id.havehide);
		mVideoView = (VideoControllerView) header.findViewById(R.id.videoview);
		img_avatar_2 = (ImageView) header.findViewById(R.id.img_avatar_2);
		tv_comment = (TextView) header.findViewById(R.id.tv_comment);
		tv_dashang = (TextView) header.findViewById(R.id.tv_dashang);
		edt_comment = (EditText) header.findViewById(R.id.edt_comment);
		btn_publish = (Button) header.findViewById(R.id.btn_publish);
		img_avatar_2 = (ImageView) header.findViewById(R.id.img_avatar_2);
		iv_touxiang = (ImageView) header.findViewById(R.id.iv_touxiang);
		iv_xingbie = (ImageView) header.findViewById(R.id.iv_xingbie);
		tv_name = (TextView) header.findViewById(R.id.tv_name);
		tv_age = (TextView) header.findViewById(R.id.tv_age);
		tv_id = (TextView) header.findViewById(R.id.tv_tel);
		tv_area = (TextView) header.findViewById(R.id.tv_distance);
		tv_huifu = (TextView) header.findViewById(R.id.tv_huifu);
		// The detail request uses this id and replies through model(). Comments, collecting and
		// payments reuse the same videoId field.
		videoId = getIntent().getStringExtra("videoId");
		presenter.videoxq(rootView,videoId);
		image = getIntent().getStringExtra("videoImg");
		// The cover from the videoImg extra fills iv_zhanwei while the video loads. With no extra,
		// that view is left unchanged.
		if(image!=null){
			String url = Const.HOST + "renrenzu/" + image;
			Glide.with(getContext()).load(url).placeholder(R.mipmap.zhanwei_2).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(mVideoView.iv_zhanwei);
		}
		ViewGroup.LayoutParams params = mVideoView.getLayoutParams();
		WindowManager manager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		// Sizes the player to the full display width and to the display height minus 120dp. For
		// example, on a 1080x1920 display where dip2px gives 360 for 120dp, the player becomes
		// 1080x1560.
		params.width = display.getWidth();
		params.height = display.getHeight()-StringUtil.dip2px(this,120);
		mVideoView.setLayoutParams(params);
		// The payment panel shows the editable et_price field instead of the fixed tv_price text,
		// and img_chahao parses et_price's text as the amount.
		tv_price.setVisibility(View.GONE);
		et_price.setVisibility(View.VISIBLE);
		iv_pinglun.setVisibility(View.VISIBLE);
		tv_dashang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// memberId is the uploader's id that model() fills in, so a viewer cannot pay for
				// their own video. Until model() runs it is 0.
				if(memberId == (BaseApp.getModel().getId())) {
					snb("不能给自己打赏！");
				} else {
					// isFrist becomes true only in model(), so the payment panel stays hidden
					// until the video details have arrived.
					if(isFrist){
						radioGroup.setVisibility(View.VISIBLE);
					}
				}
			}
		});
		btn_publish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The posted text is the reply prefix plus the typed text, e.g. " 回复：user1 " and
				// "hi" give " 回复：user1 hi". Only the typed part is checked for emptiness.
				content = tv_huifu.getText().toString() + edt_comment.getText().toString();
				if(StringUtil.isEmpty(edt_comment.getText().toString())){
					snb("请输入评论内容！");
				} else {
					// A prefix set by onItemClick is at least five characters (" 回复：" plus a name
					// and a space). So a length above 2 selects a reply (type 2 with memberIds),
					// and an empty prefix posts a top-level comment (type 1, member 0). Both
					// branches then reset the input box and the prefix.
					if(tv_huifu.getText().toString().length()>2){
						presenter.pinglun(rootView,videoId,memberIds,2,content);
						tv_huifu.setText("");
						edt_comment.setHint(" 我也说两句");
						edt_comment.setText("");
					}else{
						presenter.pinglun(rootView,videoId,0,1,content);
						tv_huifu.setText("");
						edt_comment.setHint(" 我也说两句");
						edt_comment.setText("");
					}
				}
			}
		});
		iv_touxiang.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Member type 1 gets the tishikuang prompt. Any other type opens NeedXQActivity
				// for the uploader and closes this screen.
				if(BaseApp.getModel().getMemberType()!=1){
					startActivity(new Intent(getContext(),NeedXQActivity.class).putExtra("memberId",memberId));
					finishActivity();
				}else{
					tishikuang("您还不是会员，只有会员才能查看用户信息！");
				}
			}
		});
		tv_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The label flips before presenter.comment sends the request, so the text shows
				// the new state without waiting for the server.
				if(tv_comment.getText().toString().equals("收藏")) {
					tv_comment.setText("已收藏");
				} else {
					tv_comment.setText("收藏");
				}
				presenter.comment(rootView,videoId);
			}
		});

	}
	/**
	 * Shared by both tishikuang buttons: only the positive one opens OpenActivity, and AlertDialog
	 * dismisses itself after either button.
	 */
	DialogInterface.OnClickListener listener=new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int which) {
			switch(which){
				case DialogInterface.BUTTON_POSITIVE:// "开通会员"按钮
					startActivity(OpenActivity.class);
					break;
				case DialogInterface.BUTTON_NEGATIVE:// "我知道了"第二个按钮只关闭对话框
					break;
				default:
					break;
			}
		}
	};
	/**
	 * setButton and setButton2 register the first and second buttons as BUTTON_POSITIVE and
	 * BUTTON_NEGATIVE, which is how listener tells them apart.
	 */
	public void tishikuang(String str){
		AlertDialog isExit = new AlertDialog.Builder(this).create();
		isExit.setTitle("系统提示");
		isExit.setMessage(str);
		isExit.setButton("开通会员", listener);
		isExit.setButton2("我知道了", listener);
		isExit.show();
	}
	@Bind(R.id.tv_price)
	TextView tv_price;
	@Bind(R.id.et_price)
	EditText et_price;
	@Bind(R.id.radioButton_weixin)
    RadioButton radioButton_weixin;
	@Bind(R.id.radioButton_qianbao)
    RadioButton radioButton_qianbao;
	@Bind(R.id.radioGroup)
	FlowRadioGroup radioGroup;
	@Bind(R.id.radioButton_zhifubao)
	RadioButton radioButton_zhifubao;

	@Bind(R.id.tv_zfmm)
	TextView tv_zfmm;
	/**
	 * One handler serves four ButterKnife-bound views and chooses the action by id. A click on
	 * radioGroup matches no case and does nothing.
	 */
	@OnClick({R.id.ll_chahao,R.id.btn_comment,R.id.iv_pinglun,R.id.radioGroup})
	public void img_chahao(View v) {
		switch (v.getId()) {
			case R.id.ll_chahao:
				radioGroup.setVisibility(View.GONE);
				break;
			case R.id.btn_comment:
				price = et_price.getText().toString();
				// Each payment branch parses et_price and rejects amounts below 1; the catch
				// handles empty or non-numeric text. For example, "0.5" gets the minimum-amount
				// message and "abc" gets the enter-amount message. The wallet branch only opens
				// the password dialog, which parses price again and pays with pay_method 1.
				if  (radioButton_qianbao.isChecked()){
					try {
						Double amount = Double.parseDouble(price);
						if (amount < 1) {
							snb("打赏金额不能低于1元");
						} else {
							dialog(tv_zfmm, 2);
						}
					}catch (Exception e){
						snb("请输入打赏金额！");
					}
				} else if(radioButton_zhifubao.isChecked()){
					try {
						Double amount = Double.parseDouble(price);
						if (amount < 1) {
						snb("打赏金额不能低于1元");
					} else {
							// Passes the wallet_password field, which starts as "Ping", so dashang
							// takes the branch that hands the server's reply to the Alipay SDK.
							dashang(rootView,videoId,2, amount, wallet_password);
					}
				}catch (Exception e){
					snb("请输入打赏金额！");
				}
			}else if(radioButton_weixin.isChecked()){
					try {
						Double amount = Double.parseDouble(price);
						if (amount < 1) {
							snb("打赏金额不能低于1元");
						} else {
							weixinpay(rootView,videoId,3,amount, wallet_password);
						}
					}catch (Exception e){
						snb("请输入打赏金额！");
					}
				}else{
				Toast.makeText(getContext(),"请选择支付方式",Toast.LENGTH_SHORT).show();
			}
			break;
			case R.id.iv_pinglun:
				edt_comment.requestFocus();
				break;
		}
	}

	@Override
	public void model(VideoPlayerBean m) {
		adapter.addDatas(m.video_comment,0);
		if (mVideoView != null) {
			startPlay(m);
		}
		TextUtil.setText(tv_name,m.userName);
		TextUtil.setText(tv_age,m.age);
		TextUtil.setText(tv_area,m.area);
		TextUtil.setText(tv_id,m.memberId+"");
		if(m.collect==1) {
			tv_comment.setText("已收藏");
		}else{
			tv_comment.setText("收藏");
		}
		// The tv_dashang click checks memberId and isFrist, both set here, before it opens the
		// payment panel.
		memberId = m.memberId;
		isFrist = true;
		if(m.sex==1){
			iv_xingbie.setImageResource(R.mipmap.nan);
		} else {
			iv_xingbie.setImageResource(R.mipmap.nv);
		}
		// Server paths are relative: every image and video URL here is Const.HOST plus "renrenzu/"
		// plus that path, the same rule startPlay uses.
		String url = Const.HOST + "renrenzu/" + m.image_head;
		Glide.with(this).load(url).centerCrop().placeholder(R.mipmap.touxiangtianjia).crossFade().transform(new GlideCircle(getContext())).into(iv_touxiang);
		String url1 = Const.HOST + "renrenzu/" + BaseApp.getModel().getImagePath();
		Glide.with(this).load(url1).centerCrop().placeholder(R.mipmap.touxiangtianjia).crossFade().transform(new GlideCircle(getContext())).into(img_avatar_2);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sends the user to WelcomeActivity and closes this screen when no latitude is stored or
		// the stored one parses to 0. A non-numeric latitude would make parseDouble throw at this
		// point.
		if(BaseApp.getModel().getLatitude() == null){
			startActivity(new Intent(this, WelcomeActivity.class));
			finish();
		}else {
			if(Double.parseDouble(BaseApp.getModel().getLatitude())==0){
				startActivity(new Intent(this,WelcomeActivity.class));
				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the player before super.onDestroy and nulls it, so a model() call that arrives
		// afterwards skips startPlay.
		if (mVideoView != null) {
			mVideoView.release();
			mVideoView = null;
		}
		super.onDestroy();
		broadcastManager.unregisterReceiver(mItemViewListClickReceiver);
	}
	private TextView tv_comment;
	private TextView tv_dashang;


	private boolean mNeedResume;
	private int mLayout;
	/**
	 * The prepared listener is set before setVideoPath so that it is already in place when
	 * preparation finishes. It records the video's height and width, then starts playback.
	 */
	private void startPlay(VideoPlayerBean video) {
		mVideoView.setonPreparedListener(new VideoControllerView.OnPreparedListener() {
			@Override
			public void onPrepared() {
				vheight = mVideoView.mVideoView.getVideoHeight();
				vwidth = mVideoView.mVideoView.getVideoWidth();
				mVideoView.getVideoView().setVideoLayout(4, 0);
				mVideoView.start();
				mVideoView.hiddenProgress();
				mVideoView.hiddImage();
			}
		});
		mVideoView.btnFullScreen.setVisibility(View.GONE);
		mVideoView.setVideoPath(Const.HOST + "renrenzu/" + video.video_path);
	}


	private WindowManager windowManager;
	private static int HEITH_VIDEO = 200;
	private int width;
	private int height;
	private int vheight;
	private int vwidth;
	public boolean state_screen = false;
	public VideoControllerView mVideoView;
	private boolean isFulllScreen =false;

	// "Ping" 表示没有输入钱包支付密码
	public String wallet_password = "Ping";
	public String videoId="";

	public String charge=null;
	public String content = null;
	public String price;

	public int memberId;

	/**
	 * Serves two paths: the wallet path (pay_method 1 with a real password) and the
	 * radioButton_zhifubao path (pay_method 2 with "Ping"). The checks run in order, so 0 gets the
	 * enter-amount message before the below-1 check applies. The request carries suiji and qianshi
	 * from BaseApp's model, and it carries wallet_password only when a password was entered.
	 */
	public void dashang(View rootView,final String videoId, final int pay_method, Double money, final String wallet_password) {
		if(pay_method==0){
			snb("请选择支付方式");
		}else if(money==0){
			snb("请输入打赏金额");
		} else if(money<1){
			snb("打赏金额不能低于1元");
		} else{
			HashMap<String, Object> map = new HashMap<>();
			map.put("suiji", BaseApp.getModel().getSuiji());
			map.put("qianshi", BaseApp.getModel().getQianshi());
			map.put("videoId", videoId);
			map.put("memberId", BaseApp.getModel().getId());
			map.put("pay_method",pay_method);
			map.put("money", money);
			if(!wallet_password.equals("Ping")){
				map.put("wallet_password", wallet_password);
			}
			showDialog();
			HttpUtils.dashang(new SubscriberRes<Object>(rootView) {

				@Override
				public void onSuccess(final Object obj) {
					dismissDialog();
					// With "Ping", no password was sent, so for pay_method 2 the reply is treated
					// as an order string for PayTask.payV2. With a password, the reply is reported
					// as a success immediately.
					if (wallet_password.equals("Ping")) {
						radioGroup.setVisibility(View.GONE);
						if(pay_method==2) {
							Log.e("TAG", (String) obj);
							Runnable payRunnable = new Runnable() {
								@Override
								public void run() {

									PayTask alipay = new PayTask(VideoPlayerActivity.this);
									// payV2 blocks until the payment UI returns, so the result map
									// is posted to mHandler to be shown on the main thread.
									Map<String, String> result = alipay.payV2((String) obj, true);
									Message msg = new Message();
									msg.what = SDK_PAY_FLAG;
									msg.obj = result;
									mHandler.sendMessage(msg);
								}
							};
							// 在子线程中调用支付
							Thread payThread = new Thread(payRunnable);
							payThread.start();
						}
					}else{
						radioGroup.setVisibility(View.GONE);
						snb("支付成功!");
					}
				}

				@Override
				public void onError(Throwable e) {
					super.onError(e);
					dismissDialog();
					if (wallet_password.equals("Ping")) {

					}
				}

				@Override
				public void completeDialog() {
					dismissDialog();
				}
			}, map);
			Log.e("TAG","charge="+charge);
		}
	}
	/**
	 * Applies the same validation as dashang, but puts no wallet password in the map and calls
	 * dashang1. Its WinXinBean reply carries the server-signed fields that are copied into PayReq,
	 * and sendReq hands that request to the WeChat app.
	 */
	public void weixinpay(View rootView,final String videoId, int pay_method, Double money, final String wallet_password) {
		if(pay_method==0){
			snb("请选择支付方式");
		}else if(money==0){
			snb("请输入打赏金额");
		} else if(money<1){
			snb("打赏金额不能低于1元");
		} else{
			HashMap<String, Object> map = new HashMap<>();
			map.put("suiji", BaseApp.getModel().getSuiji());
			map.put("qianshi", BaseApp.getModel().getQianshi());
			map.put("videoId", videoId);
			map.put("memberId", BaseApp.getModel().getId());
			map.put("pay_method",pay_method);
			map.put("money", money);
			showDialog();
			HttpUtils.dashang1(new SubscriberRes<WinXinBean>(rootView) {
				@Override
				public void onSuccess(final WinXinBean data) {
					dismissDialog();
					IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID");
						api.registerApp("YOUR_WECHAT_APP_ID");
						PayReq request = new PayReq();
						request.appId = data.appid;
						request.partnerId = data.partnerid;
						request.prepayId   = data.prepayid;
						request.packageValue = data.packages;
						request.nonceStr= data.noncestr;
						request.timeStamp= data.timestamp;
						request.sign= data.sign;
						api.sendReq(request);
				}
				@Override
				public void completeDialog() {
					dismissDialog();
				}
			}, map);
		}
	}

	/**
	 * The right button reads the password from tv_edit. Empty input only shows a toast; otherwise
	 * the dialog closes and dashang runs with pay_method 1 and that password. img_chahao had
	 * already parsed price as at least 1 before opening this dialog, so parsing it again here
	 * succeeds.
	 */
	public void dialog(TextView tv,int types){
		MyDialog dialog = new MyDialog(getContext(), new MyDialog.DCListener() {
			@Override
			public void onRightBtnClick(Dialog dialog) {
				String password=((MyDialog)dialog).getText(R.id.tv_edit).toString().trim();
				if (StringUtil.isEmpty(password)) {
					ToolsUtils.toast(getContext(), "请输入支付密码!");
				} else {
					dialog.dismiss();
					Double amount = Double.parseDouble(price);
					dashang(rootView,videoId,1, amount, password);
				}
			}
		},types);
		dialog.show();
		dialog.setText(R.id.tv_edit, tv.getText().toString())
				.setText(R.id.tv_title, "支付密码");

	}
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_AUTH_FLAG = 2;

	/**
	 * A no-argument Handler binds to the looper of the thread that creates it. As a field
	 * initialiser, it is created with the activity on the main thread, so the payment thread's
	 * message is handled where a Toast can be shown.
	 */
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((Map<String, String>) msg.obj);
					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为9000则代表支付成功
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(VideoPlayerActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(VideoPlayerActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
					}
					break;
				}
				case SDK_AUTH_FLAG: {
					@SuppressWarnings("unchecked")
					AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
					String resultStatus = authResult.getResultStatus();

					// 判断resultStatus 为“9000”且result_code
					// 为“200”则代表授权成功
					if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
						Toast.makeText(VideoPlayerActivity.this,
								"授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

					} else {
						// 其他状态值则为授权失败
						Toast.makeText(VideoPlayerActivity.this,
								"授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

					}
					break;
				}
				default:
					break;
			}
		}
	};

	@Override
	public void onItemClick(View view, int position) {
		// position is one ahead of the mData index, so the row at position 1 maps to mData[0]. The
		// btn_publish click consumes the reply prefix, hint and memberIds set here.
		tv_huifu.setText(" 回复："+adapter.mData.get(position-1).userName+" ");
		edt_comment.setHint(" 回复："+adapter.mData.get(position-1).userName+" ");
		memberIds = adapter.mData.get(position-1).memberId;
	}
	private boolean isFrist = false;
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onBackPressed() {
		// Back does nothing while isFulllScreen is true.
		if (!isFulllScreen) {
			super.onBackPressed();
		}
	}

	/**
	 * Listens on the app-local broadcast bus for the MEMBER action and reads memberId from the
	 * extra, using 0 if it is absent. It then applies the same membership check as the iv_touxiang
	 * click.
	 */
	public void createLocalBroadcastManager(){
		broadcastManager = LocalBroadcastManager.getInstance(getContext());
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.MEMBER");
		mItemViewListClickReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				int memberId = intent.getIntExtra("memberId",0);
				switch (intent.getAction()){
					case "android.intent.action.MEMBER":
						if(BaseApp.getModel().getMemberType()!=1){
							startActivity(new Intent(getContext(),NeedXQActivity.class).putExtra("memberId",memberId));
							finishActivity();
						}else{
							tishikuang("您还不是会员，只有会员才能查看用户信息");
						}
						break;
				}
			}
		};
		broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

	}
}
