/*
 * Scroll listener that calls onLoading once a forward scroll comes to rest with the list's last
 * item fully visible. Subclasses supply onLoading, and the RecyclerView must use a
 * LinearLayoutManager or the cast below fails.
 */
package com.draledor.gas.check.views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表向上滑动到最后一项停下时加载更多
 */
public abstract class onLoadMoreListener extends RecyclerView.OnScrollListener {
    private boolean scrollDown;

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        scrollDown = dy > 0;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE || !scrollDown) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int countItem = manager.getItemCount();
        int lastItem = manager.findLastCompletelyVisibleItemPosition();
        // With no items both sides are -1, since findLastCompletelyVisibleItemPosition then gives
        // NO_POSITION, so onLoading(0, -1) fires.
        if (lastItem == countItem - 1) {
            onLoading(countItem, lastItem);
        }
    }

    protected abstract void onLoading(int countItem, int lastItem);
}
