/*
 * Holds one disabled flag; its fields carry no serialization annotations.
 */
package com.talvafen.models;

public class DeleteAccountResponse {

    public boolean disabled;
}
