/*
 * Shows which companions can join a call with a prisoner and passes the choice on to
 * ConfirmationApplicationActivity. initView reads a serialized prisoner bean from the starting
 * Intent. If the bean has companion records, the list shows them and taps mark selections in the
 * adapter; if not, a remark card explains how to bind one. The views are assigned by
 * SelectAccompanyPersonnelActivity_ViewBinding, so binding must happen before initView. The next
 * button copies the prisoner's name, prison, free-call count and ids, plus any selected
 * companions, into the Intent it starts.
 */
package com.obberel.family.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocrlib.R;
import app.ui.TitleBar;
import app.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obberel.family.adapter.BindingPrisonerAdapter;
import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.result.PrisonerListModel;

public class SelectAccompanyPersonnelActivity extends BaseActivity {


    /**
     * 监狱名称
     */
    public TextView mTvPrisonName;
    public RecyclerView recyclerView;
    public TextView mTvName;
    public CardView mLinRemakes;
    public TextView mTvRemakes;
    public PrisonerListModel.DataDTO.DataDTOBean dataBean;
    public BindingPrisonerAdapter adapter;

    /**
     * Gives other classes access to the live screen; it is set in initView and reset to null in
     * onDestroy.
     */
    public static SelectAccompanyPersonnelActivity instance;


    @Override
    public int getLayoutId() {
        return com.obberel.qqtel.R.layout.activity_select_accompany_personnel;
    }

    @Override
    public void initView() {
        TitleBar ts = new TitleBar(this.activity);
        ts.setTitleText("选择陪同人员");
        // The starting Intent must hold a Bundle under "bundle" with the bean under "bean";
        // getBundleExtra returns null otherwise, and this line throws.
        dataBean = (PrisonerListModel.DataDTO.DataDTOBean) getIntent().getBundleExtra("bundle").getSerializable("bean");
        instance = this;
        if (!StringUtils.isEmpty(dataBean)) {
            // The list is used only when the records list exists and has at least one entry; any
            // other case takes the remark-card branch.
            if (!StringUtils.isEmpty(dataBean.getEntourages()) && !StringUtils.isEmpty(dataBean.getEntourages().getRecords()) && dataBean.getEntourages().getRecords().size() > 0) {
                // The list and the remark card are toggled as a pair, so after initView only one
                // of them is visible.
                if (recyclerView.getVisibility() == View.GONE) {
                    recyclerView.setVisibility(View.VISIBLE);
                    mLinRemakes.setVisibility(View.GONE);
                }
                adapter = new BindingPrisonerAdapter(dataBean.getEntourages().getRecords());
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(adapter);
                // A tap passes that record's id to the adapter; how selections add up is decided
                // by setSelectId.
                adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        PrisonerListModel.DataDTO.DataDTOBean.EntouragesDTO.RecordDTO bean = (PrisonerListModel.DataDTO.DataDTOBean.EntouragesDTO.RecordDTO) baseQuickAdapter.getData().get(i);
                        adapter.setSelectId(bean.getIdX());
                    }
                });
            } else {
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    recyclerView.setVisibility(View.GONE);
                    mLinRemakes.setVisibility(View.VISIBLE);
                }
            }
            if (!StringUtils.isEmpty(dataBean.getCriminalMap().getCriminal_name())) {
                mTvName.setText(dataBean.getCriminalMap().getCriminal_name());
                // The remark text places the prisoner's name inside the message.
                mTvRemakes.setText("暂无已同" + dataBean.getCriminalMap().getCriminal_name() + "绑定的陪同人员，如需绑定， 请点击首页“绑定”按钮进行绑定，通过审核 后即可一起通话。");
            }
            if (!StringUtils.isEmpty(dataBean.getCriminalMap().getPrison_name()))
                mTvPrisonName.setText(dataBean.getCriminalMap().getPrison_name());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so the static reference does not hold a destroyed activity.
        instance = null;
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            // R here is com.baidu.ocrlib.R, the same class the binding uses to look up btn_next.
            case R.id.btn_next:
                Intent intent = new Intent(activity, ConfirmationApplicationActivity.class);
                if (!StringUtils.isEmpty(dataBean.getCriminalMap().getCriminal_name())) {
                    intent.putExtra("name", dataBean.getCriminalMap().getCriminal_name());
                }
                if (!StringUtils.isEmpty(dataBean.getCriminalMap().getPrison_name())) {
                    intent.putExtra("prison_name", dataBean.getCriminalMap().getPrison_name());
                }
                // The list is visible only when initView created the adapter, so this check also
                // ensures adapter is not null.
                if (recyclerView.getVisibility() == View.VISIBLE) {
                    String names = adapter.getNames();
                    // Both names and selectId are added only when the adapter reports a non-empty
                    // names string.
                    if (!StringUtils.isEmpty(names)) {
                        intent.putExtra("names", names);
                        intent.putStringArrayListExtra("selectId", adapter.getSelect());
                    }
                }
                if (!StringUtils.isEmpty(dataBean.getCriminalMap().getFree_times())) {
                    intent.putExtra("free_num", dataBean.getCriminalMap().getFree_times());
                }
                if (!StringUtils.isEmpty(dataBean.getCriminalMap().getId())) {
                    intent.putExtra("id", dataBean.getCriminalMap().getId());
                }
                if (!StringUtils.isEmpty(dataBean.getCriminalMap().getPrison_id())) {
                    intent.putExtra("prison_id", dataBean.getCriminalMap().getPrison_id());
                }
                startActivity(intent);
                break;
        }
    }
}
