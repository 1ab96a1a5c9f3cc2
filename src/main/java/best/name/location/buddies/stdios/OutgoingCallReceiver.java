/*
 * Shows a caller-info toast for outgoing calls. onReceive reads the display preferences and the
 * dialed number, skips numbers containing *, # or a space, and looks up a contact name. It then
 * hands the number to showNumberInfo. That method cuts an operator prefix out of the number and
 * resolves it either through NumberDatabaseHelper or, for Pakistan numbers, through a fixed
 * two-digit table. It builds a custom black toast with an icon and three text lines. Fields carry
 * state from onReceive into showNumberInfo, so onReceive must run first.
 */
package best.name.location.buddies.stdios;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.dialcode.ui.ToastHelper;
import app.dialcode.ui.OperatorInfo;
import app.dialcode.ui.NumberDatabaseHelper;

import java.util.List;

public class OutgoingCallReceiver extends BroadcastReceiver {


    /**
     * context, prefs, toastPosition and screenWidth are filled by onReceive and only read by
     * showNumberInfo.
     */
    public Context context;
    public SharedPreferences prefs;
    public int toastPosition, screenWidth;
    public Toast toast;
    public boolean outgoingEnabled;
    /**
     * Set true by showNumberInfo when the number carries a 92 country code. That sends it past the
     * database to the fixed Pakistan table.
     */
    public Boolean isPakistan = false;
    /**
     * Read only with fixed indices in the Pakistan branch of showNumberInfo; prefix "35" uses
     * index 0.
     */
    public Integer[] pakistanIcons = { R.drawable.invalid, R.drawable.moblink, R.drawable.telenor, R.drawable.ufone, R.drawable.warid, R.drawable.zong };
    /**
     * Indexed by OperatorInfo.iconVal, so the order must match the indices stored with each
     * operator record.
     */
    public Integer operatorIcons[] ={R.drawable.invalid,R.drawable.aircel, R.drawable.airtel, R.drawable.bsnlcdma, R.drawable.bsnlgsm, R.drawable.datacom, R.drawable.mtnldolphin,
            R.drawable.etisalatindia, R.drawable.idea, R.drawable.loopmobile, R.drawable.mtsindia, R.drawable.pingcdma, R.drawable.reliancemobilecdma, R.drawable.reliancemobilegsm, R.drawable.spicecommunications,
            R.drawable.stel, R.drawable.ttewntyfour, R.drawable.tatadocomo, R.drawable.tataindicom, R.drawable.uninor, R.drawable.virginmobilecdma, R.drawable.virginmobilegsm,R.drawable.vodafone,R.drawable.videoconmobile,R.drawable.reliancejio};
    public NumberDatabaseHelper operatorDb;
    /**
     * callerName is the first contacts match for the number and is set to null when the lookup
     * throws. operatorPrefix holds the digits cut out after the country code or leading zero.
     */
    public String callerName, operatorPrefix;
    /**
     * Operator rows for operatorPrefix; null for Pakistan numbers or when the database call
     * throws.
     */
    public List<OperatorInfo> matches;
    /**
     * The setting that turns the toast on and the extra that holds the number; the incoming
     * receiver sets its own.
     */
    public String enabledKey = "outChecked", numberExtra = Intent.EXTRA_PHONE_NUMBER;


    @Override
    public void onReceive(Context context,Intent intent) {
    	// Any failure here is swallowed, so a missing number extra (trim on null) ends with no
    	// toast and no error.
    	try{
            this.context=context;
    	prefs = PreferenceManager.getDefaultSharedPreferences(context);
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            try{
                    // "pos" is stored as a string: 1 centres the toast, 2 puts it at the bottom,
                    // anything else at the top. If parsing throws, the next two lines are skipped
                    // and outgoingEnabled keeps its current value, which is false on a new
                    // instance.
                    toastPosition=Integer.parseInt(prefs.getString("pos","0"));
                    // The result is discarded; only the enabledKey flag gates this receiver.
                    prefs.getBoolean("inChecked", true);
                    outgoingEnabled=prefs.getBoolean(enabledKey, true);
            }catch(Exception e){}
            if (outgoingEnabled){
                // Width in pixels picks the text size later: under 360 gives 15, under 500 gives
                // 16, otherwise 17 with wider padding.
                screenWidth=this.context.getResources().getDisplayMetrics().widthPixels;

                        String number = intent.getStringExtra(numberExtra).trim();
                        // Checked after trimming, so only inner spaces reject a number.
                        if (!(number.contains("*") || number.contains("#") || number.contains(" "))) {

                            try{
                                // PhoneLookup's filter URI matches the dialed number against
                                // stored contacts, and only DISPLAY_NAME is fetched.
                                Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,Uri.encode(number));
                                Cursor cursor = this.context.getContentResolver().query(uri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME},null, null, null);
                                // Only the first match is used; with no match, callerName keeps
                                // whatever it already held.
                                if(cursor.moveToFirst()){
                                callerName=cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                                }
                                cursor.close();
        	                }catch( Exception e ){callerName=null;}

                            // Runs whether or not a contact name was found.
                            showNumberInfo(number);
                            
                        }
                    }

        }
    	}catch(Exception e){}
    }



    /**
     * Turns the number into an operator prefix, resolves the operator and builds one toast per
     * match. It needs context, toastPosition and screenWidth from onReceive.
     */
    public void showNumberInfo(String number) {


        int length =0;
        length = number.length();
        // Numbers of four characters or fewer leave operatorPrefix unchanged.
        if(length>0&&number.length()>4) {
            try{

            // Branch order matters: "001" is tested before the bare leading "0". Examples:
            // "+919812345678", "919812345678", "09812345678" and "9812345678" all give "9812";
            // "+1" forms take three digits. A leading 91 or 92 is a country code only beyond ten
            // digits, so "9198123456" gives "9198".
            if(number.contains("+91"))
                operatorPrefix = number.substring(3, 7);

                else if(number.contains("+1"))
                    operatorPrefix = number.substring(2, 5);

                else if(number.contains("+001"))
                    operatorPrefix = number.substring(4, 7);

                else if(number.contains("+92")){
                    isPakistan=true;
                    operatorPrefix = number.substring(3, 6);}

                else if(length > 10 && number.substring(0, 2).contains("91"))
                    operatorPrefix = number.substring(2, 6);

                else if(length > 10 && number.substring(0, 2).contains("92")){
                isPakistan=true;
                operatorPrefix = number.substring(2, 5);}

                else if(number.substring(0, 1).contains("1"))
                operatorPrefix = number.substring(1, 4);

                else if(number.substring(0, 3).contains("001"))
                    operatorPrefix = number.substring(3, 6);

                else if(number.substring(0, 1).contains("0"))
                    operatorPrefix = number.substring(1, 5);

                else if(number.substring(0, 1).contains("+"))
                    operatorPrefix = number.substring(1, 5);

                else
                	operatorPrefix = number.substring(0, 4);

            }catch(Exception e){}
        }

        try{
            // A new helper is opened for each number.
            operatorDb = new NumberDatabaseHelper(context);

            if (isPakistan)
            {
                matches = null;
            }
            else
            {
            	matches = operatorDb.getMobileNumberInfo(operatorPrefix);
            }
        }
        catch(Exception e){matches = null ;}

        try{
        if (matches != null && matches.size() > 0) {
            // Each matching row yields its own toast, which is built into the toast field before
            // ToastHelper is created.
            for (OperatorInfo info : matches) {
            	
                Log.d("Name: ", "OperatorName: " + info.operatorName + " ,State Name: " + info.name + " ,Icon Val: " + info.iconVal);
                 toast = new Toast(context);
                
                // Same position mapping as the "pos" setting read in onReceive.
                if (toastPosition == 1)
                    toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
                else if (toastPosition == 2)
                    toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
                else
                    toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);

                // Horizontal row: the operator icon on the left, the text block on its right.
                LinearLayout toastLayout = new LinearLayout(context);
                toastLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                toastLayout.setOrientation(LinearLayout.HORIZONTAL);
                toastLayout.setBackgroundColor(Color.BLACK);
                toastLayout.setPadding(2,4,2,4);
                
                TextView dsplyTxt = new TextView(context);
                // Line one is the contact name if known, otherwise the number; then the operator
                // name and the record's name field.
                if(callerName==null)
                    dsplyTxt.setText(" "+number+"\n "+info.operatorName+"\n "+info.name);
                else
                    dsplyTxt.setText(" "+callerName+"\n "+info.operatorName+"\n "+info.name);
                ImageView img=new ImageView(context);
                if(screenWidth<360){
                    dsplyTxt.setTextSize(15);
                }
                else if(screenWidth<500){
                    dsplyTxt.setTextSize(16);
                }
                else{
                    img.setPadding(2,4,2,4);
                    toastLayout.setPadding(4,8,4,8);
                    dsplyTxt.setTextSize(17);
                }
                dsplyTxt.setTypeface(Typeface.DEFAULT_BOLD);
                dsplyTxt.setTextColor(Color.WHITE);
                // An iconVal outside operatorIcons throws, and the outer catch then drops this
                // and every remaining toast.
                img.setImageResource(operatorIcons[info.iconVal]);
                toastLayout.addView(img);
                toastLayout.addView(dsplyTxt);
                toast.setView(toastLayout);
                toast.setDuration(Toast.LENGTH_LONG);
                // The toast is not shown in this method. A ToastHelper is created with this
                // receiver once the toast field holds the finished toast.
                new ToastHelper(this);
            }
        }
        else{
        	// No rows found: non-Pakistan numbers get a short "Number not found" toast.
        	if (!isPakistan)
        	{
                Toast.makeText(context, "Number not found", Toast.LENGTH_SHORT).show();
        	}
        	else
        	{
        		// Keeps two digits of the three-digit Pakistan prefix: "+923001234567" gives
        		// "300", then "30".
        		operatorPrefix = operatorPrefix.substring(0,2);
        		// Only prefixes 30 to 35 get an operator toast; any other prefix shows "Number not
        		// found".
        		if (operatorPrefix.equals("31") || operatorPrefix.equals("32") || operatorPrefix.equals("33") || operatorPrefix.equals("34") || operatorPrefix.equals("35") || operatorPrefix.equals("30"))
        		{

        			
            		String ooptName = "";
                    toast = new Toast(context);
                    
                    if (toastPosition == 1)
                        toast.setGravity(Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL, 0, 0);
                    else if (toastPosition == 2)
                        toast.setGravity(Gravity.BOTTOM | Gravity.FILL_HORIZONTAL, 0, 0);
                    else
                        toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);

                    LinearLayout toastLayout = new LinearLayout(context);
                    toastLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    toastLayout.setOrientation(LinearLayout.HORIZONTAL);
                    toastLayout.setBackgroundColor(Color.BLACK);
                    toastLayout.setPadding(2,4,2,4);
                    
                    TextView dsplyTxt = new TextView(context);
                    
                    ImageView img=new ImageView(context);
                    // Each prefix picks a name and an icon by fixed index into pakistanIcons.
                    if (operatorPrefix.equals("30"))
                    {
                    	ooptName = "Mobilink";
                    	img.setImageResource(pakistanIcons[1]);
                    }
                    else if (operatorPrefix.equals("31"))
                    {
                    	ooptName = "ZONG";
                    	img.setImageResource(pakistanIcons[5]);
                    }
                    else if (operatorPrefix.equals("32"))
                    {
                    	ooptName = "Warid";
                    	img.setImageResource(pakistanIcons[4]);
                    }
                    else if (operatorPrefix.equals("33"))
                    {
                    	ooptName = "Ufone";
                    	img.setImageResource(pakistanIcons[3]);
                    }
                    else if (operatorPrefix.equals("34"))
                    {
                    	ooptName = "Telenor";
                    	img.setImageResource(pakistanIcons[2]);
                    }
                    else if (operatorPrefix.equals("35"))
                    {
                    	ooptName = "SCOM";
                    	img.setImageResource(pakistanIcons[0]);
                    }
                    
                    // The third line is always "Pakistan" here, since no database row supplies a
                    // region.
                    if(callerName==null)
                        dsplyTxt.setText(" "+number+"\n "+ooptName+"\n Pakistan");
                    else
                        dsplyTxt.setText(" "+callerName+"\n "+ooptName	+"\n Pakistan");
                    toastLayout.addView(img);
                    if(screenWidth<360){
                        dsplyTxt.setTextSize(15);
                    }
                    else if(screenWidth<500){
                        dsplyTxt.setTextSize(16);
                    }
                    else{
                        img.setPadding(2,4,2,4);
                        toastLayout.setPadding(4,8,4,8);
                        dsplyTxt.setTextSize(17);
                    }
                    dsplyTxt.setTypeface(Typeface.DEFAULT_BOLD);
                    dsplyTxt.setTextColor(Color.WHITE);

                    toastLayout.addView(dsplyTxt);
                    toast.setView(toastLayout);
                    toast.setDuration(Toast.LENGTH_LONG);

                    // As above, the finished toast in the toast field is passed on through a new
                    // ToastHelper.
                    new ToastHelper(this);
        		}
        		else
        		{
                    Toast.makeText(context, "Number not found", Toast.LENGTH_SHORT).show();
        		}
        	}
            
        }
    }catch(Exception e){}
    }

}
