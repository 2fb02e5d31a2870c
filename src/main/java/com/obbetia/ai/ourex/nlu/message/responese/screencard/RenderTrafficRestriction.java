/*
 * Carries a traffic-restriction screen card as a Payload. It holds a city, a day and a date with
 * their description strings, the rule and restriction text for that day and the next day, and a
 * week list of nested Restriction entries. Instances are filled through setters or rebuilt from an
 * IParcel. writeToParcel and the IParcel constructor must write and read the same fields in the
 * same order, after the Payload part that the superclass handles. equals and hashCode cover only
 * the nine fields declared here, and Restriction does the same for its own two strings and parcels
 * itself through its own CREATOR.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;

public class RenderTrafficRestriction extends Payload implements Serializable {

    /**
     * Fixed at 1 so that Java serialization accepts streams written by earlier builds of this
     * class. Changing it makes reading those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String city;
    private String day;
    private String date;
    private String dateDescription;
    private String restrictionRule;
    private String restriction;
    private String nextDayRestriction;
    private String nextDayDateDescription;
    /**
     * May be null. equals and hashCode treat null as its own value, and writeToParcel hands it to
     * writeTypedList as is.
     */
    private List<Restriction> weekRestriction;

    public RenderTrafficRestriction() {
    }

    /**
     * Delegates to Payload, so this card adds no content flags of its own.
     */
    public int describeContents() {
        return super.describeContents();
    }

    /**
     * Requires the exact same runtime class through getClass, so a subclass instance never equals
     * a plain one. Each field is compared null-safely, and the fields held by Payload take no
     * part. For example, city null on both sides counts as a match, while "" on one side and null
     * on the other does not.
     */
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            RenderTrafficRestriction that = (RenderTrafficRestriction)o;
            if (this.city != null) {
                if (!this.city.equals(that.city)) {
                    return false;
                }
            } else if (that.city != null) {
                return false;
            }

            if (this.day != null) {
                if (!this.day.equals(that.day)) {
                    return false;
                }
            } else if (that.day != null) {
                return false;
            }

            if (this.date != null) {
                if (!this.date.equals(that.date)) {
                    return false;
                }
            } else if (that.date != null) {
                return false;
            }

            if (this.dateDescription != null) {
                if (!this.dateDescription.equals(that.dateDescription)) {
                    return false;
                }
            } else if (that.dateDescription != null) {
                return false;
            }

            if (this.restrictionRule != null) {
                if (!this.restrictionRule.equals(that.restrictionRule)) {
                    return false;
                }
            } else if (that.restrictionRule != null) {
                return false;
            }

            if (this.restriction != null) {
                if (!this.restriction.equals(that.restriction)) {
                    return false;
                }
            } else if (that.restriction != null) {
                return false;
            }

            if (this.nextDayRestriction != null) {
                if (!this.nextDayRestriction.equals(that.nextDayRestriction)) {
                    return false;
                }
            } else if (that.nextDayRestriction != null) {
                return false;
            }

            if (this.nextDayDateDescription != null) {
                if (!this.nextDayDateDescription.equals(that.nextDayDateDescription)) {
                    return false;
                }
            } else if (that.nextDayDateDescription != null) {
                return false;
            }

            // The last field decides the result directly. List.equals compares Restriction entries
            // element by element in order, so the same days listed in a different order are
            // unequal.
            if (this.weekRestriction != null) {
                return this.weekRestriction.equals(that.weekRestriction);
            } else return that.weekRestriction == null;
        } else {
            return false;
        }
    }

    public String getCity() {
        return this.city;
    }

    public String getDate() {
        return this.date;
    }

    public String getDateDescription() {
        return this.dateDescription;
    }

    public String getDay() {
        return this.day;
    }

    public String getNextDayDateDescription() {
        return this.nextDayDateDescription;
    }

    public String getNextDayRestriction() {
        return this.nextDayRestriction;
    }

    public String getRestriction() {
        return this.restriction;
    }

    public String getRestrictionRule() {
        return this.restrictionRule;
    }

    public List<Restriction> getWeekRestriction() {
        return this.weekRestriction;
    }

    /**
     * Folds the same nine fields as equals with multiplier 31, using 0 for null, so equal objects
     * get equal hashes. For example, with only city set to a string whose hash is h, the result is
     * h times 31 to the eighth power, wrapping on int overflow.
     */
    public int hashCode() {
        int result = this.city != null ? this.city.hashCode() : 0;
        result = 31 * result + (this.day != null ? this.day.hashCode() : 0);
        result = 31 * result + (this.date != null ? this.date.hashCode() : 0);
        result = 31 * result + (this.dateDescription != null ? this.dateDescription.hashCode() : 0);
        result = 31 * result + (this.restrictionRule != null ? this.restrictionRule.hashCode() : 0);
        result = 31 * result + (this.restriction != null ? this.restriction.hashCode() : 0);
        result = 31 * result + (this.nextDayRestriction != null ? this.nextDayRestriction.hashCode() : 0);
        result = 31 * result + (this.nextDayDateDescription != null ? this.nextDayDateDescription.hashCode() : 0);
        result = 31 * result + (this.weekRestriction != null ? this.weekRestriction.hashCode() : 0);
        return result;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateDescription(String dateDescription) {
        this.dateDescription = dateDescription;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setNextDayDateDescription(String nextDayDateDescription) {
        this.nextDayDateDescription = nextDayDateDescription;
    }

    public void setNextDayRestriction(String nextDayRestriction) {
        this.nextDayRestriction = nextDayRestriction;
    }

    public void setRestriction(String restriction) {
        this.restriction = restriction;
    }

    public void setRestrictionRule(String restrictionRule) {
        this.restrictionRule = restrictionRule;
    }

    /**
     * Stores the caller's list reference, so later changes to that list show up in this card and
     * in its equals and hashCode.
     */
    public void setWeekRestriction(List<Restriction> weekRestriction) {
        this.weekRestriction = weekRestriction;
    }

    /**
     * String fields are wrapped in single quotes, while weekRestriction is printed through
     * List.toString, which calls Restriction.toString for each entry.
     */
    public String toString() {
        return "RenderTrafficRestriction{city='" + this.city + '\'' + ", day='" + this.day + '\'' + ", date='" + this.date + '\'' + ", dateDescription='" + this.dateDescription + '\'' + ", restrictionRule='" + this.restrictionRule + '\'' + ", restriction='" + this.restriction + '\'' + ", nextDayRestriction='" + this.nextDayRestriction + '\'' + ", nextDayDateDescription='" + this.nextDayDateDescription + '\'' + ", weekRestriction=" + this.weekRestriction + '}';
    }

    /**
     * Writes the Payload part first, then the eight strings, then the typed list. The IParcel
     * constructor reads in exactly this sequence, so a new field must be added at the same
     * position in both places.
     */
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.city);
        dest.writeString(this.day);
        dest.writeString(this.date);
        dest.writeString(this.dateDescription);
        dest.writeString(this.restrictionRule);
        dest.writeString(this.restriction);
        dest.writeString(this.nextDayRestriction);
        dest.writeString(this.nextDayDateDescription);
        dest.writeTypedList(this.weekRestriction);
    }

    /**
     * super(in) consumes the Payload part first, which leaves the parcel positioned at city for
     * the reads that follow.
     */
    public RenderTrafficRestriction(IParcel in) {
        super(in);
        this.city = in.readString();
        this.day = in.readString();
        this.date = in.readString();
        this.dateDescription = in.readString();
        this.restrictionRule = in.readString();
        this.restriction = in.readString();
        this.nextDayRestriction = in.readString();
        this.nextDayDateDescription = in.readString();
        // The list is rebuilt with Restriction.CREATOR, which matches the writeTypedList call in
        // writeToParcel.
        this.weekRestriction = in.createTypedArrayList(Restriction.CREATOR);
    }

    /**
     * Lets readers construct a card from a parcel, or allocate a typed array of a given size.
     */
    public static final IParcelable.Creator<RenderTrafficRestriction> CREATOR = new IParcelable.Creator<RenderTrafficRestriction>() {
        public RenderTrafficRestriction createFromParcel(IParcel source) {
            return new RenderTrafficRestriction(source);
        }

        public RenderTrafficRestriction[] newArray(int size) {
            return new RenderTrafficRestriction[size];
        }
    };

    /**
     * One entry of the week list, pairing a restriction string with a day string. The class
     * exposes public fields as well as getters and setters, and it is final, so its exact-class
     * check in equals only rejects other types.
     */
    public static final class Restriction implements Serializable, IParcelable {
        public String restriction;
        public String day;

        public Restriction() {
        }

        /**
         * Returns 0 without asking any parent, unlike the outer card, which delegates to Payload.
         */
        public int describeContents() {
            return 0;
        }

        /**
         * Compares restriction and then day null-safely. The result of the day comparison is
         * returned directly.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && Restriction.class == o.getClass()) {
                Restriction that = (Restriction)o;
                if (this.restriction != null) {
                    if (!this.restriction.equals(that.restriction)) {
                        return false;
                    }
                } else if (that.restriction != null) {
                    return false;
                }

                if (this.day != null) {
                    return this.day.equals(that.day);
                } else return that.day == null;
            } else {
                return false;
            }
        }

        public String getDay() {
            return this.day;
        }

        public String getRestriction() {
            return this.restriction;
        }

        /**
         * For example, with restriction null and day set to a string whose hash is d, the result
         * is 31 * 0 + d, which is just d.
         */
        public int hashCode() {
            int result = this.restriction != null ? this.restriction.hashCode() : 0;
            result = 31 * result + (this.day != null ? this.day.hashCode() : 0);
            return result;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setRestriction(String restriction) {
            this.restriction = restriction;
        }

        public String toString() {
            return "Restriction{restriction='" + this.restriction + '\'' + ", day='" + this.day + '\'' + '}';
        }

        /**
         * Writes restriction and then day. The IParcel constructor below reads them in that same
         * order.
         */
        public void writeToParcel(IParcel dest, int flags) {
            dest.writeString(this.restriction);
            dest.writeString(this.day);
        }

        public Restriction(IParcel in) {
            this.restriction = in.readString();
            this.day = in.readString();
        }

        public static final IParcelable.Creator<Restriction> CREATOR = new IParcelable.Creator<Restriction>() {
            public Restriction createFromParcel(IParcel source) {
                return new Restriction(source);
            }

            public Restriction[] newArray(int size) {
                return new Restriction[size];
            }
        };
    }
}
