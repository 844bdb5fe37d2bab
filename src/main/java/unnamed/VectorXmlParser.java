/*
 * Wraps an XmlPullParser for reading vector attributes and accumulates a configuration-change mask
 * from every TypedArray it reads. getNamedFloat reads a float only when the parser carries the
 * named attribute, otherwise it uses the default, and in both cases it ORs in the array's changing
 * configurations. Equality and hashing depend on the parser and that accumulated mask only, never
 * on the float buffer.
 */
package unnamed;

import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;

import androidx.core.content.res.TypedArrayUtils;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;

public final class VectorXmlParser {
   public final XmlPullParser parser;
   public int changingConfigurations;
   public final FloatArrayBuffer buffer;

   public VectorXmlParser(XmlResourceParser parser) {
      this.parser = parser;
      this.changingConfigurations = 0;
      FloatArrayBuffer floatBuffer = new FloatArrayBuffer();
      // The buffer starts with room for 64 floats.
      float[] values = new float[64];
      floatBuffer.values = values;
      this.buffer = floatBuffer;
   }

   public final float getNamedFloat(TypedArray array, String name, int index, float defaultValue) {
      float value;
      if (TypedArrayUtils.hasAttribute(this.parser, name)) {
         value = array.getFloat(index, defaultValue);
      } else {
         value = defaultValue;
      }

      // The mask is merged even when the attribute is absent and the default is returned.
      this.addChangingConfigurations(array.getChangingConfigurations());
      return value;
   }

   public final void addChangingConfigurations(int configurations) {
      // ORing makes repeated masks harmless: 0x1 followed by 0x4 and 0x1 again leaves 0x5.
      this.changingConfigurations |= configurations;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof VectorXmlParser)) {
         return false;
      } else {
         VectorXmlParser that = (VectorXmlParser)other;
         // The buffer is excluded, so two parsers with different buffer contents still compare
         // equal.
         return Intrinsics.areEqual(this.parser, that.parser) ? this.changingConfigurations == that.changingConfigurations : false;
      }
   }

   @Override
   public final int hashCode() {
      return this.parser.hashCode() * 31 + this.changingConfigurations;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("AndroidVectorParser(xmlParser=");
      builder.append(this.parser);
      builder.append(", config=");
      return builder.append(this.changingConfigurations).append(')').toString();
   }
}
