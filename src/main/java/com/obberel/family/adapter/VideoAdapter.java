/*
 * Binds meeting records into item_video rows and runs a per-row countdown to each waiting
 * meeting's start time. convert uses the item's status code to pick the status label, its color,
 * the button text and which detail lines are shown. For status 2 it starts a CountDownTimer that
 * enables the button when the meeting starts. Each timer is held by its VideoHolder, so rebinding
 * the holder can cancel it, and also in countDownMap, so cancelAllTimers can stop all of them at
 * once.
 */
package com.obberel.family.adapter;

import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obberel.family.model.request.EventMessage;
import com.obberel.family.model.result.MeetingModel;
import com.obberel.qqtel.R;

import app.util.StringUtils;
import app.util2.ClickableLinkSpan;
import app.util2.DateUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoAdapter extends BaseQuickAdapter<MeetingModel.DataDTO.DataDTOBean, VideoAdapter.VideoHolder> {

    /**
     * Keys are the hashCode of a holder's button, so each holder has one entry. A new timer for
     * the same holder replaces the old one in the map.
     */
    public SparseArray<CountDownTimer> countDownMap = new SparseArray<>();

    public VideoAdapter(List<MeetingModel.DataDTO.DataDTOBean> data) {
        super(R.layout.item_video, data);
    }

    /**
     * Walks the map by index with keyAt and cancels each stored timer. The entries themselves stay
     * in the map.
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }

        Log.e("TAG", "size :  " + countDownMap.size());

        int size = countDownMap.size();
        CountDownTimer countDownTimer;
        for (int i = 0; i < size; i++) {
            int id = countDownMap.keyAt(i);

            countDownTimer = countDownMap.get(id);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    @Override
    public void convert(final VideoHolder helper, final MeetingModel.DataDTO.DataDTOBean item) {
        View viewTop = helper.getView(R.id.view_top);
        ImageView img_top = helper.getView(R.id.img_top);
        TextView tv_apply_time = helper.getView(R.id.tv_apply_time);
        TextView tv_subscribe_name = helper.getView(R.id.tv_subscribe_name);
        TextView tv_prisoner_name = helper.getView(R.id.tv_prisoner_name);
        TextView tv_status = helper.getView(R.id.tv_status);
        TextView tv_names = helper.getView(R.id.tv_names);
        TextView tv_meeting_time = helper.getView(R.id.tv_meeting_time);
        LinearLayout lin_meeting = helper.getView(R.id.lin_meeting);
        TextView tv_wait = helper.getView(R.id.tv_wait);
        TextView tv_meeting_date = helper.getView(R.id.tv_meeting_date);
        LinearLayout lin_name_time = helper.getView(R.id.lin_name_time);

        // The first row keeps view_top's space while invisible and shows img_top. Other rows drop
        // both views with GONE.
        if (helper.getAdapterPosition() == 0) {
            viewTop.setVisibility(View.INVISIBLE);
            img_top.setVisibility(View.VISIBLE);
        } else {
            viewTop.setVisibility(View.GONE);
            img_top.setVisibility(View.GONE);
        }

        // Status 1 hides the button and shows tv_wait. A reused row is therefore put back to the
        // default first, with the button shown and tv_wait hidden, before the status is applied.
        if (tv_wait.getVisibility() == View.VISIBLE) {
            tv_wait.setVisibility(View.GONE);
        }

        if (helper.mBtn.getVisibility() == View.GONE) {
            helper.mBtn.setVisibility(View.VISIBLE);
        }

        if (!StringUtils.isEmpty(item.getCreateTime())) {
            tv_apply_time.setText(item.getCreateTime() + "");
        }

        if (!StringUtils.isEmpty(item.getDuration())) {
            // A duration of 30 shows "时长: 30分钟".
            tv_meeting_time.setText("时长: " + item.getDuration() + "分钟");
        }

        if (!StringUtils.isEmpty(item.getStartTime())) {
            tv_meeting_date.setText(item.getStartTime() + "");
        }

        if (!StringUtils.isEmpty(item.getUserMap()) && !StringUtils.isEmpty(item.getUserMap().getUsername())) {
            tv_subscribe_name.setText(item.getUserMap().getUsername() + "");
        }

        // tv_names is built with append below, so it must start empty or a reused row would keep
        // the previous companions.
        tv_names.setText("");

        // Example: companions A and B give "A、B陪同"; a row without companions hides the line.
        if (!StringUtils.isEmpty(item.getEntourages()) && item.getEntourages().size() > 0) {
            tv_names.setVisibility(View.VISIBLE);
            for (int i = 0; i < item.getEntourages().size(); i++) {
                if (i == 0) {
                    tv_names.append(item.getEntourages().get(i).getName());
                } else {
                    tv_names.append("、" + item.getEntourages().get(i).getName());
                }
            }
            tv_names.append("陪同");
        } else {
            tv_names.setVisibility(View.GONE);
        }

        // The button starts disabled on every bind. Statuses 3 to 9 enable it right away, and
        // status 2 enables it only when its countdown finishes.
        helper.mBtn.setEnabled(false);
        // A countdown left from the holder's previous item stops here; status 2 starts its own.
        if (helper.countDownTimer != null) {
            helper.countDownTimer.cancel();
        }
        // The event is posted before the status is read, so it is sent for rows of every status.
        EventBus.getDefault().post(new EventMessage(1007, "1"));
        // Stays empty when the status is missing or outside 1 to 9, which leaves the status text
        // blank.
        String status = "";
        if (!StringUtils.isEmpty(item.getStatus())) {
            switch (item.getStatus()) {
                case 1://  1 审核中
                    status = "审核中";
                    // Under review: the button is hidden, tv_wait is shown, and the meeting time
                    // and duration lines are removed.
                    if (tv_wait.getVisibility() == View.GONE) {
                        tv_wait.setVisibility(View.VISIBLE);
                    }
                    if (helper.mBtn.getVisibility() == View.VISIBLE) {
                        helper.mBtn.setVisibility(View.GONE);
                    }
                    lin_meeting.setVisibility(View.GONE);
                    tv_meeting_time.setVisibility(View.GONE);
                    break;
                case 2://  2 等待会见
                    status = "等待会见";
                    //倒计时
                    helper.mBtn.setEnabled(false);
                    helper.mBtn.setBackgroundResource(R.drawable.shape_colordb_round10_2);
                    lin_meeting.setVisibility(View.VISIBLE);
                    tv_meeting_time.setVisibility(View.VISIBLE);
                    if (!StringUtils.isEmpty(item.getStartTime())) {
                        // total is the time left until the start, in milliseconds. A start that
                        // has already passed gives zero or less, and then no countdown runs and no
                        // button text is set.
                        long startTime = DateUtil.parseToMillis(item.getStartTime());
                        long total = startTime - System.currentTimeMillis();
                        if (total > 0) {
                            // Only a start within 86,400 seconds (one day) gets a live countdown.
                            // Example: a start 90 minutes away gives total 5,400,000 ms, which is
                            // 5,400 s and well under a day.
                            if (3600 * 24 > (total / 1000)) {
                                if (helper.countDownTimer != null) {
                                    helper.countDownTimer.cancel();
                                }
                                // Ticks once a second over total milliseconds. The holder's field
                                // is replaced, so the next bind of this holder can cancel this
                                // timer.
                                helper.countDownTimer = new CountDownTimer(total, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        if (millisUntilFinished > 0) {
                                            // The text uses the largest unit that fits, rounded up
                                            // by adding one to a truncated quotient. Example:
                                            // 5,400,000 ms is 5,400 s, then 90 min, then 1 h, so
                                            // it shows 5400000/3600000+1 = 2 hours. 1,800,000 ms
                                            // is 1,800 s, then 30 min, so it shows 1800000/60000+1
                                            // = 31 minutes. 45,000 ms shows 45 seconds.
                                            long time = millisUntilFinished / 1000;
                                            if (time > 60) {
                                                time = time / 60;
                                                if (time > 60) {
                                                    time = time / 60;
                                                    if (time > 24) {

                                                    } else {
                                                        if (time > 1 && time < 2) {
                                                            helper.mBtn.setText((millisUntilFinished / 3600000 + 1) + "小时后 " + "进入会见");
                                                        }
                                                        helper.mBtn.setText((millisUntilFinished / 3600000 + 1) + "小时后 " + "进入会见");
                                                    }
                                                } else {
                                                    helper.mBtn.setText((millisUntilFinished / 60000 + 1) + "分钟后 " + "进入会见");
                                                }
                                            } else {
                                                helper.mBtn.setText(time + "秒后 " + "进入会见");
                                            }
                                        } else {
                                            helper.mBtn.setText("进入会见");
                                        }
                                    }

                                    // When the start time arrives, the button is enabled,
                                    // relabelled to enter the meeting and given the blue
                                    // background.
                                    @Override
                                    public void onFinish() {
                                        EventBus.getDefault().post(new EventMessage(1007, "0"));
                                        helper.mBtn.setEnabled(true);
                                        helper.mBtn.setText("进入会见");
                                        helper.mBtn.setBackgroundResource(R.drawable.shape_color4977e8_round10);
                                    }
                                };
                                helper.countDownTimer.start();
                                // Also stored under the button's hash, so cancelAllTimers can stop
                                // this timer.
                                countDownMap.put(helper.mBtn.hashCode(), helper.countDownTimer);
                            } else {
                                // A start more than a day ahead shows a fixed wait label and runs
                                // no timer.
                                helper.mBtn.setText("等待会见");
                            }
                        }
                    }
                    break;
                case 3://  3 未通过
                    status = "未通过";
                    // Rejected, ended and cancelled statuses all show an enabled blue re-apply
                    // button. Rejected and cancelled also hide the meeting time and duration,
                    // while ended keeps them.
                    helper.mBtn.setBackgroundResource(R.drawable.shape_color4977e8_round10);
                    lin_meeting.setVisibility(View.GONE);
                    tv_meeting_time.setVisibility(View.GONE);
                    helper.mBtn.setText("再次申请");
                    helper.mBtn.setEnabled(true);
                    break;
                case 4://  4 会见中
                    status = "会见中";
                    if (helper.countDownTimer != null) {
                        helper.countDownTimer.cancel();
                    }
                    helper.mBtn.setBackgroundResource(R.drawable.shape_color4977e8_round10);
                    lin_meeting.setVisibility(View.VISIBLE);
                    tv_meeting_time.setVisibility(View.VISIBLE);
                    helper.mBtn.setText("进入会见");
                    helper.mBtn.setEnabled(true);
                    break;
                case 5://  5 已结束
                    status = "已结束";
                    helper.mBtn.setBackgroundResource(R.drawable.shape_color4977e8_round10);
                    lin_meeting.setVisibility(View.VISIBLE);
                    tv_meeting_time.setVisibility(View.VISIBLE);
                    helper.mBtn.setText("再次申请");
                    helper.mBtn.setEnabled(true);
                    break;
                case 6://  6 会见取消
                case 7://  7 会见取消
                case 8://  8 会见取消
                case 9://  9 会见取消
                    status = "已取消";
                    helper.mBtn.setBackgroundResource(R.drawable.shape_color4977e8_round10);
                    lin_meeting.setVisibility(View.GONE);
                    tv_meeting_time.setVisibility(View.GONE);
                    helper.mBtn.setText("再次申请");
                    helper.mBtn.setEnabled(true);
                    break;
            }
        }
        // The status word is wrapped in a ClickableLinkSpan over its full length only to recolor
        // it. updateDrawState runs when the text is drawn and reads the item's status again to
        // choose the color resource.
        SpannableString spanStr = new SpannableString("" + status);
        spanStr.setSpan(new ClickableLinkSpan() {
            // 设置颜色
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                if (!StringUtils.isEmpty(item.getStatus())) {
                    switch (item.getStatus()) {
                        case 1://  1 审核中
                            ds.setColor(mContext.getResources().getColor(R.color.color_ffcc00));
                            break;
                        case 2://  2 等待会见
                            ds.setColor(mContext.getResources().getColor(R.color.color_42b455));
                            break;
                        case 3://  3 未通过
                            ds.setColor(mContext.getResources().getColor(R.color.color_ec5d29));
                            break;
                        case 4://  4 会见中
                            ds.setColor(mContext.getResources().getColor(R.color.color_title_blue));
                            break;
                        case 5://  5 已结束
                            ds.setColor(mContext.getResources().getColor(R.color.color_56));
                            break;
                        case 6://  6 会见取消
                        case 7://  7 会见取消
                        case 8://  8 会见取消
                        case 9://  9 会见取消
                            // Ended and all cancelled statuses share color_56.
                            ds.setColor(mContext.getResources().getColor(R.color.color_56));
                            break;
                    }
                }
            }

        }, 0, spanStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_status.setText(spanStr);
        if (!StringUtils.isEmpty(item.getCriminalMap()) && !StringUtils.isEmpty(item.getCriminalMap().getCriminal_name())) {
            tv_prisoner_name.setText(item.getCriminalMap().getCriminal_name() + "");
        }

        // The companions-and-duration row collapses only when both lines are hidden, for example
        // status 1 with no companions.
        if (tv_names.getVisibility() == View.GONE && tv_meeting_time.getVisibility() == View.GONE) {
            lin_name_time.setVisibility(View.GONE);
        } else {
            lin_name_time.setVisibility(View.VISIBLE);
        }
        // Clicks on btn_meeting go to the adapter's item-child click listener, which receives the
        // row position.
        helper.addOnClickListener(R.id.btn_meeting);
    }


    /**
     * Holds the row's button and the CountDownTimer currently running for the row, so convert can
     * cancel that timer when the holder shows another item.
     */
    public class VideoHolder extends BaseViewHolder {

        public final Button mBtn;
        public CountDownTimer countDownTimer;

        public VideoHolder(View view) {
            super(view);
            mBtn = view.findViewById(R.id.btn_meeting);
        }
    }
}
