/*
 * Tests the home chat tab against the test server. It covers preset and typed questions streaming
 * their full answers, the chat count going down, and the exchange being saved in MgrData. It also
 * checks that a question typed while the chat service is unbound is sent once it binds, and that a
 * preset tapped mid-answer is refused. The last two tests cover empty input, having no chats left,
 * and a disabled account being sent back to login. openHome waits for member info and the preset
 * questions before a test types anything.
 */
package com.pritenor.brgpt.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.bean.ChatData;
import com.pritenor.brgpt.mgr.MgrData;
import com.pritenor.brgpt.net.ApiConfig;
import com.pritenor.brgpt.ui.LoginActivity;
import com.pritenor.brgpt.ui.MainActivity;
import com.pritenor.brgpt.ui.dlg.DlgRechargeTip;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

public class HomeFragmentTest extends AppTest {

    /** Frames follow the clock, so the waiting row's endless spin can't keep idle() busy. */
    @Before
    public void framesFollowClock() {
        ShadowChoreographer.setPaused(true);
    }

    private static MainActivity openHome() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The wait needs both member info and the preset texts, so no question is sent before the
        // tab has its data.
        waitWhileTimePasses("member info and the common questions", () -> MgrData.getInstance().getmMemberInfo() != null
                && texts(main).contains("Write a short poem about the sea"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the user reads before typing
        return main;
    }

    private static void ask(MainActivity main, String question) {
        ((EditText) main.findViewById(R.id.edt_f_home_common_problem)).setText(question);
        main.findViewById(R.id.btn_f_home_send).performClick();
    }

    @Test
    public void commonQuestionAndTypedQuestionStreamInFull() {
        loginVisitor("home-1");
        MainActivity main = openHome();
        RecyclerView list = main.findViewById(R.id.rcv_f_home);
        // The visitor starts with five home chats.
        assertEquals(5, chatsLeft(ApiConfig.HOME_GPT_ID));
        // The row at position 1 is the sea poem preset; its answer must show in full.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitWhileTimePasses("the preset answer", () -> texts(list).contains(
                "Blue waves roll in, the tide sings low; the sea keeps secrets only sailors know."));

        ask(main, "How are you?");
        String answer = "Home here. You wrote: \"How are you?\". This is the stand-in server's answer.";
        waitWhileTimePasses("the streamed answer", () -> texts(list).contains(answer));
        // After the preset and the typed question together, exactly one chat has been used.
        waitWhileTimePasses("the count to go down", () -> chatsLeft(ApiConfig.HOME_GPT_ID) == 4);
        List<ChatData> saved = MgrData.getInstance().getmConversationHome().get(ApiConfig.HOME_PLATE_ID);
        // The last two saved entries are the typed question followed by its answer.
        assertEquals("How are you?", saved.get(saved.size() - 2).getMessageContent());
        assertEquals(answer, saved.get(saved.size() - 1).getMessageContent());
    }

    @Test
    public void questionWaitsForTheServiceAndPresetsWaitForTheAnswer() {
        loginVisitor("home-4");
        MainActivity main = openHome();
        RecyclerView list = main.findViewById(R.id.rcv_f_home);
        int presets = list.getAdapter().getItemCount();
        // Asked while the chat service is not bound: the question goes once it is.
        ServiceConnection connection = chatConnection(HomeFragment.class);
        // Calling the fragment's connection by hand simulates the service dropping and coming back
        // around the send.
        connection.onServiceDisconnected(null);
        ask(main, "How are you?");
        connection.onServiceConnected(null, chatBinder);

        // A common question tapped once the answer has begun waits for the answer.
        long end = System.currentTimeMillis() + 10000;
        // The loop stops as soon as three rows are added, while the answer is still streaming, and
        // gives up after 10 s of real time.
        while (list.getAdapter().getItemCount() != presets + 3 && System.currentTimeMillis() < end) { // the question, the answer, a blank row
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(1)); // the socket's tasks run on the clock
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask(); // the answer's frames one at a time
            }
        }
        // Tapping the preset while the answer streams must only toast the wait message.
        list.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals(main.getString(R.string.sendding_wait), toastText());
        String answer = "Home here. You wrote: \"How are you?\". This is the stand-in server's answer.";
        waitWhileTimePasses("the streamed answer", () -> texts(list).contains(answer));
        // Once the answer ends, the blank row is gone and the refused preset added no rows,
        // leaving presets + 2.
        assertEquals(presets + 2, list.getAdapter().getItemCount());
    }

    @Test
    public void emptyInputAndNoChatsLeft() {
        String token = loginVisitor("home-2");
        // With zero chats given, a real question opens the recharge dialog.
        server.setGiveTimes(token, ApiConfig.HOME_GPT_ID, 0);
        MainActivity main = openHome();
        ask(main, "");
        // An empty question is refused with a toast before any chat count check.
        assertEquals(main.getString(R.string.chat_ai_hit), toastText());

        ask(main, "Hello");
        assertTrue(texts(latest(DlgRechargeTip.class)).contains(main.getString(R.string.recharge_guide_tip)));
        // The refused question stays in the input box.
        assertEquals("Hello", ((EditText) main.findViewById(R.id.edt_f_home_common_problem)).getText().toString());
    }

    @Test
    public void disabledAccountIsRefusedAndSentToLogin() {
        String token = loginVisitor("home-3");
        MainActivity main = openHome();
        // The account is disabled only after the tab has loaded, so the refusal comes with the
        // chat answer.
        server.setMemberStatus(token, 0);
        ask(main, "Hello");
        RecyclerView list = main.findViewById(R.id.rcv_f_home);
        waitWhileTimePasses("the refusal", () -> texts(list).contains("This account is disabled."));
        // The one-element array lets the lambda hand back the intent it found, since a lambda can
        // only capture effectively final locals.
        Intent[] next = {null};
        waitWhileTimePasses("back to login", () -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
        // Being sent to login also clears the stored login data.
        assertNull(MgrData.getInstance().getLoginData());
    }
}
