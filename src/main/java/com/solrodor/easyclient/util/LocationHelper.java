/*
 * Keeps one static LocationManager and listener for network-provider location updates. Each fix
 * writes longitude and latitude into AppConfig fields and into App.settings. startLocation
 * replaces the stored listener, so stopLocation removes only the most recently registered one.
 */
package com.solrodor.easyclient.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.solrodor.easyclient.application.App;
import com.solrodor.easyclient.config.AppConfig;

public class LocationHelper {

  private static LocationManager locationManager = null;
  private static LocationListener locationListener = null;


  public static void stopLocation() {
    if (locationManager != null && locationListener != null) {
      locationManager.removeUpdates(locationListener);
    }
  }

  /**
   * Updates arrive at most every 1000 ms and after at least 1 m of movement.
   */
  public static void startLocation(Context context) {
    locationManager =
        (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    locationListener = new LocationListener() {
      @Override
      public void onStatusChanged(String provider, int status, Bundle extras) {
      }

      @Override
      public void onProviderEnabled(String provider) {
      }

      @Override
      public void onProviderDisabled(String provider) {
      }

      @Override
      public void onLocationChanged(Location location) {
        if (location != null) {
          LogUtil2.info("经纬度", "Longitude = " + location.getLongitude() + "--" + "Latitude = " + location.getLatitude());
          // Longitude goes into AppConfig.balance and latitude into AppConfig.income, alongside
          // the copies kept in settings.
          AppConfig.balance = location.getLongitude();
          AppConfig.income = location.getLatitude();
          App.settings.setLongitude(location.getLongitude());
          App.settings.setLatitude(location.getLatitude());
        }
      }
    };
    // Without a network provider nothing is registered, and the stored values keep their last
    // state.
    if (locationManager.getProvider(LocationManager.NETWORK_PROVIDER) != null) {
      locationManager.requestLocationUpdates(
          LocationManager.NETWORK_PROVIDER, 1000, 1, locationListener);
    }
  }
}
