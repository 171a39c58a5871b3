package com.obberel.qqtel;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obberel.family.MainActivity;
import com.obberel.family.ui.activity.wallet.CustomWithdrawalActivity;
import com.obberel.family.ui.activity.wallet.FlowDetailsActivity;
import com.obberel.family.ui.activity.wallet.WithdrawalActivity;
import com.obberel.family.ui.fragment.WalletFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The wallet tab, a flow's details, adding a pay-out account, and withdrawing.
 */
public class WalletTest extends AppTestBase {

    private MainActivity main;

    /**
     * Signs in first, then opens tab 1 and finds the wallet by its fragment tag; main stays set
     * for nextIntent.
     */
    private WalletFragment openWallet() {
        signedIn(USER);
        main = launch(MainActivity.class);
        click(main.tabHost.getTabWidget().getChildTabViewAt(1));
        return (WalletFragment) main.getSupportFragmentManager().findFragmentByTag("钱包");
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsTheBalanceAndTheFlowsAndAFilterNarrowsThem() {
        WalletFragment wallet = openWallet();
        assertEquals("230.00", wallet.mTvMoney.getText().toString());
        assertEquals("冻结: 30.00", wallet.mTvFrozenAmount.getText().toString());
        assertEquals(4, wallet.walletAdapter.getData().size());

        click(wallet.mTvSelect);
        ListView filter = wallet.mlistView;
        // Item 2 of the filter is 提现, whose flows carry group 2.
        filter.performItemClick(filter.getChildAt(2), 2, 2);
        // Lets the reload finish before the list is read.
        settle();

        assertEquals("提现", wallet.mTvSelect.getText().toString());
        assertEquals(1, wallet.walletAdapter.getData().size());
        assertEquals(Integer.valueOf(2), wallet.walletAdapter.getData().get(0).getGroup());
    }

    @Test
    public void aFilterChosenWhileAnotherIsLoadingShowsOnlyItsOwnFlows() {
        WalletFragment wallet = openWallet();
        click(wallet.mTvSelect);
        ListView filter = wallet.mlistView;

        // The 提现 reply is held while 充值 is picked, so a late 提现 answer must not replace the 充值
        // list.
        answerHeld(() -> filter.performItemClick(filter.getChildAt(2), 2, 2));
        wallet.mTvSelect.performClick();
        filter.performItemClick(filter.getChildAt(1), 1, 1);
        settle();

        assertEquals("充值", wallet.mTvSelect.getText().toString());
        assertEquals(1, wallet.walletAdapter.getData().size());
        assertEquals(Integer.valueOf(1), wallet.walletAdapter.getData().get(0).getGroup());
    }

    @Test
    public void aFlowOpensItsDetailsAndTheOrderNumberCopies() {
        WalletFragment wallet = openWallet();
        // Position 3, the last of the four flows, is fl1.
        click(wallet.recyclerView.findViewHolderForAdapterPosition(3).itemView);
        Intent open = nextIntent(main);
        assertEquals("fl1", open.getStringExtra("id"));

        FlowDetailsActivity details = launch(FlowDetailsActivity.class, open);
        assertEquals("充值", text(details, R.id.tv_type));
        assertEquals("支付宝", text(details, R.id.tv_type2));
        assertEquals("已到账", text(details, R.id.tv_status));
        assertEquals("100.00", text(details, R.id.tv_balance));
        // The number is shown shortened; the copy below must be the full one.
        assertEquals("R202....0000", text(details, R.id.tv_order_num));

        click(details, R.id.tv_copynum);
        assertEquals("复制成功", toast());
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("R20261125100000", clipboard.getText().toString());
    }

    @Test
    public void aNewAccountIsAddedAndAWithdrawalToItLowersTheBalance() {
        // With no account left, the withdrawal button opens the add-account screen, type 0.
        server.state.getAsJsonArray("accounts").remove(0);
        WalletFragment wallet = openWallet();
        click(wallet.tv_withdrawal);
        Intent add = nextIntent(main);
        assertEquals(0, add.getIntExtra("type", -1));

        CustomWithdrawalActivity custom = launch(CustomWithdrawalActivity.class, add);
        custom.mEtAccount.setText("13800000001");
        custom.mEtName.setText("张三");
        click(custom, R.id.lin_wechat_pay);
        click(custom.mBtnSure);
        // The list was emptied above, so the new account is at index 0.
        assertEquals("13800000001", server.state.getAsJsonArray("accounts").get(0).getAsJsonObject().get("payAccount").getAsString());

        WithdrawalActivity withdrawal = (WithdrawalActivity) next(custom);
        assertEquals("张三", withdrawal.mTvAccountName.getText().toString());
        withdrawal.mEtAmount.setText("50");
        click(withdrawal.mTvWithdrawal);
        Dialog confirm = dialog();
        // Worked: 50 withdrawn with a fee of 0.30, so 49.70 arrives.
        assertEquals("0.30", ((TextView) confirm.findViewById(R.id.tv_service_fee)).getText().toString());
        assertEquals("49.70", ((TextView) confirm.findViewById(R.id.tv_amount_money)).getText().toString());
        click(confirm.findViewById(R.id.dialog_right));

        Dialog submitted = dialog();
        assertTrue(texts(submitted.getWindow().getDecorView()).contains("您的申请已提交"));
        // The whole 50, fee included, leaves usableAmount and heads the flows as -50.00.
        assertEquals("150.00", server.user(USER).get("usableAmount").getAsString());
        assertEquals("-50.00", server.state.getAsJsonArray("flows").get(0).getAsJsonObject().get("amount").getAsString());
        click(submitted.findViewById(R.id.dialog_right));
        assertTrue(withdrawal.isFinishing());
    }

    @Test
    public void theChosenAccountStaysShownWhenTheScreenComesBack() {
        // deepCopy keeps the edits below off the first account.
        JsonObject second = server.state.getAsJsonArray("accounts").get(0).getAsJsonObject().deepCopy();
        second.addProperty("id", "a2");
        second.addProperty("payName", "张三微信");
        second.addProperty("payWay", "2");
        server.state.getAsJsonArray("accounts").add(second);
        signedIn(USER);
        WithdrawalActivity withdrawal = launch(WithdrawalActivity.class);
        assertEquals("张三", withdrawal.mTvAccountName.getText().toString());

        click(withdrawal, R.id.rela_account);
        click(withdrawal.accountPicker.recyclerView.findViewHolderForAdapterPosition(1).itemView);
        // The screen leaving and coming back must not reset the choice to the first account.
        returnTo(withdrawal);

        assertEquals("张三微信", withdrawal.mTvAccountName.getText().toString());
        assertEquals("a2", withdrawal.accountId);
    }

    @Test
    public void amountsBelowTheMinimumOrAboveTheBalanceAreNotSent() {
        signedIn(USER);
        // The limit comes from maxMoney: 500 is above it, and 5 is below the 10.0 minimum.
        prefs().edit().putString("maxMoney", "200.00").commit();
        WithdrawalActivity withdrawal = launch(WithdrawalActivity.class);
        EditText amount = withdrawal.mEtAmount;

        amount.setText("5");
        click(withdrawal.mTvWithdrawal);
        assertTrue(texts(dialog().getWindow().getDecorView()).contains("目前仅支持10.0元以上的提现"));

        amount.setText("500");
        click(withdrawal.mTvWithdrawal);
        assertEquals("当前金额已大于您的账户余额", toast());
        assertTrue(withdrawal.mTvOverstep.isShown());
        // Neither amount may reach the server's withdrawal call.
        assertEquals(-1, server.log().toString().indexOf("assetsBack/back/Info"));
    }
}
