/*
 * Numeric API error codes for two reward-redemption failure cases.
 */
package com.talvafen.utils;

public class ErrorCode {
    public static final int ERROR_REDEMPTION_LIMIT_EXCEEDED = 40002;
    public static final int ERROR_REWARDS_OUT_OF_STOCK = 40003;
}
