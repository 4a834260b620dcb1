/*
 * Follows a template from the create tab to a finished answer. It picks the first template, fills
 * ChatGenerateActivity's form, and sees out-of-range word counts refused with a toast. It then
 * generates with a valid count and reads the streamed answer in ChatAiActivity. It also checks
 * that the visitor's remaining chats for GPT_35 drop from 5 to 4, and that rebuilding the create
 * tab's view leaves one item decoration on its list.
 */
package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.ui.fragment.CreateFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;

public class ChatGenerateActivityTest extends AppTest {
    /**
     * Key passed to chatsLeft. A fresh visitor has 5 chats for it, and 4 after one generated
     * answer.
     */
    private static final String GPT_35 = "571333574863622144";

    @Test
    public void templateFilledSendsPromptAndShowsStreamedAnswer() {
        loginVisitor("create-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("member info", () -> MgrData.getInstance().getmMemberInfo() != null);
        assertEquals(5, chatsLeft(GPT_35));
        main.findViewById(R.id.id_tab_create).performClick();
        waitFor("create tab", () -> texts(main).contains("Email writer"));
        assertTrue(texts(main).containsAll(Arrays.asList("Story maker", "Product text")));

        RecyclerView list = main.findViewById(R.id.rcv_fc);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent generate = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatGenerateActivity.class.getName(), generate.getComponent().getClassName());

        ChatGenerateActivity form = Robolectric.buildActivity(ChatGenerateActivity.class, generate).setup().get();
        assertTrue(texts(form).contains("Email writer"));
        EditText num = form.findViewById(R.id.edt_aco_input_num);
        EditText tip = form.findViewById(R.id.edt_aco_tip);
        assertEquals("Word count (up to 300)", num.getHint().toString());
        assertEquals("What should the email say?", tip.getHint().toString());
        // 400 is above the 300 limit shown in the hint, so generating is refused with a toast and
        // starts nothing.
        num.setText("400");
        tip.setText("Ask Ana for the report");
        form.findViewById(R.id.btn_aco_generate).performClick();
        assertEquals("The word count is out of range", toastText());
        // This value does not fit in an int, yet it must get the same out-of-range toast as 400.
        num.setText("99999999999");
        form.findViewById(R.id.btn_aco_generate).performClick();
        assertEquals("The word count is out of range", toastText());
        num.setText("50");
        form.findViewById(R.id.btn_aco_generate).performClick();
        Intent chat = shadowOf(form).getNextStartedActivity();
        assertEquals(ChatAiActivity.class.getName(), chat.getComponent().getClassName());

        ShadowChoreographer.setPaused(true); // see AppTest.waitWhileTimePasses
        Activity ai = Robolectric.buildActivity(ChatAiActivity.class, chat).setup().get();
        // The form joins the tip, a comma, "word count:" and the number, so a count of 50 gives
        // this prompt.
        String prompt = "Ask Ana for the report,word count:50";
        String answer = "Email writer here. You wrote: \"" + prompt + "\". This is the stand-in server's answer.";
        waitWhileTimePasses("streamed answer", () -> texts(ai).contains(answer));
        assertEquals(Arrays.asList(prompt, answer), ChatAiActivityTest.rows(ai));
        // The remaining count is refreshed after the answer arrives, so it is polled on its own.
        waitWhileTimePasses("count refreshed", () -> chatsLeft(GPT_35) == 4);

        // The tab's view made again keeps one spacing between the templates.
        FragmentManager fragments = main.getSupportFragmentManager();
        Fragment create = fragments.getFragments().stream().filter(f -> f instanceof CreateFragment).findFirst().get();
        // Detaching and then attaching destroys and rebuilds the fragment's view, so its list
        // setup runs a second time. The assertion checks that the decoration count stays at 1.
        fragments.beginTransaction().detach(create).commitNow();
        fragments.beginTransaction().attach(create).commitNow();
        assertEquals(1, ((RecyclerView) create.getView().findViewById(R.id.rcv_fc)).getItemDecorationCount());
    }
}
