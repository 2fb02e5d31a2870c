/*
 * Lets a type write itself into an IParcel and be rebuilt by a Creator; TriggerEvent and
 * TriggerInfo each expose one as a static CREATOR field.
 */
package com.obbetia.ai.ourex.util;

public interface IParcelable {

    int IParcelable_WRITE_RETURN_VALUE = 1;
    int CONTENTS_FILE_DESCRIPTOR = 1;
    int IParcelable_ELIDE_DUPLICATES = 2;

    int describeContents();

    void writeToParcel(IParcel dest, int flags);

    interface Creator<T> {
        T createFromParcel(IParcel in);

        T[] newArray(int size);
    }

    interface ClassLoaderCreator<T> extends Creator<T> {
        T createFromParcel(IParcel in, ClassLoader loader);
    }
}
