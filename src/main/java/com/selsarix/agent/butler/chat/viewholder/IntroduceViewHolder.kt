/*
 * Shows an introduction card with an animation and three suggested prompts; tapping a prompt sends
 * its text to the chat controller as input. initView sets the backgrounds, the icons and the
 * animation source once. Each bindData starts the animation, fills the prompt slots and wires the
 * change button, and recycle stops the animation again. The change button reshuffles the bound
 * item's tips and fills the slots again.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.util.setPreIcon
import com.ralvifen.cooui.component.ext.getColor
import com.selsarix.agent.butler.R
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.chat.itemdata.IntroduceData
import com.selsarix.agent.butler.databinding.LayoutIntroduceBinding
import com.selsarix.agent.butler.view.IntroduceAdapter
import com.selsarix.agent.protocol.IChatControler
import com.selsarix.engine.ext.getDp
import com.selsarix.engine.ext.getDp2
import com.selsarix.engine.ui.drawable.CCDefultBackground

class IntroduceViewHolder(private val context: Context) :
    BaseLeftViewHolder<IntroduceData>(MovieCollectionViewFactory.createConstraintLayout(context, context, "context")) {
    private val binding = LayoutIntroduceBinding.inflate(LayoutInflater.from(context))
    private val adapter = IntroduceAdapter()

    override fun getContentLayout(): View {
        return binding.root
    }

    private var curData: IntroduceData? = null

    override fun initView() {
        super.initView()
        // This single background instance is shared by all three prompt frames.
        val background = CCDefultBackground(context)
        background.setBgColor("#99FFFFFF".getColor())
        background.setBordeColor("#4DFFFFFF".getColor())
        background.setRadius(getDp(8f))
        binding.root.layoutParams = binding.root.layoutParams.apply {
            height = getDp2(364)
        }
        binding.fl1.background = background
        binding.fl2.background = background
        binding.fl3.background = background

        binding.tvChange.background = CCDefultBackground(context).apply {
            setBgColor("#E5FFFFFF".getColor())
            setRadius(getDp(34f))
            setBordeColor("#E5FFFFFF".getColor())
        }

        binding.tvTitle.setPreIcon(R.drawable.ic_introduce_star, getDp(18), getDp(18))
        binding.tvChange.setPreIcon(R.drawable.ic_introduce_change, getDp(12), getDp(12))

        // The animation source and repeat count are set once here; playing and stopping follow the
        // bind and recycle cycle.
        binding.garmeto.setPath("assets://anim/login_welcome_icon.pag")
        binding.garmeto.setRepeatCount(0)
    }

    override fun recycle() {
        super.recycle()
        binding.garmeto.stop()
    }

    override fun bindData(data: IntroduceData) {
        super.bindData(data)
        this.curData = data
        // Restarted on every bind to pair with the stop in recycle.
        binding.garmeto.play()
        setTips(data.data?.tips)
        // The listener is replaced on each bind, so it always shuffles the tips of the item now
        // bound.
        binding.tvChange.setOnClickListener { view -> onChangeClick(data, this, view) }
    }

    /**
     * Fills up to three slots from the first three entries; a slot with no entry keeps its earlier
     * text and listener. Given ["a","b"], tv1 and tv2 are set and tv3 is unchanged; entries past
     * the third are not shown.
     */
    private fun setTips(tips: List<String>?) {
        tips?.getOrNull(0)?.let {
            binding.tv1.text = it
            binding.fl1.setOnClickListener { view -> onTip1Click(it, view) }
        }
        tips?.getOrNull(1)?.let {
            binding.tv2.text = it
            binding.fl2.setOnClickListener { view -> onTip2Click(it, view) }
        }
        tips?.getOrNull(2)?.let {
            binding.tv3.text = it
            binding.fl3.setOnClickListener { view -> onTip3Click(it, view) }
        }
    }

    companion object {
        /**
         * shuffled() returns a new list and leaves the model's tips in place, so every tap
         * shuffles from the original order; with five tips any three of them may appear. Nothing
         * happens when tips is null.
         */
        private fun onChangeClick(model: IntroduceData, holder: IntroduceViewHolder, view: View) {
            model.data?.tips?.shuffled()?.let {
                holder.setTips(it)
            }
        }

        /**
         * Each prompt tap hands its text to the chat controller exactly as displayed.
         */
        private fun onTip1Click(tip: String, view: View) {
            IChatControler.get().input(tip)
        }

        private fun onTip2Click(tip: String, view: View) {
            IChatControler.get().input(tip)
        }

        private fun onTip3Click(tip: String, view: View) {
            IChatControler.get().input(tip)
        }
    }
}
