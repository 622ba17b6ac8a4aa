/*
 * Turns coordinates into comma-joined address text, and address text into "latitude,longitude",
 * using the platform Geocoder. Each method builds its own Geocoder from the stored context and
 * asks for at most one result, so only the first match is used. The two reverse lookups return an
 * empty string when nothing is found or the lookup throws IOException. The forward lookup returns
 * null on any failure.
 */
package com.vellerex.everestxpressdelivery.services;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationHelper {

    /**
     * Context passed to every Geocoder built below; it is held for the object's lifetime.
     */
    private Context mContext;

    public LocationHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Returns "" when the geocoder finds nothing or throws IOException. State is used only when
     * one of the two locality fields is missing; a missing field is left empty.
     */
    public String getSimplifiedAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        String address = "";
        try {
            // A network or service failure surfaces as IOException and falls through to the empty
            // result.
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);

            if (addressList != null && addressList.size() > 0) {
                Address obj = addressList.get(0);
                String state = obj.getAdminArea() != null ? obj.getAdminArea() : "";
                String area = obj.getSubLocality();
                String sub_area = obj.getLocality();

                // A long state name is cut to ten characters plus "..", so a 12-letter name
                // ABCDEFGHIJKL becomes "ABCDEFGHIJ..".
                if (state != null && state.length() > 10)
                    state = state.substring(0, 10) + "..";

                // Sublocality with city is preferred, and the state is then dropped; for example,
                // area X and city Y give "X,Y".
                if (sub_area != null && area != null) {
                    address = area + "," + sub_area;
                }
                else if(area != null) {
                    address = area+","+state;
                }
                else {
                    // This covers a missing sublocality. With a city it gives "city,state", and
                    // with no city the result starts with a comma, such as ",State".
                    address = (sub_area != null ? sub_area : "")+","+state;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }

    /**
     * Joins sublocality, street or feature name, city, postal code and state with commas. A
     * missing sublocality, city, postal code or state leaves an empty field, so the positions stay
     * the same.
     */
    public String getCompleteAddress(double latitude, double longitude) {
        Geocoder geocoder = new Geocoder(mContext, Locale.getDefault());
        String address = "";
        try {
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            if (addressList != null && addressList.size() > 0) {
                Address obj = addressList.get(0);

                String city = "";
                String pincode = "";
                String state = "";

                if(obj.getAdminArea()!=null)
                    state = obj.getAdminArea();
                if(obj.getLocality()!=null)
                    city = obj.getLocality();
                if(obj.getPostalCode()!=null)
                    pincode = obj.getPostalCode();

                String area = "";
                String subLocality = obj.getSubLocality() != null ? obj.getSubLocality() : "";
                // The street name wins over the feature name, so the result always has five
                // comma-separated slots. For example, with no sublocality or postal code it reads
                // ",Main Road,Town,,Region".
                if (obj.getThoroughfare() != null)
                    area = subLocality + "," + obj.getThoroughfare();
                else
                    area = subLocality + "," + obj.getFeatureName();

                address = area + "," + city + "," + pincode + "," + state;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return address;
    }


    /**
     * Forward geocodes free text and joins the first match's two doubles as "lat,lng". A null list
     * returns null. An empty list makes get(0) throw, and the catch turns that into null, as it
     * does for any other exception.
     */
    public String getLocationFromAddress(String strAddress) {

        try {
            Geocoder coder = new Geocoder(mContext);
            List<Address> address;

            address = coder.getFromLocationName(strAddress, 1);
            if (address == null) {
                return null;
            }
            Address location = address.get(0);
            return location.getLatitude() + "," + location.getLongitude();

        } catch (Exception ex) {
            return null;
        }

    }

}
