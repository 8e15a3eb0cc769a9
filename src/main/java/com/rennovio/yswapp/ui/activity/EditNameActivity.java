/*
 * Lets the user type a new display name and save it to the server. On save, onViewClicked rejects
 * an empty name and sends the name through updateUserInfo with the session and user id. When the
 * reply's status code is 1, it returns the name to the caller under "result_name" with RESULT_OK
 * and finishes. The back button simply finishes.
 */
package com.rennovio.yswapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rennovio.yswapp.R;
import com.rennovio.yswapp.common.utils.UserManager;
import com.rennovio.yswapp.data.bean.BindPhoneResult;
import com.rennovio.yswapp.data.provider.DataListener;
import com.rennovio.yswapp.data.provider.DataProvider;
import com.rennovio.yswapp.ui.widget.MyToast;

public class EditNameActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvActivityName;
    TextView tvSave;
    EditText editName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_name);
        ButterKnife.bind(this);
    }

    /**
     * Clicks are routed here from the binding class; only the back and save ids have branches.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Declared final so the async callback can put it into the result intent.
                final String name = editName.getText().toString();
                // An empty field shows a toast and sends nothing, but text made only of spaces
                // passes this check.
                if (TextUtils.isEmpty(name)) {
                    MyToast.show(this, "名字不能为空");
                    return;
                }
                // Only the name is sent; the three other profile fields are passed as null.
                DataProvider.updateUserInfo(UserManager.getSessionid(),
                        UserManager.getUserId(),
                        name,
                        null,
                        null,
                        null,
                        new DataListener<BindPhoneResult>() {
                            @Override
                            public void onLoading() {

                            }

                            @Override
                            public void onSuccess(BindPhoneResult bindPhoneResult) {
                                // A missing reply or missing status shows a load-failure toast and
                                // keeps the screen open.
                                if (bindPhoneResult == null || bindPhoneResult.status == null) {
                                    MyToast.show(EditNameActivity.this, "数据加载失败");
                                    return;
                                }
                                MyToast.show(EditNameActivity.this, bindPhoneResult.status.msg);
                                // Any code other than 1 leaves the screen open after the server
                                // message has been shown.
                                if (bindPhoneResult.status.code==1){
                                    Intent intent = new Intent(context, UserInfoActivity.class);
                                    intent.putExtra("result_name", name);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            }

                            @Override
                            public void onFailure(String message) {

                            }
                        });
                break;
        }
    }
}
