/*
 * Opens a result chart screen for one game with a four-column grid on its RecyclerView. It reads
 * stored "TOKEN" and "USERNAME" values and a serialized "list" extra, and titles the screen from
 * the "gamename" extra.
 */
package com.zenvetec.bbazjannnat777sss;

import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.SavedValues;
import com.zenvetec.bbazjannnat777sss.api.api;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import network.ApiClient;

public class Chart extends AppCompatActivity {


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        api apiInterface = ApiClient.getClient().create(api.class);
        String token = SavedValues.get(Chart.this, "TOKEN");
        String userId = SavedValues.get(Chart.this, "USERNAME");
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        ProgressBar progress = findViewById(R.id.progresssss);
        // The launching intent must carry an extras bundle, since getExtras() is dereferenced
        // directly.
        List list = (List) this.getIntent().getExtras().getSerializable("list");

        TextView txt = findViewById(R.id.txtlogo);
        // A missing "gamename" extra concatenates as "null", giving "null Result Chart".
        txt.setText(getIntent().getStringExtra("gamename") + " Result Chart");
    }

}
