package com.dortefen.certify.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.List;

/**
 * Picks a city in two steps: a list of provinces, then the chosen province's cities. The choice
 * goes to the listener as (province, city, 0).
 */
public class CityPickerFactory {

    public interface OnOptionSelectedListener {
        /**
         * From this class options3 is always 0 and v is always null. options1 and options2 are
         * indexes, not names.
         */
        void onOptionSelected(int options1, int options2, int options3, View v);
    }

    public static class CityPickerBuilder {
        private final Context context;
        private final OnOptionSelectedListener listener;

        public CityPickerBuilder(Context context, OnOptionSelectedListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public CityPickerFactory build() {
            return new CityPickerFactory(context, listener);
        }
    }

    private final Context context;
    private final OnOptionSelectedListener listener;
    private List<String> provinces;
    private List<List<String>> cities;

    private CityPickerFactory(Context context, OnOptionSelectedListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** The third level is not used by the city picker. */
    public void setData(List<String> options1, List<List<String>> options2, List<List<List<String>>> options3) {
        this.provinces = options1;
        this.cities = options2;
    }

    public void show() {
        // With no provinces no dialog opens and the listener is never called.
        if (provinces == null || provinces.isEmpty()) {
            return;
        }
        new AlertDialog.Builder(context)
                .setItems(provinces.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int province) {
                        showCities(province);
                    }
                })
                .show();
    }

    private void showCities(final int province) {
        // Uses the province's index into the lists given to setData.
        List<String> names = cities.get(province);
        new AlertDialog.Builder(context)
                .setTitle(provinces.get(province))
                .setItems(names.toArray(new String[0]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int city) {
                        // The indexes point into provinces and into cities.get(province).
                        listener.onOptionSelected(province, city, 0, null);
                    }
                })
                .show();
    }
}
