// Stand-in for MultipleImageSelect's picker, written from the project's callers: lists the
// images in the media store, lets the user tick up to the "limit" extra of them and returns them
// as the "images" extra (an ArrayList of Image) with RESULT_OK.
package com.darsh.multipleimageselect.activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.darsh.multipleimageselect.models.Image;

import java.util.ArrayList;

public class AlbumSelectActivity extends Activity {

    private final ArrayList<Image> images = new ArrayList<>();
    private ListView list;
    private int limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limit = getIntent().getIntExtra("limit", Integer.MAX_VALUE);
        // Every image in the media store goes into one flat list, newest first. The library's
        // picker instead opens on a grid of albums and shows the chosen album's images on a second
        // screen, so no album step happens here.
        loadImages();

        ArrayList<String> names = new ArrayList<>();
        for (Image image : images)
            names.add(image.name);
        list = new ListView(this);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list.getCheckedItemCount() > limit) {
                    list.setItemChecked(position, false);
                    Toast.makeText(AlbumSelectActivity.this, "Up to " + limit + " images", Toast.LENGTH_SHORT).show();
                }
            }
        });
        Button done = new Button(this);
        done.setText(images.isEmpty() ? "No images" : "Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(done, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void loadImages() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATA};
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c == null)
            return;
        try {
            while (c.moveToNext())
                images.add(new Image(c.getLong(0), c.getString(1), c.getString(2)));
        } finally {
            c.close();
        }
    }

    /** Returns the ticked images; with none ticked the pick is cancelled. */
    private void done() {
        ArrayList<Image> picked = new ArrayList<>();
        SparseBooleanArray checked = list.getCheckedItemPositions();
        for (int i = 0; i < images.size(); i++)
            if (checked.get(i))
                picked.add(images.get(i));
        if (picked.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("images", picked));
        }
        finish();
    }
}
