/*
 * Holds one media item's detail as mutable, nullable fields, with nested holders for actors,
 * images, corner icons, short videos, play sources and source info. Every nested type is
 * Serializable as well, because Java serialization of the bean walks into each object it
 * references.
 */
package com.selsarix.agent.butler.activity.moviecollection

import com.elraro.framework.player.data.ImageUrl
import java.io.Serializable

/**
 * Every parameter has a default, so the bean can be created empty and filled in later; the two Int
 * fields start at 0 and the rest at null.
 */
class MediaDetailBean (
	var vId: String? = null,
	var title: String? = null,
	var subTitle: String? = null,
	var description: String? = null,
	var sourceSign: String? = null,
	var chargeType: Int = 0,
	var source_sign_vip: String? = null,
	var multi_source_sign: String? = null,
	var assignVideos: List<ShortVideo>? = null,
	var videoSourceInfo: VideoSourceInfo? = null,
	var images: List<Image>? = null,
	var selsarixId: String? = null,
	var cornerIcons: List<CornerIcon>? = null,
	var tagName: String? = null,
	var updatedSegment: Int = 0,
	var score: String? = null,
	var action: String? = null,
	var actionInfo: ActionInfo? = null,
	var director: String? = null,
	var thirdSource: String? = null,
	var publishDate: String? = null,
	var publishArea: String? = null,
	var categoryName: String? = null,
	var aiFocusList: List<String>? = null,
	var focusList: List<String>? = null,
	var playSources: List<PlaySources>? = null,
	var actors: List<Actor>? = null,
	var title_logo_image: TitleLogoImage? = null
) : Serializable {

	/**
	 * Holds only mobileApk, which is null until set.
	 */
	class ActionInfo : Serializable {
		var mobileApk: String? = null
	}

	/**
	 * height defaults to 0, so a missing height cannot be told apart from a zero one.
	 */
	class Actor (
		var id: String? = null,
		var name: String? = null,
		var desc: String? = null,
		var birthday: String? = null,
		var birth_place: String? = null,
		var occupation: String? = null,
		var height: Int = 0,
		var video_id: String? = null,
		var image_list: List<ImageUrl>? = null
	) : Serializable

	class CornerIcon (
		var static_icon: String? = null,
		var position: Int = 0
	) : Serializable

	class Image (
		var url: String? = null,
		var style: String? = null
	) : Serializable

	/**
	 * Only duration is kept for each play source, and it defaults to 0.
	 */
	class PlaySources : Serializable {
		var duration: Int = 0
	}

	class ShortVideo : Serializable {
		var cocoaaMId: String? = null
		var selsarix_v_id: String? = null
		var shortVid: String? = null
		var title: String? = null
		var url: String? = null
		var url_type: String? = null
	}

	class TitleLogoImage : Serializable {
		var url: String? = null
	}

	class VideoSourceInfo : Serializable {
		var logoUrl: String? = null
		var name: String? = null
		var source: String? = null
	}

}
