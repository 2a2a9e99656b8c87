/*
 * Shows one vehicle's record: the "data" extra holds a JSON string that Gson turns into a
 * VehicleDetails, whose fields go straight into ten text views. The registration and insurance
 * dates are cut down to their part before the first "T". An interstitial is preloaded in onCreate.
 * Back and the toolbar's up arrow both show it when it is loaded and otherwise go back normally,
 * and the listener built from this activity decides what follows the ad.
 */
package com.dallelix.vehicleownernew;

import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.owner.OwnerDetailCallback;
import app.owner.VehicleDetails;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

@SuppressWarnings("Convert2Lambda")
public class owner_detail extends AppCompatActivity {
    public String json;
    public TextView tvName,tvVehicleNo,tvClass,tvAuth,tvDate,tvChassisNo,
            tvEngineNo,tvModel,tvFuel,tvInsurance;
    public Toolbar toolbar;
    public InterstitialAd interstitialAd;


    @Override
    public void onBackPressed() {
        // A loaded ad is shown in place of going back; the up arrow below makes the same choice.
        if(interstitialAd.isLoaded())
            interstitialAd.show();
        else getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_owner_detail);
        MobileAds.initialize(this,
                getResources().getString(R.string.admob_app));
        interstitialAd=new InterstitialAd(this);
        interstitialAd.setAdUnitId(
                getResources().getString(R.string.admob_interstitial));
        interstitialAd.loadAd(new
                AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build());
        interstitialAd.setAdListener(new OwnerDetailCallback(owner_detail.this));

        toolbar=findViewById(R.id.toolbar_owner_detail);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color1));
            window.setNavigationBarColor(getResources().getColor(R.color.color1));
        }
        setSupportActionBar(toolbar);
        // The title is set on a TextView inside the toolbar layout, not on the action bar title.
        TextView number=toolbar.findViewById(R.id.txtOwnerNumber);
        number.setText("Vehicle Info");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The navigation icon exists only once home-as-up is enabled above, so the tint has to
        // follow those calls.
        toolbar.getNavigationIcon().
                setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(interstitialAd.isLoaded())
                    interstitialAd.show();
                else getOnBackPressedDispatcher().onBackPressed();
            }
        });
        json=getIntent().getStringExtra("data");
        final Gson gson=new Gson();
        // The parsed object is read below without a null check, so the "data" extra must hold a
        // JSON object. Fields missing from it come through as null and show as empty text.
        VehicleDetails vehicleDetails=gson.fromJson(json,new TypeToken<VehicleDetails>() {
        }.getType());
        tvAuth=findViewById(R.id.tv_auth);
        tvChassisNo=findViewById(R.id.tv_chass_no);
        tvClass=findViewById(R.id.tv_class);
        tvDate=findViewById(R.id.tv_date);
        tvEngineNo=findViewById(R.id.tv_engg_no);
        tvFuel=findViewById(R.id.tv_fuel);
        tvInsurance=findViewById(R.id.tv_insur);
        tvModel=findViewById(R.id.tv_model);
        tvName=findViewById(R.id.tv_name);
        tvVehicleNo=findViewById(R.id.tv_veh_no);
        tvName.setText(vehicleDetails.ownerName);
        String vehicleNo=vehicleDetails.registrationNumber;
        tvVehicleNo.setText("Vehicle No: "+vehicleNo);
        // A null or empty date is set as it is, since there is nothing to split.
        String date=vehicleDetails.registrationDate;
        // dates come as ISO timestamps; only the part before 'T' is shown
        if(date==null || date.equalsIgnoreCase(""))
            tvDate.setText(date);
        else {
            try {
                // split drops trailing empty strings, so a value made only of "T" characters
                // yields an empty array; dateArr[0] then throws and the catch shows the raw value.
                // A value with no "T" comes back whole as the only part.
                String dateArr[]=date.split("T");
                date=dateArr[0];
                tvDate.setText(date);
            } catch (Exception e) {
                e.printStackTrace();
                tvDate.setText(date);
            }
        }
        String clas=vehicleDetails.vehicleClass;
        tvClass.setText(clas);
        String auth=vehicleDetails.rtoName;
        tvAuth.setText(auth);
        String chassisNo=vehicleDetails.chassisNumber;
        tvChassisNo.setText(chassisNo);
        String engineNo=vehicleDetails.engineNumber;
        tvEngineNo.setText(engineNo);
        String model=vehicleDetails.modelName;
        tvModel.setText(model);
        String fuel=vehicleDetails.fuelType;
        tvFuel.setText(fuel);
        String insur=vehicleDetails.insuranceUpto;
        // The same trimming as for the registration date; only an upper-case "T" splits.
        if(insur==null || insur.equalsIgnoreCase(""))
            tvInsurance.setText(insur);
        else {
            try {
                String dateArr[]=insur.split("T");
                insur=dateArr[0];
                tvInsurance.setText(insur);
            } catch (Exception e) {
                e.printStackTrace();
                tvInsurance.setText(insur);
            }
        }

    }
}
