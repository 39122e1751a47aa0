/*
 * Reply to a data migration request, carrying only a success flag.
 */
package com.talvafen.data.models.users.domain;

public class UserDataMigrationResponse {
    public boolean ok;
}
