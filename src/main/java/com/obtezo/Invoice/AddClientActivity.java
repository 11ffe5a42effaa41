/*
 * Collects a new client's company details and an optional logo, then posts them as a multipart
 * form to the createclient endpoint. The Done button checks that all seven fields are filled and
 * the email is valid before call_api starts AddClientExecuteTask. The logo comes from the camera
 * or a gallery picker through selectImage and onActivityResult. Either path produces a bitmap,
 * shows it and writes a PNG copy to file1, which is the field the upload reads. onPostExecute
 * parses the reply and finishes the screen with RESULT_OK only when status is true and
 * responseCode is 200.
 */
package com.obtezo.Invoice;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityAddClientBinding;
import com.obtezo.model.ClientList;
import com.obtezo.utils.CheckInternet;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class AddClientActivity extends Activity {
	ActivityAddClientBinding mBinding;

	ArrayList<ClientList> clientListArrayList = new ArrayList<ClientList>();
	Context context;
	boolean status;
	JSONObject json;
	String message = "";
	String resultstring = "";
	String storePath = "";
	/**
	 * REQUEST_CAMERA shares the value 22 with MEDIA_TYPE_IMAGE, but one is an activity request
	 * code and the other selects the file type in getOutputMediaFile.
	 */
	private int REQUEST_CAMERA = 22, SELECT_FILE = 3;
	private static final int MY_REQUEST_CODE = 100;
	public static final int MEDIA_TYPE_IMAGE = 22;

	public static final String IMAGE_DIRECTORY_NAME = "iTimepunch";
	/**
	 * Set just before the camera is launched and read back in onActivityResult to find the
	 * captured photo.
	 */
	private Uri fileUri;
	/**
	 * The PNG copy of the chosen logo in app-private storage; while it is null the upload sends no
	 * logo part.
	 */
	File file1;

	/**
	 * Returns a file in a folder named IMAGE_DIRECTORY_NAME under the public Pictures directory
	 * and creates that folder when it is absent. Returns null if the folder can't be created or if
	 * type is anything other than MEDIA_TYPE_IMAGE. The name carries a timestamp to the second, so
	 * two captures within one second get the same path.
	 */
	private static File getOutputMediaFile(int type) {

		File mediaStorageDir = new File(
				Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
				IMAGE_DIRECTORY_NAME);

		if (!mediaStorageDir.exists()) {

			if (!mediaStorageDir.mkdirs()) {
				Log.d(IMAGE_DIRECTORY_NAME, "Oops! Failed create "
						+ IMAGE_DIRECTORY_NAME + " directory");
				return null;
			}
		}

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

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// requestFeature has to be called before any content is set, so it comes ahead of the
		// binding's setContentView.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_client);
		context = this;

		Global.setTextWatcher(this, mBinding.edtCompanyName, mBinding.tvCompanyname);
		Global.setTextWatcher(context, mBinding.edtEmail, mBinding.tvemail);
		Global.setTextWatcher(context, mBinding.edtComapnyAddress, mBinding.tvComapnyAddress);
		Global.setTextWatcher(context, mBinding.edtCity, mBinding.tvCity);
		Global.setTextWatcher(context, mBinding.edtState, mBinding.tvState);
		Global.setTextWatcher(context, mBinding.edtZipcode, mBinding.tvZipcode);
		Global.setTextWatcher(context, mBinding.edtCountry, mBinding.tvCountry);

		mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		mBinding.imgLogo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectImage();
			}
		});

		mBinding.txtDone.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Every field is trimmed before the blank check, so whitespace-only input counts
				// as empty; the email is validated only after all seven pass.
				if (!mBinding.edtCompanyName.getText().toString().trim().equals("") && !mBinding.edtComapnyAddress.getText().toString().trim().equals("") &&
						!mBinding.edtCity.getText().toString().trim().equals("") && !mBinding.edtState.getText().toString().trim().equals("") &&
						!mBinding.edtZipcode.getText().toString().trim().equals("")
						&& !mBinding.edtCountry.getText().toString().trim().equals("") && !mBinding.edtEmail.getText().toString().trim().equals("")) {
					if (Global.checkEmail(mBinding.edtEmail.getText().toString())) {
						call_api();
					} else {
						Global.showAlertDialog(AddClientActivity.this, getResources().getString(R.string.txt_invalid_email));
					}
				} else {
					Global.showAlertDialog(AddClientActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
				}
			}
		});
	}

	public void call_api() {
		if (CheckInternet.isInternetConnected(AddClientActivity.this)) {
			new AddClientExecuteTask().execute();

		} else {
			CheckInternet.make_toast(AddClientActivity.this);
		}
	}

	private void selectImage() {
		// The click handler matches the chosen item by its label text, so these three strings must
		// stay distinct.
		final CharSequence[] items = {getResources().getString(R.string.txt_from_camera), getResources().getString(R.string.txt_from_gallery), getResources().getString(R.string.txt_cancel)};

		AlertDialog.Builder builder = new AlertDialog.Builder(AddClientActivity.this);
		builder.setTitle(getResources().getString(R.string.txt_upload_pic));
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				if (items[item].equals(getResources().getString(R.string.txt_from_camera))) {

					// Runtime permission is needed from API 23; when it is not yet granted, only
					// the request is made and the camera is not started on this tap.
					if (Build.VERSION.SDK_INT >= 23) {
						int result = checkSelfPermission(Manifest.permission.CAMERA);


						if (result != PackageManager.PERMISSION_GRANTED) {
							requestPermissions(new String[]{Manifest.permission.CAMERA},
									MY_REQUEST_CODE);
						} else {

							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// If the output file can't be created, fileUri is null and the camera
							// is launched with a null EXTRA_OUTPUT.
							fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
							startActivityForResult(intent, REQUEST_CAMERA);
							dialog.dismiss();
						}
					} else {
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						fileUri = getOutputMediaFileUri(MEDIA_TYPE_IMAGE);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
						startActivityForResult(intent, REQUEST_CAMERA);
						dialog.dismiss();
					}
				} else if (items[item].equals(getResources().getString(R.string.txt_from_gallery))) {

					Intent intent = new Intent(context, AlbumSelectActivity.class);
					//set limit on number of images that can be selected
					intent.putExtra("limit", Constants.DEFAULT_LIMIT);
					startActivityForResult(intent, SELECT_FILE);
					dialog.dismiss();
				} else if (items[item].equals(getResources().getString(R.string.txt_cancel))) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	public Uri getOutputMediaFileUri(int type) {
		// getOutputMediaFile can return null, and null is returned then.
		File mediaFile = getOutputMediaFile(type);
		return mediaFile == null ? null : Uri.fromFile(mediaFile);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed picks are ignored, leaving the previous logo and file1 untouched.
		if (resultCode == RESULT_OK) {
			String outFile = "";
			try {

				if (requestCode == REQUEST_CAMERA) {
					try {
						Bitmap bp = null;
						try {
							BitmapFactory.Options bOptions = new BitmapFactory.Options();
							bOptions.inPurgeable = true;
							// fileUri must still hold the value set when the camera was launched;
							// if it is null, the retry fails too and the NullPointerException
							// catch below only prints the stack trace.
							bp = BitmapFactory.decodeFile(fileUri.getPath(), bOptions);
						} catch (Exception e) {
							// retry with a smaller sample size
							BitmapFactory.Options bOptions = new BitmapFactory.Options();
							bOptions.inPurgeable = true;
							bOptions.inSampleSize = 2;
							bp = BitmapFactory.decodeFile(fileUri.getPath(), bOptions);
						}

						storePath = fileUri.getPath();

						Bitmap img = Constants.resizeMyCapturedImage(AddClientActivity.this, fileUri, storePath, bp, 512);


						// A null from the resize is reported as too big and storePath is cleared.
						// Otherwise the unscaled decode is recycled, the resized bitmap is shown
						// and saved, and storePath moves to the saved copy when one was written.
						if (img != null) {
							bp.recycle();
							outFile = Constants.storeImageGallery(img, AddClientActivity.this);

							if (outFile != null) {
								storePath = outFile;
							}
							mBinding.imgLogo.setImageBitmap(img);
							file1 = bitmapToFile(img);
						} else {
							storePath = "";
							Toast.makeText(AddClientActivity.this, "Image size is too big", Toast.LENGTH_SHORT).show();
						}
					} catch (NullPointerException n) {
						n.printStackTrace();
					} catch (OutOfMemoryError o) {
						Toast.makeText(AddClientActivity.this, "Image size is too big", Toast.LENGTH_SHORT).show();

					}


				} else if (requestCode == SELECT_FILE) {
					try {
						Uri selectedImageUri = data.getData();
						ArrayList<Image> images = data.getParcelableArrayListExtra("images");
						// Only the first selected image is used; a missing or empty list throws,
						// which the enclosing catch reports as Unable to load image.
						String tempPath = images.get(0).path;
						Log.e("temp_path", tempPath + "");
						storePath = tempPath;
						Bitmap bm = null;
						// An Exception here is swallowed and leaves bm null, so bm.compress then
						// throws and the enclosing catch shows the load-failure toast. An
						// OutOfMemoryError instead retries at half width and height, for example
						// 4000x3000 decoded as 2000x1500.
						try {
							BitmapFactory.Options bOptions = new BitmapFactory.Options();
							bOptions.inPurgeable = true;
							bm = BitmapFactory.decodeFile(tempPath, bOptions);
						} catch (Exception e) {

						} catch (OutOfMemoryError o) {
							BitmapFactory.Options bOptions = new BitmapFactory.Options();
							bOptions.inPurgeable = true;
							bOptions.inSampleSize = 2;
							bm = BitmapFactory.decodeFile(tempPath, bOptions);

						}


						// A JPEG round trip at quality 55 shrinks the data. Scaling keeps the
						// aspect ratio within 500x500, so 1000x500 becomes 500x250.
						ByteArrayOutputStream bytes = new ByteArrayOutputStream();
						bm.compress(Bitmap.CompressFormat.JPEG, 55, bytes);
						byte[] inputData = bytes.toByteArray();

						Bitmap bMap = BitmapFactory.decodeByteArray(inputData, 0, inputData.length);
						// Smaller images are enlarged too: 300x200 gives a scale of 1.667 and
						// becomes 500x333. Math.max(1, ...) keeps very thin images valid, since
						// 4000x1 would otherwise round its height from 0.125 to 0.
						float scale = 500f / Math.max(bMap.getWidth(), bMap.getHeight());
						Bitmap bitmap1 = Bitmap.createScaledBitmap(bMap, Math.max(1, Math.round(bMap.getWidth() * scale)), Math.max(1, Math.round(bMap.getHeight() * scale)), false);
						if (bitmap1 != null) {
							mBinding.imgLogo.setImageBitmap(bitmap1);
							file1 = bitmapToFile(bitmap1);
							// The bitmap is also saved through Constants, and storePath moves to
							// that copy when a path comes back.
							outFile = Constants.storeImageNotDisplay(bitmap1, this);

							if (outFile != null) {
								storePath = outFile;
							}
						} else {
							storePath = "";
							Toast.makeText(AddClientActivity.this, "Image size is too big", Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {

						Toast.makeText(AddClientActivity.this, "Unable to load image", Toast.LENGTH_SHORT).show();
					} catch (OutOfMemoryError e) {
						Toast.makeText(AddClientActivity.this, "Image size is too big", Toast.LENGTH_SHORT).show();

					}
				}

			} catch (Exception e) {
				// Anything escaping the inner handlers is logged with an empty message and no
				// toast.
				Log.e("Error", "");
			}
		}
	}


	/**
	 * Runs the upload off the main thread, between showing a progress dialog and handling the
	 * reply.
	 */
	public class AddClientExecuteTask extends AsyncTask<String, Void, String> {


		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			try {
				Global.showProgressDialog(AddClientActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		@Override
		protected String doInBackground(String... urls) {
			// Uses file1 as it stands when this runs; a null file omits the logo part.
			return executeMultipartPost(file1);
		}

		@Override
		protected void onPostExecute(String result) {
			try {
				Global.dismissProgressDialog();
				// An empty result, left by a failed request, throws JSONException here and lands
				// in the catch that shows the generic failure toast; the same happens if data or
				// message is missing.
				json = new JSONObject(result).getJSONObject("data");

				status = json.optBoolean("status");
				message = json.getString("message");
				// A true status with a code other than 200 dismisses the progress dialog but shows
				// nothing and keeps the screen open.
				if (status) {
					String result_code = json.optString("responseCode");
					if (result_code.equals("200")) {


						Toast.makeText(AddClientActivity.this, message, Toast.LENGTH_LONG).show();
						setResult(RESULT_OK);
						finish();

					}
				} else {
					String result_code = json.optString("responseCode");
					if (result_code.length() > 0) {
						// 303 leads to the expired-login dialog and 403 to the upgrade dialog with
						// the server's message; any other code, or none, only shows the message.
						if (result_code.equals("303")) {
							DashboardFragment.logout_dialog(AddClientActivity.this, R.string.login_key_expired);

						} else if (result_code.equals("403")) {
							DashboardFragment.showDialogUpgrade(message, AddClientActivity.this);

						} else {
							Toast.makeText(AddClientActivity.this, message, Toast.LENGTH_LONG).show();
						}
					} else {

						Toast.makeText(AddClientActivity.this, message, Toast.LENGTH_LONG).show();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(AddClientActivity.this, "Unable to add client, please try again", Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Runs on the background thread and reads the EditTexts from there. It returns the
		 * resultstring field, which is cleared first, so a failed request returns "".
		 */
		public String executeMultipartPost(File companyLogo) {
			resultstring = "";
			try {
				com.squareup.okhttp.OkHttpClient client = ApiFunctions.getNewOkHttpClient();
				com.squareup.okhttp.MultipartBuilder builder = new com.squareup.okhttp.MultipartBuilder().type(com.squareup.okhttp.MultipartBuilder.FORM);


				// The logo part is added only when a file was produced, so a client can be created
				// without one.
				if (companyLogo != null) {
					builder.addFormDataPart("company_logo", companyLogo.getName(), com.squareup.okhttp.RequestBody.create(com.squareup.okhttp.MediaType.parse("text/csv"), companyLogo));
				}

				builder.addFormDataPart("login_key", Global.getPreference("login_key", ""));
				builder.addFormDataPart("company_name", mBinding.edtCompanyName.getText().toString());
				builder.addFormDataPart("company_address", mBinding.edtComapnyAddress.getText().toString());
				builder.addFormDataPart("city", mBinding.edtCity.getText().toString());
				// Only state is trimmed; the other fields are sent as typed, even though
				// validation trimmed them.
				builder.addFormDataPart("state", mBinding.edtState.getText().toString().trim());
				builder.addFormDataPart("zipcode", mBinding.edtZipcode.getText().toString());
				builder.addFormDataPart("country", mBinding.edtCountry.getText().toString());
				builder.addFormDataPart("email", mBinding.edtEmail.getText().toString());


				RequestBody postdata = builder.build();
				// String.replace turns every /ITP/ segment of the base URL into a single slash,
				// not only the last one, before createclient is appended.
				Request request = new Request.Builder()

						.url(com.obtezo.apifunctions.Api.MainUrl.replace("/ITP/", "/") + "createclient")
						.addHeader("X_ASCCPE_PASSWORD", "YOUR_API_PASSWORD")
						.post(postdata)
						.build();
				try {
					Response response = client.newCall(request).execute();
					// The body is read whatever the HTTP status, so an error body also reaches
					// onPostExecute, while an IOException leaves resultstring empty.
					resultstring = response.body().string();
					Log.e("API", " createclien response: " + resultstring);
				} catch (IOException e) {
					e.printStackTrace();

				}
			} catch (Exception ex2) {
				ex2.printStackTrace();
				Log.e("API issue ", " createclient " + ex2.getMessage());
			}
			return resultstring;
		}

	}


	/**
	 * Writes the bitmap as a PNG into the app's private files directory and returns a File for it,
	 * or null if writing fails, in which case the upload carries no logo.
	 */
	public File bitmapToFile(Bitmap bitmap) {
		File file = null;
		try {
			//Convert bitmap to byte array
			ByteArrayOutputStream bos = new ByteArrayOutputStream(200);
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
			byte[] bitmapdata = bos.toByteArray();

			bos.flush();
			bos.close();
			bos.close();


			// Milliseconds divided by 100 give tenths of a second: 1234567 ms becomes
			// logo_12345.png, and two calls within the same tenth write to one file.
			String fileName = "logo_" + String.valueOf(System.currentTimeMillis() / 100) + ".png";

			//write the bytes in file
			FileOutputStream fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			try {
			fos.write(bitmapdata);


			fos.flush();
			} finally {
				fos.close();
			}
			// openFileOutput writes into getFilesDir, so this File points at the bytes just
			// written.
			file = new File(context.getFilesDir().getAbsolutePath(), fileName);


		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
