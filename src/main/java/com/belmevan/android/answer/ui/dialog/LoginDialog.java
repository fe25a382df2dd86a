/*
 * Offers WeChat login in a dialog that touching outside does not close. The close button dismisses
 * it, the policy text asks the listener to show the policy, and the WeChat button starts
 * XSBusiSdk.wxBind. Both SDK results are posted to a main-looper handler created in initData, so
 * the UI work runs on the main thread whatever thread the SDK calls back on; the handler must
 * therefore exist before a result arrives.
 */
package com.belmevan.android.answer.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.belmevan.android.answer.R;
import com.belmevan.android.answer.base.BaseDialog;
import com.belmevan.android.answer.utils.FastClickUtil;
import com.belmevan.android.answer.utils.ToastUtil;
import com.valrera.android.sdk.utils.WxHandler;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.XSSdk;

/**
 * Current class：微信登录弹窗<br/>
 * Binds WeChat through the SDK. On success the listener stores the profile and refreshes; a
 * failure toasts the SDK's message and leaves the dialog open.
 */
public class LoginDialog extends BaseDialog {

    @BindView(R.id.login_wx_btn)
    TextView mWxBtn;
    @BindView(R.id.login_policy_tv)
    TextView mPolicyTv;
    @BindView(R.id.login_close_btn)
    ImageView mCloseBtn;

    /**
     * Optional: every use checks for null, so a dialog without a listener still binds and closes
     * but informs no one.
     */
    private OnListener mListener;
    Handler mHandler;

    public LoginDialog(Context context) {
        super(context, R.style.NormalDialog);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setCanceledOnTouchOutside(false);
        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void initClick() {
        super.initClick();
        mCloseBtn.setOnClickListener(view -> dismiss());
        mPolicyTv.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            if (mListener != null) {
                mListener.OnShowPolicy();
            }
        });
        mWxBtn.setOnClickListener(view -> {
            if (FastClickUtil.isFastClick()) {
                return;
            }
            // The request runs inside the SDK and this dialog keeps no pending state of its own;
            // only the fast-click check sits between repeated taps and new requests.
            XSBusiSdk.wxBind(new WxHandler.WXLoginResultCallback() {
                @Override
                public void onWxBindSuccess() {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // On success the event is logged, the toast is shown and the listener
                            // is told before dismiss, so the listener runs while the dialog is
                            // still showing.
                            XSSdk.onEvent("WX_BIND");
                            ToastUtil.showLong("绑定成功");
                            if (mListener != null) {
                                mListener.OnSuccess();
                            }
                            dismiss();
                        }
                    });
                }

                @Override
                public void onWxBindError(String s) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // s is the SDK's error text, shown as it arrives.
                            ToastUtil.showLong(s);
                        }
                    });
                }
            });
        });
    }

    public void setOnListener(OnListener listener) {
        mListener = listener;
    }

    public interface OnListener {
        void OnSuccess();
        void OnShowPolicy();
    }
}
