/*
 * Three delivery states: in process, in shipping, and success.
 */
package com.talvafen.models;

public enum DeliveryStatus {

    IN_PROCESS,
    IN_SHIPPING,
    SUCCESS;

}
