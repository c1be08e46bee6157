/*
 * Side panel dialog on the right, 60% of the screen width and full height. It lists one of two
 * fixed sets of three strings, chosen by mode. onCreate builds the window, the optional title, the
 * list, the close button and a gesture detector whose FlingDismissListener gets this dialog.
 * onTouchEvent feeds every touch to that detector. The setters return this for chaining, and the
 * title must be set before the first show because onCreate reads it only once.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.meltelin.douhui.R;

/**
 * 弹出式列表框选择器对话框
 */
public class ListPickerDialog extends Dialog {

    private static final String[] defaultItems = new String[]{"会议签到", "外勤签到", "我的签到记录"};
    /**
     * Used when mode is 3. Clicked positions 0 to 2 correspond to these entries in order.
     */
    public static final String[] alternateItems = new String[]{"全部", "我发出的", "我收到的"};
    private ArrayAdapter adapter;
    private String title;
    private ListView listView;

    private int mode = 2;
    /**
     * Package-private and set by setItemClickListener. It stays null if the caller never sets it.
     */
    AdapterView.OnItemClickListener itemClickListener;
    /**
     * Null until onCreate runs, which is why onTouchEvent checks it first.
     */
    GestureDetector gestureDetector;

    /**
     * 构造入口
     * @param mode 为 3 时使用 alternateItems, 否则使用 defaultItems
     */
    public ListPickerDialog(Context context, int mode) {
        super(context, R.style.Dialog_Bottom);
        this.mode = mode;
    }

    private void setupGestureDetector(Context context) {
        gestureDetector = new GestureDetector(context, new FlingDismissListener(this));
    }

    public ListPickerDialog setItemClickListener(AdapterView.OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public ListPickerDialog setTitleText(String title) {
        this.title = title;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        window.setGravity(Gravity.RIGHT);
        window.setWindowAnimations(R.style.Dialog_Right_Animation);
        window.getDecorView().setPadding(0, 0, 0, 0);

        Display display = window.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = window.getAttributes();
        // display.getWidth() is in pixels: a display 1080 pixels wide gives a panel of 648 pixels,
        // and the cast drops any fraction.
        lp.width = (int)(display.getWidth() * 0.6);
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.RIGHT;
        window.setAttributes(lp);

        setContentView(R.layout.dialog_list);
        setCanceledOnTouchOutside(true);
        listView = (ListView) findViewById(R.id.listView);
        // With no title set, the layout's own title text stays in place.
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = (TextView) findViewById(R.id.title);
            titleView.setText(title);
        }
        ((Button) findViewById(R.id.closeButton)).setOnClickListener(new DismissClickListener(this));
        // Mode 3 picks alternateItems, and any other mode picks defaultItems.
        adapter = new ArrayAdapter<String>(getContext(), R.layout.dialog_listview_item, mode == 3? alternateItems : defaultItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new DialogItemClickListener(this));
        setupGestureDetector(getContext());
        setOnDismissListener(new ClearOnDismissListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            gestureDetector.onTouchEvent(event);
        }
        // The detector only observes the touch. super still decides whether it cancels the dialog,
        // for example a touch outside the panel, since cancel on outside touch is enabled.
        return super.onTouchEvent(event);
    }
}
