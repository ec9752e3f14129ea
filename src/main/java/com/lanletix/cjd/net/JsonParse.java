/*
 * Turns the JSON text the server returns for each request into a ResultObject for the caller. Each
 * public method handles one response shape with fastjson, copies the fields it needs into the
 * shared result, and turns any exception into success=false with a fixed Chinese message. Most
 * responses keep status and message in the first element of an "info" array. userInfo,
 * updateUserInfo and getUserGenerateList instead read "info" as an object, and the list methods
 * copy each array element into a HashMap under the same key names. All methods write into and
 * return one ResultObject held by the instance, so calls on the same JsonParse share that object.
 */
package com.lanletix.cjd.net;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanletix.cjd.model.VersionInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * json数据解析类
 * 
 */
public class JsonParse {

	/**
	 * The single result object reused by every method. Each call overwrites only the fields it
	 * sets and then returns this same instance. So a field such as code or userId left by an
	 * earlier call is still present after a later call that does not set it. A caller holding an
	 * earlier return value holds the same reference that later calls return.
	 */
	private ResultObject ro;

	/**
	 * Creating the result once here is what makes every method return the same instance; a new
	 * JsonParse is needed to start from a fresh result.
	 */
	public JsonParse() {
		ro = new ResultObject();
	}

	/**
	 * 登录
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject login(String json) {
		// A null body means the request produced nothing, so login returns early with a
		// request-failure message instead of going through the parse.
		try {
			// 网络数据请求失败
			if (json == null) {
				ro.setSuccess(false);
				ro.setMessage("网络数据请求失败!");
				return ro;
			}
			// The first element of the "info" array carries every login field. An absent "info"
			// key gives null and the chained call throws, and an empty array makes index 0 throw;
			// both end in the parse-failure branch.
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			String status = jo.getString("status");
			String message = jo.getString("message");
			String userId = jo.getString("id");
			String token = jo.getString("token");
			String userType = jo.getString("userType");
			// success=true only records that parsing worked; the server's own answer is carried
			// separately in status and message.
			ro.setSuccess(true);
			ro.setMessage(message);
			ro.setStatus(status);
			ro.setUserId(userId);
			ro.setToken(token);
			// The user type string travels in the generic object slot, so callers read it from
			// there and cast it to String.
			ro.setObject(userType);
		} catch (Exception e) { // 解析错误
			// Any exception lands here. Only success and message are reset, so status, userId and
			// token keep whatever values they held before this call.
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("数据解析失败!");
		}

		return ro;
	}

	/**
	 * 注册
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject saveRegister(String json) {
		try {
			if (json == null) {
				// Throwing sends a null body into the catch, so it reports the generic busy
				// message rather than the request-failure one; the methods below that throw on
				// null follow the same path.
				throw new Exception();
			}
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);

			String status = jo.getString("status");
			String message = jo.getString("message");
			ro.setSuccess(true);
			ro.setMessage(message);
			ro.setStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 找回密码
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject backPwd(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);

			String status = jo.getString("status");
			String message = jo.getString("message");
			String code = jo.getString("code");
			ro.setSuccess(true);
			ro.setMessage(message);
			ro.setStatus(status);
			// The code value is copied as a string without checks; when the key is absent it
			// becomes null in the result.
			ro.setCode(code);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 修改密码
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject updatePwd(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			// Same envelope as saveRegister: only status and message are read from the first info
			// element.
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);

			String status = jo.getString("status");
			String message = jo.getString("message");
			ro.setSuccess(true);
			ro.setMessage(message);
			ro.setStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 修改用户信息
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject updateUserInfo(String json) {
		try {
			// A null body only clears success here and does not return, so execution continues
			// into the parse below.
			if (json == null) {
				ro.setSuccess(false);
			}
			// In this response "info" is a single object rather than an array, and it also holds a
			// "success" flag.
			JSONObject jo = JSON.parseObject(json).getJSONObject("info");
			String status = jo.getString("status");
			String message = jo.getString("message");
			// The server flag decides success: "1" gives true and any other string gives false,
			// e.g. "0" gives false. If the key is missing, getString yields null and the equals
			// call throws, sending control to the catch with the busy message.
			if (jo.getString("success").equals("1")) {
				ro.setSuccess(true);
			} else {
				ro.setSuccess(false);
			}
			ro.setMessage(message);
			ro.setStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 获取用户信息
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject userInfo(String json) {
		try {
			// 网络数据请求失败
			if (json == null) {
				ro.setSuccess(false);
				ro.setMessage("网络数据请求失败!");
				return ro;
			}
			// Message, status and the server's "success" string (stored as code) are copied before
			// the data section is read. If "data" is missing, status and code therefore stay set
			// while the catch replaces only the message.
			JSONObject obj = JSON.parseObject(json);
			JSONObject info = obj.getJSONObject("info");
			ro.setMessage(info.getString("message"));
			ro.setStatus(info.getString("status"));
			ro.setCode(info.getString("success"));

			JSONObject jo = obj.getJSONObject("data");
			// Only these eight profile keys are copied; each value is a string, or null when the
			// key is absent from "data".
			Map<String, String> map = new HashMap<String, String>();
			map.put("weixin", jo.getString("weixin"));
			map.put("email", jo.getString("email"));
			map.put("gender", jo.getString("gender"));
			map.put("restNumber", jo.getString("restNumber"));
			map.put("adminMobile", jo.getString("adminMobile"));
			map.put("userType", jo.getString("userType"));
			map.put("loginName", jo.getString("loginName"));
			map.put("realName", jo.getString("realName"));
			// success is set true once the whole data block has been read, whatever the "success"
			// string stored in code says.
			ro.setSuccess(true);
			ro.setObject(map);
		} catch (Exception e) { // 解析错误
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("数据解析失败!");
		}

		return ro;
	}

	/**
	 * 修改性别
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject updateGender(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			// Only status and message are copied; no gender value is read back from the response.
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			String status = jo.getString("status");
			String message = jo.getString("message");
			ro.setSuccess(true);
			ro.setMessage(message);
			ro.setStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * VIN码校验
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject cheVIN(String json) {
		try {
			if (json == null) {
				ro.setSuccess(false);
				ro.setMessage("网络数据请求失败!");
				return ro;
			}
			// Unlike most methods, success here comes from the server's boolean "result" field
			// rather than from parsing having worked. A rejected VIN therefore yields
			// success=false together with the server's message.
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			Boolean status = jo.getBoolean("result");
			String message = jo.getString("message");
			ro.setSuccess(status);
			ro.setMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("数据解析失败!");
		}
		return ro;
	}

	/**
	 * 获取汽车信息列表
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject getCarModels(String json) {
		try {
			// A null body sets success false and returns without touching message, so the caller
			// sees whatever message the previous call left.
			if (json == null) {
				ro.setSuccess(false);
				return ro;
			}
			// The model list sits under the top-level "carModels" key; if that key is missing, the
			// size call below throws and the catch reports the busy message.
			JSONArray carModels = JSON.parseObject(json).getJSONArray(
					"carModels");
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			// Each array element becomes one HashMap of string values under the same key names,
			// and keys absent from an element map to null. An empty array produces an empty list
			// with success=true.
			for (int i = 0; i < carModels.size(); i++) {
				JSONObject jo = carModels.getJSONObject(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("bsqxs", jo.getString("bsqxs"));
				map.put("buyPrice", jo.getString("buyPrice"));
				map.put("createTime", jo.getString("createTime"));
				map.put("fldAbs", jo.getString("fldAbs"));
				map.put("fldBfjps", jo.getString("fldBfjps"));
				map.put("fldBsx", jo.getString("fldBsx"));
				map.put("fldBxq", jo.getString("fldBxq"));
				map.put("fldCc", jo.getString("fldCc"));
				map.put("fldCtxs", jo.getString("fldCtxs"));
				map.put("fldCzds", jo.getString("fldCzds"));
				map.put("fldDcfzxt", jo.getString("fldDcfzxt"));
				map.put("fldDdqxzz", jo.getString("fldDdqxzz"));
				map.put("fldDgnfxp", jo.getString("fldDgnfxp"));
				map.put("fldDh", jo.getString("fldDh"));
				map.put("fldDsxh", jo.getString("fldDsxh"));
				map.put("fldDtzy", jo.getString("fldDtzy"));
				map.put("fldDw", jo.getString("fldDw"));
				map.put("fldFdjfzfx", jo.getString("fldFdjfzfx"));
				map.put("fldFdjgtplxs", jo.getString("fldFdjgtplxs"));
				map.put("fldFdjms", jo.getString("fldFdjms"));
				map.put("fldFdjqdfs", jo.getString("fldFdjqdfs"));
				map.put("fldFdjqgsl", jo.getString("fldFdjqgsl"));
				map.put("fldFdjrlggfs", jo.getString("fldFdjrlggfs"));
				map.put("fldFjsaqqn", jo.getString("fldFjsaqqn"));
				map.put("fldFxphdbp", jo.getString("fldFxphdbp"));
				map.put("fldHpbx", jo.getString("fldHpbx"));
				map.put("fldHpcqn", jo.getString("fldHpcqn"));
				map.put("fldHpczyl", jo.getString("fldHpczyl"));
				map.put("fldHpdlkt", jo.getString("fldHpdlkt"));
				map.put("fldHptbqn", jo.getString("fldHptbqn"));
				map.put("fldHpzyjr", jo.getString("fldHpzyjr"));
				map.put("fldId", jo.getString("fldId"));
				map.put("fldJrzy", jo.getString("fldJrzy"));
				map.put("fldJsyaqqn", jo.getString("fldJsyaqqn"));
				map.put("fldJyzy", jo.getString("fldJyzy"));
				map.put("fldKt", jo.getString("fldKt"));
				map.put("fldLyczdh", jo.getString("fldLyczdh"));
				map.put("fldMake", jo.getString("fldMake"));
				map.put("fldNsys", jo.getString("fldNsys"));
				map.put("fldPfbz", jo.getString("fldPfbz"));
				map.put("fldPfsp", jo.getString("fldPfsp"));
				map.put("fldPql", jo.getString("fldPql"));
				map.put("fldQdfs", jo.getString("fldQdfs"));
				map.put("fldQpcqn", jo.getString("fldQpcqn"));
				map.put("fldQptbqn", jo.getString("fldQptbqn"));
				map.put("fldRedcode", jo.getString("fldRedcode"));
				map.put("fldTc", jo.getString("fldTc"));
				map.put("fldTmzs", jo.getString("fldTmzs"));
				map.put("fldTrim", jo.getString("fldTrim"));
				map.put("fldWhsjtj", jo.getString("fldWhsjtj"));
				map.put("fldWlzy", jo.getString("fldWlzy"));
				map.put("fldXbqn", jo.getString("fldXbqn"));
				map.put("fldYjxsp", jo.getString("fldYjxsp"));
				map.put("fldYlxt", jo.getString("fldYlxt"));
				map.put("fldZczdlx", jo.getString("fldZczdlx"));
				map.put("fldZdsb", jo.getString("fldZdsb"));
				map.put("fldZxzl", jo.getString("fldZxzl"));
				map.put("fldZy", jo.getString("fldZy"));
				map.put("guidedPrice", jo.getString("guidedPrice"));
				map.put("id", jo.getString("id"));
				map.put("midPrice", jo.getString("midPrice"));
				map.put("modelYear", jo.getString("modelYear"));
				map.put("newPrice", jo.getString("newPrice"));
				map.put("outDate", jo.getString("outDate"));
				map.put("rllxbh", jo.getString("rllxbh"));
				map.put("sellprice", jo.getString("sellprice"));
				map.put("vin", jo.getString("vin"));
				map.put("fldPl", jo.getString("fldPl"));
				map.put("fldModel", jo.getString("fldModel"));
				list.add(map);
			}
			ro.setSuccess(true);
			ro.setObject(list);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 购买报告
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject saveUserReportOrder(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			String status = jo.getString("status");
			String message = jo.getString("message");
			ro.setSuccess(true);
			ro.setMessage(message);
			ro.setStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 已购的查询列表
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject getUserQueryList(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			// This response has no "info" envelope: the list is read straight from
			// "userReportList", and status and message are left as they were.
			JSONArray userReportList = JSON.parseObject(json).getJSONArray(
					"userReportList");
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < userReportList.size(); i++) {
				JSONObject jo = userReportList.getJSONObject(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("reportOwnNo", jo.getString("reportOwnNo"));
				map.put("modelId", jo.getString("modelId"));
				map.put("createTime", jo.getString("createTime"));
				map.put("order_Flag", jo.getString("order_Flag"));
				map.put("fldMake", jo.getString("fldMake"));
				map.put("fldTrim", jo.getString("fldTrim"));
				map.put("modelYear", jo.getString("modelYear"));
				map.put("vin", jo.getString("vin"));
				map.put("reportOrderId", jo.getString("reportOrderId"));
				map.put("reportOrderNo", jo.getString("reportOrderNo"));
				list.add(map);
			}
			ro.setSuccess(true);
			ro.setObject(list);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 购买报告
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject buyReport(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			String status = jo.getString("status");
			String message = jo.getString("message");
			ro.setSuccess(true);
			ro.setStatus(status);
			ro.setMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 获取生成列表
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject getUserGenerateList(String json) {
		try {
			if (json == null) {
				ro.setSuccess(false);
				ro.setMessage("网络数据请求失败!");
				return ro;
			}
			// As in userInfo, "info" is an object whose "success" string goes into code. Status,
			// message and code are set before the list is parsed, so status and code survive a
			// failure in the "data" array.
			JSONObject obj = JSON.parseObject(json);
			JSONObject info = obj.getJSONObject("info");
			ro.setMessage(info.getString("message"));
			ro.setStatus(info.getString("status"));
			ro.setCode(info.getString("success"));
			// The list lives under "data", which is an array here, whereas userInfo reads "data"
			// as an object.
			JSONArray userReportList = obj.getJSONArray("data");

			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < userReportList.size(); i++) {
				JSONObject jo = userReportList.getJSONObject(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("modelId", jo.getString("modelId"));
				map.put("orderVinType", jo.getString("orderVinType"));
				map.put("createTime", jo.getString("createTime"));
				map.put("order_Flag", jo.getString("order_Flag"));
				map.put("orderFlagMsg", jo.getString("orderFlagMsg"));
				map.put("fldTrim", jo.getString("fldTrim"));
				map.put("fldMake", jo.getString("fldMake"));
				map.put("vin", jo.getString("vin"));
				map.put("viewStatus", jo.getString("viewStatus"));
				map.put("reportOrderId", jo.getString("reportOrderId"));
				list.add(map);
			}
			ro.setSuccess(true);
			ro.setObject(list);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("数据解析失败!");
		}
		return ro;
	}

	/**
	 * 报告详情
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject getReportOrderDetail(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			JSONObject obj = JSON.parseObject(json);
			// The status is taken from the top level of this response, not from an "info" wrapper,
			// and no message is read.
			String status = obj.getString("status");
			// Each repair record becomes a map of six string fields; an empty array gives an empty
			// reportList.
			JSONArray reportOrderInfo = obj.getJSONArray("reportOrderInfo");
			List<Map<String, Object>> reportList = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < reportOrderInfo.size(); i++) {
				JSONObject jo = reportOrderInfo.getJSONObject(i);
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("code", jo.getString("code"));
				map.put("content", jo.getString("content"));
				map.put("material", jo.getString("material"));
				map.put("mileage", jo.getString("mileage"));
				map.put("repairDate", jo.getString("repairDate"));
				map.put("type", jo.getString("type"));
				reportList.add(map);
			}
			// The car model block copies the same per-model field set as getCarModels, read from a
			// single object instead of an array.
			JSONObject jo = obj.getJSONObject("carModeInfo");
			Map<String, Object> modeMap = new HashMap<String, Object>();
			modeMap.put("bsqxs", jo.getString("bsqxs"));
			modeMap.put("buyPrice", jo.getString("buyPrice"));
			modeMap.put("createTime", jo.getString("createTime"));
			modeMap.put("fldAbs", jo.getString("fldAbs"));
			modeMap.put("fldBfjps", jo.getString("fldBfjps"));
			modeMap.put("fldBsx", jo.getString("fldBsx"));
			modeMap.put("fldBxq", jo.getString("fldBxq"));
			modeMap.put("fldCc", jo.getString("fldCc"));
			modeMap.put("fldCtxs", jo.getString("fldCtxs"));
			modeMap.put("fldCzds", jo.getString("fldCzds"));
			modeMap.put("fldDcfzxt", jo.getString("fldDcfzxt"));
			modeMap.put("fldDdqxzz", jo.getString("fldDdqxzz"));
			modeMap.put("fldDgnfxp", jo.getString("fldDgnfxp"));
			modeMap.put("fldDh", jo.getString("fldDh"));
			modeMap.put("fldDsxh", jo.getString("fldDsxh"));
			modeMap.put("fldDtzy", jo.getString("fldDtzy"));
			modeMap.put("fldDw", jo.getString("fldDw"));
			modeMap.put("fldFdjfzfx", jo.getString("fldFdjfzfx"));
			modeMap.put("fldFdjgtplxs", jo.getString("fldFdjgtplxs"));
			modeMap.put("fldFdjms", jo.getString("fldFdjms"));
			modeMap.put("fldFdjqdfs", jo.getString("fldFdjqdfs"));
			modeMap.put("fldFdjqgsl", jo.getString("fldFdjqgsl"));
			modeMap.put("fldFdjrlggfs", jo.getString("fldFdjrlggfs"));
			modeMap.put("fldFjsaqqn", jo.getString("fldFjsaqqn"));
			modeMap.put("fldFxphdbp", jo.getString("fldFxphdbp"));
			modeMap.put("fldHpbx", jo.getString("fldHpbx"));
			modeMap.put("fldHpcqn", jo.getString("fldHpcqn"));
			modeMap.put("fldHpczyl", jo.getString("fldHpczyl"));
			modeMap.put("fldHpdlkt", jo.getString("fldHpdlkt"));
			modeMap.put("fldHptbqn", jo.getString("fldHptbqn"));
			modeMap.put("fldHpzyjr", jo.getString("fldHpzyjr"));
			modeMap.put("fldId", jo.getString("fldId"));
			modeMap.put("fldJrzy", jo.getString("fldJrzy"));
			modeMap.put("fldJsyaqqn", jo.getString("fldJsyaqqn"));
			modeMap.put("fldJyzy", jo.getString("fldJyzy"));
			modeMap.put("fldKt", jo.getString("fldKt"));
			modeMap.put("fldLyczdh", jo.getString("fldLyczdh"));
			modeMap.put("fldMake", jo.getString("fldMake"));
			modeMap.put("fldNsys", jo.getString("fldNsys"));
			modeMap.put("fldPfbz", jo.getString("fldPfbz"));
			modeMap.put("fldPfsp", jo.getString("fldPfsp"));
			modeMap.put("fldPql", jo.getString("fldPql"));
			modeMap.put("fldQdfs", jo.getString("fldQdfs"));
			modeMap.put("fldQpcqn", jo.getString("fldQpcqn"));
			modeMap.put("fldQptbqn", jo.getString("fldQptbqn"));
			modeMap.put("fldRedcode", jo.getString("fldRedcode"));
			modeMap.put("fldTc", jo.getString("fldTc"));
			modeMap.put("fldTmzs", jo.getString("fldTmzs"));
			modeMap.put("fldTrim", jo.getString("fldTrim"));
			modeMap.put("fldWhsjtj", jo.getString("fldWhsjtj"));
			modeMap.put("fldWlzy", jo.getString("fldWlzy"));
			modeMap.put("fldXbqn", jo.getString("fldXbqn"));
			modeMap.put("fldYjxsp", jo.getString("fldYjxsp"));
			modeMap.put("fldYlxt", jo.getString("fldYlxt"));
			modeMap.put("fldZczdlx", jo.getString("fldZczdlx"));
			modeMap.put("fldZdsb", jo.getString("fldZdsb"));
			modeMap.put("fldZxzl", jo.getString("fldZxzl"));
			modeMap.put("fldZy", jo.getString("fldZy"));
			modeMap.put("guidedPrice", jo.getString("guidedPrice"));
			modeMap.put("id", jo.getString("id"));
			modeMap.put("midPrice", jo.getString("midPrice"));
			modeMap.put("modelYear", jo.getString("modelYear"));
			modeMap.put("newPrice", jo.getString("newPrice"));
			modeMap.put("outDate", jo.getString("outDate"));
			modeMap.put("rllxbh", jo.getString("rllxbh"));
			modeMap.put("sellprice", jo.getString("sellprice"));
			modeMap.put("vin", jo.getString("vin"));
			modeMap.put("fldModel", jo.getString("fldModel"));
			modeMap.put("fldPl", jo.getString("fldPl"));
			// Only the report creation time is taken from the order block.
			JSONObject userReportOrder = obj.getJSONObject("userReportOrder");
			Map<String, Object> orderMap = new HashMap<String, Object>();
			orderMap.put("reportCreateTime",
					userReportOrder.getString("reportCreateTime"));

			// The three sections are bundled under the keys reportList, modeMap and orderMap. All
			// three must be present, since a missing object or array throws. The result then falls
			// back to success=false, and this call leaves the object slot as it was.
			Map<String, Object> object = new HashMap<String, Object>();
			object.put("reportList", reportList);
			object.put("modeMap", modeMap);
			object.put("orderMap", orderMap);
			ro.setSuccess(true);
			ro.setStatus(status);
			ro.setObject(object);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 购买报告list
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject carFeesetList(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			// Fee plans come from the top-level "CarFeesets" array, and each plan becomes a map of
			// nine string fields. status and message are never set here.
			JSONArray CarFeesets = JSON.parseObject(json).getJSONArray(
					"CarFeesets");
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

			for (int i = 0; i < CarFeesets.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jo = CarFeesets.getJSONObject(i);
				map.put("createTime", jo.getString("createTime"));
				map.put("id", jo.getString("id"));
				map.put("mark", jo.getString("mark"));
				map.put("name", jo.getString("name"));
				map.put("period", jo.getString("period"));
				map.put("price", jo.getString("price"));
				map.put("reportNumber", jo.getString("reportNumber"));
				map.put("undercarriageTime", jo.getString("undercarriageTime"));
				map.put("feesetDesc", jo.getString("feesetDesc"));
				list.add(map);
			}
			ro.setSuccess(true);
			ro.setObject(list);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 插入支付信息
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject savePayFeeset(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			String status = jo.getString("status");
			String message = jo.getString("message");
			// The payment parameters returned alongside status and message are gathered into one
			// map of strings in the object slot; absent keys become null entries.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("seller_email", jo.getString("seller_email"));
			map.put("out_trade_no", jo.getString("out_trade_no"));
			map.put("subject", jo.getString("subject"));
			map.put("body", jo.getString("body"));
			map.put("total_fee", jo.getString("total_fee"));
			map.put("notify_url", jo.getString("notify_url"));
			ro.setSuccess(true);
			ro.setMessage(message);
			ro.setStatus(status);
			ro.setObject(map);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 支付
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject savePay(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			String status = jo.getString("status");
			String message = jo.getString("message");
			ro.setSuccess(true);
			ro.setMessage(message);
			ro.setStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 消费
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject saveConsumption(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			String status = jo.getString("status");
			String message = jo.getString("message");
			ro.setSuccess(true);
			ro.setMessage(message);
			ro.setStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 获取新版本信息
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject getNewVersion(String json) {
		try {
			if (json == null) {
				throw new Exception();
			}
			// Version and download URL are wrapped in a VersionInfo placed in the object slot.
			// Status and message are not read, so the message from an earlier call remains.
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			VersionInfo versionInfo = new VersionInfo();
			String version = jo.getString("verison");
			String url = jo.getString("url");
			versionInfo.setVersion(version);
			versionInfo.setDownloadUrl(url);
			ro.setSuccess(true);
			ro.setObject(versionInfo);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 校验车辆信息
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject checkCar(String json) {
		try {
			if (json == null) {
				ro.setSuccess(false);
				ro.setMessage("网络数据请求失败!");
				return ro;
			}
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			// Two values go into unusual slots: orderFlag is stored as the object and modelid as
			// the code, so callers must read them from there.
			String status = jo.getString("status");
			String orderFlag = jo.getString("orderFlag");
			String message = jo.getString("message");
			String modelid = jo.getString("modelid");
			ro.setSuccess(true);
			ro.setStatus(status);
			ro.setMessage(message);
			ro.setObject(orderFlag);
			ro.setCode(modelid);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * 在查询中心购买报告
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject buyReportInSearchCenter(String json) {
		try {
			if (json == null) {
				ro.setSuccess(false);
				ro.setMessage("网络数据请求失败!");
				return ro;
			}
			// A null body returns early with the request-failure message, while a parse error
			// reports the parse-failure message, so callers can tell the two apart by message.
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			String status = jo.getString("status");
			String message = jo.getString("message");
			ro.setSuccess(true);
			ro.setStatus(status);
			ro.setMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("数据解析失败!");
		}
		return ro;
	}

	/**
	 * 校验手机号
	 * 
	 * @param json
	 * @return
	 */
	public ResultObject checkMobile(String json) {
		try {
			if (json == null) {
				ro.setSuccess(false);
			}
			// success only reflects that parsing completed; the server's answer is carried in
			// status and message.
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			String status = jo.getString("status");
			String message = jo.getString("message");
			ro.setSuccess(true);
			ro.setStatus(status);
			ro.setMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * @param json
	 * @return
	 */
	public ResultObject checkBrand(String json) {
		try {
			if (json == null) {
				ro.setSuccess(false);
			}
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			// This response uses "success" and "msg" keys inside info, and the server's boolean
			// becomes the result's success directly.
			Boolean success = jo.getBoolean("success");
			String message = jo.getString("msg");
			ro.setSuccess(success);
			ro.setMessage(message);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	/**
	 * @param json
	 * @return
	 */
	public ResultObject feesetPayList(String json) {
		try {
			if (json == null) {
				ro.setSuccess(false);
			}

			// The parsed object is read twice: first status and message from the info array, then
			// the payment list. Because status and message are set first, a failure in the list
			// keeps that status while the catch overwrites the message.
			JSONObject obj = JSON.parseObject(json);
			JSONObject joInfo = obj.getJSONArray("info").getJSONObject(0);
			String status = joInfo.getString("status");
			String message = joInfo.getString("message");
			ro.setStatus(status);
			ro.setMessage(message);

			JSONArray feesetPayLists = obj.getJSONArray("feesetPayLists");
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

			int size = feesetPayLists.size();

			for (int i = 0; i < size; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jo = feesetPayLists.getJSONObject(i);
				map.put("buyMode", jo.getString("buyMode"));
				map.put("createTime", jo.getString("createTime"));
				map.put("distributeCode", jo.getString("distributeCode"));
				map.put("dueTime", jo.getString("dueTime"));
				map.put("feesetName", jo.getString("feesetName"));
				map.put("id", jo.getString("id"));
				map.put("mark", jo.getString("mark"));
				map.put("mobileNumber", jo.getString("mobileNumber"));
				map.put("operator", jo.getString("operator"));
				map.put("orderOwerNo", jo.getString("orderOwerNo"));
				// period, reportNumber and residueNumber are stored as Integer objects, unlike the
				// other string values. getInteger converts a numeric string such as "3" to 3 and
				// yields null when the key is absent.
				map.put("period", jo.getInteger("period"));
				map.put("price", jo.getString("price"));
				map.put("realName", jo.getString("realName"));
				map.put("reportNumber", jo.getInteger("reportNumber"));
				map.put("residueNumber", jo.getInteger("residueNumber"));
				map.put("status", jo.getString("status"));
				map.put("successTime", jo.getString("successTime"));
				map.put("tradeNo", jo.getString("tradeNo"));
				map.put("type", jo.getString("type"));
				map.put("uid", jo.getString("uid"));
				map.put("userId", jo.getString("userId"));
				map.put("endTime", jo.getString("endTime"));
				list.add(map);
			}
			ro.setObject(list);
			ro.setSuccess(true);

		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	public ResultObject brandLists(String json) {
		try {
			if (json == null) {
				ro.setSuccess(false);
			}

			// Brands come from the top-level "brandLists" array; status and message are not read
			// from this response.
			JSONArray brandLists = JSON.parseObject(json).getJSONArray(
					"brandLists");
			List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();

			int size = brandLists.size();
			for (int i = 0; i < size; i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				JSONObject jo = brandLists.getJSONObject(i);
				map.put("brand", jo.getString("brand"));
				map.put("brandAppImg", jo.getString("brandAppImg"));
				map.put("brandAppImgFilePath",
						jo.getString("brandAppImgFilePath"));
				map.put("brandImg", jo.getString("brandImg"));
				map.put("brandImgFilePath", jo.getString("brandImgFilePath"));
				map.put("createTime", jo.getString("createTime"));
				map.put("id", jo.getString("id"));
				map.put("manufacturer", jo.getString("manufacturer"));
				map.put("mark", jo.getString("mark"));
				// The usable flag is kept as an Integer while every other brand field stays a
				// string, so consumers must cast it accordingly.
				map.put("usable", jo.getInteger("usable"));
				list.add(map);
			}
			ro.setObject(list);
			ro.setSuccess(true);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}

	public ResultObject msgManager(String json) {
		try {
			if (json == null) {
				ro.setSuccess(false);
			}
			JSONObject jo = JSON.parseObject(json).getJSONArray("info")
					.getJSONObject(0);
			// status is read as an Integer and turned into its decimal string, e.g. 1 becomes "1".
			// A missing status gives null and toString throws, which ends in the catch with the
			// busy message.
			String status = jo.getInteger("status").toString();
			String message = jo.getString("message");
			ro.setSuccess(true);
			ro.setMessage(message);
			ro.setStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
			ro.setSuccess(false);
			ro.setMessage("网络繁忙!");
		}
		return ro;
	}
}
