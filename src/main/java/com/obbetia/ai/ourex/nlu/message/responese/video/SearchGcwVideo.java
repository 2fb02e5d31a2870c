/*
 * Carries a category and a query string as a Payload that can be flattened into an IParcel and
 * rebuilt from one. Base fields go first, then category, then query. The IParcel constructor reads
 * them back in that order. Equality and hashing include the inherited Payload state and read the
 * fields through the getters.
 */
package com.obbetia.ai.ourex.nlu.message.responese.video;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

public class SearchGcwVideo extends Payload {

    public static final IParcelable.Creator<SearchGcwVideo> CREATOR = new IParcelable.Creator<SearchGcwVideo>() {
        @Override
        public SearchGcwVideo createFromParcel(IParcel in) {
            return new SearchGcwVideo(in);
        }

        @Override
        public SearchGcwVideo[] newArray(int size) {
            return new SearchGcwVideo[size];
        }
    };
    private String category;
    private String query;

    public SearchGcwVideo() {
    }

    public SearchGcwVideo(IParcel in) {
        super(in);
        // category is read before query, matching writeToParcel.
        category = in.readString();
        query = in.readString();
    }

    @Override
    public int describeContents() {
        return super.describeContents();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than a class check, so an instance of a subclass also passes this
        // test.
        if (!(o instanceof SearchGcwVideo)) return false;
        // Inherited Payload state must match before category and query are compared.
        if (!super.equals(o)) return false;

        SearchGcwVideo that = (SearchGcwVideo) o;

        // Null-safe comparison in which two null categories count as equal.
        if (getCategory() != null ? !getCategory().equals(that.getCategory()) : that.getCategory() != null)
            return false;
        return getQuery() != null ? getQuery().equals(that.getQuery()) : that.getQuery() == null;
    }

    /**
     * Gets category.
     *
     * @return the category
     */
    public String getCategory() {
        return category;
    }

    /**
     * Gets query.
     *
     * @return the query
     */
    public String getQuery() {
        return query;
    }

    @Override
    public int hashCode() {
        // Seeds the hash with the base hash so it agrees with equals. With category and query both
        // null, the result is 31 × 31 × super.hashCode(), that is 961 times the base hash.
        int result = super.hashCode();
        result = 31 * result + (getCategory() != null ? getCategory().hashCode() : 0);
        result = 31 * result + (getQuery() != null ? getQuery().hashCode() : 0);
        return result;
    }

    /**
     * Sets category.
     *
     * @param category the category
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * Sets query.
     *
     * @param query the query
     */
    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "SearchGcwVideo{" + "category='" + category + '\'' + ", query='" + query + '\'' + "} " + super.toString();
    }

    @Override
    public void writeToParcel(IParcel out, int flags) {
        super.writeToParcel(out, flags);
        // This order must stay in step with the IParcel constructor, which reads category before
        // query.
        out.writeString(category);
        out.writeString(query);
    }
}
