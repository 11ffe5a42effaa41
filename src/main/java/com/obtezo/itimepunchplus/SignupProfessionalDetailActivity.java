/*
 * Collects a new user's professional details (names, company, pay and leave figures, phone and
 * country, profile picture and company logo), sends them as a profile update, then marks the
 * profile complete and opens the free-trial screen. On creation, init binds the views and wires
 * their listeners, while AsyncPhoneInitTask loads the country list from an asset in the background
 * and preselects the user's country. The pay period and lunch pickers, the camera, the gallery and
 * the settings screen all report back through onActivityResult, which stores the chosen values or
 * image paths in fields. UserRegisterAsync then reads those fields, uploads them and acts on the
 * server's JSON reply.
 */
package com.obtezo.itimepunchplus;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.obtezo.adapter.CountryAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.global.PhoneUtils;
import com.obtezo.model.Country;
import com.obtezo.model.SocialObject;
import com.obtezo.utils.Pref;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SignupProfessionalDetailActivity extends AppCompatActivity {

    EditText edCompanyname, edFirstname, edLastname, edBossemail, edPayrate, edVacationhours, edSickhours, edAutopunch, edCostpermilege, edRestoreID, edPayPeriod, edPhone;
    TextView tvCompanyname, tvFirstname, tvLastname, tvBossemail, tvPayrate, tvVacationhours, tvSickhours, tvAutopunch, tvCostpermilege, tvRestoreID, tvCountryCode, tvCountryName;
    Button btnSignup;
    ImageView ivProfilepic, ivlogo, imgBack;
    TextView tvlogo, tvPayPeriod, tvterms_service;
    Dialog dialog;

    Switch swRate, swGps;
    /**
     * Display labels for the pay period picker and the values sent for them; both come from
     * resources and must have the same length and order, because one picked index is applied to
     * both.
     */
    String[] payPeriodName;
    int[] payPeriodVal;

    //auto_lunch_punch_hour
    String[] auto_lunch_punch_hour;
    /**
     * Values sent for each auto lunch punch hour label, matched to auto_lunch_punch_hour by index
     * in the same way as the pay period arrays.
     */
    String[] autoLunchPunchHourVal;

    /**
     * Calling code of the chosen country, taken from the shown text; set by the preselect in
     * AsyncPhoneInitTask or by a pick in the country dialog, and sent as-is with the profile, so
     * it stays empty if neither happens.
     */
    String selectedCountry = "";

    protected Spinner spCountry;
    /**
     * Groups countries by numeric calling code, since several countries can share one code; filled
     * by AsyncPhoneInitTask and used there only to find the user's own country.
     */
    protected SparseArray<ArrayList<Country>> mCountriesMap = new SparseArray<ArrayList<Country>>();
    protected CountryAdapter mAdapter;
    /**
     * Full country list in file order; each Country's num equals its index here, which the
     * preselect relies on. It stays empty until AsyncPhoneInitTask finishes, so a country dialog
     * opened earlier shows no rows.
     */
    ArrayList<Country> countryData = new ArrayList<Country>();
    protected PhoneNumberUtil mPhoneNumberUtil = PhoneNumberUtil.getInstance();


    LinearLayout lnCountry;

    Toolbar toolbar;
    /**
     * Labels of whichever picker was launched last; onActivityResult reads the chosen label from
     * here, so each picker replaces it before launching.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * Holds the value from pay_period_const for the chosen entry, not its index; it is sent as 0
     * if no pay period is picked.
     */
    int selectedPayPeriod = 0;

    /**
     * Value from auto_lunch_punch_hour_const sent as the auto punch setting; the label in
     * edAutopunch is only for display.
     */
    String selectedAutoLunchPunchHour = "0";

    public static final int MEDIA_TYPE_IMAGE = 22;
    public static final String IMAGE_DIRECTORY_NAME = "iTimepunch";

    private static final int MY_REQUEST_CODE = 100;

    Bundle b = null;
    String emailVal = "";
    /**
     * Sent as "1" or "0"; both flags stay "1" until their switch is first tapped.
     */
    String rateVal = "1";
    String gpsVal = "1";
    /**
     * Paths of the images to upload; replaced by each camera or gallery result and cleared when a
     * gallery image cannot be decoded.
     */
    String profilePath = "";
    String companyprofilePath = "";
    /**
     * Request codes for camera and gallery results; they must differ from the picker codes 1 and 2
     * and the settings code 101, which onActivityResult also handles.
     */
    private int REQUEST_CAMERA = 22, SELECT_FILE = 3;
    /**
     * 0 sends the next image result to the profile picture, 1 to the company logo; each image tap
     * sets it before selectImage runs.
     */
    int imageType = 0;
    private Uri fileUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_professional_detail);
        b = getIntent().getExtras();
        if (b != null) {
            emailVal = (String) b.get("I_EMAIL");
        }
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        setActionBar();
        // init must run before initCodes, because the country task's onPostExecute writes to
        // tvCountryName and fills mAdapter, both created in init.
        init();

        initCodes(SignupProfessionalDetailActivity.this);
        // The email passed in pre-fills the boss email and the restore ID field, which is then
        // hidden.
        edBossemail.setText(emailVal);
        edRestoreID.setText(emailVal);
        tvRestoreID.setVisibility(View.GONE);
        edRestoreID.setVisibility(View.GONE);
    }

    protected void initCodes(Context mContext) {
        // Runs the country loading off the main thread; its results arrive in
        // AsyncPhoneInitTask.onPostExecute.
        new AsyncPhoneInitTask(mContext).execute();
    }

    public void setActionBar() {
        imgBack = (ImageView) findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // The exit animation is applied after super.onBackPressed has finished the activity.
        Global.activityexitAnim(SignupProfessionalDetailActivity.this);
    }

    public void init() {
        payPeriodName = getResources().getStringArray(R.array.pay_period);
        payPeriodVal = getResources().getIntArray(R.array.pay_period_const);

        auto_lunch_punch_hour = getResources().getStringArray(R.array.auto_lunch_punch_hour);
        autoLunchPunchHourVal = getResources().getStringArray(R.array.auto_lunch_punch_hour_const);

        btnSignup = (Button) findViewById(R.id.btnSignup);
        ivProfilepic = (ImageView) findViewById(R.id.ivProfilepic);
        edFirstname = (EditText) findViewById(R.id.edFirstname);
        edLastname = (EditText) findViewById(R.id.edLastname);
        edCompanyname = (EditText) findViewById(R.id.edCompanyname);
        edBossemail = (EditText) findViewById(R.id.edBossemail);
        edPhone = (EditText) findViewById(R.id.edPhone);
        edPayrate = (EditText) findViewById(R.id.edPayrate);
        edVacationhours = (EditText) findViewById(R.id.edVacationhours);
        edSickhours = (EditText) findViewById(R.id.edSickhours);
        edAutopunch = (EditText) findViewById(R.id.edAutopunch);
        edCostpermilege = (EditText) findViewById(R.id.edCostpermilege);
        edRestoreID = (EditText) findViewById(R.id.edRestoreID);

        swRate = (Switch) findViewById(R.id.swRate);
        swGps = (Switch) findViewById(R.id.swGps);
        edPayPeriod = (EditText) findViewById(R.id.edPayPeriod);

        ivlogo = (ImageView) findViewById(R.id.ivlogo);

        tvlogo = (TextView) findViewById(R.id.tvlogo);
        tvCompanyname = (TextView) findViewById(R.id.tvCompanyname);
        tvFirstname = (TextView) findViewById(R.id.tvFirstname);
        tvLastname = (TextView) findViewById(R.id.tvLastname);
        tvBossemail = (TextView) findViewById(R.id.tvBossemail);
        tvPayrate = (TextView) findViewById(R.id.tvPayrate);
        tvVacationhours = (TextView) findViewById(R.id.tvVacationhours);
        tvSickhours = (TextView) findViewById(R.id.tvSickhours);
        tvAutopunch = (TextView) findViewById(R.id.tvAutopunch);
        tvCostpermilege = (TextView) findViewById(R.id.tvCostpermilege);
        tvRestoreID = (TextView) findViewById(R.id.tvRestoreID);
        tvPayPeriod = (TextView) findViewById(R.id.tvPayPeriod);

        tvCountryName = (TextView) findViewById(R.id.tvCountryName);
        tvCountryCode = (TextView) findViewById(R.id.tvCountryCode);

        lnCountry = (LinearLayout) findViewById(R.id.lnCountry);

        // Only the company name field rejects emoji; the other text fields accept any input.
        edCompanyname.setFilters(new InputFilter[]{new EmojiExcludeFilter()});

        tvterms_service = (TextView) findViewById(R.id.tvterms_service);
        // Created here so AsyncPhoneInitTask.onPostExecute has an adapter to fill even if the
        // country dialog is never opened.
        mAdapter = new CountryAdapter(SignupProfessionalDetailActivity.this, "visible");

        ivProfilepic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = 0;
                selectImage();
            }
        });

        ivlogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageType = 1;
                selectImage();
            }
        });

        lnCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCountryList();
            }
        });

        tvterms_service.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The terms URL is read from the local database and opened in the in-app browser.
                SocialObject termsandConditionObject = DBFunctions.getTermsandConditionObject();

                Intent i = new Intent(SignupProfessionalDetailActivity.this, WebBrowserActivity.class);
                i.putExtra("EXTRA_WEB_TITLE", getResources().getString(R.string.txt_term_condition));
                i.putExtra("EXTRA_WEB_URL", termsandConditionObject.keyValue);
                startActivity(i);
                Global.activityenterAnim(SignupProfessionalDetailActivity.this);
            }
        });

        swRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the switch state after the tap, so rateVal always matches what the switch
                // shows once it has been touched.
                if (swRate.isChecked()) {
                    rateVal = "1";
                } else {
                    rateVal = "0";
                }
            }
        });

        swGps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (swGps.isChecked()) {
                    gpsVal = "1";
                } else {
                    gpsVal = "0";
                }
            }
        });

        edAutopunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (auto_lunch_punch_hour != null) {
                    // items is replaced with the lunch labels so that the label shown after the
                    // result comes from the same array as the picked index.
                    items = new ArrayList<>(Arrays.asList(auto_lunch_punch_hour));
                    Intent i = new Intent(SignupProfessionalDetailActivity.this, SelectSingleItemActivity.class);
                    i.putExtra("title", getResources().getString(R.string.txt_auto_lunch_punch_hour));
                    i.putExtra("items", items);
                    // Request code 2 tells onActivityResult to apply the index to
                    // autoLunchPunchHourVal.
                    startActivityForResult(i, 2);
                    overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_up_hide);
                } else {

                    AlertDialog.Builder builder = new AlertDialog.Builder(SignupProfessionalDetailActivity.this);
                    builder.setTitle(getResources().getString(R.string.txt_title));
                    builder.setMessage(getResources().getString(R.string.txt_no_auto_lunch_punch_hour));
                    builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int id) {
                            di.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        edPayPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (payPeriodName != null) {
                    items = new ArrayList<>(Arrays.asList(payPeriodName));
                    Intent i = new Intent(SignupProfessionalDetailActivity.this, SelectSingleItemActivity.class);
                    i.putExtra("title", getResources().getString(R.string.txt_pay_period));
                    i.putExtra("items", items);
                    // Request code 1 tells onActivityResult to apply the index to payPeriodVal.
                    startActivityForResult(i, 1);
                    overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_up_hide);
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SignupProfessionalDetailActivity.this);
                    builder.setTitle(getResources().getString(R.string.txt_title));
                    builder.setMessage(getResources().getString(R.string.txt_no_pay_period));
                    builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface di, int id) {
                            di.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            }
        });

        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged on every tap, before validation and whether or not
                // the upload succeeds.
                Constants.firebaseAnalyticsEntry("signup_general_finish");
                // Eight fields must be non-blank after trimming; phone, country, pay period and
                // both images are optional and may be sent empty.
                if (edCompanyname.getText().toString().trim().equals("") || edFirstname.getText().toString().trim().equals("") || edLastname.getText().toString().trim().equals("") || edAutopunch.getText().toString().trim().equals("") || edPayrate.getText().toString().trim().equals("") || edVacationhours.getText().toString().trim().equals("") || edSickhours.getText().toString().trim().equals("") || edCostpermilege.getText().toString().trim().equals("")) {
                    Global.showAlertDialog(SignupProfessionalDetailActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    new UserRegisterAsync().execute();
                }
            }
        });

    }

    private void openCountryList() {

        dialog = new Dialog(SignupProfessionalDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_country_list);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.copyFrom(window.getAttributes());

        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ListView list_faq = (ListView) dialog.findViewById(R.id.lvCountry);
        final EditText edt_search = (EditText) dialog.findViewById(R.id.edt_search);
        final ImageView btnreset = (ImageView) dialog.findViewById(R.id.btnreset);

        final ArrayList<Country> searchList = new ArrayList<Country>();

        mAdapter = null;
        // A fresh adapter is filled from countryData each time the dialog opens, replacing the
        // shared mAdapter field.
        mAdapter = new CountryAdapter(SignupProfessionalDetailActivity.this, "visible");
        mAdapter.addAll(countryData);
        if (mAdapter != null) {
            list_faq.setAdapter(mAdapter);
        }

        // Filter the list as the user types
        edt_search.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                mAdapter = null;
                mAdapter = new CountryAdapter(SignupProfessionalDetailActivity.this, "visible");

                // searchList is shared with the item click handler, so clearing it on each change
                // keeps click positions matched to the list that is currently shown.
                searchList.clear();

                // An empty query shows every country and leaves searchList empty, so clicks then
                // index into countryData.
                if (s.length() == 0) {
                    mAdapter.addAll(countryData);
                    btnreset.setVisibility(View.GONE);
                } else {
                    for (int i = 0; i < countryData.size(); i++) {
                        // Case-insensitive substring match on the name, so typing "ind" keeps
                        // every country whose name contains "ind", such as India.
                        if (countryData.get(i).getName().toLowerCase().contains(s.toString().toLowerCase())) {
                            searchList.add(countryData.get(i));
                        }
                    }
                    mAdapter.addAll(searchList);
                    btnreset.setVisibility(View.VISIBLE);
                }
                // A new adapter is set on every change rather than updating the old one.
                list_faq.setAdapter(mAdapter);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });

        // For reset edittext.
        btnreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text fires afterTextChanged, which rebuilds and sets the full-list
                // adapter; the adapter built on the next lines is not attached to the list.
                edt_search.setText("");
                mAdapter = null;
                mAdapter = new CountryAdapter(SignupProfessionalDetailActivity.this, "visible");
                mAdapter.addAll(countryData);
            }
        });

        list_faq.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                Global.hideKeyboard(SignupProfessionalDetailActivity.this);
                // The position refers to the list on screen, so it is read from searchList while a
                // filter is active and from countryData otherwise.
                if (searchList.size() > 0) {
                    tvCountryName.setText(searchList.get(position).getName());
                    tvCountryCode.setText(searchList.get(position).getCountryCodeStr());

                } else {
                    tvCountryName.setText(countryData.get(position).getName());
                    tvCountryCode.setText(countryData.get(position).getCountryCodeStr());
                }

                // The selected code is taken from the label just set, so the stored value always
                // matches what is displayed.
                selectedCountry = tvCountryCode.getText().toString();
            }
        });
        dialog.show();
    }

    public Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Builds a timestamped JPEG path in the public Pictures directory under IMAGE_DIRECTORY_NAME;
     * returns null if the directory cannot be created or the type is not MEDIA_TYPE_IMAGE.
     */
    private static File getOutputMediaFile(int type) {

        File mediaStorageDir = new File(
                Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                IMAGE_DIRECTORY_NAME);

        // The directory is created on first use; mkdirs creates any missing parent directories as
        // well.
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
                        + IMAGE_DIRECTORY_NAME + " directory");
                return null;
            }
        }

        // Names have second resolution, so two captures in the same second get the same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date());
        File mediaFile;
        if (type == MEDIA_TYPE_IMAGE) {
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "IMG_" + timeStamp + ".jpg");
        } else {
            return null;
        }
        return mediaFile;
    }

    public String getRealPathFromURI(Uri assetIntent) {
        // Queries the media DATA column for the URI and returns the first row's file path; the
        // cursor must have at least one row.
        Cursor cursor = this.managedQuery(assetIntent, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        String filePath = cursor.getString(column_index);
        return filePath;
    }

    /**
     * Copies in 1 KB chunks until read returns -1; neither stream is closed here, so the caller
     * keeps ownership of both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Picker results (codes 1 and 2) are handled whatever the result code; camera and gallery
        // results only on RESULT_OK. Any exception, such as a null data intent, is swallowed by
        // the outer catch and leaves the fields unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        //Detects request codes
        try {
            if (requestCode == 1) {
                // selectedIndex is the position picked in SelectSingleItemActivity; -1 leaves the
                // current choice unchanged.
                int selIndex = (int) data.getExtras().get("selectedIndex");
                if (selIndex > -1) {
                    // For example, index 2 stores payPeriodVal[2] for upload and shows
                    // items.get(2), the matching label.
                    selectedPayPeriod = payPeriodVal[selIndex];
                    edPayPeriod.setText(items.get(selIndex));
                }
            } else if (requestCode == 2) {
                int selIndex = (int) data.getExtras().get("selectedIndex");
                if (selIndex > -1) {
                    selectedAutoLunchPunchHour = autoLunchPunchHourVal[selIndex];
                    edAutopunch.setText(items.get(selIndex));
                }
            } else if (resultCode == Activity.RESULT_OK) {
                String picturePath = null;
                //Activity.RESULT_OK is the value that every Android Activity returns when it completed successfully
                if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && imageType == 0) {
                    try {
                        // The camera returns only the small bitmap in the "data" extra; it is
                        // saved to a file so there is a path to upload.
                        Bitmap photoCapturedBm = (Bitmap) data.getExtras().get("data");
                        profilePath = Global.saveImage(getApplicationContext(), photoCapturedBm);
                        fileUri = Uri.fromFile(new File(profilePath));
                        // The saved image is resized with 512 as the size limit before being
                        // displayed.
                        Bitmap fileImageBm = Global.resizeMyCapturedImage(SignupProfessionalDetailActivity.this, fileUri, profilePath, photoCapturedBm, 512);
                        ivProfilepic.setImageBitmap(fileImageBm);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError oomE) {
                    }
                }

                if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && imageType == 1) {
                    try {
                        Bitmap photoCapturedBm = (Bitmap) data.getExtras().get("data");
                        companyprofilePath = Global.saveImage(getApplicationContext(), photoCapturedBm);
                        fileUri = Uri.fromFile(new File(companyprofilePath));
                        Bitmap fileImageBm = Global.resizeMyCapturedImage(SignupProfessionalDetailActivity.this, fileUri, companyprofilePath, photoCapturedBm, 512);
                        ivlogo.setImageBitmap(fileImageBm);
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    } catch (OutOfMemoryError oomE) {
                    }
                }

                if (requestCode == SELECT_FILE && imageType == 0) {
                    try {
                        data.getData();
                        // The gallery picker returns a list of Image objects; only the first one's
                        // path is used.
                        picturePath = ((Image) data.getParcelableArrayListExtra("images").get(0)).path;

                        profilePath = picturePath;
                        Log.e("temp_path", "" + picturePath);
                        Bitmap bm = null;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPurgeable = true;
                            bm = BitmapFactory.decodeFile(picturePath, options);

                        } catch (Exception e) {

                        } catch (OutOfMemoryError e) {
                            // On OutOfMemoryError the file is decoded again with inSampleSize 2,
                            // which halves width and height, so a 4000x3000 photo decodes at
                            // 2000x1500.
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPurgeable = true;
                            options.inSampleSize = 2;
                            bm = BitmapFactory.decodeFile(picturePath, options);
                        }

                        if (bm != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // Re-encoding as JPEG at quality 55 and decoding again lowers the
                            // image quality before scaling.
                            bm.compress(Bitmap.CompressFormat.JPEG, 55, stream);
                            byte[] byteArray = stream.toByteArray();
                            bm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                            int dstWidth = 500;
                            int dstHeight = 500;
                            // Scales to a fixed 500x500 whatever the source shape, so a 2000x1500
                            // image is stretched out of proportion.
                            bm = Bitmap.createScaledBitmap(bm, dstWidth, dstHeight, false);
                        }
                        if (bm != null) {
                            ivProfilepic.setImageBitmap(bm);
                            // The scaled bitmap is stored to a new file; if that fails, the
                            // original gallery path stays as the one uploaded.
                            String new_path = Global.storeImageNotDisplay(bm, this);
                            if (new_path != null) {
                                profilePath = new_path;
                            }
                        } else {
                            // A failed decode clears the path so no image is uploaded, and the
                            // user is told the image is too big.
                            profilePath = "";
                            Toast.makeText(this, "Image size is too big", Toast.LENGTH_SHORT).show();

                        }

                    } catch (Exception ex) {

                    } catch (OutOfMemoryError oomE) {

                    }
                }

                if (requestCode == SELECT_FILE && imageType == 1) {
                    try {
                        data.getData();
                        picturePath = ((Image) data.getParcelableArrayListExtra("images").get(0)).path;
                        Log.e("temp_path", "" + picturePath);
                        Bitmap bm = null;
                        companyprofilePath = picturePath;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPurgeable = true;
                            bm = BitmapFactory.decodeFile(picturePath, options);

                        } catch (Exception e) {

                        } catch (OutOfMemoryError e) {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inPurgeable = true;
                            options.inSampleSize = 2;
                            bm = BitmapFactory.decodeFile(picturePath, options);
                        }

                        if (bm != null) {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            bm.compress(Bitmap.CompressFormat.JPEG, 55, stream);
                            byte[] byteArray = stream.toByteArray();
                            bm = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
                            int dstWidth = 500;
                            int dstHeight = 500;
                            bm = Bitmap.createScaledBitmap(bm, dstWidth, dstHeight, false);
                        }
                        if (bm != null) {
                            ivlogo.setImageBitmap(bm);
                            // Once a logo is shown, its placeholder label is hidden.
                            tvlogo.setVisibility(View.INVISIBLE);
                            String new_path = Global.storeImageNotDisplay(bm, this);
                            if (new_path != null) {
                                companyprofilePath = new_path;
                            }
                        } else {
                            companyprofilePath = "";
                            Toast.makeText(this, "Image size is too big", Toast.LENGTH_SHORT).show();

                        }
                    } catch (Exception ex) {

                    } catch (OutOfMemoryError oomE) {

                    }
                }
            } else {
                Log.d("CANCELED", "USER CANCELED");
            }
            // Code 101 is the return from the app settings screen; the camera permission is
            // checked again so a newly granted permission opens the camera straight away.
            if (requestCode == 101) {
                requestStoragePermission();
            }
        } catch (Exception e) {
        }
    }

    private void selectImage() {
        final CharSequence[] items = {getResources().getString(R.string.txt_from_camera), getResources().getString(R.string.txt_from_gallery),
                getResources().getString(R.string.txt_cancel)};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.txt_upload_pic));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {
                // Options are matched by their localized text, so the three resource strings must
                // stay distinct.
                if (items[item].equals(getResources().getString(R.string.txt_from_camera))) {
                    // The camera option first checks the camera permission; the camera itself is
                    // launched only from the permission callback.
                    requestStoragePermission();
                } else if (items[item].equals(getResources().getString(R.string.txt_from_gallery))) {
                    Intent intent = new Intent(SignupProfessionalDetailActivity.this, AlbumSelectActivity.class);
                    //set limit on number of images that can be selected
                    intent.putExtra("limit", 1000);
                    startActivityForResult(intent, SELECT_FILE);

                } else if (items[item].equals(getResources().getString(R.string.txt_cancel))) {
                    dialog.dismiss();
                }
            }
        });
        builder.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    private void requestStoragePermission() {
        // Requests the CAMERA permission, opens the camera if it is granted, and offers the
        // settings dialog if it is denied. onSameThread delivers the callbacks on the calling
        // thread.
        Dexter.withActivity(this)
                .withPermissions(Manifest.permission.CAMERA)
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // check if all permissions are granted
                        if (report.areAllPermissionsGranted()) {
                            Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            startActivityForResult(intent, REQUEST_CAMERA);
                        }

                        // check for permanent denial of any permission
                        if (report.isAnyPermissionPermanentlyDenied() || report.getDeniedPermissionResponses().size() > 0) {
                            showSettingsDialog();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                        // The request continues without showing the user an explanation.
                        token.continuePermissionRequest();
                    }
                })
                .withErrorListener(new PermissionRequestErrorListener() {
                    @Override
                    public void onError(DexterError error) {
                        Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
                    }
                })
                .onSameThread()
                .check();
    }

    /**
     * Showing Alert Dialog with Settings option
     * Navigates user to app settings
     */
    private void showSettingsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Need Permissions");
        builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
        builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                openSettings();
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
                // Declining closes this activity and the activities below it in the task that
                // share its affinity, not just this dialog.
                finishAffinity();
            }
        });
        builder.show();
    }

    // navigating user to app settings
    private void openSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        // Started for result so the return lands in onActivityResult with code 101, which checks
        // the permission again.
        startActivityForResult(intent, 101);
    }

    /**
     * Rejects the whole inserted text if it contains any emoji-like character.
     */
    private class EmojiExcludeFilter implements InputFilter {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            for (int i = start; i < end; i++) {
                // Characters outside the Basic Multilingual Plane, which include most emoji,
                // arrive as surrogate pairs, and many others are classed OTHER_SYMBOL; both types
                // are caught here.
                int type = Character.getType(source.charAt(i));
                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    // Returning an empty string drops the whole change, so pasting "Acme" followed
                    // by an emoji inserts nothing at all.
                    return "";
                }
            }
            // Returning null keeps the input unchanged.
            return null;
        }
    }

    /**
     * Uploads the form and interprets the reply: message becomes "Err" on any failure, otherwise
     * it holds the server message and status holds the server's success flag.
     */
    class UserRegisterAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "", responseString = "";
        boolean status = false;
        String tfirstname = "", tlastname = "", tCompanyname = "", tPayrate = "", tMilerate = "", tVacationhours = "", tSickhours = "", tAutopunch = "", phoneNumber = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Field values are read here on the main thread, because doInBackground runs on a
            // worker thread where views must not be touched.
            tCompanyname = edCompanyname.getText().toString();
            tfirstname = edFirstname.getText().toString();
            tlastname = edLastname.getText().toString();
            tPayrate = edPayrate.getText().toString();
            tMilerate = edCostpermilege.getText().toString();
            tVacationhours = edVacationhours.getText().toString();
            tSickhours = edSickhours.getText().toString();
            phoneNumber = edPhone.getText().toString().trim();
            // The stored constant is sent, not the label shown in edAutopunch.
            tAutopunch = selectedAutoLunchPunchHour;

            Global.showProgressDialog(SignupProfessionalDetailActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Arguments are positional and must follow UpdateProfile's parameter order; the
                // user id comes from the "login_user" preference, and an empty image path sends no
                // image.
                responseMap = ApiFunctions.UpdateProfile("profile", "update", profilePath, tfirstname, tlastname, tCompanyname, Pref.getValue(SignupProfessionalDetailActivity.this, "login_user", ""), tPayrate, tMilerate, tVacationhours, tSickhours, tAutopunch, rateVal, gpsVal, selectedPayPeriod + "", companyprofilePath, phoneNumber, selectedCountry);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    // A JSON error in processResponse reaches the generic catch below and turns
                    // into the network error message.
                    processResponse(responseString);
                }

            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Any message beginning with "Err", including one sent by the server, takes the
            // network-error branch.
            if (message.startsWith("Err")) {
                Global.showAlertDialog(SignupProfessionalDetailActivity.this, getResources().getString(R.string.txt_network_error));
            } else if (status) {
                // On success, the names and a profile-complete flag are saved to preferences
                // before the free-trial screen opens.
                finish();
                Constants.firebaseAnalyticsEntry("success_profile_completion");
                Pref.setValue(SignupProfessionalDetailActivity.this, "first_name", edFirstname.getText().toString());
                Pref.setValue(SignupProfessionalDetailActivity.this, "last_name", edLastname.getText().toString());
                Pref.setValue(SignupProfessionalDetailActivity.this, "is_profile_complete", "1");
                Intent in = new Intent(SignupProfessionalDetailActivity.this, StartFreeTrialPopupActivity.class);
                startActivity(in);
                Global.activityenterAnim(SignupProfessionalDetailActivity.this);
            } else {
                // On a reported failure, the server's own message is shown.
                Global.showAlertDialog(SignupProfessionalDetailActivity.this, message);
            }
        }

        /**
         * Parses the reply's "data" object for status and message; both must be present, or a
         * JSONException is thrown.
         */
        public void processResponse(String responseString1) throws JSONException {
            JSONObject jobj = new JSONObject(responseString1);
            JSONObject data = jobj.getJSONObject("data");

            status = data.optBoolean("status");
            message = data.getString("message");

            // Opens the local database and clears it after every parsed reply, whether or not the
            // update succeeded.
            Global.dbHelper = new DBConnect(SignupProfessionalDetailActivity.this, "itimepunchdb.sqlite");
            DBConnect.clearDatabase();

            if (status) {
                // Only a successful reply stores the returned user info, as a JSON string under
                // "userObject".
                JSONObject userInfoObj = data.getJSONObject("userInfo");
                Global.storePreference("userObject", userInfoObj.toString());
            }
        }
    }

    /**
     * Reads countries.dat from the assets one row per country, groups the entries by calling code,
     * and picks the entry for the calling code of the user's region; onPostExecute then fills the
     * adapter and preselects that country.
     */
    protected class AsyncPhoneInitTask extends AsyncTask<Void, Void, ArrayList<Country>> {

        private Context mContext;
        /**
         * Index into the loaded list of the preselected country; -1 means none was found, and the
         * country is then left unset.
         */
        private int mSpinnerPosition = -1;

        public AsyncPhoneInitTask(Context context) {
            mContext = context;
        }

        @Override
        protected ArrayList<Country> doInBackground(Void... params) {

            // 233 is only the starting capacity; the list grows to hold every row in the file.
            ArrayList<Country> data = new ArrayList<Country>(233);

            BufferedReader reader = null;
            try {
                reader = new BufferedReader(
                        new InputStreamReader(mContext.getApplicationContext().getAssets().open("countries.dat"), "UTF-8"));
                String row;
                int num = 0;
                while ((row = reader.readLine()) != null) {
                    // num counts rows from 0 in file order, so each entry's getNum() equals its
                    // index in data.
                    Country entry = new Country(mContext, row, num);
                    data.add(entry);

                    // add to the map
                    int countryCode = entry.getCountryCode();
                    ArrayList<Country> list = mCountriesMap.get(countryCode);
                    if (list == null) {
                        list = new ArrayList<Country>();
                        mCountriesMap.put(countryCode, list);
                    }
                    list.add(entry);
                    num++;
                }
            } catch (IOException e) {

            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException ignored) {
                    }
                }
            }

            // Now find User's country
            String countryIso = PhoneUtils.getCountryRegionFromPhone(mContext);
            // The region is turned into its numeric calling code with libphonenumber, which
            // returns 0 for an unknown region, and that key finds no group.
            int countryCode = mPhoneNumberUtil.getCountryCodeForRegion(countryIso);
            ArrayList<Country> list = mCountriesMap.get(countryCode);
            if (list != null) {
                for (Country c : list) {
                    // Among countries sharing the code, the one with priority 0 is chosen, and the
                    // first such entry wins.
                    if (c.getPriority() == 0) {
                        mSpinnerPosition = c.getNum();
                        break;
                    }
                }
            }

            return data;
        }

        @Override
        protected void onPostExecute(ArrayList<Country> result) {
            countryData = new ArrayList<Country>();
            countryData = result;

            // The preselect runs only when a country was found; it fills both labels and
            // selectedCountry the same way a dialog pick does.
            if (countryData != null && mSpinnerPosition > -1) {
                selectedCountry = countryData.get(mSpinnerPosition).getCountryCodeStr();
                tvCountryName.setText(countryData.get(mSpinnerPosition).getName());
                tvCountryCode.setText(countryData.get(mSpinnerPosition).getCountryCodeStr());

            }

            // Fills the adapter created in init; the country dialog builds its own adapter from
            // countryData instead.
            mAdapter.addAll(result);
        }
    }
}
