package com.obderel.oui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.obderel.common.oui.R;
import com.obderel.oui.button.OButton;
import com.obderel.oui.checkbox.OCheckBox;
import com.obderel.oui.common.util.OUnitExtensionKt;
import com.obderel.oui.dialog.alert.OAlertDialog;
import com.obderel.oui.dialog.alert.OAlertDialogBuilder;
import com.obderel.oui.dialog.alert.OViewStyleController;
import com.obderel.oui.lisitem.OListItemSwitch;
import com.obderel.oui.progress.ODownloadProgressView;
import com.obderel.oui.selection.OSelectionPanelView;
import com.obderel.oui.selection.OSingleSelectionPanelView;
import com.obderel.oui.sheet.OInsetSheet;
import com.obderel.oui.sheet.OInsetSheetTitleBar;
import com.obderel.oui.titlebar.OCTitleBar;
import com.obderel.oui.toast.OToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

/** The oui controls driven the way the app's screens drive them (JOBS B1-B4). */
@RunWith(RobolectricTestRunner.class)
public class OuiControlsTest {
    private AppCompatActivity activity;
    private final List<Object> seen = new ArrayList<>();

    @Before
    public void setUp() {
        activity = OuiTestActivities.setUp();
    }

    @Test
    public void alertDialogPositiveButtonCallsBackAndDismisses() {
        OAlertDialogBuilder builder = new OAlertDialogBuilder(activity).autoDismiss(true)
                .title("Drop", false).message("Sending to phone")
                .icon(new OViewStyleController(container -> {
                    ODownloadProgressView progress = new ODownloadProgressView(activity);
                    progress.setSize(0);
                    container.setPadding(0, OUnitExtensionKt.dp2px(20), 0, 0);
                    container.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
                    return Unit.INSTANCE;
                }))
                .horizontalButton()
                .negativeButton("Cancel", (d, which) -> { seen.add(which); })
                .positiveButton("Hide", (d, which) -> { seen.add(which); });
        OAlertDialog dialog = builder.build();
        dialog.show();

        dialog.findViewById(android.R.id.button1).performClick();

        assertEquals(Arrays.asList(DialogInterface.BUTTON_POSITIVE), seen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void buildThenShowShowsTheBuiltDialogWithLateSettings() {
        OAlertDialogBuilder builder = new OAlertDialogBuilder(activity).title("Drop", false)
                .negativeButton("Cancel", (d, which) -> { });
        OAlertDialog dialog = builder.build();
        builder.cancelable(true);
        builder.setCancelListener$OUI_standardRelease(d -> seen.add("cancel"));

        assertSame(dialog, builder.show());
        assertTrue(dialog.isShowing());
        assertSame(dialog, ShadowDialog.getLatestDialog());
        dialog.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancel"), seen);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void checkBoxSetCheckedNotifiesItsListener() {
        OCheckBox box = new OCheckBox(activity);
        box.setOnCheckedChangeListener(this::onCheckBox);
        box.setChecked(true);
        box.performClick();
        box.setOnCheckedChangeListener(null);
        box.setChecked(true);

        assertEquals(Arrays.asList(true, false), seen);
        assertTrue(box.isChecked());
    }

    private void onCheckBox(OCheckBox box, boolean isChecked) {
        seen.add(isChecked);
    }

    @Test
    public void listItemSwitchTogglesAndNotifies() {
        OListItemSwitch item = new OListItemSwitch(activity);
        item.setChecked(false);
        item.setOnCheckedChangeListener((button, isChecked) -> seen.add(isChecked));
        item.setSubTitleString("Scene: subway");

        item.performClick();

        assertTrue(item.isChecked());
        assertEquals(Arrays.asList(true), seen);
    }

    @Test
    public void singleSelectionPanelInInsetSheetReportsTheTappedIndex() {
        OInsetSheet sheet = new OInsetSheet(activity);
        sheet.setRootWidth(OInsetSheet.PanelWidth.NARROW_WIDTH);
        OInsetSheetTitleBar titleBar = new OInsetSheetTitleBar(activity);
        titleBar.setTitleText("Correct the scene");
        titleBar.setShowLeftBack(false);
        titleBar.createNeutralButton(activity, titleBar.mLeftContainer).setButtonSourceBitmap(R.drawable.o_ic_close);
        titleBar.sheetTitleBarStyle();
        sheet.setHeaderView(titleBar);
        OSingleSelectionPanelView panel = new OSingleSelectionPanelView(activity, null, 0);
        panel.showDividers(true);
        List<OSelectionPanelView.SelectionItemData> items = Arrays.asList(
                new OSelectionPanelView.SelectionItemData(null, "Home", null),
                new OSelectionPanelView.SelectionItemData(null, "Office", null));
        panel.setItems(items);
        panel.removeMinHeightConstraint();
        panel.registerItemSelectListener((itemView, index) -> {
            seen.add(items.get(index).getTitle());
            sheet.dismiss();
        });
        sheet.setContainerView(panel);
        sheet.show();

        panel.getChildAt(1).performClick();

        assertEquals(Arrays.asList("Office"), seen);
        assertTrue(panel.getChildAt(1).isSelected());
        assertFalse(panel.getChildAt(0).isSelected());
        assertFalse(sheet.isShowing());
    }

    @Test
    public void toastShowsItsText() {
        new OToast(activity, "Soft AP is on", Gravity.BOTTOM).show();

        assertEquals("Soft AP is on", ShadowToast.getTextOfLatestToast());
        assertEquals(Gravity.BOTTOM, ShadowToast.getLatestToast().getGravity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the title's width is its text's
    public void titleBarHasBackAndNeutralButtons() {
        OCTitleBar bar = new OCTitleBar(activity);
        activity.setContentView(bar);
        bar.getMLeftActionBack().setOnClickListener(v -> seen.add("back"));
        bar.getMLeftActionBack().performClick();
        assertEquals("Back", bar.getMLeftActionBack().getText().toString()); // its stand-in icon says nothing

        bar.setShowLeftBack(false);
        bar.setTitleText("Select device");
        OButton close = bar.createNeutralButton(activity, bar.getMLeftContainer());
        close.setButtonSourceBitmap(R.drawable.o_ic_close);
        close.setOnClickListener(v -> seen.add("close"));
        close.performClick();

        assertEquals(Arrays.asList("back", "close"), seen);
        assertEquals(View.GONE, bar.getMLeftActionBack().getVisibility());
        assertSame(bar.getMLeftContainer(), close.getParent());
        assertNotNull(close.getMIcon());
        assertEquals("Select device", bar.getTitleView().getText().toString());

        bar.createNeutralButton(activity, bar.getMRightContainer()).setText("Select all");
        bar.setTitleText("Select a device to share these files with");
        bar.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY), 0);
        bar.layout(0, 0, 360, bar.getMeasuredHeight());
        int[] title = new int[2];
        int[] left = new int[2];
        int[] right = new int[2];
        bar.getTitleView().getLocationInWindow(title);
        bar.getMLeftContainer().getLocationInWindow(left);
        bar.getMRightContainer().getLocationInWindow(right);
        assertTrue(title[0] >= left[0] + bar.getMLeftContainer().getWidth());
        assertTrue(title[0] + bar.getTitleView().getWidth() <= right[0]);

        close.updateBottomDivider(0, 0, 2, Color.RED);
        List<Integer> drawn = new ArrayList<>();
        close.draw(new Canvas(Bitmap.createBitmap(close.getWidth(), close.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(float left, float top, float right, float bottom, Paint paint) {
                drawn.add(paint.getColor());
                super.drawRect(left, top, right, bottom, paint);
            }
        });
        assertTrue(drawn.contains(Color.RED));
    }

    @Test
    public void downloadProgressViewTakesSizeStateAndProgress() {
        ODownloadProgressView view = new ODownloadProgressView(activity);
        view.setSize(ODownloadProgressView.Size.LARGE);
        view.setCurrentState(ODownloadProgressView.State.SUCCEED);
        view.setProgress(150);
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST), 0);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.draw(new Canvas(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888)));

        assertEquals((int) (Resources.getSystem().getDisplayMetrics().density * 48), view.getMeasuredWidth());
        assertEquals(ODownloadProgressView.State.SUCCEED, view.getCurrentState());
        assertEquals(ODownloadProgressView.State.PROCESSING, view.getLastState());
        assertEquals(100, view.getProgress());

        FrameLayout screen = new FrameLayout(activity);
        screen.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();
        view.setSize(ODownloadProgressView.Size.SMALL);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((int) (Resources.getSystem().getDisplayMetrics().density * 24), view.getWidth());
    }
}
