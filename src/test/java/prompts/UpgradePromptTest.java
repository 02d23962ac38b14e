/*
 * Checks two dialogs. The upgrade dialog ignores the back key and closes only through its close
 * button. FrameDialog.setContent replaces the view in its root layout instead of adding another.
 */
package prompts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import org.garvivo.android.omoshiromemo.MainActivity;
import org.garvivo.android.omoshiromemo.R;
import org.garvivo.android.omoshiromemo.common.FrameDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UpgradePromptTest {
    /**
     * JUnit makes a new instance for each test, so every test gets a fresh activity.
     */
    private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

    @Test
    public void upgradeDialogClosesOnlyThroughItsButton() {
        UpgradePrompt.showUpgradeDialog(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.onBackPressed();
        // Still showing after back means the dialog is not cancelable.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.ButtonClose).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void frameDialogContentIsReplaced() {
        FrameDialog dialog = new FrameDialog(activity);
        View second = new View(activity);
        dialog.setContent(new View(activity));
        dialog.setContent(second);

        LinearLayout root = dialog.findViewById(R.id.LayoutRoot);
        // One child after two setContent calls means the first view was removed.
        assertEquals(1, root.getChildCount());
        assertSame(second, root.getChildAt(0));
    }
}
