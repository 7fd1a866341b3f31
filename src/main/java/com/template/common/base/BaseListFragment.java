/*
 * Base fragment for a vertical list with pull-to-refresh and load-more paging, where subclasses
 * supply the adapter and do the loading. initView looks up the title bar, refresh layout and list
 * in the content view, installs the subclass adapter and sends its item clicks to onItemClick. A
 * refresh sets page back to 1 and a load-more raises it by one, and both then call loadData. When
 * results arrive, the subclass passes them to refreshData, which reads the shared page counter to
 * decide whether to replace or append the rows and which refresh animation to end.
 */
package com.template.common.base;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.template.common.adapter.BaseRecyclerAdapter;
import com.template.common.common.R;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import java.util.List;

/**
 * 带下拉刷新上拉加载的列表
 */
public abstract class BaseListFragment extends BaseFragment {
    protected CommonTitleBar titleBar;
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;

    protected BaseRecyclerAdapter adapter;
    /**
     * One-based page counter shared by the refresh listeners, loadData and refreshData; a value of
     * 1 means the list is replaced, not extended.
     */
    protected int page = 1;
    protected int pageSize = 20;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    @Override
    public void initView(View contentView) {
        titleBar = contentView.findViewById(R.id.titleBar);
        refreshLayout = contentView.findViewById(R.id.refreshLayout);
        recyclerView = contentView.findViewById(R.id.recyclerView);
        // Each view lookup may return null if a subclass layout lacks that id, so every use below
        // is guarded rather than assumed.
        if (titleBar != null) {
            if (isShowTitle()) {
                titleBar.setVisibility(View.VISIBLE);
            } else {
                titleBar.setVisibility(View.GONE);
            }
        }
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            // initAdapter may return null; then no adapter is attached and refreshData skips its
            // adapter updates.
            adapter = initAdapter();
            if (adapter != null) {
                recyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        BaseListFragment.this.onItemClick(view, position);
                    }
                });
            }

        }
        if (refreshLayout != null) {
            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Reset before reloading so that refreshData, seeing page 1, replaces the list
                    // instead of appending to it.
                    page = 1;
                    loadData();
                }
            });
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Raised before loadData so the request targets the next page, e.g. after page
                    // 1 is shown a load-more asks for page 2 and refreshData appends it.
                    page++;
                    loadData();
                }
            });
        }
    }

    protected abstract BaseRecyclerAdapter initAdapter();


    protected boolean isShowTitle() {
        return false;
    }

    protected abstract void onItemChildClick(View view, int position);

    protected abstract void onItemClick(View view, int position);

    /**
     * Reads page at call time, not at request time, so it must be called for the most recent
     * request; on page 1 it ends the refresh animation and replaces the rows, otherwise it ends
     * the load-more animation and appends them.
     */
    protected void refreshData(List data) {
        if (page == 1) {
            if (refreshLayout != null) {
                refreshLayout.finishRefresh();
            }
            if (adapter != null) {
                adapter.updateData(data);
            }
        } else {
            if (refreshLayout != null) {
                refreshLayout.finishLoadMore();
            }
            if (adapter != null) {
                adapter.addAll(data);
            }
        }
    }
}
