/*
 * Lists the device's contacts that have a phone number, each tagged with an operator, a state and
 * an operator icon looked up from the number's leading digits, and offers call, message and block
 * actions on them. onCreate opens the block list database, starts ContactLoadTask and sets up
 * banner and interstitial ads. The task clears the static contactList, fills it through
 * loadContacts on a background thread, then binds it through ContactAdapter or shows a message.
 * contactList and selectedPosition are static so Best_Contact_CallActivity can read the selected
 * row, as onContextItemSelected does, so both need selectedPosition to index a loaded row.
 */
package best.name.location.buddies.stdios;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.dialcode.ui.BlockListDatabase;
import app.dialcode.ui.ContactCallCallback;
import app.dialcode.ui.ContactItemClickListener;
import app.dialcode.ui.ContactLongClickListener;
import app.dialcode.ui.NumberDatabaseHelper;
import app.dialcode.ui.OperatorInfo;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint({"NewApi"})
public class Best_All_ContactsActivity extends AppCompatActivity {

    public Context appContext;
    public SharedPreferences preferences;
    public Cursor contactsCursor;
    public Cursor phoneCursor;
    public ListView callLogListView;
    public TextView infoText;
    public ProgressDialog progressDialog;
    public Boolean shareResult;
    public InterstitialAd interstitial;
    public String phoneNumber;
    // Shared counter; the detail screen resets it to 0 when it reaches 4.
    public static int adCounter = 2;
    // One map per listed contact, with keys name, no, operator, state and icon (a drawable
    // resource id); the adapter and the detail screen read it, and every ContactLoadTask run
    // clears and refills it.
    public static ArrayList<HashMap<String, Object>> contactList = new ArrayList<HashMap<String, Object>>();
    public BlockListDatabase blockDatabase;
    public String selectedNumber;
    public String selectedName;
    // Index into contactList for the contact acted on; it must point at a loaded row before the
    // context menu or the detail screen uses it, or their lookups throw.
    public static int selectedPosition;
    // Holds the result of the last operator lookup, refreshed for each valid number in
    // loadContacts.
    public List<OperatorInfo> operatorInfos;
    // Leading digits of the current number used as the lookup key; ContactLoadTask returns the
    // last value computed.
    public String prefix;
    public Boolean numberValid;
    public String contactName;

    // numberValid starts true and is reset per contact in loadContacts; shareResult stays false
    // and is what the share menu item returns.
    public Best_All_ContactsActivity() {
        contactsCursor = null;
        phoneCursor = null;
        shareResult = false;
        numberValid = true;
    }

    // Lets ContactLoadTask run loadContacts from doInBackground, so the contact queries stay off
    // the UI thread.
    public static void loadContactsFor(Best_All_ContactsActivity activity) {
        activity.loadContacts();
    }

    // Built with this activity when the instance is constructed, before onCreate runs
    // StartAppSDK.init.
    public StartAppAd startAppAd = new StartAppAd(Best_All_ContactsActivity.this);

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then the StartApp ad is loaded and given the back
        // press.
        super.onBackPressed();
        startAppAd.loadAd();
        startAppAd.onBackPressed();
    }

    // Name and number are read for selectedPosition before the title is checked. The three titles
    // are the ones added in onCreateContextMenu. Each handled title returns true even if its
    // action threw, and any other title returns false so other handlers can still take it.
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        selectedName = contactList.get(selectedPosition).get("name").toString();
        selectedNumber = contactList.get(selectedPosition).get("no").toString();
        if (item.getTitle() == "Call") {
            try {
                // Dials directly with a tel: URI, e.g. number 9876543210 gives tel:9876543210; if
                // starting it throws, for instance without call permission, nothing is shown.
                Intent intent = new Intent("android.intent.action.CALL");
                Uri data = Uri.parse((new StringBuilder()).append("tel:").append(selectedNumber).toString());
                intent.setData(data);
                startActivity(intent);
            } catch (Exception exception) {
            }
            return true;
        }
        if (item.getTitle() == "Message") {
            try {
                // Opens the messaging screen through the SMS MIME type with the number as address
                // and an empty body.
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.putExtra("sms_body", "");
                intent.putExtra("address", selectedNumber);
                intent.setType("vnd.android-dir/mms-sms");
                startActivity(intent);
            } catch (Exception exception1) {
            }
            return true;
        }
        if (item.getTitle() == "Add to Block list") {
            try {
                // A contact whose display name is just its number, e.g. name and number both
                // 9876543210, is stored under the name Unknown.
                if (selectedName.equals(selectedNumber))
                    selectedName = "Unknown";
                // Relies on blockDatabase.database, which onCreate opened; a failed insert is
                // silently ignored.
                blockDatabase.insertBlockedNumber(selectedName, selectedNumber);
                Toast.makeText(getApplicationContext(), "Contact added to Blocklist.", Toast.LENGTH_SHORT).show();
            } catch (Exception exception2) {
            }
            return true;
        } else {
            return false;
        }
    }

    // Everything after the StartApp setup sits in one try, so an exception at any step silently
    // skips the steps after it, such as the load task, ads or list listeners.
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.best_allcall_logs);
        // StartApp must be initialised before its splash is disabled and before startAppAd is used
        // on back press.
        StartAppSDK.init(Best_All_ContactsActivity.this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();
        try {
            appContext = getApplicationContext();
            preferences = PreferenceManager.getDefaultSharedPreferences(this);
            infoText = (TextView) findViewById(R.id.info);
            callLogListView = (ListView) findViewById(R.id.calllog_listview);
            blockDatabase = new BlockListDatabase(this);
            // Opens the writable database once here; insertBlockedNumber relies on
            // blockDatabase.database being set.
            blockDatabase.database = blockDatabase.helper.getWritableDatabase();
            // Makes long presses on the list open the menu built in onCreateContextMenu.
            registerForContextMenu(callLogListView);
            try {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backroundcolor)));
            } catch (Exception exception6) {
            }
            // Runs asynchronously: onPreExecute shows the progress dialog now, and the list is
            // bound later in onPostExecute.
            try {
                (new ContactLoadTask()).execute(new String[0]);
            } catch (Exception exception8) {
            }
            setupAds();
            // Item click and long-click handling lives in these listener classes, which get this
            // activity as their context.
            callLogListView.setOnItemLongClickListener(new ContactLongClickListener(this));
            callLogListView.setOnItemClickListener(new ContactItemClickListener(this));
        } catch (Exception exception9) {

        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Closes the block list database that onCreate opened.
        blockDatabase.helper.close();
    }

    // All three items share group 0, the view's id and order 0, so onContextItemSelected can tell
    // them apart only by title.
    public void onCreateContextMenu(ContextMenu contextmenu, View view, ContextMenu.ContextMenuInfo contextmenuinfo) {
        super.onCreateContextMenu(contextmenu, view, contextmenuinfo);
        contextmenu.setHeaderTitle("Context Menu");
        contextmenu.add(0, view.getId(), 0, "Call");
        contextmenu.add(0, view.getId(), 0, "Message");
        contextmenu.add(0, view.getId(), 0, "Add to Block list");
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share, menu);
        return true;
    }

    // Shares a store details link built from the package name as plain text through a chooser, and
    // returns shareResult, which stays false.
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        if (menuitem.getItemId() == R.id.menu_like) {
            String msgTxt = "http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
            intent.putExtra("android.intent.extra.TEXT", msgTxt);
            startActivity(Intent.createChooser(intent, "Application Share"));
            return shareResult;
        } else {
            return super.onOptionsItemSelected(menuitem);
        }
    }

    // The banner loads at once; the interstitial is kept in a field with the ad unit id from
    // resources and the ContactCallCallback listener, and starts loading here.
    public final void setupAds() {
        AdView adview = (AdView) findViewById(R.id.google_ad_banner);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adview.loadAd(bannerRequest);

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId(getString(R.string.google_full_id));
        interstitial.setAdListener(new ContactCallCallback(this));
        // load the interstitial ad
        AdRequest interstitialRequest = new AdRequest.Builder().build();
        interstitial.loadAd(interstitialRequest);
    }

    // For each contact whose has_phone_number flag is 1, takes the first phone row, keeps only its
    // digits, derives a prefix, looks it up in NumberDatabaseHelper and appends a row map to
    // contactList. If the contacts query fails, it returns without adding anything. Any row that
    // cannot be resolved gets the Number not found. text, an empty state and iconList[0].
    public final void loadContacts() {
        Integer iconList[];
        try {

            // Order matters: OperatorInfo.iconVal indexes this array, and index 0 is the
            // fallback for unmatched numbers. Reordering changes which icon a contact shows.
            iconList = new Integer[]{
                    Integer.valueOf(R.drawable.invalid),
                    Integer.valueOf(R.drawable.aircel),
                    Integer.valueOf(R.drawable.airtel),
                    Integer.valueOf(R.drawable.bsnlcdma),
                    Integer.valueOf(R.drawable.bsnlgsm),
                    Integer.valueOf(R.drawable.datacom),
                    Integer.valueOf(R.drawable.mtnldolphin),
                    Integer.valueOf(R.drawable.etisalatindia),
                    Integer.valueOf(R.drawable.idea),
                    Integer.valueOf(R.drawable.loopmobile),
                    Integer.valueOf(R.drawable.mtsindia),
                    Integer.valueOf(R.drawable.pingcdma),
                    Integer.valueOf(R.drawable.reliancemobilecdma),
                    Integer.valueOf(R.drawable.reliancemobilegsm),
                    Integer.valueOf(R.drawable.spicecommunications),
                    Integer.valueOf(R.drawable.stel),
                    Integer.valueOf(R.drawable.ttewntyfour),
                    Integer.valueOf(R.drawable.tatadocomo),
                    Integer.valueOf(R.drawable.tataindicom),
                    Integer.valueOf(R.drawable.uninor),
                    Integer.valueOf(R.drawable.virginmobilecdma),
                    Integer.valueOf(R.drawable.virginmobilegsm),
                    Integer.valueOf(R.drawable.vodafone),
                    Integer.valueOf(R.drawable.videoconmobile),
                    Integer.valueOf(R.drawable.reliancejio)

            };

            // A null projection returns all columns, and the _id, has_phone_number and
            // display_name columns are read by name below.
            contactsCursor = getApplicationContext().getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
        } catch (Exception exception) {
            return;
        }
        try {

            while (contactsCursor.moveToNext()) {
                String contactId = contactsCursor.getString(contactsCursor.getColumnIndexOrThrow("_id"));

                if (contactsCursor.getString(contactsCursor.getColumnIndex("has_phone_number")).equalsIgnoreCase("1")) {
                    // Selects this contact's phone rows, e.g. contact id 42 gives the selection
                    // contact_id = 42.
                    phoneCursor = getApplicationContext().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, (new StringBuilder()).append("contact_id = ").append(contactId).toString(), null, null);
                    // With no phone rows, moveToFirst fails, the read below throws, and
                    // phoneNumber becomes empty, so the contact is listed as not found.
                    phoneCursor.moveToFirst();
                    try {
                        phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex("data1"));
                        // Strips every non-digit, e.g. +91 98765-43210 becomes 919876543210.
                        phoneNumber = phoneNumber.replaceAll("[^0-9]", "");
                    } catch (Exception ex) {
                        phoneNumber = "";
                    }
                    phoneCursor.close();
                    try {
                        contactName = contactsCursor.getString(contactsCursor.getColumnIndex("display_name"));
                    } catch (Exception ex) {
                    }
                    numberValid = true;
                    HashMap<String, Object> map = new HashMap<String, Object>();
                    // Numbers of four digits or fewer skip the prefix step and are marked as not
                    // found.
                    if (phoneNumber.length() > 0 && phoneNumber.length() > 4) {
                        // Branches are tried in order, and the first match picks the slice. Trace
                        // 919876543210: longer than 10 and starting 91, so the prefix is 9876. For
                        // 09876543210 the first digit 0 gives 9876. For 14155550123 the leading 1
                        // gives 415. For 9876543210 the default takes the first four digits, 9876.
                        // A slice past the end throws and marks the number invalid.
                        try {
                            if (phoneNumber.contains("+91")) {
                                prefix = phoneNumber.substring(3, 7);
                            } else if (phoneNumber.contains("+1")) {
                                prefix = phoneNumber.substring(2, 5);
                            } else if (phoneNumber.contains("+001")) {
                                prefix = phoneNumber.substring(4, 7);
                            } else if (phoneNumber.length() > 10 && phoneNumber.substring(0, 2).contains("91")) {
                                prefix = phoneNumber.substring(2, 6);
                            } else if (phoneNumber.substring(0, 1).contains("1")) {
                                prefix = phoneNumber.substring(1, 4);
                            } else if (phoneNumber.substring(0, 3).contains("001")) {
                                prefix = phoneNumber.substring(3, 6);
                            } else if (phoneNumber.substring(0, 1).contains("0")) {
                                prefix = phoneNumber.substring(1, 5);
                            } else if (phoneNumber.substring(0, 1).contains("+")) {
                                prefix = phoneNumber.substring(1, 5);
                            } else {
                                prefix = phoneNumber.substring(0, 4);
                            }
                        } catch (Exception ex) {
                            numberValid = false;
                        }
                    } else {
                        numberValid = false;
                    }
                    if (!numberValid) {
                        map.put("operator", "Number not found.");
                        map.put("state", "");
                        map.put("icon", iconList[0]);
                    } else {
                        try {
                            // A new helper is built for each contact with the application context.
                            NumberDatabaseHelper dbAdapter = new NumberDatabaseHelper(appContext);
                            operatorInfos = dbAdapter.getMobileNumberInfo(prefix);
                            if (operatorInfos.size() > 0) {
                                // Each match overwrites the same map keys, so with several results
                                // the last one decides operator, state and icon.
                                for (OperatorInfo operator : operatorInfos) {
                                    String log = "OperatorName: " + operator.operatorName + " ,State Name: " + operator.name + " ,Icon Val: " + operator.iconVal;
                                    map.put("operator", operator.operatorName);
                                    map.put("state", operator.name);
                                    // An iconVal outside iconList throws into the catch below,
                                    // which marks the number as not found.
                                    map.put("icon", iconList[operator.iconVal]);
                                    Log.d("Name: ", log);
                                }
                            } else {
                                map.put("operator", "Number not found.");
                                map.put("state", "");
                                map.put("icon", iconList[0]);
                            }
                        } catch (Exception dataException) {
                            map.put("operator", "Number not found.");
                            map.put("state", "");
                            map.put("icon", iconList[0]);
                        }
                    }
                    try {
                        // contactName is a field assigned from display_name, and the map stores it
                        // with the digits-only number.
                        map.put("name", contactName);
                        map.put("no", phoneNumber);
                        contactList.add(map);
                    } catch (Exception exception4) {

                    }
                }
            }
            // The contacts cursor is closed both after the loop and when the loop throws.
            contactsCursor.close();
        } catch (Exception exception1) {
            contactsCursor.close();
        }
    }

    // Runs loadContacts off the UI thread between a non-cancellable progress dialog and binding
    // the result to the list.
    private class ContactLoadTask extends AsyncTask<String, Integer, Object> {

        protected Object doInBackground(String strings[]) {
            try {
                // Clearing first keeps a rerun from appending duplicates of the rows a previous
                // run left in the static list.
                contactList.clear();
            } catch (Exception exception) {
            }
            try {
                loadContactsFor(Best_All_ContactsActivity.this);
            } catch (Exception exception1) {
            }
            // The returned prefix is not used by onPostExecute.
            return prefix;
        }

        protected void onPostExecute(Object obj) {
            try {
                // progressDialog is set in onPreExecute; if creating it failed, this throws and
                // the outer catch skips binding the list.
                if (progressDialog.isShowing())
                    progressDialog.dismiss();
                // An empty list shows the no-contacts message in infoText instead of an adapter.
                if (contactList.size() > 0) {
                    try {
                        callLogListView.setAdapter(new ContactAdapter(appContext, contactList));
                    } catch (Exception exception) {
                        infoText.setText("Exception occured while retriving your contacts.");
                        infoText.setVisibility(View.VISIBLE);
                    }
                } else {
                    infoText.setText("NO CONTACTS EXISTS.");
                    infoText.setVisibility(View.VISIBLE);
                }
                return;
            } catch (Exception exception1) {
                return;
            }
        }

        protected void onPreExecute() {
            try {
                progressDialog = new ProgressDialog(Best_All_ContactsActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
            } catch (Exception exception) {
            }
            return;
        }
    }

    // Binds contactList rows to list item views, caching each item's child views in a ViewHolder
    // kept as the view's tag.
    public class ContactAdapter extends BaseAdapter {

        public ArrayList<HashMap<String, Object>> items;
        public LayoutInflater inflater;

        @SuppressWarnings("unchecked")
        public ContactAdapter(Context context, @SuppressWarnings("rawtypes") ArrayList list) {
            items = list;
            inflater = LayoutInflater.from(context);
        }

        public int getCount() {
            return items.size();
        }

        public Object getItem(int i) {
            return items.get(i);
        }

        /**
         * The position serves as the id, since rows have no id of their own.
         */
        public long getItemId(int i) {
            return i;
        }

        public View getView(int i, View view, ViewGroup viewgroup) {
            ViewHolder viewholder = null;
            try {
                // A new view is inflated only when there is none to recycle; a recycled view
                // brings its holder back through getTag.
                if (view == null) {
                    view = inflater.inflate(R.layout.best_calllog_list_item, null);
                    viewholder = new ViewHolder();
                    try {

                        viewholder.callTypeIcon = (ImageView) view.findViewById(R.id.calltype);
                        viewholder.iconView = (ImageView) view.findViewById(R.id.icon);
                        viewholder.nameText = (TextView) view.findViewById(R.id.tv1);
                        viewholder.subText = (TextView) view.findViewById(R.id.tv2);
                        viewholder.stateText = (TextView) view.findViewById(R.id.tv3);
                        viewholder.numberText = (TextView) view.findViewById(R.id.tv4);
                        viewholder.operatorText = (TextView) view.findViewById(R.id.tv5);
                        view.setTag(viewholder);
                    } catch (Exception exx) {

                    }
                } else {
                    viewholder = (ViewHolder) view.getTag();
                }
            } catch (Exception ex) {

            }
            try {

                // Rows are read from the static contactList by position, and icon holds a drawable
                // resource id from iconList.
                viewholder.iconView.setImageDrawable(getResources().getDrawable((Integer) contactList.get(i).get("icon")));
                viewholder.nameText.setText(contactList.get(i).get("name").toString());
                // The sub text and call type icon are hidden for contact rows, since only name,
                // number, state, operator and icon are shown.
                viewholder.subText.setVisibility(View.GONE);
                viewholder.callTypeIcon.setVisibility(View.GONE);
                viewholder.stateText.setText(contactList.get(i).get("state").toString());
                viewholder.numberText.setText(contactList.get(i).get("no").toString());
                viewholder.operatorText.setText(contactList.get(i).get("operator").toString());
            } catch (Exception exception3) {
            }
            return view;
        }

        class ViewHolder {

            public TextView nameText;
            public TextView subText;
            public TextView stateText;
            public TextView numberText;
            public TextView operatorText;
            public ImageView callTypeIcon;
            public ImageView iconView;

        }
    }
}
