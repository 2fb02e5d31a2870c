/*
 * Holds a navigation route payload: a type, token and title, an origin and destination,
 * intermediate passing points, a route choice, a map SDK data string and an NLU structure, all
 * moved through an IParcel. writeToParcel lets Payload write first and then writes the nine fields
 * in a fixed order. The parcel constructor calls super(in) and reads them back in that same order,
 * so the two must change together. CREATOR rebuilds instances through that constructor, and equals
 * and hashCode cover the same nine fields, so equal objects hash alike.
 */
package com.obbetia.ai.ourex.nlu.message.responese.mapnavigation;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.util.List;
import java.util.Objects;

/**
 * 更新路线规划
 */
public class RenderNavigationLine extends Payload {

	private static final long serialVersionUID = 1L;

	/**
	 * Rebuilds instances from a parcel by delegating to the IParcel constructor; newArray returns
	 * an array of the requested size with every slot null.
	 */
	public static final IParcelable.Creator<RenderNavigationLine> CREATOR = new IParcelable.Creator<RenderNavigationLine>() {
		@Override
		public RenderNavigationLine createFromParcel(IParcel in) {
			return new RenderNavigationLine(in);
		}

		@Override
		public RenderNavigationLine[] newArray(int size) {
			return new RenderNavigationLine[size];
		}
	};

	private String type;
	private String token;
	private String title;
	private PoiStructure origin;
	private PoiStructure destination;
	private List<PoiStructure> passingPoints;
	/**
	 * RouteChoice 路线规划选择
	 */
	private String routeChoice;
	private String renderMapSdkData;
	private NLUStructure nlu;

	/**
	 * Leaves every field null until the setters fill them.
	 */
	public RenderNavigationLine() {

	}

	/**
	 * Reads in exactly the order writeToParcel writes. Swapping two string reads, say type and
	 * token, would not fail, but each field would silently get the other's value.
	 */
	public RenderNavigationLine(IParcel in) {
		super(in);
		type = in.readString();
		token = in.readString();
		title = in.readString();
		origin = (PoiStructure) in.readParcelable(PoiStructure.class.getClassLoader());
		destination = (PoiStructure) in.readParcelable(PoiStructure.class.getClassLoader());
		// Passing points are rebuilt element by element with PoiStructure.CREATOR, matching the
		// writeTypedList call in writeToParcel.
		passingPoints = in.createTypedArrayList(PoiStructure.CREATOR);
		routeChoice = in.readString();
		renderMapSdkData = in.readString();
		nlu = (NLUStructure) in.readParcelable(NLUStructure.class.getClassLoader());
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// Compares exact runtime classes, so a subclass instance is never equal to a plain
		// RenderNavigationLine, even with identical fields.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		RenderNavigationLine that = (RenderNavigationLine) o;
		// Each field goes through Objects.equals, so two nulls count as equal; the passing-point
		// lists are compared element by element, in order.
		return Objects.equals(type, that.type)
				&& Objects.equals(token, that.token)
				&& Objects.equals(title, that.title)
				&& Objects.equals(origin, that.origin)
				&& Objects.equals(destination, that.destination)
				&& Objects.equals(passingPoints, that.passingPoints)
				&& Objects.equals(routeChoice, that.routeChoice)
				&& Objects.equals(renderMapSdkData, that.renderMapSdkData)
				&& Objects.equals(nlu, that.nlu);
	}

	public PoiStructure getDestination() {
		return destination;
	}

	public NLUStructure getNlu() {
		return nlu;
	}

	public PoiStructure getOrigin() {
		return origin;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this payload.
	 */
	public List<PoiStructure> getPassingPoints() {
		return passingPoints;
	}

	public String getRenderMapSdkData() {
		return renderMapSdkData;
	}

	public String getRouteChoice() {
		return routeChoice;
	}

	public String getTitle() {
		return title;
	}

	public String getToken() {
		return token;
	}

	public String getType() {
		return type;
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, token, title, origin, destination, passingPoints, routeChoice, renderMapSdkData, nlu);
	}

	public void setDestination(PoiStructure destination) {
		this.destination = destination;
	}

	public void setNlu(NLUStructure nlu) {
		this.nlu = nlu;
	}

	public void setOrigin(PoiStructure origin) {
		this.origin = origin;
	}

	public void setPassingPoints(List<PoiStructure> passingPoints) {
		this.passingPoints = passingPoints;
	}

	public void setRenderMapSdkData(String renderMapSdkData) {
		this.renderMapSdkData = renderMapSdkData;
	}

	public void setRouteChoice(String routeChoice) {
		this.routeChoice = routeChoice;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "RenderNavigationLine{"
				+ "type='" + type + '\''
				+ ", token='" + token + '\''
				+ ", title='" + title + '\''
				+ ", origin=" + origin
				+ ", destination=" + destination
				+ ", passingPoints=" + passingPoints
				+ ", routeChoice='" + routeChoice + '\''
				+ ", renderMapSdkData='" + renderMapSdkData + '\''
				+ ", nlu=" + nlu
				+ '}';
	}

	@Override
	public void writeToParcel(IParcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(type);
		dest.writeString(token);
		dest.writeString(title);
		dest.writeParcelable(origin, flags);
		dest.writeParcelable(destination, flags);
		dest.writeTypedList(passingPoints);
		dest.writeString(routeChoice);
		dest.writeString(renderMapSdkData);
		dest.writeParcelable(nlu, flags);
	}
}
