/*
 * Base for sectionable feed items in a FlexibleAdapter list. It holds the Feed being shown, a
 * listener of the subclass's PostListener type and a flag for display inside comment details. All
 * three are set through setters after construction, and subclasses read the protected fields when
 * binding.
 */
package com.talvafen.ui.base;

import androidx.recyclerview.widget.RecyclerView;

import com.talvafen.data.models.feed.PostListener;
import com.talvafen.data.models.feed.domain.Feed;

import eu.davidea.flexibleadapter.items.AbstractSectionableItem;
import eu.davidea.flexibleadapter.items.IHeader;

public abstract class BaseFeedItem<VH extends RecyclerView.ViewHolder, H extends IHeader, L extends PostListener> extends AbstractSectionableItem<VH, H> {

    protected L listener;
    protected Feed feed;
    protected boolean isShowingInCommentDetails;

    public BaseFeedItem(H header) {
        super(header);
    }

    public Feed getFeed() {
        return feed;
    }

    public void setFeed(Feed feed) {
        this.feed = feed;
    }

    public void setListener(L listener) {
        this.listener = listener;
    }

    public void setShowingInCommentDetails(boolean showingInCommentDetails) {
        isShowingInCommentDetails = showingInCommentDetails;
    }
}
