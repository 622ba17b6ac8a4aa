/*
 * Declares one no-argument, no-result callback for implementers to supply.
 */
package com.vellerex.everestxpressdelivery.services;

public interface ServiceCallbacks {

    public void doSomething();

}
