// Working replacement for the pull-to-refresh listener, a library not available here.
package com.jwenfeng.library.pulltorefresh;

/**
 * Callbacks fired by PullToRefreshLayout when a pull is released.
 */
public interface BaseRefreshListener {

    void refresh();

    void loadMore();
}
