/*
 * Generic RecyclerView adapter that lays out its rows as an optional header row, the data rows, an
 * optional footer row and an optional load-more row, or replaces them with an empty-view row when
 * the data list is empty. getItemCount and getItemViewType map each adapter position onto these
 * sections, and createHolderForViewType and bindHolder use the view type to build and bind each
 * row. Subclasses supply only convert. Load-more uses loadMoreEnabled, loadingPending,
 * loadRequested and the LoadMoreView state: binding a row near the end sets the state to 2 and
 * calls onLoadMore at most once until startLoadMore, setNewData or a retry tap clears
 * loadRequested.
 */
package com.app.taojj.merchant.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.app.taojj.merchant.recycler.MultiTypeDelegate;
import com.app.taojj.merchant.loadmore.DefaultLoadMoreView;
import com.app.taojj.merchant.loadmore.LoadMoreView;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseRecyclerAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter {

    // View types: 273 header, 546 load more, 819 footer, 1365 empty view

    protected Context context;

    /**
     * Set only through enableLoadMore and only when still null; when set, onLoadMore is posted to
     * it instead of running inside the bind.
     */
    private RecyclerView recyclerView;

    /**
     * The caller's list is kept by reference, so changes made to it elsewhere must be followed by
     * a notify call.
     */
    protected List<T> data;

    private int layoutResId;

    private LoadMoreView loadMoreStatus;

    /**
     * When false and the load-more view reports isLoadEndGone, the load-more row is not counted at
     * all.
     */
    private boolean loadingPending = false;

    private boolean loadMoreEnabled = false;
    private OnLoadMoreListener loadMoreListener;
    private boolean showHeaderWhenEmpty;
    private boolean showFooterWhenEmpty;
    /**
     * Set once onLoadMore has been dispatched. It is cleared only by startLoadMore, setNewData,
     * applyLoadMoreListener and a retry tap on the load-more row.
     */
    private boolean loadRequested = false;
    private boolean loadMoreErrorEnabled = false;
    private boolean animationEnabled = true;
    private boolean emptyViewEnabled = true;
    /**
     * Number of rows from the end at which binding triggers a load: with 1, only a bind at
     * position getItemCount() - 1 or later triggers it.
     */
    private int loadMoreThreshold = 1;

    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    private FrameLayout emptyLayout;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;

    private LayoutInflater layoutInflater;

    private MultiTypeDelegate<T> multiTypeDelegate;

    private SpanSizeLookup spanSizeLookup;

    public BaseRecyclerAdapter(int layoutResId, List<T> data) {
        // A null list becomes an empty list, so data is never null afterwards.
        this.data = data == null ? new ArrayList<>() : data;
        if (layoutResId != 0) {
            this.layoutResId = layoutResId;
        }
        loadMoreStatus = new DefaultLoadMoreView();
    }

    @Override
    public int getItemCount() {
        int count;
        // In empty mode data rows, the load-more row and a hidden header or footer are not
        // counted. Example: header and footer both shown when empty gives 3 rows: header, empty
        // view, footer.
        if (getEmptyLayoutCount() == 1) {
            count = 1;
            if (showHeaderWhenEmpty) {
                //区分header+empty
                if (getHeaderLayoutCount() != 0) ++count;
            }
            if (showFooterWhenEmpty) {
                //区分footer+empty
                if (getFooterLayoutCount() != 0) ++count;
            }
        } else {
            // Example: 1 header, 10 items, no footer, and the load-more row gives 1 + 10 + 0 + 1 =
            // 12.
            count = getHeaderLayoutCount() + data.size() + getFooterLayoutCount() + getLoadMoreItemCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (getEmptyLayoutCount() == 1) {
            // With no header row, position 1 is the footer. The default branch returns the empty
            // type for any position outside the counted rows.
            boolean header = showHeaderWhenEmpty && getHeaderLayoutCount() != 0;
            switch (position) {
                case 0:
                    return header ? 273 : 1365;
                case 1:
                    return header ? 1365 : 819;
                case 2:
                    return 819;
                default:
                    return 1365;
            }
        } else {
            if (position < getHeaderLayoutCount()) {
                //header
                return 273;
            } else {
                // Positions are shifted section by section: subtracting the header count gives the
                // data index, and subtracting data.size() then gives the offset inside the footer
                // and load-more rows.
                position -= getHeaderLayoutCount();
                if (position < data.size()) {
                    return getDataItemViewType(position);
                } else {
                    position -= data.size();
                    if (position < getFooterLayoutCount()) {
                        //footer
                        return 819;
                    } else {
                        return 546;
                    }
                }
            }
        }
    }

    public int addFooterView(View footer) {
        return addFooterView(footer, -1, LinearLayout.VERTICAL);
    }

    public int addFooterView(View footer, int index, int orientation) {
        if (footerLayout == null) {
            // The orientation only matters when the layout is first created; later calls add to
            // the existing layout whatever orientation they pass.
            footerLayout = new LinearLayout(footer.getContext());
            if (orientation == LinearLayout.VERTICAL) {
                footerLayout.setOrientation(LinearLayout.VERTICAL);
                footerLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            } else {
                footerLayout.setOrientation(LinearLayout.HORIZONTAL);
                footerLayout.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.MATCH_PARENT));
            }
        }
        final int childCount = footerLayout.getChildCount();
        // An out-of-range index, including the default -1, appends at the end.
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        footerLayout.addView(footer, index);
        // Only the first child makes a new adapter row appear; later children are added inside the
        // row that already exists.
        if (footerLayout.getChildCount() == 1) {
            int position = getFooterInsertPosition();
            if (position != -1) {
                notifyItemInserted(position);
            }
        }
        return index;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolderForViewType(parent, viewType);
    }

    protected View inflateView(int layoutResId, ViewGroup parent) {
        return layoutInflater.inflate(layoutResId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((K) holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Grid span handling is set only once, here, so a GridLayoutManager set after the adapter
        // is attached gets no span lookup from this adapter.
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    if (spanSizeLookup == null) {
                        // Header, footer, empty and load-more rows fill the whole width; data rows
                        // take one span unless a custom lookup is set.
                        return isFullSpanType(type) ? gridManager.getSpanCount() : 1;
                    }
                    // Special rows get gridManager.getSpanCount(). The custom lookup receives the data index,
                    // that is the position minus the header.
                    return isFullSpanType(type) ? gridManager.getSpanCount() : spanSizeLookup.getSpanSize(gridManager, position - getHeaderLayoutCount());
                }
            });
        }
    }

    public void performItemClick(View v, int position) {
        // Receives the data index computed in bindItemListeners, already minus the header row.
        getItemClickListener().onItemClick(this, v, position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public boolean performItemLongClick(View view, int position) {
        return getItemLongClickListener().onItemLongClick(this, view, position);
    }

    /**
     * Resets the load-more flags and keeps the first RecyclerView given; later calls do not
     * replace it.
     */
    public void enableLoadMore(OnLoadMoreListener listener, RecyclerView recyclerView) {
        this.applyLoadMoreListener(listener);
        if (getRecyclerView() == null) {
            this.setRecyclerView(recyclerView);
        }
    }

    public void handleAttachedHolder(K holder) {
        // Staggered grids have no span lookup, so header, footer, empty and load-more rows are
        // made full width through their layout params when attached.
        super.onViewAttachedToWindow(holder);
        int type = holder.getItemViewType();
        if (type == 1365 || type == 273 || type == 819 || type == 546) {
            setFullSpan(holder);
        }
    }

    public void bindHolder(K holder, int positions) {
        // Every bind first checks whether it should trigger a load, so scrolling to the end is
        // what starts loading.
        tryLoadMore(positions);
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case 0:
                // Type 0 is the data type when no MultiTypeDelegate is set; data rows are bound
                // with their position minus the header row.
                convert(holder, getItem(positions - getHeaderLayoutCount()));
                break;
            case 273:
                break;
            case 546:
                // The load-more row is redrawn from the current LoadMoreView state on every bind.
                loadMoreStatus.refreshView(holder);
                break;
            case 819:
                break;
            case 1365:
                break;
            default:
                convert(holder, getItem(positions - getHeaderLayoutCount()));
                break;
        }
    }

    protected abstract void convert(K holder, T data);

    public void addData(Collection<? extends T> newData) {
        data.addAll(newData);
        // The inserted range starts after the old items and the header. Example: 3 items, a
        // header, and 2 added gives size 5, start 5 - 2 + 1 = 4, count 2.
        notifyItemRangeInserted(data.size() - newData.size() + getHeaderLayoutCount(), newData.size());
        // When the list was empty before, the empty row must go and the load-more row may appear,
        // so the whole list is refreshed.
        refreshAllIfWasEmpty(newData.size());
    }

    public void setNewData(List<T> data) {
        // Load-more state is reset only when a listener exists, so a new page set can trigger
        // onLoadMore again.
        this.data = data == null ? new ArrayList<>() : data;
        if (loadMoreListener != null) {
            loadingPending = true;
            loadMoreEnabled = true;
            loadRequested = false;
            loadMoreStatus.setState(1);
        }
        notifyDataSetChanged();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        final int preCount = getLoadMoreItemCount();
        this.loadMoreEnabled = enabled;
        final int currentCount = getLoadMoreItemCount();
        // The count is compared before and after the change, so the row is inserted or removed
        // only when its presence really changes; its position is getTotalItemCount, right after
        // the footer.
        if (preCount == 1) {
            if (currentCount == 0) {
                notifyItemRemoved(getTotalItemCount());
            }
        } else {
            if (currentCount == 1) {
                loadMoreStatus.setState(1);
                notifyItemInserted(getTotalItemCount());
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so they change whenever rows move.
        return position;
    }

    public void setEmptyView(View emptyView) {
        boolean insert = false;
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
            // The frame fills the list by default but takes the width and height of the empty
            // view's own layout params when it has them.
            final RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            final ViewGroup.LayoutParams emptyViewParams = emptyView.getLayoutParams();
            if (emptyViewParams != null) {
                lp.width = emptyViewParams.width;
                lp.height = emptyViewParams.height;
            }
            emptyLayout.setLayoutParams(lp);
            insert = true;
        }
        // Only one empty view is kept; setting another replaces the previous one in the same
        // frame.
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        emptyViewEnabled = true;
        // An insertion is reported only when the frame is first created; later calls just swap its
        // content.
        if (insert) {
            if (getEmptyLayoutCount() == 1) {
                int position = 0;
                if (showHeaderWhenEmpty) {
                    if (getHeaderLayoutCount() != 0) {
                        ++position;
                    }
                }
                notifyItemInserted(position);
            }
        }
    }

    public boolean performItemLongClickOrDefault(View view, int position) {
        return performItemLongClick(view, position);
    }

    public K createHolderForViewType(ViewGroup parent, int viewType) {
        // Context and inflater are refreshed from the parent on every holder creation; inflateView
        // depends on layoutInflater and fails if no holder has been created yet.
        context = parent.getContext();
        layoutInflater = LayoutInflater.from(context);
        K baseViewHolder = null;
        switch (viewType) {
            case 273:
                baseViewHolder = createHolderFromView(headerLayout);
                break;
            case 1365:
                baseViewHolder = createHolderFromView(emptyLayout);
                break;
            case 546:
                baseViewHolder = createLoadMoreHolder(parent);
                break;
            case 819:
                baseViewHolder = createHolderFromView(footerLayout);
                break;
            default:
                baseViewHolder = createItemHolder(parent, viewType);
                // Only data rows get click and long-click listeners, and only if those listeners
                // are set before the holder is created.
                bindItemListeners(baseViewHolder);
        }
        baseViewHolder.setAdapter(this);
        return baseViewHolder;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        handleAttachedHolder((K) holder);
    }

    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public int getLoadMoreItemCount() {
        if (loadMoreListener == null || !loadMoreEnabled) {
            return 0;
        }
        // Example: a listener is set and enabled, loadingPending is false and isLoadEndGone is
        // true, so the count is 0 and the row is dropped.
        if (!loadingPending && loadMoreStatus.isLoadEndGone()) {
            return 0;
        }
        // With an empty list the row is never shown, so an empty page cannot trigger a load.
        return data.size() == 0 ? 0 : 1;
    }

    protected K createHolder(ViewGroup parent, int layoutResId) {
        final View view = inflateView(layoutResId, parent);
        return createHolderFromView(view);
    }

    public int getTotalItemCount() {
        // Excludes the load-more row, so its value is the position of that row when it is shown.
        return getHeaderLayoutCount() + data.size() + getFooterLayoutCount();
    }

    public T getItem(int position) {
        // Out-of-range positions give null instead of throwing, so convert may be called with
        // null.
        return (position >= 0 && position < data.size()) ? data.get(position) : null;
    }

    protected int getDataItemViewType(int position) {
        // Without a delegate RecyclerView.Adapter.getItemViewType returns 0, the data type
        // bindHolder matches.
        return multiTypeDelegate != null
                ? multiTypeDelegate.getItemViewType(data, position)
                : super.getItemViewType(position);
    }

    public void startLoadMore() {
        // Does nothing while the load-more row is hidden.
        if (getLoadMoreItemCount() == 0) {
            return;
        }
        loadRequested = false;
        loadingPending = true;
        loadMoreStatus.setState(1);
        // Rebinds only the load-more row, which shows state 1 and, being at the end, can trigger
        // the next load when bound.
        notifyItemChanged(getTotalItemCount());
    }

    public List<T> getData() {
        return data;
    }

    public int getHeaderLayoutCount() {
        return (headerLayout == null || headerLayout.getChildCount() == 0) ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return (footerLayout == null || footerLayout.getChildCount() == 0) ? 0 : 1;
    }

    public int getEmptyLayoutCount() {
        // 1 only when an empty view has been set, the empty view is enabled and the data list is
        // empty; otherwise 0.
        return (emptyLayout == null || emptyLayout.getChildCount() == 0) ? 0 : emptyViewEnabled ? data.size() == 0 ? 1 : 0 : 0;
    }

    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    public final OnItemLongClickListener getItemLongClickListener() {
        return itemLongClickListener;
    }

    public final OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    private K createLoadMoreHolder(ViewGroup parent) {
        View view = inflateView(loadMoreStatus.getLoadMoreLayoutId(), parent);
        K vh = createHolderFromView(view);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap resets the row in state 3, or in a retry state allowed by
                // canRetryLoadMore; refreshLoadMoreItem does nothing while a load is running.
                if (loadMoreStatus.getState() == 3) {
                    refreshLoadMoreItem();
                }
                if (canRetryLoadMore()) {
                    refreshLoadMoreItem();
                }
            }
        });
        return vh;
    }

    private K createHolderFromView(View view) {
        Class temp = getClass();
        Class z = null;
        // Walks up from the concrete adapter class and takes the first holder type found in a
        // generic superclass. For StoreNoticeAdapter this is BaseViewHolder.
        while (z == null && temp != null) {
            z = findViewHolderClass(temp);
            temp = temp.getSuperclass();
        }
        K vh;
        if (z == null) {
            vh = (K) new BaseViewHolder(view);
        } else {
            vh = instantiateHolder(z, view);
        }
        // Any failure to instantiate the holder falls back to a plain BaseViewHolder, so a
        // subclass-specific holder is missing without an error being thrown.
        return vh != null ? vh : (K) new BaseViewHolder(view);
    }

    private K createItemHolder(ViewGroup parent, int viewType) {
        int layoutId = this.layoutResId;
        if (multiTypeDelegate != null) {
            layoutId = multiTypeDelegate.getLayoutId(viewType);
        }
        return createHolder(parent, layoutId);
    }

    private K instantiateHolder(Class z, View view) {
        try {
            Constructor constructor;
            // inner and unstatic class
            if (z.isMemberClass() && !Modifier.isStatic(z.getModifiers())) {
                constructor = z.getDeclaredConstructor(getClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            } else {
                constructor = z.getDeclaredConstructor(View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(view);
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    private Class findViewHolderClass(Class z) {
        Type type = z.getGenericSuperclass();
        if (type instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) type).getActualTypeArguments();
            // Both plain class arguments and parameterized ones are checked, taking the raw type
            // of the latter; the first match wins.
            for (Type temp : types) {
                if (temp instanceof Class) {
                    Class argumentClass = (Class) temp;
                    if (BaseViewHolder.class.isAssignableFrom(argumentClass)) {
                        return argumentClass;
                    }
                } else if (temp instanceof ParameterizedType) {
                    Type rawType = ((ParameterizedType) temp).getRawType();
                    if (rawType instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) rawType)) {
                        return (Class<?>) rawType;
                    }
                }
            }
        }
        return null;
    }

    private void bindItemListeners(final K viewHolder) {
        if (viewHolder != null) {
            final View view = viewHolder.itemView;
            if (view != null) {
                if (getItemClickListener() != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The position is read at click time and made relative to the data by
                            // subtracting the header row.
                            performItemClick(v, viewHolder.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    });
                }
                if (getItemLongClickListener() != null) {
                    view.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            return performItemLongClick(v, viewHolder.getLayoutPosition() - getHeaderLayoutCount());
                        }
                    });
                }
            }
        }
    }

    private void applyLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        // A new listener always re-enables load-more and allows the next trigger.
        loadingPending = true;
        loadMoreEnabled = true;
        loadRequested = false;
    }

    private void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private void setFullSpan(RecyclerView.ViewHolder holder) {
        if (holder.itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams
                    = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            layoutParams.setFullSpan(true);
        }
    }

    private void refreshAllIfWasEmpty(int addedCount) {
        int dataSize = data == null ? 0 : data.size();
        // Equal sizes mean the list held nothing before addData.
        if (dataSize == addedCount) {
            notifyDataSetChanged();
        }
    }

    private boolean isFullSpanType(int type) {
        return type == 1365 || type == 273 || type == 819 || type == 546;
    }

    private int getFooterInsertPosition() {
        if (getEmptyLayoutCount() == 1) {
            // A footer in empty mode comes after the empty row and a visible header; if footers
            // are hidden when empty, -1 means no row is inserted.
            int position = 1;
            if (showHeaderWhenEmpty) {
                if (getHeaderLayoutCount() != 0) {
                    position++;
                }
            }
            if (showFooterWhenEmpty) {
                return position;
            }
        } else {
            // Outside empty mode the footer sits right after the data, before the load-more row.
            return getHeaderLayoutCount() + data.size();
        }
        return -1;
    }

    private void tryLoadMore(int viewHolderPositions) {
        if (getLoadMoreItemCount() == 0) {
            return;
        }
        // Example: 12 rows and threshold 1 means positions 0 to 10 return here and only position
        // 11 can trigger.
        if (viewHolderPositions < getItemCount() - loadMoreThreshold) {
            return;
        }

        // Only state 1 may start a load; setting state 2 next makes later binds of the same row
        // return here.
        if (loadMoreStatus.getState() != 1) {
            return;
        }

        loadMoreStatus.setState(2);
        // loadRequested limits onLoadMore to one call until it is cleared.
        if (!loadRequested) {
            loadRequested = true;
            if (getRecyclerView() != null) {
                // Posting moves the callback out of the bind pass, so the listener can change the
                // adapter without doing it during a layout.
                getRecyclerView().post(new Runnable() {
                    @Override
                    public void run() {
                        loadMoreListener.onLoadMore();
                    }
                });
            } else {
                loadMoreListener.onLoadMore();
            }
        }
    }

    private boolean canRetryLoadMore() {
        // State 5 always allows a retry tap; state 4 allows one only when loadMoreErrorEnabled is
        // true.
        return (loadMoreErrorEnabled && loadMoreStatus.getState() == 4) || loadMoreStatus.getState() == 5;
    }

    private void refreshLoadMoreItem() {
        // State 2 is the state set when a load starts, so taps during a load are ignored.
        if (loadMoreStatus.getState() == 2) {
            return;
        }
        loadRequested = false;
        loadMoreStatus.setState(1);
        notifyItemChanged(getTotalItemCount());
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface SpanSizeLookup {
        int getSpanSize(GridLayoutManager gridLayoutManager, int position);
    }
}
