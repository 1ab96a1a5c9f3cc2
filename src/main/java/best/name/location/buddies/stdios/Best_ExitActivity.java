/*
 * onCreate wires the buttons and starts a background thread running loadItems. loadItems fills
 * three RecordHolder lists from an asset file, then posts one message per list to the ExitHandler.
 * The static show methods turn a list into labels for its ListView and attach the matching
 * store-confirm listener with that same list, so row positions line up with records. The activity
 * answers both the exit button and the exit dialog's Yes.
 */
package best.name.location.buddies.stdios;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import app.dialcode.ui.DismissAlertListener;
import app.dialcode.ui.ExitHandler;
import app.dialcode.ui.ExitToHomeListener;
import app.dialcode.ui.ExitRateAppClickListener;
import app.dialcode.ui.RecordHolder;
import app.dialcode.ui.StoreConfirmItemListener;
import app.dialcode.ui.SecondaryStoreConfirmItemListener;
import app.dialcode.ui.TertiaryStoreConfirmItemListener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Exit screen: three lists of app links read from assets/exit_apps.csv off the main thread, a
 * rate button, a button back home and an exit button that asks first.
 */
public class Best_ExitActivity extends AppCompatActivity implements View.OnClickListener,
        DialogInterface.OnClickListener {

    /**
     * Set to this activity in onCreate; the Yes listeners start store pages through it.
     */
    public Context context;
    /**
     * Filled on the loader thread from lines whose first field is 0; the other two lists take 1
     * and 2.
     */
    public ArrayList<RecordHolder> primaryItems = new ArrayList<>();
    public ArrayList<RecordHolder> secondaryItems = new ArrayList<>();
    public ArrayList<RecordHolder> tertiaryItems = new ArrayList<>();
    public ExitHandler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.best_exit);
        context = this;
        // Created before the thread starts, since loadItems posts to it when reading ends.
        handler = new ExitHandler(this);
        findViewById(R.id.btn_rate).setOnClickListener(new ExitRateAppClickListener(this));
        findViewById(R.id.btn_home).setOnClickListener(new ExitToHomeListener(this));
        findViewById(R.id.btn_exit).setOnClickListener(this);
        new Thread() {
            @Override
            public void run() {
                loadItems();
            }
        }.start();
    }

    /**
     * Each line of the file is "list,label,package", list being 0, 1 or 2. Each list is handed
     * to the handler once the whole file is read.
     */
    public void loadItems() {
        // A list's position here is the number in a line's first field, so 0 picks primaryItems, 1
        // secondaryItems and 2 tertiaryItems.
        ArrayList<ArrayList<RecordHolder>> lists = new ArrayList<>();
        lists.add(primaryItems);
        lists.add(secondaryItems);
        lists.add(tertiaryItems);
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(getAssets().open("exit_apps.csv"), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // A line like 0,Notes,com.example.notes gives list 0, label Notes and detail
                // com.example.notes; a comma inside a label would shift the fields.
                String[] fields = line.split(",");
                RecordHolder record = new RecordHolder();
                record.label = fields[1];
                record.detail = fields[2];
                // A first field other than 0, 1 or 2, or a line with fewer than three fields,
                // throws. The catch below then ends reading and keeps the rows already added.
                lists.get(Integer.parseInt(fields[0])).add(record);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the try, so the handler gets messages 0, 1 and 2 even when the file fails to
        // open or parse.
        for (int i = 0; i < lists.size(); i++) {
            handler.sendEmptyMessage(i);
        }
    }

    public static void showPrimaryItems(Best_ExitActivity activity, ArrayList<RecordHolder> items) {
        showItems(activity, R.id.list_primary, items, new StoreConfirmItemListener(activity, items));
    }

    public static void showSecondaryItems(Best_ExitActivity activity, ArrayList<RecordHolder> items) {
        showItems(activity, R.id.list_secondary, items, new SecondaryStoreConfirmItemListener(activity, items));
    }

    public static void showTertiaryItems(Best_ExitActivity activity, ArrayList<RecordHolder> items) {
        showItems(activity, R.id.list_tertiary, items, new TertiaryStoreConfirmItemListener(activity, items));
    }

    /**
     * The adapter gets a label list in the same order as items, so a tapped position indexes the
     * matching record.
     */
    public static void showItems(Best_ExitActivity activity, int listId, ArrayList<RecordHolder> items,
                                 AdapterView.OnItemClickListener listener) {
        ArrayList<String> labels = new ArrayList<>();
        for (RecordHolder record : items) {
            labels.add(record.label);
        }
        ListView listView = (ListView) activity.findViewById(listId);
        listView.setAdapter(new ArrayAdapter<>(activity, R.layout.single_item, labels));
        listView.setOnItemClickListener(listener);
    }

    /**
     * The exit button asks first; No is DismissAlertListener.
     */
    @Override
    public void onClick(View view) {
        AlertDialog dialog = new AlertDialog.Builder(this, R.style.CustomDialogTheme)
                .setMessage("Do you want to exit?").setPositiveButton("Yes", this).create();
        // No is set on the built dialog because DismissAlertListener takes the dialog itself.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, "No", new DismissAlertListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the exit dialog's Yes is registered with this listener, so pressing it finishes the
        // screen.
        finish();
    }
}
