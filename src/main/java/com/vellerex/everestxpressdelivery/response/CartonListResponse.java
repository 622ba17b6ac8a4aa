/*
 * Server reply whose data is a list of CartonListResponseData rows.
 */
package com.vellerex.everestxpressdelivery.response;

import java.util.List;

public class CartonListResponse extends ServerResponse<List<CartonListResponseData>> {
}
