/*
 * Drives the assistant chat end to end. It logs in as a visitor, opens MainActivity's AI tab,
 * picks the first assistant, then sends two messages in ChatAiActivity and waits for each streamed
 * answer. It then checks that a long press copies an answer and that a fresh ChatAiActivity
 * reloads the same four rows from history. It also checks that a message sent while the chat
 * service is disconnected goes out once the service reconnects. rows is also used by
 * ChatGenerateActivityTest to read chat rows.
 */
package com.pritenor.brgpt.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pritenor.brgpt.AppTest;
import com.pritenor.brgpt.R;
import com.pritenor.brgpt.mgr.MgrData;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ChatAiActivityTest extends AppTest {

    @Test
    public void assistantChatStreamsKeepsHistoryAndCopies() throws Exception {
        loginVisitor("ai-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The AI tab needs the member info, so waitFor polls until MgrData holds it.
        waitFor("member info", () -> MgrData.getInstance().getmMemberInfo() != null);
        main.findViewById(R.id.id_tab_ai).performClick();
        waitFor("ai tab", () -> texts(main).contains("Travel guide"));
        assertTrue(texts(main).contains("Plans trips and suggests places to visit."));
        ((RecyclerView) main.findViewById(R.id.rcv_fa)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent instead of launching it, so the test builds
        // ChatAiActivity itself from that intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatAiActivity.class.getName(), open.getComponent().getClassName());

        // The user reads the screen for a second before typing, so the history request has answered
        // (a message sent before that is wiped by the reload).
        ShadowChoreographer.setPaused(true);
        // The controller is kept so this screen can later be paused, stopped and destroyed before
        // the history check.
        ActivityController<ChatAiActivity> first = Robolectric.buildActivity(ChatAiActivity.class, open).setup();
        ChatAiActivity chat = first.get();
        // The deadline is one second from now, and waitWhileTimePasses lets time run until the
        // clock passes it.
        long read = System.currentTimeMillis() + 1000;
        waitWhileTimePasses("the history", () -> System.currentTimeMillis() > read);
        assertTrue(texts(chat).contains("Travel guide"));
        String answer = send(chat, "Plan a day in Rio");
        String second = send(chat, "And in Salvador?");
        // Each message is followed by its answer, giving four rows in this order.
        List<String> talk = Arrays.asList("Plan a day in Rio", answer, "And in Salvador?", second);
        assertEquals(talk, rows(chat));

        // Row 1 is the first answer, so the long press must put exactly that text on the clipboard
        // and show the Copied toast.
        row(chat, 1).performLongClick();
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(answer, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Copied", toastText());

        // The first screen is torn down before the second is built, so the rows the second shows
        // must come from reloaded history and not from the old screen's views.
        first.pause().stop().destroy();
        ChatAiActivity again = Robolectric.buildActivity(ChatAiActivity.class, open).setup().get();
        RecyclerView history = again.findViewById(R.id.lv_aca_chat);
        // Waits until the reloaded adapter holds exactly the four rows before comparing their
        // texts.
        waitWhileTimePasses("history", () -> history.getAdapter().getItemCount() == talk.size());
        assertEquals(talk, rows(again));

        // Sent while the chat service is not bound: the message goes once it is.
        ServiceConnection connection = chatConnection(ChatAiActivity.class);
        // Calling the connection's callbacks by hand makes the service drop, and later return with
        // AppTest's chatBinder.
        connection.onServiceDisconnected(null);
        ((EditText) again.findViewById(R.id.edt_aca_input)).setText("Thanks");
        again.findViewById(R.id.btn_aca_send).performClick();
        // The message is sent only after this reconnect, so the wait below fails if the click's
        // message was dropped.
        connection.onServiceConnected(null, chatBinder);
        waitWhileTimePasses("the answer", () -> texts(again).contains("Travel guide here. You wrote: \"Thanks\". This is the stand-in server's answer."));
    }

    /** Types and sends a message; returns the answer once it shows in full. */
    private static String send(ChatAiActivity chat, String message) {
        ((EditText) chat.findViewById(R.id.edt_aca_input)).setText(message);
        chat.findViewById(R.id.btn_aca_send).performClick();
        // The server echoes the message inside this fixed sentence, so the full answer can be
        // predicted. For "Thanks", it is the text waited for above.
        String answer = "Travel guide here. You wrote: \"" + message + "\". This is the stand-in server's answer.";
        waitWhileTimePasses("streamed answer", () -> texts(chat).contains(answer));
        return answer;
    }

    /** The texts of every chat row, each scrolled into view in turn. */
    static List<String> rows(Activity chat) {
        // The item count is read again on each pass. row scrolls each position into view, because
        // a RecyclerView keeps view holders only for rows on screen.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < ((RecyclerView) chat.findViewById(R.id.lv_aca_chat)).getAdapter().getItemCount(); i++) {
            out.addAll(texts(row(chat, i)));
        }
        return out;
    }

    private static View row(Activity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.lv_aca_chat);
        list.scrollToPosition(position);
        // scrollToPosition lays the row out on a later frame, so its holder appears only after
        // time passes.
        waitWhileTimePasses("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
