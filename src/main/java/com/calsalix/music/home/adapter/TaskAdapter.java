/*
 * Fills one task row per TaskBean: a done count over a total, a progress bar, a title and a status
 * label. Counts arrive as strings and are parsed as integers here, so a null or non-numeric count
 * throws while the row is bound. The row at position 0 gets its own title and labels, and taps on
 * the status are reported as child clicks.
 */
package com.calsalix.music.home.adapter;

import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calsalix.music.R;
import com.calsalix.music.home.bean.TaskBean;

import java.util.List;

public class TaskAdapter extends BaseQuickAdapter<TaskBean, BaseViewHolder> {

    public TaskAdapter(int layoutResId, List<TaskBean> data) {
        super(layoutResId, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, TaskBean item) {
        helper.setText(R.id.tv_true_count, item.getActivityTrueCount());
        helper.setText(R.id.tv_level, "/" + item.getActivityAllCount());
        ProgressBar progress = helper.getView(R.id.progress);
        TextView tvStatus = helper.getView(R.id.tv_status);
        // The max is set before the progress, so the progress is not clamped to an old max; 3 of 5
        // fills the bar to 60%.
        progress.setMax(Integer.parseInt(item.getActivityAllCount()));
        progress.setProgress(Integer.parseInt(item.getActivityTrueCount()));

        // Position 0 gets a fixed title and hides tv1; other rows put the total in the title.
        if(helper.getPosition() == 0){
            helper.setText(R.id.tv_title,"猜歌瓜分100万现金");
            helper.setGone(R.id.tv1,true);
        }else{
            helper.setText(R.id.tv_title,"累计猜对" + item.getActivityAllCount() + "首歌");
            helper.setGone(R.id.tv1,false);
        }
        // A task counts as done when the done count reaches the total: 5 of 5 gives the blue
        // reward state, and 3 of 5 the green unfinished one.
        if(Integer.parseInt(item.getActivityTrueCount()) >= Integer.parseInt(item.getActivityAllCount())){
            tvStatus.setText("领取奖励");
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.img_blue));
        }else{
            tvStatus.setText("未完成");
            tvStatus.setBackground(mContext.getResources().getDrawable(R.drawable.img_green));
        }
        if(helper.getPosition() == 0){
            helper.setText(R.id.tv_xianjin,"X???????元");
        }else{
            helper.setText(R.id.tv_xianjin,"X???元");
        }
        helper.addOnClickListener(R.id.tv_status);

    }

}
