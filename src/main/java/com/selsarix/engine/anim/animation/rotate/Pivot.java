/*
 * Presets pairing a target rotation with a duration of 130 for every constant; each one builds
 * rotate-X or rotate-Y animations from its own values. Mirrored pairs differ only in sign: each
 * LEFT value is positive and its RIGTH or RIGHT counterpart negative, as are BOTTOM and TOP.
 */
package com.selsarix.engine.anim.animation.rotate;

import animation.RotateXAnimation;
import animation.RotateYAnimation;

public enum Pivot {

	LEFT_XBIG(0.5f, 130), RIGTH_XBIG(-0.5f, 130), LEFTIN_XBIG_PART2(0.25f, 130), RIGHTIN_XBIG_PART2(-0.25f, 130),
	LEFT_BIG(1f, 130), RIGTH_BIG(-1f, 130), LEFTIN_BIG_PART2(0.5f, 130), RIGHTIN_BIG_PART2(-0.5f, 130),
	LEFT_SMALL(2f, 130), RIGTH_SMALL(-2f, 130), LEFTIN_SMALL_PART2(0.5f, 130),RIGHTIN_SMALL_PART2(-0.5f, 130),
	TOP(-1.8f, 130), BOTTOM(1.8f, 130);

	private float toDegrees;
	private int duration;

	/**
	 * False for every constant, since all of them use the two-argument constructor.
	 */
	public boolean fillAfter;

	Pivot(float toDegrees, int duration) {
		this(toDegrees, duration, false);
	}

	Pivot(float toDegrees, int duration, boolean fillAfter) {
		this.toDegrees = toDegrees;
		this.duration = duration;
		this.fillAfter = fillAfter;
	}

	/**
	 * Each call builds a new animation and passes the constant itself along with its degrees and
	 * duration.
	 */
	public RotateXAnimation newXAnimation() {
		return new RotateXAnimation(toDegrees, duration, this);
	}

	public RotateYAnimation newYAnimation() {
		return new RotateYAnimation(toDegrees, duration, this);
	}
}
