/*
 * Shows a chat card with a line of text and a fixed-width button that asks the user for the
 * permissions named by the bound item. initView nests layout inside itemView and places the text
 * above the centred button. bindData sets the text and replaces the button's click handler. On
 * click, a coroutine skips the request when no listed permission is missing. Otherwise it suspends
 * while ResultRouter shows PermissionDescDialog and requests the permissions, then publishes the
 * outcome paired with the bound item on the EVENT_PREMISION LiveDataBus channel.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams
import androidx.fragment.app.FragmentActivity
import app.ui.util.setDmTextSize
import com.ralvifen.cooui.component.event.LiveDataBus
import com.ralvifen.cooui.component.ext.getColor
import com.ralvifen.cooui.component.ext.glContext
import com.ralvifen.cooui.component.ext.launch
import com.ralvifen.cooui.eventtracking.EventTracker
import com.ralvifen.cooui.network.verify.VerifyUtils
import com.selsarix.agent.butler.activity.ResultRouter
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.chat.itemdata.PermissoinData
import com.selsarix.agent.butler.dialog.PermissionDescDialog
import com.selsarix.agent.butler.utils.Reminder
import com.selsarix.engine.ext.dp
import com.selsarix.engine.ext.dp2
import com.selsarix.engine.ui.R
import com.selsarix.engine.ui.drawable.CCDefultBackground
import com.selsarix.engine.ui.widget.text.CCTextView
import com.hjq.permissions.XXPermissions
import kotlinx.coroutines.suspendCancellableCoroutine
import app.player.log.Logger2

class PermisionViewHolder(context: Context)
    : AbsChatViewHolder<PermissoinData>(
    itemView = MovieCollectionViewFactory.createConstraintLayout(context,context,"context")
){

    /**
     * Content container returned by getContentLayout; initView adds it to itemView and places
     * tvTime and btn inside it.
     */
    private var layout: ConstraintLayout = ConstraintLayout(context).apply {
        isFocusable = false
        isFocusableInTouchMode = false
        clipChildren = false
        clipToPadding = false
    }

    /**
     * bindData overwrites the placeholder with the bound item's text.
     */
    private val tvTime by lazy {
        CCTextView(context).apply {
            text = "00:00"
            VerifyUtils.setIdAndDmTextSize(this,this,15f)
            setTextColor(getColor(R.color.c_up_focus_text1))
            setPadding(12.dp2, 10.dp2,12.dp2,10.dp2)
        }
    }

    /**
     * White rounded fill used only as btn's background.
     */
    private val bgAnswerDrawable by lazy {
        CCDefultBackground(context).apply {
            setBgColor(Color.WHITE)
            setRadius(14f.dp)
        }
    }

    private val btn by lazy {
        CCTextView(context).apply {
            text = "去授权"
            id = View.generateViewId()
            gravity = Gravity.CENTER

            setDmTextSize( 15f)
            background = bgAnswerDrawable
            setTextColor(getColor(R.color.c_up_focus_text1))
            setPadding(12.dp2, 10.dp2,12.dp2,10.dp2)
        }
    }

    override fun getContentLayout(): View = layout


    /**
     * itemView gets 16dp margins on each side within its parent and wraps its height around
     * layout, which spans the full width.
     */
    override fun initView() {
        (itemView as ConstraintLayout).apply {
            id = View.generateViewId()
            clipChildren = false
            clipToPadding = false

            layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = 16.dp2
                marginEnd = 16.dp2
            }

            addView(layout,ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            })

            layout.addView(tvTime,ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
            })

            // The button keeps a fixed 200dp width, is centred horizontally by its start and end
            // constraints and sits directly under tvTime through tvTime's id.
            layout.addView(btn,ConstraintLayout.LayoutParams(
                200.dp2,
                ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToBottom = tvTime.id
            })
        }
    }

    override fun bindData(data: PermissoinData) {
        super.bindData(data)

        // Without a payload the method returns before the text and click handler are set.
        val bean = data.data ?: return
        tvTime.text = data.data?.text

        // The listener is replaced on each bind, so a click acts on the bean and data captured by
        // the latest bind that had a payload.
        btn.setOnClickListener {
            launch {
                // Nothing to request when every permission is already granted
                if(!bean.permissoins.any {
                    // For example, with two listed permissions of which one is not granted, any
                    // returns true and the request goes ahead. An empty list makes any false, so
                    // the click does nothing.
                    glContext.checkSelfPermission(it) != PackageManager.PERMISSION_GRANTED
                }){
                    return@launch
                }
                // The cast assumes the holder's views were created from a FragmentActivity
                // context; any other context throws ClassCastException here.
                val activity = tvTime.context as FragmentActivity


                // The coroutine stays suspended until the continuation handed to
                // ResultRouter.requestPermission is resumed with a Boolean, which becomes the
                // granted flag; cancelling the launched coroutine also cancels this wait.
                val permission = suspendCancellableCoroutine<Boolean> { continuation ->
                    ResultRouter.requestPermission(
                        continuation,
                        PermissionDescDialog.show(
                            activity,
                            bean.title,
                            bean.desc,
                        ),
                        bean.desc,
                        XXPermissions.with(activity).permission(arrayOf(*bean.permissoins.toTypedArray())),
                    )
                }

                EventTracker.log("bindData: permission: ", permission, "PermisionViewHolder")
                // Both branches post a Pair of the outcome and the bound item, so observers
                // receive a result for granted and refused requests alike.
                if(permission){
                    EventTracker.log("bindData: permission: ", permission, "PermisionViewHolder")
                    // The calendar content observer is only registered when the granted request
                    // included WRITE_CALENDAR.
                    if( data.data?.permissoins?.contains(Manifest.permission.WRITE_CALENDAR) == true){
                        Reminder.registerContentObserver()
                    }
                    Logger2.i("PermisionViewHolder","bindData: permission: Reminder.registerContentObserver")

                    LiveDataBus.get().with("EVENT_PREMISION",Pair::class.java).value = true to data
                }else{
                   LiveDataBus.get().with("EVENT_PREMISION",Pair::class.java).value = false to data
                }
            }

        }
    }
}
