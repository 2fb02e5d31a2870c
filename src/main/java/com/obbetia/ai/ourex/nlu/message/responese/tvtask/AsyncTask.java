/*
 * Carries an asynchronous task on top of the shared Payload fields: a type, an id, a data string,
 * an interval and a run count. It can move the whole object through an IParcel and back. The
 * parcel constructor, reached through CREATOR, reads exactly what writeToParcel wrote, with the
 * Payload part first and then the five fields in a fixed order. equals, hashCode and toString all
 * include the superclass state, so two tasks match only when both layers match.
 */
package com.obbetia.ai.ourex.nlu.message.responese.tvtask;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.Objects;

public class AsyncTask extends Payload implements IParcelable {
    /**
     * 序列化所必须的。
     */
    public static final Creator<AsyncTask> CREATOR = new Creator<AsyncTask>() {
        /**
         * 如果后续需要反序列化某个类，就需要调用此方法，返回一个对应的实体类。
         */
        @Override
        public AsyncTask createFromParcel(IParcel parcel) {
            return new AsyncTask(parcel);//注意调用这里时进行反序列化
        }

        @Override
        public AsyncTask[] newArray(int size) {
            return new AsyncTask[size];
        }
    };

    /**
     * 异步任务类型
     */

    private String taskType;

    public String getTaskType() {
        return taskType;
    }

    public void setTaskType(String taskType) {
        this.taskType = taskType;
    }

    /**
     * 异步任务ID
     */
    private String taskId;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * 异步任务数据
     */
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /**
     * 任务执行时间间隔
     */
    private int taskIntervalTime;

    public int getTaskIntervalTime() {
        return taskIntervalTime;
    }

    public void setTaskIntervalTime(int taskIntervalTime) {
        this.taskIntervalTime = taskIntervalTime;
    }

    /**
     * 异步任务执行次数
     */
    private int taskCount;

    public int getTaskCount() {
        return taskCount;
    }


    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    /**
     * 无参构造。
     */
    public AsyncTask() {
        super();
    }

    public AsyncTask(IParcel parcel) {
        // The Payload part has to be read first because writeToParcel writes it first. Reading the
        // subclass fields before it would shift every value to the wrong position in the stream.
        super(parcel);
        // 反序列化就从这里开始，顺序要跟下面的writeToParcel中的写一致
        taskType = parcel.readString();
        taskId = parcel.readString();
        data = parcel.readString();
        taskIntervalTime = parcel.readInt();
        taskCount = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    //序列化就从这里开始
    @Override
    public void writeToParcel(IParcel parcel, int flags) {
        // Superclass state goes into the parcel ahead of the three strings and two ints, so this
        // layout matches the order of reads in the parcel constructor.
        super.writeToParcel(parcel, flags);
        parcel.writeString(taskType);
        parcel.writeString(taskId);
        parcel.writeString(data);
        parcel.writeInt(taskIntervalTime);
        parcel.writeInt(taskCount);
    }

    @Override
    public String toString() {
        return "AsyncTask{" +
                "taskType='" + taskType + '\'' +
                ", taskId='" + taskId + '\'' +
                ", data='" + data + '\'' +
                ", taskIntervalTime=" + taskIntervalTime +
                ", taskCount=" + taskCount +
                "} " + super.toString();
    }

    //根据实体类的属性和方法提供equals
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Base Payload state must match as well. Because of the getClass check above, an instance
        // of a subclass never equals a plain AsyncTask.
        if (!super.equals(o)) return false;
        AsyncTask asyncTask = (AsyncTask) o;
        return taskIntervalTime == asyncTask.taskIntervalTime &&
                taskCount == asyncTask.taskCount &&
                Objects.equals(taskType, asyncTask.taskType) &&
                Objects.equals(taskId, asyncTask.taskId) &&
                Objects.equals(data, asyncTask.data);
    }

    //根据实体类的属性和方法提供hashCode
    @Override
    public int hashCode() {
        // Folds in super.hashCode(), so objects that are equal here, which also requires
        // super.equals, produce the same hash.
        return Objects.hash(super.hashCode(), taskType, taskId, data, taskIntervalTime, taskCount);
    }
}
