/*
 * Binds a list-item layout whose root element is itself the city TextView, so there is no lookup
 * by id. inflate builds the item, attaches it if asked and hands it to bind. bind casts the root
 * and stores it twice, once as the root and once as the named field.
 */
package com.quadafen.DuoDian.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quadafen.DuoDian.R;

public final class ListItemWeatherCityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView listItemTvWeatherCity;

  private ListItemWeatherCityBinding(@NonNull TextView rootView,
      @NonNull TextView listItemTvWeatherCity) {
    this.rootView = rootView;
    this.listItemTvWeatherCity = listItemTvWeatherCity;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemWeatherCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemWeatherCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_weather_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemWeatherCityBinding bind(@NonNull View rootView) {
    // A null root fails immediately with the message rootView, before any cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No findViewById is needed because the root is the target view. Both fields end up holding
    // the same object, so changing listItemTvWeatherCity changes getRoot too.
    TextView listItemTvWeatherCity = (TextView) rootView;

    // A root that is not a TextView throws ClassCastException at the earlier cast, and this line
    // is never reached.
    return new ListItemWeatherCityBinding((TextView) rootView, listItemTvWeatherCity);
  }
}
