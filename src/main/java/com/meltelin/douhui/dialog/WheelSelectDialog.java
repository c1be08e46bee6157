/*
 * Bottom-aligned wheel picker whose wheels and adapters are set up by mode in the constructor.
 * Modes 1 and 3 use one two-item wheel and mode 5 uses province, city and district wheels. Other
 * modes show year and month, plus a day wheel unless mode is 6, hour and minute wheels in mode 2,
 * or a morning/afternoon wheel in mode 4. Change listeners on the first two wheels keep the day
 * wheel inside the month. In mode 5 they chain province to city to district loads through a
 * worker-thread handler. WheelSelectConfirmListener reports the choice.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.meltelin.douhui.MyApplication;
import com.meltelin.douhui.R;
import com.meltelin.douhui.storage.BaseBean;
import com.meltelin.douhui.util.DateUtils2;
import com.meltelin.douhui.view.wheelview.WheelView;
import com.meltelin.douhui.view.wheelview.adapter.ArrayWheelAdapter;
import com.meltelin.douhui.view.wheelview.adapter.ListWheelAdapter;
import com.meltelin.douhui.view.wheelview.adapter.NumericWheelAdapter;
import com.meltelin.kuaike.bean.CodeCity;
import com.meltelin.kuaike.bean.CodeDistrict;
import com.meltelin.kuaike.bean.CodeProvince;

import java.util.Calendar;
import java.util.List;

public class WheelSelectDialog extends Dialog {

    private Button confirmButton = null;

    /**
     * The content view, wheels and adapters are all built here, not in onCreate, so they exist as
     * soon as the dialog is constructed. requestType and callback are only stored and handed back
     * on confirm.
     */
    public WheelSelectDialog(Context context, int mode, int requestType,
            WheelSelectCallback callback) {
        super(context, R.style.AnimDialogStyle);
        // The application object must be a MyApplication; it keeps the last confirmed region
        // indexes.
        this.app = (MyApplication) context.getApplicationContext();
        this.context = context;
        this.mode = mode;
        this.requestType = requestType;
        this.callback = callback;
        this.inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflated without a parent; size and position come from the window settings in onCreate.
        View contentView = inflater.inflate(R.layout.wheel_select_dialog,
                null);
        wheelFirst = (WheelView) contentView.findViewById(R.id.select_wheel_1);
        wheelSecond = (WheelView) contentView.findViewById(R.id.select_wheel_2);
        wheelThird = (WheelView) contentView.findViewById(R.id.select_wheel_3);
        wheelFourth = (WheelView) contentView
                .findViewById(R.id.select_wheel_4);
        wheelFifth = (WheelView) contentView.findViewById(R.id.select_wheel_5);
        confirmButton = (Button) contentView
                .findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new WheelSelectConfirmListener(this));
        setContentView(contentView);

        wheelFirst.setWheelBackground(R.color.white_245);
        wheelFirst.setShadowColor(0xfffafafa, 0xcffafafa, 0x3ffafafa);

        wheelSecond.setWheelBackground(R.color.white_245);
        wheelSecond.setShadowColor(0xfffafafa, 0xcffafafa, 0x3ffafafa);

        wheelThird.setWheelBackground(R.color.white_245);
        wheelThird.setShadowColor(0xfffafafa, 0xcffafafa, 0x3ffafafa);

        // Listeners are attached before the mode setup so that the manual notify in mode 5 reaches
        // them.
        wheelFirst
                .addChangingListener(new FirstWheelChangeListener(this));
        wheelSecond
                .addChangingListener(new SecondWheelChangeListener(this));

        // mode 1: gender choice
        if (this.mode == 1) {
            this.genderAdapter = new ArrayWheelAdapter<String>(this.context,
                    new String[] { "男", "女" });
            wheelFirst.setCyclic(false);
            wheelFirst.setViewAdapter(genderAdapter);
            wheelSecond.setVisibility(View.GONE);
            wheelThird.setVisibility(View.GONE);
        // mode 3: public / not public choice
        } else if (this.mode == 3) {
            this.genderAdapter = new ArrayWheelAdapter<String>(this.context,
                    new String[] { "公开", "不公开" });
            wheelFirst.setCyclic(false);
            wheelFirst.setViewAdapter(genderAdapter);
            wheelSecond.setVisibility(View.GONE);
            wheelThird.setVisibility(View.GONE);
        // mode 5: province / city / district, loaded on a worker thread
        } else if (this.mode == 5) {
            // The worker thread gets its own Looper, and RegionLoadCallback runs its database
            // lookups on it.
            threadHandlerThread = new HandlerThread("WheelSelectDialog");
            threadHandlerThread.start();
            threadHandler = new Handler(threadHandlerThread.getLooper(),
                    new RegionLoadCallback(this));
            // Created without a Looper argument, this handler uses the constructing thread's
            // Looper, so RegionResultCallback updates the wheels on that thread.
            handler = new Handler(new RegionResultCallback(this));
            // Unlike cities and districts, provinces are read synchronously on the constructing
            // thread.
            List<CodeProvince> provinces = BaseBean
                    .find(CodeProvince.class);
            this.provinceAdapter = new ListWheelAdapter<CodeProvince>(
                    this.context, provinces);
            wheelFirst.setViewAdapter(this.provinceAdapter);
            // Restores the province index saved by the last region confirm. The city and district
            // indexes are applied later, when their lists arrive.
            wheelFirst.setCurrentItem(app.getLastProvinceIndex());
            // Starts the load chain. FirstWheelChangeListener ignores the 0, 0 arguments and
            // requests cities for the restored province.
            wheelFirst.notifyChangingListeners(0, 0);
        } else {
            Calendar c = Calendar.getInstance();
            // mode 4 starts from tomorrow
            if (this.mode == 4) {
                // Adds one day: 1000*60*60*24 = 86,400,000 ms, which fits in an int before being
                // added to the long time.
                c.setTimeInMillis(c.getTimeInMillis() + 1000 * 60 * 60 * 24);
            }
            // Calendar.MONTH is 0-based, which matches the month wheel's index directly.
            final int curYear = c.get(Calendar.YEAR);
            final int curMonth = c.get(Calendar.MONTH);
            final int curHour = c.get(Calendar.HOUR_OF_DAY);
            final int curMinute = c.get(Calendar.MINUTE);

            // Years run from 1950 to 20 years past the current one. The index is year minus 1950,
            // so index 10 is 1960.
            this.yearAdapter = new NumericWheelAdapter(this.context,
                    1950, curYear + 20);
            this.yearAdapter.setLabel("年");
            wheelFirst.setViewAdapter(this.yearAdapter);
            wheelFirst.setCurrentItem(curYear - 1950);

            this.monthAdapter = new NumericWheelAdapter(this.context, 1, 12);
            this.monthAdapter.setLabel("月");
            wheelSecond.setViewAdapter(this.monthAdapter);
            wheelSecond.setCurrentItem(curMonth);
            // mode 6: year and month only
            if (this.mode != 6) {
                // The first day count comes from the current year and 1-based month. The change
                // listeners resize it when the year or month moves.
                this.dayAdapter = new NumericWheelAdapter(this.context, 1,
                        DateUtils2.getDaysInMonth(curYear, curMonth + 1));
                this.dayAdapter.setLabel("日");
                wheelThird.setViewAdapter(this.dayAdapter);
                // Calendar.DATE is 1-based, so day 1 sits at index 0.
                wheelThird.setCurrentItem(c.get(Calendar.DATE) - 1);
            } else {
                wheelThird.setVisibility(View.GONE);
            }

            // mode 2: date with hour and minute
            if (this.mode == 2) {
                wheelFourth.setWheelBackground(R.color.white_245);
                wheelFourth.setShadowColor(0xfffafafa, 0xcffafafa, 0x3ffafafa);
                wheelFourth.setVisibility(View.VISIBLE);

                wheelFifth.setWheelBackground(R.color.white_245);
                wheelFifth.setShadowColor(0xfffafafa, 0xcffafafa, 0x3ffafafa);
                wheelFifth.setVisibility(View.VISIBLE);

                this.hourAdapter = new NumericWheelAdapter(this.context, 0, 23);
                this.hourAdapter.setLabel("时");
                wheelFourth.setViewAdapter(this.hourAdapter);
                wheelFourth.setCurrentItem(curHour);

                this.minuteAdapter = new NumericWheelAdapter(this.context, 0,
                        59);
                this.minuteAdapter.setLabel("分");
                wheelFifth.setViewAdapter(this.minuteAdapter);
                wheelFifth.setCurrentItem(curMinute);
            // mode 4: date with morning / afternoon
            } else if (this.mode == 4) {
                wheelFourth.setVisibility(View.VISIBLE);
                wheelFourth.setWheelBackground(R.color.white_245);
                wheelFourth.setCyclic(false);
                wheelFourth.setShadowColor(0xfffafafa, 0xcffafafa, 0x3ffafafa);
                this.ampmAdapter = new ArrayWheelAdapter<String>(this.context,
                        new String[] { "上午", "下午" });
                wheelFourth.setViewAdapter(this.ampmAdapter);
            }
        }
    }

    /**
     * Runs both from dismiss and from ResetOnDismissListener, and repeating it changes nothing.
     * genderAdapter is not cleared. Any code that reads texts, as the confirm listener does, must
     * do so before dismissing.
     */
    final void clearAdapters() {
        this.yearAdapter = null;
        this.monthAdapter = null;
        this.dayAdapter = null;
        this.hourAdapter = null;
        this.minuteAdapter = null;
        this.ampmAdapter = null;
        this.provinceAdapter = null;
        this.cityAdapter = null;
        this.districtAdapter = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.clearAdapters();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);

        // A fresh LayoutParams replaces every window attribute, so the animation and gravity are
        // applied after setAttributes; set earlier, they would be overwritten.
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setAttributes(layoutParams);
        window.setWindowAnimations(R.style.AnimBottomInBottomOutStyle);
        window.setGravity(Gravity.BOTTOM);
        // An outside touch cancels the dialog, which also dismisses it and so clears the adapters.
        setCanceledOnTouchOutside(true);
        setOnDismissListener(new ResetOnDismissListener(this));
    }

    WheelSelectCallback callback = null;
    /**
     * Both are created on the first city and district loads by RegionResultCallback, and reused
     * after that.
     */
    ListWheelAdapter<CodeCity> cityAdapter;
    ListWheelAdapter<CodeDistrict> districtAdapter;

    /**
     * Five wheels from the layout. The code makes the fourth and fifth visible only in modes 2 and
     * 4.
     */
    WheelView wheelFirst, wheelSecond, wheelThird, wheelFourth, wheelFifth;

    NumericWheelAdapter yearAdapter = null;
    NumericWheelAdapter monthAdapter = null;
    NumericWheelAdapter dayAdapter = null;

    NumericWheelAdapter hourAdapter = null;
    NumericWheelAdapter minuteAdapter = null;

    /**
     * Holds the two-item list for mode 1 or mode 3; both modes report through this adapter.
     */
    ArrayWheelAdapter<String> genderAdapter;
    ArrayWheelAdapter<String> ampmAdapter = null;

    ListWheelAdapter<CodeProvince> provinceAdapter;

    /**
     * Set only in mode 5. threadHandler runs on threadHandlerThread, and handler runs on the
     * constructing thread.
     */
    private HandlerThread threadHandlerThread = null;
    Handler handler = null;
    Handler threadHandler = null;
    /**
     * False until the first district list is applied. Until then, region loads restore saved
     * indexes instead of starting at 0.
     */
    boolean districtInitialized = false;
    MyApplication app = null;
    /**
     * Last province and city IDs sent for loading, written by the wheel change listeners.
     */
    int provinceCode = 0;
    int cityCode = 0;
    /**
     * Compared against values 1 to 6 in the constructor and listeners; any other value gives the
     * date picker with a day wheel.
     */
    int mode = 0;
    int requestType = 0;
    Context context;
    private LayoutInflater inflater;
}
