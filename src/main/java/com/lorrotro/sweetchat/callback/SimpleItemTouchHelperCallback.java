/*
 * Drag-to-reorder for a RecyclerView backed by UserPhotoDragAdapter: a long press starts a drag,
 * each move goes to the adapter, and drag start and release are reported to it. Swiping is turned
 * off.
 */
package com.lorrotro.sweetchat.callback;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrotro.sweetchat.ui.adapter.UserPhotoDragAdapter;

public class SimpleItemTouchHelperCallback extends ItemTouchHelper.Callback {


    private UserPhotoDragAdapter mAdapter;

    public SimpleItemTouchHelperCallback(UserPhotoDragAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 设置拖拽和滑动事件的执行方向
     */
    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // 类型为 1 的条目不可拖动
        if (viewHolder.getItemViewType() == 1) {
            // Zero drag and swipe flags keep items of view type 1 from being picked up.
            return makeMovementFlags(0, 0);
        }
        // 拖动事件
        final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        // Any of the four directions may drag; swipe flags stay zero.
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        mAdapter.onItemMove(source, target);
        // Returning true tells ItemTouchHelper the move was applied, so dragging continues from
        // the new position.
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }


    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // The idle state is skipped, since on release the holder can be null; the adapter only
        // hears about drag starts.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            mAdapter.onItemSelect(viewHolder);
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The clear notice is dropped during a layout pass, so onItemClear never runs mid-layout.
        if (!recyclerView.isComputingLayout()) {
            mAdapter.onItemClear(viewHolder);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }

}
