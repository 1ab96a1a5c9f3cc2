/*
 * Shows the details of the contact picked in Best_All_ContactsActivity, reading the row at its
 * static selectedPosition from its static contactList: operator icon, name, number, operator and
 * state. It also loads a banner ad and hides the views this screen does not use. Call and message
 * buttons get listeners built with this activity. onResume starts Best_SplashActivity whenever a
 * database file with the name checked there does not exist.
 */
package best.name.location.buddies.stdios;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import app.dialcode.ui.CallClickListener;
import app.dialcode.ui.MessageClickListener;

import com.google.android.gms.ads.AdRequest;

public class Best_Contact_CallActivity extends AppCompatActivity
{

    public TextView nameText;
    public TextView numberText;
    public TextView stateText;
    public TextView operatorText;
    public TextView typeText;
    public TextView hiddenText;
    public Button messageButton;
    public Button callButton;
    public ImageView iconView;
    public ImageView callTypeIcon;

    public Best_Contact_CallActivity()
    {
    }

    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.best_call_main);
        nameText = (TextView)findViewById(R.id.tv1);
        numberText = (TextView)findViewById(R.id.tv2);
        operatorText = (TextView)findViewById(R.id.tv3);
        stateText = (TextView)findViewById(R.id.tv4);
        typeText = (TextView)findViewById(R.id.tv5);
        hiddenText = (TextView)findViewById(R.id.tv6);
        messageButton = (Button)findViewById(R.id.msg);
        callButton = (Button)findViewById(R.id.call);
        iconView = (ImageView)findViewById(R.id.icon);
        callTypeIcon = (ImageView)findViewById(R.id.calltype);
        AdView adview = (AdView)findViewById(R.id.google_ad_banner);
        AdRequest bannerRequest = new AdRequest.Builder().build();
        adview.loadAd(bannerRequest);
        try
        {
            // If selectedPosition is out of range or a key is missing, the catch below skips the
            // rest of this block, including the action bar setup, but the buttons still get their
            // listeners.
            int i = (Integer)Best_All_ContactsActivity.contactList.get(Best_All_ContactsActivity.selectedPosition).get("icon");
            callTypeIcon.setVisibility(View.GONE);
            iconView.setImageDrawable(getResources().getDrawable(i));
            nameText.setText(Best_All_ContactsActivity.contactList.get(Best_All_ContactsActivity.selectedPosition).get("name").toString());
            numberText.setText(Best_All_ContactsActivity.contactList.get(Best_All_ContactsActivity.selectedPosition).get("no").toString());
            // The hidden text and type views, like the call type icon, are hidden because a
            // contact row has no call type.
            hiddenText.setVisibility(View.GONE);
            typeText.setVisibility(View.GONE);
            operatorText.setText(Best_All_ContactsActivity.contactList.get(Best_All_ContactsActivity.selectedPosition).get("operator").toString());
            stateText.setText(Best_All_ContactsActivity.contactList.get(Best_All_ContactsActivity.selectedPosition).get("state").toString());
            try
            {

                // version is compared as a number; the action bar changes apply only above 3.1.
                if(Best_SplashActivity.version>3.1){
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.backroundcolor)));}
            }
            catch (Exception exception1) { }
        }
        catch (Exception exception) { }
        // adCounter is reset to 0 once it equals 4.
        if(Best_All_ContactsActivity.adCounter == 4)
        {
            Best_All_ContactsActivity.adCounter = 0;
        }
        messageButton.setOnClickListener(new MessageClickListener(this));
        callButton.setOnClickListener(new CallClickListener(this));
    }

    public void onResume()
    {
        super.onResume();
        // Checked on every resume, so each return to this screen starts the splash activity again
        // while the file is missing; this activity is not finished and stays in the back stack.
        if(!getApplicationContext().getDatabasePath("dontcopycodelocation").exists()){
            Intent intent = new Intent(this,Best_SplashActivity.class);
            startActivity(intent);
        }
    }
}
