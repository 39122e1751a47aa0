/*
 * Lets an item switch between view mode and edit mode.
 */
package com.talvafen.data.base;

public interface IEditableItem {

    boolean isInViewMode();

    void setInViewMode(boolean res);
}
