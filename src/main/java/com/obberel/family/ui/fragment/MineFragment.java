package com.obberel.family.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obberel.family.MainActivity;
import com.obberel.family.ProjectApplication;
import com.obberel.family.adapter.MineAdapter;
import com.obberel.family.base.BaseMainFragment;
import com.obberel.family.model.ButtonModel;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.ui.activity.LoginActivity;
import com.obberel.push.SetTagClass;
import com.obberel.qqtel.R;

import app.net.HttpClient;
import app.net.HttpRequest;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.http.HttpMethod;
import app.util2.PrefsUtils;
import app.util.StringUtils;
import app.util.ToastUtils;
import app.Navigator;
import app.ui.MessageDialog;

/**
 * Profile tab showing a menu of buttons, the stored user name and phone, and a logout button.
 * Logout uses key 2002, and local state is cleared only after the server answers with code 0.
 */
public class MineFragment extends BaseMainFragment implements ParamsCallback {
    public boolean isFirst = false;
    public MainActivity mainActivity;
    public RecyclerView recyclerView;
    public MineAdapter adapter;
    public TextView mTvUserName;
    public TextView mTVUserPhone;
    public MessageDialog dialog;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layoutView == null) {
            layoutView = inflater.inflate(R.layout.fragment_mine, container, false);
            isFirst = true;
        }else{
            isFirst=false;
        }
        ViewGroup parent = (ViewGroup) layoutView.getParent();
        if (parent != null) {
            parent.removeView(layoutView);
        }
        return layoutView;
    }

    @Override
    public void afterViewCreated() {
        super.afterViewCreated();
        if (isFirst) {
            // Cleared here so that a repeated call on the same layout skips setup.
            isFirst=false;
            mainActivity = (MainActivity) getActivity();
            adapter = new MineAdapter(mainActivity.getButtonsByType(2));
            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Taps that come too close together are ignored.
                    if (!checkClickInterval()) {
                        return;
                    }
                    ButtonModel.DataDTO buttonModel = (ButtonModel.DataDTO) adapter.getData().get(position);
                    // Items without a jump URL do nothing.
                    if(!StringUtils.isEmpty(buttonModel)&&!StringUtils.isEmpty(buttonModel.getJumpUrl())){
                        Navigator.openUrl(activity, buttonModel.getJumpUrl(),"");
                    }
                }
            });
            // Name and phone are set only when the stored values are non-empty; otherwise the
            // layout's own text stays.
            String userName=prefsUtil.getString("user_name","");
            if(!StringUtils.isEmpty(userName)){
                mTvUserName.setText(userName);
            }
            String userPhone=prefsUtil.getString("PHONE_NUM","");
            if(!StringUtils.isEmpty(userPhone)){
                mTVUserPhone.setText(""+userPhone);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Bound to the logout button. The confirmation dialog is built once and reused on later
     * clicks.
     */
    public void OnViewClick(View v) {
        switch (v.getId()){
            case R.id.btn_logout:
                if (StringUtils.isEmpty(this.dialog)) {
                    this.dialog = new MessageDialog(activity);
                }
                this.dialog.show();
                this.dialog.setRightText("确认");
                this.dialog.setLeftText("取消");
                this.dialog.setTitleText("退出登录");
                this.dialog.setMessageText("确定要退出登录吗？");
                this.dialog.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkClickInterval()) {
                            return;
                        }
                        dialog.dismiss();
                    }
                });
                this.dialog.setRightClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!checkClickInterval()) {
                            return;
                        }
                        // Confirm only sends the logout request; the local sign-out waits for its
                        // answer in apply.
                        requestLogout();
                    }
                });
                break;
        }
    }


    public final void requestLogout() {
        HttpRequest request = HttpClient.request(2002, HttpMethod.Json,
                "https://app-server.example/app/user/logout", LogOutModel.class);
        request.execute(this);
    }

    /**
     * Clears the local session: the push tag, HTTP client state and every preference except
     * city_code. It then closes all activities and opens login.
     */
    public final void logoutLocally() {
        ToastUtils.showToast("退出成功");
        SetTagClass setTagClass=new SetTagClass(activity);
        setTagClass.deleteTag();
        HttpClient.clear();
        // city_code is read before the preferences are cleared and written back afterwards, so it
        // survives logout.
        String cityCode=prefsUtil.getString("city_code","");
        PrefsUtils.resetPreferences(getContext());
        prefsUtil.putString("city_code",""+cityCode);//保存退出保存
        activity.finish();
        ProjectApplication.getInstance().finishAllActivities();
        Intent intent=new Intent();
        intent.setClass(getContext(), LoginActivity.class);
        // Every activity has just been finished, so login is started in a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }
    @Override
    public void apply(ParamBundle bundle) {
        // Responses not marked success are ignored.
        if(!bundle.success){
            return;
        }
        switch ((int)bundle.key){
            case 2002:
                LogOutModel logOutModel=(LogOutModel) bundle.value;
                if(!StringUtils.isEmpty(logOutModel)&&!StringUtils.isEmpty(logOutModel.getCode())){
                    // Only code 0 signs the user out locally; any other code leaves the user
                    // logged in.
                    if(logOutModel.getCode()==0){
                        logoutLocally();
                    }
                }
                break;
        }
    }
}
