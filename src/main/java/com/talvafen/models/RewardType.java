package com.talvafen.models;

/**
 * The two kinds of reward: a product or a voucher.
 */
public enum RewardType {
    PRODUCT,
    VOUCHER
}
