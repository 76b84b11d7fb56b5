/*
 * Loads the withdrawal list in pages of pageSize rows. onActivityCreated asks for page 1; initData
 * cancels any running request and subscribes a new one on the io thread, with the answer delivered
 * on the main thread. applyRecordSubscriber then builds the adapter for page 1 or appends later
 * pages. The scroll listener and the observer share pageNo and dataCallback: the listener raises
 * pageNo before it asks, and the observer lowers it when a page comes back empty.
 */
package com.sytarix.distribution.view.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytarix.distribution.R;
import com.sytarix.distribution.app.JApplication;
import com.sytarix.distribution.model.ApplyRecord;
import com.sytarix.distribution.network.manager.NetService;
import com.sytarix.distribution.network.scheduler.NetResultFunc;
import com.sytarix.distribution.utils.adapter.ApplyRecordAdapter;
import com.sytarix.distribution.utils.common.GetUserId;
import com.sytarix.distribution.utils.constants.LoadingDic;
import com.sytarix.distribution.view.common.BaseFragment;
import com.alnora.widget.LiT;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提现记录：分页加载，滑到底部时加载下一页
 */
public class ApplyRecordFragment extends BaseFragment {

    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * After each appended page this is read back from the adapter, so the size check in the scroll
     * listener counts every row loaded so far.
     */
    List<ApplyRecord.PayHistoryEntity> mList;
    private int pageNo;
    /**
     * Also the threshold for paging: with fewer than ten rows in the list, scrolling to the bottom
     * never asks for another page.
     */
    private int pageSize = 10;
    ApplyRecordAdapter applyRecordAdapter;
    /**
     * True once the latest request has returned, so the next page is asked for only then.
     */
    private boolean dataCallback = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apply_record, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getActivity().setTitle("提现记录");
        pageNo = 1;
        initData(pageNo);
    }

    private void initData(int page) {
        // Only the first page blocks the screen with the loading dialog; later pages load quietly
        // at the bottom of the list.
        if (page == 1) {
            showDialog(LoadingDic.LOADING);
        }
        // Cancelling the running request means only the newest one's answer reaches the observer.
        unSubscribe();
        subscription = NetService.getDrpNetApi().getApplyRecord(getResources().getString(R.string.app_version),
                GetUserId.getUserId(getActivity()), JApplication.get().getToken(), page, pageSize)
                .map(new NetResultFunc<ApplyRecord>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(applyRecordSubscriber);
        // Paging stays blocked until the observer, which runs later on the main thread, sets this
        // back to true.
        dataCallback = false;
    }

    Observer<ApplyRecord> applyRecordSubscriber = new Observer<ApplyRecord>() {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // An error also re-enables paging and shows the exception's message as a toast.
            dismissDialog();
            LiT.ts(e.getMessage());
            dataCallback = true;
        }

        @Override
        public void onNext(ApplyRecord applyRecord) {
            dismissDialog();
            dataCallback = true;
            // 没有更多记录时页码退回，下次滑到底部再请求同一页
            if (applyRecord.getPayHistory() == null) {
                // For example, an empty page 3 sets pageNo to 2, so the next scroll to the bottom
                // raises it to 3 again; an empty page 1 leaves the list unset.
                if (pageNo > 1) {
                    pageNo--;
                }
            } else if (pageNo == 1) {
                setRecyclerView(applyRecord.getPayHistory());
            } else {
                // Inserts at mList.size(), which is the current end of the list.
                applyRecordAdapter.addItem(applyRecord.getPayHistory(), mList.size());
                mList = applyRecordAdapter.getMList();
            }
        }
    };

    private void setRecyclerView(List<ApplyRecord.PayHistoryEntity> payHistoryEntityList) {
        mList = payHistoryEntityList;
        applyRecordAdapter = new ApplyRecordAdapter(getActivity(), mList);
        recyclerView.setAdapter(applyRecordAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // For example, with ten rows the last fully visible position 9 plus 1 equals
                // getItemCount 10, and ten is at least pageSize, so page 2 is requested if the
                // last answer has arrived.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && ((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findLastCompletelyVisibleItemPosition()
                        + 1 == applyRecordAdapter.getItemCount() && mList.size() >= pageSize && dataCallback) {
                    pageNo++;
                    initData(pageNo);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
