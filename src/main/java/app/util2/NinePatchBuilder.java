/*
 * Builds a nine-patch from a plain bitmap by recording centered stretch regions and serializing
 * them into the binary chunk NinePatch takes. Stretch calls collect division pairs; toChunkBytes
 * writes them, and toNinePatch and toDrawable wrap the result.
 */
package app.util2;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.NinePatchDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;

public class NinePatchBuilder {
  public int width;
  public int height;
  public Bitmap bitmap;
  public ArrayList<Integer> xDivisions = new ArrayList<>();
  public ArrayList<Integer> yDivisions = new ArrayList<>();
  public Resources resources;
  public NinePatchBuilder (Resources resources, Bitmap bitmap) {
    this.width = bitmap.getWidth();
    this.height = bitmap.getHeight();
    this.bitmap = bitmap;
    this.resources = resources;
  }
  /**
   * Centers a stretch band of the given width: on a 100-pixel bitmap, width 20 gives divisions 40
   * and 60. Each call appends another pair.
   */
  public NinePatchBuilder addXStretch(int width) {
    int x1 = (this.width - width) / 2;
    int x2 = x1 + width;
    this.xDivisions.add(x1);
    this.xDivisions.add(x2);
    return this;
  }
  public NinePatchBuilder addYStretch(int height) {
    int y1 = (this.height - height) / 2;
    int y2 = y1 + height;
    this.yDivisions.add(y1);
    this.yDivisions.add(y2);
    return this;
  }
  public NinePatchDrawable toDrawable() {
    NinePatch patch = toNinePatch();
    if (patch != null) {
      return new NinePatchDrawable(this.resources, patch);
    }
    return null;
  }
  /**
   * With no stretches added, the full width or height becomes one stretch region, and these
   * defaults stay in the lists for later calls.
   */
  public byte[] toChunkBytes() {
    if (this.xDivisions.size() == 0) {
      this.xDivisions.add(0);
      this.xDivisions.add(this.width);
    }
    if (this.yDivisions.size() == 0) {
      this.yDivisions.add(0);
      this.yDivisions.add(this.height);
    }

    int colorCount = 9;
    // Four header bytes plus seven zero ints fill eight ints, hence the 8; one X and one Y stretch
    // give (2 + 8 + 2 + 9) * 4 = 84 bytes.
    ByteBuffer buffer = ByteBuffer.allocate((this.xDivisions.size() + 8 + this.yDivisions.size() + colorCount) * 4);
    buffer.order(ByteOrder.nativeOrder());
    // Nine-patch chunk: header bytes, zeroed fields, stretch divisions, then colors
    buffer.put((byte) 0x01);
    buffer.put((byte) this.xDivisions.size());
    buffer.put((byte) this.yDivisions.size());
    buffer.put((byte) colorCount);
    buffer.putInt(0);
    buffer.putInt(0);
    buffer.putInt(0);
    buffer.putInt(0);
    buffer.putInt(0);
    buffer.putInt(0);
    buffer.putInt(0);
    for (Integer xDiv : this.xDivisions) {
      buffer.putInt(xDiv);
    }
    for (Integer yDiv : this.yDivisions) {
      buffer.putInt(yDiv);
    }
    for (int i = 0; i < colorCount; i++) {
      buffer.putInt(1);
    }
    return buffer.array();
  }
  /**
   * Returns null when no bitmap is set, and toDrawable passes that null on.
   */
  public NinePatch toNinePatch() {
    byte[] chunk = toChunkBytes();
    if (this.bitmap != null) {
      return new NinePatch(this.bitmap, chunk, null);
    }
    return null;
  }
}
