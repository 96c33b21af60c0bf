package com.eltarix.imageapp;

import android.app.Application;

import app.repository.AppRepository;
import app.repository.AppRepositoryImpl;

/**
 * The app process: builds the one repository that every activity takes through getDataManager().
 */
public class ImageAppApplication extends Application {
    private AppRepository dataManager;

    @Override
    public void onCreate() {
        super.onCreate();
        dataManager = new AppRepositoryImpl(this);
    }

    public AppRepository getDataManager() {
        return dataManager;
    }
}
