package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class GuideActivityTest extends AppTest {

    @Test
    public void pagesAdvanceAndEnterOpensLoginWithoutToken() {
        GuideActivity activity = Robolectric.setupActivity(GuideActivity.class);
        TextView tip = activity.findViewById(R.id.tv_lgv_info);
        assertEquals(activity.getString(R.string.tip_guide_1), tip.getText().toString());
        assertTrue(activity.findViewById(R.id.iv_lgv_point_1).isSelected());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(activity.getString(R.string.tip_guide_2), tip.getText().toString());
        assertTrue(activity.findViewById(R.id.iv_lgv_point_2).isSelected());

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
