/*
 * Turns chain log info into a ChainByteBean whose source and refer parts copy the page, layer and
 * item fields of the channel and parent log nodes. convertToSource is meant to run on that result,
 * and it edits the bean's own source object in place and returns it. transformSlot is separate: it
 * copies two forum entries into a fresh EventParam under page-current keys.
 */
package app.chain

import com.ralvifen.cooui.eventtracking.submitter.base.EventParam
import com.selsarix.bee.chain.ChainByteBean
import com.selsarix.bee.chain.ChainLogInfoBean
import com.selsarix.bee.chain.ChainLogNodeBean
import com.selsarix.bee.chain.ChainReferBean
import com.selsarix.bee.chain.ChainSourceBean
import app.player.log.Logger2

object ChainTransformer {
    /**
     * The returned bean is never null; a null chainInfo or a missing node leaves the matching
     * field untouched.
     */
    fun chainInfo2Byte(chainInfo: ChainLogInfoBean?): ChainByteBean {
        val source = chainInfo?.chain_channel_node?.item_name
        val parent = chainInfo?.chain_parent_node?.item_name
        // Only the item names are logged, and either may print as null.
        Logger2.i("Transform", "chainInfo2Byte(), source = $source, parent = $parent")
        val bean = ChainByteBean()

        chainInfo?.chain_channel_node?.let {
            bean.chain_source_node = getSlotSource(it)
        }

        chainInfo?.chain_parent_node?.let {
            bean.chain_refer_node = getSlotRefer(it)
        }
        return bean
    }

    // When source and refer point to the same page, empty module/slot fields of the source are taken from the refer node.
    fun ChainByteBean.convertToSource(): ChainSourceBean? {
        val source = chain_source_node

        // Both page id and page title must match. With a null source, every assignment below is a
        // no-op and null is returned.
        if ((source != null || chain_refer_node != null) && source?.page_id_source == chain_refer_node?.page_id_refer && source?.page_title_source == chain_refer_node?.page_title_refer) {
            if (source?.module_id_source.isNullOrEmpty()) {
                source?.module_id_source = chain_refer_node?.module_id_refer
            }
            if (source?.module_name_source.isNullOrEmpty()) {
                source?.module_name_source = chain_refer_node?.module_name_refer
            }
            if (source?.slot_id_source.isNullOrEmpty()) {
                source?.slot_id_source = chain_refer_node?.slot_id_refer
            }
            if (source?.slot_name_source.isNullOrEmpty()) {
                source?.slot_name_source = chain_refer_node?.slot_name_refer
            }
            if (source?.slot_pos_source.isNullOrEmpty()) {
                source?.slot_pos_source = chain_refer_node?.slot_pos_refer
            }
        }

        return source
    }

    /**
     * Layer maps to module and item maps to slot, with item_pid as the slot position;
     * getSlotSource mirrors this field for field.
     */
    fun getSlotRefer(chainParentNode: ChainLogNodeBean): ChainReferBean {
        return ChainReferBean().apply {
            page_id_refer = chainParentNode.page_id
            page_title_refer = chainParentNode.page_name
            module_id_refer = chainParentNode.layer_id
            module_name_refer = chainParentNode.layer_name

            slot_id_refer = chainParentNode.item_id
            slot_name_refer = chainParentNode.item_name
            slot_pos_refer = chainParentNode.item_pid
        }
    }

    fun getSlotSource(chainCurrentNode: ChainLogNodeBean): ChainSourceBean {
        return ChainSourceBean().apply {
            page_id_source = chainCurrentNode.page_id
            page_title_source = chainCurrentNode.page_name
            module_id_source = chainCurrentNode.layer_id
            module_name_source = chainCurrentNode.layer_name

            slot_id_source = chainCurrentNode.item_id
            slot_name_source = chainCurrentNode.item_name
            slot_pos_source = chainCurrentNode.item_pid

        }
    }

    fun transformSlot(params: EventParam): EventParam {
        return EventParam().apply {
            // When a key is absent or maps to null, a new Any() is passed instead, so withParam
            // never gets null. No other entries of params are copied.
            this.withParam("page_id_current", params.paramsMap.get("forum_id") ?: Any())
            this.withParam("page_title_current", params.paramsMap.get("forum_name") ?: Any())
        }
    }
}
