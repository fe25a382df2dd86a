/*
 * Contract for the quiz tab. The presenter receives the views to animate, builds AnimatorSets for
 * them and returns those sets through OnPkgIvAnmin and OnAnswerBtnAmin. It also owns an audio
 * player, which is set up by initExoplayer and then driven by playRawFile, playUrl and
 * setPlayWhenReady, and it shows reward ads for a red packet config. OnLoadQuestionView and
 * OnReloadQuestionView are the view's hooks for drawing or redrawing the question.
 */
package com.belmevan.android.answer.presenter.contract;

import android.animation.AnimatorSet;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrera.android.xsbusi.module.RedPacketRewardConfig;

public interface MainQuizContract {

    interface View extends BaseContract.BaseView {
        void OnLoadQuestionView();

        void OnReloadQuestionView();

        void OnPkgIvAnmin(AnimatorSet animatorSet);

        void OnAnswerBtnAmin(AnimatorSet animatorSet);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void initExoplayer(Context context);

        void initPkgAnim(ImageView anim_target);

        void initAnswerBtnAnim(TextView tvLeftBtn, TextView tvRightBtn);

        void initTopScollAnim(ImageView mTopScollTips1, ImageView mTopScollTips2);

        void setPlayScollAnim(boolean isOpen);

        void ShowRewardAd(RedPacketRewardConfig mConfig, Context mContext);

        void playRawFile(int source, Context mContext);

        void playUrl(String url);

        void setPlayWhenReady(boolean isPlay);
    }
}
