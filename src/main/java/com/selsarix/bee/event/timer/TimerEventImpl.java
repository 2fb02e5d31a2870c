/*
 * Timer event builder that hands timer operations to the sensors data manager held by the BeeInner
 * singleton, along with the event data collected through the inherited builder methods. Each
 * operation first checks that BeeInner is initialized. clearTrackTimer, trackTimerStart and
 * trackTimerEnd log an error when it is not, while removeTimer returns silently. Exceptions are
 * caught and printed, so none of these calls throws to the caller.
 */
package com.selsarix.bee.event.timer;

import android.text.TextUtils;

import com.selsarix.bee.event.ITimerEvent;
import com.selsarix.bee.event.base.AbsBaseEventImpl;
import com.selsarix.bee.inner.BeeInner;

public class TimerEventImpl extends AbsBaseEventImpl<ITimerEvent> implements ITimerEvent {

        @Override
        public ITimerEvent me() {
                // Supplies the concrete ITimerEvent instance that the generic base class is typed
                // to return.
                return this;
        }

        @Override
        public void clearTrackTimer() {
                try {
                        if (!BeeInner.getInstance().isInit()) {
                                BeeInner.getInstance().getLogger().e("SkyDataer", "BeeInner.getInstance() is not created!!  can not clearTrackTimer now!!!!!");
                        } else {
                                // BeeInner.init raises its flag before it creates the data
                                // manager, so the manager can still be null here; the call is then
                                // skipped without any log.
                                if (BeeInner.getInstance().getInitCallback() != null) {
                                        BeeInner.getInstance().getInitCallback().clearTrackTimer();
                                }
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        @Override
        public void removeTimer() {
                try {
                        if (!BeeInner.getInstance().isInit()) {
                                return;
                        }
                        // Only the event name reaches the manager for removal, so a call without a
                        // name has nothing to remove; it is logged and dropped.
                        if (TextUtils.isEmpty(data.eventName)) {
                                BeeInner.getInstance().getLogger().e("SkyDataer", "please set eventName !!!");
                                return;
                        }
                        if (BeeInner.getInstance().getInitCallback() != null) {
                                BeeInner.getInstance().getInitCallback().removeTimer(data.eventName);
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }

        }

        @Override
        public void trackTimerEnd() {
                try {
                        if (!BeeInner.getInstance().isInit()) {
                                BeeInner.getInstance().getLogger().e("SkyDataer", "BeeInner.getInstance() is not created!!  can not trackTimerEnd now!!!!!");
                        } else {
                                if (BeeInner.getInstance().getInitCallback() != null) {
                                        // The whole event data is passed, not just the name, so
                                        // properties set on this builder travel with the end call.
                                        BeeInner.getInstance().getInitCallback().trackTimerEnd(data);
                                }
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }

        @Override
        public void trackTimerStart() {
                try {
                        if (!BeeInner.getInstance().isInit()) {
                                BeeInner.getInstance().getLogger().e("SkyDataer", "BeeInner.getInstance() is not created!!  can not trackTimerStart now!!!!!");
                        } else {
                                if (BeeInner.getInstance().getInitCallback() != null) {
                                        // The start call needs the same event name as the later
                                        // end or remove call for both to refer to one timer.
                                        BeeInner.getInstance().getInitCallback().trackTimerStart(data);
                                }
                        }
                } catch (Exception e) {
                        e.printStackTrace();
                }
        }
}
