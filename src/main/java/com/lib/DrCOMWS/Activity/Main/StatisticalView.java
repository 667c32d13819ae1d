/*
 * A compound LinearLayout that shows one user's network traffic for the last seven hours, days or
 * months, as a grid of values plus either a bar chart or a line chart. Each of the three period
 * buttons runs a loader that clears the four shared lists and queries LitePal tables. The loader
 * then fills seven slots, picks a display unit from the largest value, converts the values and
 * pushes them into the grid adapter and both charts. initChart then shows only the chart chosen by
 * the two chart tabs. Reflash stores the user name and re-runs whichever loader ran last, which it
 * finds through btnflag.
 */
package com.lib.DrCOMWS.Activity.Main;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadafen.DuoDian.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.utils.XLabels;
import com.lib.DrCOMWS.Adapter.MyGridViewAdapter;
import com.lib.DrCOMWS.Tool.FlowConverter;
import com.lib.DrCOMWS.Tool.Login.LoginManagement;
import com.lib.DrCOMWS.Tool.Main.MainActivityManagement;
import com.lib.DrCOMWS.Tool.WiFiRange.WifiToolManagement;
import com.lib.DrCOMWS.obj.Day;
import com.lib.DrCOMWS.obj.HoursFlux;
import com.lib.DrCOMWS.obj.Mounth;
import com.lib.DrCOMWS.obj.MyEntry;
import com.lib.Tool.Log.LogDebug;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.litepal.crud.DataSupport;

public class StatisticalView extends LinearLayout {

    private boolean mSigninStatus = false; // 用户的登录状态
    /**
     * Set by the two chart tabs and read by initChart to choose which chart is visible. It starts
     * false, so the bar chart shows first, matching the bar tab that initUI marks selected.
     */
    private boolean mLineBar_flag = false;// false=bar ,true=line
    private Context mContext;
    private LoginManagement mLoginManagement;
    private MainActivityManagement mMainActivityManagement;
    private Button btn_hours, btn_day, btn_mouth; // 小时，天，月份
    private GridView mGridView;// 数据
    private final static int HOURSFLAG = 1;
    private final static int DAYFLAG = 2;
    private final static int MOUNTHFLAG = 3;
    /**
     * Holds the period loaded last. Each loader sets it first so that ReflashUI can repeat the
     * same period. It starts at hours, matching the hours button that initUI marks selected.
     */
    private int btnflag = HOURSFLAG;
    private TextView btn_LineChar, btn_BarChar;
    private LineChart mLineChart;
    private BarChart mBarChart;
    private LinearLayout Layout_Statistical_chart;
    private String mUserName = "";
    /**
     * Written only by the hours loader, and only when at least one hourly row is found. Otherwise
     * it keeps its previous value, which is "" before the first such load.
     */
    private String offtime = ""; //离线使用时间
    private TextView tv_flux_type, tv_time_type;
    /**
     * Recomputed on every load from the largest value in the window. setFluxUnit maps it to the
     * KB, MB or GB label shown on both charts.
     */
    private FlowConverter.Type flux_unit = FlowConverter.Type.KB;
    private String KB, MB, GB;
    private int white, gray;
    private MyGridViewAdapter mAdapter;
    /**
     * This list is handed to the grid adapter in initUI, and the loaders refill it in place before
     * calling notifyDataSetChanged. All four lists are cleared at the start of every loader.
     */
    private ArrayList<MyEntry> mGVList = new ArrayList<>();//gridview数据
    private ArrayList<Entry> mLineList = new ArrayList<>();//折线图数据
    private ArrayList<BarEntry> mBarList = new ArrayList<>();//柱状图数据
    /**
     * Labels for the x axis: the entry at index i here labels the line and bar entries whose x
     * index is i.
     */
    private ArrayList<String> mTimes = new ArrayList<>();//x周的标尺

    /**
     * 60 × 60 × 1000 = 3,600,000 milliseconds. It is used both to step the hourly slots and to
     * shift times by one hour.
     */
    public static final int ONEHOUR_MILLIS = 60 * 60 * 1000;
    /**
     * Truncates a time to its hour for axis labels: for example, 14:35 formats as "14:00".
     * Locale.US keeps the digits the same on every device.
     */
    public static final SimpleDateFormat sDateFormatHH = new SimpleDateFormat("H:00", Locale.US);

    public StatisticalView(Context context) {
        super(context);
        initStatisticalView(context);
    }

    public StatisticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without XML attributes the sign-in flag stays false. With them, it is read from index 0
        // of the StatisticalView styleable.
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.StatisticalView);
            mSigninStatus = a.getBoolean(0, false);
        }
        initStatisticalView(context);
    }

    public StatisticalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs,
                    R.styleable.StatisticalView);
            mSigninStatus = a.getBoolean(0, false);
        }
        initStatisticalView(context);
    }

    /**
     * The layout has to be inflated into this view before initUI runs, because every findViewById
     * there searches the inflated children. The two tab colours are read once here and reused by
     * every selection change.
     */
    public void initStatisticalView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.statistical_chart, this);
        mContext = context;
        mMainActivityManagement = new MainActivityManagement(mContext);
        mLoginManagement = new LoginManagement(mContext);
        white = mContext.getApplicationContext().getResources().getColor(R.color.White);
        gray = mContext.getApplicationContext().getResources().getColor(R.color.Light_gray);
        initUI();
    }

    private void initUI() {
        // The unit labels are resolved once here; setFluxUnit later hands one of them to both
        // charts.
        KB = mMainActivityManagement.getMsgbyId(R.string.kb_unit);
        MB = mMainActivityManagement.getMsgbyId(R.string.mb_unit);
        GB = mMainActivityManagement.getMsgbyId(R.string.gb_unit);
        btn_hours = (Button) findViewById(R.id.btn_hours);
        btn_hours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HoursOnClickGetData();
            }
        });
        // The hours tab starts selected so that the highlighted tab matches btnflag's default of
        // HOURSFLAG.
        btn_hours.setSelected(true);
        btn_hours.setTextColor(white);
        btn_day = (Button) findViewById(R.id.btn_day);
        btn_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DayOnClickGetData();
            }
        });
        btn_mouth = (Button) findViewById(R.id.btn_mouth);
        btn_mouth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MounthClickGetData();
            }
        });
        btn_LineChar = (TextView) findViewById(R.id.btn_LineChart);
        btn_LineChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switching chart type only flips the flag and calls initChart, which swaps
                // visibility and restyles. No data is reloaded, because every loader has already
                // given both charts the same values.
                btn_LineChar.setSelected(true);
                btn_BarChar.setSelected(false);
                btn_LineChar.setTextColor(white);
                btn_BarChar.setTextColor(gray);
                mLineBar_flag = true;
                initChart();
            }
        });
        btn_BarChar = (TextView) findViewById(R.id.btn_BarChart);
        btn_BarChar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_LineChar.setSelected(false);
                btn_BarChar.setSelected(true);
                btn_BarChar.setTextColor(white);
                btn_LineChar.setTextColor(gray);
                mLineBar_flag = false;
                initChart();
            }
        });
        // The bar tab starts selected so that the highlighted tab matches mLineBar_flag's default
        // of false.
        btn_BarChar.setSelected(true);
        btn_BarChar.setTextColor(white);
        tv_time_type = (TextView) findViewById(R.id.tv_time_type);
        tv_flux_type = (TextView) findViewById(R.id.tv_flux_type);
        Layout_Statistical_chart = (LinearLayout) findViewById(R.id.Layout_Statistical_chart);
        // Both chart references have to be assigned here, before any loader or setFluxUnit runs,
        // since those methods call methods on mLineChart and mBarChart directly.
        lineChartUI();
        barChartUI();
        mGridView = (GridView) findViewById(R.id.GV_data);
        // The adapter gets mGVList together with the item layout used for each grid cell.
        mAdapter = new MyGridViewAdapter(mContext, mGVList, R.layout.flux_time_item);
        mGridView.setAdapter(mAdapter);
    }

    /**
     * Re-runs the loader for the period recorded in btnflag, so a refresh keeps the tab the user
     * chose. For example, after the month tab has been tapped, a refresh reloads months.
     */
    private void ReflashUI() {
        if (btnflag == HOURSFLAG) {
            HoursOnClickGetData();
        } else if (btnflag == DAYFLAG) {
            DayOnClickGetData();
        } else if (btnflag == MOUNTHFLAG) {
            MounthClickGetData();
        }
    }

    public void setHideUI() {
        // GONE hides the container holding the chart area and also removes the space it takes in
        // the layout.
        Layout_Statistical_chart.setVisibility(View.GONE);
    }

    public void setShowUI() {
        Layout_Statistical_chart.setVisibility(View.VISIBLE);

    }

    /**
     * Returns the time formatted with HoursFlux.sDateFormatYYYYMMDDHHmm, one hour before the
     * newest hourly row seen by the last hours load.
     */
    public String getOffTime(){
        return offtime;
    }

    //刷新界面
    public void Reflash(String username) {
        // mUserName filters the hourly query and the day and month window queries. It starts as
        // "", so this call is what points those queries at a real user before the reload.
        mUserName = username;
        ReflashUI();
    }

    private void initChart() {
        // Exactly one chart is visible at a time: the line chart when the flag is true, otherwise
        // the bar chart.
        if (mLineBar_flag) {
            mLineChart.setVisibility(View.VISIBLE);
            mBarChart.setVisibility(View.GONE);
        } else {
            mBarChart.setVisibility(View.VISIBLE);
            mLineChart.setVisibility(View.GONE);
        }
        // Both charts are looked up and restyled again on every call, so animateX and animateY are
        // called again each time data loads or the chart type changes.
        lineChartUI();
        barChartUI();
    }

    private void lineChartUI() {
        mLineChart = ((LineChart) findViewById(R.id.chart_line));
        mLineChart.setDrawLegend(true);
        mLineChart.setDescription("");
        mLineChart.setDrawVerticalGrid(false);
        mLineChart.setDrawHorizontalGrid(true);
        mLineChart.setDrawUnitsInChart(true);
        mLineChart.setDrawYValues(true);
        // Y axis labels are hidden. Each point's value is drawn on the chart with its unit
        // instead, so the unit set by setFluxUnit is what tells the scale.
        mLineChart.setDrawYLabels(false);
        mLineChart.setValueTextColor(mContext.getResources().getColor(R.color.Orange));
        mLineChart.setBorderColor(mContext.getResources().getColor(R.color.green));
        mLineChart.setDrawGridBackground(false);// 显示图表矩形背景
        mLineChart.setGridWidth(10);
        mLineChart.setDrawLegend(false);

        mLineChart.setTouchEnabled(false);

        // if disabled, scaling can be done on x- and y-axis separately
        mLineChart.setPinchZoom(true);


        XLabels xLabels = mLineChart.getXLabels();
        xLabels.setCenterXLabelText(false);
        xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
        // A spacing of 0 asks the library to draw every x label next to its neighbour. The seven
        // labels come from mTimes.
        xLabels.setSpaceBetweenLabels(0); //调整x周坐标刻度的间隔

        mLineChart.getYLabels().setLabelCount(5); //调整y轴的坐标的个数

        // 纵向x坐标提示动画（阴影）
        mLineChart.animateX(500);//动画时间


    }

    private void barChartUI() {
        // This is styled like the line chart, but it uses a drawable background, no grid lines and
        // a vertical animation.
        mBarChart = (BarChart) findViewById(R.id.chart_bar);
        mBarChart.setDescription("");
        mBarChart.setDrawBarShadow(false);
        mBarChart.setDrawLegend(false);
        mBarChart.setDrawUnitsInChart(true); //是否显示units
        mBarChart.setValueTextColor(mContext.getResources().getColor(R.color.Light_gray)); //数据值的颜色
        mBarChart.setDrawYLabels(false);//是否显示y周的刻度
        mBarChart.setDrawYValues(true);//是否显示y周的数值
        mBarChart.setTouchEnabled(false);//启用/禁用触摸图表内（放大/拖动等）
        mBarChart.setBorderColor(mContext.getResources().getColor(R.color.white));
        mBarChart.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.barchart_bg));
        mBarChart.setDrawVerticalGrid(false);
        mBarChart.setDrawHorizontalGrid(false);
        //底部坐标
        XLabels xLabels = mBarChart.getXLabels();
        // Unlike the line chart, the bar chart centres each x label, which places it under its
        // bar.
        xLabels.setCenterXLabelText(true);
        xLabels.setSpaceBetweenLabels(0); //调整x周坐标刻度的间隔
        xLabels.setPosition(XLabels.XLabelPosition.BOTTOM);
        //左侧Y周坐标
        mBarChart.getYLabels().setLabelCount(5);//调整y轴的坐标的个数

        // 横向x坐标提示动画（阴影）
        mBarChart.animateY(700);//动画时间
    }

    private synchronized void HoursOnClickGetData() {
        // The tab state is updated before the query, so the buttons reflect the hours period even
        // when no rows are found.
        btnflag = HOURSFLAG;
        btn_hours.setTextColor(white);
        btn_day.setTextColor(gray);
        btn_mouth.setTextColor(gray);
        btn_hours.setSelected(true);
        btn_day.setSelected(false);
        btn_mouth.setSelected(false);
        mGVList.clear();
        mLineList.clear();
        mBarList.clear();
        mTimes.clear();
        float flux_sum_max = 0;
        LogDebug.v("=====StatisticalView HoursOnClickGetData=====" + mUserName);
        // Fetches up to seven hourly rows for this user on the current Wi-Fi SSID, with the
        // highest id first. Index 0 is therefore treated as the newest row.
        final List<HoursFlux> mhFluxes = DataSupport.where("username = ?  and ssid = ? ", mUserName, WifiToolManagement.getSSID(mContext)).order("id desc").limit(7).find(HoursFlux.class);
        // With no rows, the window ends one hour after now. With rows, the newest row's time
        // replaces this value.
        long time = System.currentTimeMillis() + ONEHOUR_MILLIS;
        if (mhFluxes != null && mhFluxes.size() > 0) {
            HoursFlux tmp = mhFluxes.get(0);//最后一条数据
            // For example, if the newest row's time is 15:20, offtime is the formatted value of
            // 14:20.
            offtime = HoursFlux.sDateFormatYYYYMMDDHHmm.format(new Date(tmp.getMills() - ONEHOUR_MILLIS));
            if (tmp != null) {
                time = tmp.getMills();
            }
        }
        //重新设置显示列表
        List<HoursFlux> SetHoursFlux = new ArrayList<>();
        // Seven slots are built, ending at time and stepping back one hour each. For example, time
        // 15:20 gives slots at 9:20, 10:20 and so on up to 15:20, each keyed by its hour string
        // and starting at zero flux.
        HoursFlux mHoursFlux1 = new HoursFlux();
        mHoursFlux1.setMills(time - ONEHOUR_MILLIS * 6);
        mHoursFlux1.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(mHoursFlux1.getMills())));
        mHoursFlux1.setFlux_sum(0);
        HoursFlux mHoursFlux2 = new HoursFlux();
        mHoursFlux2.setMills(time - ONEHOUR_MILLIS * 5);
        mHoursFlux2.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(mHoursFlux2.getMills())));
        mHoursFlux2.setFlux_sum(0);
        HoursFlux mHoursFlux3 = new HoursFlux();
        mHoursFlux3.setMills(time - ONEHOUR_MILLIS * 4);
        mHoursFlux3.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(mHoursFlux3.getMills())));
        mHoursFlux3.setFlux_sum(0);
        HoursFlux mHoursFlux4 = new HoursFlux();
        mHoursFlux4.setMills(time - ONEHOUR_MILLIS * 3);
        mHoursFlux4.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(mHoursFlux4.getMills())));
        mHoursFlux4.setFlux_sum(0);
        HoursFlux mHoursFlux5 = new HoursFlux();
        mHoursFlux5.setMills(time - ONEHOUR_MILLIS * 2);
        mHoursFlux5.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(mHoursFlux5.getMills())));
        mHoursFlux5.setFlux_sum(0);
        HoursFlux mHoursFlux6 = new HoursFlux();
        mHoursFlux6.setMills(time - ONEHOUR_MILLIS * 1);
        mHoursFlux6.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(mHoursFlux6.getMills())));
        mHoursFlux6.setFlux_sum(0);
        HoursFlux mHoursFlux7 = new HoursFlux();
        mHoursFlux7.setMills(time);
        mHoursFlux7.setDateFormatStr(HoursFlux.sDateFormatYYYYMMDDHH.format(new Date(mHoursFlux7.getMills())));
        mHoursFlux7.setFlux_sum(0);
        SetHoursFlux.add(mHoursFlux1);
        SetHoursFlux.add(mHoursFlux2);
        SetHoursFlux.add(mHoursFlux3);
        SetHoursFlux.add(mHoursFlux4);
        SetHoursFlux.add(mHoursFlux5);
        SetHoursFlux.add(mHoursFlux6);
        SetHoursFlux.add(mHoursFlux7);
        //过去最近7小时数据
        for (int i = 0; i < SetHoursFlux.size(); i++) {
            for (int j = 0; j < mhFluxes.size(); j++) {
                // A stored row fills a slot only when its hour key equals the slot's key. Rows
                // outside the seven-hour window are ignored, and the maximum is taken only over
                // the rows that matched.
                if (mhFluxes.get(j).getDateFormatStr().equals(SetHoursFlux.get(i).getDateFormatStr())) {
                    float fluxnum = mhFluxes.get(j).getFlux_sum();
                    SetHoursFlux.get(i).setFlux_sum(fluxnum);
                    if (flux_sum_max < fluxnum)
                        flux_sum_max = fluxnum;
                }
            }
        }
        // One unit is chosen for the whole window from the largest matched value, so every bar and
        // point shares the same scale.
        flux_unit = FlowConverter.getFlowUnit(flux_sum_max);
        // The format "0.##" keeps at most two decimals: for example, a converted value of 12.3456
        // becomes "12.35". Locale.US guarantees a '.' separator, so the Float.parseFloat call that
        // follows can read the result back.
        DecimalFormat df = new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US));
        for (int i = 0; i < SetHoursFlux.size(); i++) {
            String tt = sDateFormatHH.format(new Date(SetHoursFlux.get(i).getMills()));
            float flux = SetHoursFlux.get(i).getFlux_sum();
            // In hours mode the grid entry keeps the raw, unconverted flux. Only the chart entries
            // below receive the converted, rounded value.
            MyEntry entry = new MyEntry(flux, i, tt);
            mGVList.add(entry);
            float val = Float.parseFloat(df.format(FlowConverter.Convert(SetHoursFlux.get(i).getFlux_sum(), flux_unit)));
            Entry mentry = new Entry(val, i);
            mLineList.add(mentry);
            BarEntry bentry = new BarEntry(val, i);
            mBarList.add(bentry);
            mTimes.add(tt);
        }
        // Only the grid is reversed, so it lists the newest hour first, while both charts keep
        // oldest-to-newest order from left to right.
        Collections.reverse(mGVList);
        setFluxUnit(flux_unit);
        mAdapter.notifyDataSetChanged();
        //设置Line图表
        mLineChart.clear();
        // Clearing first drops the previous period's data. Both charts receive the same entries
        // and the same labels.
        mLineChart.setData((LineData) mMainActivityManagement.generateDataLine(mLineList, mTimes));
        mLineChart.notifyDataSetChanged();
        //设置Bar图表
        mBarChart.clear();
        mBarChart.setData(mMainActivityManagement.generateDataBar(mBarList, mTimes));
        // initChart runs last so that the chart matching mLineBar_flag is the one shown with the
        // new data.
        initChart();
        tv_time_type.setText(mContext.getResources().getString(R.string.hour));
    }

    private void DayOnClickGetData() {
        // This method follows the same steps as the hours loader, but works on days and formats
        // values differently.
        btnflag = DAYFLAG;
        btn_hours.setTextColor(gray);
        btn_day.setTextColor(white);
        btn_mouth.setTextColor(gray);
        btn_hours.setSelected(false);
        btn_day.setSelected(true);
        btn_mouth.setSelected(false);
        mGVList.clear();
        mLineList.clear();
        mBarList.clear();
        mTimes.clear();
        // The last Day row in the table, read without any user filter, sets the end of the
        // seven-day window.
        Day day = DataSupport.findLast(Day.class);
        if (day != null) {
            String dateFormatStr = day.getDateFormatStr();//最后一条数据时间
            // The window keeps rows whose date string is greater than the value eight days back
            // and up to and including the newest date. The comparison is a string comparison on
            // DateFormatStr, and the rows are further filtered by user.
            String DayBefore8 = mMainActivityManagement.getDayBefore(dateFormatStr, 8, true);
            List<Day> ldays = DataSupport.where("DateFormatStr >? and DateFormatStr <= ? and username = ?", DayBefore8, dateFormatStr, mUserName).order("id desc").limit(7).find(Day.class);
            // These loops only write the user's rows and the window rows to the log; nothing they
            // read is used for display.
            List<Day> ls = DataSupport.where("username = ?", mUserName).find(Day.class);
            for (int i = 0; i < ls.size(); i++) {
                Log.i("rrr", "流量：" + ls.get(i).getFlux() + " -----------时间：" + ls.get(i).getDateFormatStr());
            }
            for (int i = 0; i < ldays.size(); i++) {
                Log.i("ddd", "流量：" + ldays.get(i).getFlux() + " -----------时间：" + ldays.get(i).getDateFormatStr());
            }
            // If no rows fall in the window, the lists stay empty, and the charts and grid below
            // are set from empty lists.
            if (ldays.size() > 0) {
                int d = 0;
                //初始化天列表
                for (int i = 0; i < 7; i++) {
                    MyEntry entry = new MyEntry(0, i, "");
                    mGVList.add(entry);
                    Entry mentry = new Entry(0, i);
                    mLineList.add(mentry);
                    BarEntry bentry = new BarEntry(0, i);
                    mBarList.add(bentry);

                    // The labels run over the seven days ending on the newest day. For example, if
                    // the newest day is the 10th, i = 0 gives 10 − 7 + 0 = 3 ≥ 0, so d = 4, and
                    // the labels run 4 to 10.
                    if (day.getDay() - 7 + i >= 0) {
                        d = (day.getDay() - 7 + i) + 1;

                    } else {
                        // When the window starts in the previous month, the day count for that
                        // month comes from calculateDayofMounth. January looks back to December of
                        // the previous year. For example, the 3rd with a 28-day previous month
                        // gives 25, 26, 27, 28, 1, 2, 3.
                        if (day.getMounth() == 1) {
                            int before = Integer.parseInt(String.valueOf(day.getYear() - 1));
                            int mDay = mMainActivityManagement.calculateDayofMounth(before + "", "12");
                            d = mDay - (7 - day.getDay() - i - 1);
                        } else {
                            int before = Integer.parseInt(String.valueOf(day.getYear()));
                            int mDay = mMainActivityManagement.calculateDayofMounth(before + "", day.getMounth() - 1 + "");
                            d = mDay - (7 - day.getDay() - i - 1);
                        }
                    }
                    mTimes.add(d + "");
                }
                for (int i = 0; i < mTimes.size(); i++) {
                    for (int j = 0; j < ldays.size(); j++) {
                        // Rows are matched only by the day-of-month number as a string. Each grid
                        // cell gets its label whether or not a row matches.
                        if (mTimes.get(i).equals(ldays.get(j).getDay() + "")) {
                            // The flux is stored as text and parsed here, so a non-numeric value
                            // would throw NumberFormatException.
                            mGVList.get(i).setVal(Float.parseFloat(ldays.get(j).getFlux()));
                            mGVList.get(i).setxTime(mTimes.get(i));
                            break;
                        } else {
                            mGVList.get(i).setxTime(mTimes.get(i));
                        }
                    }
                }
                // The unit is picked from the raw values now in mGVList, before any of them are
                // converted.
                flux_unit = FlowConverter.getMaxFlowUnit(mGVList);
                setFluxUnit(flux_unit);
                for (int i = 0; i < mGVList.size(); i++) {
                    // The format "#.0" keeps one decimal: for example, 12.34 becomes "12.3", and 0
                    // formats as ".0", which parses back to 0.0. The converted value replaces the
                    // raw one in the grid and in both chart lists.
                    DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
                    float val = mGVList.get(i).getVal();
                    float mval = Float.parseFloat(df.format(FlowConverter.Convert(val, flux_unit)));
                    mGVList.get(i).setVal(mval);
                    mLineList.get(i).setVal(mval);
                    mBarList.get(i).setVal(mval);
                }
            }
        }
        //设置Line图表
        mLineChart.clear();
        mLineChart.setData((LineData) mMainActivityManagement.generateDataLine(mLineList, mTimes));
        mLineChart.notifyDataSetChanged();
        //设置Bar图表
        mBarChart.clear();
        mBarChart.setData(mMainActivityManagement.generateDataBar(mBarList, mTimes));
        // Unlike the hours loader, the adapter is notified here after the charts are set. The grid
        // keeps chronological order, because mGVList is not reversed.
        mAdapter.notifyDataSetChanged();
        initChart();
        tv_time_type.setText(mContext.getResources().getString(R.string.day));
    }

    private void MounthClickGetData() {
        // This method mirrors the day loader, with months in place of days and no previous-month
        // day count to compute.
        btnflag = MOUNTHFLAG;
        btn_hours.setTextColor(gray);
        btn_day.setTextColor(gray);
        btn_mouth.setTextColor(white);
        btn_hours.setSelected(false);
        btn_day.setSelected(false);
        btn_mouth.setSelected(true);
        mGVList.clear();
        mLineList.clear();
        mBarList.clear();
        mTimes.clear();
        // The last Mounth row in the table, read without any user filter, sets the end of the
        // window.
        Mounth mounth = DataSupport.findLast(Mounth.class);
        if (mounth != null) {
            String dateFormatStr = mounth.getDateFormatStr();//最后一条数据时间
            // The third argument is false here and true in the day loader; this window is built
            // the same way, from the newest row's date string.
            String DayBefore8 = mMainActivityManagement.getDayBefore(dateFormatStr, 8, false);
            // Rows are ordered newest first, so when more match the seven newest are kept.
            List<Mounth> lmounth = DataSupport.where("DateFormatStr >? and DateFormatStr <= ? and username = ?", DayBefore8, dateFormatStr, mUserName).order("DateFormatStr desc").limit(7).find(Mounth.class);
            if (lmounth.size() > 0) {
                int m = 0;
                //初始化月列表
                for (int i = 0; i < 7; i++) {
                    MyEntry entry = new MyEntry(0, i, "");
                    mGVList.add(entry);
                    Entry mentry = new Entry(0, i);
                    mLineList.add(mentry);
                    BarEntry bentry = new BarEntry(0, i);
                    mBarList.add(bentry);

                    // The labels cover the seven months ending with the newest month and wrap past
                    // December. For example, a newest month of 3 gives 9, 10, 11, 12, 1, 2, 3: i =
                    // 0 takes the else branch, 12 − (7 − 3 − 0) = 8, so m = 9.
                    if (mounth.getMounth() - 7 + i >= 0) {
                        m = mounth.getMounth() - 7 + i + 1;
                    } else {
                        int month = 12 - (7 - mounth.getMounth() - i);
                        m = month + 1;
                    }
                    mTimes.add(m + "");
                }
                for (int i = 0; i < mTimes.size(); i++) {
                    for (int j = 0; j < lmounth.size(); j++) {
                        // Rows are matched by month number alone, and a cell with no matching row
                        // keeps a value of 0 while still getting its label.
                        if (mTimes.get(i).equals(lmounth.get(j).getMounth() + "")) {
                            mGVList.get(i).setVal(Float.parseFloat(lmounth.get(j).getFlux()));
                            mGVList.get(i).setxTime(mTimes.get(i));
                            break;
                        } else {
                            mGVList.get(i).setxTime(mTimes.get(i));
                        }
                    }
                }
                // As in the day loader, the unit comes from the largest raw monthly value. Each
                // value is then converted and written back to the grid, line and bar lists alike.
                flux_unit = FlowConverter.getMaxFlowUnit(mGVList);
                setFluxUnit(flux_unit);
                for (int i = 0; i < mGVList.size(); i++) {
                    DecimalFormat df = new DecimalFormat("#.0", new DecimalFormatSymbols(Locale.US));
                    float val = mGVList.get(i).getVal();
                    float mval = Float.parseFloat(df.format(FlowConverter.Convert(val, flux_unit)));
                    mGVList.get(i).setVal(mval);
                    mLineList.get(i).setVal(mval);
                    mBarList.get(i).setVal(mval);
                }
            }
        }
        //设置Line图表
        mLineChart.clear();
        mLineChart.setData((LineData) mMainActivityManagement.generateDataLine(mLineList, mTimes));
        mLineChart.notifyDataSetChanged();
        //设置Bar图表
        mBarChart.clear();
        mBarChart.setData(mMainActivityManagement.generateDataBar(mBarList, mTimes));
        mAdapter.notifyDataSetChanged();
        initChart();
        tv_time_type.setText(mContext.getResources().getString(R.string.month));
    }

    private void setFluxUnit(FlowConverter.Type mFlowUnit) {
        // Both charts always get the same label. A unit other than KB, MB or GB leaves the
        // previous labels in place.
        if (FlowConverter.Type.KB == mFlowUnit) {
            mBarChart.setUnit(KB);
            mLineChart.setUnit(KB);
        } else if (FlowConverter.Type.MB == mFlowUnit) {
            mBarChart.setUnit(MB);
            mLineChart.setUnit(MB);
        } else if (FlowConverter.Type.GB == mFlowUnit) {
            mBarChart.setUnit(GB);
            mLineChart.setUnit(GB);
        }
    }
}
