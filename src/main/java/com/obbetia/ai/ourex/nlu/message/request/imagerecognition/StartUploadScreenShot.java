/*
 * Holds a token, a type and a URL for starting a screenshot upload, as a Payload that is also
 * Java-serializable. The three strings can be set one by one, passed to the three-argument
 * constructor, or read from an IParcel after the base Payload fields; writeToParcel writes them in
 * the same token, type, url order. CREATOR rebuilds instances from a parcel through that
 * constructor.
 */
package com.obbetia.ai.ourex.nlu.message.request.imagerecognition;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;

public class StartUploadScreenShot extends Payload implements Serializable {
    /**
     * Fixed version id for Java serialization; changing it makes previously serialized instances
     * fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String token;
    private String type;
    private String url;

    public StartUploadScreenShot() {}

    public StartUploadScreenShot(IParcel in)
    {
        super(in);
        this.token = in.readString();
        this.type = in.readString();
        this.url = in.readString();
    }

    public int describeContents()
    {
        return super.describeContents();
    }

    public boolean equals(Object o)
    {
        if( this == o )
        {
            return true;
        }
        if( o == null || getClass() != o.getClass() )
        {
            return false;
        }
        // Fields are compared one by one with null awareness, and inherited Payload state is part
        // of neither equality nor the hash.
        StartUploadScreenShot that = (StartUploadScreenShot)o;
        if( token != null ? !token.equals(that.token) : that.token != null )
        {
            return false;
        }
        if( type != null ? !type.equals(that.type) : that.type != null )
        {
            return false;
        }
        return url != null ? url.equals(that.url) : that.url == null;
    }

    public String getToken()
    {
        return token;
    }

    public String getType()
    {
        return type;
    }

    public String getUrl()
    {
        return url;
    }

    public int hashCode()
    {
        // Combines token, type and url with the usual multiplier of 31, each null contributing 0;
        // with all three fields null the result is 0.
        int result = token != null ? token.hashCode() : 0;
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (url != null ? url.hashCode() : 0);
        return result;
    }

    public void setToken(String token)
    {
        this.token = token;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public void setUrl(String url)
    {
        this.url = url;
    }

    public String toString()
    {
        return "StartUploadScreenShot{" + "token='" + token + '\'' + ", type='" + type + '\'' + ", url='" + url + '\'' + '}';
    }

    public void writeToParcel(IParcel dest, int flags)
    {
        super.writeToParcel(dest, flags);
        dest.writeString(token);
        dest.writeString(type);
        dest.writeString(url);
    }

    public static final IParcelable.Creator<StartUploadScreenShot> CREATOR = new IParcelable.Creator<StartUploadScreenShot>() {
        @Override
        public StartUploadScreenShot createFromParcel(IParcel source) { return new StartUploadScreenShot(source); }

        @Override
        public StartUploadScreenShot[] newArray(int size) { return new StartUploadScreenShot[size]; }
    };

    /**
     * Sets only the three strings; the base Payload part gets whatever its no-argument
     * constructor, called implicitly, gives it.
     */
    public StartUploadScreenShot(String token, String type, String url) {
        this.token = token;
        this.type = type;
        this.url = url;
    }
}
