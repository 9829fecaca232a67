/*
 * Drives the AI chat under the AI tab as a signed-in user, reusing StartJobsTest's sign-in,
 * launch, shown and until helpers and Host's text reading. A question goes in through a bottom
 * sheet: ask taps the input row, fills the sheet's field and fires its editor action, and bubbles
 * counts the message list's adapter items. Everything runs in one test because later steps reopen
 * the chat created by the first questions. The unreachable server address is undone in finally by
 * Host.server().
 */
package com.melmetro.southernfarmers.ui.ai.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.melmetro.southernfarmers.Host;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.ui.MainActivity;
import com.melmetro.southernfarmers.ui.StartJobsTest;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * AI chat job: the farming assistant under the post/AI tab, against the replacement server's AI calls.
 */
@RunWith(RobolectricTestRunner.class)
public class AIJobsTest {
    /**
     * Shown both when the server refuses a question and when it cannot be reached; later steps
     * also check that it is absent.
     */
    private static final String APOLOGY = "抱歉，似乎没接收到你的消息，请稍后重试。";

    @BeforeClass
    public static void server() {
        Host.server();
    }

    @Before
    public void clicks() {
        Host.enableClicks();
    }

    /** Taps the input row, types the question into the sheet and presses Enter. */
    private static void ask(View chat, String question) {
        // The first run lets earlier replies settle. The second gives the sheet time to show, so
        // the latest dialog is the input sheet.
        Host.run(100);
        chat.findViewById(R.id.ai_et).performClick();
        Host.run(200);
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_input);
        input.setText(question);
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static int bubbles(View chat) {
        // Counts adapter items, so bubbles not yet laid out still count: two questions with their
        // two answers give 4.
        return ((RecyclerView) chat.findViewById(R.id.rv_messages)).getAdapter().getItemCount();
    }

    @Test
    public void twoQuestionsInOneChatThenReopenedFromTheList() {
        StartJobsTest.signIn("13800000001");
        MainActivity main = StartJobsTest.launch();
        main.findViewById(R.id.tvAI).performClick();
        Host.run(300);
        AlertDialog mode = (AlertDialog) ShadowDialog.getLatestDialog();
        // A signed-in user picking item 1 gets the AI chat fragment, where a guest would be sent
        // to login.
        mode.getListView().performItemClick(mode.getListView().getChildAt(1), 1, 1);
        Host.run(300);
        assertEquals(AIFragment.class, StartJobsTest.shown(main).getClass());
        View chat = StartJobsTest.shown(main).getView();
        chat.findViewById(R.id.ai_addIV).performClick();
        assertEquals("新对话", ((TextView) chat.findViewById(R.id.ai_chat_title)).getText().toString());

        ask(chat, "水稻秧苗发黄怎么办");
        StartJobsTest.until(() -> Host.texts(main).toString().contains("合理密植，前期浅水促分蘖"), 10000);
        List<String> texts = Host.texts(main);
        assertTrue(texts.contains("水稻秧苗发黄怎么办"));
        assertTrue(texts.toString().contains("问题是“水稻秧苗发黄怎么办”。涉及的主题：水稻。"));
        ask(chat, "有虫害怎么防治");
        StartJobsTest.until(() -> Host.texts(main).toString().contains("选用抗病品种"), 10000);
        // The second answer mentions one earlier question, so both questions were answered in the
        // same chat.
        assertTrue(Host.texts(main).toString().contains("结合本次对话前面的1个问题一起考虑"));
        assertEquals(4, bubbles(chat));

        // An empty question: the server refuses it and the apology bubble follows.
        ask(chat, "");
        StartJobsTest.until(() -> Host.texts(main).contains(APOLOGY), 10000);
        assertTrue(Host.texts(main).contains(APOLOGY));

        // A new chat, then the first one again from the list.
        chat.findViewById(R.id.ai_addIV).performClick();
        // A new chat empties the list at once, before any server call.
        assertEquals(0, bubbles(chat));
        Host.run(100);
        chat.findViewById(R.id.ai_menuIV).performClick();
        View item = null;
        long end = System.currentTimeMillis() + 10000;
        while (item == null && System.currentTimeMillis() < end) {
            Host.run(100);
            // The chat list opens in a window of its own, so every window root is searched for
            // rv_menu, retrying for up to 10 s while the list loads. The row is picked by its
            // title, which is the chat's first question, as checked after it opens.
            for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
                RecyclerView menu = root.findViewById(R.id.rv_menu);
                for (int i = 0; menu != null && i < menu.getChildCount(); i++) {
                    TextView title = menu.getChildAt(i).findViewById(R.id.tv_item);
                    if (title.getText().toString().equals("水稻秧苗发黄怎么办")) {
                        item = menu.getChildAt(i);
                    }
                }
            }
        }
        item.performClick();
        // The reopened chat holds the two questions and their answers but not the refused empty
        // question, as the apology check below confirms.
        StartJobsTest.until(() -> bubbles(chat) == 4, 10000);
        assertEquals(4, bubbles(chat));
        assertEquals("水稻秧苗发黄怎么办", ((TextView) chat.findViewById(R.id.ai_chat_title)).getText().toString());
        assertTrue(Host.texts(main).contains("有虫害怎么防治"));
        assertFalse(Host.texts(main).contains(APOLOGY));

        // The server cannot be reached: the apology bubble.
        System.setProperty("southernfarmers.server", "http://127.0.0.1:1");
        try {
            ask(chat, "小麦什么时候追肥");
            StartJobsTest.until(() -> Host.texts(main).contains(APOLOGY), 20000);
            assertTrue(Host.texts(main).contains(APOLOGY));
        } finally {
            Host.server();
        }
    }
}
