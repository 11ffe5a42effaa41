/*
 * Plots the punch-in and punch-out locations of the entries in
 * GoogleMapActivity.viewOnMapempArrayList_selected on a map. onCreate groups those entries by
 * latitude string into one GoogleMapDisplay per distinct latitude, joining their labels with
 * newlines and flagging groups that hold more than one punch. The map arrives asynchronously;
 * onMapReady clears it and passes each group to setmap, which chooses a pin colour, draws a
 * labelled bitmap with createCustomMarker and moves the camera there. Because the groups are built
 * in onCreate before the callback can run, the list is complete by the time markers are drawn.
 */
package com.obtezo.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.GoogleMapDisplay;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public class GoogleMapDetailActivity extends AppCompatActivity {
	private GoogleMap googleMap;
	Toolbar toolbar;
	String lable = "";
	/**
	 * Holds punch-in and punch-out latitudes together, skipping nulls, so one entry can add zero,
	 * one or two values.
	 */
	ArrayList<String> punch_in_data_lat = new ArrayList<String>();;
	/**
	 * Distinct latitudes in HashSet iteration order, not insertion order, so marker order can
	 * differ from the source list.
	 */
	ArrayList<String> punch_in_data_lat_without_dup = new ArrayList<String>();;

	ArrayList<GoogleMapDisplay> google_map_value = new ArrayList<GoogleMapDisplay>();
	ArrayList<String> map_value = new ArrayList<String>();;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_google_map_detail);

		try {
			setActionBar();
			initilizeMap();
			for (int k = 0; k < GoogleMapActivity.viewOnMapempArrayList_selected.size(); k++) {
				if(GoogleMapActivity.viewOnMapempArrayList_selected.get(k).getGpsLat_punch_in()!=null){
				punch_in_data_lat.add(GoogleMapActivity.viewOnMapempArrayList_selected
						.get(k).getGpsLat_punch_in());
				}
				if(GoogleMapActivity.viewOnMapempArrayList_selected.get(k).getGpsLat_punch_out()!=null){
				punch_in_data_lat.add(GoogleMapActivity.viewOnMapempArrayList_selected
						.get(k).getGpsLat_punch_out());
				}
			}
			// Deduplication is by exact string, so "12.5" and "12.50" stay separate, while two
			// punches sharing a latitude but differing in longitude merge into one marker.
			HashSet<String> hashSet = new HashSet<String>(punch_in_data_lat);
			Log.e("duplicate_remove", hashSet.size() + "");
			Iterator<String> itr = hashSet.iterator();
			while (itr.hasNext()) {
				punch_in_data_lat_without_dup.add(itr.next() + "");
			}

			GoogleMapDisplay googleMapDisplay[] = new GoogleMapDisplay[punch_in_data_lat_without_dup
					.size()];
			// Example: entry A punches in at latitude "1.0" with label L1 and entry B punches out
			// at "1.0" with label L2; the group gets label "L1\nL2", is_multiple "1" and B's
			// longitude, since each match overwrites longi.
			for (int i = 0; i < punch_in_data_lat_without_dup.size(); i++) {
				lable = "";
				String longi = null;
				String is_multiple = "0";
				for (int j = 0; j < GoogleMapActivity.viewOnMapempArrayList_selected
						.size(); j++) {

					if(GoogleMapActivity.viewOnMapempArrayList_selected.get(j).getGpsLat_punch_in()!=null){
					if (punch_in_data_lat_without_dup.get(i).equals(GoogleMapActivity.viewOnMapempArrayList_selected
									.get(j).getGpsLat_punch_in())) {
						// The first match sets the label and "0"; every later match appends after
						// a newline and sets "1".
						if (lable.length() == 0) {
							lable = lable
									+ GoogleMapActivity.viewOnMapempArrayList_selected
											.get(j).getLabel_punch_in();
							longi = GoogleMapActivity.viewOnMapempArrayList_selected
									.get(j).getGpsLong_punch_in();
							is_multiple = "0";
						} else {
							lable = lable
									+ "\n"
									+ GoogleMapActivity.viewOnMapempArrayList_selected
											.get(j).getLabel_punch_in();
							longi = GoogleMapActivity.viewOnMapempArrayList_selected
									.get(j).getGpsLong_punch_in();
							is_multiple = "1";
						}
					}
					}
					
					if(GoogleMapActivity.viewOnMapempArrayList_selected.get(j).getGpsLat_punch_out()!=null){
					if (punch_in_data_lat_without_dup.get(i).equals(GoogleMapActivity.viewOnMapempArrayList_selected
									.get(j).getGpsLat_punch_out())) {
						if (lable.length() == 0) {
							lable = lable
									+ GoogleMapActivity.viewOnMapempArrayList_selected
											.get(j).getLabel_punch_out();
							longi = GoogleMapActivity.viewOnMapempArrayList_selected
									.get(j).getGpsLong_punch_out();
							is_multiple = "0";
						} else {
							lable = lable
									+ "\n"
									+ GoogleMapActivity.viewOnMapempArrayList_selected
											.get(j).getLabel_punch_out();
							longi = GoogleMapActivity.viewOnMapempArrayList_selected
									.get(j).getGpsLong_punch_out();
							is_multiple = "1";
						}
					}
					}
				}
				// longi comes from the matching entry and can be null if that entry has a latitude
				// but no longitude.
				googleMapDisplay[i] = new GoogleMapDisplay();
				googleMapDisplay[i]
						.setLat(punch_in_data_lat_without_dup.get(i));
				googleMapDisplay[i].setLongi(longi);
				googleMapDisplay[i].setLable(lable);
				googleMapDisplay[i].setIs_muliple(is_multiple);
				google_map_value.add(googleMapDisplay[i]);
				map_value.add(lable);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Inflates map_lable with the given pin drawable and text, fixes its width to
	 * R.dimen.width_map and measures it against the screen size. The bitmap is the measured width
	 * plus that dimension wide and the measured height tall. context is cast to Activity, so it
	 * must be one.
	 */
	public Bitmap createCustomMarker(Context context, int i, String lable) {
	    View marker = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.map_lable, null);
	    ImageView img_pin=(ImageView)marker.findViewById(R.id.img_pin);
	    img_pin.setImageResource(i);
     	TextView txt_label=(TextView)marker.findViewById(R.id.txt_label);
	    txt_label.setText(lable);
	    DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int val = (int) getResources().getDimension(R.dimen.width_map);
	    marker.setLayoutParams(new ViewGroup.LayoutParams(val, ViewGroup.LayoutParams.WRAP_CONTENT));
        marker.measure(metrics.widthPixels, metrics.heightPixels);
        marker.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Log.e("width_pixels",metrics.widthPixels+"");
        marker.buildDrawingCache();
 
        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth()+val, marker.getMeasuredHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);
        return bitmap;
	}

	public void setmap(Double lat, Double longi, String lable, int is_muliple) {

		// A coordinate of exactly 0 on either axis counts as missing and shows an alert instead of
		// a marker.
		if ((lat != 0) && (longi != 0)) {
			LatLng currentPosition = new LatLng(lat, longi);

			// Merged groups get a blue pin; a single punch is green if its label contains "In"
			// (case-sensitive), otherwise red.
			if (is_muliple == 1) {
				googleMap.addMarker(new MarkerOptions()
						.position(currentPosition)
						.icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(GoogleMapDetailActivity.this,R.drawable.loc_blue, lable))));
	
			} else {

				if (lable.contains("In")) {

					googleMap.addMarker(new MarkerOptions().position(currentPosition)
							.icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(GoogleMapDetailActivity.this,R.drawable.loc_green, lable))));
				} else {
					googleMap.addMarker(new MarkerOptions().position(currentPosition)
							.icon(BitmapDescriptorFactory.fromBitmap(createCustomMarker(GoogleMapDetailActivity.this, R.drawable.loc_red, lable))));
				}

			}

			// The camera animates to each point in turn at zoom 15, so the view ends on the last
			// group plotted.
			CameraUpdate cameraPosition1 = CameraUpdateFactory
					.newLatLngZoom(
							new LatLng(lat, longi),
							15);

			googleMap.animateCamera(cameraPosition1);

		} else {

			Global.showAlertDialog(this, "Location not available!");

		}

	}

	public void setActionBar() {
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		TextView title = (TextView) toolbar.findViewById(R.id.tvtitle);

		getSupportActionBar().setDisplayShowTitleEnabled(false);
		title.setText("View On Map");

	}

	private void initilizeMap() {
		// The field is set only in onMapReady, so an onResume call made before the first callback
		// arrives registers a second callback.
		if (googleMap == null) {
			((MapFragment) getFragmentManager().findFragmentById(R.id.map))
					.getMapAsync(new OnMapReadyCallback() {
						@Override
						public void onMapReady(GoogleMap googleMap) {
							GoogleMapDetailActivity.this.googleMap = googleMap;
							// The punches, gathered in onCreate, are plotted once the map has arrived.
							try {
								// Clearing first keeps a second callback from duplicating every
								// marker.
								googleMap.clear();
								// A number-format or null error in any group ends the loop, so
								// groups after it are not plotted.
								for (int i = 0; i < google_map_value.size(); i++) {
									Log.e("google_map_value", google_map_value.get(i).getLat() + " "
											+ google_map_value.get(i).getLongi());
									setmap(Double.parseDouble(google_map_value.get(i).getLat()),
											Double.parseDouble(google_map_value.get(i).getLongi()),
											google_map_value.get(i).getLable(),
											Integer.parseInt(google_map_value.get(i).getIs_muliple()));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
			// check if map is created successfully or not
			if (googleMap == null) {
				Toast.makeText(getApplicationContext(),
						"Sorry! unable to create maps", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The menu is rebuilt from menu_add_items, and all of its first four items are hidden, so
		// that menu must hold at least four items.
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_add_items, menu);

		menu.getItem(0).setVisible(false);
		menu.getItem(1).setVisible(false);
		menu.getItem(2).setVisible(false);
		menu.getItem(3).setVisible(false);

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The toolbar's up arrow, enabled in setActionBar, acts as a back press.
		case android.R.id.home:
			onBackPressed();
			break;

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();
		initilizeMap();
	}

}
