package com.obberel.family.ui.activity.home;

import android.widget.TextView;

import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.result.MeetingModel;
import com.obberel.qqtel.R;

import app.ui.TitleBar;
import app.util.StringUtils;

/**
 * One appointment of the meetings list, as the list row passed it (Bundle "bundle" holding
 * "bean").
 */
public class AppointmentDetailsActivity extends BaseActivity {

    public static final String[] STATUS = {"", "审核中", "等待会见", "未通过", "会见中", "已结束", "已取消", "已取消", "已取消", "已取消"};

    @Override
    public int getLayoutId() {
        return R.layout.activity_appointment_details;
    }

    @Override
    public void initView() {
        new TitleBar(activity).setTitleText("会见详情");
        MeetingModel.DataDTO.DataDTOBean bean = (MeetingModel.DataDTO.DataDTOBean)
                getIntent().getBundleExtra("bundle").getSerializable("bean");
        if (bean.getCriminalMap() != null) {
            show(R.id.tv_prisoner_name, bean.getCriminalMap().getCriminal_name());
        }
        if (bean.getUserMap() != null) {
            show(R.id.tv_subscribe_name, bean.getUserMap().getUsername());
        }
        StringBuilder names = new StringBuilder();
        if (bean.getEntourages() != null) {
            for (MeetingModel.DataDTO.DataDTOBean.EntouragesDTO entourage : bean.getEntourages()) {
                names.append(names.length() > 0 ? "、" : "").append(entourage.getName());
            }
        }
        show(R.id.tv_names, names.toString());
        show(R.id.tv_status, bean.getStatus() >= 0 && bean.getStatus() < STATUS.length ? STATUS[bean.getStatus()] : "");
        show(R.id.tv_meeting_date, bean.getStartTime());
        show(R.id.tv_meeting_time, StringUtils.isEmpty(bean.getDuration()) ? "" : bean.getDuration() + "分钟");
        show(R.id.tv_apply_time, bean.getCreateTime());
        show(R.id.tv_money, bean.getExpectMaxExpend());
        show(R.id.tv_remakes, bean.getExamineMark());
    }

    public final void show(int id, String text) {
        ((TextView) findViewById(id)).setText(StringUtils.isEmpty(text) ? "—" : text);
    }
}
