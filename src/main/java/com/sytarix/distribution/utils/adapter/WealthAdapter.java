/*
 * Shows wealth pay history entries in a RecyclerView and reports row taps to an
 * OnWealthTouchListener. Each item_wealth row shows the date, the remark, a signed and colored
 * amount, and a status label with an icon. Rows are bound from the caller's own list, which
 * addItem extends and getMList returns. Each tap reads its entry back from that list by position
 * before calling the listener.
 */
package com.sytarix.distribution.utils.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sytarix.distribution.R;
import com.sytarix.distribution.model.WealthData;
import com.sytarix.distribution.utils.adapterclick.OnWealthTouchListener;
import com.joanzapata.iconify.widget.IconTextView;

import java.util.List;

public class WealthAdapter extends RecyclerView.Adapter<WealthAdapter.ViewHolder> {
    private Context mContext;
    private List<WealthData.PayHistoryEntity> mList;
    private OnWealthTouchListener mOnWealthTouchListener;


    /**
     * The listener must be non-null, because onClick calls it without a check.
     */
    public WealthAdapter(Context context, List<WealthData.PayHistoryEntity> payHistoryEntityList, OnWealthTouchListener onWealthTouchListener){
        this.mContext = context;
        this.mList = payHistoryEntityList;
        this.mOnWealthTouchListener = onWealthTouchListener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_wealth,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WealthData.PayHistoryEntity payHistoryEntity = mList.get(position);
        holder.time.setText(payHistoryEntity.getCreateDateTime());
        holder.msg.setText(payHistoryEntity.getRemark());


        // A negative amount keeps its own minus sign and gets the reduce color. Zero and positive
        // amounts get a '+' in front of their text and the increase color.
        String money;
        //收入颜色
        if (payHistoryEntity.getMoney()<0){
            money = "" + payHistoryEntity.getMoney();
            holder.num.setTextColor(ContextCompat.getColor(mContext, R.color.colorWealthReduce));
        }else {
            money = "+" + payHistoryEntity.getMoney();
            holder.num.setTextColor(ContextCompat.getColor(mContext, R.color.colorWealthIncrease));
        }

        holder.num.setText(money);



        //不同状态对应不同的文字和图标
        if (payHistoryEntity.getStatus()==-1) {
            holder.state.setText("已拒绝");
            holder.stateIcon.setText("{md-assignment-return}");
        }

        if (payHistoryEntity.getStatus()==0) {
            holder.state.setText("进行中");
            holder.stateIcon.setText("{ion-load-b}");
        }

        if (payHistoryEntity.getStatus()==1) {
            holder.state.setText("已完成");
            holder.stateIcon.setText("{md-assignment-turned-in}");
        }


    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View view;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.state_icon)
        IconTextView stateIcon;
        @Bind(R.id.state)
        TextView state;
        @Bind(R.id.num)
        TextView num;
        @Bind(R.id.msg)
        TextView msg;

        /**
         * Set only in onClick, where it holds the entry of the most recently tapped row.
         */
        WealthData.PayHistoryEntity payHistoryEntity;
        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            ButterKnife.bind(this,itemView);
            // The holder handles clicks on the whole row, not on a single child view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The row is looked up at click time, not cached at bind, so it follows inserts made
            // after binding. A row without a position (NO_POSITION during layout changes) is
            // ignored.
            if (getLayoutPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            payHistoryEntity=mList.get(getLayoutPosition());
            mOnWealthTouchListener.onTouch(v, payHistoryEntity, getLayoutPosition());
        }
    }

    /**
     * Appends at the end but announces the insert at startPosition, which should be the list size
     * before the call. For example, 20 rows plus 4 new ones with startPosition 20 announces rows
     * 20 to 23.
     */
    public void addItem(List<WealthData.PayHistoryEntity> payHistoryEntityList, int startPosition) {
        mList.addAll(payHistoryEntityList);
        notifyItemRangeInserted(startPosition, payHistoryEntityList.size());
    }

    public List<WealthData.PayHistoryEntity> getMList() {
        return mList;
    }
}
