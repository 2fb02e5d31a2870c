package app.image;

import androidx.annotation.NonNull;

import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.image.QualityInfo;
import com.facebook.infer.annotation.Nullsafe;

import java.util.Map;

/**
 * Every field is final and set once in the constructor.
 */
@Nullsafe(Nullsafe.Mode.LOCAL)
public class ImmutableImageInfo implements ImageInfo {
  /** The width of the image. */
  public final int width;
  /** The height of the image. */
  public final int height;
  /** The size of the image in bytes. */
  public final int sizeInBytes;
  /** The quality of the image. */
  public final QualityInfo qualityInfo;
  /** Extra parameters of the image. */
  public final Map<String, Object> extras;

  /**
   * Constructs immutable image info.
   *
   * @param width the width of the image.
   * @param height the height of the image.
   * @param sizeInBytes the size of the image in bytes.
   * @param qualityInfo the quality of the image.
   * @param extras extra parameters of the image
   */
  public ImmutableImageInfo(
      final int width,
      final int height,
      final int sizeInBytes,
      final QualityInfo qualityInfo,
      final Map<String, Object> extras) {
    this.width = width;
    this.height = height;
    this.sizeInBytes = sizeInBytes;
    this.qualityInfo = qualityInfo;
    // The map reference is kept as passed in, so later changes by the caller are visible through
    // getExtras.
    this.extras = extras;
  }

  @Override
  public int getWidth() {
    return width;
  }

  @Override
  public int getHeight() {
    return height;
  }

  public int getSizeInBytes() {
    return sizeInBytes;
  }

  @Override
  public QualityInfo getQualityInfo() {
    return qualityInfo;
  }

  @NonNull
  @Override
  public Map<String, Object> getExtras() {
    return extras;
  }
}
