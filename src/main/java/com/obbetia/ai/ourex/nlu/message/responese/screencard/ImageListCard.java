/*
 * Holds a list of RenderCard.ImageStructure images as a Payload, also marked Serializable. Over
 * IParcel, the list is sent as a typed list after the Payload data and rebuilt element by element
 * with ImageStructure.CREATOR. equals requires the exact class, and equals and hashCode consider
 * the list alone. Because they use List equality, the same images in a different order compare
 * unequal.
 */
package com.obbetia.ai.ourex.nlu.message.responese.screencard;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;

public class ImageListCard extends Payload implements Serializable {
    private static final long serialVersionUID = 1L;
    private List<RenderCard.ImageStructure> imageList;

    public ImageListCard() {
    }

    public List<RenderCard.ImageStructure> getImageList() {
        return imageList;
    }

    public void setImageList(List<RenderCard.ImageStructure> imageList) {
        this.imageList = imageList;
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    public static final IParcelable.Creator<ImageListCard> CREATOR = new IParcelable.Creator<ImageListCard>() {
        @Override
        public ImageListCard createFromParcel(IParcel in) {
            return new ImageListCard(in);
        }

        @Override
        public ImageListCard[] newArray(int size) {
            return new ImageListCard[size];
        }
    };

    @Override
    public void writeToParcel(IParcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList pairs with createTypedArrayList in the constructor, and both must stay
        // after the Payload part.
        dest.writeTypedList(imageList);
    }

    public ImageListCard(IParcel in) {
        super(in);
        imageList = in.createTypedArrayList(RenderCard.ImageStructure.CREATOR);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImageListCard that = (ImageListCard) o;
        return imageList != null ? imageList.equals(that.imageList) : that.imageList == null;
    }

    @Override
    public int hashCode() {
        // A null list hashes to 0, matching equals, where two null lists are equal.
        return imageList != null ? imageList.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "ImageListCard{" +
                "imageList=" + imageList +
                '}';
    }
}
