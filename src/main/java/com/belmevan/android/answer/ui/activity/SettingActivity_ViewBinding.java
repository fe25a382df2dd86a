/*
 * Fills SettingActivity's view fields from a view tree and clears them again, following
 * ButterKnife's Unbinder contract. The constructor looks up each of the eight fields by id and
 * casts it to the field's type. unbind nulls all eight fields and can run only once.
 */
package com.belmevan.android.answer.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belmevan.android.answer.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // When only the activity is given, its window's decor view is the tree searched for the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or its view has another type, naming the
    // field in the message.
    target.mSystemBar = Utils.findRequiredViewAsType(source, R.id.system_bar, "field 'mSystemBar'", RelativeLayout.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
    target.mHeadImgIv = Utils.findRequiredViewAsType(source, R.id.setting_head_img_iv, "field 'mHeadImgIv'", ImageView.class);
    target.mNicknameTv = Utils.findRequiredViewAsType(source, R.id.setting_nickname_tv, "field 'mNicknameTv'", TextView.class);
    target.mUserAgreement = Utils.findRequiredViewAsType(source, R.id.setting_user_agreement, "field 'mUserAgreement'", RelativeLayout.class);
    target.mPrivacypolicy = Utils.findRequiredViewAsType(source, R.id.setting_privacy_policy, "field 'mPrivacypolicy'", RelativeLayout.class);
    target.mFeedbackBtn = Utils.findRequiredViewAsType(source, R.id.setting_feedback_btn, "field 'mFeedbackBtn'", RelativeLayout.class);
    target.mLoginBtn = Utils.findRequiredViewAsType(source, R.id.setting_login_btn, "field 'mLoginBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // target also marks whether the fields are bound: it is null once unbind has run, so a second
    // call fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSystemBar = null;
    target.mBackBtn = null;
    target.mHeadImgIv = null;
    target.mNicknameTv = null;
    target.mUserAgreement = null;
    target.mPrivacypolicy = null;
    target.mFeedbackBtn = null;
    target.mLoginBtn = null;
  }
}
