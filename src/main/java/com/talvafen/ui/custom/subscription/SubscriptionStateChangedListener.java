/*
 * Receives the current user, or null, with the subscription and blur-overlay flags.
 */
package com.talvafen.ui.custom.subscription;

import com.talvafen.data.models.users.domain.User;

public interface SubscriptionStateChangedListener {
	void onSubscriptionStateChanged(User user, boolean isSubscribed, boolean isShowBlurOverlay);
}
