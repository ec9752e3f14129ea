/*
 * Second step of password recovery: takes a new password twice and sends it together with the
 * mobile number passed in by the first step. step checks both fields, calls DataService.updatepwd
 * and disables the button. The reply arrives in handler as an UPDATEPWD message. A status of "1"
 * leads to LoginActivity; any other status, or a failed request, restarts recovery at
 * BackOldPwdActivity. Every branch finishes this screen, and onResume and onPause report the page
 * name to MobclickAgent in matching pairs.
 */
package com.lanletix.cjd.backpwd;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.lanletix.cjd.R;
import com.lanletix.cjd.base.BaseActivity;
import com.lanletix.cjd.base.LoginActivity;
import com.lanletix.cjd.net.DataService;
import com.lanletix.cjd.net.MessageDefine;
import com.lanletix.cjd.net.ResultObject;
import com.lanletix.cjd.system.SysApplication;
import com.lanletix.cjd.util.Utilities;
import com.lanletix.cjd.widget.ClearEditText;
import com.umeng.analytics.MobclickAgent;

/**
 * 找回密码
 */
public class BackNewPwdActivity extends BaseActivity {

    /**
     * Created in onCreate with handler, so the replies to its requests are delivered to
     * handleMessage below.
     */
    private DataService ds;
    private ClearEditText etPwd;// 输入密码
    private ClearEditText etConfirmPwd;// 输入确认密码
    private Button btNew;
    private final String mPageName = "backPwdStepTwo";

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            // msg.obj is cast to ResultObject before the switch, so every message sent to this
            // handler must carry one.
            ResultObject ro = (ResultObject) msg.obj;
            switch (msg.what) {

                case MessageDefine.UPDATEPWD:// 修改密码结果
                    if (ro.getSuccess()) {
                        // Only the exact status "1" counts as success. "0" shows the server's
                        // message and any other value shows a busy toast; both return to the first
                        // step.
                        if (ro.getStatus().equals("1")) {
                            Toast.makeText(getApplicationContext(), "找回密码成功", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            // Because this and every other branch finishes the activity, the
                            // button disabled in step is never re-enabled on this instance.
                            finish();
                        } else if (ro.getStatus().equals("0")) {
                            Toast.makeText(getApplicationContext(), ro.getMessage(), Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), BackOldPwdActivity.class);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getApplicationContext(), "网络繁忙", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), BackOldPwdActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "网络繁忙", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(getApplicationContext(), BackOldPwdActivity.class);
                        startActivity(intent);
                        finish();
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
        setContentView(R.layout.back_new_activity);
        SysApplication.getInstance().addActivity(this);
        initView();
        // Built after initView and bound to handler; step depends on it, so step must not run
        // before onCreate has finished.
        ds = new DataService(getApplicationContext(), handler);

    }

    private void initView() {
        btNew = (Button) findViewById(R.id.bt_new);
        etPwd = (ClearEditText) this.findViewById(R.id.et_pwd);
        etConfirmPwd = (ClearEditText) this.findViewById(R.id.et_confirmpwd);

    }

    public void step(View view) {
        String pwd = etPwd.getText().toString();
        String confirmPwd = etConfirmPwd.getText().toString();
        // Empty fields are rejected first, then a mismatch. For example, entering abc and abd
        // shows the mismatch toast and sends nothing.
        if (!Utilities.isNull(pwd) && !Utilities.isNull(confirmPwd)) {
            if (pwd.equals(confirmPwd)) {

                // 记得获取传过来的手机号
                String mobile = getIntent().getStringExtra("mobile");

                // mobile comes from the "mobile" extra that BackOldPwdActivity puts on its intent.
                // If that extra is absent, null is passed on as is.
                ds.updatepwd(mobile, confirmPwd);

                // 重复多次点击不响应
                btNew.setClickable(false);
                btNew.setText("找回中");

            } else {
                Toast.makeText(getApplicationContext(), "密码输入不一致", Toast.LENGTH_LONG).show();
            }

        } else {
            Toast.makeText(getApplicationContext(), "密码不能为空", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same mPageName, so each visit is reported as
        // one page view.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(this);
    }

}
