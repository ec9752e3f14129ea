package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Stand-in for the app's backend server, which can't be had here. It answers each call of
 * net.DataService (a form POST to /name) from in-memory state seeded from stubs/server/seed.json:
 * users, SMS codes, plans, payments, report orders and cars. Codes and tokens are random; ids and
 * times are made when things are created; pages hold 10 rows.
 */
public class BackendServer {
	private static final int PAGE_SIZE = 10;
	private static final String[] FLAG_MESSAGES = { "立即购买", "取消", "查看", "正在生成中", "正在生成中",
			"查无记录", "暂不支持此品牌" };

	private final HttpServer server;
	private final JSONObject seed;
	private final List<JSONObject> users = new ArrayList<JSONObject>();
	private final List<JSONObject> plans = new ArrayList<JSONObject>();
	private final List<JSONObject> payments = new ArrayList<JSONObject>();
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	private final Map<String, JSONObject> cars = new HashMap<String, JSONObject>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new SecureRandom();
	private int nextId = 1000;

	/**
	 * Starts serving on 127.0.0.1; port 0 takes a free one.
	 */
	public BackendServer(int port) throws IOException {
		seed = JSON.parseObject(new String(Files.readAllBytes(new File("stubs/server/seed.json")
				.toPath()), "UTF-8"));
		addAll(users, seed.getJSONArray("users"));
		addAll(plans, seed.getJSONArray("plans"));
		addAll(payments, seed.getJSONArray("payments"));
		addAll(orders, seed.getJSONArray("orders"));
		for (int i = 0; i < seed.getJSONArray("cars").size(); i++) {
			JSONObject car = seed.getJSONArray("cars").getJSONObject(i);
			cars.put(car.getString("vin"), car);
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String name = exchange.getRequestURI().getPath().substring(1);
				JSONObject reply;
				synchronized (BackendServer.this) {
					reply = answer(name, form(exchange.getRequestBody()));
				}
				byte[] body = reply == null ? new byte[0] : reply.toJSONString().getBytes("UTF-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length == 0 ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	/**
	 * The SMS inbox: the last code sent to this mobile, or null.
	 */
	public synchronized String sentCode(String mobile) {
		return codes.get(mobile);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		new BackendServer(port);
		System.out.println("backend stand-in on http://127.0.0.1:" + port + "/");
	}

	private JSONObject answer(String name, Map<String, String> p) {
		String userId = p.get("userId");
		JSONObject user = find(users, "id", userId);
		boolean signedIn = user != null && !isEmpty(p.get("token"))
				&& p.get("token").equals(user.getString("token"));
		if ("login".equals(name)) {
			user = find(users, "loginName", p.get("account"));
			if (user == null || !user.getString("pwd").equals(p.get("pwd"))) {
				return info("0", "账号或密码错误");
			}
			user.put("token", UUID.randomUUID().toString());
			JSONObject reply = info("1", "登录成功");
			first(reply).fluentPut("id", user.getString("id")).fluentPut("token", user.get("token"))
					.put("userType", user.getString("userType"));
			return reply;
		} else if ("getCode".equals(name)) {
			user = find(users, "loginName", p.get("mobile"));
			if ("1".equals(p.get("type")) && user != null) {
				return info("0", "该手机号已注册");
			} else if ("2".equals(p.get("type")) && user == null) {
				return info("0", "该手机号未注册");
			}
			String code = String.format("%06d", random.nextInt(1000000));
			codes.put(p.get("mobile"), code);
			JSONObject reply = info("1", "验证码已发送");
			first(reply).put("code", code);
			return reply;
		} else if ("checkMobile".equals(name)) {
			return find(users, "loginName", p.get("mobile")) != null ? info("10001", "该手机号已注册")
					: info("10002", "该手机号未注册");
		} else if ("saveRegister".equals(name)) {
			if (find(users, "loginName", p.get("account")) != null) {
				return info("-1", "该手机号已注册");
			}
			users.add(new JSONObject().fluentPut("id", newId()).fluentPut("loginName", p.get("account"))
					.fluentPut("pwd", p.get("pwd")).fluentPut("realName", p.get("realName"))
					.fluentPut("gender", p.get("gender")).fluentPut("email", "").fluentPut("weixin", "")
					.fluentPut("userType", "1").fluentPut("restNumber", 0).fluentPut("adminMobile", ""));
			return info("1", "注册成功");
		} else if ("updatepwd".equals(name)) {
			user = find(users, "loginName", p.get("mobile"));
			if (user == null) {
				return info("0", "该手机号未注册");
			}
			user.put("pwd", p.get("pwd"));
			return info("1", "修改成功");
		} else if ("userInfo".equals(name)) {
			if (user == null) {
				return infoObject("0", "0", "用户不存在").fluentPut("data", new JSONObject());
			}
			JSONObject data = new JSONObject();
			for (String key : new String[] { "loginName", "realName", "gender", "restNumber",
					"userType", "adminMobile", "email", "weixin" }) {
				data.put(key, user.getString(key));
			}
			return infoObject("1", "1", "").fluentPut("data", data);
		} else if ("updateUserInfo".equals(name)) {
			if (user == null) {
				return infoObject("0", "10001", "用户不存在");
			} else if (isEmpty(p.get("realName"))) {
				return infoObject("1", "10002", "真实姓名不能为空");
			}
			user.put("realName", p.get("realName"));
			if (!isEmpty(p.get("email"))) {
				user.put("email", p.get("email"));
			}
			return infoObject("1", "10000", "修改成功");
		} else if ("updateGender".equals(name)) {
			if (user == null) {
				return info("0", "用户不存在");
			}
			user.put("gender", p.get("gender"));
			return info("1", "修改成功");
		} else if ("msgManager".equals(name)) {
			String notice = seed.getString("notice");
			JSONObject reply = info("1", "");
			first(reply).fluentPut("status", notice == null ? 1 : 0).put("message", notice);
			return reply;
		} else if ("carFeesetList".equals(name)) {
			return new JSONObject().fluentPut("CarFeesets", plans);
		} else if ("savePayFeeset".equals(name)) {
			JSONObject plan = find(plans, "id", p.get("feesetId"));
			if (!signedIn) {
				return info("10001", "登录已过期，请重新登录");
			} else if (plan == null) {
				return info("0", "套餐不存在");
			}
			String tradeNo = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + newId();
			payments.add(new JSONObject().fluentPut("id", newId()).fluentPut("userId", userId)
					.fluentPut("feesetName", plan.getString("name")).fluentPut("price", plan.get("price"))
					.fluentPut("reportNumber", plan.get("reportNumber"))
					.fluentPut("residueNumber", plan.get("reportNumber")).fluentPut("createTime", now())
					.fluentPut("type", p.get("payType")).fluentPut("buyMode", p.get("buyMode"))
					.fluentPut("orderOwerNo", tradeNo).fluentPut("status", "0"));
			JSONObject reply = info("1", "订单已生成");
			first(reply).fluentPut("seller_email", seed.getString("sellerEmail"))
					.fluentPut("out_trade_no", tradeNo).fluentPut("subject", plan.getString("name"))
					.fluentPut("body", plan.getString("feesetDesc"))
					.fluentPut("total_fee", plan.getString("price"))
					.put("notify_url", seed.getString("notifyUrl"));
			return reply;
		} else if ("getFeesetPayList".equals(name)) {
			List<JSONObject> paid = new ArrayList<JSONObject>();
			for (JSONObject payment : payments) {
				if (signedIn && payment.getString("userId").equals(userId)
						&& "1".equals(payment.getString("status"))) {
					paid.add(payment);
				}
			}
			return (signedIn ? info("1", "") : info("10001", "登录已过期，请重新登录")).fluentPut(
					"feesetPayLists", page(paid, p.get("pageIndex")));
		} else if ("getUserGenerateList".equals(name)) {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject order : orders) {
				if (order.getString("userId").equals(userId)) {
					list.add(0, ((JSONObject) order.clone()).fluentPut("orderFlagMsg",
							FLAG_MESSAGES[order.getIntValue("order_Flag")]));
				}
			}
			return infoObject("1", "1", "").fluentPut("data", page(list, p.get("pageIndex")));
		} else if ("saveUserReportOrder".equals(name)) {
			String vin = p.get("vin") == null ? "" : p.get("vin").toUpperCase();
			if (!signedIn) {
				return info("10001", "登录已过期，请重新登录");
			} else if (!vin.matches("[A-Z0-9]{17}")) {
				return info("0", "VIN码应为17位字母或数字");
			}
			JSONObject car = cars.get(vin);
			String id = newId();
			JSONObject order = new JSONObject().fluentPut("reportOrderId", id)
					.fluentPut("reportOrderNo", "R" + id).fluentPut("userId", userId)
					.fluentPut("vin", vin).fluentPut("createTime", now()).fluentPut("order_Flag", "0");
			if (car != null) {
				order.fluentPut("modelId", vin).fluentPut("fldMake", car.get("fldMake"))
						.fluentPut("fldTrim", car.get("fldTrim")).put("modelYear", car.get("modelYear"));
			}
			orders.add(order);
			return info("1", "查询订单已保存");
		} else if ("buyReport".equals(name)) {
			JSONObject order = find(orders, "reportOrderId", p.get("reportOrderId"));
			if (!signedIn) {
				return info("10001", "登录已过期，请重新登录");
			} else if (order == null || !order.getString("userId").equals(userId)
					|| !"0".equals(order.getString("order_Flag"))) {
				return info("0", "订单不存在或已购买");
			} else if (user.getIntValue("restNumber") <= 0) {
				return "2".equals(user.getString("userType")) ? info("3", "您的可用报告为0,请联系管理员")
						: info("2", "剩余报告份数不足");
			}
			user.put("restNumber", user.getIntValue("restNumber") - 1);
			order.fluentPut("order_Flag", cars.containsKey(order.getString("vin")) ? "2" : "5")
					.put("reportCreateTime", now());
			return info("1", "购买成功");
		} else if ("getReportOrderDetail".equals(name)) {
			JSONObject order = find(orders, "reportOrderId", p.get("reportOrderId"));
			JSONObject car = order == null || !"2".equals(order.getString("order_Flag")) ? null
					: cars.get(order.getString("vin"));
			if (car == null) {
				return new JSONObject().fluentPut("status", "0");
			}
			return new JSONObject().fluentPut("status", "1")
					.fluentPut("reportOrderInfo", car.getJSONArray("repairs"))
					.fluentPut("carModeInfo", car).fluentPut("userReportOrder",
							new JSONObject().fluentPut("reportCreateTime", order.get("reportCreateTime")));
		} else if ("getUserQueryList".equals(name)) {
			List<JSONObject> list = new ArrayList<JSONObject>();
			for (JSONObject order : orders) {
				if (order.getString("userId").equals(userId)
						&& order.getString("order_Flag").equals(p.get("status"))) {
					list.add(order);
				}
			}
			return new JSONObject().fluentPut("userReportList", page(list, p.get("pageIndex")));
		}
		return null;
	}

	/** {"info":[{"status":..,"message":..}]}, the shape most parsers read */
	private static JSONObject info(String status, String message) {
		JSONArray info = new JSONArray();
		info.add(new JSONObject().fluentPut("status", status).fluentPut("message", message));
		return new JSONObject().fluentPut("info", info);
	}

	/** {"info":{"success":..,"status":..,"message":..}}, the shape of userInfo and the lists */
	private static JSONObject infoObject(String success, String status, String message) {
		return new JSONObject().fluentPut("info", new JSONObject().fluentPut("success", success)
				.fluentPut("status", status).fluentPut("message", message));
	}

	private static JSONObject first(JSONObject reply) {
		return reply.getJSONArray("info").getJSONObject(0);
	}

	private static List<JSONObject> page(List<JSONObject> list, String pageIndex) {
		int from = Math.min(list.size(), Integer.parseInt(pageIndex) * PAGE_SIZE);
		return list.subList(from, Math.min(list.size(), from + PAGE_SIZE));
	}

	private static JSONObject find(List<JSONObject> list, String key, String value) {
		for (JSONObject item : list) {
			if (value != null && value.equals(item.getString(key))) {
				return item;
			}
		}
		return null;
	}

	private static void addAll(List<JSONObject> list, JSONArray array) {
		for (int i = 0; i < array.size(); i++) {
			list.add(array.getJSONObject(i));
		}
	}

	private static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	private String newId() {
		return String.valueOf(nextId++);
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static Map<String, String> form(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = in.read(buffer)) != -1;) {
			bytes.write(buffer, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return form;
	}
}
