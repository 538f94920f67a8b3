/*
 * loadAreas reads and parses the asset on a new thread, splits the province tree into three
 * parallel lists and posts them to the main thread. read returns an empty list on any failure, and
 * children turns a missing child list into an empty one, so the loops never meet null.
 */
package com.dornera.app.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dornera.app.entity.AreaEntity;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

/**
 * The provinces, their cities and the cities' districts for the area pickers, read off the main
 * thread from the asset json/area.json: a JSON list of AreaEntity provinces whose children are the
 * cities, whose children are the districts.
 */
public class AreaHelper {

    public interface OnAreaLoadedListener {
        /**
         * On the main thread; empty lists when the areas cannot be read.
         */
        void onAreaLoaded(List<AreaEntity> provinces, List<List<AreaEntity>> cities, List<List<List<AreaEntity>>> areas);
    }

    private static final String ASSET = "json/area.json";

    private final Context context;

    public AreaHelper(Context context) {
        // The application context is kept, so the loader thread holds no activity.
        this.context = context.getApplicationContext();
    }

    public void loadAreas(OnAreaLoadedListener listener) {
        // Each call starts its own thread and caches nothing, so every call reads the asset again.
        new Thread(() -> {
            List<AreaEntity> provinces = read();
            List<List<AreaEntity>> cities = new ArrayList<>();
            List<List<List<AreaEntity>>> areas = new ArrayList<>();
            // The lists stay index-aligned: cities.get(i) holds the cities of provinces.get(i),
            // and areas.get(i).get(j) holds the districts of city j of that province. A province
            // without children still adds empty lists, so later indices stay right.
            for (AreaEntity province : provinces) {
                List<AreaEntity> provinceCities = children(province);
                List<List<AreaEntity>> provinceAreas = new ArrayList<>();
                for (AreaEntity city : provinceCities) {
                    provinceAreas.add(children(city));
                }
                cities.add(provinceCities);
                areas.add(provinceAreas);
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                // The listener is checked only here, so a null listener still costs a full read.
                if (listener != null) {
                    listener.onAreaLoaded(provinces, cities, areas);
                }
            });
        }, "area-loader").start();
    }

    @SuppressWarnings("unchecked")
    private static List<AreaEntity> children(AreaEntity area) {
        List<AreaEntity> children = (List<AreaEntity>) area.getChildren();
        return children == null ? new ArrayList<>() : children;
    }

    @SuppressWarnings("unchecked")
    private List<AreaEntity> read() {
        StringBuilder json = new StringBuilder();
        try (InputStream in = context.getAssets().open(ASSET);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // Lines are joined without newlines, which JSON does not need between tokens.
                json.append(line);
            }
            List<AreaEntity> list = (List<AreaEntity>) XJSONUtils.fromJson(json.toString(),
                    new TypeToken<List<AreaEntity<AreaEntity<AreaEntity>>>>() {
                    }.getType());
            return list == null ? new ArrayList<>() : list;
        } catch (Exception e) {
            XLog.e("AreaHelper", "areas not read: " + e);
            return new ArrayList<>();
        }
    }
}
