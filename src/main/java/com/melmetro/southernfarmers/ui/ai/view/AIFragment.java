/*
 * Runs an AI chat screen. It has a RecyclerView of Message items fed by ChatAdapter, an
 * empty-state panel, a bottom-sheet input and a popup list of past chats. The menu icon fetches
 * the chat list with OkHttp and Gson. Picking an entry clears the list and loads that chat's
 * history by its chat number. Sending text appends the user message and streams the reply through
 * StreamingHttpClient; each chunk's chat number is stored in mCurrentChatNo, so later questions
 * continue that chat. OkHttp callbacks run off the main thread, so view work is handed to
 * ThreadUtils.runOnUiThread, while isAtBottom decides whether streamed updates follow the bottom.
 */
package com.melmetro.southernfarmers.ui.ai.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.LayoutManager;

import com.calnorio.library.utils.ThreadUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.melmetro.lib.voice.TimeUtils;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.MenuAdapter;
import com.melmetro.southernfarmers.ai.CharHistoryBean;
import com.melmetro.southernfarmers.ai.ChatAdapter;
import com.melmetro.southernfarmers.ai.ChatListBean;
import com.melmetro.southernfarmers.ai.Message;
import com.melmetro.southernfarmers.api.HttpLongConnection;
import com.melmetro.southernfarmers.api.StreamingHttpClient;
import com.melmetro.southernfarmers.base.BaseFragment;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.io.EOFException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class AIFragment extends BaseFragment implements HttpLongConnection.WebSocketCallback {
    @BindView(R.id.ai_send)
    ImageView aiSend;
    @BindView(R.id.ai_et)
    TextView aiEt;
    @BindView(R.id.ai_addIV)
    ImageView aiAddIV;
    @BindView(R.id.ai_menuIV)
    ImageView aiMenuIV;

    /**
     * Backing list shared by reference with ChatAdapter; every add or clear must be followed by an
     * adapter notify call, or the RecyclerView shows stale rows.
     */
    private List<Message> messages = new ArrayList<>();
    @BindView(R.id.ai_content_Iv)
    ImageView aiContentIv;
    @BindView(R.id.ai_llall)
    LinearLayout aiLlall;
    @BindView(R.id.chatTitle)
    TextView chatTitle;
    @BindView(R.id.ai_content_title)
    TextView aiContentTitle;
    @BindView(R.id.ai_content_message)
    TextView aiContentMessage;
    @BindView(R.id.ai_content)
    LinearLayout aiContent;
    @BindView(R.id.rv_messages)
    RecyclerView rvMessages;
    private ChatAdapter adapter;
    /**
     * Sent as pageSize with pageNo fixed at 1, so the whole chat list is asked for in a single
     * page.
     */
    private int pageSize = 10000; // 每页条数
    private LinearLayoutManager layoutManager;
    boolean showRed;
    /**
     * Read once when the fragment object is constructed; it goes into the query and the X-User-Id
     * header of all three requests below.
     */
    private String userId=UserSessionManager.getInstance().getUserId(); // 用户ID
    private PopupWindow popupWindow;
    /**
     * Empty until a chat is picked from the menu or a streamed chunk reports its chatNo; setEdit
     * sends it as chatNo with each question.
     */
    private String mCurrentChatNo="";
    private boolean isScrolling = false; // 标记列表是否正在滚动
    /**
     * Starts true, so the first streamed reply follows the bottom before any scroll event has been
     * seen.
     */
    private boolean isAtBottom = true;   // 标记是否在底部
    public AIFragment() {
    }
    public AIFragment(boolean showRed) {
        this.showRed = showRed;
    }
    public static AIFragment newInstance(boolean showRed) {
        return new AIFragment(showRed);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_aiactivity;
    }


    @Override
    public void initView() {
        // 初始化 RecyclerView
        layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false; // 禁用预测性动画以减少重测量
            }
        };
        rvMessages.setLayoutManager(layoutManager);
        adapter = new ChatAdapter(messages);
        rvMessages.setAdapter(adapter);
        rvMessages.setItemViewCacheSize(20); // 缓存更多项，减少重绘
        rvMessages.setDrawingCacheEnabled(true);
        rvMessages.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // 监听滚动状态
        rvMessages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any state other than idle, dragging or settling, counts as scrolling.
                isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                checkIfAtBottom(recyclerView);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                checkIfAtBottom(recyclerView);
            }
        });
    }

    /**
     * 判断是否滚动到底部
     */
    private void checkIfAtBottom(RecyclerView recyclerView) {
        // Any case where the position cannot be measured, including an empty list, counts as not
        // at bottom, so streamed updates stop auto-scrolling.
        if (recyclerView == null || recyclerView.getAdapter() == null) {
            isAtBottom = false;
            return;
        }

        LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            isAtBottom = false;
            return;
        }

        LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
        int itemCount = manager.getItemCount();
        if (itemCount == 0) {
            isAtBottom = false;
            return;
        }

        // Only the last adapter position can qualify; if any earlier item is the last visible one,
        // the user has scrolled up.
        int lastVisiblePosition = manager.findLastVisibleItemPosition();
        int lastCompletePosition = itemCount - 1;

        // 只有当最后一个Item可见且位于列表底部时，才认为在底部
        if (lastVisiblePosition == lastCompletePosition) {
            View lastItem = manager.findViewByPosition(lastCompletePosition);
            if (lastItem != null) {
                // 检查最后一个Item是否完全显示在视图底部
                int recyclerHeight = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                // Example: height 1200, padding 0; a last item ending at 1280 passes (1280 <=
                // 1300), one ending at 1320 does not, so a reply growing slightly past the edge
                // still counts as at bottom.
                isAtBottom = lastItem.getBottom() <= recyclerHeight + 100; // 增加100px容差
            } else {
                // 如果拿不到最后一个Item的视图，检查它是否完全可见
                int lastCompletelyVisible = manager.findLastCompletelyVisibleItemPosition();
                // Fallback when the last view is not attached: at bottom only if that item is
                // fully visible.
                isAtBottom = lastCompletelyVisible == lastCompletePosition;
            }
        } else {
            isAtBottom = false;
        }
    }

    @OnClick({R.id.ai_send, R.id.ai_et, R.id.ai_addIV, R.id.ai_menuIV})
    public void onClick(View view) {
        // The send icon and the text field both just open the input sheet; the question is sent
        // only when Enter is pressed there.
        switch (view.getId()) {
            case R.id.ai_send:
                showBottomInputDialog();
                break;
            case R.id.ai_et:
                showBottomInputDialog();
                break;
            case R.id.ai_addIV:
                // 清空消息列表并开始新的对话
                messages.clear();
                adapter.notifyDataSetChanged();
                isDisplayed(1);
                chatTitle.setText("新对话");
                break;
            case R.id.ai_menuIV:
                getChatList(aiMenuIV,pageSize);
                break;
        }
    }
    /**
     * Creates a fresh BottomSheetDialog each time; Enter in its EditText sends via setEdit and
     * closes the sheet.
     */
    private void showBottomInputDialog() {
        // 1. 创建底部弹窗
        BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View dialogView = getLayoutInflater().inflate(R.layout.bottom_input_dialog, null);
        dialog.setContentView(dialogView);

        // 2. 获取弹窗中的EditText
        EditText etInput = dialogView.findViewById(R.id.et_input);
        dialog.show();

        // 3. 键盘弹出时上移输入框
        etInput.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Keyboard height is the root height minus the bottom of the visible frame; e.g. root
            // 2000 and r.bottom 1200 give 800, so the field moves up by 740 px.
            Rect r = new Rect();
            etInput.getWindowVisibleDisplayFrame(r);
            int screenHeight = etInput.getRootView().getHeight(); // 根视图总高度
            int keyboardHeight = screenHeight - r.bottom; // 计算键盘高度

            // Gaps of 100 px or less are ignored, so the field is not shifted when no keyboard is
            // up.
            if (keyboardHeight > 100) { // 键盘弹出，不可见高度>100
                // 弹窗上移，避免遮挡输入框
                etInput.setTranslationY(-keyboardHeight + 60);
            }
        });

        // 4. 添加Enter键监听
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            // 判断是否按下Enter键（两种方式兼容所有机型）
            boolean isEnterPressed = actionId == EditorInfo.IME_ACTION_DONE
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER);


            if (isEnterPressed) {
                // 调用封装好的发送方法
                setEdit(etInput);

                // 关闭弹窗
                dialog.dismiss();
                return true; // 消费事件，防止重复触发
            }
            return false; // 未处理，继续执行默认逻辑
        });

        // 5. 延迟激活键盘
        etInput.postDelayed(() -> {
            etInput.requestFocus(); // 主动获取焦点
            InputMethodManager imm = (InputMethodManager) requireActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(etInput, InputMethodManager.SHOW_IMPLICIT); // 主动弹出键盘
        }, 100); // 延迟100ms，确保弹窗渲染完成
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void hideKeyboard(EditText etMessage) {
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etMessage.getWindowToken(), 0);
    }

    // 清除EditText的焦点
    private void clearFocus(EditText etMessage) {
        if (etMessage.isFocused()) {
            etMessage.clearFocus();
        }
    }
    /**
     * 0 shows the message list and hides the empty-state views; any other value does the reverse.
     * Posted through ThreadUtils so network callbacks can call it.
     */
    private void isDisplayed(int count){
        ThreadUtils.runOnUiThread(() -> {
            if (count == 0) {
                // 已选择对话
                aiContentIv.setVisibility(View.GONE);
                aiContentMessage.setVisibility(View.GONE);
                aiContentTitle.setVisibility(View.GONE);
                rvMessages.setVisibility(View.VISIBLE);
            } else {
                // 未选择对话
                aiContentIv.setVisibility(View.VISIBLE);
                aiContentMessage.setVisibility(View.VISIBLE);
                aiContentTitle.setVisibility(View.VISIBLE);
                rvMessages.setVisibility(View.GONE);
            }
        });
    }
    /**
     * Builds a new PopupWindow of past chats under the anchor view each time the list arrives; it
     * is kept in a field so the item click can dismiss it.
     */
    private void setMenuList(View view, List<ChatListBean.DataBean.ListBean> listBean) {
        // 创建 PopupWindow 并加载内容布局
        View overlayView = LayoutInflater.from(getContext()).inflate(R.layout.menu_overlay, null);
        RecyclerView recyclerViewMenu = overlayView.findViewById(R.id.rv_menu);

        // 设置 RecyclerView
        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        MenuAdapter menuAdapter = new MenuAdapter(listBean);
        recyclerViewMenu.setAdapter(menuAdapter);

        // 创建 PopupWindow
        popupWindow = new PopupWindow(
                overlayView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                true
        );

        // 设置 PopupWindow 的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 显示 PopupWindow
        // 将 20dp 转换为像素值
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());


        // Converts 20 dp to pixels for the current density, e.g. 20 dp at density 3.0 is 60 px.
        popupWindow.showAsDropDown(view, 0, pixels); // 显示在 view 的下方，并向下偏移 20dp

        // 点击外部关闭 PopupWindow
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        // 设置点击事件
        menuAdapter.setOnItemClickListener((position,listBeans)->{
            ThreadUtils.runOnUiThread(() -> {
                // The title changes only for a non-null, non-empty chat title; otherwise the
                // previous title stays.
                if(listBeans.get(position).getChatTitle()!=null&&!listBeans.get(position).getChatTitle().isEmpty()){
                    // 更新对话标题
                    chatTitle.setText(listBeans.get(position).getChatTitle());
                }
                // 点击事件
                Log.d("ChatList", "点击的Item内容:\n" + new Gson().toJson(listBeans.get(position)));
                // 如果点击的是对话列表中的某一项，就获取对应的对话
                isDisplayed(0);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clearing before getCharNo keeps the old chat's rows from mixing with the
                        // history that is loaded next.
                        messages.clear();
                        adapter.notifyDataSetChanged();
                    }
                });
                // getCharNo also sets mCurrentChatNo, so the next question goes to the chosen
                // chat.
                getCharNo(listBeans.get(position).getChatNo());
                // 关闭 PopupWindow
                popupWindow.dismiss();

            });

        });
    }


    /**
     * 获取对话列表
     * @param view
     * @param pageSize
     */
    private void getChatList(View view, int pageSize) {
        // 定义请求参数
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("pageNo", 1);
            paramsJson.put("pageSize", pageSize);
            paramsJson.put("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
            // Without all three parameters no request is sent.
            return; // 如果发生异常，直接返回
        }

        // 构造带查询参数的 URL
        String baseUrl = "http://ai-chat.example:18800/user/aiChat/chatList";
        String urlWithParams = buildUrlWithQueryParams(baseUrl, paramsJson);

        // 创建 OkHttp 客户端
        OkHttpClient client = new OkHttpClient();

        // 构造 GET 请求
        Request request = new Request.Builder()
                .url(urlWithParams)
                .get() // 使用 GET 方法
                .addHeader("X-User-Id",userId)
                .build();

        // 发送异步 GET 请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Failures are only logged; the user sees no popup and no message.
                e.printStackTrace();

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    String responseBody = response.body().string();
                    if (responseBody != null) {
                        // Gson maps the body onto ChatListBean; its data and list must be present
                        // or getList fails inside the UI runnable.
                        ChatListBean chatListBean = new Gson().fromJson(responseBody, ChatListBean.class);
                        ThreadUtils.runOnUiThread(() -> {
                                  isDisplayed(1);
                                setMenuList(view, chatListBean.getData().getList());
                        });

                    }
                } else {
                    System.err.println("Request failed: " + response.code());
                    response.close();
                }
            }
        });
    }

    /**
     * Loads one chat's history and appends each entry in server order. Role "user" becomes a
     * question bubble and "assistant" an answer bubble; entries with any other role are skipped.
     */
    private void getCharNo(String chatNo) {
       // Set before the request, so later questions target this chat even if loading the history
       // fails.
       mCurrentChatNo=chatNo;
        String baseUrl = "http://ai-chat.example:18800/user/aiChat/chatHistory/";
        String completeUrl = baseUrl + chatNo; // 将 chatNo 直接附加到 URL 中

        // 创建 OkHttp 客户端
        OkHttpClient client = new OkHttpClient();

        // 构造 GET 请求
        Request request = new Request.Builder()
                .url(completeUrl)
                .get() // 使用 GET 方法
                .addHeader("X-User-Id",userId)
                .build();

        // 发送异步 GET 请求
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    isDisplayed(0);
                    String responseBody = response.body().string();
                    Log.d("ChatHistory", "onResponse: "+responseBody);
                    CharHistoryBean charHistoryBean = new Gson().fromJson(responseBody, CharHistoryBean.class);
                    // Each entry posts its own UI runnable; they run in posting order, so the list
                    // keeps the server order.
                    for (int i = 0; i <charHistoryBean.getData().size(); i++) {
                        String role = charHistoryBean.getData().get(i).getRole();
                        // role must be non-null here, or equals throws on the callback thread and
                        // the remaining entries are not added.
                        if (role.equals("user")) {
                            int finalI = i;
                            ThreadUtils.runOnUiThread(() -> {
                                Message message=new Message(charHistoryBean.getData().get(finalI).getContent(),"",true,"");
                                messages.add(message);
                                rvMessages.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                rvMessages.setItemAnimator(null);
                                rvMessages.scrollToPosition(messages.size() - 1); // 滚动到底部
                            });

                        }else if (role.equals("assistant")){
                            int finalI = i;
                            ThreadUtils.runOnUiThread(() -> {
                                Message message=new Message("",charHistoryBean.getData().get(finalI).getContent(),false,"");
                                messages.add(message);
                                rvMessages.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                rvMessages.setItemAnimator(null);
                                rvMessages.scrollToPosition(messages.size() - 1); // 滚动到底部
                            });
                        }
                    }

                } else {
                    Log.e("+++++++++++++++++", "Request failed with code: " + response.code());
                    response.close();
                }
            }
        });
    }
    /**
     * Example: {pageNo:1, pageSize:10000, userId:"u1"} gives base +
     * "?pageNo=1&pageSize=10000&userId=u1", in the JSONObject's key iteration order; empty params
     * leave a trailing "?".
     */
    private static String buildUrlWithQueryParams(String baseUrl, JSONObject params) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        urlBuilder.append("?");

        Iterator<String> keys = params.keys();
        boolean isFirst = true;

        while (keys.hasNext()) {
            String key = keys.next();
            try {
                // isFirst changes only after a pair is written, so a key that fails to encode is
                // skipped without leaving a stray "&".
                if (!isFirst) {
                    urlBuilder.append("&");
                }
                // 对参数值进行 URL 编码，防止特殊字符问题
                String encodedValue = URLEncoder.encode(params.getString(key), StandardCharsets.UTF_8.toString());
                urlBuilder.append(URLEncoder.encode(key, StandardCharsets.UTF_8.toString()))
                        .append("=")
                        .append(encodedValue);
                isFirst = false;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return urlBuilder.toString();
    }
    /**
     * Appends the user's text as a question bubble, then streams the reply. The text is sent as
     * is, and the keyboard is hidden and the field cleared straight after the request starts.
     */
    private void setEdit(EditText etInput){
        // 获取用户输入的消息
        String userMessageContent = etInput.getText().toString();
        // 将用户的消息添加到消息列表
        Message userMessage = new Message(userMessageContent, "", true, "");
        messages.add(userMessage);
        // Notifying only the inserted row avoids rebinding the whole list for each question.
        adapter.notifyItemInserted(messages.size() - 1);
        rvMessages.scrollToPosition(messages.size() - 1); // 滚动到底部

        // 构建请求体
        JSONObject paramsJson = new JSONObject();
        try {
            paramsJson.put("chatNo",mCurrentChatNo);
            paramsJson.put("question", userMessageContent);
            paramsJson.put("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }

// 构造请求 URL
        String baseUrl = "http://ai-chat.example:18800/user/aiChat/streamOutput";
        String urlWithParams;

// 拼接参数到 URL
        try {
            // Only the question is URL-encoded here; chatNo and userId go in raw, and the same
            // values are also passed in paramsJson.
            urlWithParams = baseUrl + "?chatNo=" + mCurrentChatNo +
                    "&question=" + URLEncoder.encode(userMessageContent, "UTF-8") +
                    "&userId=" + userId;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the platform, so this wrap only satisfies the checked
            // exception.
            throw new RuntimeException(e);
        }
        Map<String,String> headers=new HashMap<String,String>();
        headers.put("X-User-Id",userId);
// 发送流式请求
        StreamingHttpClient streamingHttpClient = new StreamingHttpClient();

        Log.d("+++++++++++++++++", "fullUrl: " + urlWithParams);

        streamingHttpClient.postStreamingRequest(urlWithParams, paramsJson,headers, new StreamingHttpClient.StreamCallback() {
            // Per-request state kept by the callback: currentChatNo starts empty, so the first
            // chunk always adds a new bot bubble, and later chunks with the same chatNo update
            // that bubble.
            private String currentChatNo="";
            private final StringBuilder contentBuilder = new StringBuilder();
            private final StringBuilder finalContentBuilder = new StringBuilder();
            private final StringBuilder contentBuffer = new StringBuilder(); // 缓冲区
            private final StringBuilder finalContentBuffer = new StringBuilder(); // 缓冲区final
            private long lastUpdate = 0;
            @Override
            public void onDataReceived(String data) {
                Log.d("++++++++++", "接收到的数据..." + data);
                try {
                    // 解析 JSON
                    JSONObject jsonObject = new JSONObject(data.replaceFirst("^data:", ""));
                    String chatNo = jsonObject.getString("chatNo"); // 获取会话 ID
                    String reasoningContent = jsonObject.optString("reasoningContent", ""); // 获取 reasoningContent
                    String finalContent = jsonObject.optString("finalContent", ""); // 获取 finalContent
                    // 保存当前会话ID
                    mCurrentChatNo=chatNo;
                    // 更新 UI
                    ThreadUtils.runOnUiThread(() -> {
                        isDisplayed(0);
                        // 检查是否是新会话
                        if (!currentChatNo.equals(chatNo)) {
                            currentChatNo = chatNo;

                            // 清空所有内容构建器
                            contentBuilder.setLength(0);
                            finalContentBuilder.setLength(0);
                            // 创建新消息并添加到列表
                            Message botMessage = new Message("", "", false, TimeUtils.getCurrentTime());
                            messages.add(botMessage);
                            adapter.notifyItemInserted(messages.size() - 1);

                            // 强制滚动到底部（新消息）
                            scrollToBottom();
                        }

                        // 获取当前消息
                        Message currentBotMessage = messages.get(messages.size() - 1);

                        // 更新reasoningContent
                        if (!reasoningContent.isEmpty()) {
                            // Chunks are deltas: each one is appended and the full text so far is
                            // set on the message, e.g. "Hel" then "lo" shows "Hello".
                            contentBuilder.append(reasoningContent);
                            currentBotMessage.setReasoningContent(contentBuilder.toString());
                            adapter.notifyItemChanged(messages.size() - 1);
                        }

                        // 更新finalContent
                        if (!finalContent.isEmpty()) {
                            finalContentBuilder.append(finalContent);
                            currentBotMessage.setFinalContent(finalContentBuilder.toString());
                            adapter.notifyItemChanged(messages.size() - 1);
                        }
                        // 禁用动画
                        rvMessages.setItemAnimator(null);
                        // Posted so the scroll runs after the changed row is laid out, and only
                        // when the user was already at the bottom, so reading older messages is
                        // not interrupted.
                        rvMessages.postDelayed(() -> {
                            if (isAtBottom) {
                                scrollToBottom();
                            }
                        }, 0);
                    });
                } catch (JSONException e) {
                    Log.e("+++++++++++++++", "JSON解析错误", e);
                }
            }

            @Override
            public void onError(Throwable t) {

                Log.d("+++++++++++++++", "错误处理..." + t.getMessage());
                Log.d("+++++++++++++++", "错误处理...t = " + t);
                // Timeouts and EOF end the stream silently, leaving whatever text had arrived.
                if (t instanceof SocketTimeoutException) {
                    Log.w("+++++++++++++++", "网络超时，忽略处理");
                    return;
                }

                if (t instanceof EOFException) {
                    Log.w("+++++++++++++++", "EOF异常，忽略或轻量提示");
                    return;
                }

                // Connection failures and every other error add the apology bubble through
                // initError.
                if (t instanceof ConnectException) {
                    Log.w("+++++++++++++++", "服务器连接失败");
                    initError();
                    return;
                }

                // 其他情况才显示错误
                initError();

            }

            @Override
            public void onComplete() {
                // 数据流结束
            }
        });
        hideKeyboard(etInput);
        clearFocus(etInput);
        etInput.setText("");
    }

    /**
     * 滚动到底部（精准定位）
     */
    private void scrollToBottom() {
        int position = messages.size() - 1;

        // 直接定位，使最后一项的底部对齐列表底部
        layoutManager.scrollToPositionWithOffset(position,
                rvMessages.getHeight()-rvMessages.getPaddingBottom()-getItemHeight(rvMessages, layoutManager, position));
    }

    /**
     * 获取 Item 高度
     */
    private int getItemHeight(RecyclerView rv, LinearLayoutManager lm, int position) {
        // 先尝试获取Item实际高度
        View itemView = lm.findViewByPosition(position);
        if (itemView != null) {
            return itemView.getHeight();
        } else {
            // 如果Item未绘制，取可见项的平均高度
            int itemCount = lm.getChildCount();
            if (itemCount > 0) {
                int total = 0;
                for (int i = 0; i < itemCount; i++) {
                    View v = lm.getChildAt(i);
                    if (v != null) {
                        total += v.getHeight();
                    }
                }
                // Example: children of 100, 200 and 300 px give 200; null children still count in
                // the divisor.
                return total / itemCount; // 平均高度
            } else {
                // With no children, the offset becomes minus the bottom padding, so the last row
                // lands at the top.
                return rv.getHeight(); // 默认高度
            }
        }
    }

    /**
     * 平滑滚动到底部
     */
    private void smoothScrollToBottom() {
        // Jumps to five rows before the end at the top, then animates to the last row, so the
        // smooth scroll crosses only a few items; returns early on an empty list.
        final int lastIndex = adapter.getItemCount() - 1;
        if (lastIndex < 0) return;
        int desiredPosition = 0;
        rvMessages.post(() -> {
            layoutManager.scrollToPositionWithOffset(lastIndex-5,desiredPosition);
            rvMessages.setItemAnimator(null);
            rvMessages.smoothScrollToPosition(lastIndex);
        });

    }

    @Override
    public void onMessage(String text) {

    }

    @Override
    public void onStatusChanged(boolean isConnected) {

    }

    /**
     * Appends a bot bubble with a fixed apology in its reasoning content. The row is added at once
     * and filled in on the UI thread, which looks up the last message when it runs.
     */
    private void initError() {
        StringBuilder contentBuilder = new StringBuilder();
        Message botMessage = new Message("", "", false, TimeUtils.getCurrentTime());
        messages.add(botMessage);
        contentBuilder.setLength(0);

        ThreadUtils.runOnUiThread(() -> {
            Message currentBotMessage = messages.get(messages.size() - 1);
            contentBuilder.append("抱歉，似乎没接收到你的消息，请稍后重试。");
            currentBotMessage.setReasoningContent(contentBuilder.toString());
            rvMessages.setAdapter(adapter);
            adapter.notifyItemChanged(messages.size() - 1);
            rvMessages.scrollToPosition(messages.size() - 1);
        });
    }
}
