package com.obderel.oui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obderel.common.oui.R;
import com.obderel.oui.button.OIconButton;
import com.obderel.oui.dialog.OCommonDialog;
import com.obderel.oui.dialog.alert.OAlertDialogBuilder;
import com.obderel.oui.dialog.input.InputBodyController;
import com.obderel.oui.dialog.input.OInputDialog;
import com.obderel.oui.divider.ODivider;
import com.obderel.oui.forms.OInputView;
import com.obderel.oui.indexscrollbar.OIndexPopupWindowLayout;
import com.obderel.oui.indexscrollbar.SurnameGridView;
import com.obderel.oui.layout.OUIConstraintLayout;
import com.obderel.oui.layout.OUIFrameLayout;
import com.obderel.oui.layout.OUILinearLayout;
import com.obderel.oui.layout.OUIRelativeLayout;
import com.obderel.oui.lisitem.OListItemGeneral;
import com.obderel.oui.lisitem.OListItemSettings;
import com.obderel.oui.popover.OMiddleArrowPopoverLayout;
import com.obderel.oui.popover.PopoverLinearLayout;
import com.obderel.oui.popover.PopoverTextView;
import com.obderel.oui.progress.OProgressView;
import com.obderel.oui.selection.OActionSheet;
import com.obderel.oui.selection.OActionSheetItemView;
import com.obderel.oui.selection.OSelectionSheet;
import com.obderel.oui.selection.OSelectionSheet.Companion.TitleBarControlType;
import com.obderel.oui.sheet.OInsetSheet;
import com.obderel.oui.tab.OTabItem;
import com.obderel.oui.text.OTextView;
import com.obderel.oui.toast.OPopupNotice;
import com.obderel.oui.window.permission.PermissionPurposeWindow;
import com.obderel.oui.window.permission.PrivacyDialogMultiTextView;
import com.obderel.oui.window.permission.PrivacyStatementActivity;
import com.obderel.oui.window.permission.PrivacyStatementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** Each other built public control is created and shown once (JOBS B5). */
@RunWith(RobolectricTestRunner.class)
public class OuiLibraryShowcaseTest {

    @Test
    public void eachOtherControlShowsOnce() {
        AppCompatActivity activity = OuiTestActivities.setUp();
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        activity.setContentView(root);
        OIndexPopupWindowLayout indexPopup = new OIndexPopupWindowLayout(activity, null);
        List<View> views = Arrays.asList(new OIconButton(activity), new OUIFrameLayout(activity),
                new OUILinearLayout(activity), new OUIRelativeLayout(activity), new OUIConstraintLayout(activity),
                new com.obderel.oui.titlebar.optimize.OCTitleBar(activity), new ODivider(activity),
                new OProgressView(activity), new OTabItem(activity), new OTextView(activity),
                new OListItemGeneral(activity), new OListItemSettings(activity), new OInputView(activity),
                new OActionSheetItemView(activity, null), new OMiddleArrowPopoverLayout(activity),
                new PopoverLinearLayout(activity), new PopoverTextView(activity),
                new PrivacyDialogMultiTextView(activity), new SurnameGridView(activity, null), indexPopup);
        for (View view : views) {
            root.addView(view, new LinearLayout.LayoutParams(200, 40));
        }
        root.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), 0);
        root.layout(0, 0, 400, root.getMeasuredHeight());
        root.draw(new Canvas(Bitmap.createBitmap(400, root.getMeasuredHeight(), Bitmap.Config.ARGB_8888)));
        for (View view : views) {
            assertTrue(view.getClass().getSimpleName(), view.isShown());
        }

        Dialog[] dialogs = {
                new OCommonDialog.Builder().setTitle("Title").setMessage(true, "Message").build(activity),
                new OInputDialog(activity),
                new OAlertDialogBuilder(activity).body(new InputBodyController(activity)).build(),
                new PrivacyStatementDialog.Builder(activity).setTitle("Privacy").setMessage("Read {the policy}")
                        .setPositiveButtonText("Agree").setNegativeButtonText("Refuse").build().getDialog(),
                new OActionSheet(activity, new OActionSheet.Companion.Modifier(
                        OInsetSheet.PanelWidth.NARROW_WIDTH, "Actions", "Pick one", null)),
                new OSelectionSheet(activity, new OSelectionSheet.Companion.Modifier(OInsetSheet.PanelWidth.NARROW_WIDTH,
                        "Choices", TitleBarControlType.CLOSE_AND_CONFIRM, null, null)),
        };
        for (Dialog dialog : dialogs) {
            dialog.show();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.getClass().getSimpleName(), dialog.isShowing());
            assertEquals(dialog, ShadowDialog.getLatestDialog());
            dialog.dismiss();
        }

        OPopupNotice notice = OPopupNotice.build(activity, builder -> {
            builder.setLeftTitle("Notice");
            builder.setRightTitle("Open");
            return Unit.INSTANCE;
        }).show();
        assertTrue(notice.isShowing());
        indexPopup.showPopup("A", null, 0, 0);
        assertTrue(indexPopup.isShowing());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int children = decor.getChildCount();
        new PermissionPurposeWindow("Location", "To find nearby phones", activity).show();
        assertEquals(children + 1, decor.getChildCount());
    }

    /** The library's screen, opened through its Builder: links, back ignored, two buttons answering the caller. */
    @Test
    public void privacyStatementScreenAnswersItsCaller() {
        AppCompatActivity caller = OuiTestActivities.setUp();
        List<String> heard = new ArrayList<>();
        new PrivacyStatementActivity.Companion.Builder(caller).setTitle("Before you start")
                .setPrivacyText("Read our {Privacy Policy} and our {User Agreement}.")
                .setPrivacyUrls(new String[] {"https://example.com/privacy", "https://example.com/terms"})
                .setCallback(new PrivacyStatementActivity.PrivacyCallback() {
                    @Override public void onAgree() { heard.add("agree"); }
                    @Override public void onCancel() { heard.add("cancel"); }
                }).show();
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertNotNull(caller.getPackageManager().resolveActivity(intent, 0));
        PrivacyStatementActivity screen = Robolectric.buildActivity(PrivacyStatementActivity.class, intent).setup().get();
        assertEquals("Before you start", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        TextView policy = screen.findViewById(R.id.privacy_policy_text);
        Spanned text = (Spanned) policy.getText();
        assertEquals("Read our Privacy Policy and our User Agreement.", text.toString());
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("Privacy Policy", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        assertEquals("User Agreement", text.subSequence(text.getSpanStart(links[1]), text.getSpanEnd(links[1])).toString());

        shadowOf(screen.getApplication()).checkActivities(true); // no browser: nothing takes ACTION_VIEW
        links[0].onClick(policy);
        assertEquals(screen.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast());
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(screen.isFinishing());

        ViewGroup bar = screen.findViewById(R.id.bottom_action_bar);
        assertEquals("Agree", ((TextView) bar.getChildAt(1)).getText().toString());
        bar.getChildAt(1).performClick();
        assertEquals(Arrays.asList("agree"), heard);
        assertTrue(screen.isFinishing());
        PrivacyStatementActivity again = Robolectric.buildActivity(PrivacyStatementActivity.class, intent).setup().get();
        ((ViewGroup) again.findViewById(R.id.bottom_action_bar)).getChildAt(0).performClick();
        assertEquals(Arrays.asList("agree", "cancel"), heard);
        assertTrue(again.isFinishing());

        ShadowToast.reset();
        intent.putExtra("urls", new String[0]); // the builder's default: no URLs set
        PrivacyStatementActivity noUrls = Robolectric.buildActivity(PrivacyStatementActivity.class, intent).setup().get();
        Spanned noUrlsText = (Spanned) ((TextView) noUrls.findViewById(R.id.privacy_policy_text)).getText();
        noUrlsText.getSpans(0, noUrlsText.length(), ClickableSpan.class)[1].onClick(policy);
        assertEquals(screen.getString(R.string.no_browser), ShadowToast.getTextOfLatestToast());
    }
}
