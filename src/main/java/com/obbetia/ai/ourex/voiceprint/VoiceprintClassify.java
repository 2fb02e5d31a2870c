package com.obbetia.ai.ourex.voiceprint;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * Carries one classification result: a type, a class and a class name with its confidence, plus
 * separate sex and age values, each with its own confidence. Age is held as a String here, whereas
 * VoiceprintUser stores age as an int. Eight fields are written to an IParcel and read back in one
 * fixed order. equals and hashCode cover all eight fields.
 */
public class VoiceprintClassify implements IParcelable, Serializable {
    public static final Creator<VoiceprintClassify> CREATOR = new Creator<VoiceprintClassify>() {
        @Override
        public VoiceprintClassify createFromParcel(IParcel in) {
            return new VoiceprintClassify(in);
        }

        @Override
        public VoiceprintClassify[] newArray(int size) {
            return new VoiceprintClassify[size];
        }
    };
    private String classifyType;
    private String classify;
    private String classifyName;
    private float prob;//分类置信度
    private String sex;
    private String age;
    private float ageProb;//age分类置信度。
    private float sexProb;//sex分类置信度。

    public VoiceprintClassify() {
    }

    /**
     * The read order is three strings, one float, two strings and then two floats. It must match
     * writeToParcel exactly. If sex and age were swapped in only one of the two methods, their
     * values would be exchanged without any error, because both are strings.
     */
    public VoiceprintClassify(IParcel in) {
        classifyType = in.readString();
        classify = in.readString();
        classifyName = in.readString();
        prob = in.readFloat();
        sex = in.readString();
        age = in.readString();
        ageProb = in.readFloat();
        sexProb = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;
        VoiceprintClassify that = (VoiceprintClassify) o;
        // The floats are compared with Float.compare, so NaN equals NaN and 0.0f differs from
        // -0.0f. The strings are compared null-safely with Objects.equals.
        return Float.compare(that.prob, prob) == 0 &&
                Float.compare(that.ageProb, ageProb) == 0 &&
                Float.compare(that.sexProb, sexProb) == 0 &&
                Objects.equals(classifyType, that.classifyType) &&
                Objects.equals(classify, that.classify) &&
                Objects.equals(classifyName, that.classifyName) &&
                Objects.equals(sex, that.sex) &&
                Objects.equals(age, that.age);
    }

    public String getAge() {
        return age;
    }

    public float getAgeProb() {
        return ageProb;
    }

    public String getClassify() {
        return classify;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public String getClassifyType() {
        return classifyType;
    }

    public float getProb() {
        return prob;
    }

    public String getSex() {
        return sex;
    }

    public float getSexProb() {
        return sexProb;
    }

    @Override
    public int hashCode() {
        // Hashes the same eight fields that equals compares, keeping the two consistent.
        return Objects.hash(classifyType, classify, classifyName, prob, sex, age, ageProb, sexProb);
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAgeProb(float ageProb) {
        this.ageProb = ageProb;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public void setClassifyType(String classifyType) {
        this.classifyType = classifyType;
    }

    public void setProb(float prob) {
        this.prob = prob;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSexProb(float sexProb) {
        this.sexProb = sexProb;
    }

    @Override
    public String toString() {
        // Prints every field, including the three confidences.
        return "VoiceprintClassify{" +
                "classifyType='" + classifyType + '\'' +
                ", classify='" + classify + '\'' +
                ", classifyName='" + classifyName + '\'' +
                ", prob=" + prob +
                ", sex='" + sex + '\'' +
                ", age='" + age + '\'' +
                ", ageProb=" + ageProb +
                ", sexProb=" + sexProb +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        // Keep this sequence in step with the IParcel constructor: the first three strings, prob,
        // sex, age, ageProb and then sexProb.
        dest.writeString(classifyType);
        dest.writeString(classify);
        dest.writeString(classifyName);
        dest.writeFloat(prob);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeFloat(ageProb);
        dest.writeFloat(sexProb);
    }
}
