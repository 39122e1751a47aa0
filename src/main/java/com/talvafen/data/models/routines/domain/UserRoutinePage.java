/*
 * One page of routines with the next string given alongside it.
 */
package com.talvafen.data.models.routines.domain;

import java.util.List;

public class UserRoutinePage {
    public List<UserRoutine> items;
    public String next;
}
