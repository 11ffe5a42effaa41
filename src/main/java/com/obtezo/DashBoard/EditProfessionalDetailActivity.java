/*
 * Lets a signed-in user view and change company settings. On creation it fetches the current
 * values from the server in a background task and fills the form. The user can then edit text
 * fields, pick a pay period and an auto-lunch hour from a separate single-item picker screen,
 * toggle the notification switches, and choose a logo from the camera or gallery. Picker and image
 * results come back through onActivityResult, which stores the chosen value or file in activity
 * fields such as selectedAutoLunchPunchHour, fileUri and profilePath. On save, a second background
 * task copies the form values on the main thread, sends them with the logo URI to the edit
 * endpoint, and closes the screen once the server reports success.
 */
package com.obtezo.DashBoard;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.squareup.picasso.Picasso;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.SelectSingleItemActivity;
import com.obtezo.utils.CheckInternet;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EditProfessionalDetailActivity extends AppCompatActivity {
    EditText edCostpermilege, edVacationhours, edAutopunch, edBossemail, edSickhours, edPayrate, edPayPeriod, edCompanyname, edRestoreID;
    EditText edt_punch_in_out_notification;
    TextView tvCostpermilege, tvVacationhours, tvAutopunch, tvBossemail, tvSickhours, tvPayrate, tvRestoreID, tvCompanyname, tvPayPeriod;
    Button btnSignup;
    Toolbar toolbar;
    /**
     * Each display-name array is parallel to a value array loaded from resources: the label at
     * index i pairs with the value at index i. The two arrays in each pair must keep the same
     * length and order.
     */
    String[] auto_lunch_punch_hour, payPeriodName;
    String[] autoLunchPunchHourVal;
    Switch  swRate, swGps,switch_email_notification,switch_sound_notification;
    /**
     * Holds whichever label list was last sent to the picker. onActivityResult reads the chosen
     * label back from it by index, so it must match the list that the pending picker was started
     * with.
     */
    ArrayList<String> items = new ArrayList<String>();
    int[] payPeriodVal;
    /**
     * These defaults stay in place until the user picks a value or the fetched lunch_hour matches
     * a known code. Only the auto-lunch value is sent on save.
     */
    int selectedPayPeriod = 0;
    String selectedAutoLunchPunchHour = "0";
    /**
     * The data object of the last company-details reply. It is set on the worker thread by
     * GetCompanyDetailsAsync.processResponse and read in that task's onPostExecute, and it stays
     * null until a reply parses.
     */
    JSONObject json;

    /**
     * Changed only by user clicks on swRate and swGps, because click listeners do not fire for
     * programmatic setChecked calls.
     */
    String rateVal = "1";
    String gpsVal = "1";
    ImageView ivlogo;
    TextView tvlogo;
    TextView tvterms_service;
    /**
     * Local file path of the chosen logo. It is empty until an image is chosen, and it is reset to
     * empty when a gallery image cannot be resized.
     */
    String profilePath = "";
    File file;

    // for images
    public static final String IMAGE_DIRECTORY_NAME = "iTimepunch";
    public static final int MEDIA_TYPE_IMAGE = 22;
    private Uri fileUri;
    /**
     * The two pickers use request codes 1 and 2, so these codes must differ from both.
     * REQUEST_CAMERA reuses MEDIA_TYPE_IMAGE, which is 22.
     */
    private int REQUEST_CAMERA = MEDIA_TYPE_IMAGE, SELECT_FILE = 3;

    /**
     * Both flags start at 0. The first checked-change callback from either notification switch
     * sets both flags to 1 without playing a sound, for example when the fetched settings are
     * applied with setChecked. Every later change on either switch plays a sound.
     */
    int email_sound =0;
    int noti_sound =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_professional_detail);
        // Installs a VM policy built with no detections enabled, replacing whatever policy was set
        // before.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setActionBar();
        init();
        // The restore ID row is bound and watched in init but never shown on this screen.
        tvRestoreID.setVisibility(View.GONE);
        edRestoreID.setVisibility(View.GONE);
    }

    /**
     * The title is shown through the custom tvtitle view inside the toolbar, so the default
     * action-bar title is turned off to avoid showing it twice.
     */
    public void setActionBar() {
        this.toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv = (TextView) this.toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv.setText("Edit Company Details");
    }

    /**
     * The exit animation is applied after super so it overrides the default transition of the
     * finishing activity.
     */
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    /**
     * Loads the picker arrays before anything else, because the picker handlers, onActivityResult
     * and the fetch result all index into them.
     */
    public void init() {
        payPeriodName = getResources().getStringArray(R.array.pay_period);
        payPeriodVal = getResources().getIntArray(R.array.pay_period_const);

        auto_lunch_punch_hour = getResources().getStringArray(R.array.auto_lunch_punch_hour);
        autoLunchPunchHourVal = getResources().getStringArray(R.array.auto_lunch_punch_hour_const);

        btnSignup = findViewById(R.id.btnSignup);

        edCompanyname = findViewById(R.id.edCompanyname);
        edBossemail = findViewById(R.id.edBossemail);
        edPayrate = findViewById(R.id.edPayrate);
        edVacationhours = findViewById(R.id.edVacationhours);
        edSickhours = findViewById(R.id.edSickhours);
        edAutopunch = findViewById(R.id.edAutopunch);
        edCostpermilege = findViewById(R.id.edCostpermilege);
        edRestoreID = findViewById(R.id.edRestoreID);
        swRate = findViewById(R.id.swRate);
        swGps = findViewById(R.id.swGps);
        edPayPeriod = findViewById(R.id.edPayPeriod);
        edt_punch_in_out_notification = findViewById(R.id.edt_punch_in_out_notification);
        ivlogo = findViewById(R.id.ivlogo);
        tvlogo = findViewById(R.id.tvlogo);

        tvCompanyname = findViewById(R.id.tvCompanyname);
        tvBossemail = findViewById(R.id.tvBossemail);
        tvPayrate = findViewById(R.id.tvPayrate);
        tvVacationhours = findViewById(R.id.tvVacationhours);
        tvSickhours = findViewById(R.id.tvSickhours);
        tvAutopunch = findViewById(R.id.tvAutopunch);
        tvCostpermilege = findViewById(R.id.tvCostpermilege);
        tvRestoreID = findViewById(R.id.tvRestoreID);
        tvPayPeriod = findViewById(R.id.tvPayPeriod);

        switch_sound_notification = findViewById(R.id.switch_sound_notification);
        switch_email_notification = findViewById(R.id.switch_email_notification);

        // Each input is paired with its label view. The pairing behaviour lives in Global.
        Global.setTextWatcher(EditProfessionalDetailActivity.this, edCompanyname, tvCompanyname);
        Global.setTextWatcher(EditProfessionalDetailActivity.this, edBossemail, tvBossemail);
        Global.setTextWatcher(EditProfessionalDetailActivity.this, edPayrate, tvPayrate);
        Global.setTextWatcher(EditProfessionalDetailActivity.this, edVacationhours, tvVacationhours);
        Global.setTextWatcher(EditProfessionalDetailActivity.this, edSickhours, tvSickhours);
        Global.setTextWatcher(EditProfessionalDetailActivity.this, edAutopunch, tvAutopunch);
        Global.setTextWatcher(EditProfessionalDetailActivity.this, edCostpermilege, tvCostpermilege);
        Global.setTextWatcher(EditProfessionalDetailActivity.this, edRestoreID, tvRestoreID);
        Global.setTextWatcher(EditProfessionalDetailActivity.this, edPayPeriod, tvPayPeriod);

        // Only the company name gets the emoji filter; the other inputs accept any characters.
        edCompanyname.setFilters(new InputFilter[]{new EmojiExcludeFilter()});

        tvterms_service = (TextView) findViewById(R.id.tvterms_service);

        // The fetch results are applied in onPostExecute on the main thread after init has
        // returned. By then the switch listeners below are attached, so they see the setChecked
        // calls made from the fetched settings.
        get_data_api();

        ivlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectImage();
            }
        });

        // email notification switch change
        switch_email_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Example: the fetch checks the email switch, so email_sound is 0, both flags
                // become 1 and no sound plays. A later user tap checks it again and plays the
                // short beep.
                if (email_sound == 0){
                    email_sound = 1;
                    noti_sound = 1;
                }else {
                    if(isChecked){
                        Global.playSound(EditProfessionalDetailActivity.this, R.raw.beep_short_off);
                    }else
                    {
                        Global.playSound(EditProfessionalDetailActivity.this, R.raw.chime_bell_ding);
                    }
                }

            }
        });

        // sound notification switch change
        switch_sound_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (noti_sound == 0){
                    noti_sound = 1;
                    email_sound = 1;
                }else{
                    if(isChecked){
                        Global.playSound(EditProfessionalDetailActivity.this, R.raw.beep_short_off);
                    }else
                    {
                        Global.playSound(EditProfessionalDetailActivity.this, R.raw.chime_bell_ding);
                    }
                }
            }
        });

        // The value is read from the switch after the click, so it reflects the new state.
        swRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swRate.isChecked())
                    rateVal = "1";
                else
                    rateVal = "0";
            }
        });

        swGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swGps.isChecked())
                    gpsVal = "1";
                else
                    gpsVal = "0";
            }
        });

        edAutopunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // When the label array is null, an explanatory dialog is shown instead of the
                // picker.
                if (auto_lunch_punch_hour != null) {
                    // items is replaced just before launching so that onActivityResult can map the
                    // returned index back to these labels.
                    items = new ArrayList<String>(Arrays.asList(auto_lunch_punch_hour));
                    Intent intent = new Intent(EditProfessionalDetailActivity.this, SelectSingleItemActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.txt_auto_lunch_punch_hour));
                    intent.putExtra("items", items);
                    // Request code 2 routes the result to the auto-lunch branch of
                    // onActivityResult.
                    startActivityForResult(intent, 2);
                    overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_up_hide);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditProfessionalDetailActivity.this);
                    builder.setTitle(getResources().getString(R.string.txt_title));
                    builder.setMessage(getResources().getString(R.string.txt_no_auto_lunch_punch_hour));
                    builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });

        edPayPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (payPeriodName != null) {
                    items = new ArrayList<String>(Arrays.asList(payPeriodName));
                    Intent intent = new Intent(EditProfessionalDetailActivity.this, SelectSingleItemActivity.class);
                    intent.putExtra("title", getResources().getString(R.string.txt_pay_period));
                    intent.putExtra("items", items);
                    // Request code 1 routes the result to the pay-period branch of
                    // onActivityResult.
                    startActivityForResult(intent, 1);
                    overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_up_hide);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(EditProfessionalDetailActivity.this);
                    builder.setTitle(getResources().getString(R.string.txt_title));
                    builder.setMessage(getResources().getString(R.string.txt_no_pay_period));
                    builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });

        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Fields are trimmed before checking, so whitespace alone counts as empty. The
                // boss email, pay period and punch notification fields are not required here.
                if (edCompanyname.getText().toString().trim().equals("") || edAutopunch.getText().toString().trim().equals("")
                        || edPayrate.getText().toString().trim().equals("")
                        || edVacationhours.getText().toString().trim().equals("")
                        || edSickhours.getText().toString().trim().equals("")
                        || edCostpermilege.getText().toString().trim().equals("")) {
                    Global.showAlertDialog(EditProfessionalDetailActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    // The task reads the field values itself in onPreExecute, so nothing is passed
                    // to execute.
                    new UserRegisterAsync().execute();
                }
            }
        });
    }

    // generating image file URI
    public Uri getOutputMediaFileUri(int type) {
        // Wraps the temp file from getOutputMediaFile as a file-scheme URI.
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /*
     * returning a temp image file in external storage
     */
    private static File getOutputMediaFile(int type) {

        // External sdcard location
        File mediaStorageDir = null;
        // The type argument is not read. The temp file is created in the external storage root,
        // and createTempFile adds a random part to the name so repeated calls do not collide. Null
        // is returned when creation throws IOException.
        try {
            mediaStorageDir = Environment.getExternalStorageDirectory();

            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
            mediaStorageDir = File.createTempFile(
                    "JPEG_${timeStamp}_",         /* prefix */
                    ".jpg",         /* suffix */
                    mediaStorageDir      /* directory */
            );
        } catch (IOException e) {
            e.printStackTrace();
            mediaStorageDir = null;
        }

        return mediaStorageDir;
    }

    // get real path from uri
    public String getRealPathFromURI(Uri contentUri) {
        // Reads the media DATA column for the URI from the first row. This requires the query to
        // return a cursor with at least one row; managedQuery ties that cursor to this activity's
        // lifecycle.
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    // copies all bytes from input to output
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        // Copies in 1024-byte chunks until read returns -1 at end of stream. Neither stream is
        // flushed or closed here, so the caller owns both.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 are handled whatever the result code is; any other code needs
        // RESULT_OK. The outer catch swallows every Exception and OutOfMemoryError, so when a
        // picker returns no data the form is simply left unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        try {
            if (requestCode == 1) {
                // A selectedIndex of -1 means nothing was chosen. For example, index 2 sets
                // selectedPayPeriod to payPeriodVal[2] and shows items.get(2).
                int selectedIndex = (int) data.getExtras().get("selectedIndex");
                if (selectedIndex > -1) {
                    selectedPayPeriod = payPeriodVal[selectedIndex];
                    edPayPeriod.setText(items.get(selectedIndex));
                }
            } else if (requestCode == 2) {
                int selectedIndex = (int) data.getExtras().get("selectedIndex");
                if (selectedIndex > -1) {
                    // The value code is stored for sending, while the label is only displayed.
                    selectedAutoLunchPunchHour = autoLunchPunchHourVal[selectedIndex];
                    edAutopunch.setText(items.get(selectedIndex));
                }
            } else {
                if (resultCode != RESULT_OK) {
                    Log.d("CANCELED", "USER CANCELED");
                } else {
                    if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
                        try {
                            Bitmap bitmap = null;

                            // The first decode is at full size. If it throws or runs out of
                            // memory, it is decoded again with inSampleSize 2, which halves width
                            // and height and keeps a quarter of the pixels.
                            try {
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPurgeable = true;
                                bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
                            } catch (Exception | OutOfMemoryError e) {
                                // retry with a smaller sample size
                                BitmapFactory.Options options = new BitmapFactory.Options();
                                options.inPurgeable = true;
                                options.inSampleSize = 2;
                                bitmap = BitmapFactory.decodeFile(fileUri.getPath(), options);
                            }
                            profilePath = fileUri.getPath();
                            // The bitmap is resized through Global with 512 as the size argument.
                            // A null result is treated as an image that is too big.
                            Bitmap resizebitmap = Global.resizeMyCapturedImage(EditProfessionalDetailActivity.this, fileUri, profilePath, bitmap, 512);
                            Log.v("==profileuri-", "-" + fileUri.getPath());
                            // The raw capture is shown first, then replaced by the resized bitmap
                            // when resizing succeeds.
                            ivlogo.setImageURI(fileUri);

                            if (resizebitmap != null) {
                                // Only the resized copy is stored, and profilePath keeps pointing
                                // at the captured file.
                                Global.storeImageGallery(resizebitmap, EditProfessionalDetailActivity.this);
                                ivlogo.setImageBitmap(resizebitmap);
                                tvlogo.setVisibility(View.INVISIBLE);
                            } else {
                                tvlogo.setVisibility(View.VISIBLE);
                                Toast.makeText(EditProfessionalDetailActivity.this, "Image size is too big", Toast.LENGTH_SHORT).show();
                            }
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        } catch (OutOfMemoryError err) {
                            // ignored
                        }
                    } else if (requestCode == SELECT_FILE) {
                        // The gallery result URI replaces the camera URI, so fileUri always refers
                        // to the most recent choice.
                        fileUri = data.getData();
                        Log.v("==gallery=", "-" + fileUri.getPath());
                        profilePath = Global.getPath(fileUri, EditProfessionalDetailActivity.this);
                        Bitmap bitmap = null;

                        // Unlike the camera branch, an ordinary exception here leaves bitmap null,
                        // and only an OutOfMemoryError triggers the half-size retry.
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPurgeable = true;
                            bitmap = BitmapFactory.decodeFile(profilePath, options);
                        } catch (Exception e) {
                            // ignored
                        } catch (OutOfMemoryError err) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPurgeable = true;
                            options.inSampleSize = 2;
                            bitmap = BitmapFactory.decodeFile(profilePath, options);
                        }
                        Bitmap resizeBitmap = Global.resizeMyGalleryImage(EditProfessionalDetailActivity.this, fileUri, 512, bitmap);

                        if (resizeBitmap != null) {
                            ivlogo.setImageBitmap(resizeBitmap);
                            tvlogo.setVisibility(View.INVISIBLE);
                            // When storing returns a path, profilePath points at the stored
                            // resized copy instead of the original gallery file.
                            String selectedImagePath = Global.storeImageNotDisplay(resizeBitmap, EditProfessionalDetailActivity.this);
                            if (selectedImagePath != null) {
                                profilePath = selectedImagePath;
                            }
                        } else {
                            // profilePath and fileUri are cleared on failure.
                            profilePath = "";
                            fileUri = null;
                            tvlogo.setVisibility(View.VISIBLE);
                            Toast.makeText(EditProfessionalDetailActivity.this, "Image size is too big", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }

        } catch (Exception e) {
            // ignored
        } catch (OutOfMemoryError e) {
            // ignored
        }
    }

    /**
     * Creates an empty uniquely named .jpg file in the app-specific pictures directory. Its name
     * is JPEG_, the timestamp and an underscore, followed by a random part added by
     * createTempFile. Null is returned when creation throws IOException.
     */
    File createImageFile(String timeStamp) {
        File externalFilesDir = getExternalFilesDir(
                Environment.DIRECTORY_PICTURES
        );
        Log.v("===files==", "-" + externalFilesDir.getAbsolutePath());
        try {
            File file1 = File.createTempFile(
                    "JPEG_" + timeStamp + "_",         /* prefix */
                    ".jpg",         /* suffix */
                    externalFilesDir      /* directory */
            );
            return file1;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

    }

    // select profile photo
    private void selectImage() {
        // Choices are matched by their label text, not by position, so the labels must be
        // distinct.
        final CharSequence[] items = {getResources().getString(R.string.txt_from_camera), getResources().getString(R.string.txt_from_gallery), getResources().getString(R.string.txt_cancel)};
        AlertDialog.Builder builder = new AlertDialog.Builder(EditProfessionalDetailActivity.this);
        builder.setTitle(getResources().getString(R.string.txt_upload_pic));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (items[item].equals(getResources().getString(R.string.txt_from_camera))) {
                    Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    cameraIntent.resolveActivity(getPackageManager());
                    try {
                        // Create an image file name
                        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                        // fileUri is set before the camera starts so that onActivityResult can
                        // decode the file the camera writes. If any step here throws, the
                        // exception is logged and no camera is launched.
                        File file = createImageFile(timeStamp);
                        fileUri = FileProvider.getUriForFile(
                                EditProfessionalDetailActivity.this, "com.obtezo.itimepunchplus.provider", file);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(cameraIntent, REQUEST_CAMERA);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else if (items[item].equals(getResources().getString(R.string.txt_from_gallery))) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_OPEN_DOCUMENT);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_FILE);
                } else if (items[item].equals(getResources().getString(R.string.txt_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow goes through onBackPressed so it gets the same exit animation as
        // the back key.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the edited company details to the server. View values are copied in onPreExecute on
     * the main thread because doInBackground runs on a worker thread and must not touch views.
     */
    class UserRegisterAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "";
        boolean status = false;
        String responseString = "";
        String  tCompanyname = "", tPayrate = "", tMilerate = "", tVacationhours = "", tSickhours = "", tAutopunch = "",temail_noti = "",tsound_noti ="",tmu_noti ="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            tCompanyname = edCompanyname.getText().toString();
            tPayrate = edPayrate.getText().toString();
            tMilerate = edCostpermilege.getText().toString();
            tVacationhours = edVacationhours.getText().toString();
            tSickhours = edSickhours.getText().toString();
            // Sends the stored value code, not the label shown in the field.
            tAutopunch =selectedAutoLunchPunchHour;
            // Each notification switch is sent as "1" when checked and "0" when unchecked.
            if (switch_email_notification.isChecked())
            {
                temail_noti = "1";
            }
            else
            {
                temail_noti = "0";
            }

            if (switch_sound_notification.isChecked())
            {
                tsound_noti = "1";
            }
            else
            {
                tsound_noti = "0";
            }

            // The punch notification field is sent as typed, even when it is empty.
            tmu_noti = edt_punch_in_out_notification.getText().toString();
            Global.showProgressDialog(EditProfessionalDetailActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The logo is passed as fileUri, not profilePath. fileUri is null if no image was
                // chosen or the last gallery image could not be resized.
                Log.v("==profilepath==", "-" + fileUri);
                responseMap = ApiFunctions.UpdateCompanyProfile(EditProfessionalDetailActivity.this, "editcompany",
                        tCompanyname, tPayrate, tMilerate, tVacationhours, tSickhours, tAutopunch, temail_noti, tsound_noti, tmu_noti, fileUri);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ex) {
                // Any failure sets message to "Err", and onPostExecute turns that into the network
                // error dialog.
                message = "Err";
            } catch (Exception ex) {
                message = "Err";
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Errors are checked first, then the server status. A true status shows the server's
            // message and closes the screen when OK is tapped; otherwise only the message is
            // shown.
            if (message.startsWith("Err")) {
                Global.showAlertDialog(EditProfessionalDetailActivity.this, getResources().getString(R.string.txt_network_error));
            } else if (status) {
                AlertDialog.Builder builder = new AlertDialog.Builder(EditProfessionalDetailActivity.this);
                builder.setMessage(message);
                builder.setTitle(getResources().getString(R.string.txt_title));
                builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        EditProfessionalDetailActivity.this.finish();
                        // The animation is applied right after finish so that it is used for this
                        // activity's exit.
                        Global.activityenterAnim(EditProfessionalDetailActivity.this);
                    }
                });
                builder.create().show();
            } else {
                Global.showAlertDialog(EditProfessionalDetailActivity.this, message);
            }
        }

        /**
         * Expects a top-level object with a data object holding status and message. optBoolean
         * reads a missing status as false, but a missing message throws JSONException, which
         * doInBackground turns into "Err".
         */
        public void processResponse(String responseString1) throws JSONException {
            JSONObject js = new JSONObject(responseString1);
            js = js.getJSONObject("data");
            status = js.optBoolean("status");
            message = js.getString("message");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Without a connection the form stays empty, and only a toast tells the user why.
     */
    public void get_data_api(){
        if (CheckInternet.isInternetConnected(EditProfessionalDetailActivity.this)) {
            new GetCompanyDetailsAsync().execute();
        }
        else
        {
            CheckInternet.make_toast(EditProfessionalDetailActivity.this);
        }
    }

    /**
     * Loads the saved company settings and fills the form with them. The server's status is kept
     * as text and compared with "true" and "false"; on a request failure it stays at its default
     * of "false".
     */
    public class GetCompanyDetailsAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "";
        String status = "false";
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(EditProfessionalDetailActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // The login key comes from stored preferences, and an empty string is sent if none
                // is stored.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));

                responseMap = ApiFunctions.getResponseString("getcompany",nameValuePair,true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ex) {
                message = "Err";
            } catch (Exception ex) {
                message = "Err";
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Branches on the status text. "true" fills the form, "false" shows an error dialog or
            // toast based on responseCode, and any other value shows the message as a toast.
            if (status.equals("true")) {

                // Even with a true status, fields are filled only when responseCode is "200". The
                // values come from a data object nested inside the stored json.
                if (json.optString("responseCode").equals("200")) {
                    try {
                        Log.v("==JSON==", "-" + json);
                        edCompanyname.setText(json.getJSONObject("data").getString("company_name"));
                        edPayrate.setText(json.getJSONObject("data").getString("pay_rate"));
                        edCostpermilege.setText(json.getJSONObject("data").getString("mile_rate"));
                        edVacationhours.setText(json.getJSONObject("data").getString("vacation_hour"));
                        edSickhours.setText(json.getJSONObject("data").getString("sick_hour"));

                        // Finds the server's lunch_hour among the value codes and shows the label
                        // at the same index. For example, a match at index 3 shows
                        // auto_lunch_punch_hour[3]. With no match, the field and
                        // selectedAutoLunchPunchHour keep their previous values.
                        for (int i = 0; i < autoLunchPunchHourVal.length; i++) {
                            if (autoLunchPunchHourVal[i].equals(json.getJSONObject("data").getString("lunch_hour"))) {
                                selectedAutoLunchPunchHour = json.getJSONObject("data").getString("lunch_hour");
                                edAutopunch.setText(auto_lunch_punch_hour[i]);
                                break;
                            }
                        }

                        // Only "0" unchecks the switch; any other value checks it. Each setChecked
                        // that changes state fires the checked-change listener set up in init.
                        if (json.getJSONObject("data").getString("email_notification").equals("0"))
                        {
                            switch_email_notification.setChecked(false);
                        }
                        else
                        {
                            switch_email_notification.setChecked(true);
                        }

                        if (json.getJSONObject("data").getString("sound_notification").equals("0"))
                        {
                            switch_sound_notification.setChecked(false);
                        }
                        else
                        {
                            switch_sound_notification.setChecked(true);
                        }

                        // The server may send the text null for this field, and that value is not
                        // copied into the input.
                        if (!json.getJSONObject("data").getString("boss_mu_email").equals("null"))
                        {
                            edt_punch_in_out_notification.setText(json.getJSONObject("data").getString("boss_mu_email"));
                        }

                        // Picasso loads the image asynchronously and shows the avatar drawable if
                        // loading fails. The logo hint text is cleared at once.
                        if(json.getJSONObject("data").getString("profilepic").length() > 0){
                            Picasso.with(EditProfessionalDetailActivity.this).
                                    load(json.getJSONObject("data").getString("profilepic"))
                                    .error(R.drawable.ic_user_avatar).into(ivlogo);
                            tvlogo.setText("");
                        }

                    } catch (JSONException e) {
                        // A missing key stops filling at that point, and fields set before it keep
                        // their new values.
                        e.printStackTrace();
                    }
                }
            } else if (status.equals("false")) {
                // json stays null when the request failed before a response was parsed
                String responseCode = json != null ? json.optString("responseCode") : "";

                // Code 303 opens the expired-login dialog, 403 opens the upgrade dialog with the
                // server message, and any other code, or no code at all, shows the message as a
                // toast.
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(EditProfessionalDetailActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, EditProfessionalDetailActivity.this);
                    }else {
                        Toast.makeText(EditProfessionalDetailActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(EditProfessionalDetailActivity.this, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached only when the server sent a status that is neither "true" nor "false".
                Toast.makeText(EditProfessionalDetailActivity.this, message,  Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Keeps the data object in the activity's json field, then reads status and message from
         * it. getString coerces non-string values to text, so a boolean true still compares equal
         * to "true".
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            json = new JSONObject(responseString).getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }

    /**
     * Checks each character in start to end. If any is a surrogate half or an OTHER_SYMBOL, it
     * returns "" and the whole inserted text is dropped; otherwise it returns null and the input
     * is kept as typed. For example, pasting a name that contains one emoji inserts nothing at
     * all.
     */
    private class EmojiExcludeFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {

            for (int i = start; i < end; i++) {
                int type = Character.getType(source.charAt(i));

                if (type == Character.SURROGATE || (type == Character.OTHER_SYMBOL)) {
                    return "";
                }
            }

            return null;
        }
    }
}
