/*
 * Models a nested face diagnosis result as plain serializable holders with no logic. The report
 * data sits along the path data, then each SlotsContent's img_result, then
 * ImgResult.data.value.data.data. That last object is a ResultDataY, which holds the report fields
 * and its analysis, tcm, score and common result parts. Every reference field is nullable, so
 * readers must null-check at each level.
 */
package com.selsarix.agent.butler.bean

import java.io.Serializable

class FaceDiagnosisBean : Serializable {
    var data: List<SlotsContent>? = null

    class SlotsContent : Serializable {
        var img_result: List<ImgResult>? = null

    }

    class ImgResult : Serializable {
        var msg_type: String? = null
        var data: ResultData? = null
    }

    class ResultData : Serializable {
        var type: String? = null
        var related: String? = null
        var value: ResultDataValue? = null
    }

    class ResultDataValue : Serializable {
        var message: String? = null
        var data: ResultDataX? = null

    }

    /**
     * ResultDataX only wraps one more level, so the report sits two data hops below
     * ResultDataValue.
     */
    class ResultDataX : Serializable {
        var data: ResultDataY? = null

    }

    class ResultDataY : Serializable {
        var reportId: String? = null
        var reportType: String? = null
        var imageUrl: String? = null
        var description: String? = null
        var reportDescription: String? = null
        var analyseType: String? = null
        var analyseResult: List<AnalyseResultItem>? = null
        var tcmItems: List<TcmItem>? = null
        var scoreResult: ScoreResult? = null
        var commonResult: CommonResult? = null

    }

    class AnalyseResultItem : Serializable {
        var label: String? = null
        var type: String? = null
        var color: String? = null
        var hexColor: String? = null
    }

    class CommonResult : Serializable {
        var common: List<String>? = null
        var detail: List<String>? = null
    }

    class ScoreResult : Serializable {
        var scoreUnit: String? = null
    }

    /**
     * Each TcmItem holds one reading: yin and yang scores, syndromes, body type and suggestions.
     * The trailing comments show each field's expected JSON type.
     */
    class TcmItem : Serializable {
        var analysis: List<String>? = null//: ["string"],
        var faceInfo: List<String>? = null//: ["string"],
        var yinYangStatus: String? = null//: "string",
        /**
         * Numeric scores default to 0f, so a missing score reads as zero rather than null.
         */
        var yinScore: Float = 0f//: number,
        var yangScore: Float = 0f//: number,
        var ageLabel: String? = null//: "string",
        var syndromes: List<String>? = null//: ["string"],
        var emotion: String? = null//: "string",
        var type: String? = null//: "string",    // 标签
        var sex: String? = null//:"string",   //sex
        var bodyType: String? = null//: "string",  //体质
        var suggests: List<String>? = null//: ["string"],   //建议
        var score: Float = 0f//: number,   //就是分数
        var fat: String? = null//: "string",  //胖/肿
        var province: String? = null//: "string", //地区
        var diseases: List<String>? = null//: ["string"],
        var diseaseSuggests: List<String>? = null//: ["string"],
        var diseaseAnalysis: List<String>? = null//: ["string"],
        var outReason: String? = null//: "string"

    }

}
