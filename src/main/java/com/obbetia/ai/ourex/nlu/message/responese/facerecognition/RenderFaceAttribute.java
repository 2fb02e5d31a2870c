/*
 * Models a face-attribute result: a list of per-face items plus a count, where each item holds
 * numeric attributes and a LocationPos box. All three classes flatten into an IParcel and rebuild
 * from one, each reading its fields in exactly the order it writes them. The outer object hands
 * the list to writeTypedList and createTypedArrayList with the item CREATOR, and each item nests
 * its LocationPos through writeParcelable and readParcelable. The types also declare Serializable
 * with a fixed serialVersionUID, so the same objects can travel by Java serialization.
 */
package com.obbetia.ai.ourex.nlu.message.responese.facerecognition;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class RenderFaceAttribute extends Payload implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null until it is set or read from a parcel; equals and hashCode accept a null list.
     */
    private List<RenderFaceAttributeItem> resultData;
    /**
     * Stored separately from the list; nothing here keeps it equal to the size of resultData.
     */
    private long resultNum;

    /**
     * Reads the Payload part, then the typed list, then the count; this order must match
     * writeToParcel or every later value comes from the wrong offset.
     */
    public RenderFaceAttribute( IParcel in) {
        super(in);
        this.resultData = in.createTypedArrayList(RenderFaceAttributeItem.CREATOR);
        this.resultNum = in.readLong();
    }

    public RenderFaceAttribute() {
        super();
    }

    /**
     * Typed through IParcelable.Creator because this class itself declares only Serializable;
     * parcel readers use it to rebuild instances and arrays.
     */
    public static final IParcelable.Creator<RenderFaceAttribute> CREATOR = new IParcelable.Creator<RenderFaceAttribute>() {
        @Override
        public RenderFaceAttribute createFromParcel( IParcel in) {
            return new RenderFaceAttribute(in);
        }

        @Override
        public RenderFaceAttribute[] newArray(int size) {
            return new RenderFaceAttribute[size];
        }
    };


    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public void writeToParcel( IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Pairs with createTypedArrayList in the constructor, which uses
        // RenderFaceAttributeItem.CREATOR to rebuild each element.
        dest.writeTypedList(resultData);
        dest.writeLong(resultNum);
    }


    public List<RenderFaceAttributeItem> getResultData() {
        return resultData;
    }

    public long getResultNum() {
        return resultNum;
    }

    public void setResultData(List<RenderFaceAttributeItem> resultData) {
        this.resultData = resultData;
    }

    public void setResultNum(long resultNum) {
        this.resultNum = resultNum;
    }

    /**
     * The count is checked before the list, which List.equals compares element by element through
     * RenderFaceAttributeItem.equals; Payload state is not compared.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        } else if (obj == null || getClass() != obj.getClass()) {
            return false;
        } else {
            RenderFaceAttribute that = (RenderFaceAttribute) obj;
            if (resultNum != that.resultNum) {
                return false;
            } else {
                return (resultData != null ? resultData.equals(that.resultData) : that.resultData == null);
            }
        }
    }

    @Override
    public int hashCode() {
        int result = resultData != null ? resultData.hashCode() : 0;
        // Folds the 64-bit count into an int by xoring its high and low halves: resultNum 5 gives
        // 5, so with a null list the hash is 31*0+5 = 5, while 0x100000001 folds to 0.
        result = 31 * result + (int) (resultNum ^ (resultNum >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "RenderFaceAttribute{" + "resultData=" + resultData + ", resultNum=" + resultNum + '}';
    }

    /**
     * One detected face: whole-number attributes kept as longs, two probabilities kept as doubles,
     * a gender string and a bounding box.
     */
    public static final class RenderFaceAttributeItem implements Serializable, IParcelable {

        private static final long serialVersionUID = 1L;

        /**
         * Reads the nine fields in the order writeToParcel writes them; the location is read with
         * the LocationPos class loader and cast, so the value written there must be a LocationPos.
         */
        public RenderFaceAttributeItem( IParcel in) {
            this.age = in.readLong();
            this.expression = in.readLong();
            this.faceProbability = in.readDouble();
            this.gender = in.readString();
            this.glasses = in.readLong();
            this.glassesProbability = in.readLong();
            this.location = (LocationPos) in.readParcelable(LocationPos.class.getClassLoader());
            this.raceProbability = in.readDouble();
            this.userId = in.readLong();
        }

        public RenderFaceAttributeItem() {
            super();
        }

        public static final Creator<RenderFaceAttributeItem> CREATOR = new Creator<RenderFaceAttributeItem>() {
            @Override
            public RenderFaceAttributeItem createFromParcel( IParcel in) {
                return new RenderFaceAttributeItem(in);
            }

            @Override
            public RenderFaceAttributeItem[] newArray(int size) {
                return new RenderFaceAttributeItem[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel( IParcel dest, int flags) {
            dest.writeLong(this.age);
            dest.writeLong(this.expression);
            dest.writeDouble(this.faceProbability);
            dest.writeString(this.gender);
            dest.writeLong(this.glasses);
            dest.writeLong(this.glassesProbability);
            // The nested box sits mid-stream, between glassesProbability and raceProbability, so a
            // field added anywhere here needs the same position in the reading constructor.
            dest.writeParcelable(this.location, flags);
            dest.writeDouble(this.raceProbability);
            dest.writeLong(this.userId);
        }

        private long age;
        private long expression;
        private double faceProbability;
        private String gender;
        private long glasses;
        private long glassesProbability;
        private LocationPos location;
        private double raceProbability;
        private long userId;

        public long getAge() {
            return age;
        }

        public long getExpression() {
            return expression;
        }

        public double getFaceProbability() {
            return faceProbability;
        }

        public String getGender() {
            return gender;
        }

        public long getGlasses() {
            return glasses;
        }

        public long getGlassesProbability() {
            return glassesProbability;
        }

        public LocationPos getLocation() {
            return location;
        }

        public double getRaceProbability() {
            return raceProbability;
        }

        public long getUserId() {
            return userId;
        }

        public void setAge(long age) {
            this.age = age;
        }

        public void setExpression(long expression) {
            this.expression = expression;
        }

        public void setFaceProbability(double faceProbability) {
            this.faceProbability = faceProbability;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public void setGlasses(long glasses) {
            this.glasses = glasses;
        }

        public void setGlassesProbability(long glassesProbability) {
            this.glassesProbability = glassesProbability;
        }

        public void setLocation(LocationPos location) {
            this.location = location;
        }

        public void setRaceProbability(double raceProbability) {
            this.raceProbability = raceProbability;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        /**
         * Uses instanceof rather than getClass, which gives the same result because the class is
         * final; doubles go through Double.compare, so NaN equals NaN and 0.0 differs from -0.0,
         * and gender and location may be null on either side.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof RenderFaceAttributeItem)) return false;
            RenderFaceAttributeItem that = (RenderFaceAttributeItem) o;
            return getAge() == that.getAge() && getExpression() == that.getExpression() && Double.compare(that.getFaceProbability(), getFaceProbability()) == 0 && getGlasses() == that.getGlasses() && getGlassesProbability() == that.getGlassesProbability() && Double.compare(that.getRaceProbability(), getRaceProbability()) == 0 && getUserId() == that.getUserId() && Objects.equals(getGender(), that.getGender()) && Objects.equals(getLocation(), that.getLocation());
        }

        @Override
        public int hashCode() {
            // Objects.hash boxes the nine values and combines them in this order, covering the
            // same fields that equals compares.
            return Objects.hash(getAge(), getExpression(), getFaceProbability(), getGender(), getGlasses(), getGlassesProbability(), getLocation(), getRaceProbability(), getUserId());
        }

        @Override
        public String toString() {
            return "RenderFaceAttributeItem{" +
                    "age=" + age +
                    ", expression=" + expression +
                    ", faceProbability=" + faceProbability +
                    ", gender='" + gender + '\'' +
                    ", glasses=" + glasses +
                    ", glassesProbability=" + glassesProbability +
                    ", location=" + location +
                    ", raceProbability=" + raceProbability +
                    ", userId=" + userId +
                    '}';
        }
    }

    /**
     * Bounding box of a face, stored as four longs for height, left, top and width.
     */
    public static final class LocationPos implements Serializable, IParcelable {

        private static final long serialVersionUID = 1L;

        /**
         * Fields are read as height, left, top, width, the order writeToParcel uses; all four are
         * longs, so swapping two reads would exchange coordinates without any error.
         */
        public LocationPos( IParcel in) {
            this.height = in.readLong();
            this.left = in.readLong();
            this.top = in.readLong();
            this.width = in.readLong();
        }

        public LocationPos() {
            super();
        }

        public static final Creator<LocationPos> CREATOR = new Creator<LocationPos>() {
            @Override
            public LocationPos createFromParcel( IParcel in) {
                return new LocationPos(in);
            }

            @Override
            public LocationPos[] newArray(int size) {
                return new LocationPos[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel( IParcel dest, int flags) {
            dest.writeLong(this.height);
            dest.writeLong(this.left);
            dest.writeLong(this.top);
            dest.writeLong(this.width);
        }

        private long height;
        private long left;
        private long top;
        private long width;

        public long getHeight() {
            return height;
        }

        public long getLeft() {
            return left;
        }

        public long getTop() {
            return top;
        }

        public long getWidth() {
            return width;
        }

        public void setHeight(long height) {
            this.height = height;
        }

        public void setLeft(long left) {
            this.left = left;
        }

        public void setTop(long top) {
            this.top = top;
        }

        public void setWidth(long width) {
            this.width = width;
        }

        /**
         * Compares the four coordinates one at a time and returns false at the first difference;
         * only an object of exactly this class can be equal.
         */
        @Override
        public boolean equals(Object obj) {

            if (this == obj) {
                return true;
            } else if (obj == null || getClass() != obj.getClass()) {
                return false;
            } else {
                LocationPos that = (LocationPos) obj;
                if (height != that.height) {
                    return false;
                } else if (left != that.left) {
                    return false;
                } else if (top != that.top) {
                    return false;
                } else {
                    return width == that.width;
                }
            }
        }

        @Override
        public int hashCode() {
            // Each long is folded to an int by xoring its halves and then mixed as 31*result +
            // next; for height 2 and left, top and width 0 this gives 2*31*31*31 = 59582.
            int result = (int) (height ^ (height >>> 32));
            result = 31 * result + (int) (left ^ (left >>> 32));
            result = 31 * result + (int) (top ^ (top >>> 32));
            result = 31 * result + (int) (width ^ (width >>> 32));
            return result;
        }

        @Override
        public String toString() {
            return "LocationPos{" + "height=" + height + ", left=" + left + ", top=" + top + ", width=" + width + '}';
        }
    }
}
