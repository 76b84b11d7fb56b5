/*
 * Shows a user's account totals and a paged list of payment records, loaded over the network with
 * RxJava, and lets the user request a cash withdrawal. onActivityCreated loads page 1.
 * wealthSubscriber then fills the four totals and either replaces the list (page 1) or appends to
 * it, while a scroll listener asks for the next page. pageNo and dataCallback are shared between
 * each request, its result and the scroll listener, and pageNo is stepped back when a later page
 * fails or comes back empty. Both network calls run unSubscribe before storing their new request
 * in the base class's single subscription field. The overflow menu opens the withdrawal dialog,
 * other screens or a refresh, and a successful withdrawal reloads from page 1.
 */
package com.sytarix.distribution.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytarix.distribution.R;
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.DataNull;
import com.sytarix.distribution.model.WealthData;
import com.sytarix.distribution.network.manager.NetService;
import com.sytarix.distribution.network.scheduler.NetResultFunc;
import com.sytarix.distribution.utils.adapter.WealthAdapter;
import com.sytarix.distribution.utils.adapterclick.OnWealthTouchListener;
import com.sytarix.distribution.utils.common.GetSign;
import com.sytarix.distribution.utils.common.GetUserId;
import com.sytarix.distribution.utils.constants.LoadingDic;
import com.sytarix.distribution.utils.constants.ToastDic;
import com.sytarix.distribution.utils.constants.fragmentdic.ViewMyDic;
import com.sytarix.distribution.view.activity.MyViewActivity;
import com.sytarix.distribution.view.common.BaseFragment;
import com.alnora.util.LiDate;
import com.alnora.widget.LiT;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.recyclerview.animators.FadeInAnimator;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WealthFragment extends BaseFragment {

    @Bind(R.id.more)
    ImageButton more;
    @Bind(R.id.balance_num)
    TextView balanceNum;
    @Bind(R.id.profit_num)
    TextView profitNum;
    @Bind(R.id.withdrawals_num)
    TextView withdrawalsNum;
    @Bind(R.id.cumulative_num)
    TextView cumulativeNum;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * List backing the adapter. After an append it is replaced by the adapter's own list, and its
     * size drives the full-page check for paging.
     */
    List<WealthData.PayHistoryEntity> mList;
    /**
     * 1-based number of the page last requested.
     */
    private int pageNo;
    /**
     * Set to 10 in onActivityCreated. It is both the request size and the minimum list length for
     * asking for another page.
     */
    private int pageSize;
    WealthAdapter wealthAdapter;
    /**
     * Latest account response. It stays null until the first success, and until then the apply
     * menu item does nothing.
     */
    WealthData mWealthData;
    /**
     * Kept as a field so applySubscriber can close the amount dialog after a successful request.
     */
    AlertDialog applyDialog;
    /**
     * False from sending a list request until its onNext or onError runs. Scroll paging waits for
     * true, so only one page is in flight at a time.
     */
    private boolean dataCallback = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wealth,container,false);
        // Binding here, before the view is returned, sets the fields before onActivityCreated
        // starts the first load that writes to them.
        ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Paging starts at page 1 with 10 records per page.
        pageNo = 1;
        pageSize = 10;
        initData(pageNo, pageSize);
    }

    @OnClick(R.id.more)
    void menuMore(View view){
        PopupMenu popupMenu = new PopupMenu(getActivity(),view);
        popupMenu.getMenuInflater().inflate(R.menu.menu_wealth,popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Built on every click but used only by the three navigation cases. Each of those
                // sets a ViewMyDic value as the extra keyed by MyViewActivity's class name.
                Intent intentMyView = new Intent(getActivity(),MyViewActivity.class);
                switch (item.getItemId()){
                    case R.id.apply://申请提成
                        if (mWealthData != null) {
                            // The entry dialog opens only when the withdrawable amount is at least
                            // 500. For example, 499.9 shows the minimum-limit notice, while 500
                            // opens the amount field.
                            setApply(mWealthData.getAccount().getCouldTakeCash()>=500);
                        }
                        break;
                    case R.id.record://提现记录
                        intentMyView.putExtra(MyViewActivity.class.getName(), ViewMyDic.APPLY_RECORD_FRAGMENT);
                        startActivity(intentMyView);
                        break;
                    case R.id.wiki://入账详解
                        intentMyView.putExtra(MyViewActivity.class.getName(), ViewMyDic.WEALTH_WIKI_FRAGMENT);
                        startActivity(intentMyView);
                        break;
                    case R.id.setting://财务设置
                        intentMyView.putExtra(MyViewActivity.class.getName(), ViewMyDic.ACCOUNT_FRAGMENT);
                        startActivity(intentMyView);
                        break;
                    case R.id.refresh://刷新
                        // Resetting to page 1 makes onNext replace the list instead of appending
                        // to it.
                        pageNo = 1;
                        initData(pageNo, pageSize);
                        break;
                }
                // Returns true for every item, marking the click as handled, including ids that
                // match no case.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * false shows a notice with only a cancel button. true shows an amount field whose confirm
     * button checks the minimum again before sending.
     */
    private void setApply(boolean canApply){
        if (!canApply){
            AlertDialog minimumDialog = new AlertDialog.Builder(getActivity())
                    .setMessage("由于后台需要人工审核,所以每次提现最低限额500元")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            minimumDialog.show();
        }else {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_wealth_apply,null);
            final EditText editTextMoney = (EditText) view.findViewById(R.id.edit_money);
            final TextView textViewMsg = (TextView) view.findViewById(R.id.msg);

            // The positive button gets a null listener here and a real one below, once show has
            // run. A listener attached through getButton does not trigger AlertDialog's automatic
            // dismissal, so the dialog stays open on a too-small amount. getButton returns null
            // before show, so this order is required.
            applyDialog = new AlertDialog.Builder(getActivity())
                    .setView(view)
                    .setPositiveButton("立即提现",null)
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).create();
            applyDialog.show();

            final Button positive = applyDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    double money;
                    try {
                        // For example, "600" parses to 600.0 and passes. "abc" or an empty field
                        // throws and is treated as 0.
                        money = Double.valueOf(editTextMoney.getText().toString());
                    } catch (NumberFormatException e) {
                        // empty or invalid input counts as below the minimum
                        money = 0;
                    }
                    if (money >= 500) {
                        // The typed text is sent as it stands, not the parsed number, so "500.00"
                        // goes out as "500.00".
                        getApply(editTextMoney.getText().toString());
                    }else {
                        // Instead of closing, the dialog recolors the limit message and shakes it.
                        textViewMsg.setTextColor(ContextCompat.getColor(getActivity(),R.color.colorPrimary));
                        shakeAnimation(textViewMsg);
                    }
                }
            });
        }
    }


    /**
     * 抖动
     *
     * @param v
     */
    private void shakeAnimation(View v) {
        // Moves the view 8 px to the right over 56 ms. Four reversing repeats give five passes in
        // all, about 280 ms back and forth.
        TranslateAnimation mAnimation = new TranslateAnimation(0.0f, 8.0f, 0, 0);
        mAnimation.setDuration(56);
        mAnimation.setRepeatCount(4);
        mAnimation.setRepeatMode(Animation.REVERSE);
        v.startAnimation(mAnimation);
    }


    /**
     * 初始化数据
     */
    private void initData(int page, int pageSize) {

        // Only page 1 shows the blocking loading dialog, so scroll paging does not cover the list.
        if (page == 1) {
            showDialog(LoadingDic.LOADING);
        }
        unSubscribe();
        // The request runs on the io scheduler and its result is delivered on the main thread,
        // because wealthSubscriber writes to views.
        subscription = NetService.getDrpNetApi().getWealth(getResources().getString(R.string.app_version),GetUserId.getUserId(getActivity()),JApplication.get().getToken(), page, pageSize)
                .map(new NetResultFunc<WealthData>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wealthSubscriber);
        // Paging stays blocked until this request's onNext or onError sets the flag back to true.
        dataCallback = false;
    }

    /**
     * A single Observer instance is reused for every list request, from first load, refresh,
     * paging or reload after a withdrawal.
     */
    Observer<WealthData> wealthSubscriber = new Observer<WealthData>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // Clears the loading dialog even for later pages, where none was shown, shows the
            // error text, and re-enables paging.
            dismissDialog();
            LiT.ts(e.getMessage());
            dataCallback = true;
            // The failed page is asked for again by the next scroll.
            if (pageNo > 1) {
                pageNo--;
            }
        }

        @Override
        public void onNext(WealthData wealthData) {
            dismissDialog();
            dataCallback = true;
            mWealthData = wealthData;

            // getString(Object) formats each value with String.valueOf. For example, a balance of
            // 1234.5 shows as "1234.5".
            balanceNum.setText(getString(wealthData.getAccount().getBalance()));
            profitNum.setText(getString(wealthData.getAccount().getYestodayProfit()));
            withdrawalsNum.setText(getString(wealthData.getAccount().getCouldTakeCash()));
            cumulativeNum.setText(getString(wealthData.getAccount().getTotalProfit()));

            // A null history means this page brought no records. Stepping pageNo back makes the
            // next scroll ask for the same page again. On page 1 the current list is left as it
            // is.
            if (wealthData.getPayHistory() == null) {
                if (pageNo > 1) {
                    pageNo--;
                }
            } else {
                // Page 1 rebuilds the adapter with the new records, while later pages are appended
                // to the existing adapter.
                if (pageNo == 1) {
                    setRecyclerView(wealthData.getPayHistory());
                } else {
                    addMoreItem(wealthData.getPayHistory());
                }
            }
        }
    };

    /**
     * 获取提现
     */
    private void getApply(String cash){
        // The version, userId, token, cash and timestamp go to GetSign in this order. The same
        // values, including this exact timestamp, are sent with the request alongside the
        // resulting sign.
        List<String> signList = new ArrayList<>();
        String timeStamp = LiDate.getCustomTime("yyyyMMddHHmmss");
        signList.add("v="+getResources().getString(R.string.app_version));
        signList.add("userId="+ GetUserId.getUserId(getActivity()));
        signList.add("token="+JApplication.get().getToken());
        signList.add("cash="+cash);
        signList.add("timeStamp="+timeStamp);
        String sign = GetSign.getSign(signList);

        // Unlike paging, a withdrawal always shows the loading dialog.
        showDialog(LoadingDic.LOADING);
        unSubscribe();
        subscription = NetService.getDrpNetApi().getApply(getResources().getString(R.string.app_version),GetUserId.getUserId(getActivity()),JApplication.get().getToken(), cash,timeStamp,sign)
                .map(new NetResultFunc<DataNull>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applySubscriber);
    }

    /**
     * On error the amount dialog stays open, so the user can correct the amount or try again.
     */
    Observer<DataNull> applySubscriber = new Observer<DataNull>() {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            LiT.ts(e.getMessage());
        }

        @Override
        public void onNext(DataNull dataNull) {
            dismissDialog();
            LiT.ts(ToastDic.APPLY_SUCCESS);
            // Closes the amount dialog and reloads the balances and records from page 1.
            applyDialog.dismiss();
            pageNo = 1;
            initData(pageNo, pageSize);
        }
    };

    /**
     * RecyclerView
     *
     * @param payHistoryEntityList
     */
    private void setRecyclerView(List<WealthData.PayHistoryEntity> payHistoryEntityList) {
        // The given list becomes mList and backs the new adapter.
        mList = payHistoryEntityList;
        if (recyclerView != null) {
            // Clears the child views left from the previous list before the new adapter is
            // attached.
            recyclerView.removeAllViews();
        }
        wealthAdapter = new WealthAdapter(getActivity(), mList, onWealthTouchListener);
        recyclerView.setAdapter(wealthAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setItemAnimator(new FadeInAnimator(new OvershootInterpolator(1f)));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Loads the next page when scrolling stops with the last item fully visible,
                // provided a full page is loaded (fewer means there is no further page) and
                // the previous request has finished.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findLastCompletelyVisibleItemPosition()
                        + 1 == wealthAdapter.getItemCount() && mList.size() >= pageSize && dataCallback) {
                    // For example, with 10 records loaded and row 9 fully visible, 9 + 1 equals
                    // the item count of 10 and 10 >= 10, so page 2 is requested.
                    pageNo++;
                    initData(pageNo, pageSize);
                }
            }
        });
    }

    /**
     * 添加数据
     *
     * @param payHistoryEntityList
     */
    private void addMoreItem(List<WealthData.PayHistoryEntity> payHistoryEntityList) {
        // The new records are inserted at the end position, the current list size. The adapter's
        // list then becomes mList, so 10 rows plus a page of 10 gives a size of 20 for the next
        // paging check.
        wealthAdapter.addItem(payHistoryEntityList, mList.size());
        mList = wealthAdapter.getMList();
    }

    /**
     * Tapping a row opens the detail screen with that record's pay number, money and status as
     * extras.
     */
    private OnWealthTouchListener onWealthTouchListener = new OnWealthTouchListener() {
        @Override
        public void onTouch(View view, WealthData.PayHistoryEntity payHistoryEntity, int position) {
            Intent intentMyView = new Intent(getActivity(), MyViewActivity.class);
            intentMyView.putExtra(MyViewActivity.class.getName(), ViewMyDic.WEALTH_MORE_FRAGMENT);
            intentMyView.putExtra("payNumber",payHistoryEntity.getPayNumber());
            intentMyView.putExtra("money",payHistoryEntity.getMoney());
            intentMyView.putExtra("state",payHistoryEntity.getStatus());
            startActivity(intentMyView);
        }
    };

    /**
     * Formats any value as text with String.valueOf, rather than looking up a string resource.
     */
    private String getString(Object obj){
        return String.valueOf(obj);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views once the fragment's view is destroyed.
        ButterKnife.unbind(this);
    }
}
