/*
 * Shows pay history entries in a RecyclerView, one item_apply_record row each, with the date, a
 * signed and colored amount, a status label and the remark. The adapter holds the caller's list
 * itself, so addItem appends to that same list and getMList exposes it. The list must not be null,
 * because getItemCount reads its size.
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
import com.sytarix.distribution.model.ApplyRecord;

import java.util.List;

public class ApplyRecordAdapter extends RecyclerView.Adapter<ApplyRecordAdapter.ViewHolder> {
    private Context mContext;
    private List<ApplyRecord.PayHistoryEntity> mList;


    public ApplyRecordAdapter(Context context, List<ApplyRecord.PayHistoryEntity> payHistoryEntityList){
        this.mContext = context;
        this.mList = payHistoryEntityList;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_apply_record,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ApplyRecord.PayHistoryEntity payHistoryEntity = mList.get(position);
        holder.time.setText(payHistoryEntity.getCreateDateTime());

        // A negative amount already prints with its minus sign and gets the reduce color. Zero and
        // positive amounts get a leading '+' and the increase color, so 0 is shown with '+' too.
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

        // Only statuses -1, 0 and 1 set a label. Any other status writes nothing, so a recycled
        // row keeps the text it showed before.
        if (payHistoryEntity.getStatus()==-1) {
            holder.state.setText("已拒绝");
        }

        if (payHistoryEntity.getStatus()==0) {
            holder.state.setText("进行中");
        }

        if (payHistoryEntity.getStatus()==1) {
            holder.state.setText("已完成");
        }
        holder.msg.setText(payHistoryEntity.getRemark());
    }

    @Override
    public void onViewRecycled(ViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * ButterKnife.bind fills these fields through the matching ViewBinder class, which assigns
     * them directly, so they stay non-private.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        View view;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.num)
        TextView num;
        @Bind(R.id.state)
        TextView state;
        @Bind(R.id.msg)
        TextView msg;


        public ViewHolder(View itemView) {
            super(itemView);
            view=itemView;
            ButterKnife.bind(this,itemView);

        }

    }

    /**
     * New entries always go at the end of the list, but the notification uses startPosition, so
     * callers should pass the size before the append. For example, with 10 rows and 5 new ones,
     * startPosition 10 announces rows 10 to 14.
     */
    public void addItem(List<ApplyRecord.PayHistoryEntity> payHistoryEntityList, int startPosition) {
        mList.addAll(payHistoryEntityList);
        notifyItemRangeInserted(startPosition, payHistoryEntityList.size());
    }

    public List<ApplyRecord.PayHistoryEntity> getMList() {
        return mList;
    }
}
