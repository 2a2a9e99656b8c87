/*
 * Two-step office lookup from a local SQLite table named office. The first spinner lists each
 * distinct state. Picking one fills the second spinner with that state's entries, and picking an
 * entry queries its row and opens ShowOfficeDataActivity with it as an OfficeData parcel. Both
 * spinners share this activity as their selection listener, and onItemSelected tells them apart by
 * view id. Position 0 is ignored in either list, which also skips the event a spinner raises when
 * it first gets an adapter.
 */
package com.dallelix.vehicleownernew;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.owner.OfficeData;
import app.owner.RtoDatabaseHelper;

import java.util.ArrayList;

@SuppressWarnings("Convert2Lambda")
public class rto extends AppCompatActivity implements AdapterView.OnItemSelectedListener
{
    public Spinner stateSpinner,officeSpinner;

    public Toolbar toolbar;

    /**
     * Sends the up arrow through the back dispatcher, the same path a back press takes.
     */
    public static void navigateBack(rto context)
    {
        context.getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto);
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.color2));
            window.setNavigationBarColor(getResources().getColor(R.color.color2));
        }
        toolbar=findViewById(R.id.toolbar_rto_first);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.getNavigationIcon().
                setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_ATOP);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBack(rto.this);
            }
        });
        stateSpinner=findViewById(R.id.stateSpinner);
        officeSpinner=findViewById(R.id.officeSpinner);
        stateSpinner.setOnItemSelectedListener(this);
        officeSpinner.setOnItemSelectedListener(this);
        SQLiteOpenHelper rtoDatabaseHelper = RtoDatabaseHelper.getInstance(this);
        SQLiteDatabase db = rtoDatabaseHelper.getReadableDatabase();
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        ArrayList states = new ArrayList();
        String stateString;
        String[] columns = {"state"};
        qb.setTables("office");
        // Rows are sorted by state, but a state still comes once per office row, hence the
        // de-duplication below.
        Cursor c = qb.query(db, columns, null, null, null, null, "state");

        // placeholder entry first, then each distinct state once
        if (c != null) {
            // The placeholder sits at index 0, which onItemSelected skips.
            stateString = "--select state--";
            states.add(stateString);
            while (c.moveToNext()) {
                // contains compares with equals, so states that differ only in case or spacing
                // would both appear.
                if (!states.contains(c.getString(0))) {
                    stateString = c.getString(0);
                    states.add(stateString);
                }
            }
            c.close();
        }
        stateSpinner.setAdapter(new ArrayAdapter(this, R.layout.list_state, states));
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
    {
        switch(adapterView.getId())
        {
            case R.id.stateSpinner:
                // Index 0 is the "--select state--" entry, which the spinner selects on its own
                // when the adapter is set.
                if(i!=0)
                {
                    // The chosen state's text goes to getDistrictsByState, and the new adapter
                    // replaces the old one, so any later state pick rebuilds the office list.
                    officeSpinner.setAdapter(
                            new ArrayAdapter(getApplicationContext(), R.layout.
                                    list_state, RtoDatabaseHelper.
                                    getInstance(getApplicationContext()).
                                    getDistrictsByState((String)stateSpinner.
                                            getAdapter().getItem(i)))
                    );
                }
                break;
            case R.id.officeSpinner:

                // Position 0 is skipped as for states; this also covers the reset made in
                // onResume.
                if (i != 0)
                {
                    SQLiteOpenHelper rtoDatabaseHelper = RtoDatabaseHelper.getInstance(getApplicationContext());
                    String dist=(String)officeSpinner.getAdapter().getItem(i);
                    // Only the text before the first " -" is used, so an entry "North - AB01"
                    // becomes "North"; text without " -" is used whole.
                    String[] arry = dist.split(" -");
                    dist = arry[0];
                    SQLiteDatabase db_rto = rtoDatabaseHelper.getReadableDatabase();
                    SQLiteQueryBuilder queryBuilder_rto = new SQLiteQueryBuilder();
                    String[] columns = {"code","district","state","address","phone","website"};

                    queryBuilder_rto.setTables("office");

                    String selectionClause = "district LIKE ?";
                    // A prefix match: "North%" also matches a district such as "Northeast", and
                    // only the first row the cursor returns is used.
                    String[] selectionArgs = {dist + "%"};
                    Cursor cursor_rto = queryBuilder_rto.query(db_rto, columns, selectionClause, selectionArgs, null, null, null);
                    // If no row matches, officeData stays an OfficeData from the no-argument
                    // constructor. It is null only when the query returns no cursor.
                    OfficeData officeData=new OfficeData();
                    if(cursor_rto==null) officeData=null;
                    else if(cursor_rto.moveToFirst())
                    {
                        officeData=new OfficeData(cursor_rto.getString(0),
                                cursor_rto.getString(1),cursor_rto.getString(2),
                                cursor_rto.getString(3),cursor_rto.getString(4),
                                cursor_rto.getString(5));
                        cursor_rto.close();
                    }
                    else cursor_rto.close();
                    // The extra is put even when it is null; ShowOfficeDataActivity handles that
                    // case.
                    Intent intent=new Intent(view.getContext(),ShowOfficeDataActivity.class);
                    intent.putExtra("data", officeData);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView)
    {

    }

    @Override
    public void onResume() {
        super.onResume();
        // On return from the detail screen the spinner would still show the last office. Moving it
        // back to 0 lets the same office be picked again, since a spinner raises no event when the
        // selection does not change.
        officeSpinner.setSelection(0);
    }
}
