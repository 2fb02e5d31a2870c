/*
 * Records one voice-assistant command as three strings: the instruction id, the operation id and
 * the operation's description. Each setter stores its value unchecked and returns the instance, so
 * all three fields can be set in one chain. toString prints each field quoted and shows unset ones
 * as 'null'.
 */
package com.ixrerix.gadc.entity;

import java.io.Serializable;

/**
 * 语音采集
 *          语音采集是指用户只用语音助手进行的指令操作，包括对外的指令和对内的控制指令，
 *          语音助手不同,包含的语音指令不同。对外的指令是指能进行操作的指令,
 *          比如,搜索、打开商店等,控制指令是指对语音助手的指令,如打开语音助手、
 *          关闭语音助手等
 */
public class VoiceInfo implements Serializable {

    //指令Id
    private String instructionId;

    //操作Id
    private String operateId;
    //操作描述
    private String operateDesc;

    public String getInstructionId() {
        return instructionId;
    }

    public String getOperateDesc() {
        return operateDesc;
    }

    public String getOperateId() {
        return operateId;
    }

    /**
     * No setter links the ids to each other, so an operateId can be stored without any
     * instructionId.
     */
    public VoiceInfo setInstructionId(String instructionId) {
        this.instructionId = instructionId;

        return this;
    }

    public VoiceInfo setOperateDesc(String operateDesc) {
        this.operateDesc = operateDesc;

        return this;
    }

    public VoiceInfo setOperateId(String operateId) {
        this.operateId = operateId;

        return this;
    }

    @Override
    public String toString() {
        return "VoiceInfo{" +
                "instructionId='" + instructionId + '\'' +
                ", operateId='" + operateId + '\'' +
                ", operateDesc='" + operateDesc + '\'' +
                '}';
    }
}
