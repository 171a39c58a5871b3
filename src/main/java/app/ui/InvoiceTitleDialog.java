/*
 * Bottom-anchored, dimmed dialog that lists strings in a RecyclerView through InvoiceTitleAdapter.
 * Everything is built in onCreate, which Dialog runs on the first show(), so recyclerView, titles
 * and adapter stay null until then. The constructor only stores the context that the layout
 * manager needs. The close image is the only way out, since outside touches do not cancel it.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.obberel.family.adapter.InvoiceTitleAdapter;
import com.obberel.qqtel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 发票抬头列表对话框
 */

public class InvoiceTitleDialog extends Dialog {

    public RecyclerView recyclerView;
    public List<String> titles;
    public InvoiceTitleAdapter adapter;
    public Context context;

    public InvoiceTitleDialog(@NonNull Context context) {
        super(context, R.style.Dialog_transction);

       this.context = context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_invoice_title);

        Window window = this.getWindow();

        WindowManager.LayoutParams params = window.getAttributes();
        //背景变暗
        params.flags = WindowManager. LayoutParams. FLAG_DIM_BEHIND;
        params.dimAmount = 0.5f;

        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        // setAttributes must come after the flag and dim changes, or those changes never reach the
        // window.
        window.setAttributes(params);
        //设置宽满屏
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT); // 设置弹窗宽高

        //点击外部不可取消
        setCanceledOnTouchOutside(false);

        recyclerView = findViewById(R.id.recycler);

        titles = new ArrayList<>();

        for (int i=0 ;  i <=  3 ; i++){
            titles.add("1");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        adapter = new InvoiceTitleAdapter(titles);

        recyclerView.setAdapter(adapter);

        findViewById(R.id.img_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvoiceTitleDialog.this.dismiss();
            }
        });
    }
}
