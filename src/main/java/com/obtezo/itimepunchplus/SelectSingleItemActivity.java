/*
 * Lists the "items" extra in a plain list and ends with a result as soon as a row is tapped or
 * Back is pressed. Both paths go through finishWith, so either result carries "selectedIndex".
 */
package com.obtezo.itimepunchplus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

/**
 * Picks one item of a list: extras "title" and "items" (ArrayList of String); the result's
 * "selectedIndex" is the chosen position, or -1 when the user goes back without choosing.
 */
public class SelectSingleItemActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_single_item);
        ((TextView) findViewById(R.id.tvtitle)).setText(getIntent().getStringExtra("title"));
        ArrayList<String> items = getIntent().getStringArrayListExtra("items");
        ListView lvItems = findViewById(R.id.lvItems);
        lvItems.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                finishWith(position);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; finishWith closes the activity with a cancelled result
        // instead.
        finishWith(-1);
    }

    private void finishWith(int index) {
        // A negative index marks cancellation: -1 gives RESULT_CANCELED, and a tapped row gives
        // RESULT_OK with its position.
        setResult(index < 0 ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra("selectedIndex", index));
        finish();
        // Called after finish, so this screen slides down as it leaves, with no animation for the
        // screen below.
        overridePendingTransition(0, R.anim.activity_slide_down);
    }
}
