/*
 * Home screen: it starts a Volley GET for the app data JSON, wires two text views that open other
 * screens and an image that offers the privacy policy, and can lay records out in a three-column
 * grid. The request's success and error listeners are given this activity, and setupRecyclerView
 * builds its adapter from whatever dataList holds when it is called, so the list has to be filled
 * first. Leaving by back takes two presses within two seconds.
 */
package com.dallelix.vehicleownernew;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.owner.ActivityErrorListener;
import app.owner.ActivityStringListener;
import app.owner.AppAdapter;
import app.owner.AppRecord;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

@SuppressWarnings("Convert2Lambda")
public class MainActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public TextView searchText,rtoText;
    public ArrayList<AppRecord> dataList;
    public ImageView privacyImage;
    public Intent intent;
    /**
     * Set by the first back press and cleared two seconds later; a back press while it is true
     * finishes the activity.
     */
    public boolean exitPending=false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The initialization status is ignored; the empty callback only satisfies the API.
        MobileAds.initialize(this,new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {

            }
        });

        // Parsing and rebuilding leave the address unchanged, so the string handed to the request
        // equals the literal.
        String url = Uri.parse("http://data-server.example/app/appData.json").
                buildUpon().build().toString();

        // Volley delivers both listener callbacks on the main thread after this onCreate has
        // returned, so the views found further down are already set by the time either callback
        // runs.
        StringRequest queryRequest = new StringRequest(Request.Method.GET, url,
                new ActivityStringListener(this),
                new ActivityErrorListener(this));
        // A 15-second timeout with Volley's default retries and backoff; addToRequestQueue sets
        // the same policy again, so a change made only here would be overwritten.
        queryRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        VollyAppController.getInstance().
                addToRequestQueue(queryRequest);

        searchText = findViewById(R.id.tv_search);
        rtoText=findViewById(R.id.tv_rto);
        privacyImage=findViewById(R.id.privacy);
        dataList = new ArrayList<>();
        recyclerView = findViewById(R.id.recycler_view);
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(MainActivity.this,search_owner.class);
                startActivity(intent);
            }
        });
        rtoText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent=new Intent(MainActivity.this,rto.class);
                startActivity(intent);
            }
        });
        privacyImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Yes sends an ACTION_VIEW for the policy page to whichever app handles web links;
                // No only dismisses the dialog.
                AlertDialog.Builder builder=new AlertDialog.Builder(MainActivity.this);
                builder.setMessage("Are you Sure Want to Open Privacy Policy URL in Your External Browser ?");
                DialogInterface.OnClickListener onClickListener=new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        intent=new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://privacy-policy.example/home"));
                        startActivity(intent);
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

    }


    /**
     * Each call adds one more GridSpacingItemDecoration, and RecyclerView sums the offsets of all
     * its decorations, so running this twice would double every gap.
     */
    public void setupRecyclerView() {
        AppAdapter adapter = new AppAdapter(this, dataList);
        Log.d("RecordList", dataList.toString());
        int spacingInDPs = 5;
        // 5 dp converted to pixels for this screen and rounded; at density 3 that is 15 px.
        int spacingInPixels = Math.
                round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                        spacingInDPs, getResources().getDisplayMetrics()));
        int span = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(this, span);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(span, spacingInPixels, true));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(adapter);
    }


    @Override
    public void onBackPressed() {
        if(!exitPending) {
            Toast.makeText(this, "Press back again to Exit...", Toast.LENGTH_SHORT).show();
            exitPending=true;
            // The Handler posts to the main looper; two seconds later the flag clears and the next
            // back press only warns again.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitPending=false;
                }
            },2000);
        }
        else finish();
    }

    /**
     * Gives grid items offsets so that every gap between columns has the same width, with or
     * without an outer margin.
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        public int spanCount;
        public int spacing;
        public boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }


        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With 3 columns and 15 px, column 0 gets left 15 and right 5, column 1 left 10
                // and right 10, and column 2 left 5 and right 15, so each inner gap is 5+10 = 15
                // and both outer edges are 15. Integer division can shift a value by a pixel when
                // spacing is not a multiple of the span count.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top offset; later rows are parted by the bottom offset
                // of the row above.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges the outer sides get nothing: with 3 columns and 15 px, column 0
                // gets left 0 and right 10, column 1 left 5 and right 5, and column 2 left 10 and
                // right 0, so the inner gaps are still 15.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Here rows after the first get a top offset instead, so there is no space above
                // the first row or below the last.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }

    }
}
