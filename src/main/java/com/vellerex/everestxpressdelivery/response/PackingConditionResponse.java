/*
 * Server reply carrying a list of PackingConditionResponseData rows.
 */
package com.vellerex.everestxpressdelivery.response;

import java.util.List;

public class PackingConditionResponse extends ServerResponse<List<PackingConditionResponseData>> {
}
