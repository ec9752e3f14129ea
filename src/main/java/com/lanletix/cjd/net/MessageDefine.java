/*
 * Integer codes placed in Message.what, so that request senders such as DataService and
 * HttpDownloader agree with the Handlers that switch on msg.what about which reply arrived. Values
 * are mostly grouped by leading hex digit per module, as the section comments mark.
 */
package com.lanletix.cjd.net;

/**
 * 消息标识定义类
 */
public class MessageDefine {
	// 用户模块
	public static final int LOGIN = 0x1001;       // 登录
	public static final int REGISTER = 0x1002;    // 注册
	public static final int SAVEREGISTER = 0x1003;// 保存用户信息
	public static final int GETCODE = 0x1004;     // 获取验证码
	public static final int UPDATEPWD = 0x1005;   // 修改密码
	public static final int USERINFO = 0x1006;    // 获取用户信息
	public static final int UPDATEGENDER = 0X1007; //修改性别
	//车辆检测模块
	public static final int GETCARMODEL = 0x2001; //获取车型
	public static final int SAVEUSERREPORTORDER = 0x2002;//保存用户订单
	public static final int GETUSERQUERYLIST  = 0x2003;//获取待生成报告列表
	/**
	 * Some values repeat. 0x2005 is used here and by GETREPORTORDERDETAIL, and 0x2006 by the two
	 * codes below. 0x5000, 0x5001 and 0x5002 are also used twice each. So one switch cannot list
	 * both names of a pair as cases, and a handler cannot tell them apart by what alone.
	 */
	public static final int CHEKCAR = 0x2005;         //查看报告
	public static final int BUYREPORT = 0x2004;       //购买报告
	public static final int GETREPORTORDERDETAIL = 0x2005;  //获取报告信息
	public static final int GETUSERGENERATELIST = 0x2006;   //获取历史报告列表
	public static final int BUYREPRTINSEARCHCENTER = 0x2006;//购买报告（查询中心）
	public static final int CHECKVIN = 0x2007;              //查询vin是否存在
	//费用设置模块
	public static final int CARFEETSETLIST = 0X3001;        //用户购买套餐列表
	public static final int SAVEPAYFEESET = 0X3002;         //保存购买的套餐
	public static final int SAVEPAY = 0X3003;               //用户购买套餐记录
	public static final int SAVECONSUMPTION= 0X3004;        //生产消费记录
	public static final int FEESET_PAY_LIST= 0X5002;        //支付方案列表
	//系统模块
	public static final int NEW_VERSION = 0X5000;           //获取最新版本
	//加载模块
	public static final int CHECKMOBILE = 0X5000;           //判断手机号是否存在
	/**
	 * HttpDownloader sends this code for every outcome it reports, and the ResultObject result
	 * tells the outcomes apart.
	 */
	public static final int CHECKBRAND = 0X5001;            //判断品牌车型文件是否存在
	public static final int CHECKBRAND1 = 0X5002;           //判断品牌车型文件是否存在
	public static final int BRANDLISTS = 0X6001;            //获取品牌车型列表
	public static final int MSGMANAGER = 0X6002;            //消息管理
	public static final int PROGRESS = 0x6003;              //返回进度    
	public static final int LOADFILE = 0x5001;              //加载文件
	public static final int UPDATEUSERINFO = 0X6005; 		//修改用户信息
	/**
	 * Written in decimal; it equals 0x4000, a value no other constant here uses.
	 */
	public static final int RETURN_REFRESH = 16384;

}
