/*
 * Final screen of the employee-adding tutorial. It logs analytics events, resets the four showcase
 * preference keys and sends the user to HomeActivity. The back arrow, the start button and the
 * back key all end in close, which opens HomeActivity in a fresh task.
 */
package com.obtezo.itimepunchplus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.utils.Pref;

public class FirstEmplSmilyActivity extends AppCompatActivity {

    Button btnStartFree;

    ImageView img_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_empl_smily);

        Constants.firebaseAnalyticsEntry("finish_employee_adding_tutorial");
        initCompoents();
        setOnClickListener();
    }

    private void initCompoents() {
        btnStartFree = (Button) findViewById(R.id.btnStartFree);
        img_left = (ImageView) findViewById(R.id.img_left);

        // Each of the four showcase keys is set to the empty string every time this screen is
        // created.
        Pref.setValue(getApplicationContext(), "first_showcaseview", "");
        Pref.setValue(getApplicationContext(), "second_showcaseview", "");
        Pref.setValue(getApplicationContext(), "third_showcaseview", "");
        Pref.setValue(getApplicationContext(), "four_showcaseview", "");
    }

    private void setOnClickListener() {
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        btnStartFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
    }

    /**
     * Back also leads to close, so leaving this way still logs "finish_tutorial" and opens
     * HomeActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        close();
    }

    private void close() {
        Constants.firebaseAnalyticsEntry("finish_tutorial");
        Intent intent = new Intent(FirstEmplSmilyActivity.this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the current task, including
        // the tutorial screens, before HomeActivity starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        Global.activityenterAnim(this);
    }


}
