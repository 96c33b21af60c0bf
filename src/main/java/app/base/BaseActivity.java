/*
 * Base activity that, on each create, logs the concrete screen class name at error level and takes
 * the shared repository from the application object, so subclasses can use dataManager.
 */
package app.base;

import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import app.repository.AppRepository;

import com.eltarix.imageapp.ImageAppApplication;

/**
 * Base activity that takes the data manager from the application
 */
public abstract class BaseActivity extends AppCompatActivity {

    public AppRepository dataManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("SCREEN", this.getClass().getSimpleName());
        Application application = getApplication();
        // When the application is of any other class, dataManager stays null.
        if (application instanceof ImageAppApplication) {
            dataManager = ((ImageAppApplication) application).getDataManager();
        }
    }
}
