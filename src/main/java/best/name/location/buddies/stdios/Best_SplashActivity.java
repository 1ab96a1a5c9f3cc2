/*
 * Runs the launch sequence: shows the splash layout, starts loading a full-screen ad, counts
 * launches in preferences, then either waits five seconds or first copies the database in the
 * background. The isOlddata2 flag in the myPrefs file picks the path. When it is true,
 * SplashStartTask runs after 5000 ms. When it is false, DatabaseCopyTask sets the flag, runs
 * OldDataMigrator.copyDatabase and then schedules HomeNavigationTask after 5000 ms. openHome
 * starts Best_HomeActivity and finishes the splash, and isAdPending stays true from the ad request
 * until then.
 */
package best.name.location.buddies.stdios;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;

import app.dialcode.ui.SplashStartTask;
import app.dialcode.ui.InterstitialAdListener;
import app.dialcode.ui.HomeNavigationTask;
import app.dialcode.ui.OldDataMigrator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.Timer;

public class Best_SplashActivity extends Activity {

    public ProgressDialog progressDialog;

    public boolean isOldData;

    public SharedPreferences defaultPrefs;
    public SharedPreferences appPrefs;

    /**
     * Platform release parsed as a number in onCreate; it is 0 when the class loads and is left
     * unchanged when parsing fails.
     */
    public static double version = 0;

    public static int position;

    public InterstitialAd interstitialAd;
    public boolean isAdPending = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        try {

            // Strips any v or V and keeps the first three characters: 7.1.1 gives 7.1, while a
            // two-character release such as 10 makes substring throw and version keeps its old
            // value.
            version = Double.parseDouble(Build.VERSION.RELEASE.replace("v", "")
                    .replace("V", "").substring(0, 3));

        } catch (Exception e) {

        }

        setContentView(R.layout.best_splash);

        interstitialAd = new InterstitialAd(this);

        // Sets the Interstitial Ad Unit Id from String resource file
        interstitialAd.setAdUnitId(getString(R.string.google_full_id));

        isAdPending = true;

        interstitialAd.setAdListener(new InterstitialAdListener(this));

        // Interstitial Ad Request
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);

        try {



            defaultPrefs = PreferenceManager.getDefaultSharedPreferences(
                    this);

            // A launch counter kept under "posi", apart from the settings' "pos". For example posi 0
            // stores posi 1.
            position = defaultPrefs.getInt("posi", 0);

            SharedPreferences.Editor editor = defaultPrefs.edit();

            editor.putInt("posi", position + 1);

            // commit writes synchronously, so the incremented count is stored before the splash
            // goes on.
            editor.commit();

        } catch (Exception e) {

        }

        try {

            appPrefs = this.getBaseContext().getSharedPreferences(
                    "myPrefs", Context.MODE_PRIVATE);

            isOldData = appPrefs.getBoolean("isOlddata2", false);

            PackageInfo info = null;
            try {

                info = getPackageManager().getPackageInfo(
                        this.getPackageName(), 0);

            } catch (PackageManager.NameNotFoundException e) {

                e.printStackTrace();
            }

            if (isOldData) {

                Timer opening = new Timer();
                // Timer runs the task on its own background thread after 5000 ms, not on the main
                // thread.
                opening.schedule(new SplashStartTask(this), 5000);

            } else {

                try {

                    // info is null when the package lookup failed; the NullPointerException here
                    // is caught and DatabaseCopyTask is not started.
                    String pkgName = info.packageName;

                    new DatabaseCopyTask().execute();

                } catch (Exception e) {

                }

            }

        } catch (Exception e) {

        }

    }

    public class DatabaseCopyTask extends AsyncTask<String, Void, String> {

        /**
         * Lets code that receives only this task, such as HomeNavigationTask in onPostExecute,
         * reach the activity.
         */
        public final Best_SplashActivity outer = Best_SplashActivity.this;

        @Override
        public void onPreExecute() {

            progressDialog = new ProgressDialog(
                    Best_SplashActivity.this);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        public String doInBackground(String... params) {

            try {

                File databaseFile = getApplicationContext()
                        .getDatabasePath("truecalldatabase");

                // In both branches the flag is set before the copy starts, and the catch below
                // clears it if the copy throws. When the task is started from onCreate, isOldData
                // is false, so an existing file is deleted and then copied anew.
                if (databaseFile.exists()) {

                    SharedPreferences.Editor editor = appPrefs.edit();

                    // isOldData
                    editor.putBoolean("isOlddata2", true);

                    editor.commit();

                    if (isOldData != true) {

                        databaseFile.delete();

                        OldDataMigrator dataMigrator = new OldDataMigrator(
                                getApplicationContext());
                        dataMigrator.copyDatabase();
                    }

                } else {

                    SharedPreferences.Editor editor = appPrefs.edit();

                    // isOldData
                    editor.putBoolean("isOlddata2", true);

                    editor.commit();

                    OldDataMigrator dataMigrator = new OldDataMigrator(
                            getApplicationContext());

                    dataMigrator.copyDatabase();

                }

            } catch (Throwable e) {
                // The copy failed, so the next start tries it again.
                appPrefs.edit().putBoolean("isOlddata2", false).commit();
            }

            return null;

        }

        @Override
        public void onPostExecute(String result) {

            // Dismissed before scheduling so the dialog does not stay up during the five-second
            // delay.
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            try {

                Timer opening = new Timer();
                opening.schedule(new HomeNavigationTask(this), 5000);

            } catch (Exception ex) {

            }

        }

    }

    /**
     * Clears isAdPending, then starts Best_HomeActivity and finishes the splash so Back does not
     * return to it.
     */
    public void openHome() {

        isAdPending = false;
        Intent intent = new Intent(Best_SplashActivity.this,
                Best_HomeActivity.class);
        startActivity(intent);
        finish();          // From Best_SplashActivity

    }

}
