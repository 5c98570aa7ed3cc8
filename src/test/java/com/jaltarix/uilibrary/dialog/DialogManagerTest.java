/*
 * Robolectric tests of DialogManager's builders: each one builds a dialog on a running Activity,
 * shows it, clicks a button found by its resource id, and checks the texts shown and what the
 * listener received.
 */
package com.jaltarix.uilibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.cyrovan.LiveShopping.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void confirmDialogShowsTextsAndCallsBackOnRightButton() {
        // A one-slot array lets the lambda record the dialog it was called with, because a lambda
        // cannot assign a local variable.
        Dialog[] clicked = new Dialog[1];
        UniversalDialog dialog = DialogManager.getUniversalDialogBuilder(activity)
                .setContentTxt("确认删除吗?").setLeftBtnTxt("考虑一下").setRightBtnTxt("删除")
                .setRightListener((d, c, v) -> clicked[0] = d).build();
        dialog.show();
        assertEquals("确认删除吗?", ((TextView) dialog.findViewById(R.id.uilibrary_content)).getText().toString());
        TextView right = dialog.findViewById(R.id.uilibrary_right_btn);
        assertEquals("删除", right.getText().toString());
        right.performClick();
        assertSame(dialog, clicked[0]);
        // The right listener alone leaves the dialog open, while the left button, which has no
        // listener, closes it.
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.uilibrary_left_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void wheelDialogReturnsSelectedItem() {
        String[] picked = new String[1];
        DialogManager.getOneWheelChooseDialogBuilder(activity)
                .setDatas(new ArrayList<>(Arrays.asList("允许", "不允许"))).setSelectPosition(1)
                .setRightListener((d, c, v, data, index) -> picked[0] = data + index).build().show();
        // The dialog built by the chain is not kept, so the test fetches the one Robolectric last
        // saw shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.uilibrary_right_btn).performClick();
        // The listener joins data and index, so item "不允许" at preset position 1 gives "不允许1".
        assertEquals("不允许1", picked[0]);
    }
}
