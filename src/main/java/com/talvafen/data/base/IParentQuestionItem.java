/*
 * Lets a parent question item receive its child list-adapter items.
 */
package com.talvafen.data.base;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

import java.util.List;

public interface IParentQuestionItem {
    void setSubItems(List<AbstractFlexibleItem> subItems);
}
