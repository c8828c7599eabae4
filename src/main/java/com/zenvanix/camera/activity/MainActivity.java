/*
 * Home screen with one button leading to PuzzleActiviti. Back does not simply leave: it opens
 * ResultActivity with action "main" and finishes this activity, so the result screen takes its
 * place.
 */
package com.zenvanix.camera.activity;

import a.a.wt.ResultActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenvanix.camera.R;

/**
 * Home screen: leads to the puzzle picker; Back leads into the exit flow
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.btn_puzzle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, PuzzleActiviti.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ResultActivity.class);
        intent.putExtra("action", "main");
        startActivity(intent);
        // Finishing here means Back from the result screen does not land on the home screen again.
        finish();
    }
}
