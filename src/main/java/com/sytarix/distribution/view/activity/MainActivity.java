/*
 * Main screen that shows one of three tab fragments in a single container and switches between
 * them from a custom bottom bar. A tap on any part of a tab reaches selectBottomBtn. For the
 * wealth and my tabs it first runs a login check, then calls switchFragment, swaps the button
 * icons and plays a grow-then-shrink animation. switchFragment adds each fragment on its first
 * display and afterwards only hides and shows it, so fragments keep their state across tab
 * changes. A second back press within two seconds exits the app.
 */
package com.sytarix.distribution.view.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytarix.distribution.R;
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.view.common.BaseActivity;
import com.sytarix.distribution.view.fragment.CornucopiaFragment;
import com.sytarix.distribution.view.fragment.MyFragment;
import com.sytarix.distribution.view.fragment.WealthFragment;
import com.alnora.activity.fragment.LiFragment;
import com.alnora.widget.LiT;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {

    @Bind(R.id.fragment) FrameLayout fragment;

    @Bind(R.id.cornucopia) RelativeLayout cornucopia;
    @Bind(R.id.wealth) RelativeLayout wealth;
    @Bind(R.id.my) RelativeLayout my;

    @Bind(R.id.cornucopia_btn) Button cornucopiaBtn;
    @Bind(R.id.cornucopia_tv) TextView cornucopiaTv;

    @Bind(R.id.wealth_btn) Button wealthBtn;
    @Bind(R.id.wealth_tv) TextView wealthTv;

    @Bind(R.id.my_btn) Button myBtn;
    @Bind(R.id.my_tv) TextView myTv;

    /**
     * The fragment currently visible; null until initFragmentList shows the first tab.
     */
    LiFragment liFragment;

    /**
     * Time of the last back press that showed the exit hint; starting at 0 makes the first press
     * always show it.
     */
    private long exitTime = 0;

    /**
     * True while a button sits at 1.2 scale between the grow and shrink phases; one flag is shared
     * by all three buttons.
     */
    private boolean animSign = false;

    /**
     * Index 0 is cornucopia, 1 is wealth and 2 is my; selectBottomBtn relies on these fixed
     * positions.
     */
    List<LiFragment> liFragments = new ArrayList<>(3);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        initFragmentList();
    }

    private void initFragmentList() {
        liFragments.add(0, new CornucopiaFragment());
        liFragments.add(1, new WealthFragment());
        liFragments.add(2, new MyFragment());

        // The first tab is shown without resetting icons or animating, so its starting look is
        // whatever the layout sets.
        switchFragment(liFragments.get(0));
    }

    @OnClick({R.id.cornucopia, R.id.cornucopia_btn, R.id.wealth, R.id.wealth_btn, R.id.my, R.id.my_btn, R.id.cornucopia_tv, R.id.wealth_tv, R.id.my_tv})
    void selectBottomBtn(View view) {
        switch (view.getId()) {
            case R.id.cornucopia:
            case R.id.cornucopia_btn:
            case R.id.cornucopia_tv:
                switchFragment(liFragments.get(0));
                resetBottomBtnBg(R.id.cornucopia_btn);
                animBottomBtn(cornucopiaBtn);
                break;
            case R.id.wealth:
            case R.id.wealth_btn:
            case R.id.wealth_tv:
                // When isLogin returns false nothing here changes: the visible tab, the icons and
                // the animation flag all stay as they were.
                if (JApplication.get().isLogin(this)) {
                    switchFragment(liFragments.get(1));
                    resetBottomBtnBg(R.id.wealth_btn);
                    animBottomBtn(wealthBtn);
                }
                break;
            case R.id.my:
            case R.id.my_btn:
            case R.id.my_tv:
                if (JApplication.get().isLogin(this)) {
                    switchFragment(liFragments.get(2));
                    resetBottomBtnBg(R.id.my_btn);
                    animBottomBtn(myBtn);
                }
                break;
        }
    }

    /**
     * Sets the selected icon on the chosen button and default icons on the other two; any ID other
     * than the three button IDs leaves all icons unchanged.
     */
    private void resetBottomBtnBg(int viewId) {
        switch (viewId) {
            case R.id.cornucopia_btn:
                cornucopiaBtn.setBackgroundResource(R.mipmap.ic_cornucopia_selected);
                wealthBtn.setBackgroundResource(R.mipmap.ic_wealth_default);
                myBtn.setBackgroundResource(R.mipmap.ic_my_default);
                break;
            case R.id.wealth_btn:
                wealthBtn.setBackgroundResource(R.mipmap.ic_wealth_selected);
                cornucopiaBtn.setBackgroundResource(R.mipmap.ic_cornucopia_default);
                myBtn.setBackgroundResource(R.mipmap.ic_my_default);
                break;
            case R.id.my_btn:
                myBtn.setBackgroundResource(R.mipmap.ic_my_selected);
                cornucopiaBtn.setBackgroundResource(R.mipmap.ic_cornucopia_default);
                wealthBtn.setBackgroundResource(R.mipmap.ic_wealth_default);
                break;
        }
    }

    /**
     * Runs in two 240 ms phases. With animSign false it scales 1 to 1.2 and sets the flag to true.
     * The end listener then sees true and calls again, scaling 1.2 back to 1 and setting the flag
     * to false. That run's end sees false and stops, for 480 ms in all.
     */
    private void animBottomBtn(final View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (!animSign) {
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f));
        } else {
            animatorSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f));
        }
        this.animSign = !animSign;
        animatorSet.setDuration(240).start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 放大结束后再缩小回原尺寸
                if (animSign) {
                    animBottomBtn(view);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * A null fragment is ignored. The hide-and-show branch needs liFragment to be set, which holds
     * because a fragment is only added by an earlier call that also assigned liFragment.
     * Reselecting the visible tab hides and shows the same fragment in one transaction, so it
     * stays visible. commitAllowingStateLoss lets a switch run even after state has been saved,
     * though such a change may not be restored.
     */
    private void switchFragment(LiFragment selectFragment) {
        if (selectFragment != null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.setCustomAnimations(R.anim.fragment_fade_in, R.anim.fragment_fade_out);
            if (!selectFragment.isAdded()) {
                if (liFragment == null) {
                    fragmentTransaction.add(R.id.fragment, selectFragment).commitAllowingStateLoss();
                } else {
                    fragmentTransaction.hide(liFragment).add(R.id.fragment, selectFragment).commitAllowingStateLoss();
                }
            } else {
                fragmentTransaction.hide(liFragment).show(selectFragment).commitAllowingStateLoss();
            }
            liFragment = selectFragment;
        }
    }

    //返回键退出
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // E.g. a hint at time t sets exitTime to t; a press at t+1500 ms then exits, while a
            // press at t+2500 ms shows the hint again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                LiT.ts("再按一次退出哦");
                exitTime = System.currentTimeMillis();
            } else {
                JApplication.get().exitApps();
            }
            // Consuming the back key stops the default handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
