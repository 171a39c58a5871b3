package com.obberel.qqtel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.obberel.family.MainActivity;
import com.obberel.family.ui.activity.LoginActivity;
import com.obberel.family.ui.activity.demoActivity;
import com.obberel.family.ui.activity.home.BindingPrisonersActivity;
import com.obberel.family.ui.activity.home.InquiryPrisonersActivity;
import com.obberel.family.ui.activity.home.RealNameAuthenticationActivity;
import com.obberel.family.ui.activity.home.SelectAccompanyingPersonneActivity;
import com.obberel.family.ui.activity.home.SelectTimeActivity;
import com.obberel.family.ui.activity.home.SubmissionSuccessActivity;
import com.obberel.family.ui.activity.home.SystemMessageActivity;
import com.obberel.family.ui.activity.mine.AboutActivity;
import com.obberel.family.ui.activity.mine.BalanceDetailsActivity;
import com.obberel.family.ui.activity.mine.BalanceRefundActivity;
import com.obberel.family.ui.activity.mine.ChangePwdActivity;
import com.obberel.family.ui.activity.mine.HuaweiActivity;
import com.obberel.family.ui.activity.mine.InvoiceActivity;
import com.obberel.family.ui.activity.mine.InvoiceDetailsActivity;
import com.obberel.family.ui.activity.mine.InvoiceHistoryActivity;
import com.obberel.family.ui.activity.mine.InvoiceInformationActivity;
import com.obberel.family.ui.activity.mine.InvoiceSuccessActivity;
import com.obberel.family.ui.activity.mine.MeizuActivity;
import com.obberel.family.ui.activity.mine.OneCardSolutionActivity;
import com.obberel.family.ui.activity.mine.OnlineRechargeActivity;
import com.obberel.family.ui.activity.mine.OppoActivity;
import com.obberel.family.ui.activity.mine.PrisonersActivity;
import com.obberel.family.ui.activity.mine.RechargeRecordActivity;
import com.obberel.family.ui.activity.mine.RechargeSuccessActivity;
import com.obberel.family.ui.activity.mine.RefundProgressActivity;
import com.obberel.family.ui.activity.mine.SamsungActivity;
import com.obberel.family.ui.activity.mine.SecurityCenterActivity;
import com.obberel.family.ui.activity.mine.UseNoticeActivity;
import com.obberel.family.ui.activity.mine.VivoActivity;
import com.obberel.family.ui.activity.mine.XiaomiActivity;
import com.obberel.family.ui.fragment.MineFragment;

import org.junit.Test;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab and sign-out, and the screens of mine/ and home/ that it and others lead to.
 */
public class MineTest extends AppTestBase {

    /**
     * Class name of the activity that `from` started last. It throws a NullPointerException on an
     * implicit intent, which has no component.
     */
    private String opened(Activity from) {
        return nextIntent(from).getComponent().getClassName();
    }

    /**
     * Text of the screen's R.id.titlebar_tv. It throws a ClassCastException if that view is not a
     * TextView.
     */
    private static String title(Activity screen) {
        return ((android.widget.TextView) screen.findViewById(R.id.titlebar_tv)).getText().toString();
    }

    @Test
    public void theMineTabShowsTheUserAndSigningOutClearsTheSession() {
        signedIn(USER);
        // City code is stored before signing out so the check after sign-out proves sign-out
        // leaves it in place while it clears the token.
        prefs().edit().putString("city_code", "020").commit();
        // Tag is added so the check after sign-out proves sign-out empties the tags.
        JPushInterface.tags.add("device-tag");
        MainActivity main = launch(MainActivity.class);
        // The fifth tab. Its fragment is looked up by the tag it is registered under in the next
        // line.
        click(main.tabHost.getTabWidget().getChildTabViewAt(4));
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("我的");
        assertEquals("张三", mine.mTvUserName.getText().toString());
        assertEquals(USER, mine.mTVUserPhone.getText().toString());
        // Row 0 of the mine list opens a page whose address travels in the "url" extra.
        click(mine.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("https://service.example/help/", nextIntent(main).getStringExtra("url"));

        click(main.findViewById(R.id.btn_logout));
        Dialog confirm = dialog();
        assertTrue(texts(confirm.getWindow().getDecorView()).contains("确定要退出登录吗？"));
        // The right button of the dialog confirms.
        click(confirm.findViewById(R.id.dialog_right));

        assertEquals("退出成功", toast());
        assertTrue(main.isFinishing());
        Intent login = nextIntent(main);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The sign-in screen is started in a new task.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertNull(prefs().getString("REQ_TOKEN", null));
        // The default of -1 tells a missing key apart from a stored 0. Sign-out must store 0.
        assertEquals(0, prefs().getInt("LOGIN_TYPE", -1));
        assertEquals("020", prefs().getString("city_code", null));
        assertTrue(JPushInterface.tags.isEmpty());
        // The backend log shows the logout request carried this user.
        assertTrue(server.log().toString().contains("/app/user/logout (" + USER + ")"));
    }

    @Test
    public void invoicesAreChosenFilledInAndListed() {
        signedIn(USER);
        InvoiceActivity invoice = launch(InvoiceActivity.class);
        click(invoice, R.id.lin_video_invoice);
        InvoiceInformationActivity information = (InvoiceInformationActivity) next(invoice);
        click(information, R.id.tv_select_tv_rise_name);
        // `dialog()` returns the latest dialog, so the same dialog is checked before and after its
        // close button.
        assertTrue(dialog().isShowing());
        click(dialog().findViewById(R.id.img_close_dialog));
        assertFalse(dialog().isShowing());
        click(information, R.id.btn_confirm_billing);
        assertEquals("开票成功", title(next(information)));

        click(invoice, R.id.lin_invoice_history);
        InvoiceHistoryActivity history = (InvoiceHistoryActivity) next(invoice);
        // The history list holds the three invoices the backend returns.
        assertEquals(3, history.adapter.getData().size());
        click(history.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(InvoiceDetailsActivity.class.getName(), opened(history));
    }

    @Test
    public void theBalanceScreenLeadsToTheRecordsRefundAndRecharge() {
        signedIn(USER);
        BalanceDetailsActivity balance = launch(BalanceDetailsActivity.class);
        click(balance, R.id.lin_refund_records);
        RechargeRecordActivity refunds = (RechargeRecordActivity) next(balance);
        assertEquals("退款记录", title(refunds));
        // RechargeRecordActivity serves both record lists. Its title and adapter type 1 mark the
        // refund one.
        assertEquals(1, refunds.adapter.mType);
        click(balance, R.id.lin_recharge_record);
        assertEquals("充值记录", title(next(balance)));
        click(balance, R.id.tv_balance_refund);
        assertEquals(BalanceRefundActivity.class.getName(), opened(balance));
        click(balance, R.id.tv_recharge);
        assertEquals(OnlineRechargeActivity.class.getName(), opened(balance));
    }

    @Test
    public void theSecurityCentreLeadsToChangingThePassword() {
        signedIn(USER);
        SecurityCenterActivity security = launch(SecurityCenterActivity.class);
        click(security, R.id.lin_change_pwd);
        assertEquals("修改密码", title(next(security)));
    }

    @Test
    public void vendorGuidesOpenTheVendorsSettingsOrTheAppsOwn() {
        signedIn(USER);
        XiaomiActivity xiaomi = launch(XiaomiActivity.class);
        click(xiaomi, R.id.btn_open_white);
        assertEquals("com.miui.securitycenter", nextIntent(xiaomi).getComponent().getPackageName());

        // From here on, starting an intent that no activity resolves throws. The vendor's own
        // settings screen is not installed, so the guide has to fall back to the app-details
        // screen registered next.
        shadowOf(application).checkActivities(true);
        android.content.pm.ResolveInfo settings = new android.content.pm.ResolveInfo();
        settings.activityInfo = new android.content.pm.ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "InstalledAppDetails";
        shadowOf(application.getPackageManager()).addResolveInfoForIntent(new Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.parse("package:com.obberel.qqtel")), settings);
        OppoActivity oppo = launch(OppoActivity.class);
        click(oppo, R.id.btn_open_white);
        Intent fallback = nextIntent(oppo);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, fallback.getAction());
        assertEquals("package:com.obberel.qqtel", fallback.getDataString());

        // Checks are off again, so the notification-listener settings intent starts even though
        // nothing resolves it.
        shadowOf(application).checkActivities(false);
        UseNoticeActivity notice = launch(UseNoticeActivity.class);
        click(notice, R.id.btn_open_notice);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextIntent(notice).getAction());
    }

    @Test
    public void theStaticScreensOpenWithTheirTitles() {
        signedIn(USER);
        // The home and mine packages each have a RealNameAuthenticationActivity, and both are
        // listed.
        Class<?>[] screens = {AboutActivity.class, OneCardSolutionActivity.class, RealNameAuthenticationActivity.class,
                com.obberel.family.ui.activity.mine.RealNameAuthenticationActivity.class, PrisonersActivity.class,
                SystemMessageActivity.class, SelectTimeActivity.class, SelectAccompanyingPersonneActivity.class,
                SubmissionSuccessActivity.class, demoActivity.class, RechargeSuccessActivity.class, RefundProgressActivity.class,
                HuaweiActivity.class, MeizuActivity.class, SamsungActivity.class, VivoActivity.class, ChangePwdActivity.class};
        for (Class<?> screen : screens) {
            Activity shown = launch(screen.asSubclass(Activity.class));
            // The simple class name is the failure message, so the screen that shows no text is
            // named.
            assertFalse(screen.getSimpleName(), texts(shown.getWindow().getDecorView()).isEmpty());
        }
        assertEquals("系统消息", title(launch(SystemMessageActivity.class)));
        assertEquals(3, launch(PrisonersActivity.class).adapter.getData().size());
    }

    @Test
    public void inquiringShowsTheListAndBindingOpensItsScreen() {
        signedIn(USER);
        InquiryPrisonersActivity inquiry = launch(InquiryPrisonersActivity.class);
        click(inquiry, R.id.btn_search2);
        click(inquiry, R.id.btn_search);
        assertEquals(3, inquiry.adapter.getData().size());
        // The bind button inside row 0 is tapped, not the row itself.
        click(inquiry.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_bindingPrisoners));
        BindingPrisonersActivity binding = (BindingPrisonersActivity) next(inquiry);
        assertEquals("绑定服刑人员", title(binding));
    }
}
