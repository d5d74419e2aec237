// Stand-in for SmartRefreshLayout 1.x RefreshLayout: what listeners and callers may do with the layout.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {
    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setEnableHeaderTranslationContent(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);
}
