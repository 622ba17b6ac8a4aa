/*
 * Robolectric tests of LocationHelper against a shadowed Geocoder whose answers come from static
 * fields, so each test sets up the address list before calling the helper. address() resets both
 * fields, stores one address with a fixed postal code, feature name and coordinates, and returns
 * it so a test can add fields such as the street. The expected strings show how the helper joins
 * sub-locality, locality, state, street or feature name, and postal code, and what it returns when
 * the geocoder has nothing.
 */
package com.vellerex.everestxpressdelivery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.location.Address;
import android.location.Geocoder;

import com.vellerex.everestxpressdelivery.services.LocationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** Addresses from coordinates, and coordinates from an address. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = LocationHelperTest.DeviceGeocoder.class)
public class LocationHelperTest {

    /** The phone's geocoder, answering with the addresses a test gives it. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so shared by every geocoder instance and every test in the class. address()
         * clears it, so no test depends on what an earlier one left.
         */
        static final List<Address> addresses = new ArrayList<>();
        /**
         * When true, reverse lookup returns null instead of a list; forward lookup ignores it.
         */
        static boolean noService;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored, so every call gets the same list.
            return noService ? null : addresses;
        }

        @Implementation
        protected List<Address> getFromLocationName(String locationName, int maxResults) {
            return addresses;
        }
    }

    private final LocationHelper helper = new LocationHelper(RuntimeEnvironment.getApplication());

    private static Address address(String subLocality, String locality, String state) {
        // Resets the no-service flag too, so a test that set it does not leak into the next call.
        DeviceGeocoder.noService = false;
        DeviceGeocoder.addresses.clear();
        Address address = new Address(Locale.US);
        address.setSubLocality(subLocality);
        address.setLocality(locality);
        address.setAdminArea(state);
        address.setPostalCode("33700");
        address.setFeatureName("Gate 2");
        address.setLatitude(28.2);
        address.setLongitude(83.9);
        DeviceGeocoder.addresses.add(address);
        return address;
    }

    @Test
    public void shortAddressUsesTheStateOnlyWithoutALocality() {
        address("Lakeside", "Pokhara", "Gandaki Province");
        // With a locality, the short form is sub-locality and locality.
        assertEquals("Lakeside,Pokhara", helper.getSimplifiedAddress(28.2, 83.9));
        address("Lakeside", null, "Gandaki Province");
        // Without a locality, the state takes its place: "Gandaki Province" comes back as "Gandaki
        // Pr..", while the shorter "Gandaki" below stays whole.
        assertEquals("Lakeside,Gandaki Pr..", helper.getSimplifiedAddress(28.2, 83.9));
        address(null, "Pokhara", "Gandaki");
        assertEquals("Pokhara,Gandaki", helper.getSimplifiedAddress(28.2, 83.9));
        DeviceGeocoder.addresses.clear();
        // An empty list and a null answer both give an empty string.
        assertEquals("", helper.getSimplifiedAddress(28.2, 83.9));
        DeviceGeocoder.noService = true;
        assertEquals("", helper.getSimplifiedAddress(28.2, 83.9));
        assertEquals("", helper.getCompleteAddress(28.2, 83.9));
    }

    @Test
    public void completeAddressPrefersTheStreetToTheFeatureName() {
        address("Lakeside", "Pokhara", "Gandaki").setThoroughfare("Lake Road");
        // Fields are joined in the order sub-locality, street, locality, postal code, state.
        assertEquals("Lakeside,Lake Road,Pokhara,33700,Gandaki", helper.getCompleteAddress(28.2, 83.9));
        address("Lakeside", null, "Gandaki");
        // With no street, the feature name "Gate 2" fills that slot, and the missing locality
        // leaves an empty field between commas.
        assertEquals("Lakeside,Gate 2,,33700,Gandaki", helper.getCompleteAddress(28.2, 83.9));
    }

    @Test
    public void coordinatesComeFromTheFirstMatchOrNull() {
        address("Lakeside", "Pokhara", "Gandaki");
        // Latitude then longitude of the first match; no match gives null.
        assertEquals("28.2,83.9", helper.getLocationFromAddress("Lake Road, Pokhara"));
        DeviceGeocoder.addresses.clear();
        assertNull(helper.getLocationFromAddress("Nowhere"));
    }
}
