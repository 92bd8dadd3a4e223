/*
 * Shows a tutorial screen whose next button opens AssetCodeActivity, forwarding the rmt_brand_name
 * and remotefilename extras it was started with; the up arrow acts like Back.
 */
package com.ixsavo.universalacremote.accontroller.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.ixsavo.universalacremote.accontroller.R;

import androidx.appcompat.app.AppCompatActivity;

public class RemoteTutActivity extends AppCompatActivity implements View.OnClickListener {

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remotetut);

        if (getSupportActionBar() != null) {

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        Button nextBtn = findViewById(R.id.next_btn);
        nextBtn.setOnClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {

        // Only the next button is registered with this listener, and its id is still checked
        // before acting.
        if (v.getId() == R.id.next_btn) {

            Intent intent = new Intent(this, AssetCodeActivity.class);
            // Both extras are copied as received; a missing one is forwarded as null.
            intent.putExtra("rmt_brand_name", getIntent().getStringExtra("rmt_brand_name"));
            intent.putExtra("remotefilename", getIntent().getStringExtra("remotefilename"));
            startActivity(intent);

        }

    }
}
