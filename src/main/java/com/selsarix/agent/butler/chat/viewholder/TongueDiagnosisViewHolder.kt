/*
 * Shows a tongue-diagnosis result as a card in a left-side chat row. The holder owns one
 * TongueDiagnosisCardLayout and hands it to the base class as its content view. initView then sets
 * its side margins, and bindData pulls one nested result out of TongueDiagnosisData and either
 * gives it to the card or hides the card. A private helper builds a fully populated ResultDataY by
 * hand, with a score, constitution labels, eight analysis entries and a Markdown-style
 * description.
 */
package com.selsarix.agent.butler.chat.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.selsarix.agent.butler.activity.moviecollection.MovieCollectionViewFactory
import com.selsarix.agent.butler.bean.AnalyseResult
import com.selsarix.agent.butler.bean.CommonResult
import com.selsarix.agent.butler.bean.ResultDataY
import com.selsarix.agent.butler.bean.ScoreResult
import com.selsarix.agent.butler.chat.itemdata.TongueDiagnosisData
import com.selsarix.agent.butler.chat.view.TongueDiagnosisCardLayout
import com.selsarix.engine.ext.dp

class TongueDiagnosisViewHolder(private val context: Context):BaseLeftViewHolder<TongueDiagnosisData>(MovieCollectionViewFactory.createConstraintLayout(context, context, "context")) {


    /**
     * Created once per holder and reused for every bind, so each bind must overwrite or hide
     * whatever the previous item left on it.
     */
    private val layout = TongueDiagnosisCardLayout(context)

    companion object {
        const val TAG: String = "TongueDiagnosisViewHolder"
    }


    /**
     * Returns the same instance every time, so the base class and bindData always work on one
     * view.
     */
    override fun getContentLayout(): View {
        return layout
    }

    override fun initView() {
        super.initView()
        // The cast assumes the card already carries ConstraintLayout params once super.initView()
        // returns; otherwise it throws ClassCastException. Assigning the params back through the
        // setter makes the new margins take effect on the next layout pass.
        layout.layoutParams = (layout.layoutParams as ConstraintLayout.LayoutParams).apply {
            marginStart = 16.dp
            marginEnd = 16.dp
        }
    }

    override fun bindData(data: TongueDiagnosisData) {
        super.bindData(data)
        // Only the first entry of each nested list is read. If any link in the chain is null or
        // any list is empty, nothing is assigned and the card is hidden so it does not show an
        // earlier bind.
        val diagnosisData = data.data?.data?.getOrNull(0)?.img_result?.getOrNull(0)?.data?.value?.data?.data
        // Visibility is set before the null check so both outcomes reset it, including a card that
        // an earlier bind had hidden.
        layout.visibility = if (diagnosisData == null) View.GONE else View.VISIBLE
        diagnosisData?.let {
            // The card receives only the innermost object; all other fields of TongueDiagnosisData
            // are handled only by super.bindData.
            layout.setDiagnosisData(diagnosisData)}
    }

    @SuppressLint("CallExpressionDetector")
    private fun buildTestData(): ResultDataY {
        val y = ResultDataY().apply {
            analyseType = "REPORT"
            reportType = "中医舌诊"
            reportDescription = "中医舌诊"
            reportId = "20097cbf-18f0-4a29-80a7-6ab8843487eb"

            // difference matches score minus preScore (82 − 91 = −9), but nothing computes it; all
            // three values are assigned independently.
            scoreResult = ScoreResult().apply {
                score = 82.0
                preScore = 91.0
                difference = -9.0
                scoreDescription = "健康得分"
                scoreUnit = ""
            }

            // common holds a single constitution label, and detail holds three finer findings.
            commonResult = CommonResult().apply {
                common = mutableListOf("血瘀质")
                detail = mutableListOf("心肝血瘀", "气血运行不畅", "津伤肠燥")
            }

            // The eight entries all share the same color and hexColor. type is not unique, since
            // four entries use the same category, so a consumer cannot key these entries by type.
            analyseResult = mutableListOf(
                AnalyseResult().apply {
                    type = "舌神"
                    label = "枯舌"
                    color = "YELLOW"
                    hexColor = "#FFB827"
                    resolution = "舌体颜色暗淡无光，干枯，没有生气。表示体内气血不足或津液亏损，可能存在严重的病变或虚损。"
                },
                AnalyseResult().apply {
                    type = "舌色"
                    label = "青紫舌"
                    color = "YELLOW"
                    hexColor = "#FFB827"
                    resolution = "舌体呈现青紫色。表示体内有血瘀或寒凝。血瘀多见于循环不良、外伤或某些心血管疾病；寒凝则常见于寒邪内侵或阳虚寒盛的情况。"
                },
                AnalyseResult().apply {
                    type = "舌形"
                    label = "老舌"
                    color = "YELLOW"
                    hexColor = "#FFB827"
                    resolution = "舌质坚硬、粗糙。常见于实证或热证，表示体内有邪气壅滞，气血不畅。"
                },
                AnalyseResult().apply {
                    type = "苔色"
                    label = "白苔"
                    color = "YELLOW"
                    hexColor = "#FFB827"
                    resolution = "舌苔白色。多见于寒证或湿证，表示体内寒邪或湿邪壅盛。"
                },
                AnalyseResult().apply {
                    type = "苔质"
                    label = "薄苔"
                    color = "YELLOW"
                    hexColor = "#FFB827"
                    resolution = "舌苔薄而透明。表示病邪较轻，身体处于相对健康状态。"
                },
                AnalyseResult().apply {
                    type = "苔质"
                    label = "无根苔"
                    color = "YELLOW"
                    hexColor = "#FFB827"
                    resolution = "舌苔易剥离，浮在舌面。表示病情较重，身体自愈能力差，多见于严重虚证或慢性疾病。"
                },
                AnalyseResult().apply {
                    type = "苔质"
                    label = "剥苔"
                    color = "YELLOW"
                    hexColor = "#FFB827"
                    resolution = "舌苔部分或全部脱落，舌面光滑。表示体内气阴两虚或脾胃阴虚，常伴有消化不良、疲倦无力等症状。"
                },
                AnalyseResult().apply {
                    type = "苔质"
                    label = "燥苔"
                    color = "YELLOW"
                    hexColor = "#FFB827"
                    resolution = "舌苔干燥，无光泽。表示体内津液不足或热邪耗伤津液，常伴有口干、皮肤干燥等症状。"
                }
            )

            // The raw string needs no escaping, and trimIndent strips the shared leading
            // indentation. That leaves the ### headings, --- separators, numbered items and **
            // emphasis starting at column zero, where Markdown-style formatting expects them.
            description = """
            根据您提供的望舌结果，我们可以从AI望舌的角度进行初步的科普性分析：

            ---

            ### 一、望舌指标分析

            1. **舌神为枯舌**  
               舌神反映的是舌体的活力状态，枯舌可能表示机体气血不足，活力减退，常见于体质虚弱或慢性疲劳状态，也可能与阴液不足相关。

            2. **舌色为青紫舌**  
               青紫舌多与气血运行不畅有关，可能是血瘀的表现，也可能与寒凝、气滞等因素相关。在AI中，此类舌色常见于循环系统或情绪相关的不适状态。

            3. **舌形为胖舌、正常、裂痕舌**  
               - **胖舌**：可能提示体内湿气较重，或阳气不足，常见于脾虚或水湿代谢异常的情况。  
               - **裂痕舌**：多与阴虚火旺或津液不足有关，也可能反映体内热盛或久病伤阴的状态。

            4. **苔色为白苔**  
               白苔多与寒证、湿证或阳虚有关，也可能表示体内有寒湿之邪，或脾胃功能较弱。

            5. **苔质为薄苔、燥苔、剥苔、无根苔**  
               - **薄苔**：提示胃气较弱，可能与脾胃虚弱相关。  
               - **燥苔**：常见于阴虚或热盛伤津的情况。  
               - **剥苔、无根苔**：多见于阴虚火旺、胃气虚弱，或长期慢性消耗状态，也可能与营养吸收功能下降相关。

            ---

            ### 二、常见关联健康状态与潜在风险

            从整体舌象来看，可能存在以下方面的健康状态或潜在风险（仅为科普性分析）：

            - **气血运行不畅**：青紫舌与舌形异常可能提示血瘀或气滞。
            - **阴虚或津液不足**：枯舌、裂痕舌、燥苔、剥苔等可能反映阴液亏虚。
            - **脾虚湿困**：胖舌、白苔可能与脾虚湿盛有关。
            - **慢性疲劳或体质虚弱**：舌神枯、苔薄、无根苔可能提示体质较弱，恢复能力下降。

            ---

            ### 三、常见材料调理参考（一般功效描述）

            以下是一些在AI中常用于调理上述舌象相关状态的材料，供参考了解：

            1. **当归**  
               补血活血，调和气血，可能有助于改善血瘀状态。

            2. **黄芪**  
               补气升阳，增强体质，可能对气血不足或体虚状态有支持作用。

            3. **白术**  
               健脾利湿，有助于改善脾虚湿困的体质。

            4. **麦冬**  
               养阴生津，润燥，可能对阴虚津亏、燥苔状态有帮助。

            5. **丹参**  
               活血化瘀，通经止痛，常用于血瘀相关状态。

            6. **茯苓**  
               健脾利水，宁心安神，可能对湿气重或脾虚状态有支持作用。

            ---

            以上内容为AI望舌相关知识的科普性介绍，舌象变化可能与多种因素有关，具体情况需结合整体体质和临床表现综合判断。
        """.trimIndent()
        }
        // A new object is built on every call, and nothing is cached or stored on the holder.
        return y
    }
}
