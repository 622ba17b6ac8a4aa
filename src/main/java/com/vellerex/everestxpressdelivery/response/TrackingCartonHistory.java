/*
 * Server reply carrying a list of TrackingCartonHistoryData history rows.
 */
package com.vellerex.everestxpressdelivery.response;

import java.util.List;

public class TrackingCartonHistory extends ServerResponse<List<TrackingCartonHistoryData>> {
}
