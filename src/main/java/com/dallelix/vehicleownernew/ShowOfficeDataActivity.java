/*
 * Detail screen for one office: it reads an OfficeData parcel from the "data" extra, shows its six
 * text fields, and offers buttons that open the website in a browser or the number in the dialer.
 * A banner ad loads at once and an interstitial is preloaded. Both back and the toolbar's up arrow
 * show that interstitial when it is ready and otherwise go back normally. On Android 6 and later,
 * dialing first asks for CALL_PHONE, and the permission result resumes the same dial step in
 * onRequestPermissionsResult.
 */
package com.dallelix.vehicleownernew;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import app.owner.OfficeData;
import app.owner.ShowOfficeDataCallback;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

@SuppressWarnings("Convert2Lambda")
public class ShowOfficeDataActivity extends AppCompatActivity
{
    public Toolbar toolbar;
    public TextView codeText,districtText,stateText,addressText,phoneText,websiteText;
    public ImageView callButton,webButton;
    public OfficeData officeData;
    /**
     * Read back from the filled TextViews, so both buttons act on what is on screen; neither is
     * null, since a TextView given null text reports an empty string.
     */
    public String phoneNumber,websiteUrl;
    public Intent dialIntent;
    public AdView adView;
    public InterstitialAd interstitialAd;

    @Override
    public void onBackPressed() {
        // A loaded ad is shown in place of going back; what follows once it closes depends on the
        // listener set in onCreate.
        if(interstitialAd.isLoaded())
            interstitialAd.show();
        else getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_office_data);
        // The banner uses its own request, separate from the interstitial's.
        adView=findViewById(R.id.adView_show_office_data);
        AdRequest.Builder builder =new AdRequest.Builder();
        final AdRequest adRequest=builder.build();
        adView.loadAd(adRequest);
        MobileAds.initialize(this, getResources().
                getString(R.string.admob_app));
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId
                (getResources().getString(R.string.admob_interstitial));
        // The given device id is registered as a test device, so that device receives test ads.
        interstitialAd.loadAd(new
                AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").
                build());
        interstitialAd.setAdListener(new ShowOfficeDataCallback(ShowOfficeDataActivity.this));
        // setStatusBarColor and setNavigationBarColor exist from API 21, hence the version check;
        // the flag is needed for either color to be drawn.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color2));
            window.setNavigationBarColor(getResources().getColor(R.color.color2));
        }
        toolbar=findViewById(R.id.toolbar_rto);
        setSupportActionBar(toolbar);
        // Enabling the up button is what gives the toolbar a navigation icon, so the tint applied
        // below must come after these calls.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().
                setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same choice as onBackPressed, so the arrow and the back key behave alike.
                if(interstitialAd.isLoaded())
                    interstitialAd.show();
                else getOnBackPressedDispatcher().onBackPressed();
            }
        });
        codeText=findViewById(R.id.code);
        districtText=findViewById(R.id.dist);
        stateText=findViewById(R.id.state);
        addressText=findViewById(R.id.address);
        phoneText=findViewById(R.id.phone);
        websiteText=findViewById(R.id.website);
        callButton=findViewById(R.id.call);
        webButton=findViewById(R.id.web);
        Intent intent=getIntent();
        // rto puts null here when its query returns no cursor, which leads to the else branch.
        officeData=intent.getParcelableExtra("data");
        if(officeData!=null) {
           // These views carry the same ids as the fields above, and the lines after the if set
           // the same text again.
           TextView code = findViewById(R.id.code);
            code.setText(officeData.code);
            TextView dist = findViewById(R.id.dist);
            dist.setText(officeData.district);
            TextView state = findViewById(R.id.state);
            state.setText(officeData.state);
            TextView address = findViewById(R.id.address);
            address.setText(officeData.address);
            TextView phone = findViewById(R.id.phone);
            phone.setText(officeData.phone);
            TextView website = findViewById(R.id.website);
            website.setText(officeData.website);
        }
        else {
            Toast.makeText(this,"Data Null",Toast.LENGTH_SHORT).show();
            // With no data the screen shows empty fields, as for an OfficeData that matched no row.
            officeData=new OfficeData();
        }
        // Runs after either branch, so from here on officeData is never null.
        codeText.setText(officeData.code);
        districtText.setText(officeData.district);
        stateText.setText(officeData.state);
        addressText.setText(officeData.address);
        phoneText.setText(officeData.phone);
        websiteText.setText(officeData.website);
        websiteUrl=websiteText.getText().toString();
        phoneNumber=phoneText.getText().toString();

        webButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(ShowOfficeDataActivity.this);
                builder.setTitle("Are you sure want to Open this URL in external browser ?");
                DialogInterface.OnClickListener onClickListener=new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialIntent=new Intent(Intent.ACTION_VIEW);
                        dialIntent.setData(Uri.parse(websiteUrl));
                        // An empty website, or one with no scheme, has no activity to open it.
                        try {
                            startActivity(dialIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(ShowOfficeDataActivity.this,
                                    "No app can open this URL",Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                builder.setPositiveButton("Yes", onClickListener);
                DialogInterface.OnClickListener onClickListener1=new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                };
                builder.setNegativeButton("No", onClickListener1);
                builder.create().show();
            }
        });
        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before API 23 the permission is granted at install, so the dial goes ahead
                // directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (ContextCompat.
                            checkSelfPermission(ShowOfficeDataActivity.this,
                                    Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Request code 99 ties this request to the check in
                        // onRequestPermissionsResult; when the permission is granted the dial
                        // continues there, not here.
                        String perms[] = {Manifest.permission.CALL_PHONE};
                        requestPermissions(perms, 99);
                    } else {
                        // "n/a" in any letter case marks an office with no number; ACTION_DIAL
                        // only fills the dialer and leaves placing the call to the user.
                        if (!phoneNumber.equalsIgnoreCase("n/a")) {
                            dialIntent = new Intent(Intent.ACTION_DIAL);
                            dialIntent.setData(Uri.parse("tel: " + phoneNumber));
                            startActivity(dialIntent);
                        }
                        else Toast.makeText(ShowOfficeDataActivity.this,
                                "No  Number Available for this RTO",Toast.LENGTH_SHORT).show();

                    }
                }
                else
                {
                    if (!phoneNumber.equalsIgnoreCase("n/a")) {
                        dialIntent = new Intent(Intent.ACTION_DIAL);
                        dialIntent.setData(Uri.parse("tel: " + phoneNumber));
                        startActivity(dialIntent);
                    }
                    else Toast.makeText(ShowOfficeDataActivity.this,
                            "No  Number Available for this RTO",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String perm[], int[] grantResults)
    {
        // grantResults can be empty when the request is cancelled, hence the length check before
        // reading index 0.
        if (requestCode == 99)
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (!phoneNumber.equalsIgnoreCase("n/a")) {
                    dialIntent = new Intent(Intent.ACTION_DIAL);
                    dialIntent.setData(Uri.parse("tel: " + phoneNumber));
                    startActivity(dialIntent);
                }
                else Toast.makeText(ShowOfficeDataActivity.this,
                            "No  Number Available for this RTO",Toast.LENGTH_SHORT).show();
            }
            else
            Toast.makeText(this, "You have to allow this permission to make phone Calls", Toast.LENGTH_LONG).show();
        // Called for every request code, so other permission handling still receives the result.
        super.onRequestPermissionsResult(requestCode, perm, grantResults);
    }
}
