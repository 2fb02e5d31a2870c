/*
 * Parcelable record of one storage device: an ID, a mount point, a label, a media type code and
 * mounted, emulated and external flags. Instances start empty and are filled through setters or
 * rebuilt from a Parcel, and equals(SDevice) matches two records by mount point and media type
 * alone.
 */
package veldatia.sal.storage;

import android.os.Parcel;
import android.os.Parcelable;

public class SDevice implements Parcelable{
    /**
     * Media type codes; a new SDevice has mediaType 0, which matches neither.
     */
    public static final int SDCARD_DEVICE = 1;
    public static final int DISK_DEVICE   = 2;

    private String          ID            = null;
    private String          mountPoint    = null;
    private String          label         = null;
    private int             mediaType     = 0;  //sdcard,disk or other
    private boolean         bMounted      = false;
    private boolean         bEmulated     = false;
    private boolean         bExternal     = false;

    public SDevice(){
    }

    public SDevice(Parcel in){
        this.ID         = in.readString();
        this.mountPoint = in.readString();
        this.label      = in.readString();
        this.mediaType  = in.readInt();
        this.bMounted   = in.readByte() !=0 ;
        this.bEmulated  = in.readByte() !=0 ;
        this.bExternal  = in.readByte() !=0 ;
    }

    /**
     * An overload, not an override of equals(Object), so it runs only when the argument's static
     * type is SDevice, and hashCode stays Object's. ID, label and the flags are ignored, so two
     * records with the same mount point and media type 2 but different IDs compare equal.
     */
    public boolean equals(SDevice usbHostItem){
        boolean ret = false;
        try{
            // A null mountPoint on this object or a null argument throws NullPointerException,
            // which the catch turns into false.
            if(this.mountPoint.equals(usbHostItem.mountPoint)
                && this.mediaType  == usbHostItem.mediaType){
                ret = true;
            }
        }catch(Exception e){
            ret= false;
        }
        return ret;
    }

    public void  setID(String id){
        this.ID = id;
    }

    public void  setMountPoint(String mountpoint){
        this.mountPoint = mountpoint;
    }

    public void  setLabel(String label){
        this.label      = label;
    }


    public void  setMediaType(int type){
        this.mediaType  = type;
    }


    public void  setMounted(boolean bMounted){
        this.bMounted   = bMounted;
    }

    public void  setEmulated(boolean bEmulated){
        this.bEmulated  = bEmulated;
    }

    public void  setExternal(boolean bExternal){
        this.bExternal  = bExternal;
    }


    public String getID(){
        return this.ID;
    }

    public String getMountPoint(){
        return this.mountPoint;
    }

    public String getLabel(){
        return this.label;
    }

    public int getMediaType(){
        return this.mediaType;
    }


    public boolean isMounted(){
        return this.bMounted;
    }

    public boolean isEmulated(){
        return this.bEmulated;
    }

    public boolean isExternal(){
        return this.bExternal;
    }

    @Override
    public String  toString(){
        return  "SDevice[\n"
                + "ID:"         +this.ID  + "\n"
                + "mountPoint:" +this.mountPoint  + "\n"
                + "label:"      +this.label  + "\n"
                + "mediaType:"  +this.mediaType   + "\n"
                + "bMounted:"   +this.bMounted   + "\n"
                + "bEmulated:"  +this.bEmulated   + "\n"
                + "bExternal:"  +this.bExternal  + "]";
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel pl, int flags) {
        // The field order here must match SDevice(Parcel): the three strings, then the int, then
        // the three flags.
        pl.writeString(this.ID);
        pl.writeString(this.mountPoint);
        pl.writeString(this.label);
        pl.writeInt(this.mediaType);
        // Each boolean is written as one byte, 1 or 0; the reader maps any nonzero byte back to
        // true.
        pl.writeByte((byte)(this.bMounted?1:0));
        pl.writeByte((byte)(this.bEmulated?1:0));
        pl.writeByte((byte)(this.bExternal?1:0));
    }

    public static final Parcelable.Creator<SDevice> CREATOR = new Parcelable.Creator<SDevice>(){
        @Override
        public SDevice createFromParcel(Parcel pl){
            return new SDevice(pl);
        }

        @Override
        public SDevice[] newArray(int size){
            return new SDevice[size];
        }
    };
}
