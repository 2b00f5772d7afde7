/*
 * Shows a modal notice that the login session has ended, with text chosen by the boolean
 * "isOtherLogin" extra. The single button opens LoginActivity and closes this screen, and Back
 * does nothing.
 */
package com.valrira.primaryscience.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.primaryscience.R;

/**
 * 判断用户在其他设备登陆的对话框
 */
public class DialogLoginOutActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_login_out);
        TextView tvContent = findViewById(R.id.tv_content);
        Button btnConfirm = findViewById(R.id.btn_confirm);
        // When the extra is missing the default false applies, so a caller that sends nothing gets
        // the expired-login message.
        boolean isOtherLogin = getIntent().getBooleanExtra("isOtherLogin",false);
        if (isOtherLogin){
            tvContent.setText("检测到您的账号在其他设备登录，请重新登录，若不是本人所为请尽快修改密码。");
        }else {
            tvContent.setText("登录已过期，请重新登录");
        }
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login screen is started before finish(), so this dialog is removed and
                // pressing Back on the login screen does not return here.
                Intent intent=new Intent(DialogLoginOutActivity.this,LoginActivity.class);
                DialogLoginOutActivity.this.startActivity(intent);
                DialogLoginOutActivity.this.finish();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Back is ignored so the user has to confirm and log in again
    }
}
