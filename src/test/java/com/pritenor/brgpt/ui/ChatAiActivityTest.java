package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrData;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ChatAiActivityTest extends AppTest {

    @Test
    public void assistantChatStreamsKeepsHistoryAndCopies() throws Exception {
        loginVisitor("ai-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("member info", () -> MgrData.getInstance().getmMemberInfo() != null);
        main.findViewById(R.id.id_tab_ai).performClick();
        waitFor("ai tab", () -> texts(main).contains("Travel guide"));
        assertTrue(texts(main).contains("Plans trips and suggests places to visit."));
        ((RecyclerView) main.findViewById(R.id.rcv_fa)).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatAiActivity.class.getName(), open.getComponent().getClassName());

        // The user types once the history request has answered (a message sent before that is wiped
        // by the reload): requests run on one thread the test can wait for.
        ExecutorService io = Executors.newSingleThreadExecutor();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io));
        ShadowChoreographer.setPaused(true);
        ActivityController<ChatAiActivity> first = Robolectric.buildActivity(ChatAiActivity.class, open).setup();
        ChatAiActivity chat = first.get();
        io.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(chat).contains("Travel guide"));
        String answer = send(chat, "Plan a day in Rio");
        String second = send(chat, "And in Salvador?");
        List<String> talk = Arrays.asList("Plan a day in Rio", answer, "And in Salvador?", second);
        assertEquals(talk, rows(chat));

        row(chat, 1).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(answer, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", toastText());

        first.pause().stop().destroy();
        ChatAiActivity again = Robolectric.buildActivity(ChatAiActivity.class, open).setup().get();
        RecyclerView history = again.findViewById(R.id.lv_aca_chat);
        waitWhileTimePasses("history", () -> history.getAdapter().getItemCount() == talk.size());
        assertEquals(talk, rows(again));
        io.shutdown();
    }

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** Types and sends a message; returns the answer once it shows in full. */
    private static String send(ChatAiActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.edt_aca_input)).setText(message);
        chat.findViewById(R.id.btn_aca_send).performClick();
        String answer = "Travel guide here. You wrote: \"" + message + "\". This is the stand-in server's answer.";
        waitWhileTimePasses("streamed answer", () -> texts(chat).contains(answer));
        return answer;
    }

    /** The texts of every chat row, each scrolled into view in turn. */
    static List<String> rows(Activity chat) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) chat.findViewById(R.id.lv_aca_chat)).getAdapter().getItemCount(); i++) {
            out.addAll(texts(row(chat, i)));
        }
        return out;
    }

    private static View row(Activity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.lv_aca_chat);
        list.scrollToPosition(position);
        waitWhileTimePasses("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
