package com.ixvafen.renrengou.base;

import android.app.Application;
import android.content.Context;

import com.ixvafen.renrengou.beans.AppModel;

/**
 * Holds the session model, restored from preferences when the process starts.
 */
public class BaseApp extends Application {
    private static AppModel model;
    private static BaseApp app;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        model = AppModel.init(this);
    }

    /** The application, for helpers that are called without a context (GDLocationUtil). */
    public static Context getContext() {
        return app;
    }

    public static AppModel getModel() {
        return model;
    }
}
