/*
 * Shows the event details layout and nothing else, setting it before super.onCreate.
 */
package com.pelredor.dadainan.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.pelredor.dadainan.R;

public class EventDetailsActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_event_details);
        super.onCreate(savedInstanceState);
    }
}
