/*
 * Runnable that holds a mode, an index, a target and a payload, and on run dispatches on the mode.
 * Mode 0 passes all three to DeviceProfileWriter.a, and any other mode updates a TaskListHolder
 * from TaskListData through updateMoreVisibility. Each constructor fixes its own mode, so the
 * target and payload types always match the branch that run takes.
 */
package androidx.profileinstaller;

import com.selsarix.agent.butler.chat.itemdata.TaskListData;
import com.selsarix.agent.butler.chat.viewholder.TaskListHolder;

public final class ProfileWriteTask implements Runnable {

   // 0: deliver a result to a DeviceProfileWriter, 1: update a TaskListHolder
   public final int mode;
   public final int index;
   public final Object target;
   public final Object payload;

   public ProfileWriteTask(int index, TaskListHolder target, TaskListData payload) {
      this.mode = 1;
      this.index = index;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      // Any nonzero mode takes this branch; the casts hold because only the mode-1 constructor
      // stores a holder and data.
      if (mode != 0) {
         TaskListHolder holder = (TaskListHolder)this.target;
         TaskListData data = (TaskListData)this.payload;
         TaskListHolder.updateMoreVisibility(index, holder, data);
      } else {
         DeviceProfileWriter.a((DeviceProfileWriter)this.target, this.index, this.payload);
      }
   }

   public ProfileWriteTask(DeviceProfileWriter target, int index, Object payload) {
      this.mode = 0;
      this.target = target;
      this.index = index;
      this.payload = payload;
   }
}
