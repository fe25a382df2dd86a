/*
 * Shows the settings screen: avatar and nickname, links to the user agreement and privacy policy,
 * a feedback row that copies a fixed string to the clipboard, and a bind button. initData gets the
 * SharedPreferencesUtil instance that initWidget and the bind callback then read and write, so
 * initData must run before initWidget. The profile shown comes only from the stored keys
 * user_is_login, user_nike_name and user_head_img. A successful bind writes those keys and calls
 * initUser again to refresh the views.
 */
package com.belmevan.android.answer.ui.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseActivity;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.ScreenUtil;
import com.belmevan.android.answer.utils.SharedPreferencesUtil;
import com.belmevan.android.answer.utils.SystemBarUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.system_bar)
    RelativeLayout mSystemBar;
    @BindView(R.id.back_btn)
    ImageView mBackBtn;
    @BindView(R.id.setting_head_img_iv)
    ImageView mHeadImgIv;
    @BindView(R.id.setting_nickname_tv)
    TextView mNicknameTv;
    @BindView(R.id.setting_user_agreement)
    RelativeLayout mUserAgreement;
    @BindView(R.id.setting_privacy_policy)
    RelativeLayout mPrivacypolicy;
    @BindView(R.id.setting_feedback_btn)
    RelativeLayout mFeedbackBtn;
    @BindView(R.id.setting_login_btn)
    ImageView mLoginBtn;

    /**
     * Preference store shared by initUser and the bind success callback; it is null until initData
     * runs.
     */
    SharedPreferencesUtil mSpUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity, such as the application
     * context, start this screen.
     */
    public static void intentTo(Context context) {
        Intent intent = new Intent(context, SettingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        SystemBarUtil.transparentStatusBar(this);//透明状态栏
        // Sizes the placeholder bar to the status bar height so the content starts below the now
        // transparent status bar.
        mSystemBar.getLayoutParams().height = ScreenUtil.getStatusBarHeight();
        mSpUtil = SharedPreferencesUtil.getInstance();
    }

    @Override
    protected void initWidget() {
        super.initWidget();
        // The bind button shows only while XSBusiSdk reports no bound account.
        mLoginBtn.setVisibility(XSBusiSdk.isWXBind() ? View.GONE : View.VISIBLE);
        initUser();
    }

    @Override
    protected void initClick() {
        super.initClick();
        // Each handler in this method first returns when FastClickUtil flags a repeat click as too
        // fast, so a double tap does not open two pages or start two binds.
        mBackBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            finish();
        });
        mUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                BrowserActivity.intentTo(SettingActivity.this, "用户协议", "http://agreement.example/service1.html");
            }
        });
        mPrivacypolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                BrowserActivity.intentTo(SettingActivity.this, "隐私政策", "http://agreement.example/privacy1.html");
            }
        });
        mFeedbackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (FastClickUtil.isFastClick()) return;
                copyContentToClipboard("100000000");
                ToastUtil.showShort("已复制到剪贴板");
            }
        });
        mLoginBtn.setOnClickListener(v -> {
            if (FastClickUtil.isFastClick()) return;
            // On success the stored login flag, nickname and avatar are refreshed from the SDK's
            // user info and the header is redrawn; on error the SDK's message is shown as a toast.
            XSBusiSdk.wxBind(new WxHandler.WXLoginResultCallback() {
                @Override
                public void onWxBindSuccess() {
                    XSSdk.onEvent("WX_BIND");
                    mLoginBtn.setVisibility(View.GONE);
                    ToastUtil.showLong("绑定成功");
                    // If the user info is not valid JSON, nothing is stored and the header keeps
                    // its old content, although the button is already hidden and the success toast
                    // shown. optString returns an empty string for a missing key, so a missing
                    // name or avatar is stored as empty.
                    try {
                        JSONObject jsonObject = new JSONObject(XSSdk.getUserInfo());
                        mSpUtil.putBoolean("user_is_login", true);
                        mSpUtil.putString("user_nike_name", jsonObject.optString("wx_uname"));
                        mSpUtil.putString("user_head_img", jsonObject.optString("wx_uavatar"));
                        initUser();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onWxBindError(String s) {
                    ToastUtil.showLong(s);
                }
            });
        });
    }

    /**
     * Reads the login flag, defaulting to false, to choose between the stored profile and the
     * default head image with a fixed nickname.
     */
    final void initUser() {
        if (mSpUtil.getBoolean("user_is_login", false)) {
            // Glide crops the avatar to a circle and shows the default head image until the avatar
            // loads.
            Glide.with(this).load(mSpUtil.getString("user_head_img"))
                    .apply(new RequestOptions().transform(new CircleCrop()))
                    .placeholder(R.mipmap.setting_img_default_head)
                    .into(mHeadImgIv);
            mNicknameTv.setText(mSpUtil.getString("user_nike_name"));
        } else {
            mHeadImgIv.setImageResource(R.mipmap.setting_img_default_head);
            mNicknameTv.setText("小答");
        }
    }

    public void copyContentToClipboard(String content) {
        // Replaces the clipboard's primary clip with a plain text clip that holds content.
        ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // 创建一个新的文本clip对象
        ClipData clip = ClipData.newPlainText("Label", content);
        // 把clip对象放在剪贴板中
        cmb.setPrimaryClip(clip);
    }
}
