/*
 * Carries a point-of-interest search result payload: a token, a map SDK data string, an NLU
 * structure and a list of PoiAStructure wrappers, each holding one PoiStructure. Both levels move
 * through an IParcel in mirrored pairs. The outer writeToParcel writes Payload's state, then the
 * token, SDK data, NLU structure and list, and the parcel constructor reads them back in that
 * order. Each list element is written and rebuilt through PoiAStructure's own writeToParcel and
 * CREATOR.
 */
package com.obbetia.ai.ourex.nlu.message.responese.mapnavigation;

import com.obbetia.ai.ourex.nlu.message.Payload;
import com.obbetia.ai.ourex.util.IParcel;
import com.obbetia.ai.ourex.util.IParcelable;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

/**
 * 地标搜索数据模板
 */
public class RenderNavigationPoi extends Payload {

	public static final IParcelable.Creator<RenderNavigationPoi> CREATOR = new IParcelable.Creator<RenderNavigationPoi>() {
		@Override
		public RenderNavigationPoi createFromParcel(IParcel in) {
			return new RenderNavigationPoi(in);
		}

		@Override
		public RenderNavigationPoi[] newArray(int size) {
			return new RenderNavigationPoi[size];
		}
	};
	private String token;
	private String renderMapSdkData;
	private NLUStructure nlu;
	private List<PoiAStructure> poiList;

	public RenderNavigationPoi() {

	}

	/**
	 * Must read in writeToParcel's order after Payload's own state. The list is rebuilt through
	 * PoiAStructure.CREATOR, which calls the nested class's parcel constructor once for each
	 * element.
	 */
	public RenderNavigationPoi(IParcel in) {
		super(in);
		token = in.readString();
		renderMapSdkData = in.readString();
		nlu = (NLUStructure) in.readParcelable(NLUStructure.class.getClassLoader());
		poiList = in.createTypedArrayList(PoiAStructure.CREATOR);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// After the exact-class match, each of the four fields below is compared null-safely with
		// Objects.equals.
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		RenderNavigationPoi that = (RenderNavigationPoi) o;
		return Objects.equals(token, that.token)
				&& Objects.equals(renderMapSdkData, that.renderMapSdkData)
				&& Objects.equals(nlu, that.nlu)
				&& Objects.equals(poiList, that.poiList);
	}

	public NLUStructure getNlu() {
		return nlu;
	}

	public List<PoiAStructure> getPoiList() {
		return poiList;
	}

	public String getRenderMapSdkData() {
		return renderMapSdkData;
	}

	public String getToken() {
		return token;
	}

	@Override
	public int hashCode() {
		return Objects.hash(token, renderMapSdkData, nlu, poiList);
	}

	public void setNlu(NLUStructure nlu) {
		this.nlu = nlu;
	}

	public void setPoiList(List<PoiAStructure> poiList) {
		this.poiList = poiList;
	}

	public void setRenderMapSdkData(String renderMapSdkData) {
		this.renderMapSdkData = renderMapSdkData;
	}

	public void setToken(String token) {
		this.token = token;
	}

	@Override
	public String toString() {
		return "RenderNavigationPoi{"
				+ "token='" + token + '\''
				+ ", renderMapSdkData='" + renderMapSdkData + '\''
				+ ", nlu=" + nlu
				+ ", poiList=" + poiList
				+ '}';
	}

	@Override
	public void writeToParcel(IParcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(token);
		dest.writeString(renderMapSdkData);
		dest.writeParcelable(nlu, flags);
		// Written last so it lines up with the final createTypedArrayList read in the parcel
		// constructor.
		dest.writeTypedList(poiList);
	}

	/**
	 * Wraps a single PoiStructure so the list can be parcelled. It carries no Payload state, so
	 * its parcel form is just that one nested parcelable.
	 */
	public static final class PoiAStructure implements Serializable, IParcelable {

		private static final long serialVersionUID = 1L;
		public static final IParcelable.Creator<PoiAStructure> CREATOR = new IParcelable.Creator<PoiAStructure>() {
			@Override
			public PoiAStructure createFromParcel(IParcel in) {
				return new PoiAStructure(in);
			}

			@Override
			public PoiAStructure[] newArray(int size) {
				return new PoiAStructure[size];
			}
		};
		private PoiStructure poiData;

		public PoiAStructure() {

		}

		/**
		 * Reads the one nested PoiStructure with its class's loader, mirroring writeToParcel
		 * below.
		 */
		public PoiAStructure(IParcel in) {
			poiData = (PoiStructure) in.readParcelable(PoiStructure.class.getClassLoader());
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public boolean equals(Object o) {
			if (this == o) {
				return true;
			}
			// Compares against PoiAStructure.class directly; because the class is final, this
			// accepts any other instance of it.
			if (o == null || PoiAStructure.class != o.getClass()) {
				return false;
			}
			PoiAStructure that = (PoiAStructure) o;
			return Objects.equals(poiData, that.poiData);
		}

		public PoiStructure getPoiData() {
			return poiData;
		}

		@Override
		public int hashCode() {
			return Objects.hash(poiData);
		}

		public void setPoiData(PoiStructure poiData) {
			this.poiData = poiData;
		}

		@Override
		public String toString() {
			return "PoiAStructure{"
					+ "poiData=" + poiData
					+ '}';
		}

		@Override
		public void writeToParcel(IParcel dest, int flags) {
			dest.writeParcelable(poiData, flags);
		}
	}
}
