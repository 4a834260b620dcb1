/*
 * Walks through editing the profile, from MainActivity's header icon to ModifyUserInfoActivity.
 * There an empty nickname is refused, a new nickname is saved with the current avatar, and then a
 * picked avatar is saved. Each change is read back from MgrData's member info. Going back and
 * opening the profile tab must show the new nickname and avatar.
 */
package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrData;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ModifyUserInfoActivityTest extends AppTest {

    @Test
    public void headerIconEditsAvatarAndNicknameShownOnProfile() {
        loginVisitor("edit-1");
        // the launcher, which also loads the avatar table the profile reads
        GuideActivity guide = Robolectric.setupActivity(GuideActivity.class);
        guide.findViewById(R.id.enter).performClick();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(guide).getNextStartedActivity()).setup().get();
        waitFor("member info", () -> MgrData.getInstance().getmMemberInfo() != null);

        main.findViewById(R.id.iv_head_user).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ModifyUserInfoActivity.class.getName(), open.getComponent().getClassName());
        ModifyUserInfoActivity form = Robolectric.buildActivity(ModifyUserInfoActivity.class, open).setup().get();
        EditText nick = form.findViewById(R.id.edt_amui_nick);
        assertEquals("Visitor ed", nick.getText().toString()); // the stored nickname, cut to 10 characters
        // The counter shows the current length over the 10-character limit.
        assertTrue(texts(form).contains("10/10"));

        nick.setText("");
        form.findViewById(R.id.btn_amui_submit).performClick();
        assertEquals("Please enter a nickname", toastText());
        nick.setText("Ana Lima");
        // The counter follows the text as it changes: 8 characters of 10.
        assertTrue(texts(form).contains("8/10"));
        form.findViewById(R.id.btn_amui_submit).performClick(); // with the saved avatar
        waitFor("nickname saved", () -> "Ana Lima".equals(MgrData.getInstance().getmMemberInfo().getUserNick()));
        // Saving only the nickname keeps the avatar the server already had, 0.png.
        assertEquals("0.png", MgrData.getInstance().getmMemberInfo().getPicture());
        GridView heads = form.findViewById(R.id.gv_amui_head);
        // Position 3 picks the fourth avatar. The item view comes from the adapter, so the click
        // listener receives a real row view.
        heads.performItemClick(heads.getAdapter().getView(3, null, heads), 3, 3);
        // The preview switches to head_3 at once, before anything is saved.
        assertEquals(R.mipmap.head_3, resId(form.findViewById(R.id.iv_amui_head)));
        form.findViewById(R.id.btn_amui_submit).performClick();
        // Position 3 is saved as 3.jpg, and the Saved toast follows the save.
        waitFor("avatar saved", () -> "3.jpg".equals(MgrData.getInstance().getmMemberInfo().getPicture()));
        assertEquals("Saved", toastText());

        form.findViewById(R.id.rl_head_back).performClick();
        // The back control finishes the form instead of starting another screen.
        assertTrue(form.isFinishing());
        main.findViewById(R.id.id_tab_my).performClick();
        waitFor("profile", () -> texts(main).contains("Ana Lima"));
        assertEquals(R.mipmap.head_3, resId(main.findViewById(R.id.iv_fm_vip_head)));
    }
}
