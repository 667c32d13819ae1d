/*
 * Holds typed references to the views of the statistical chart layout: a grid, date and chart
 * containers, day, hour and month buttons, labels, and a bar chart and a line chart from
 * MPAndroidChart. inflate builds the view tree from R.layout.statistical_chart and passes it to
 * bind. bind looks up all thirteen child views by ID and builds the binding only when every one is
 * found. Fields are final and set once in the constructor, so a binding stays tied to the one tree
 * it was built from.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;

public final class StatisticalChartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GridView GVData;

  @NonNull
  public final LinearLayout LayoutDate;

  @NonNull
  public final LinearLayout LayoutStatisticalChart;

  @NonNull
  public final TextView TVText;

  /**
   * Declared as TextView, like btnLineChart, while btnDay, btnHours and btnMouth are Buttons. If
   * the layout changes a view's type, the field type and the lookup in bind must change with it.
   */
  @NonNull
  public final TextView btnBarChart;

  @NonNull
  public final Button btnDay;

  @NonNull
  public final Button btnHours;

  @NonNull
  public final TextView btnLineChart;

  @NonNull
  public final Button btnMouth;

  @NonNull
  public final BarChart chartBar;

  @NonNull
  public final LineChart chartLine;

  @NonNull
  public final TextView tvFluxType;

  @NonNull
  public final TextView tvTimeType;

  private StatisticalChartBinding(@NonNull LinearLayout rootView, @NonNull GridView GVData,
      @NonNull LinearLayout LayoutDate, @NonNull LinearLayout LayoutStatisticalChart,
      @NonNull TextView TVText, @NonNull TextView btnBarChart, @NonNull Button btnDay,
      @NonNull Button btnHours, @NonNull TextView btnLineChart, @NonNull Button btnMouth,
      @NonNull BarChart chartBar, @NonNull LineChart chartLine, @NonNull TextView tvFluxType,
      @NonNull TextView tvTimeType) {
    this.rootView = rootView;
    this.GVData = GVData;
    this.LayoutDate = LayoutDate;
    this.LayoutStatisticalChart = LayoutStatisticalChart;
    this.TVText = TVText;
    this.btnBarChart = btnBarChart;
    this.btnDay = btnDay;
    this.btnHours = btnHours;
    this.btnLineChart = btnLineChart;
    this.btnMouth = btnMouth;
    this.chartBar = chartBar;
    this.chartLine = chartLine;
    this.tvFluxType = tvFluxType;
    this.tvTimeType = tvTimeType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatisticalChartBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatisticalChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately below.
    // attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.statistical_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatisticalChartBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Each lookup assigns id before searching, so a break leaves id at the ID that failed. For
    // example, if chart_bar is absent, the nine lookups before it succeed, id equals
    // R.id.chart_bar, and control falls out of the block to the throw.
    missingId: {
      id = R.id.GV_data;
      // findViewById searches the root and all its descendants, so these views may be nested at
      // any depth.
      GridView GVData = rootView.findViewById(id);
      if (GVData == null) {
        break missingId;
      }

      id = R.id.Layout_date;
      LinearLayout LayoutDate = rootView.findViewById(id);
      if (LayoutDate == null) {
        break missingId;
      }

      id = R.id.Layout_Statistical_chart;
      LinearLayout LayoutStatisticalChart = rootView.findViewById(id);
      if (LayoutStatisticalChart == null) {
        break missingId;
      }

      id = R.id.TV_text;
      TextView TVText = rootView.findViewById(id);
      if (TVText == null) {
        break missingId;
      }

      id = R.id.btn_BarChart;
      TextView btnBarChart = rootView.findViewById(id);
      if (btnBarChart == null) {
        break missingId;
      }

      id = R.id.btn_day;
      Button btnDay = rootView.findViewById(id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btn_hours;
      Button btnHours = rootView.findViewById(id);
      if (btnHours == null) {
        break missingId;
      }

      id = R.id.btn_LineChart;
      TextView btnLineChart = rootView.findViewById(id);
      if (btnLineChart == null) {
        break missingId;
      }

      id = R.id.btn_mouth;
      Button btnMouth = rootView.findViewById(id);
      if (btnMouth == null) {
        break missingId;
      }

      id = R.id.chart_bar;
      // The generic lookup casts to the variable's type, so a view with this ID but of another
      // class throws ClassCastException rather than returning null.
      BarChart chartBar = rootView.findViewById(id);
      if (chartBar == null) {
        break missingId;
      }

      id = R.id.chart_line;
      LineChart chartLine = rootView.findViewById(id);
      if (chartLine == null) {
        break missingId;
      }

      id = R.id.tv_flux_type;
      TextView tvFluxType = rootView.findViewById(id);
      if (tvFluxType == null) {
        break missingId;
      }

      id = R.id.tv_time_type;
      TextView tvTimeType = rootView.findViewById(id);
      if (tvTimeType == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null; the cast requires the layout
      // root to be a LinearLayout.
      return new StatisticalChartBinding((LinearLayout) rootView, GVData, LayoutDate,
          LayoutStatisticalChart, TVText, btnBarChart, btnDay, btnHours, btnLineChart, btnMouth,
          chartBar, chartLine, tvFluxType, tvTimeType);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message names
    // the missing view and not just a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
