package com.talvafen.ui.headeritems;

/**
 * Sticky header of a section of product search results (stash or global products).
 */
public class SearchResultHeaderItem extends TextHeaderItem {

    public SearchResultHeaderItem(String title) {
        super(title);
    }
}
