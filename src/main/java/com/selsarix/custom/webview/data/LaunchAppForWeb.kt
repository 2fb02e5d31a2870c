/*
 * Describes an Android app for the web page to start, and builds the launch Intent for it in
 * buildIntent. Each ParamInfo in paramList is added to that Intent as an extra, converted by its
 * type.
 */
package com.selsarix.custom.webview.data

import android.content.Intent
import java.io.Serializable

data class LaunchAppForWeb(

    /**
     * appName : (String类型)应用名称
     * packageName : (String类型)安卓apk包名
     * className : (String类型)安卓apk启动类
     * action : (String类型)安卓apk启动action
     * courseName : 在安卓端的备注名称
     */
    var appName: String? = null,
    var packageName: String? = null,
    var className:   String? = null,
    var action: String? = null,
    var courseName: String? = null,

    var paramList: List<ParamInfo> = emptyList()
) : Serializable {

    /**
     * description holds the value placed in the extra, not just a label; type decides how that
     * value is converted.
     */
    data class ParamInfo(
        //参数名称/类型/参数描述
        var paramName: String = "",
        var type: String = "",
        var description: String = ""
    ) : Serializable {

        override fun toString(): String {
            return "ParamInfo(paramName='$paramName', type='$type', description='$description')"
        }
    }

    /**
     * Returns null when packageName is empty, or when className and action are both empty. A
     * non-empty className takes priority over action.
     */
    fun buildIntent(): Intent? {
        if (packageName.isNullOrEmpty()) {
            return null
        }

        val intent = Intent()
        if (className.isNullOrEmpty()) {
            if (!action.isNullOrEmpty()) {
                intent.setPackage(packageName)
                intent.action = action
            } else {
                return null
            }
        } else {
            //className不为空时使用setClassName(packageName,className) 启动
            intent.setClassName(packageName!!, className!!)
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP


        if (paramList.isNotEmpty()) {
            paramList.forEach {
                // A type "int" entry whose description is not numeric falls through to the last
                // branch, so "abc" is sent as the String "abc".
                if (it.type == "int" && it.description.toIntOrNull() != null) {
                    intent.putExtra(it.paramName, it.description.toInt())
                } else if (it.type == "boolean") {
                    // Any text other than exactly "true", including "TRUE", gives false.
                    intent.putExtra(it.paramName, it.description == "true")
                } else {
                    intent.putExtra(it.paramName, it.description)
                }
            }
        }
        return intent
    }

    override fun toString(): String {
        return "LaunchAppForWeb(appName=$appName, packageName=$packageName, className=$className, action=$action, courseName=$courseName, paramList.size=${paramList.size})"
    }
}
