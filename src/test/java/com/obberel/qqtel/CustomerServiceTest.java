package com.obberel.qqtel;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RadioButton;

import com.m7.imkfsdk.view.CommonBottomSheetDialog;
import com.m7.imkfsdk.view.FlowRadioGroup;
import com.m7.imkfsdk.view.MulitTagView;
import com.m7.imkfsdk.view.NumClickBottomSheetDialog;
import com.obberel.family.MainActivity;
import com.obberel.family.ui.activity.mine.AboutActivity;
import com.obberel.family.ui.fragment.HomePageFragment;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ids.ImLoginHelper;
import app.ids.model.tag.TagItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Customer service from the home grid, and the chat SDK's sheets and views as its callers use them.
 */
public class CustomerServiceTest extends AppTestBase {

    @Test
    public void customerServiceOnTheHomeGridSignsInToTheChat() {
        signedIn(USER);
        // a first start: the user's id and name come with the user info the home tab loads
        prefs().edit().remove("USER_ID").remove("user_name").commit();
        MainActivity main = launch(MainActivity.class);
        HomePageFragment home = (HomePageFragment) main.getSupportFragmentManager().findFragmentByTag("首页");
        // Customer service is the fourth entry, position 3, on the home grid.
        click(home.functionRecyclerView.findViewHolderForAdapterPosition(3).itemView);
        // The id comes from the user info the home tab loaded, since the preferences no longer
        // hold it.
        assertEquals("u1", ImLoginHelper.loggedInUser);
        assertEquals("已连接在线客服：张三", toast());
    }

    private FragmentActivity host() {
        signedIn(USER);
        return launch(AboutActivity.class);
    }

    @Test
    public void theCommonSheetTellsItsListenerAndCloses() {
        FragmentActivity host = host();
        // With no third text, the right button stays hidden, as checked below.
        CommonBottomSheetDialog sheet = CommonBottomSheetDialog.newInstance("删除记录", "确定", null);
        List<String> heard = new ArrayList<>();
        sheet.setListener(new CommonBottomSheetDialog.ActionListener() {
            @Override
            public void onPositive() {
                heard.add("positive");
            }

            @Override
            public void onNegative() {
                heard.add("negative");
            }
        });
        sheet.show(host.getSupportFragmentManager(), "sheet");
        settle();
        assertTrue(texts(sheet.contentView).containsAll(Arrays.asList("删除记录", "确定")));
        assertFalse(sheet.contentView.findViewById(R.id.tv_common_right).isShown());
        // The left button reports the positive action.
        click(sheet.contentView.findViewById(R.id.tv_common_left));
        assertEquals(Arrays.asList("positive"), heard);
        click(sheet.contentView.findViewById(R.id.iv_bottom_close));
        settle();
        // Closing removes the sheet from the fragment manager.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void theNumberSheetDialsAndCopies() {
        FragmentActivity host = host();
        NumClickBottomSheetDialog sheet = NumClickBottomSheetDialog.newInstance("4008001234");
        sheet.show(host.getSupportFragmentManager(), "number");
        settle();
        // The number is followed by a space and further text.
        assertTrue(texts(sheet.contentView).get(0).startsWith("4008001234 "));
        click(sheet.contentView.findViewById(R.id.tv_callnum));
        // ACTION_DIAL with a tel: URI only fills in the dialer and needs no call permission.
        Intent dial = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());
        settle();
        // Dialing also closes the sheet.
        assertFalse(sheet.isAdded());

        // A new instance is shown, because the first sheet has already been dismissed.
        NumClickBottomSheetDialog copy = NumClickBottomSheetDialog.newInstance("4008001234");
        copy.show(host.getSupportFragmentManager(), "number");
        settle();
        click(copy.contentView.findViewById(R.id.tv_copynum));
        ClipboardManager clipboard = (ClipboardManager) application.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("4008001234", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(application.getString(R.string.ykf_copyok), toast());
    }

    private static List<TagItem> tags() {
        return new ArrayList<>(Arrays.asList(new TagItem("态度好"), new TagItem("回复快"), new TagItem("专业")));
    }

    private static View item(MulitTagView view, int position, int id) {
        return view.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void theTagViewReportsOneOrManyChoices() {
        FragmentActivity host = host();
        MulitTagView single = new MulitTagView(host, null);
        List<String> chosen = new ArrayList<>();
        MulitTagView.OnSelectedChangeListener listener = tags -> {
            chosen.clear();
            for (TagItem tag : tags) {
                chosen.add(tag.name);
            }
        };
        single.setOnSelectedChangeListener(listener);
        // Mode 0 allows one tag; mode 1 allows many.
        single.setTagData(tags(), 0);
        host.setContentView(single);
        settle();
        click(item(single, 0, R.id.tv_title));
        click(item(single, 1, R.id.tv_title));
        // In single mode, a second tap replaces the first choice.
        assertEquals(Arrays.asList("回复快"), chosen);
        click(item(single, 1, R.id.tv_title));
        // Tapping the chosen tag again clears it, and the listener receives an empty list.
        assertEquals(Arrays.asList(), chosen);

        List<TagItem> preselected = tags();
        preselected.get(0).setSelected(true);
        MulitTagView again = new MulitTagView(host, null);
        again.setOnSelectedChangeListener(listener);
        again.setTagData(preselected, 0);
        host.setContentView(again);
        settle();
        click(item(again, 1, R.id.tv_title));
        assertEquals(Arrays.asList("回复快"), chosen);
        // The view changes the caller's own items: the preselected tag is cleared when another one
        // is chosen.
        assertFalse(preselected.get(0).isSelected());

        MulitTagView multiple = new MulitTagView(host, null);
        multiple.setOnSelectedChangeListener(listener);
        multiple.setTagData(tags(), 1);
        host.setContentView(multiple);
        settle();
        // In multiple mode, the checkbox is tapped rather than the title.
        click(item(multiple, 0, R.id.mulit_checkbox));
        click(item(multiple, 2, R.id.mulit_checkbox));
        assertEquals(Arrays.asList("态度好", "专业"), chosen);
        click(item(multiple, 0, R.id.mulit_checkbox));
        click(item(multiple, 2, R.id.mulit_checkbox));
        assertEquals(Arrays.asList(), chosen);
    }

    @Test
    public void theRadioGroupWrapsItsButtonsIntoRows() {
        FragmentActivity host = host();
        FlowRadioGroup group = new FlowRadioGroup(host, null);
        for (int i = 0; i < 3; i++) {
            RadioButton button = new RadioButton(host);
            // Each button is 100 wide and 40 high.
            button.setLayoutParams(new android.widget.RadioGroup.LayoutParams(100, 40));
            group.addView(button);
        }
        group.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        group.layout(0, 0, 250, group.getMeasuredHeight());
        // A width of 250 holds two 100-wide buttons, so the third wraps to a second row: 2 × 40 =
        // 80 high, with the third at left 0 and top 40.
        assertEquals(80, group.getMeasuredHeight());
        assertEquals(0, group.getChildAt(2).getLeft());
        assertEquals(40, group.getChildAt(2).getTop());
    }
}
