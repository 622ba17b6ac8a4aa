/*
 * Server reply whose data is one TrackDetailsResponseData object.
 */
package com.vellerex.everestxpressdelivery.response;

public class TrackDeatilsResponse extends ServerResponse<TrackDetailsResponseData> {
}
