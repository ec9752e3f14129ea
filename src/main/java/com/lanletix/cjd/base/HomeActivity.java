/*
 * Home screen with a looping banner gallery, a notice strip, a search button and a button whose
 * role depends on user type. Four banner drawables feed both the gallery adapter and a row of
 * indicator dots, and the selection listener moves the highlighted dot as the gallery scrolls.
 * Each resume asks DataService for a notice. For users of type "2" the buy button fetches user
 * info, whose adminMobile opens a call dialog, while other users go to BuyMealActivity. All
 * replies arrive on one handler keyed by message id.
 */
package com.lanletix.cjd.base;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.carousel.ImgAdapter;
import com.lanletix.cjd.carousel.MyGallery;
import com.lanletix.cjd.home.BuyMealActivity;
import com.lanletix.cjd.model.UserInfo;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.SharedPreferencesUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Map;

public class HomeActivity extends BaseActivity {

	private final String mPageName = "home";

	private Button btn_search, btn_buy;
	private LinearLayout llMsg;
	private LinearLayout llImage;
	private TextView tvMsg;
	private UserInfo user;
	private DataService ds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_activity);
		SysApplication.getInstance().addActivity(this); // 加入activity管理队列
		// initView must run first so the buttons and the indicator container exist; initData fills
		// imgList before building one dot per image, and initEvent needs both imgList and the
		// dots.
		initView();
		initData();
		initEvent();
	}

	private void initView() {
		btn_buy = (Button) findViewById(R.id.home_btn_buy);
		btn_search = (Button) findViewById(R.id.home_btn_search);
		llMsg = (LinearLayout) findViewById(R.id.ll_msg);
		llImage = (LinearLayout) findViewById(R.id.ll_image);
		tvMsg = (TextView) findViewById(R.id.tv_msg);
		ll_focus_indicator_container = (LinearLayout) findViewById(R.id.ll_focus_indicator_container);

		gallery = (MyGallery) findViewById(R.id.gallery);

	}

	private void initData() {
		// 初始化显示图片
		imgList = new ArrayList<Integer>();
		imgList.add(R.drawable.banner1);
		imgList.add(R.drawable.banner2);
		imgList.add(R.drawable.banner3);
		imgList.add(R.drawable.banner4);
		// 初始化图片列表下标
		InitFocusIndicatorContainer();
		ds = new DataService(this, handler);

		user = SharedPreferencesUtil.getUser(this);
		// The stored user type sets the button's icon and label once at creation; onClick checks
		// the same "2" value to pick the action.
		if (user.getUserType().equals("2")) {
			drawable = getResources().getDrawable(R.drawable.gv_enterprise);
			btn_buy.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
					null, null);
			btn_buy.setText("联系管理员");
		} else {
			drawable = getResources().getDrawable(R.drawable.gv_buy);
			btn_buy.setCompoundDrawablesWithIntrinsicBounds(null, drawable,
					null, null);
			btn_buy.setText("购买套餐");
		}
	}

	private Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(android.os.Message msg) {
			ResultObject ro = (ResultObject) msg.obj;
			switch (msg.what) {
			case MessageDefine.MSGMANAGER: // 消息通知
				// A notice is shown only when success is true and status is "0"; otherwise the
				// strip is left as the layout set it.
				if (ro.getSuccess() && ro.getStatus().equals("0")) {
					llMsg.setVisibility(View.VISIBLE);
					tvMsg.setText(ro.getMessage());
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, 1);
					// The top margin of -40 pixels pulls the image block upward once the notice
					// strip is visible.
					lp.setMargins(0, -40, 0, 0);
					llImage.setLayoutParams(lp);
				}
				break;
			case MessageDefine.USERINFO: // 用户信息
				if (ro.getSuccess()) {
					// 成功
					if (ro.getCode().equals("1")) {
						// The cast and lookup are wrapped so a payload of the wrong shape shows
						// "数据解析异常" instead of ending the activity.
						try {
							Map<String, Object> map = (Map<String, Object>) ro
									.getObject();
							String adminMobile = (String) map
									.get("adminMobile");// 管理员电话
							alertDialogTel(adminMobile);
						} catch (Exception e) {
							Toast.makeText(getApplicationContext(), "数据解析异常",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(getApplicationContext(),
								ro.getMessage(), Toast.LENGTH_SHORT).show();
					}
				} else {
					Toast.makeText(getApplicationContext(), ro.getMessage(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		};
	};
	private Drawable drawable;

	private MyGallery gallery = null;
	private LinearLayout ll_focus_indicator_container = null;
	private ArrayList<ImageView> portImg;// 图片标号
	/**
	 * Index of the dot currently highlighted; starting at 0 gives the first selection a valid dot
	 * to clear.
	 */
	private int preSelImgIndex = 0;
	private ArrayList<Integer> imgList;

	private void initEvent() {
		gallery.setAdapter(new ImgAdapter(HomeActivity.this, imgList));
		gallery.setFocusable(true);
		gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// The modulo maps any gallery position onto a dot index: with four images,
				// position 9 gives 9 % 4 = 1, the second dot.
				int selImgIndex = position % imgList.size();
				// The previous dot is reset before the new one is lit, so exactly one dot is
				// highlighted; when both indexes match, that dot ends up selected.
				portImg.get(preSelImgIndex).setImageResource(
						R.drawable.ic_focus);
				portImg.get(selImgIndex).setImageResource(
						R.drawable.ic_focus_select);
				preSelImgIndex = selImgIndex;
			}

			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	public void onClick(View view) {
		Intent intent = null;
		switch (view.getId()) {
		case R.id.home_btn_search: // 查询
			intent = new Intent(this, SearchActivity.class);
			intent.putExtra("visibility", View.VISIBLE);
			startActivity(intent);
			break;
		case R.id.home_btn_buy: // 购买套餐
			// Type "2" users are not sent to the purchase page; the tap only sends a user-info
			// request, and the dialog appears when the USERINFO reply is handled.
			if (user.getUserType().equals("2")) {
				ds.userInfo(user.getUserId());
			} else {
				intent = new Intent(getApplicationContext(),
						BuyMealActivity.class);
				startActivity(intent);
			}
			break;
		default:
			break;
		}
	}

	// 给图片列表下标添加点
	private void InitFocusIndicatorContainer() {
		portImg = new ArrayList<ImageView>();
		// One 35x35 dot per image, with its id set to the index and an unselected icon; portImg
		// and the container share the same order, so dot i matches image i.
		for (int index = 0; index < imgList.size(); index++) {
			ImageView indicator = new ImageView(this);
			indicator.setId(index);
			indicator.setScaleType(ImageView.ScaleType.FIT_XY);
			indicator.setLayoutParams(new LinearLayout.LayoutParams(35, 35));
			indicator.setImageResource(R.drawable.ic_focus);
			indicator.setPadding(5, 5, 5, 5);
			portImg.add(indicator);
			ll_focus_indicator_container.addView(indicator);
		}
	}

	private AlertDialog mDialog = null;
	private DisplayMetrics metrics;

	/**
	 * 联系管理员或者车鉴定客服热线
	 * 
	 * @param adminMobile
	 */
	private void alertDialogTel(final String adminMobile) {
		// Builds the same square dialog as the hotline one, at 0.67 of the screen width, but the
		// shown number and call target are the adminMobile passed in.
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// 对话框宽高取屏幕宽度的固定比例
		double width = metrics.widthPixels * 0.67;
		mDialog = new AlertDialog.Builder(this).create();
		mDialog.show();
		mDialog.getWindow().setLayout((int) width, (int) width);
		mDialog.getWindow().setContentView(R.layout.dialog_two);
		TextView tvtitle = (TextView) mDialog.getWindow().findViewById(
				R.id.tv_title);
		TextView tvMsg = (TextView) mDialog.getWindow()
				.findViewById(R.id.tv_msg);
		Button btn1 = (Button) mDialog.getWindow().findViewById(
				R.id.btn_buynow);
		tvtitle.setText("联系我的管理员");
		tvMsg.setText(adminMobile);
		btn1.setText("联系管理员");
		Button btn3 = (Button) mDialog.getWindow().findViewById(
				R.id.btn_cancle);
		btn3.setText("取消");
		mDialog.getWindow().findViewById(R.id.btn_buynow)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String tel = "tel:" + adminMobile;
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_CALL);
						intent.setData(Uri.parse(tel));
						startActivity(intent);
						mDialog.dismiss();
					}
				});
		mDialog.getWindow().findViewById(R.id.btn_cancle)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						mDialog.dismiss();
					}
				});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The notice is requested on every resume, so the strip reflects the server's current
		// message each time the screen is shown.
		ds.msgManager();
		// 1、开始页面统计
		MobclickAgent.onPageStart(mPageName);
		// 2、友盟会话统计
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 3、结束页面统计
		MobclickAgent.onPageEnd(mPageName);
		// 4、友盟会话统计
		MobclickAgent.onPause(this);
	}
}
