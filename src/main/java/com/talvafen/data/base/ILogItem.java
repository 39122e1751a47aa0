/*
 * Gives log items a creation time held as a string.
 */
package com.talvafen.data.base;

public interface ILogItem {
    String getCreationTime();
}
