/*
 * An AsyncTask that builds a flat list of place names off the main thread and shows it on the main
 * thread. doInBackground reads the preselected place from its arguments and flattens the JSON tree
 * of provinces, cities and areas into one text per district, or one per city when hideCounty is
 * set. onPostExecute hands that list to an OptionPicker, preselects the matching entry and writes
 * the chosen text into the TextView.
 */
package com.ixvafen.renrengou.wheel;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Loads the provinces, cities and districts from assets/city.json off the main thread, then
 * lets the user pick a place and writes it into the TextView as one text: province, city
 * (left out when it repeats the province, as for 北京市) and district, e.g. "北京市朝阳区" or
 * "广东省广州市天河区"; with hideCounty the district is left out ("北京市", "广东省广州市").
 * execute(province, city[, district]) preselects the current place.
 */
public class AddressInitTask extends AsyncTask<String, Void, ArrayList<String>> {
    private final Activity activity;
    private final boolean hideCounty;
    private final TextView textView;
    /**
     * The preselected place in the same joined form as the list entries; doInBackground builds it
     * and onPostExecute reads it.
     */
    private String current;

    public AddressInitTask(Activity activity, TextView textView) {
        this(activity, false, textView);
    }

    public AddressInitTask(Activity activity, boolean hideCounty, TextView textView) {
        this.activity = activity;
        this.hideCounty = hideCounty;
        this.textView = textView;
    }

    /**
     * Drops a city name equal to its province, so a place listed with itself as its city is named
     * once. A null city also gives the province alone.
     */
    private static String join(String province, String city) {
        if (city == null || city.equals(province)) {
            return province;
        }
        return province + city;
    }

    @Override
    protected ArrayList<String> doInBackground(String... params) {
        // A missing or null province becomes empty text, so the joined text never starts with
        // "null".
        String province = params.length > 0 && params[0] != null ? params[0] : "";
        String city = params.length > 1 ? params[1] : null;
        current = join(province, city);
        // The district is added to the preselection only when districts are listed, so it has the
        // same form as the entries.
        if (!hideCounty && params.length > 2 && params[2] != null) {
            current += params[2];
        }
        ArrayList<String> places = new ArrayList<>();
        try (InputStream in = activity.getAssets().open("city.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // Copies one chunk at a time until read reports the end of the stream.
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            JSONArray provinces = new JSONArray(out.toString("UTF-8"));
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject p = provinces.getJSONObject(i);
                JSONArray cities = p.getJSONArray("city");
                for (int j = 0; j < cities.length(); j++) {
                    JSONObject c = cities.getJSONObject(j);
                    String name = join(p.getString("name"), c.getString("name"));
                    if (hideCounty) {
                        places.add(name);
                        continue;
                    }
                    JSONArray areas = c.getJSONArray("area");
                    for (int k = 0; k < areas.length(); k++) {
                        places.add(name + areas.getString(k));
                    }
                }
            }
        } catch (IOException | JSONException e) {
            // A read or parse failure is logged and whatever places were gathered so far are
            // returned. An empty list makes onPostExecute show a toast instead of the picker.
            Log.e("AddressInitTask", "city.json", e);
        }
        return places;
    }

    @Override
    protected void onPostExecute(ArrayList<String> places) {
        // A finishing activity can no longer show a dialog, so nothing is shown.
        if (activity.isFinishing()) {
            return;
        }
        if (places.isEmpty()) {
            Toast.makeText(activity, "地区数据加载失败", Toast.LENGTH_SHORT).show();
            return;
        }
        OptionPicker picker = new OptionPicker(activity, places.toArray(new String[0]));
        // Opens the list two rows above the preselected place so that it shows with the entries
        // before it.
        picker.setOffset(2);
        // When current matches no entry, OptionPicker falls back to its selected index, which is 0
        // unless set, so the first place is checked.
        picker.setSelectedItem(current);
        picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
            @Override
            public void onOptionPicked(String option) {
                textView.setText(option);
            }
        });
        picker.show();
    }
}
