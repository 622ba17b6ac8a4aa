package com.vellerex.everestxpressdelivery.retrofit;

import android.support.v4.content.FileProvider;

/**
 * <p>Description : To create file provider </p>
 */
public class GenericFileProvider extends FileProvider {
}
