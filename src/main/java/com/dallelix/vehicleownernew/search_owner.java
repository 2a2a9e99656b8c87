/*
 * Screen that looks up a vehicle by its registration number, entered in two text fields together
 * with a vehicle kind chosen from a radio group. onCreate styles the system bars, wires the
 * toolbar's back arrow to navigateBack, prepares a non-cancelable progress dialog and adds
 * listeners that move focus and hide the keyboard while typing. When the search button is clicked,
 * the keyboard is hidden, the uppercased label of the checked radio button is read,
 * hasInternetConnection is checked and the inputs are validated before an asynchronous OkHttp GET
 * is queued. The response goes to SearchOwnerCallback, which receives this activity; the progress
 * dialog is shown before the request is queued and is not dismissed anywhere in this class.
 */
package com.dallelix.vehicleownernew;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

import app.owner.SearchOwnerCallback;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class search_owner extends AppCompatActivity{

    /**
     * The widget fields are filled in onCreate, and vehicleType and selectedRadioButton are
     * overwritten on each search click; all are public, so other classes can reach them through
     * the activity.
     */
    public EditText firstPart, secondPart;
    public RadioGroup radioGroup;
    public String vehicleType;
    public RadioButton selectedRadioButton;
    public Button searchButton;
    public Toolbar toolbar;
    public ProgressDialog progressDialog;

    /**
     * Returns true only when there is an active network that is connected or connecting and the
     * Wi-Fi or mobile network also reports connected or connecting, so an active network of any
     * other type still gives false.
     */
    public boolean hasInternetConnection(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

            if ((mobileNetwork != null && mobileNetwork.isConnectedOrConnecting())
                    || (wifiNetwork != null && wifiNetwork.isConnectedOrConnecting())) {

                return true;

            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_owner);

        // Changing Status Bar and Navigation Bar Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = search_owner.this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color1));
            window.setNavigationBarColor(getResources().getColor(R.color.color1));
        }

        // Setting Toolbar
        toolbar = findViewById(R.id.toolbar_search_owner);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Tinting the Back Arrow and handling its click
        Drawable drawable = toolbar.getNavigationIcon();
        int ViewColor = getResources().getColor(R.color.white);
        drawable.setColorFilter(ViewColor, PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBack(search_owner.this);
            }
        });

        // Initializing ProgressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        // Finding widgets
        firstPart = findViewById(R.id.edtFirstPart);
        secondPart = findViewById(R.id.edtsecondPart);
        radioGroup = findViewById(R.id.radioGroup);
        RadioButton radioBike = findViewById(R.id.radioBike);
        RadioButton radioCar = findViewById(R.id.radioCar);
        searchButton = findViewById(R.id.btn_search_owner);

        // Converting Input to Uppercase Letters
        firstPart.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // Setting Focus
        firstPart.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs after every edit, so focus jumps whenever the length becomes exactly 6,
                // whether by typing the sixth character or by deleting down to six, and any text
                // already in the second field is cleared.
                if (firstPart.getText().toString().length() == 6) {
                    secondPart.setText("");
                    secondPart.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Hiding Keyboard
        secondPart.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the text as it was before the edit, so the keyboard hides
                // when an edit starts on a three-character field, for example as the fourth digit
                // is typed.
                if (secondPart.length() == 3) {
                    View view = search_owner.this.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Hiding Keyboard
        if (secondPart.length() == 4) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
        }

        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager)  getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(secondPart.getWindowToken(), 0);
                secondPart.clearFocus();

                // The checked button's label, uppercased, becomes the vehicle_type query value; a
                // label "car" would be sent as "CAR".
                int selectedId = radioGroup.getCheckedRadioButtonId();
                selectedRadioButton = findViewById(selectedId);
                vehicleType = selectedRadioButton.getText().toString();
                vehicleType = vehicleType.toUpperCase();

                if (hasInternetConnection(search_owner.this)) {
                    // Emptiness is tested on trimmed text, but the untrimmed text is what gets
                    // joined below.
                    if (firstPart.getText().toString().trim().length() > 0 && secondPart.getText().toString().trim().length() > 0 && vehicleType.length() > 0) {

                        // Both parts are concatenated with no separator, e.g. "MH12AB" and "1234"
                        // give "MH12AB1234".
                        String registrationNumber = firstPart.getText().toString() + secondPart.getText().toString();
                        progressDialog.show();

                        OkHttpClient client = new OkHttpClient();

                        // Both values are placed into the query string by plain concatenation, as
                        // the registration_number and vehicle_type parameters.
                        Request request = new Request.Builder()
                                .url("https://b2capi.insurancedekho.com/v1/registration?registration_number=" + registrationNumber +"&vehicle_type=" + vehicleType + "")
                                .addHeader("Content-Type", "application/x-www-form-urlencoded")
                                .get()
                                .addHeader("Host", "b2capi.insurancedekho.com")
                                .addHeader("Connection", "Keep-Alive")
                                .addHeader("User-Agent", "Dalvik/2.1.0 (Linux; U; Android 5.1; 1201 Build/LMY47I)")
                                .addHeader("Accept-Encoding", "gzip")
                                .build();

                        // enqueue returns at once and runs the request on OkHttp's own threads, so
                        // the click handler finishes while the dialog stays up; the callback gets
                        // this activity so it can act on the screen.
                        Call call = client.newCall(request);

                        call.enqueue(new SearchOwnerCallback(search_owner.this));

                    } else if (firstPart.getText().toString().trim().length() == 0 || secondPart.getText().toString().trim().length() == 0 || vehicleType.length() == 0) {
                        // The vehicle type message appears only when both number fields have text;
                        // any empty number field gives the number message instead.
                        if (firstPart.getText().toString().trim().length() != 0 && secondPart.getText().toString().trim().length() != 0 && (vehicleType.length() == 0)) {
                            Toast.makeText(search_owner.this, "Please Enter Valid  Vehicle Type", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(search_owner.this, "Please Enter Valid  Vehicle Number", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(search_owner.this, "Sorry, No Internet", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Routes through the OnBackPressedDispatcher, so any registered back callbacks run before the
     * default back behaviour.
     */
    public static void navigateBack(search_owner activity) {
        activity.getOnBackPressedDispatcher().onBackPressed();
    }
}
