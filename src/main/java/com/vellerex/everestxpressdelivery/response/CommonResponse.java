/*
 * Server reply whose data field is a single string value.
 */
package com.vellerex.everestxpressdelivery.response;

public class CommonResponse extends ServerResponse<String> {
}
