/*
 * Checks the launch screen. A higher server version code brings up an upgrade dialog, and the
 * guide pages advance on a timer. The enter button opens LoginActivity when no token is stored,
 * and MainActivity when one is. The version offer is set for the whole class before any
 * application starts.
 */
package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.ui.dlg.DlgUpgrade;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class GuideActivityTest extends AppTest {

    /**
     * MyApplication asks for the settings in onCreate, which Robolectric runs before @Before; so the
     * server offers the newer version before this class's first application starts (every test here
     * sees it; the other two don't depend on it).
     */
    @BeforeClass
    public static void offerNewerVersion() {
        // The offer is one above 26. restoreVersion sets 26 back once this class is done, so later
        // classes on the shared server see no upgrade.
        server.setVersionCode(27);
    }

    @AfterClass
    public static void restoreVersion() {
        server.setVersionCode(26);
    }

    @Test
    public void newerServerVersionShowsUpgrade() {
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        // The dialog appears only after the settings answer arrives, so the test polls until the
        // latest dialog is a DlgUpgrade.
        waitFor("upgrade dialog", () -> ShadowDialog.getLatestDialog() instanceof DlgUpgrade);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog).contains(activity.getString(R.string.update_btn_txt)));
    }

    @Test
    public void pagesAdvanceAndEnterOpensLoginWithoutToken() {
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        TextView tip = activity.findViewById(R.id.tv_lgv_info);
        assertEquals(activity.getString(R.string.tip_guide_1), tip.getText().toString());
        assertTrue(activity.findViewById(R.id.iv_lgv_point_1).isSelected());

        // Advancing the main looper's clock by two seconds runs the page timer, which moves to the
        // second tip and selects the second dot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(activity.getString(R.string.tip_guide_2), tip.getText().toString());
        assertTrue(activity.findViewById(R.id.iv_lgv_point_2).isSelected());

        // No login is stored in this test, so enter must lead to LoginActivity.
        activity.findViewById(R.id.enter).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void enterOpensMainWithStoredToken() {
        loginVisitor("guide-1");
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        activity.findViewById(R.id.enter).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
