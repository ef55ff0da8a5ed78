/*
 * Shows the login form used when no user is signed in. It checks the phone and password in the
 * form, posts them as JSON, and on a reply with state 3 stores the user in MyApplication and
 * preferences, then opens MainActivity. The register and forgot-password controls open their own
 * activities.
 */
package com.galvedor.icp.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import beian.miit.gov.R;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.galvedor.icp.activity.LostPass;
import com.galvedor.icp.activity.MainActivity;
import com.galvedor.icp.activity.RegisterActivity;
import com.galvedor.icp.application.MyApplication;
import com.galvedor.icp.bean.ResponseResult;
import com.galvedor.icp.bean.User;
import com.galvedor.icp.http.HttpHelper;
import com.galvedor.icp.http.JsonResultCallBack;
import com.galvedor.icp.tools.DialogUtil;
import com.galvedor.icp.tools.PrefUtils;
import com.galvedor.icp.tools.Tools;
import com.galvedor.icp.tools.Validator;

import org.apache.commons.lang3.StringUtils;

public class MineNoSession extends BaseUI implements View.OnClickListener {
    @ViewInject(R.id.nav_button)
    private Button reg;//注册
    @ViewInject(R.id.login_edit_phone)
    private EditText login_edit_phone;//电话输入框
    @ViewInject(R.id.login_edit_password)
    private EditText login_edit_password;//密码输入框
    @ViewInject(R.id.login_btn_submit)
    private Button login_btn_submit;//登陆提交
    @ViewInject(R.id.login_img_resetpassword)
    private ImageView lostpass;//忘记密码
    /**
     * Preference keys used by parseLoginResult to save the returned phone number and the typed
     * password.
     */
    public static String LOGMOBILE = "LOGMOBILE";//LOGMOBILE保存登陆电话
    public static String LOGPASSWORD = "LOGPASSWORD";//LOGPASSWORD保存登陆密码
    /**
     * Kept as fields because parseLoginResult runs later, in the HTTP callback, and still needs
     * the typed password.
     */
    private String logMobile;
    private String logPassword;
    public MineNoSession(Activity activity) {
        super(activity);
    }

    @Override
    public View initViews() {
        View nosession = View.inflate(mActivity, R.layout.mine_nosession, null);
        ViewUtils.inject(this, nosession);
        // init sets listeners on injected fields, so it must come after ViewUtils.inject.
        init();
        return nosession;
    }

    private void init() {
        reg.setOnClickListener(this);
        login_btn_submit.setOnClickListener(this);
        lostpass.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_button://注册界面
                mActivity.startActivity(new Intent(mActivity, RegisterActivity.class));
                break;
            case R.id.login_img_resetpassword://忘记密码
                mActivity.startActivity(new Intent(mActivity, LostPass.class));
                break;
            case R.id.login_btn_submit://点登陆.主要实现登陆逻辑
                Login();
                break;

            default:
                break;
        }
    }

    /*
    *登陆逻辑
     */
    private void Login() {
        // Both inputs are trimmed before checking and sending, so " 123 " is sent as "123".
        logMobile = login_edit_phone.getText().toString().trim();
        logPassword = login_edit_password.getText().toString().trim();
        // Checks run in order and only the first failure shows a toast; with the phone and
        // password both blank, only the empty-phone message appears.
        if (StringUtils.isBlank(logMobile)) {
            Tools.mToast(mActivity, "手机号不能为空");
        } else if (!Validator.isMobile(logMobile)) {
            Tools.mToast(mActivity, "手机号不合法");
        } else if (StringUtils.isBlank(logPassword)) {
            Tools.mToast(mActivity, "密码不能为空");
        } else {
            User u = new User(logMobile, logPassword);
            String param = User.createJson(u);

            // The progress dialog opened here is closed in both callbacks, before any result
            // handling or toast.
            DialogUtil.show(mActivity, "正在登陆....");
            HttpHelper.post("https://icp-service.example/mobilityserviceplatform/visit/login", param, false, new JsonResultCallBack<ResponseResult.LoginResult>() {
                @Override
                public void onSuccess(ResponseResult.LoginResult entity) {
                    DialogUtil.close();
                    parseLoginResult(entity);
                }

                @Override
                public void onFailure(HttpException error, String msg) {
                    // The toast shows the same fixed network-failure text for every error and
                    // ignores msg.
                    super.onFailure(error, msg);
                    DialogUtil.close();
                    Tools.mToast(mActivity, "网络连接失败");
                }
            });
        }
    }

    /*
    *登陆返回数据解析，然后相应的界面跳转逻辑
     */
    private void parseLoginResult(ResponseResult.LoginResult result) {
        // Only state 3 counts as a login; any other state shows the server's message text. The
        // saved phone comes from the reply data, not from the text field.
        if (result.state == 3) {
            MyApplication.login = true;
            MyApplication.currentUser = result.data;
            PrefUtils.setString(LOGMOBILE, result.data.phone);
            PrefUtils.setString(LOGPASSWORD, logPassword);
            mActivity.startActivity(new Intent(mActivity, MainActivity.class));
        } else {
            Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
        }
    }

}
