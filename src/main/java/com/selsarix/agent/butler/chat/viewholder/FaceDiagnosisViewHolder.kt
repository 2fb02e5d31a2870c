/*
 * Shows a face diagnosis chat message as a card in a chat list. The constructor passes a
 * ConstraintLayout to the base class as the item view, and the holder builds one
 * FaceDiagnosisCardLayout that it keeps for its whole life. initView places that card inside the
 * root with 16 dp side margins, and getContentLayout returns the same card. bindData hides the
 * card first. It then walks the nested response, taking the first entry at each list level, and
 * shows the card only when the innermost object is found, which it passes to setDiagnosisData.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.bean.FaceDiagnosisBean
import com.selsarix.agent.butler.chat.itemdata.FaceDiagnosisData
import com.selsarix.agent.butler.chat.view.FaceDiagnosisCardLayout
import com.selsarix.engine.ext.dp

class FaceDiagnosisViewHolder(context: Context) : AbsChatViewHolder<FaceDiagnosisData>(
    MovieCollectionViewFactory.createConstraintLayout(context, context, "context")
) {
    /**
     * The holder creates this card once and reuses it on every bind. initView, getContentLayout
     * and bindData all work on this same instance, so each setDiagnosisData call replaces what the
     * previous item showed.
     */
    private val layout = FaceDiagnosisCardLayout(context)

    // Fills the card with a sample diagnosis report.
    private fun test(){
        val resultDataY = FaceDiagnosisBean.ResultDataY().apply {
            analyseType = "REPORT"
            reportType = "中医面诊"
            commonResult = FaceDiagnosisBean.CommonResult()
            commonResult?.apply {
                this.common=  arrayListOf("阳虚质")
                this.detail = arrayListOf("偏阴")
            }
            imageUrl = "https://q4.itc.cn/q_70/images03/20250110/674d7fc66ea94e0f94b823765bb7677d.jpeg"
            analyseResult= arrayListOf<FaceDiagnosisBean.AnalyseResultItem>().apply {
                add(FaceDiagnosisBean.AnalyseResultItem().apply {
                    type = "心"
                    label = "阳损及阴"
                })
                add(FaceDiagnosisBean.AnalyseResultItem().apply {
                    type = "肝"
                    label = "阳损及阴"
                })
                add(FaceDiagnosisBean.AnalyseResultItem().apply {
                    type = "脾"
                    label = "阳损及阴"
                })
                add(FaceDiagnosisBean.AnalyseResultItem().apply {
                    type = "肺"
                    label = "阳损及阴"
                })
                add(FaceDiagnosisBean.AnalyseResultItem().apply {
                    type = "肾"
                    label = "阳盛"
                })
            }
            description = "您属阳虚质，心、肝、肺、脾均阳损及阴，肾阳盛。建议：温阳补气，忌寒凉饮食，保持温暖，适度运动，调节情绪，避免疲劳，可食用红枣、生姜、山药等温补食材。"
            tcmItems = arrayListOf<FaceDiagnosisBean.TcmItem>().apply {
                add(FaceDiagnosisBean.TcmItem().apply {
                    type = "体质"
                    yinYangStatus = "偏阴"
                    analysis = arrayListOf("怕冷，手脚发凉，容易乏力，精神不振，舌淡苔白，容易尿频、便溏。")
                    suggests =arrayListOf("避免寒冷环境，保持温暖，合理安排作息时间，增加阳光暴露，同时可以适当运动，食用温补食物，如姜、葱、羊肉等。")
                })
                add(FaceDiagnosisBean.TcmItem().apply {
                    type = "心"
                    yinYangStatus = "阳损及阴"
                    analysis = arrayListOf("疲劳感明显，心悸、气短，睡眠不好，面色暗淡。")
                    suggests = arrayListOf("调节工作与休息，合理安排精力消耗，保持心情愉悦，适度休息，有助于调和阴阳，促进心脏健康。")
                    diseaseAnalysis = arrayListOf()
                    diseaseSuggests =arrayListOf("您身体的健康管理非常好，请继续保持均衡的饮食，摄取适量的营养物质。限制高盐、高糖和高脂肪食物。进行适度的体育运动，如散步、跑步、游泳、瑜伽等。保持良好的心态，减轻压力，通过适当的休息、放松和心理调节方法来促进心理健康；定期进行全面的体检。")
                })
                add(FaceDiagnosisBean.TcmItem().apply {
                    type = "肝"
                    yinYangStatus = "阳损及阴"
                    analysis = arrayListOf("乏力、头晕、耳鸣、面色苍白、情绪不稳定等，舌质淡红、舌苔薄白。")
                    diseaseSuggests = arrayListOf("无")
                    diseaseAnalysis =arrayListOf("您身体的健康管理非常好，请继续保持均衡的饮食，摄取适量的营养物质。限制高盐、高糖和高脂肪食物。进行适度的体育运动，如散步、跑步、游泳、瑜伽等。保持良好的心态，减轻压力，通过适当的休息、放松和心理调节方法来促进心理健康；定期进行全面的体检。")
                    suggests = arrayListOf("饮食上宜多摄入滋阴补阳的食物，如黑豆、黑木耳、桑椹等，有助于调节肝脏的阴阳平衡。避免过度疲劳和情绪波动，注意休息和调节情绪，有助于恢复肝脏的健康。")
                })
                add(FaceDiagnosisBean.TcmItem().apply {
                    type = "脾"
                    yinYangStatus = "阳损及阴"
                    diseases = arrayListOf("脾虚")
                    analysis = arrayListOf("情绪不稳定，易怒、易激动，容易疲劳，可能出现胃痛、消化不良等问题。")
                    diseaseAnalysis = arrayListOf("脾虚通常表现为消化不良、食欲不振、腹胀腹泻、乏力、容易疲劳、容易生病、体重下降等症状。此外，脾虚还可能导致面色苍白、肌肉松弛、舌苔厚腻等体征。")
                    diseaseSuggests =arrayListOf("建议采用易消化、温补的食物，避免生冷和油腻食物的摄入。可以适量食用具有健脾作用的食材，如山药、薏米、白扁豆等。保持良好的作息习惯，保证充足的睡眠时间，尽量避免熬夜和过度疲劳，有助于调养脾脏。可以通过适度的运动、放松技巧如冥想、太极等来缓解压力，促进脾脏健康。")
                    suggests = arrayListOf("调节饮食结构，多摄入营养丰富的食物，保持适当的运动，避免过度劳累，调节情绪，促进阳气和阴血的平衡，维持脾胃健康。")
                })
                add(FaceDiagnosisBean.TcmItem().apply {
                    type = "肺"
                    yinYangStatus = "阳损及阴"
                    diseases = arrayListOf("肺部疾病","胸闷气短")
                    analysis = arrayListOf("气短、乏力、焦虑、失眠，动则气喘、气少不足以息、咳嗽乏力、背凉自汗，舌质淡红、苔薄白。")
                    diseaseAnalysis = arrayListOf("胸闷气短是一种常见的不适感，表现为胸部紧迫、沉重的感觉，呼吸不畅，气短或窒息感。此外，还可能伴随心悸、头晕、面色苍白等症状。", "肺部疾病通常表现咳嗽、呼吸困难、胸痛、咳痰。")
                    diseaseSuggests = arrayListOf("面对胸闷气短时，可以尝试深呼吸和缓慢呼气，以帮助放松呼吸道和缓解不适感。保持良好的情绪状态对缓解胸闷气短有帮助。","胸闷气短可能是多种原因引起的，如心脏问题、呼吸道疾病、焦虑等。如果症状严重或持续存在，建议咨询专业医生的建议，进行进一步的检查和诊断。","及早就医，接受专业医生的诊断和治疗。保持室内空气清洁：避免吸入有害气体和粉尘，保持室内空气的清洁和通风。保持良好的饮食习惯，避免吸烟和二手烟，加强体育锻炼，增强免疫力，提高肺部的健康水平。")
                    suggests = arrayListOf("饮食上要保持营养均衡，避免过度劳累和情绪波动。注意调节情绪，保持内心平静和舒适，避免过度消耗体力和精力。")
                })
                add(FaceDiagnosisBean.TcmItem().apply {
                    type = "肾"
                    yinYangStatus = "阳盛"
                    analysis = arrayListOf("身体偏热，易出汗，口渴，烦躁易怒，失眠多梦，舌红，口干，小便短赤。")
                    diseaseAnalysis = arrayListOf("无")
                    diseaseSuggests =arrayListOf("您身体的健康管理非常好，请继续保持均衡的饮食，摄取适量的营养物质。限制高盐、高糖和高脂肪食物。进行适度的体育运动，如散步、跑步、游泳、瑜伽等。保持良好的心态，减轻压力，通过适当的休息、放松和心理调节方法来促进心理健康；定期进行全面的体检。")
                    suggests = arrayListOf("调整饮食结构，避免食用辛辣刺激性食物，保持情绪稳定，适当进行放松运动，避免过度兴奋。")
                })
            }
        }
        layout.setDiagnosisData(resultDataY)
    }

    /**
     * Returns the card, not the ConstraintLayout root. The content view is therefore the same
     * object that bindData fills and hides.
     */
    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        // This local name shadows the card field. Inside initView, `layout` is the root and
        // `this.layout` is the card. Swapping them would try to add the root to itself.
        val layout = itemView as ConstraintLayout
        // Each holder's root gets its own id from View.generateViewId. That call returns values
        // that do not clash with resource ids.
        layout.id = View.generateViewId()
        // Width MATCH_PARENT makes the row fill the list width. Height WRAP_CONTENT lets the row
        // grow with the card's content.
        layout.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        layout.addView(
            this.layout,
            ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // Only start and end are constrained to the parent, so the card spans the root
                // minus both margins. For example, a root 360 dp wide gives a card 328 dp wide.
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                marginStart = 16.dp
                marginEnd = 16.dp
            }
        )
    }

    override fun bindData(data: FaceDiagnosisData) {
        // The base class binds first, and only then does this method decide whether the card is
        // shown.
        super.bindData(data)
        // If any level of the response is null, nothing is set and the card is hidden.
        layout.visibility = View.GONE
        // Each nested `let` rebinds `it`, so at any point `it` means only the current level of the
        // response. Here it is the outer result list.
        data.data?.data?.let {
            // Only the first element of each list is used. The `?.` covers a null element, and
            // an empty list is treated like a null one.
            it.getOrNull(0)?.img_result?.let {
                // Every link in value?.data?.data must be non-null to reach the block. For
                // example, if the first img_result entry has a null value, the block is skipped
                // and the card stays GONE from the earlier step.
                it.getOrNull(0)?.data?.value?.data?.data?.let {
                    // The card is made visible only here, once the whole chain has produced a
                    // report. It is then filled with that report.
                    layout.visibility = View.VISIBLE
                    layout.setDiagnosisData(it)
                }
            }
        }
    }
}
