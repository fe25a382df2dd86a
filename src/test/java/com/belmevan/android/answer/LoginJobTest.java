/*
 * Checks account binding through the login dialog and the settings screen against the game server
 * the tests run. A successful bind must store the nickname and set the avatar Glide loads. It must
 * also hide the settings bind button and later feed the quiz tab's scrolling user tip. A failed
 * bind, made while the server is stopped, must leave everything unbound. Clicks only record the
 * activity they start, so startNext reads that intent, checks its target class and builds the
 * activity. glideModel gets the loaded URL by reading the private model field of the request Glide
 * keeps in a view's tag.
 */
package com.belmevan.android.answer;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmevan.android.answer.ui.activity.BrowserActivity;
import com.belmevan.android.answer.ui.activity.MainActivity;
import com.belmevan.android.answer.ui.activity.SettingActivity;
import com.belmevan.android.answer.ui.dialog.LoginDialog;
import com.belmevan.android.answer.ui.dialog.LoginPolicyDialog;
import com.belmevan.android.answer.ui.fragment.MainMineFragment;
import com.belmevan.android.answer.utils.SharedPreferencesUtil;
import com.valrera.android.server.GameServer;
import com.valrera.android.xsbusi.XSBusiSdk;
import com.valrera.android.xsbusi.gamemodule.WithdrawResult;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 8: WeChat login (LoginDialog, XSBusiSdk.wxBind) and the settings screen.
 */
public class LoginJobTest extends AppTestSupport {

    /**
     * The avatar URL the bind answer is expected to carry. Every avatar check compares Glide's
     * model with it.
     */
    private static final String AVATAR = "https://avatar.example/head.png";

    @Test
    public void bindFromMineTabThenSettingsScreen() throws Exception {
        ActivityController<MainActivity> controller = AppTestSupport.launch();
        MainActivity activity = controller.get();
        // Goes through the balance icon to the withdraw record button, which shows the login
        // dialog for an unbound user.
        click(activity.findViewById(R.id.quiz_total_price_iv));
        click(activity.findViewById(R.id.main_withdraw_record_btn));
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login instanceof LoginDialog);

        click(login.findViewById(R.id.login_policy_tv));
        Dialog policy = ShadowDialog.getLatestDialog();
        assertTrue(policy instanceof LoginPolicyDialog);
        // Confirming the policy closes only the policy dialog; the login dialog stays open
        // underneath.
        click(policy.findViewById(R.id.policy_confirm_btn));
        assertFalse(policy.isShowing());

        click(login.findViewById(R.id.login_wx_btn));
        // The bind finishes later, so the test waits for the login dialog to close before checking
        // the stored state.
        waitFor(() -> !login.isShowing());
        assertTrue(XSBusiSdk.isWXBind());
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("答题达人", SharedPreferencesUtil.getInstance().getString("user_nike_name"));
        View mineHead = activity.findViewById(R.id.mine_user_head);
        // The head's tag stays null until Glide stores its request there, so this waits for the
        // avatar load to be requested.
        waitFor(() -> mineHead.getTag() != null);
        assertEquals(AVATAR, glideModel(mineHead));

        // The first 0.3 withdrawal (the presenter's answer) arms the quiz tab's user tip.
        MainMineFragment mine = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainMineFragment) {
                mine = (MainMineFragment) fragment;
            }
        }
        // Calls the withdraw callback directly with result code 0 and amount "0.3". The dialog
        // this shows is dismissed right away.
        mine.OnWithdrawResult(new WithdrawResult(0, ""), false, "0.3");
        ShadowDialog.getLatestDialog().dismiss();

        click(activity.findViewById(R.id.mine_setting_btn));
        // Pauses the main activity, as a real switch to another screen would, so the later resume
        // runs the quiz tab's resume path.
        controller.pause();
        Activity setting = startNext(activity, SettingActivity.class);
        assertEquals("答题达人", ((TextView) setting.findViewById(R.id.setting_nickname_tv)).getText().toString());
        assertEquals(AVATAR, glideModel(setting.findViewById(R.id.setting_head_img_iv)));
        // A bound user gets no bind button.
        assertEquals(View.GONE, setting.findViewById(R.id.setting_login_btn).getVisibility());

        click(setting.findViewById(R.id.setting_user_agreement));
        Activity browser = startNext(setting, BrowserActivity.class);
        assertEquals("用户协议", ((TextView) browser.findViewById(R.id.browser_title_tv)).getText().toString());
        WebView web = browser.findViewById(R.id.browser_web);
        assertEquals("http://agreement.example/service1.html", shadowOf(web).getLastLoadedUrl());
        click(browser.findViewById(R.id.back_btn));
        // Back finishes the browser and returns to settings.
        assertTrue(browser.isFinishing());
        click(setting.findViewById(R.id.setting_privacy_policy));
        // For the privacy entry only the intent's extras are checked; no browser is built.
        Intent privacy = shadowOf(setting).getNextStartedActivity();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        assertEquals("http://agreement.example/privacy1.html", privacy.getStringExtra("url"));

        click(setting.findViewById(R.id.setting_feedback_btn));
        ClipboardManager clipboard = (ClipboardManager) setting.getSystemService(Context.CLIPBOARD_SERVICE);
        // The feedback button copies a fixed contact number to the clipboard and confirms with a
        // toast.
        assertEquals("100000000", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast());
        click(setting.findViewById(R.id.back_btn));
        assertTrue(setting.isFinishing());

        // Back on the quiz tab the user tip scrolls once with the stored profile.
        ViewGroup tabs = activity.findViewById(R.id.main_tab);
        // The first child of the first tab container is the quiz tab's button.
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(0));
        // Resuming after the tab switch starts the tip, using the profile stored by the bind.
        controller.resume();
        View tip = activity.findViewById(R.id.quiz_top_scoll_tips3);
        idle(1000);
        assertEquals(View.VISIBLE, tip.getVisibility());
        assertEquals("答题达人", ((TextView) activity.findViewById(R.id.quiz_top_scoll_nickname)).getText().toString());
        assertEquals(AVATAR, glideModel(activity.findViewById(R.id.quiz_top_scoll_user_img)));
        // After 20 s in all, the tip has hidden again.
        idle(19000);
        assertEquals(View.GONE, tip.getVisibility());
    }

    /** A failed sign-in toasts the error, leaves the dialog open and binds nothing. */
    @Test
    public void failedBindToastsAndStaysUnbound() throws Exception {
        MainActivity activity = AppTestSupport.launch().get();
        click(activity.findViewById(R.id.quiz_total_price_iv));
        click(activity.findViewById(R.id.main_withdraw_record_btn));
        Dialog login = ShadowDialog.getLatestDialog();
        // Stopping the server makes the bind request fail. The finally block restarts it, so it is
        // running again even if the wait throws.
        GameServer.stop();
        try {
            click(login.findViewById(R.id.login_wx_btn));
            waitFor(() -> "微信登录失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            startServer();
        }
        assertTrue(login.isShowing());
        assertFalse(XSBusiSdk.isWXBind());
        // Nothing was stored, and the head has no tag because no Glide request was made.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("user_is_login", false));
        assertNull(activity.findViewById(R.id.mine_user_head).getTag());
    }

    /** Settings unbound: default profile and the bind button; binding there shows the profile. */
    @Test
    public void settingsUnboundThenBoundThere() throws Exception {
        // Builds settings on its own, without MainActivity, to show its unbound defaults.
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity setting = controller.get();
        ImageView head = setting.findViewById(R.id.setting_head_img_iv);
        TextView nickname = setting.findViewById(R.id.setting_nickname_tv);
        View bind = setting.findViewById(R.id.setting_login_btn);
        assertEquals(R.mipmap.setting_img_default_head, shadowOf(head.getDrawable()).getCreatedFromResId());
        assertEquals("小答", nickname.getText().toString());
        assertEquals(View.VISIBLE, bind.getVisibility());

        click(bind);
        waitFor(() -> bind.getVisibility() == View.GONE);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("答题达人", nickname.getText().toString());
        assertEquals(AVATAR, glideModel(head));

        // A fresh instance reads the stored profile, which proves the bind was persisted and not
        // only shown.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.setting_login_btn).getVisibility());
        assertEquals("答题达人", ((TextView) again.findViewById(R.id.setting_nickname_tv)).getText().toString());
    }

    private static Activity startNext(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity consumes the recorded intent, so each call returns the next start
        // in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** What Glide was asked to load into the view (its request sits in the view's tag). */
    private static Object glideModel(View view) throws Exception {
        Object request = view.getTag();
        // getDeclaredField searches only the request's own class and throws NoSuchFieldException
        // if model is declared on a superclass.
        Field model = request.getClass().getDeclaredField("model");
        model.setAccessible(true);
        return model.get(request);
    }

    /** AppTestSupport.waitFor, but with the clock stepping: a pending layout holds posts until a frame. */

    private static void click(View view) {
        // Fails when the view has no click listener, because performClick then returns false.
        assertTrue(view.performClick());
        idle(600);
    }

}
