/*
 * Login reply; its data is one LoginResponseData user record.
 */
package com.vellerex.everestxpressdelivery.response;

public class LoginResponse extends ServerResponse<LoginResponseData> {
}
