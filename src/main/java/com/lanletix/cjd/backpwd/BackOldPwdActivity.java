/*
 * First step of password recovery: checks a mobile number and a texted code before opening
 * BackNewPwdActivity. As the number is typed, the TextWatcher callbacks keep the code button
 * disabled; once a valid number reaches its eleventh character, they ask the server whether it is
 * registered, and a "10001" reply enables the button. sendCode requests a code, and the GETCODE
 * reply stores it in code alongside the number it was sent to. step then compares the typed code
 * and current number against those stored values before passing the number on as an extra.
 */
package com.lanletix.cjd.backpwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.base.BaseActivity;
import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.base.MainTabActivity;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.Utilities;
import com.lanletix.cjd.widget.ClearEditText;
import com.lanletix.cjd.widget.TimeButton;
import com.umeng.analytics.MobclickAgent;

/**
 * 找回密码
 */
public class BackOldPwdActivity extends BaseActivity implements TextWatcher {

    private Button btOld;
    private DataService ds;
    private ClearEditText etMobile;
    private ClearEditText etCode;
    /**
     * Rewritten by each TextWatcher callback, by sendCode and by step, so it reflects the field at
     * the latest of those calls.
     */
    private String mobile;
    private String iCode;// 用户输入的验证码
    /**
     * Cleared in sendCode and filled only by a GETCODE reply with status "1", so a code from an
     * earlier request cannot be reused.
     */
    private String code;// 后台返回的验证码
    /**
     * Recorded when the code is requested, so checkCode can reject a number edited afterwards.
     */
    private String codeMobile;// 验证码发往的手机号
    private TimeButton timeButton;
    private final String mPageName = "backPwdStepOne";

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            ResultObject ro = (ResultObject) msg.obj;
            switch (msg.what) {
                case MessageDefine.CHECKMOBILE:// 检查手机号是否注册
                    if (ro.getSuccess()) {
                        // Only "10001" enables the code button and moves focus to the code field.
                        // "10002" and other statuses leave the button as it was.
                        if (ro.getStatus().equals("10001")) {

                            timeButton.setClickable(true);
                            timeButton.setBackgroundResource(R.color.color_app_bg);
                            // 聚焦验证码输入框
                            etCode.setFocusable(true);
                            etCode.setFocusableInTouchMode(true);
                            etCode.requestFocus();

                        } else if (ro.getStatus().equals("10002")) {
                            Toast.makeText(getApplicationContext(), "手机号还没有注册", Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(getApplicationContext(), "网络繁忙", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "网络繁忙", Toast.LENGTH_SHORT).show();
                    }

                    break;

                case MessageDefine.GETCODE:// 获取验证码
                    if (ro.getSuccess()) {
                        if (ro.getStatus().equals("1")) {
                            // Stored for checkCode. codeMobile was already set in sendCode, so the
                            // pair matches the number the request was made for.
                            code = ro.getCode();// 存储后台返回的验证码

                        } else if (ro.getStatus().equals("0")) {
                            Toast.makeText(getApplicationContext(), ro.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "网络繁忙", Toast.LENGTH_SHORT).show();
                            // Opens MainTabActivity without finishing this screen.
                            Intent intent = new Intent(getApplicationContext(), MainTabActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "网络繁忙", Toast.LENGTH_SHORT).show();
                    }

                    break;
            }

        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.back_old_activity);
        SysApplication.getInstance().addActivity(this);
        initView();
        ds = new DataService(getApplicationContext(), handler);

        timeButton = (TimeButton) findViewById(R.id.bt_msg);
        timeButton.onCreate(savedInstanceState);// 这一步必须要做,否则不会显示.
        timeButton.setClickable(false);
        // The countdown texts and a length of 60 * 1000 are set up front. The button starts
        // disabled and stays so until a CHECKMOBILE reply enables it.
        timeButton.setTextAfter("秒后重新获取").setTextBefore("获取验证码").setLength(60 * 1000);

    }

    private void initView() {
        btOld = (Button) this.findViewById(R.id.bt_old);
        etMobile = (ClearEditText) this.findViewById(R.id.et_mobile);
        etCode = (ClearEditText) this.findViewById(R.id.et_code);
        // Makes this activity the field's watcher, so the three TextWatcher methods below run on
        // every edit of the mobile number.
        etMobile.addTextChangedListener(this);

    }

    /**
     * 点击获取验证码
     * 
     * @param view
     */
    public void sendCode(View view) {
        mobile = etMobile.getText().toString();
        if (!Utilities.isNull(mobile)) {

            // Clearing code first means step fails until the new GETCODE reply arrives, even if a
            // code from an older request is typed.
            code = null;
            codeMobile = mobile;
            ds.getCode(mobile, "2");

        } else {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 验证用户输入的验证码是否正确
     * 
     * @return
     */
    private Boolean checkCode() {
        Boolean flag = false;
        // Both the typed and the stored code must be non-empty; while no reply has arrived, code
        // is null and the result is false.
        if (iCode != null && !iCode.equals("") && (code != null) && !code.equals("")) {
            // Example: a code is requested for number A, then the field is edited to B. mobile is
            // now B but codeMobile is still A, so the check fails even with the right code.
            if (iCode.equals(code) && mobile.equals(codeMobile)) {// 验证码正确，且发往这个手机号
                flag = true;
            }
        }
        return flag;
    }

    /**
     * 点击进入第二个页面
     * 
     * @param view
     */
    public void step(View view) {
        mobile = etMobile.getText().toString();
        iCode = etCode.getText().toString();
        if (Utilities.isNull(mobile)) {
            Toast.makeText(this, "请填写手机号", Toast.LENGTH_LONG).show();
        } else {

            if (Utilities.isNull(iCode)) {
                Toast.makeText(this, "请填写验证码", Toast.LENGTH_LONG).show();
            } else {
                // On success the number travels as the "mobile" extra that BackNewPwdActivity
                // reads. This screen finishes, so back does not return to it.
                if (checkCode()) {
                    Intent intent = new Intent(getApplicationContext(), BackNewPwdActivity.class);
                    intent.putExtra("mobile", mobile);
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(this, "验证码输入有误", Toast.LENGTH_LONG).show();
                }
            }
        }

    }

    /**
     * 点击末尾我想起来了返回登录页面
     * 
     * @param view
     */
    public void back(View view) {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with timeButton.onCreate in onCreate and runs before super.onDestroy.
        timeButton.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after the edit. A valid number leaves the button untouched, since only a
        // CHECKMOBILE reply enables it; an empty or invalid number disables it and shades it with
        // color_text_color.
        mobile = etMobile.getText().toString();
        if (!Utilities.isNull(mobile)) {// 手机号码不为空
            if (Utilities.isMobile(mobile)) { // 手机号码正确
            } else {// 手机号错误
                timeButton.setClickable(false);
                timeButton.setBackgroundResource(R.color.color_text_color);
            }

        } else {
            // 重复多次点击不响应
            timeButton.setClickable(false);
            timeButton.setBackgroundResource(R.color.color_text_color);

        }

    }

    @Override
    // 输入变化前
    public void beforeTextChanged(CharSequence str, int start, int count, int after) {
        // Runs before the edit is applied, so this reads the old text of the field.
        mobile = etMobile.getText().toString();
        if (!checkNet(getApplicationContext())) {
            Toast.makeText(this, "网络有问题， 请稍后再试！", Toast.LENGTH_LONG).show();
        } else {
            // start is the index where the edit begins. With ten characters already in the field,
            // typing the eleventh gives start 10.
            if (start == 10) {// 改动位置在第十一位时进行如下操作
                if (Utilities.isNull(mobile)) {// 输入的手机号码为空
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_LONG).show();
                } else {
                    if (Utilities.isMobile(mobile)) {
                        Toast.makeText(this, "请填写手机号", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }

    }

    @Override
    // 输入变化时
    public void onTextChanged(CharSequence str, int start, int before, int count) {
        // The field already holds the edited text here, so a valid number completed by the
        // eleventh character triggers one registration check. Pasting a whole number at once
        // begins at start 0 and sends no check.
        mobile = etMobile.getText().toString();
        if (!Utilities.isNull(mobile) && Utilities.isMobile(mobile)) {

            if (start == 10) {
                // 验证手机号是否注册
                ds.checkMobile(mobile);

            }
        } else {
            // 重复多次点击不响应
            timeButton.setClickable(false);
            timeButton.setBackgroundResource(R.color.color_text_color);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key leads to LoginActivity and finishes this screen; the event is still passed
        // on to super afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

}
