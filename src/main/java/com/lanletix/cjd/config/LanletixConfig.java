/*
 * Holds app-wide settings as public static fields that any class can read or reassign: the backend
 * base URL, an RSA public key string, a log directory, the input charset and the signature type.
 */
package com.lanletix.cjd.config;

public class LanletixConfig {

	// 后台服务地址，默认指向本机
	public static String server_url = "http://127.0.0.1:8080/";

	public static String lanletix_public_key="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDjKpGfLHPlOOWO0+Vc8vrVF2fdRYgHltPLBYrc6IZHWEd+bfPR0MDb7zLcO4juGcSXuzrJr/19S8o/ZjiCklxp0mZvONWt4qObyGJ38GFhTWxkVBlVPhIc8EQkZ77zV8kNVNOb9z234dSTBSh3dUM5t+D6H9zTQS0HlAX99lcaYQIDAQAB";
	
	public static String log_path = "D:\\server\\apache-tomcat-7.0.61-app\\alilogs\\";
	
    //字符编码格式 目前支持utf-8
	public static String input_charset = "utf-8";
	
    //签名方式 不需修改
	public static String sign_type = "RSA";
	
}
