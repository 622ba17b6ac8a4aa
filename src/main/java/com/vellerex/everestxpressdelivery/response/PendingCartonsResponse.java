/*
 * Server reply carrying a list of PendingCartonsResponseData rows.
 */
package com.vellerex.everestxpressdelivery.response;

import java.util.List;

public class PendingCartonsResponse extends ServerResponse<List<PendingCartonsResponseData>> {
}
