/*
 * Shows where a punch-in and a punch-out happened on a Google Map, using text and coordinate
 * strings passed in the launching Intent. onCreate reads the extras and decides whether the two
 * tab views are shown. initilizeMap requests the map asynchronously, and its ready callback places
 * the first marker from those same fields. That callback reads fields that onCreate assigns after
 * calling initilizeMap, so it relies on the ready callback arriving later on the main thread.
 * Afterwards, tapping a tab clears the map, draws that punch's marker and recenters the camera.
 */
package com.obtezo.DashBoard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.obtezo.itimepunchplus.R;
import com.obtezo.utils.OnOneOffClickListener;

public class GoogleMapDetailActivityNew extends AppCompatActivity {
	/**
	 * Coordinates stay as strings and are parsed at each use, so a null or non-numeric extra
	 * throws from Double.parseDouble, uncaught in onCreate and the click handlers.
	 */
	String punch_in_data,punch_out_data,punch_in_lat,punch_out_lat,punch_in_long,punch_out_long,punch_in_timezone,punch_out_timezone;
	Intent intent;
	/**
	 * Null until onMapReady assigns it once; the click handlers check it before drawing.
	 */
	private GoogleMap googleMap;
	Toolbar toolbar;
	/**
	 * Miles from distance(), overwritten by onCreate and set_bounds.
	 */
	double distance;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_google_map_detail);
		intent=getIntent();
		setActionBar();
		initilizeMap();
		txt_in = (TextView) findViewById(R.id.txt_in);
		txt_out = (TextView) findViewById(R.id.txt_out);
		punch_in_data=intent.getStringExtra("punch_in_data");
		punch_out_data=intent.getStringExtra("punch_out_data");
		punch_in_lat=intent.getStringExtra("punch_in_lat");
		punch_out_lat=intent.getStringExtra("punch_out_lat");
		punch_in_long=intent.getStringExtra("punch_in_long");
		punch_out_long=intent.getStringExtra("punch_out_long");
		punch_in_timezone=intent.getStringExtra("punch_in_timezone");
		punch_out_timezone=intent.getStringExtra("punch_out_timezone");
		// The timezone extras serve only as a presence test; with both present, a zero latitude on
		// either side is taken as a missing point, so both tabs are hidden.
		if (punch_in_timezone!=null & punch_out_timezone!=null)
		{
			 distance=distance(Double.parseDouble(punch_in_lat), Double.parseDouble(punch_in_long), Double.parseDouble(punch_out_lat), Double.parseDouble(punch_out_long));
			if (Double.parseDouble(punch_in_lat)==0.0 || Double.parseDouble(punch_out_lat)==0.0) {
				txt_in.setVisibility(View.GONE);
				txt_out.setVisibility(View.GONE);
			} else {
				if (distance<2000)
				{
					txt_in.setVisibility(View.VISIBLE);
					txt_out.setVisibility(View.VISIBLE);

				} else{
					txt_in.setVisibility(View.VISIBLE);
					txt_out.setVisibility(View.VISIBLE);
				}
			}

		}
		else if (punch_out_timezone==null)
		{
			txt_in.setVisibility(View.GONE);
			txt_out.setVisibility(View.GONE);
		}

		txt_in.setOnClickListener(new OnOneOffClickListener() {
			@Override
			public void onSingleClick(View v) {
				// clear() removes the previous marker so only the chosen punch is shown; passing 0
				// makes setmap_new pick the icon from the text; the two tabs then swap selected
				// and unselected colours.
				if (punch_in_data != null && googleMap != null) {
					googleMap.clear();
					setmap_new(Double.parseDouble(punch_in_lat), Double.parseDouble(punch_in_long), punch_in_data, 0);
					txt_out.setBackgroundColor(Color.parseColor("#D6D6D6"));
					txt_out.setTextColor(Color.parseColor("#1C5CB0"));
					txt_in.setBackgroundColor(Color.parseColor("#1C5CB0"));
					txt_in.setTextColor(Color.parseColor("#ffffff"));
					focus_camera(Double.parseDouble(punch_in_lat), Double.parseDouble(punch_in_long));
				}
			}
		});
		txt_out.setOnClickListener(new OnOneOffClickListener() {
			@Override
			public void onSingleClick(View v) {
				if (punch_out_data != null && googleMap != null) {
					googleMap.clear();
					setmap_new(Double.parseDouble(punch_out_lat), Double.parseDouble(punch_out_long), punch_out_data, 0);
					txt_in.setBackgroundColor(Color.parseColor("#D6D6D6"));
					txt_in.setTextColor(Color.parseColor("#1C5CB0"));
					txt_out.setBackgroundColor(Color.parseColor("#1C5CB0"));
					txt_out.setTextColor(Color.parseColor("#ffffff"));
					focus_camera(Double.parseDouble(punch_out_lat), Double.parseDouble(punch_out_long));
				}
			}
		});
	}
	/**
	 * Zoom 16 centred on the point; googleMap must already be set.
	 */
	public void focus_camera(Double sLat,Double sLong)
	{
		CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(sLat, sLong), 16);
		googleMap.animateCamera(center);
	}
	/**
	 * A latitude or longitude of exactly 0 counts as no location and nothing is drawn. With
	 * bit_val 1 the icon is blue_loc; otherwise a case-sensitive "In" anywhere in the title gives
	 * green_loc, and anything else, for example "Punch Out 17:00", gives red_loc.
	 */
	public void setmap_new(Double sLat,Double sLong,String txt_loc,int bit_val)
	{
		if (sLat!=0.0 && sLong!=0.0 )
		{
			MarkerOptions marker_new= new MarkerOptions().position(new LatLng(sLat, sLong)).title(txt_loc);
			if (bit_val==1){
				marker_new.icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_loc));
			}
			else
			{
				if(txt_loc.contains("In"))
			{
				marker_new.icon(BitmapDescriptorFactory.fromResource(R.drawable.green_loc));
			}
			else
			{
				marker_new.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_loc));
			}

			}

			CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(sLat, sLong), 16);
			googleMap.animateCamera(center);
			// showInfoWindow opens the title bubble at once instead of waiting for a tap.
			googleMap.addMarker(marker_new).showInfoWindow();
		}
	}
	/**
	 * Same icon rules as setmap_new, but without moving the camera or opening an info window, so
	 * several markers can be added before one framing step.
	 */
	public void setmap_new_bound(Double sLat,Double sLong,String txt_loc,int bit_val)
	{
		if (sLat!=0.0 && sLong!=0.0 )
		{
			MarkerOptions marker_new= new MarkerOptions().position(new LatLng(sLat, sLong)).title(txt_loc);
			if (bit_val==1){
				marker_new.icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_loc));
			}
			else
			{
				if(txt_loc.contains("In"))
				{
					marker_new.icon(BitmapDescriptorFactory.fromResource(R.drawable.green_loc));
				}
				else
				{
					marker_new.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_loc));
				}

			}

			googleMap.addMarker(marker_new);

		}
	}
	/**
	 * The distance check uses the punch field strings, not these parameters; under 2000 miles the
	 * camera fits both points with 150 px padding.
	 */
	public void set_bounds(Double sLat_in,Double sLong_in,Double sLat,Double sLong)
	{

		LatLng North_East = new LatLng(sLat_in, sLong_in);
		LatLng South_West = new LatLng(sLat, sLong);
		final LatLngBounds.Builder builder = new LatLngBounds.Builder();
		builder.include(North_East);
		builder.include(South_West);
		final LatLngBounds bounds = builder.build();
		distance=distance(Double.parseDouble(punch_in_lat), Double.parseDouble(punch_in_long), Double.parseDouble(punch_out_lat), Double.parseDouble(punch_out_long));
		if (distance<2000)
		{
			// newLatLngBounds needs the map's laid-out size, so the move is deferred until the map
			// has loaded.
			googleMap.setOnMapLoadedCallback
					(new GoogleMap.OnMapLoadedCallback()
					{
						@Override
						public void onMapLoaded() {
							googleMap.moveCamera
									(CameraUpdateFactory.newLatLngBounds
											(bounds, 150));
						}
					});
		}
		else{
			// Far-apart points cannot share a useful frame, so only the first point is centred at
			// zoom 16.
			focus_camera(sLat_in,sLong_in);

		}


	}
	/*:: Great-circle distance between two points, in miles :*/
	private double distance(double lat1, double lon1, double lat2, double lon2) {
		// Spherical law of cosines: the cosine of the central angle comes from both latitudes and
		// the longitude difference.
		double theta = lon1 - lon2;
		double dist = Math.sin(deg2rad(lat1)) * Math.sin(deg2rad(lat2)) + Math.cos(deg2rad(lat1)) * Math.cos(deg2rad(lat2)) * Math.cos(deg2rad(theta));
		dist = Math.acos(dist);
		dist = rad2deg(dist);
		// One degree of arc is 60 nautical miles, and the 1.1515 factor converts to statute miles;
		// for two points one degree apart on a meridian, acos gives 1°, so 60 × 1.1515 = 69.09
		// miles.
		dist = dist * 60 * 1.1515;
		return (dist);
	}

	/*:: This function converts degree to radian :*/
	private double deg2rad(double deg) {
		return (deg * Math.PI / 180.0);
	}

	/*:: This function converts radian to degree :*/
	private double rad2deg(double rad) {
		return (rad * 180 / Math.PI);
	}

	/**
	 * The two tab views are assigned in onCreate and read by the click handlers and the map
	 * callback.
	 */
	TextView txt_in, txt_out;String lable="";
	/**
	 * Unlike setmap_new, the marker gets no title; txt_loc is shown through an adapter installed
	 * on the whole map, so every info window shows this text until the adapter is replaced.
	 */
	public void setmap(Double sLat,Double sLong,String txt_loc,int bit_val)
	{
		if (sLat!=0.0 && sLong!=0.0 )
		{

			MarkerOptions marker_new= new MarkerOptions().position(new LatLng(sLat, sLong));
			if (bit_val==1){
				marker_new.icon(BitmapDescriptorFactory.fromResource(R.drawable.blue_loc));
			}
			else
			{
				if(txt_loc.contains("In"))
				{
					marker_new.icon(BitmapDescriptorFactory.fromResource(R.drawable.green_loc));
				}
				else
				{
					marker_new.icon(BitmapDescriptorFactory.fromResource(R.drawable.red_loc));
				}

			}
			CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(sLat, sLong), 16);
			googleMap.animateCamera(center);
			googleMap.setInfoWindowAdapter(new MarkerInfoWindowAdapter(txt_loc));
			googleMap.addMarker(marker_new).showInfoWindow();
		}
	}
	/**
	 * The built-in title is hidden and the toolbar's own tvtitle view shows the text; the up arrow
	 * is handled in onOptionsItemSelected.
	 */
	public void setActionBar() {
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView tv_title=(TextView)toolbar.findViewById(R.id.tvtitle);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		tv_title.setText("View On Map");
	}
	/**
	 * Returning null from getInfoWindow keeps the default bubble frame and makes the map call
	 * getInfoContents, which ignores the marker and always shows the stored title.
	 */
	public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
		String title;
		public MarkerInfoWindowAdapter(String sTitle) {
			title=sTitle;
		}

		@Override
		public View getInfoWindow(Marker marker) {
			return null;
		}

		@Override
		public View getInfoContents(Marker marker) {
			View view = getLayoutInflater().inflate(R.layout.map_lable, null);
			ImageView img_pint=(ImageView) view.findViewById(R.id.img_pin);
			TextView img_txt=(TextView) view.findViewById(R.id.txt_label);
			img_txt.setText(title);
			return view;
		}
	}
	/**
	 * onResume calls this again, so more than one async request can be made; onMapReady keeps only
	 * the first map, so the initial markers are placed once.
	 */
	private void initilizeMap() {
		if (googleMap == null) {
			((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMapAsync(new OnMapReadyCallback() {

				@Override
				public void onMapReady(GoogleMap arg0) {
					if (googleMap != null) {
						return;
					}
					googleMap=arg0;
					try {
						// Equal latitudes, with longitude not compared, merge both texts into one
						// blue marker and hide the tabs. Otherwise the punch-in is shown, unless
						// its latitude is 0, in which case the punch-out is shown.
						if (punch_out_data != null & punch_in_data != null)
						{
							if (Double.parseDouble(punch_in_lat) == Double.parseDouble(punch_out_lat))
							{
								setmap(Double.parseDouble(punch_in_lat), Double.parseDouble(punch_in_long), punch_in_data+"\n"+punch_out_data,1);
								txt_in.setVisibility(View.GONE);
								txt_out.setVisibility(View.GONE);
							} else {
								if (Double.parseDouble(punch_in_lat) == 0) {
									setmap_new(Double.parseDouble(punch_out_lat), Double.parseDouble(punch_out_long), punch_out_data,0);
								} else if (Double.parseDouble(punch_out_lat) == 0) {
									setmap_new(Double.parseDouble(punch_in_lat), Double.parseDouble(punch_in_long), punch_in_data,0);
								} else {
									setmap_new(Double.parseDouble(punch_in_lat), Double.parseDouble(punch_in_long), punch_in_data,0);
								}
							}
						}
						else if (punch_out_data == null)
						{
							setmap_new(Double.parseDouble(punch_in_lat), Double.parseDouble(punch_in_long), punch_in_data,0);
						}
						else if (punch_in_data == null)
						{
							setmap_new(Double.parseDouble(punch_out_lat), Double.parseDouble(punch_out_long), punch_out_data,0);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Clearing first keeps items from piling up when the menu is rebuilt.
		menu.clear();
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_blank, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// The toolbar's up arrow behaves like the back button.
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

	/**
	 * Renders the map_lable layout, with the given pin image and name, into a bitmap. The view is
	 * measured and laid out against the screen size so it can be drawn while detached, and the
	 * bitmap is made wider than the measured view by the width_map dimension.
	 */
	public  Bitmap createCustomMarker(Context context, int resource, String _name) {
		View customMarkerView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.map_lable, null);
		ImageView markerImageView = (ImageView) customMarkerView.findViewById(R.id.img_pin);
		markerImageView.setImageResource(resource);
		TextView txt_name = (TextView)customMarkerView.findViewById(R.id.txt_label);
		txt_name.setText(_name);
		DisplayMetrics displayMetrics = new DisplayMetrics();
		((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		float width = getResources().getDimension(R.dimen.width_map);
		customMarkerView.setLayoutParams(new ViewGroup.LayoutParams((int) width, ViewGroup.LayoutParams.WRAP_CONTENT));
		customMarkerView.measure(displayMetrics.widthPixels, displayMetrics.heightPixels);
		customMarkerView.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels);
		customMarkerView.buildDrawingCache();
		Bitmap returnedBitmap = Bitmap.createBitmap(customMarkerView.getMeasuredWidth()+(int) width,customMarkerView.getMeasuredHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(returnedBitmap);
		customMarkerView.draw(canvas);
		return returnedBitmap;
	}
}
