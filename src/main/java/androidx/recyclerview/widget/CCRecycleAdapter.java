/*
 * Abstract RecyclerView adapter that holds a list of items, builds holders through the subclass's
 * onCreateItem, and routes each item view's focus, click, long-click, touch and key events to
 * optional listener callbacks along with the item's layout position. getItemViewType asks
 * getItemType for a type object, keeps it in mViewType and maps it to a consecutive int through
 * ItemTypeUtil; onCreateViewHolder then builds the item from that kept object. mViewHolders tracks
 * holders added on creation or attach and drops them on recycle. Key handling also fires load-more
 * callbacks when the user moves up, left or right.
 */
package androidx.recyclerview.widget;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.selsarix.engine.ui.widget.recycleview.CCRecycleAdapterItem;
import com.selsarix.engine.ui.widget.recycleview.CCRecycleViewHolder;
import com.selsarix.engine.ui.widget.recycleview.ICCRecycleAdapter;
import com.selsarix.engine.ui.widget.recycleview.OnBoundaryListener;
import com.selsarix.engine.ui.widget.recycleview.OnCustomTouchListener;
import com.selsarix.engine.ui.widget.recycleview.OnItemClickListener;
import com.selsarix.engine.ui.widget.recycleview.OnItemFocusChangeListener;
import com.selsarix.engine.ui.widget.recycleview.OnItemLongClickListener;
import com.selsarix.engine.ui.widget.recycleview.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.player.log.Logger2;

public abstract class CCRecycleAdapter<T> extends RecyclerView.Adapter<CCRecycleViewHolder> implements ICCRecycleAdapter<T> {

   protected static final String TAG = "NewRecycleAdapter";
   protected ViewGroup mParent;
   /**
    * Type object from the most recent getItemViewType call; onCreateViewHolder reads it, so it
    * relies on RecyclerView asking for the view type right before it creates a holder.
    */
   private Object mViewType;
   private CCRecycleAdapter<T>.ItemTypeUtil util;
   protected List<T> mDatas = null;
   protected List<CCRecycleViewHolder> mViewHolders;
   protected OnItemFocusChangeListener mItemFocusChangeListener;
   protected OnItemClickListener mItemClickListener;
   protected OnItemLongClickListener mItemLongClickListener;
   protected OnCustomTouchListener mItemTouchListener;
   protected OnBoundaryListener mBoundaryListener;
   protected OnLoadMoreListener mLoadMoreListener;
   protected int mViewTypeCount;
   View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View view, boolean hasFocus) {
         if(mItemFocusChangeListener != null) {
            // The cast relies on the view carrying RecyclerView layout params, which holds for
            // children laid out by the RecyclerView.
            int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewLayoutPosition();
            mItemFocusChangeListener.focusChange(view, position, hasFocus);
         }

         // Invalidation runs on every focus change, even with no listener; mParent is set in
         // onCreateViewHolder, which runs before any item view exists.
         mParent.invalidate();
      }
   };
   View.OnClickListener clickListener = new View.OnClickListener() {
      @Override
      public void onClick(View view) {
         StringBuilder message = new StringBuilder("onClick: mItemClickListener=");
         message.append(mItemClickListener);
         Logger2.d("NewRecycleAdapter", message.toString());
         if(mItemClickListener != null) {
            // The holder is read back from the layout params, and its current layout position is
            // reported rather than the position it had when bound.
            CCRecycleViewHolder holder = (CCRecycleViewHolder)((RecyclerView.LayoutParams)view.getLayoutParams()).mViewHolder;
            mItemClickListener.click(view, holder.getLayoutPosition());
         }

      }
   };
   View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
         StringBuilder message = new StringBuilder("onLongClick: mItemLongClickListener=");
         message.append(mItemLongClickListener);
         Logger2.d("NewRecycleAdapter", message.toString());
         if(mItemLongClickListener != null) {
            CCRecycleViewHolder holder = (CCRecycleViewHolder)((RecyclerView.LayoutParams)view.getLayoutParams()).mViewHolder;
            mItemLongClickListener.longClick(view, holder.getLayoutPosition());
         }

         // Returning true consumes the long press, so no click follows on release.
         return true;
      }
   };
   View.OnTouchListener touchListener = new View.OnTouchListener() {
      @Override
      public boolean onTouch(View view, MotionEvent event) {
         StringBuilder message = new StringBuilder("onTouch: mItemTouchListener=");
         message.append(mItemTouchListener);
         Logger2.v("recycle", message.toString());
         if(mItemTouchListener != null) {
            CCRecycleViewHolder holder = (CCRecycleViewHolder)((RecyclerView.LayoutParams)view.getLayoutParams()).mViewHolder;
            mItemTouchListener.onTouch(view, holder.getLayoutPosition(), event);
         }

         // Returning false leaves the touch unconsumed, so the view's own click and long-click
         // handling still run.
         return false;
      }
   };
   // 19-22 are the D-pad keys, 96 is BUTTON_A; D-pad keys without a boundary listener return false
   protected View.OnKeyListener onKeyListener = new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int keyCode, KeyEvent event) {
         // Only ACTION_DOWN (0) is handled; any other action returns false.
         if(event.getAction() != 0) {
            return false;
         } else {
            int position = ((CCRecycleViewHolder)((RecyclerView.LayoutParams)view.getLayoutParams()).mViewHolder).getLayoutPosition();
            switch(keyCode) {
            case 19:
               // Up and left both call onLoadPre with 0 before the boundary listener decides
               // whether the key is consumed.
               if(mLoadMoreListener != null) {
                  mLoadMoreListener.onLoadPre(view, position, 0);
               }

               if(mBoundaryListener != null) {
                  return mBoundaryListener.onTopBoundary(view, position);
               }

               return false;
            // Down notifies only the boundary listener and never the load listener.
            case 20:
               if(mBoundaryListener != null) {
                  return mBoundaryListener.onDownBoundary(view, position);
               }

               return false;
            case 21:
               if(mLoadMoreListener != null) {
                  mLoadMoreListener.onLoadPre(view, position, 0);
               }

               if(mBoundaryListener != null) {
                  return mBoundaryListener.onLeftBoundary(view, position);
               }

               return false;
            case 22:
               if(mLoadMoreListener != null) {
                  OnLoadMoreListener loadMoreListener = mLoadMoreListener;
                  // Right passes the current item count; for example, position 9 with 10 items
                  // calls onLoadMore(view, 9, 10).
                  int itemCount = getItemCount();
                  loadMoreListener.onLoadMore(view, position, itemCount);
               }

               if(mBoundaryListener != null) {
                  return mBoundaryListener.onRightBoundary(view, position);
               }

               return false;
            case 96:
               // callOnClick reaches clickListener, and the key is always consumed.
               view.callOnClick();
               return true;
            default:
               if(mBoundaryListener != null) {
                  return mBoundaryListener.onOtherKeyEvent(view, position, keyCode);
               }

               return false;
            }
         }
      }
   };

   public CCRecycleAdapter() {
      this(null, 1);
   }

   public CCRecycleAdapter(List<T> datas) {
      this(datas, 1);
   }

   /**
    * mViewTypeCount is first reset to 1 and then overwritten by the argument, and the shorter
    * constructors pass 1. Stable ids are set here because RecyclerView rejects that change once
    * the adapter has observers.
    */
   public CCRecycleAdapter(List<T> datas, int viewTypeCount) {
      this.mItemFocusChangeListener = null;
      this.mItemClickListener = null;
      this.mItemLongClickListener = null;
      this.mItemTouchListener = null;
      this.mBoundaryListener = null;
      this.mLoadMoreListener = null;
      this.mViewTypeCount = 1;
      this.mViewHolders = new ArrayList();
      this.mDatas = datas;
      this.mViewTypeCount = viewTypeCount;
      this.util = new CCRecycleAdapter.ItemTypeUtil();
      this.setHasStableIds(true);
   }

   public void clearData() {
      List datas = this.mDatas;
      if(datas != null && datas.size() > 0) {
         // The size is taken before clear because notifyItemRangeRemoved needs the removed count;
         // a null or empty list sends no notification.
         int size = this.mDatas.size();
         this.mDatas.clear();
         this.notifyItemRangeRemoved(0, size);
      }

   }

   public ViewGroup.LayoutParams generateLayoutParams(ViewGroup group) {
      if(group instanceof RecyclerView) {
         // -2 is WRAP_CONTENT for both sides; other parents get null, and onCreateViewHolder then
         // leaves the view's params unchanged.
         return new RecyclerView.LayoutParams(-2, -2);
      } else {
         return group instanceof FrameLayout?new FrameLayout.LayoutParams(-2, -2):null;
      }
   }

   @Override
   public List<T> getData() {
      return this.mDatas;
   }

   @Override
   public T getItem(int position) {
      List datas = this.mDatas;
      // Positions at or past the end give null instead of an exception.
      return datas != null && position < datas.size()?this.mDatas.get(position):null;
   }

   @Override
   public int getItemCount() {
      List datas = this.mDatas;
      int count;
      if(datas != null) {
         count = datas.size();
      } else {
         count = 0;
      }

      return count;
   }

   @Override
   public long getItemId(int position) {
      // With stable ids on, the id is just the position, so an item's id changes when the items
      // before it shift.
      return (long)position;
   }

   @Override
   public Object getItemType(T item) {
      // Every item gets the same cached Integer instance here, so ItemTypeUtil maps them all to
      // one view type.
      return Integer.valueOf(-1);
   }

   @Override
   public int getItemViewType(int position) {
      List datas = this.mDatas;
      if(datas != null && datas.size() > position) {
         this.mViewType = this.getItemType(this.mDatas.get(position));
      } else {
         // Positions beyond the data use Integer 0 as their type object.
         this.mViewType = Integer.valueOf(0);
      }

      return this.util.getIntType(this.mViewType);
   }

   public List<CCRecycleViewHolder> getViewHolders() {
      return this.mViewHolders;
   }

   @Override
   public boolean onFailedToRecycleView(CCRecycleViewHolder holder) {
      // Returning true lets RecyclerView recycle a holder even when its view has transient state.
      return true;
   }

   public void refreshUI(List<T> datas) {
      // The list reference is kept as given and a full data-set change is signalled, so the
      // caller's later edits to that list show up in the adapter.
      this.mDatas = datas;
      this.notifyDataSetChanged();
   }

   public void setOnBoundaryListener(OnBoundaryListener listener) {
      this.mBoundaryListener = listener;
   }

   public void setOnItemClickListener(OnItemClickListener listener) {
      this.mItemClickListener = listener;
   }

   public void setOnItemFocusChangeListener(OnItemFocusChangeListener listener) {
      this.mItemFocusChangeListener = listener;
   }

   public void setOnItemLongClickListener(OnItemLongClickListener listener) {
      this.mItemLongClickListener = listener;
   }

   public void setOnItemTouchListener(OnCustomTouchListener listener) {
      this.mItemTouchListener = listener;
   }

   public void setOnLoadMoreListener(OnLoadMoreListener listener) {
      this.mLoadMoreListener = listener;
   }

   @Override
   public void onBindViewHolder(CCRecycleViewHolder holder, int position) {
      List datas = this.mDatas;
      // Binding uses the holder's layout position rather than the position argument, and it is
      // skipped when that position falls past the data.
      if(datas != null && datas.size() > holder.getLayoutPosition()) {
         holder.setData(this.mDatas.get(holder.getLayoutPosition()), holder.getLayoutPosition());
      }

   }

   @Override
   public CCRecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      this.mParent = parent;
      ViewGroup.LayoutParams params = this.generateLayoutParams(this.mParent);
      // The viewType argument is not used: the item is built from the type object that
      // getItemViewType stored, and it is cleared before the listeners are attached.
      CCRecycleAdapterItem<T> item = this.onCreateItem(this.mViewType);
      item.clearItem();
      View view = item.getView();
      view.setOnKeyListener(this.onKeyListener);
      view.setOnFocusChangeListener(this.focusChangeListener);
      view.setOnClickListener(this.clickListener);
      view.setOnLongClickListener(this.longClickListener);
      view.setOnTouchListener(this.touchListener);
      // Params are applied only when the item view has none, so params the item set itself are
      // kept.
      if(params != null && view.getLayoutParams() == null) {
         view.setLayoutParams(params);
      }

      CCRecycleViewHolder holder = new CCRecycleViewHolder(item);
      this.mViewHolders.add(holder);
      return holder;
   }

   @Override
   public void onViewAttachedToWindow(CCRecycleViewHolder holder) {
      // Re-adds a holder that was dropped on recycle and later attached again; the contains check
      // keeps the list free of duplicates.
      if(!this.mViewHolders.contains(holder)) {
         this.mViewHolders.add(holder);
      }

   }

   @Override
   public void onViewRecycled(CCRecycleViewHolder holder) {
      // The recycled holder is cleared and dropped from tracking.
      holder.clearItem();
      this.mViewHolders.remove(holder);
   }

   // Maps arbitrary item type objects to consecutive int view types
   public class ItemTypeUtil {

      private SparseArray<Object> typeSArr;


      public ItemTypeUtil() {
         this.typeSArr = new SparseArray();
      }

      public int getIntType(Object type) {
         // SparseArray.indexOfValue compares with == rather than equals, so type objects must be
         // the same instance to share a view type. Keys run 0..n-1, so size() is the next free
         // key: the types A, B, A map to 0, 1, 0.
         int index = this.typeSArr.indexOfValue(type);
         if(index == -1) {
            index = this.typeSArr.size();
            this.typeSArr.put(index, type);
         }

         return index;
      }
   }
}
