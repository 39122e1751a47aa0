/*
 * Declares an empty class with no members and no base type.
 */
package com.talvafen.adapters.decorations;

public class FriendsItemDecoration {}
