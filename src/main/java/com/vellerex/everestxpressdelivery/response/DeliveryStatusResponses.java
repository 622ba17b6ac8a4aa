/*
 * Server reply carrying a list of DeliveryStatusResponseData rows.
 */
package com.vellerex.everestxpressdelivery.response;

import java.util.List;

public class DeliveryStatusResponses extends ServerResponse<List<DeliveryStatusResponseData>> {
}
