package com.obberel.family.ui.activity.home;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obberel.family.MainActivity;
import com.obberel.family.adapter.ChoosingPrisonAdapter;
import com.obberel.family.adapter.ChoosingProvinceAdapter;
import com.obberel.family.base.BaseActivity;
import com.obberel.family.model.BasePageModel;
import com.obberel.family.model.LogOutModel;
import com.obberel.family.model.request.PrisonsBean;
import com.obberel.family.model.result.PrisonsModel;
import com.obberel.family.model.result.ProvincesModel;
import com.obberel.family.ui.activity.demo.ApplicationLaborActivity;
import com.obberel.family.ui.activity.demo.AuthenticationTwoActivity;
import com.obberel.qqtel.R;

import app.Navigator;
import app.net.HttpClient;
import app.net.http.HttpMethod;
import app.net.params.ParamBundle;
import app.net.params.ParamsCallback;
import app.net.params.RequestParams;
import app.ui.TitleBar;
import app.util.StringUtils;

/**
 * 选择监狱：省份在左，该省的监狱在右，也可按监狱名搜索。type 1 来自启动和登录，选好后继续进入认证或首页；
 * type 0 来自首页，选好后带结果返回。
 */
public class ChoosingPrisonActivity extends BaseActivity implements ParamsCallback {

    public static final int PROVINCES = 11001;
    public static final int PRISONS = 11002;
    public static final int AUTH_COUNT = 12001;

    public RecyclerView recyclerView;
    public RecyclerView recyclerView1;
    public EditText mEtInput;

    public ChoosingProvinceAdapter provinceAdapter;
    public ChoosingPrisonAdapter prisonAdapter;
    public int type;
    public String provinceId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_choosing_prison;
    }

    @Override
    public void initView() {
        new TitleBar(activity).setTitleText("选择监狱");
        type = getIntent().getIntExtra("type", 0);

        provinceAdapter = new ChoosingProvinceAdapter(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(provinceAdapter);
        provinceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                provinceAdapter.setPosition(position);
                provinceId = provinceAdapter.getData().get(position).id;
                mEtInput.setText("");
                loadPrisons();
            }
        });

        prisonAdapter = new ChoosingPrisonAdapter(null);
        prisonAdapter.setEmptyView(popupHelper.createEmptyView(activity, 5, "没有找到监狱"));
        recyclerView1.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView1.setAdapter(prisonAdapter);
        prisonAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (!checkClickInterval()) {
                    return;
                }
                PrisonsModel.DataDTO prison = prisonAdapter.getData().get(position);
                prisonAdapter.setPosition(prison.getId());
                choose(prison);
            }
        });

        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                loadPrisons();
            }
        });

        showLoading();
        HttpClient.request(PROVINCES, HttpMethod.Json, "https://api.example/app/province/list", ProvincesModel.class)
                .execute(this);
    }

    /**
     * The prisons of the chosen province, or, while a name is typed, those of any province whose
     * name holds it.
     */
    public final void loadPrisons() {
        PrisonsBean bean = new PrisonsBean();
        String name = mEtInput.getText().toString().trim();
        if (StringUtils.isEmpty(name)) {
            bean.setProvinceId(provinceId);
        } else {
            bean.setName(name);
        }
        bean.setPageDTO(new BasePageModel.PageDTO(1, 100));
        HttpClient.request(PRISONS, HttpMethod.Json, "https://api.example/app/prison/list", PrisonsModel.class)
                .putJsonParams(gson.toJson(bean, PrisonsBean.class))
                .execute(this);
    }

    /**
     * Keeps the prison, then returns it (type 0) or goes on as sign-in does (type 1).
     */
    public final void choose(PrisonsModel.DataDTO prison) {
        if (StringUtils.isEmpty(prison.getId()) || prison.getId().equals("0")) {
            return;
        }
        prefsUtil.putString("PRISON_ID", prison.getId());
        prefsUtil.putString("PRISON_NAME", "" + prison.getName());
        RequestParams.fillSignParams();
        if (type == 0) {
            setResult(RESULT_OK, new Intent().putExtra("prison_name", prison.getName()));
            finish();
            return;
        }
        String status = prefsUtil.getString("auto_status", "");
        if (StringUtils.isEmpty(status) || status.equals("1")) {
            HttpClient.request(AUTH_COUNT, HttpMethod.Json, "https://api.example/app/user/auth/count", LogOutModel.class)
                    .execute(this);
        } else {
            Navigator.startActivity(activity, MainActivity.class);
            finish();
        }
    }

    @Override
    public void apply(ParamBundle bundle) {
        hideLoading();
        if (!bundle.success) {
            return;
        }
        switch ((int) bundle.key) {
            case PROVINCES:
                ProvincesModel provinces = (ProvincesModel) bundle.value;
                if (!StringUtils.isEmpty(provinces.getData())) {
                    provinceAdapter.setNewData(provinces.getData());
                    provinceAdapter.setPosition(0);
                    provinceId = provinces.getData().get(0).id;
                    loadPrisons();
                }
                break;
            case PRISONS:
                prisonAdapter.setNewData(((PrisonsModel) bundle.value).getData());
                break;
            case AUTH_COUNT:
                LogOutModel count = (LogOutModel) bundle.value;
                if (!StringUtils.isEmpty(count.getData())) {
                    // The same rule as the splash screen: fewer than 3 tries go to automatic
                    // verification, more to manual.
                    if (Integer.parseInt(count.getData()) < 3) {
                        Navigator.startActivity(activity, AuthenticationTwoActivity.class);
                    } else {
                        Navigator.startActivity(activity, ApplicationLaborActivity.class);
                    }
                    finish();
                }
                break;
        }
    }
}
