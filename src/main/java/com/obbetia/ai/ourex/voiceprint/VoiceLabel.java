/*
 * Holds a named voice label together with a list of Atom entries, each a string value with a float
 * score. All three types can be written to and rebuilt from an IParcel, and both also implement
 * Serializable. writeToParcel and the IParcel constructors read and write fields in the same fixed
 * order, so a change to one must be matched in the other. equals and hashCode use the same fields,
 * which keeps them consistent.
 */
package com.obbetia.ai.ourex.voiceprint;

import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class VoiceLabel implements IParcelable, Serializable {
    /**
     * Rebuilds a label through the IParcel constructor, and sizes typed arrays for parcel code
     * that needs them.
     */
    public static final Creator<VoiceLabel> CREATOR = new Creator<VoiceLabel>() {
        @Override
        public VoiceLabel createFromParcel(IParcel in) {
            return new VoiceLabel(in);
        }

        @Override
        public VoiceLabel[] newArray(int size) {
            return new VoiceLabel[size];
        }
    };
    private String name;
    private List<Atom> atomList;

    public VoiceLabel() {
    }

    /**
     * Reads name first and then the atom list, built one element at a time through Atom.CREATOR.
     * This is exactly the order writeToParcel writes them in.
     */
    public VoiceLabel(IParcel in) {
        name = in.readString();
        atomList = in.createTypedArrayList(Atom.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoiceLabel)) return false;
        VoiceLabel that = (VoiceLabel) o;
        // Uses getters with Objects.equals, so null fields compare safely. List equality is
        // element by element and depends on order, so the same atoms in a different order make two
        // labels unequal.
        return Objects.equals(getName(), that.getName()) && Objects.equals(getAtomList(), that.getAtomList());
    }

    public List<Atom> getAtomList() {
        return atomList;
    }

    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal labels get equal hashes.
        return Objects.hash(getName(), getAtomList());
    }

    public void setAtomList(List<Atom> atomList) {
        this.atomList = atomList;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "VoiceLabel{" +
                "name='" + name + '\'' +
                ", atomList=" + atomList +
                '}';
    }

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        dest.writeString(name);
        // The atom list goes after name. Each Atom writes its own fields through its
        // writeToParcel.
        dest.writeTypedList(atomList);
    }

    /**
     * One value in a label with its score. The score stays 0.0f unless it is set.
     */
    public static class Atom implements IParcelable, Serializable {
        public static final Creator<Atom> CREATOR = new Creator<Atom>() {
            @Override
            public Atom createFromParcel(IParcel in) {
                return new Atom(in);
            }

            @Override
            public Atom[] newArray(int size) {
                return new Atom[size];
            }
        };
        private String value;
        private float score;

        public Atom() {
        }

        /**
         * Reads value and then score, the order Atom.writeToParcel writes them in.
         */
        public Atom(IParcel in) {
            value = in.readString();
            score = in.readFloat();
        }

        public Atom(String value) {
            this.value = value;
        }

        public Atom(String value, float score) {
            this.value = value;
            this.score = score;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof Atom)) return false;
            Atom atom = (Atom) o;
            // Float.compare is used instead of ==. With it, NaN scores count as equal to each
            // other, while 0.0f and -0.0f count as different. Hashing the boxed Float gives the
            // same equality, so hashCode stays consistent.
            return Float.compare(atom.getScore(), getScore()) == 0 && Objects.equals(getValue(), atom.getValue());
        }

        public float getScore() {
            return score;
        }

        public String getValue() {
            return value;
        }

        @Override
        public int hashCode() {
            return Objects.hash(getValue(), getScore());
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setValue(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return "Atom{" +
                    "value='" + value + '\'' +
                    ", score=" + score +
                    '}';
        }

        @Override
        public void writeToParcel(IParcel dest, int flags) {
            dest.writeString(value);
            dest.writeFloat(score);
        }
    }


}
