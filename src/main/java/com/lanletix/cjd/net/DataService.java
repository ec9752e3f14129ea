/*
 * Single gateway for all server calls. Each public method names an endpoint, a JsonParse method
 * and a MessageDefine code, and hands them to request, which posts the form fields on a new
 * thread. The raw reply goes to that parser by reflection, and the result is sent to the screen's
 * handler with the code as msg.what. Calls return at once; replies arrive later on the handler's
 * thread and may come back in any order.
 */
package com.lanletix.cjd.net;

import android.content.Context;
import android.os.Handler;

import com.lanletix.cjd.config.LanletixConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 网络请求类：每个接口在新线程中以表单 POST 到 LanletixConfig.server_url + 接口名，
 * 用 JsonParse 的同名方法解析应答，再以 MessageDefine 的代码发给 handler
 */
public class DataService {
	/**
	 * Every reply goes to this one handler, so each screen needs its own DataService.
	 */
	private Handler handler;

	/**
	 * The context is taken as the screens pass it; requests need only the handler.
	 */
	public DataService(Context context, Handler handler) {
		this.handler = handler;
	}

	/** 登录 */
	public void login(String account, String pwd) {
		request("login", "login", MessageDefine.LOGIN, "account", account, "pwd", pwd);
	}

	/** 注册 */
	public void saveRegister(String account, String pwd, String distributeCode, String gender,
			String realName, String registerSource) {
		request("saveRegister", "saveRegister", MessageDefine.SAVEREGISTER, "account", account,
				"pwd", pwd, "distributeCode", distributeCode, "gender", gender, "realName",
				realName, "registerSource", registerSource);
	}

	/** 获取验证码，type：1 注册，2 找回密码 */
	public void getCode(String mobile, String type) {
		// The endpoint and parser names need not match; this reply is parsed by JsonParse.backPwd.
		request("getCode", "backPwd", MessageDefine.GETCODE, "mobile", mobile, "type", type);
	}

	/** 手机号是否注册 */
	public void checkMobile(String mobile) {
		request("checkMobile", "checkMobile", MessageDefine.CHECKMOBILE, "mobile", mobile);
	}

	/** 修改密码 */
	public void updatepwd(String mobile, String pwd) {
		request("updatepwd", "updatePwd", MessageDefine.UPDATEPWD, "mobile", mobile, "pwd", pwd);
	}

	/** 用户信息 */
	public void userInfo(String userId) {
		request("userInfo", "userInfo", MessageDefine.USERINFO, "userId", userId);
	}

	/** 修改用户信息 */
	public void updateUserInfo(String userId, String email, String realName) {
		request("updateUserInfo", "updateUserInfo", MessageDefine.UPDATEUSERINFO, "userId",
				userId, "email", email, "realName", realName);
	}

	/** 修改性别 */
	public void updateGender(String userId, String gender) {
		request("updateGender", "updateGender", MessageDefine.UPDATEGENDER, "userId", userId,
				"gender", gender);
	}

	/** 消息通知 */
	public void msgManager() {
		request("msgManager", "msgManager", MessageDefine.MSGMANAGER);
	}

	/** 套餐列表 */
	public void carFeesetList() {
		request("carFeesetList", "carFeesetList", MessageDefine.CARFEETSETLIST);
	}

	/** 保存购买的套餐 */
	public void savePayFeeset(String userId, String payType, String feesetId, String buyMode,
			String token) {
		request("savePayFeeset", "savePayFeeset", MessageDefine.SAVEPAYFEESET, "userId", userId,
				"payType", payType, "feesetId", feesetId, "buyMode", buyMode, "token", token);
	}

	/** 购买记录 */
	public void getFeesetPayList(String userId, int pageIndex, String token) {
		// Page numbers are sent as decimal strings.
		request("getFeesetPayList", "feesetPayList", MessageDefine.FEESET_PAY_LIST, "userId",
				userId, "pageIndex", String.valueOf(pageIndex), "token", token);
	}

	/** 报告列表 */
	public void getUserGenerateList(int pageIndex, String userId) {
		request("getUserGenerateList", "getUserGenerateList", MessageDefine.GETUSERGENERATELIST,
				"pageIndex", String.valueOf(pageIndex), "userId", userId);
	}

	/** 购买报告 */
	public void buyReport(String reportOrderId, String vin, String userId, String token) {
		request("buyReport", "buyReport", MessageDefine.BUYREPORT, "reportOrderId",
				reportOrderId, "vin", vin, "userId", userId, "token", token);
	}

	/** 报告详情 */
	public void getReportOrderDetail(String reportOrderId) {
		request("getReportOrderDetail", "getReportOrderDetail",
				MessageDefine.GETREPORTORDERDETAIL, "reportOrderId", reportOrderId);
	}

	/** 查询列表 */
	public void getUserQueryList(int pageIndex, String status, String userId) {
		request("getUserQueryList", "getUserQueryList", MessageDefine.GETUSERQUERYLIST,
				"pageIndex", String.valueOf(pageIndex), "status", status, "userId", userId);
	}

	/** 保存查询订单 */
	public void saveUserReportOrder(String vin, String userId, String token) {
		request("saveUserReportOrder", "saveUserReportOrder", MessageDefine.SAVEUSERREPORTORDER,
				"vin", vin, "userId", userId, "token", token);
	}

	/**
	 * @param fields 依次为字段名、字段值
	 */
	private void request(final String name, final String parser, final int what,
			final String... fields) {
		// A new thread per call keeps network work off the main thread; nothing limits how many
		// run at once.
		new Thread() {
			public void run() {
				String json = post(name, fields);
				Object ro;
				try {
					// The parser is found by name, so renaming a JsonParse method breaks the
					// matching call here only when it runs. post may return null, and that null is
					// handed to the parser unchanged.
					ro = JsonParse.class.getMethod(parser, String.class).invoke(new JsonParse(),
							json);
				} catch (Exception e) {
					// Reflection failures and any exception from the parser are rethrown unchecked
					// on the worker thread, so no message is sent for that call.
					throw new IllegalStateException(e);
				}
				// obtainMessage puts the code in what and the parsed object in obj, which is how
				// the screens' handlers read them.
				handler.sendMessage(handler.obtainMessage(what, ro));
			}
		}.start();
	}

	/**
	 * 请求失败返回 null
	 */
	private String post(String name, String[] fields) {
		try {
			StringBuilder body = new StringBuilder();
			// fields alternate name and value; an odd count makes the value lookup fail, and the
			// catch below turns that into a null result.
			for (int i = 0; i < fields.length; i += 2) {
				// Names go in as given and only values are URL-encoded. Example: "account","a
				// b","pwd","x" becomes account=a+b&pwd=x.
				body.append(i == 0 ? "" : "&").append(fields[i]).append('=')
						.append(URLEncoder.encode(fields[i + 1] == null ? "" : fields[i + 1], "UTF-8"));
			}
			HttpURLConnection conn = (HttpURLConnection) new URL(LanletixConfig.server_url + name)
					.openConnection();
			// Ten seconds each to connect and to read; a timeout ends up as a null result.
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 returns null without reading the body.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// Reads in 4 KB chunks until end of stream, then decodes the whole body as UTF-8.
			for (int n; (n = in.read(buffer)) != -1;) {
				bytes.write(buffer, 0, n);
			}
			in.close();
			return bytes.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
