/*
 * Shows one wealth order's details inside the hosting activity. onCreateView inflates the layout
 * and binds the fields; onActivityCreated sets the title and reads payNumber, money and state from
 * the activity's intent. A non-empty payNumber also starts a network request whose result,
 * delivered on the main thread to wealthMoreSubscriber, fills in the totals, date, user name and
 * one row per product. onDestroyView unbinds the fields.
 */
package com.sytarix.distribution.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sytarix.distribution.R;
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.WealthMore;
import com.sytarix.distribution.network.manager.NetService;
import com.sytarix.distribution.network.scheduler.NetResultFunc;
import com.sytarix.distribution.utils.common.CheckIsNull;
import com.sytarix.distribution.utils.common.GetUserId;
import com.sytarix.distribution.utils.constants.LoadingDic;
import com.sytarix.distribution.view.common.BaseFragment;
import com.alnora.widget.LiT;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Desc:财富详情界面
 */

public class WealthMoreFragment extends BaseFragment {
    @Bind(R.id.order_id)
    TextView orderId;
    @Bind(R.id.order_state)
    TextView orderState;
    @Bind(R.id.center_item)
    LinearLayout centerItem;
    @Bind(R.id.order_all_left)
    TextView orderAllLeft;
    @Bind(R.id.order_all_right)
    TextView orderAllRight;
    @Bind(R.id.order_time)
    TextView orderTime;
    @Bind(R.id.order_user)
    TextView orderUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wealth_more, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initTitle();
        initData();
    }

    private void initTitle() {
        getActivity().setTitle("财富详情");
    }

    private void initData() {
        String payNumber = getActivity().getIntent().getStringExtra("payNumber");
        // Missing extras fall back to sentinels: money 0 and state -2 leave those views untouched.
        double money = getActivity().getIntent().getDoubleExtra("money", 0);
        int state = getActivity().getIntent().getIntExtra("state", -2);
        // Without a payNumber no request is made, so the order id and product rows stay as laid
        // out.
        if (!CheckIsNull.strIsNull(payNumber)) {
            getData(payNumber);
            orderId.setText(payNumber);
        }
        if (money != 0) {
            orderAllRight.setText(String.valueOf(money));
        }
        if (state != -2) {
            // State codes map to labels: -1 rejected, 0 in progress, 1 completed; any other value
            // leaves the text unchanged.
            if (state == -1) {
                orderState.setText("已拒绝");
            }
            if (state == 0) {
                orderState.setText("进行中");
            }
            if (state == 1) {
                orderState.setText("已完成");
            }
        }
    }

    private void initDataMore(WealthMore wealthMore) {
        // e.g. totalProductNum 3 gives "共计3件产品,总佣金(元):", a count of products followed by the
        // total-commission label in yuan.
        String allNum = "共计" + wealthMore.getWealthDetail().getTotalProductNum() + "件产品,总佣金(元):";
        orderAllLeft.setText(allNum);
        orderTime.setText(wealthMore.getWealthDetail().getDate());
        orderUser.setText(wealthMore.getWealthDetail().getUserName());
        //center
        if (centerItem != null) {
            // Clears earlier rows so a repeated response replaces the product list instead of
            // appending to it.
            centerItem.removeAllViews();
        }
        List<WealthMore.WealthDetailEntity.ProductListEntity> productListEntityList = wealthMore.getWealthDetail().getProductList();
        for (int i = 0; i < productListEntityList.size(); i++) {
            // Each row is inflated without a parent and then added; a product with num 2 shows
            // "x2", with its lowest price as the amount.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_wealth_more_item, null, false);
            centerItem.addView(view);
            ImageView image = (ImageView) view.findViewById(R.id.image);
            TextView name = (TextView) view.findViewById(R.id.name);
            TextView msg = (TextView) view.findViewById(R.id.msg);
            TextView money = (TextView) view.findViewById(R.id.money_num_left);
            TextView num = (TextView) view.findViewById(R.id.money_num_right);
            // Glide.with(this) ties the image load to the fragment's lifecycle.
            Glide.with(this).load(productListEntityList.get(i).getProductImg()).crossFade().into(image);
            name.setText(productListEntityList.get(i).getTitle());
            msg.setText(productListEntityList.get(i).getFeature());
            money.setText(String.valueOf(productListEntityList.get(i).getLowestPrice()));
            String numText = "x" + productListEntityList.get(i).getNum();
            num.setText(numText);
        }
    }

    private void getData(String payNumber) {
        showDialog(LoadingDic.LOADING);
        unSubscribe();
        // The request runs on the io scheduler and is observed on the main thread, which the
        // observer needs because it updates views; each result passes through NetResultFunc before
        // delivery.
        subscription = NetService.getDrpNetApi()
                .getWealthMore(getResources().getString(R.string.app_version), GetUserId.getUserId(getActivity()),
                        JApplication.get().getToken(), payNumber)
                .map(new NetResultFunc<WealthMore>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(wealthMoreSubscriber);
    }

    /**
     * Both onError and onNext close the loading dialog opened in getData; an error's message goes
     * to LiT.ts and leaves the views as initData set them.
     */
    Observer<WealthMore> wealthMoreSubscriber = new Observer<WealthMore>() {
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            dismissDialog();
            LiT.ts(e.getMessage());
        }

        @Override
        public void onNext(WealthMore wealthMore) {
            dismissDialog();
            initDataMore(wealthMore);
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
